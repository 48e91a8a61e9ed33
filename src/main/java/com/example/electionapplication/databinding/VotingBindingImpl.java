/*
 * Finds the voting layout's views, watches one ElectionRooms object, and copies its overallVoters,
 * lastUpdate and votingFinished values into views. It also writes edited voter counts back to the
 * room. State flows through the mDirtyFlags bitmask: setElectionRoom and onFieldChange set bits
 * under the instance lock, requestRebind schedules executeBindings, and executeBindings takes and
 * clears the bits, then refreshes only the views whose inputs changed. Bit 0x1 marks a new or
 * wholly changed room, 0x2 marks votingFinished, 0x4 lastUpdate, 0x8 overallVoters, and 0x10 a
 * full rebind from invalidateAll.
 */
package com.example.electionapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.BR;
import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.google.android.material.card.MaterialCardView;

public class VotingBindingImpl extends VotingBinding {

    /**
     * Stays null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 6 to 26 come from here, while slots 0 to
     * 5 hold the root and the views that carry binding expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_card_view, 6);
        sViewsWithIds.put(R.id.label_total_voters_text_view, 7);
        sViewsWithIds.put(R.id.total_voters_text_view, 8);
        sViewsWithIds.put(R.id.label_last_sync_text_view, 9);
        sViewsWithIds.put(R.id.linear_layout_id, 10);
        sViewsWithIds.put(R.id.not_sent_voters_text_view, 11);
        sViewsWithIds.put(R.id.count_not_sent_voters_text_view, 12);
        sViewsWithIds.put(R.id.sort_numeric_toggle_button1, 13);
        sViewsWithIds.put(R.id.sort_time_toggle_button1, 14);
        sViewsWithIds.put(R.id.collapse_expand_toggle_button1, 15);
        sViewsWithIds.put(R.id.not_sent_recycler_view, 16);
        sViewsWithIds.put(R.id.sent_card_view, 17);
        sViewsWithIds.put(R.id.sent_voters_text_view, 18);
        sViewsWithIds.put(R.id.count_sent_voters_text_view, 19);
        sViewsWithIds.put(R.id.sort_numeric_toggle_button2, 20);
        sViewsWithIds.put(R.id.sort_time_toggle_button2, 21);
        sViewsWithIds.put(R.id.collapse_expand_toggle_button2, 22);
        sViewsWithIds.put(R.id.sent_recycler_view, 23);
        sViewsWithIds.put(R.id.up_vote_button, 24);
        sViewsWithIds.put(R.id.voter_text_view, 25);
        sViewsWithIds.put(R.id.down_vote_button, 26);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10;
     * hasPendingBindings reports true while any bit remains.
     */
    private long mDirtyFlags = -1L;

