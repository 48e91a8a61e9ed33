/*
 * Concrete binding for a candidate row: it keeps the header visibility, name, vote text and vote
 * field enabled state in step with the position, candidate, election room and i5tiyere variables,
 * and writes typed vote counts back into the candidate. Each setter stores its variable, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * derives values only for the bits that are set, and updates only the views whose inputs changed.
 * Only the election room is observed, so changes to its sortingFinished or sortingFinishedMayor
 * properties also mark the row dirty.
 */
package com.example.electionapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.electionapplication.BR;
import com.example.electionapplication.R;
import com.example.electionapplication.adapters.SortingExpandableRecyclerViewAdapter;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.utilities.Converter;

public class CandidateItemBindingImpl extends CandidateItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.layout_bottom, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // Writes the edited vote count back into candidate.countVotes
    private InverseBindingListener candidateVotesEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(candidateVotesEditText);
            // localize variables for thread safety
            Candidates candidate = mCandidate;
            boolean candidateJavaLangObjectNull = false;

            candidateJavaLangObjectNull = (candidate) != (null);
            // With no candidate bound, the typed text is dropped; otherwise Converter.toInt's
            // result overwrites countVotes directly, without marking the row dirty, so the field
            // keeps the text as typed.
            if (candidateJavaLangObjectNull) {
                candidate.countVotes = Converter.toInt(callbackArg_0);
            }
        }
    };
    /**
     * Bit map: 0x1 electionRoom, 0x2 position, 0x4 candidate, 0x8 i5tiyere, 0x20 the room's
     * sortingFinishedMayor, 0x40 the room's sortingFinished, and 0x80 a full rebind. Bits from
     * 0x100 upward are set only inside executeBindings to record which branch of a derived
     * condition was taken. The value -1 marks everything as pending until the constructor's
     * invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public CandidateItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array with the tagged views and the
        // id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CandidateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which the election room uses at id
        // 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            );
        // Clears the binding tags that the layout placed on these views once they are mapped.
        this.candidateHeader.setTag(null);
        this.candidateNameTextView.setTag(null);
        this.candidateVotesEditText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial full invalidate makes the first executeBindings write every bound view and
        // install the vote text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so a full invalidate
                // refreshes every view; the flags are replaced rather than ORed because everything
                // is pending anyway.
                mDirtyFlags = 0x80L;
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
        // Dispatches by BR id; an unknown id returns false so the caller knows this layout has no
        // such variable, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((SortingExpandableRecyclerViewAdapter.Position) variable);
        }
        else if (BR.candidate == variableId) {
            setCandidate((Candidates) variable);
        }
        else if (BR.electionRoom == variableId) {
            setElectionRoom((ElectionRooms) variable);
        }
        else if (BR.i5tiyere == variableId) {
            setI5tiyere((Boolean) variable);
        }
        else if (BR.showCandidates == variableId) {
            setShowCandidates((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable SortingExpandableRecyclerViewAdapter.Position Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setCandidate(@Nullable Candidates Candidate) {
        this.mCandidate = Candidate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.candidate);
        super.requestRebind();
    }
    @Override
    public void setElectionRoom(@Nullable ElectionRooms ElectionRoom) {
        // Registering the room at local field 0 listens for its property changes and drops the
        // listener on any room set before, so onFieldChange is reached.
        updateRegistration(0, ElectionRoom);
        this.mElectionRoom = ElectionRoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.electionRoom);
        super.requestRebind();
    }
    @Override
    public void setI5tiyere(@Nullable Boolean I5tiyere) {
        this.mI5tiyere = I5tiyere;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.i5tiyere);
        super.requestRebind();
    }
    @Override
    public void setShowCandidates(@Nullable Integer ShowCandidates) {
        this.mShowCandidates = ShowCandidates;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the election room, is the only one; returning true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeElectionRoom((ElectionRooms) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a room property change to its dirty bit: a whole-object change (BR._all) to 0x1,
     * sortingFinishedMayor to 0x20 and sortingFinished to 0x40; other properties return false and
     * cause no rebind.
     */
    private boolean onChangeElectionRoom(ElectionRooms ElectionRoom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.sortingFinishedMayor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sortingFinished) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means that changes arriving during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean electionRoomSortingFinishedMayorInt1 = false;
        boolean electionRoomSortingFinishedInt1 = false;
        // localize variables for thread safety
        SortingExpandableRecyclerViewAdapter.Position position = mPosition;
        int electionRoomSortingFinished = 0;
        Candidates candidate = mCandidate;
        int electionRoomSortingFinishedMayor = 0;
        ElectionRooms electionRoom = mElectionRoom;
        boolean enableVotes = false;
        Boolean i5tiyere = mI5tiyere;
        int candidateCountVotes = 0;
        String candidateCountVotesString = null;
        int positionChild = 0;
        boolean i5tiyereSortingFinishedMayor = false;
        int candidateHeaderVisibility = 0;
        String candidateName = null;
        boolean notI5tiyereSortingFinished = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxI5tiyere = false;
        boolean notI5tiyere = false;

        if ((dirtyFlags & 0x82L) != 0) {
                if (position != null) {
                    // read position.child
                    positionChild = position.getChild();
                }

                // read position.child == 0
                boolean positionChildInt0 = (positionChild) == (0);
            if((dirtyFlags & 0x82L) != 0) {
                if(positionChildInt0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read position.child == 0 ? View.VISIBLE : View.GONE; rows bound with no position
                // keep the header hidden
                candidateHeaderVisibility = ((position != null && positionChildInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // With no candidate bound, the name becomes null and the vote text becomes
        // Converter.toString(0).
        if ((dirtyFlags & 0x84L) != 0) {
                if (candidate != null) {
                    // read candidate.countVotes
                    candidateCountVotes = candidate.countVotes;
                    // read candidate.name
                    candidateName = candidate.name;
                }

                // read Converter.toString(candidate.countVotes)
                candidateCountVotesString = Converter.toString(candidateCountVotes);
        }
        // 0xe9 covers the room, both of its sorting properties, i5tiyere and a full rebind, which
        // are every input of the enabled state; a null i5tiyere unboxes to false.
        if ((dirtyFlags & 0xe9L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(i5tiyere)
                androidxDatabindingViewDataBindingSafeUnboxI5tiyere = ViewDataBinding.safeUnbox(i5tiyere);
            if((dirtyFlags & 0xe9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxI5tiyere) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // The mayor flag is read only when i5tiyere is true (bit 0x2000).
        if ((dirtyFlags & 0x2000L) != 0) {
                if (electionRoom != null) {
                    // read electionRoom.sortingFinishedMayor
                    electionRoomSortingFinishedMayor = electionRoom.getSortingFinishedMayor();
                }

                // read electionRoom.sortingFinishedMayor == 1
                electionRoomSortingFinishedMayorInt1 = (electionRoomSortingFinishedMayor) == (1);
        }
        if ((dirtyFlags & 0xe9L) != 0) {
                // read i5tiyere ? electionRoom.sortingFinishedMayor == 1 : false
                i5tiyereSortingFinishedMayor = ((androidxDatabindingViewDataBindingSafeUnboxI5tiyere) ? (electionRoomSortingFinishedMayorInt1) : (false));
            if((dirtyFlags & 0xe9L) != 0) {
                if(i5tiyereSortingFinishedMayor) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x100 means i5tiyere was false or the mayor sorting was not finished; the plain
        // sortingFinished flag is then read only when i5tiyere is false (bit 0x20000).
        if ((dirtyFlags & 0x100L) != 0) {
                // read !i5tiyere
                notI5tiyere = !androidxDatabindingViewDataBindingSafeUnboxI5tiyere;
            if((dirtyFlags & 0x100L) != 0) {
                if(notI5tiyere) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                if (electionRoom != null) {
                    // read electionRoom.sortingFinished
                    electionRoomSortingFinished = electionRoom.getSortingFinished();
                }

                // read electionRoom.sortingFinished == 1
                electionRoomSortingFinishedInt1 = (electionRoomSortingFinished) == (1);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // read !i5tiyere ? electionRoom.sortingFinished == 1 : false
                notI5tiyereSortingFinished = ((notI5tiyere) ? (electionRoomSortingFinishedInt1) : (false));
        }
        if ((dirtyFlags & 0xe9L) != 0) {
                // i5tiyere selects which flag decides. For example, i5tiyere true with
                // sortingFinishedMayor 1 gives sortingDone true and a disabled field, while
                // i5tiyere false with sortingFinished 0 gives false and an editable field. A null
                // room reads both flags as 0, so votes stay editable.
                boolean sortingDone = ((i5tiyereSortingFinishedMayor) ? (true) : (notI5tiyereSortingFinished));
            if((dirtyFlags & 0xe9L) != 0) {
                if(sortingDone) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // votes stay editable until the relevant sorting is finished
                enableVotes = ((!sortingDone) ? (true) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x82L) != 0) {
            this.candidateHeader.setVisibility(candidateHeaderVisibility);
        }
        // The name and vote text are rewritten only when the candidate is replaced or on a full
        // rebind; changes to countVotes made elsewhere do not refresh them.
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.candidateNameTextView, candidateName);
            TextViewBindingAdapter.setText(this.candidateVotesEditText, candidateCountVotesString);
        }
        if ((dirtyFlags & 0xe9L) != 0) {
            this.candidateVotesEditText.setEnabled(enableVotes);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The watcher is attached only on a full rebind (0x80);
            // TextViewBindingAdapter.setTextWatcher replaces the watcher it added before instead
            // of stacking another one.
            TextViewBindingAdapter.setTextWatcher(this.candidateVotesEditText, null, null, null, candidateVotesEditTextandroidTextAttrChanged);
        }
    }

}
