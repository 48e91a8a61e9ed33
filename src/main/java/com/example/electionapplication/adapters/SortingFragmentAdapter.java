package com.example.electionapplication.adapters;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.databinding.CandidateItemBinding;
import com.example.electionapplication.databinding.ListItemBinding;
import com.example.electionapplication.utilities.CandidatesComparator;
import com.example.electionapplication.utilities.InputFilterMinMax;
import com.example.electionapplication.viewmodels.CandidatesViewModel;
import com.example.electionapplication.viewmodels.ListsViewModel;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Flat, searchable and sortable adapter over the candidates of one type, taken from every list
 * that has such candidates.
 */
public class SortingFragmentAdapter extends RecyclerView.Adapter<SortingFragmentAdapter.CandidateViewHolder> implements Filterable {

    //View holder's Binders

    ListItemBinding listItemBinding;
    CandidateItemBinding candidateItemBinding;

    //List which holds candidate's binding. This is used to
    // make sure that we won't overcome the overall Voters maximum number
    List<CandidateItemBinding> candidateItemBindings = new ArrayList<>();

    //Lists and Candidates read from Room Database.
    List<ListWithCandidates> listWithCandidates;

    //List with the candidates of the type
    private  List<Candidates> candidates;

    /**
     * List with the filterd candidates. When we Search in this RecyclerView this list is filtered too.
     */

    private  List<Candidates> mFilteredList;

    //Local copy of the Election room
    ElectionRooms electionRoom;


    //Models
    private CandidatesViewModel candidatesViewModel;

    private ListsViewModel listsViewModel;

    //Type of candidates. '01' for the lists' candidates, '02' for i5tiyere, counted on the room's mayor papers
    String type;

    public SortingFragmentAdapter(ListsViewModel listsViewModel, CandidatesViewModel candidatesViewModel, String type){

        this.candidatesViewModel = candidatesViewModel;
        this.listsViewModel = listsViewModel;

        this.type = type;
    }

    /**
     * Creates a new ViewHolder. The binding's i5tiyere flag is false
     * for type '01' and true for any other type.
     *
     * The binding is added to the candidateItemBindings list so that
     * refresh() can reset its votes filter later.
     */
    @NonNull
    @Override
    public CandidateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        candidateItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.candidate_item, parent, false);

        if (type.equals("01")){
            candidateItemBinding.setI5tiyere(false);
        }else {
            candidateItemBinding.setI5tiyere(true);
        }

        CandidateViewHolder candidateViewHolder = new CandidateViewHolder(candidateItemBinding);
        // Every created binding is kept for the adapter's lifetime so refresh can reach all
        // holders, including recycled ones.
        candidateItemBindings.add(candidateItemBinding);

        return candidateViewHolder;
    }

    //Bind the data to the candidate designs.
    @Override
    public void onBindViewHolder(@NonNull CandidateViewHolder holder, int position) {
        if (candidates != null){
            // candidates is only a readiness check; setDataProvider sets both lists together, so
            // mFilteredList is non-null here.
            Candidates candidate = mFilteredList.get(position);

            holder.bind(candidate);
        }
    }

    @Override
    public int getItemCount() {

          // Throws until setDataProvider has run, since mFilteredList starts null.
          return mFilteredList.size();

    }

    public void setElectionRoom(ElectionRooms mElectionRoom){
        electionRoom = mElectionRoom;
        // electionRoom must be set before the first holder is created; the holder constructor
        // reads its paper counts.
        electionRoom.setSortingFinished(mElectionRoom.sortingFinished);
    }

    public List<ListWithCandidates> getDataProvider(){
        return listWithCandidates;
    }


    /**
     * @return the candidates of the type.
     */
    public List<Candidates> getCandidates(){
        return candidates;
    }


    /**
     * Reads data from the Lists and the Candidates table of the Room Database.
     * It makes sure that will load to the recyclerView only the ListsWithCandidates
     * that have Candidates of the type.
     * Btw:
     * Type = '01' means that the listWithCandidates will have the lists' Candidates
     * Type = '02' means that the listWithCandidates will have the i5tiyere Candidates
     */

    public void setDataProvider(List<ListWithCandidates> listWithCandidates) {

        // The caller's list is changed in place: lists without a matching candidate are removed
        // from it.
        this.listWithCandidates = listWithCandidates;

        candidates = new ArrayList<>();

        //We create an iterator used to remove a lists with candidates by the listAdapter.
        //Using ForEach loop, generates error.
        for (Iterator<ListWithCandidates> iter = listWithCandidates.iterator(); iter.hasNext(); ) {
            Boolean belong = false;
            ListWithCandidates list = iter.next();

            // A list counts if any of its candidates is of the type; only those are taken.
            for (Candidates c: list.candidates) {
                if (c.type.equals(type)){
                    candidates.add(c);
                    belong = true;
                }
            }

            if (!belong){
                // Removing through the iterator avoids ConcurrentModificationException that a
                // for-each removal would raise.
                iter.remove();
            }
        }


        mFilteredList = new ArrayList<>();
        // A copy, so sorting or filtering mFilteredList leaves candidates in its loaded order.
        mFilteredList.addAll(candidates);

        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread: the shown list changes only in publishResults.
                List<Candidates> filteredList;

                if (charString.isEmpty()) {
                    // An empty query reuses candidates itself, so a later sort reorders candidates
                    // too until the next non-empty search.
                    filteredList = candidates;
                } else {
                    filteredList = new ArrayList<>();
                    for (Candidates candidate : candidates) {
                        // Case-insensitive substring match on the name; example: query "ana"
                        // matches "Anastasia".
                        if (candidate.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(candidate);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (List<Candidates>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * This method is responsible for resetting the filters and make sure that we won't add more votes
     * than the maximum votes of our election.
     */

    public void refresh(ElectionRooms electionRoom){


        for (CandidateItemBinding candidateItemBinding: candidateItemBindings){
            if (type.equals("01")){
                // Example: 500 voters, 20 blank and 5 cancelled papers allow 0 to 475 per
                // candidate.
                candidateItemBinding.candidateVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.overallVoters - electionRoom.whitePapers - electionRoom.canceledPapers)});
            }else {
                candidateItemBinding.candidateVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.overallVoters - electionRoom.whitePapersMayor - electionRoom.canceledPapersMayor)});
            }
        }
    }

    public void sortCandidates(String sortingType){

        // Sorts only the shown list; with an empty search this is also candidates.
        Collections.sort(mFilteredList, new CandidatesComparator(sortingType));

        notifyDataSetChanged();
    }


    public class CandidateViewHolder extends AbstractExpandableItemViewHolder {

        CandidateItemBinding candidateItemBinding;

        public CandidateViewHolder(CandidateItemBinding candidateItemBinding) {
            super(candidateItemBinding.getRoot());
            this.candidateItemBinding = candidateItemBinding;

            if (type.equals("01")){
                this.candidateItemBinding.candidateVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.overallVoters - electionRoom.whitePapers - electionRoom.canceledPapers)});
            }else {
                this.candidateItemBinding.candidateVotesEditText.setFilters(new InputFilter[]{ new InputFilterMinMax(0, electionRoom.overallVoters - electionRoom.whitePapersMayor - electionRoom.canceledPapersMayor)});
            }


            this.candidateItemBinding.candidateVotesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                }
            });
        }


        /**
         * Binds the Candidate data.
         */
        public void bind(Candidates candidate){

            candidateItemBinding.setCandidate(candidate);
            candidateItemBinding.setElectionRoom(electionRoom);
            candidateItemBinding.executePendingBindings();
        }
    }

}
