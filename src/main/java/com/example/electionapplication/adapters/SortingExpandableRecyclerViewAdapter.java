/*
 * Shows each list as a collapsible group row, with its candidates as child rows, using the
 * advrecyclerview expandable adapter and its item manager. Data comes in through setDataProvider.
 * setElectionRoom must be called before any view holder is created, because both holder
 * constructors read the room's vote limits to cap what can be typed. A tap on a group's container
 * goes through the shared click listener to onClickItemView, which maps the flat adapter position
 * to a group and expands only that group. When a candidate's vote field loses focus, the
 * candidates of its group are summed and the total is written onto that group's Lists object.
 */
package com.example.electionapplication.adapters;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.databinding.CandidateItemBinding;
import com.example.electionapplication.databinding.ListItemBinding;
import com.example.electionapplication.utilities.InputFilterMinMax;
import com.example.electionapplication.viewmodels.CandidatesViewModel;
import com.example.electionapplication.viewmodels.ListsViewModel;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import java.util.List;

public class SortingExpandableRecyclerViewAdapter
        extends AbstractExpandableItemAdapter<SortingExpandableRecyclerViewAdapter.ListViewHolder, SortingExpandableRecyclerViewAdapter.CandidateViewHolder> {

    //View holder's Binders

    ListItemBinding listItemBinding;
    /**
     * Both bindings are overwritten on every inflate, so they hold only the most recently created
     * row; each holder keeps its own binding.
     */
    CandidateItemBinding candidateItemBinding;

    //Lists and Candidates read from Room Database.
    private List<ListWithCandidates> listWithCandidates;

    //Local copy of the Election room
    ElectionRooms electionRoom;


    /**
     * Holds the expanded or collapsed state of each group and converts between flat adapter
     * positions and packed group/child positions.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;


    //Models
    CandidatesViewModel candidatesViewModel;

    ListsViewModel listsViewModel;

    /**
     * One listener instance is shared by the container of every group row; it finds the row from
     * the clicked view rather than from a captured position.
     */
    private View.OnClickListener mItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickItemView(v);
        }
    };



    public SortingExpandableRecyclerViewAdapter( RecyclerViewExpandableItemManager expandableItemManager,
                                                 ListsViewModel listsViewModel, CandidatesViewModel candidatesViewModel) {

        setHasStableIds(true); // this is required for expandable feature.


        this.listsViewModel = listsViewModel;

        this.candidatesViewModel = candidatesViewModel;

        this.expandableItemManager = expandableItemManager;

    }

    public void setDataProvider(List<ListWithCandidates> listWithCandidates) {

        // The list is kept by reference and every row is redrawn; the group and child counts below
        // read directly from it.
        this.listWithCandidates = listWithCandidates;

        notifyDataSetChanged();
    }

    public void setElectionRoom(ElectionRooms mElectionRoom){
        electionRoom = mElectionRoom;
        electionRoom.setSortingFinished(mElectionRoom.sortingFinished);
    }

    public List<ListWithCandidates> getDataProvider(){
        return listWithCandidates;
    }


    @Override
    public int getGroupCount() {
        // Before setDataProvider is called there is no data, so zero groups are reported and no
        // rows are drawn.
        if (listWithCandidates != null) {
            return listWithCandidates.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        if (listWithCandidates != null) {
            // A group's child count is the number of candidates in its list; a list with no
            // candidates shows as a group with nothing to expand.
            return listWithCandidates.get(groupPosition).candidates.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        if (listWithCandidates != null) {
            // The stable group id is the list's database id, and the child id below is the
            // candidate's, so two rows of the same kind must not share an id.
            return listWithCandidates.get(groupPosition).list.id;
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (listWithCandidates != null) {
            return listWithCandidates.get(groupPosition).candidates.get(childPosition).id;
        } else {
            return 0;
        }
    }

    @Override
    public ListViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        listItemBinding = DataBindingUtil.inflate(inflater, R.layout.list_item, parent, false);
        return new ListViewHolder(listItemBinding, mItemOnClickListener);
    }

    @Override
    public CandidateViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        candidateItemBinding = DataBindingUtil.inflate(inflater, R.layout.candidate_item, parent, false);

        return new SortingExpandableRecyclerViewAdapter.CandidateViewHolder(candidateItemBinding);
    }

    @Override
    public void onBindGroupViewHolder(ListViewHolder holder, int groupPosition, int viewType) {
        if (listWithCandidates != null) {
            Lists list = listWithCandidates.get(groupPosition).list;

            holder.bind(list, new Position(groupPosition));
        }

    }

    @Override
    public void onBindChildViewHolder(final CandidateViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        if (listWithCandidates != null) {
            Candidates candidate = listWithCandidates.get(groupPosition).candidates.get(childPosition);

            // The Position carries both indices so the focus listener can later find this
            // candidate's group from the view tag.
            holder.bind(candidate, new Position(groupPosition, childPosition));
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ListViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Returning false stops the library from toggling a group on its own tap; groups expand
        // and collapse only through the container click handled in onClickItemView.
        return false;
    }

    private void onClickItemView(View v) {
        ListViewHolder vh = (ListViewHolder) RecyclerViewAdapterUtils.getViewHolder(v);
        final int flatPosition = vh.getAdapterPosition();

        // NO_POSITION means the holder is not tied to an adapter row at the moment, so the click
        // is ignored.
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }

        final long expandablePosition = expandableItemManager.getExpandablePosition(flatPosition);

        // The packed value is split into a group index and a child index. A group row yields a
        // child of NO_POSITION, which is what the container case checks.
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);

        switch (v.getId()) {
            case R.id.container:
                if (childPosition == RecyclerView.NO_POSITION) {
                    handleOnClickGroupItemContainerView(groupPosition, vh);
                }
                break;
            default:
                // Only the container view is given this listener, so any other id reaching here is
                // treated as an error.
                throw new IllegalStateException("Unexpected click event");
        }
    }


    private void handleOnClickGroupItemContainerView(int groupPosition, final ListViewHolder holder) {
        // Expanding collapses all other groups first, so at most one list is open at a time, and
        // tapping the open group closes it. For example, with group 1 open, tapping group 3
        // collapses 1 and expands 3.
        if (isGroupExpanded(groupPosition)) {
            expandableItemManager.collapseGroup(groupPosition);
        } else {
            expandableItemManager.collapseAll();
            expandableItemManager.expandGroup(groupPosition);
        }
    }

    private boolean isGroupExpanded(int groupPosition) {
        return expandableItemManager.isGroupExpanded(groupPosition);
    }

    private int sumPreferentialVotes(int groupPosition) {
        // Adds up countVotes over every candidate of the group; for example 3, 5 and 0 give 8, and
        // a group with no candidates sums to 0. The group index must be valid for
        // listWithCandidates.
        List<Candidates> candidates = listWithCandidates.get(groupPosition).candidates;
        int sum = 0;

        for (Candidates c : candidates) {
            sum += c.countVotes;
        }

        return sum;
    }


    /**
     * Position class which is responsible for identifying the listItems(ListViews) and
     * candidateItems (candidateViews). Binds every candidate to 2 integers, 1 for the
     * childPosition in its list, and one for it's group(list).
     */

    public class Position {
        private int group;
        private int child;

        public Position(int group) {
            this.group = group;
            this.child = 0;
        }

        public Position(int group, int child) {
            this.group = group;
            this.child = child;
        }

        public int getGroup() {
            return group;
        }

        public int getChild() {
            return child;
        }

        /**
         * One colour per group; groups 4 and 7 share the same grey, and groups from 8 on use one
         * darker grey.
         */
        public int getColor(){
            switch (group){
                case 0:
                    return Color.parseColor("#26A69A");

                case 1:
                    return Color.parseColor("#FFA726");

                case 2:
                    return Color.parseColor("#42A5F5");

                case 3:
                    return Color.parseColor("#ef5350");

                case 4:
                    return Color.parseColor("#78909C");
                case 5:
                    return Color.parseColor("#7E57C2");

                case 6:
                    return Color.parseColor("#66BB6A");

                case 7:
                    return Color.parseColor("#78909C");

                default:
                    return Color.parseColor("#616161");
            }
        }
    }


    public class CandidateViewHolder extends AbstractExpandableItemViewHolder {

        CandidateItemBinding candidateItemBinding;

        public CandidateViewHolder(CandidateItemBinding candidateItemBinding) {
            super(candidateItemBinding.getRoot());
            this.candidateItemBinding = candidateItemBinding;

            // The vote cap is read from electionRoom when the holder is created, so it stays at
            // that moment's overallVoters for as long as this holder is reused.
            this.candidateItemBinding.candidateVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.overallVoters)});

            this.candidateItemBinding.candidateVotesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Work is done only when focus leaves the field, that is, once the user has
                    // finished typing in it.
                    if (!hasFocus) {
                        // The tag is set in bind, so a recycled holder reads the Position of the
                        // candidate it shows now, not of the one it was created for.
                        Position position = (Position) view.getTag();
                        Lists list = listWithCandidates.get(position.getGroup()).list;

                        int sum = sumPreferentialVotes(position.getGroup());

                        // The sum is stored on the Lists object held in listWithCandidates, which
                        // is the same object the group row binds to.
                        list.setCountPreferentialVotes(sum);

                    }

                }
            });
        }

        public void bind(Candidates candidate, Position position){


            candidateItemBinding.setCandidate(candidate);
            candidateItemBinding.setElectionRoom(electionRoom);
            candidateItemBinding.setPosition(position);



            // The field's tag is the only link from this view back to its group, and the focus
            // listener above relies on it.
            candidateItemBinding.candidateVotesEditText.setTag(position);

            // Child rows take their colour from their group's index, so every candidate shares the
            // colour of its list's row.
            candidateItemBinding.candidateNameTextView.setTextColor(position.getColor());
            candidateItemBinding.candidateHeader.setBackgroundColor(position.getColor());
            // executePendingBindings applies the new variables now rather than on the next frame,
            // so a recycled row does not briefly show old data.
            candidateItemBinding.executePendingBindings();
        }
    }

    public class ListViewHolder extends AbstractExpandableItemViewHolder{

        ListItemBinding listItemBinding;

        public ListViewHolder(final ListItemBinding listItemBinding, View.OnClickListener mItemOnClickListener) {
            super(listItemBinding.getRoot());

            this.listItemBinding = listItemBinding;

            listItemBinding.container.setOnClickListener(mItemOnClickListener);

            // The list vote field is capped from 0 to the room's maxElectors as read when the
            // holder is created, which again needs setElectionRoom to have run first.
            this.listItemBinding.countVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.maxElectors)});

        }

        public void bind(final Lists list, final Position position){

            listItemBinding.setList(list);

            listItemBinding.setElectionRoom(electionRoom);

            listItemBinding.countVotesEditText.setTag(position);

            listItemBinding.colorTextView.setBackgroundColor(position.getColor());
            listItemBinding.listNameTextView.setTextColor(position.getColor());

            listItemBinding.executePendingBindings();

        }
    }
}
