/*
 * Keeps one list row's views in step with a Lists entry and an ElectionRooms entry. Setters and
 * observable change callbacks set bits in mDirtyFlags and request a rebind; executeBindings later
 * reads and clears those bits under a lock and updates only the views whose masks match. Bit 0x10,
 * set by invalidateAll from the constructor, forces a full first pass that also attaches the two
 * text watchers. Those watchers run the inverse listeners, which parse edited text with
 * Converter.toInt and write it back into the bound Lists. The vote EditText is enabled only while
 * the room's sortingFinished is not 1.
 */
package com.example.electionapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.electionapplication.BR;
import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.Lists;
import com.example.electionapplication.utilities.Converter;

/**
 * Fills in the abstract ListItemBinding with dirty-flag tracking for two variables, electionRoom
 * and list.
 */
public class ListItemBindingImpl extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views 4 and 5 carry ids but no expressions; registering them here gives them slots in
        // the bindings array, so the constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_text_view, 4);
        sViewsWithIds.put(R.id.label_count_preferential_votes_text_view, 5);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener countPreferentialVotesTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into list.countPreferentialVotes
            String callbackArg_0 = TextViewBindingAdapter.getTextString(countPreferentialVotesTextView);
            // Reads mList at event time; with a null list the edit is dropped instead of throwing.
            Lists list = mList;
            boolean listJavaLangObjectNull = (list) != (null);
            if (listJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                list.setCountPreferentialVotes(Converter.toInt(callbackArg_0));
            }
        }
    };
    private InverseBindingListener countVotesEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into list.countVotes
            String callbackArg_0 = TextViewBindingAdapter.getTextString(countVotesEditText);
            Lists list = mList;
            boolean listJavaLangObjectNull = (list) != (null);
            if (listJavaLangObjectNull) {
                // Assigns the field directly rather than going through a setter as the
                // preferential listener does.
                list.countVotes = Converter.toInt(callbackArg_0);
            }
        }
    };

    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: the tagged views at indexes 0 to 3 and the id-only
        // views at 4 and 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed variables: slot 0 for electionRoom and slot 1 for list,
        // matching updateRegistration and onFieldChange. The array entries must follow the
        // base-class parameter order, which is why index 4 comes first.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags now that mapBindings has located the views.
        this.container.setTag(null);
        this.countPreferentialVotesTextView.setTag(null);
        this.countVotesEditText.setTag(null);
        this.listNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every bit with 0x10 alone. That bit lies in all three masks 0x15, 0x1a and 0x12
        // and is also the bit tested for the watchers, so the next pass rebinds every view.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can try another binding.
        if (BR.electionRoom == variableId) {
            setElectionRoom((com.example.electionapplication.database.entities.ElectionRooms) variable);
        }
        else if (BR.list == variableId) {
            setList((com.example.electionapplication.database.entities.Lists) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElectionRoom(@Nullable com.example.electionapplication.database.entities.ElectionRooms ElectionRoom) {
        // Moves the observer in slot 0 onto the new room, so the room's later property changes
        // reach onFieldChange.
        updateRegistration(0, ElectionRoom);
        this.mElectionRoom = ElectionRoom;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x15, so only the enabled state is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.electionRoom);
        super.requestRebind();
    }
    @Override
    public void setList(@Nullable com.example.electionapplication.database.entities.Lists List) {
        // Moves the observer in slot 1 onto the new list.
        updateRegistration(1, List);
        this.mList = List;
        synchronized(this) {
            // Bit 0x2 lies in masks 0x1a and 0x12, so all three list-backed views are rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.list);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeElectionRoom((com.example.electionapplication.database.entities.ElectionRooms) object, fieldId);
            case 1 :
                return onChangeList((com.example.electionapplication.database.entities.Lists) object, fieldId);
        }
        return false;
    }
    /**
     * A change of the whole object or of sortingFinished sets a bit inside mask 0x15, so the
     * enabled state is recomputed.
     */
    private boolean onChangeElectionRoom(com.example.electionapplication.database.entities.ElectionRooms ElectionRoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.sortingFinished) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * countPreferentialVotes sets 0x8, which lies only in mask 0x1a, so only the preferential
     * count is rebound; name and countVotes wait for a whole-object change.
     */
    private boolean onChangeList(com.example.electionapplication.database.entities.Lists List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.countPreferentialVotes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step. A change that arrives while the
        // views update therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // electionRoom.sortingFinished == 1
        boolean electionRoomSortingFinished1 = false;
        // electionRoom
        com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
        // list
        com.example.electionapplication.database.entities.Lists list = mList;
        // electionRoom.sortingFinished
        int electionRoomSortingFinished = 0;
        // !(electionRoom.sortingFinished == 1)
        boolean electionRoomSortingFinished11 = false;
        // list.countPreferentialVotes
        int listCountPreferentialVotes = 0;
        // list.countVotes
        int listCountVotes = 0;
        // list.name
        java.lang.String listName = null;
        // Converter.toString(list.countPreferentialVotes)
        java.lang.String convertToStringListCountPreferentialVotes = null;
        // Converter.toString(list.countVotes)
        java.lang.String convertToStringListCountVotes = null;

        // Example: the room's sortingFinished changes and sets 0x4; 0x4 & 0x15 is nonzero, so the
        // value is re-read, and with sortingFinished at 1 the EditText ends up disabled.
        if ((dirtyFlags & 0x15L) != 0) {



                // A null room leaves sortingFinished at 0, so the EditText stays enabled.
                if (electionRoom != null) {
                    // read electionRoom.sortingFinished
                    electionRoomSortingFinished = electionRoom.getSortingFinished();
                }


                // read electionRoom.sortingFinished == 1
                electionRoomSortingFinished1 = (electionRoomSortingFinished) == (1);
            // Records the chosen branch in the local copy of the flags: 0x40 when finished, 0x20
            // otherwise.
            if((dirtyFlags & 0x15L) != 0) {
                if(electionRoomSortingFinished1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read !(electionRoom.sortingFinished == 1)
                electionRoomSortingFinished11 = !(electionRoomSortingFinished1);
        }
        // Example: only countPreferentialVotes changed, giving 0x8. 0x8 & 0x1a is nonzero but 0x8
        // & 0x12 is zero, so just the preferential text is recomputed.
        if ((dirtyFlags & 0x1aL) != 0) {



                // A null list leaves the count at 0, so the view shows whatever Converter.toString
                // returns for 0.
                if (list != null) {
                    // read list.countPreferentialVotes
                    listCountPreferentialVotes = list.getCountPreferentialVotes();
                }

                // read Converter.toString(list.countPreferentialVotes)
                convertToStringListCountPreferentialVotes = Converter.toString(listCountPreferentialVotes);
            if ((dirtyFlags & 0x12L) != 0) {



                    // With a null list the name stays null and the vote count stays 0.
                    if (list != null) {
                        // read list.countVotes
                        listCountVotes = list.countVotes;
                        // read list.name
                        listName = list.name;
                    }
                    // read Converter.toString(list.countVotes)
                    convertToStringListCountVotes = Converter.toString(listCountVotes);
            }
        }
        if ((0x1aL & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countPreferentialVotesTextView, convertToStringListCountPreferentialVotes);
        }
        // Bit 0x10 comes from invalidateAll, so the watchers are attached on the full pass and not
        // on each field change.
        if ((0x10L & dirtyFlags) != 0) {

            // The watcher's after-text hook runs the inverse listener, which carries user edits
            // back into list.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countPreferentialVotesTextView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countPreferentialVotesTextViewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countVotesEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, countVotesEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Enabled while sortingFinished is not 1, so vote counts can be edited only until
            // sorting is marked finished.
            this.countVotesEditText.setEnabled(electionRoomSortingFinished11);
        }
        // Name and vote count are refreshed only for a whole-list change or a full pass, never for
        // the countPreferentialVotes bit alone.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countVotesEditText, convertToStringListCountVotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listNameTextView, listName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): electionRoom
        flag 1 (0x2L): list
        flag 2 (0x4L): electionRoom.sortingFinished
        flag 3 (0x8L): list.countPreferentialVotes
        flag 4 (0x10L): null
        flag 5 (0x20L): !(electionRoom.sortingFinished == 1)
        flag 6 (0x40L): electionRoom.sortingFinished == 1
    flag mapping end*/
}
