/*
 * Binds a layout's views to an ElectionRooms object and an isI5tiyere flag, keeping five numeric
 * text fields, their enabled states and a status text's visibility in step with both. Setters and
 * room property callbacks mark bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, reads only the room values the bits call for, and pushes the
 * results to the views. Edits typed into the five fields flow the other way, through inverse
 * listeners that parse the text with Converter.toInt and call the room's setters. The constructor
 * must map the views first and then call invalidateAll, so the first pass sets every view and
 * attaches the text watchers.
 */
package com.example.electionapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.electionapplication.BR;
import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.utilities.Converter;

/**
 * Bit layout of mDirtyFlags: 0x1 room replaced or all its properties changed, 0x2 isI5tiyere, 0x4
 * sortingFinishedMayor, 0x8 sortingFinished, 0x10 overallVoters, 0x20 whitePapers, 0x40
 * canceledPapers, 0x80 whitePapersMayor, 0x100 canceledPapersMayor, 0x200 full invalidation. Bits
 * from 0x400 up are set only on executeBindings' local copy, to record which way a condition went.
 */
public class SortingBindingImpl extends SortingBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, each mapped to its slot in the bindings
        // array, so slots 7 to 15 come from here while slots 0 to 6 are found through the views'
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_card_view, 7);
        sViewsWithIds.put(R.id.white, 8);
        sViewsWithIds.put(R.id.canceled, 9);
        sViewsWithIds.put(R.id.mayor_white, 10);
        sViewsWithIds.put(R.id.mayor_canceled, 11);
        sViewsWithIds.put(R.id.search_candidates, 12);
        sViewsWithIds.put(R.id.sort_numeric_toggle_button, 13);
        sViewsWithIds.put(R.id.sort_alpha_toggle_button, 14);
        sViewsWithIds.put(R.id.sorting_recycler_view, 15);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener canceledPapersMayorTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back as electionRoom.canceledPapersMayor
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(canceledPapersMayorTextInputEditText);
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            // The listener can fire before setElectionRoom has been called, so a missing room is
            // the normal early case.
            boolean electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                // If the setter notifies BR.canceledPapersMayor, onChangeElectionRoom marks 0x100
                // and the next pass writes Converter.toString of the stored int back into the
                // field, so the field ends up showing whatever Converter makes of the typed text.
                electionRoom.setCanceledPapersMayor(Converter.toInt(callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for canceledPapersTextInputEditText; a change notified by the setter comes back
     * through dirty bit 0x40.
     */
    private androidx.databinding.InverseBindingListener canceledPapersTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back as electionRoom.canceledPapers
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(canceledPapersTextInputEditText);
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            boolean electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                electionRoom.setCanceledPapers(Converter.toInt(callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for overallVotersTextInputEditText; a change notified by the setter comes back
     * through dirty bit 0x10.
     */
    private androidx.databinding.InverseBindingListener overallVotersTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back as electionRoom.overallVoters
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(overallVotersTextInputEditText);
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            boolean electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                electionRoom.setOverallVoters(Converter.toInt(callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for whitePapersMayorTextInputEditText; a change notified by the setter comes
     * back through dirty bit 0x80.
     */
    private androidx.databinding.InverseBindingListener whitePapersMayorTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back as electionRoom.whitePapersMayor
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(whitePapersMayorTextInputEditText);
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            boolean electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                electionRoom.setWhitePapersMayor(Converter.toInt(callbackArg_0));
            }
        }
    };
    /**
     * Same pattern for whitePapersTextInputEditText; a change notified by the setter comes back
     * through dirty bit 0x20.
     */
    private androidx.databinding.InverseBindingListener whitePapersTextInputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back as electionRoom.whitePapers
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(whitePapersTextInputEditText);
            com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
            boolean electionRoomJavaLangObjectNull = (electionRoom) != (null);
            if (electionRoomJavaLangObjectNull) {
                Converter.toInt(callbackArg_0);
                electionRoom.setWhitePapers(Converter.toInt(callbackArg_0));
            }
        }
    };

    public SortingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 16 slots, indexed as described
        // for sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SortingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single registration slot 0 that
        // setElectionRoom uses; each cast takes the view at the slot that belongs to that field.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[12]
            , (android.widget.ToggleButton) bindings[14]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // The seven views that carry binding expressions had tags so mapBindings could find them;
        // the tags are cleared once the views are held in fields.
        this.canceledPapersMayorTextInputEditText.setTag(null);
        this.canceledPapersTextInputEditText.setTag(null);
        this.overallVotersTextInputEditText.setTag(null);
        this.sortingLinearLayout.setTag(null);
        this.votingFinishedTextView.setTag(null);
        this.whitePapersMayorTextInputEditText.setTag(null);
        this.whitePapersTextInputEditText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come after all view fields are set, because the scheduled pass writes to every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 lies inside every mask executeBindings tests on the low bits, so the next
                // pass recomputes all views; it is also the only bit that opens the block that
                // attaches the text watchers.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value of the wrong type throws ClassCastException from the cast rather than returning
        // false.
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout.
        if (BR.isI5tiyere == variableId) {
            setIsI5tiyere((Boolean) variable);
        }
        else if (BR.electionRoom == variableId) {
            setElectionRoom((ElectionRooms) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsI5tiyere(@Nullable Boolean IsI5tiyere) {
        this.mIsI5tiyere = IsI5tiyere;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isI5tiyere);
        super.requestRebind();
    }
    @Override
    public void setElectionRoom(@Nullable ElectionRooms ElectionRoom) {
        // Moves the property listener from the previous room to this one under slot 0, so later
        // room changes arrive at onFieldChange with localFieldId 0. Bit 0x1 is in every room mask.
        // With a null room all numbers stay 0, each field shows Converter.toString(0), every field
        // is enabled and the status text is GONE.
        updateRegistration(0, ElectionRoom);
        this.mElectionRoom = ElectionRoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.electionRoom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeElectionRoom((ElectionRooms) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id of the room maps to one dirty bit, so only the views that depend on it are
     * refreshed. BR._all means the whole object changed and marks every room-dependent view. An
     * unknown id returns false and requests no rebind.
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.sortingFinished) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.overallVoters) {
            // For example, BR.overallVoters sets 0x10, which lies only in mask 0x211, so only
            // overallVotersTextInputEditText's text is rewritten. BR.sortingFinished sets 0x8,
            // which lies in 0x20f, 0x20d and 0x209 and so touches enabled states and the status
            // text.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.whitePapers) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.canceledPapers) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.whitePapersMayor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.canceledPapersMayor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change made during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (0, false, null) stand for a missing room. Each view update at the end is
        // guarded by the same mask as the block that computes its value.
        boolean electionRoomSortingFinishedMayorInt1 = false;
        int electionRoomCanceledPapersMayor = 0;
        int electionRoomOverallVoters = 0;
        int electionRoomSortingFinished = 0;
        boolean notSafeUnboxIsI5tiyere = false;
        java.lang.Boolean isI5tiyere = mIsI5tiyere;
        com.example.electionapplication.database.entities.ElectionRooms electionRoom = mElectionRoom;
        int votingFinishedVisibility = 0;
        java.lang.String converterToStringElectionRoomOverallVoters = null;
        boolean notElectionRoomSortingFinishedInt1 = false;
        boolean safeUnboxIsI5tiyere = false;
        boolean notElectionRoomSortingFinishedMayorInt1 = false;
        java.lang.String converterToStringElectionRoomWhitePapersMayor = null;
        boolean notIsI5tiyereAndElectionRoomSortingFinishedInt1 = false;
        java.lang.String converterToStringElectionRoomCanceledPapersMayor = null;
        boolean electionRoomSortingFinishedInt1 = false;
        int electionRoomWhitePapers = 0;
        int electionRoomSortingFinishedMayor = 0;
        boolean overallVotersEnabled = false;
        int electionRoomWhitePapersMayor = 0;
        java.lang.String converterToStringElectionRoomCanceledPapers = null;
        java.lang.String converterToStringElectionRoomWhitePapers = null;
        int electionRoomCanceledPapers = 0;
        boolean isI5tiyereAndElectionRoomSortingFinishedMayorInt1 = false;

        // isI5tiyere feeds only the status visibility (mask 0x20f). When it is true, bit 0x2000000
        // makes the block further down fetch the mayor status even if no room bit is dirty.
        if ((dirtyFlags & 0x20fL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isI5tiyere)
                safeUnboxIsI5tiyere = androidx.databinding.ViewDataBinding.safeUnbox(isI5tiyere);
            if((dirtyFlags & 0x20fL) != 0) {
                if(safeUnboxIsI5tiyere) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // 0x3fd is every room bit plus 0x200, that is everything except 0x2, so a change to
        // isI5tiyere alone skips this block; the room values it needs are then read by the
        // conditional blocks that follow.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each field block reads one int from the room (0 when there is none) and formats it
            // with Converter.toString for its text field.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.canceledPapersMayor
                        electionRoomCanceledPapersMayor = electionRoom.getCanceledPapersMayor();
                    }


                    // read Converter.toString(electionRoom.canceledPapersMayor)
                    converterToStringElectionRoomCanceledPapersMayor = Converter.toString(electionRoomCanceledPapersMayor);
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.overallVoters
                        electionRoomOverallVoters = electionRoom.getOverallVoters();
                    }


                    // read Converter.toString(electionRoom.overallVoters)
                    converterToStringElectionRoomOverallVoters = Converter.toString(electionRoomOverallVoters);
            }
            // Only the exact value 1 counts as finished; 0, 2 or -1 all count as not finished. Bit
            // 0x1000 (not finished) later makes the block for anySortingFinished fetch the mayor
            // status.
            if ((dirtyFlags & 0x20dL) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.sortingFinished
                        electionRoomSortingFinished = electionRoom.getSortingFinished();
                    }


                    // read (electionRoom.sortingFinished) == (1)
                    electionRoomSortingFinishedInt1 = (electionRoomSortingFinished) == (1);
                if((dirtyFlags & 0x20dL) != 0) {
                    if(electionRoomSortingFinishedInt1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x209L) != 0) {
                    if(electionRoomSortingFinishedInt1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The general white and canceled fields stay editable only while sortingFinished
                // is not 1.
                if((dirtyFlags & 0x209L) != 0) {

                    // read !((electionRoom.sortingFinished) == (1))
                    notElectionRoomSortingFinishedInt1 = !electionRoomSortingFinishedInt1;
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.whitePapers
                        electionRoomWhitePapers = electionRoom.getWhitePapers();
                    }


                    // read Converter.toString(electionRoom.whitePapers)
                    converterToStringElectionRoomWhitePapers = Converter.toString(electionRoomWhitePapers);
            }
            // The mayor white and canceled fields stay editable only while sortingFinishedMayor is
            // not 1.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.sortingFinishedMayor
                        electionRoomSortingFinishedMayor = electionRoom.getSortingFinishedMayor();
                    }


                    // read (electionRoom.sortingFinishedMayor) == (1)
                    electionRoomSortingFinishedMayorInt1 = (electionRoomSortingFinishedMayor) == (1);
                if((dirtyFlags & 0x205L) != 0) {
                    if(electionRoomSortingFinishedMayorInt1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read !((electionRoom.sortingFinishedMayor) == (1))
                    notElectionRoomSortingFinishedMayorInt1 = !electionRoomSortingFinishedMayorInt1;
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.whitePapersMayor
                        electionRoomWhitePapersMayor = electionRoom.getWhitePapersMayor();
                    }


                    // read Converter.toString(electionRoom.whitePapersMayor)
                    converterToStringElectionRoomWhitePapersMayor = Converter.toString(electionRoomWhitePapersMayor);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (electionRoom != null) {
                        // read electionRoom.canceledPapers
                        electionRoomCanceledPapers = electionRoom.getCanceledPapers();
                    }


                    // read Converter.toString(electionRoom.canceledPapers)
                    converterToStringElectionRoomCanceledPapers = Converter.toString(electionRoomCanceledPapers);
            }
        }
        // The mayor status is read again here because the block above may have been skipped, for
        // example when only bit 0x2 is dirty.
        if((dirtyFlags & 0x2000000L) != 0) {


                if (electionRoom != null) {
                    // read electionRoom.sortingFinishedMayor
                    electionRoomSortingFinishedMayor = electionRoom.getSortingFinishedMayor();
                }


                // read (electionRoom.sortingFinishedMayor) == (1)
                electionRoomSortingFinishedMayorInt1 = (electionRoomSortingFinishedMayor) == (1);
            if((dirtyFlags & 0x205L) != 0) {
                if(electionRoomSortingFinishedMayorInt1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // True only when isI5tiyere is set and the mayor sorting is finished. A false result sets
        // 0x400, which opens the fallback to the general status below.
        if ((dirtyFlags & 0x20fL) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isI5tiyere) ? (electionRoom.sortingFinishedMayor) == (1) : false
                isI5tiyereAndElectionRoomSortingFinishedMayorInt1 = safeUnboxIsI5tiyere ? electionRoomSortingFinishedMayorInt1 : false;
            if((dirtyFlags & 0x20fL) != 0) {
                if(isI5tiyereAndElectionRoomSortingFinishedMayorInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // In the fallback, bit 0x200000 is set only when isI5tiyere is false or null, meaning the
        // general status decides.
        if ((dirtyFlags & 0x400L) != 0) {


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(isI5tiyere))
                notSafeUnboxIsI5tiyere = !safeUnboxIsI5tiyere;
            if((dirtyFlags & 0x400L) != 0) {
                if(notSafeUnboxIsI5tiyere) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Reads sortingFinished for the fallback, since the block that normally reads it may have
        // been skipped.
        if((dirtyFlags & 0x200000L) != 0) {


                if (electionRoom != null) {
                    // read electionRoom.sortingFinished
                    electionRoomSortingFinished = electionRoom.getSortingFinished();
                }


                // read (electionRoom.sortingFinished) == (1)
                electionRoomSortingFinishedInt1 = (electionRoomSortingFinished) == (1);
            if((dirtyFlags & 0x20dL) != 0) {
                if(electionRoomSortingFinishedInt1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x209L) != 0) {
                if(electionRoomSortingFinishedInt1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // True only when isI5tiyere is false or null and sortingFinished is 1.
        if ((dirtyFlags & 0x400L) != 0) {


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(isI5tiyere)) ? (electionRoom.sortingFinished) == (1) : false
                notIsI5tiyereAndElectionRoomSortingFinishedInt1 = notSafeUnboxIsI5tiyere ? electionRoomSortingFinishedInt1 : false;
        }
        // Example: isI5tiyere true, mayor 0, general 1 gives false on the mayor branch and false
        // on the fallback, so the text is GONE. isI5tiyere false with general 1 gives VISIBLE.
        if ((dirtyFlags & 0x20fL) != 0) {
                boolean votingFinished;


                // read the mayor result when isI5tiyere is set, otherwise the general result
                if (isI5tiyereAndElectionRoomSortingFinishedMayorInt1) {
                    votingFinished = true;
                }
                else {
                    votingFinished = notIsI5tiyereAndElectionRoomSortingFinishedInt1;
                }
            if((dirtyFlags & 0x20fL) != 0) {
                if(votingFinished) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read votingFinished ? View.VISIBLE : View.GONE
                votingFinishedVisibility = ((votingFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached when sortingFinished is not 1; the mayor status then decides anySortingFinished,
        // so it has to be known.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (electionRoom != null) {
                    // read electionRoom.sortingFinishedMayor
                    electionRoomSortingFinishedMayor = electionRoom.getSortingFinishedMayor();
                }


                // read (electionRoom.sortingFinishedMayor) == (1)
                electionRoomSortingFinishedMayorInt1 = (electionRoomSortingFinishedMayor) == (1);
            if((dirtyFlags & 0x205L) != 0) {
                if(electionRoomSortingFinishedMayorInt1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // The total voters field stays editable only while neither sorting is finished. Example:
        // sortingFinished 0 and mayor 1 disables overallVoters and the mayor fields but keeps the
        // general white and canceled fields enabled.
        if ((dirtyFlags & 0x20dL) != 0) {


                // read ((electionRoom.sortingFinished) == (1)) ? true : ((electionRoom.sortingFinishedMayor) == (1))
                boolean anySortingFinished = electionRoomSortingFinishedInt1 ? true : electionRoomSortingFinishedMayorInt1;
            if((dirtyFlags & 0x20dL) != 0) {
                if(anySortingFinished) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


                // read !(anySortingFinished) ? true : false
                overallVotersEnabled = !anySortingFinished ? true : false;
        }

        if ((dirtyFlags & 0x205L) != 0) {

            this.canceledPapersMayorTextInputEditText.setEnabled(notElectionRoomSortingFinishedMayorInt1);
            this.whitePapersMayorTextInputEditText.setEnabled(notElectionRoomSortingFinishedMayorInt1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value that an inverse listener just stored does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.canceledPapersMayorTextInputEditText, converterToStringElectionRoomCanceledPapersMayor);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only on a full invalidation, which the constructor guarantees for the first
            // pass. The three null callbacks leave the inverse listener as the only code that
            // reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.canceledPapersMayorTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, canceledPapersMayorTextInputEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.canceledPapersTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, canceledPapersTextInputEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.overallVotersTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, overallVotersTextInputEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.whitePapersMayorTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, whitePapersMayorTextInputEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.whitePapersTextInputEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, whitePapersTextInputEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.canceledPapersTextInputEditText.setEnabled(notElectionRoomSortingFinishedInt1);
            this.whitePapersTextInputEditText.setEnabled(notElectionRoomSortingFinishedInt1);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.canceledPapersTextInputEditText, converterToStringElectionRoomCanceledPapers);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            // Uses overallVotersEnabled, which is true only when both sorting statuses are not 1.
            this.overallVotersTextInputEditText.setEnabled(overallVotersEnabled);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overallVotersTextInputEditText, converterToStringElectionRoomOverallVoters);
        }
        if ((dirtyFlags & 0x20fL) != 0) {

            // Set from votingFinishedVisibility, GONE unless the branch chosen by isI5tiyere
            // reports finished.
            this.votingFinishedTextView.setVisibility(votingFinishedVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whitePapersMayorTextInputEditText, converterToStringElectionRoomWhitePapersMayor);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whitePapersTextInputEditText, converterToStringElectionRoomWhitePapers);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