    public VotingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the size of the bindings array, one slot for each index 0 to 26 that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private VotingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the count of observed objects: slot 0 is the election room, matching
        // updateRegistration(0, ...) and onFieldChange case 0. Each cast index has to agree with
        // the slot given in sViewsWithIds or by the layout's tags, or the cast fails or the wrong
        // view is stored.
        super(bindingComponent, root, 1
                , (ToggleButton) bindings[15]
                , (ToggleButton) bindings[22]
                , (TextView) bindings[12]
                , (TextView) bindings[19]
                , (Button) bindings[26]
                , (MaterialCardView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[0]
                , (MaterialCardView) bindings[4]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[11]
                , (EditText) bindings[3]
                , (MaterialCardView) bindings[17]
                , (RecyclerView) bindings[23]
                , (TextView) bindings[18]
                , (ToggleButton) bindings[13]
                , (ToggleButton) bindings[20]
                , (ToggleButton) bindings[14]
                , (ToggleButton) bindings[21]
                , (TextView) bindings[8]
                , (Button) bindings[24]
                , (EditText) bindings[25]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[5]
        );
        // Clears the tags that mapBindings used to find the six expression-bound views once their
        // slots are filled.
        this.lastSyncTextView.setTag(null);
        this.mainRelativeLayout.setTag(null);
        this.notSentCardView.setTag(null);
        this.overallVotersTextInputEditText.setTag(null);
        this.votingFinishedTextView.setTag(null);
        this.votingInputLayout.setTag(null);
        // Stores this binding on the root view so the data binding lookups for that view can
        // return it.
        setRootTag(root);
        // Schedules the first pass; its 0x10 bit makes that pass fill every bound view and attach
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 is contained in all three masks executeBindings
            // tests, so any other pending bit would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken.
        if (BR.electionRoom == variableId) {
            setElectionRoom((ElectionRooms) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setElectionRoom(@Nullable ElectionRooms ElectionRoom) {
        // Moves observation slot 0 to the new room so that its property notifications reach
        // onFieldChange.
        updateRegistration(0, ElectionRoom);
        this.mElectionRoom = ElectionRoom;
        synchronized(this) {
            // Bit 0x1 alone selects all three value groups in executeBindings, because 0x19, 0x15
            // and 0x13 each contain it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's electionRoom property, separately from the view
        // refresh that requestRebind schedules.
        notifyPropertyChanged(BR.electionRoom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id reports that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeElectionRoom((ElectionRooms) object, fieldId);
        }
        return false;
    }
    private boolean onChangeElectionRoom(ElectionRooms ElectionRoom, int fieldId) {
        // BR._all means the room reported a change without naming a field, so bit 0x1 refreshes
        // every value, while each named field sets just its own bit. Returning true lets
        // ViewDataBinding schedule a rebind; an unknown field id returns false and nothing is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.votingFinished) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.lastUpdate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.overallVoters) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving while views are
            // being set leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int votingFinishedInt0ViewGONEViewVISIBLE = 0;
        long lastUpdate = 0;
        java.lang.String converterGetDateCurrentTimeZoneLastUpdate = null;
        int overallVoters = 0;
        boolean votingFinishedInt1Boolean = false;
        boolean votingFinishedInt0Boolean = false;
        // Read once into a local so the whole pass uses one room; with a null room every value
        // keeps its default of 0, so the count shows Converter.toString(0) and the room counts as
        // not finished.
        com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
        java.lang.String converterToStringOverallVoters = null;
        int votingFinished = 0;
        int votingFinishedInt1ViewGONEViewVISIBLE = 0;
        boolean votingFinishedInt1Boolean1Boolean0 = false;

        // 0x1f is all five bits, so this block is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 plus 0x8 plus 0x1: a full rebind, an overallVoters change or a new
            // room.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (electionRoom != null) {
                        // read electionRoom.overallVoters
                        overallVoters = electionRoom.getOverallVoters();
                    }

                    // read com.example.electionapplication.utilities.Converter.toString(electionRoom.overallVoters)
                    converterToStringOverallVoters = com.example.electionapplication.utilities.Converter.toString(overallVoters);
            }
            // 0x15 is 0x10 plus 0x4 plus 0x1: a full rebind, a lastUpdate change or a new room.
            if (((dirtyFlags & 0x15L) != 0)) {

                if (electionRoom != null) {
                    // read electionRoom.lastUpdate
                    lastUpdate = electionRoom.getLastUpdate();
                }

                // read com.example.electionapplication.utilities.Converter.getDateCurrentTimeZone(electionRoom.lastUpdate)
                converterGetDateCurrentTimeZoneLastUpdate = com.example.electionapplication.utilities.Converter.getDateCurrentTimeZone(lastUpdate);
            }
            // 0x13 is 0x10 plus 0x2 plus 0x1. Worked values: votingFinished 1 hides both panels,
            // disables the count field and shows the finished text. A value of 0 shows both
            // panels, enables the field and hides the finished text. Any other value, say 2, makes
            // both tests false, so all four views are visible and the field stays enabled.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (electionRoom != null) {
                        // read electionRoom.votingFinished
                        votingFinished = electionRoom.getVotingFinished();
                    }

                    // read electionRoom.votingFinished == 1
                    votingFinishedInt1Boolean = (votingFinished) == (1);
                    // read electionRoom.votingFinished == 0
                    votingFinishedInt0Boolean = (votingFinished == 0);
                if((dirtyFlags & 0x13L) != 0) {
                    if(votingFinishedInt1Boolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                    if(votingFinishedInt0Boolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read electionRoom.votingFinished == 1  ? false : true
                    votingFinishedInt1Boolean1Boolean0 = votingFinishedInt1Boolean ? false : true;
                    // read electionRoom.votingFinished == 1 ? View.GONE : View.VISIBLE
                    votingFinishedInt1ViewGONEViewVISIBLE = votingFinishedInt1Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read electionRoom.votingFinished == 0 ? View.GONE : View.VISIBLE
                    votingFinishedInt0ViewGONEViewVISIBLE = votingFinishedInt0Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With a null room this shows Converter.getDateCurrentTimeZone(0).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSyncTextView, converterGetDateCurrentTimeZoneLastUpdate);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // notSentCardView and votingInputLayout take the same visibility value, so they always
            // hide and show together.
            this.notSentCardView.setVisibility(votingFinishedInt1ViewGONEViewVISIBLE);
            this.overallVotersTextInputEditText.setEnabled(votingFinishedInt1Boolean1Boolean0);
            this.votingFinishedTextView.setVisibility(votingFinishedInt0ViewGONEViewVISIBLE);
            this.votingInputLayout.setVisibility(votingFinishedInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the new text equals
            // the current text, so values that arrive back from the inverse listener unchanged do
            // not rewrite it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overallVotersTextInputEditText, converterToStringOverallVoters);
        }
        // The watcher is attached only on passes carrying 0x10, which the constructor's
        // invalidateAll guarantees for the first pass; ordinary value changes never attach it
        // again.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.overallVotersTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, overallVotersTextInputEditTextandroidTextAttrChanged);
        }
    }
    @Nullable
    private androidx.databinding.InverseBindingListener overallVotersTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Converter.toString(electionRoom.overallVoters)
            //         is electionRoom.setOverallVoters(Converter.toInt(text))
            @NonNull java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(overallVotersTextInputEditText);
            // localize variables for thread safety
            // electionRoom
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            // electionRoom != null
            boolean electionRoomJavaLangObjectNull = false;
            // mElectionRoom is read fresh on every change, so edits go to whichever room is bound
            // at that moment, and with no room bound the edit is dropped.
            electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                com.example.electionapplication.utilities.Converter.toInt((java.lang.String) callbackArg_0);
                int converterToIntCallbackArg0 = com.example.electionapplication.utilities.Converter.toInt(((java.lang.String) (callbackArg_0)));
                electionRoom.setOverallVoters(converterToIntCallbackArg0);
            }
        }
    };
}
