/*
 * Exposes typed references to the views of the fragment_voting layout plus one bindable
 * ElectionRooms variable, and offers static inflate and bind entry points that return a concrete
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_voting, and each bind overload ends in ViewDataBinding.bind with the same
 * layout. The overloads without a component argument pass DataBindingUtil's default component. The
 * constructor only stores the views handed to it. VotingBindingImpl locates those views,
 * implements setElectionRoom, and pushes room values into lastSyncTextView, notSentCardView,
 * overallVotersTextInputEditText, votingFinishedTextView and votingInputLayout.
 */
package com.example.electionapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.google.android.material.card.MaterialCardView;

/**
 * Suppresses the deprecation warnings from this class's own calls, since the non-deprecated
 * inflate and bind overloads delegate to deprecated ones.
 */
@SuppressWarnings("deprecation")
public abstract class VotingBinding extends ViewDataBinding {

    @NonNull
    public final ToggleButton collapseExpandToggleButton1;
    @NonNull
    public final ToggleButton collapseExpandToggleButton2;
    @NonNull
    public final TextView countNotSentVotersTextView;
    @NonNull
    public final TextView countSentVotersTextView;
    @NonNull
    public final Button downVoteButton;
    @NonNull
    public final MaterialCardView headerCardView;
    @NonNull
    public final TextView labelLastSyncTextView;
    @NonNull
    public final TextView labelTotalVotersTextView;
    /**
     * Shows the room's lastUpdate formatted by Converter.getDateCurrentTimeZone, written by
     * VotingBindingImpl whenever the lastUpdate bits are dirty.
     */
    @NonNull
    public final TextView lastSyncTextView;
    @NonNull
    public final LinearLayout linearLayoutId;
    @NonNull
    public final RelativeLayout mainRelativeLayout;
    /**
     * Hidden together with votingInputLayout when the room's votingFinished equals 1, visible for
     * any other value.
     */
    @NonNull
    public final MaterialCardView notSentCardView;
    /**
     * Neither RecyclerView gets an adapter or layout manager from this binding; whoever inflates
     * it has to supply them.
     */
    @NonNull
    public final RecyclerView notSentRecyclerView;
    @NonNull
    public final TextView notSentVotersTextView;
    /**
     * Two-way field: VotingBindingImpl writes Converter.toString(overallVoters) into it, copies
     * parsed edits back into the room, and disables it once votingFinished equals 1.
     */
    @NonNull
    public final EditText overallVotersTextInputEditText;
    @NonNull
    public final MaterialCardView sentCardView;
    @NonNull
    public final RecyclerView sentRecyclerView;
    @NonNull
    public final TextView sentVotersTextView;
    @NonNull
    public final ToggleButton sortNumericToggleButton1;
    @NonNull
    public final ToggleButton sortNumericToggleButton2;
    @NonNull
    public final ToggleButton sortTimeToggleButton1;
    @NonNull
    public final ToggleButton sortTimeToggleButton2;
    @NonNull
    public final TextView totalVotersTextView;
    @NonNull
    public final Button upVoteButton;
    @NonNull
    public final EditText voterTextView;
    /**
     * Visible unless votingFinished equals 0, so it also shows for values other than 0 and 1.
     */
    @NonNull
    public final TextView votingFinishedTextView;
    @NonNull
    public final LinearLayout votingInputLayout;
    /**
     * Holds the last room passed to setElectionRoom and stays null until that call; it is
     * protected so the subclass can assign it.
     */
    @Bindable
    protected ElectionRooms mElectionRoom;

    /**
     * _localFieldCount is the number of observable objects the binding tracks and goes straight to
     * ViewDataBinding; the other arguments are views already found in the inflated layout and are
     * stored without checks.
     */
    protected VotingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToggleButton collapseExpandToggleButton1
            , ToggleButton collapseExpandToggleButton2
            , TextView countNotSentVotersTextView
            , TextView countSentVotersTextView
            , Button downVoteButton
            , MaterialCardView headerCardView
            , TextView labelLastSyncTextView
            , TextView labelTotalVotersTextView
            , TextView lastSyncTextView
            , LinearLayout linearLayoutId
            , RelativeLayout mainRelativeLayout
            , MaterialCardView notSentCardView
            , RecyclerView notSentRecyclerView
            , TextView notSentVotersTextView
            , EditText overallVotersTextInputEditText
            , MaterialCardView sentCardView
            , RecyclerView sentRecyclerView
            , TextView sentVotersTextView
            , ToggleButton sortNumericToggleButton1
            , ToggleButton sortNumericToggleButton2
            , ToggleButton sortTimeToggleButton1
            , ToggleButton sortTimeToggleButton2
            , TextView totalVotersTextView
            , Button upVoteButton
            , EditText voterTextView
            , TextView votingFinishedTextView
            , LinearLayout votingInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapseExpandToggleButton1 = collapseExpandToggleButton1;
        this.collapseExpandToggleButton2 = collapseExpandToggleButton2;
        this.countNotSentVotersTextView = countNotSentVotersTextView;
        this.countSentVotersTextView = countSentVotersTextView;
        this.downVoteButton = downVoteButton;
        this.headerCardView = headerCardView;
        this.labelLastSyncTextView = labelLastSyncTextView;
        this.labelTotalVotersTextView = labelTotalVotersTextView;
        this.lastSyncTextView = lastSyncTextView;
        this.linearLayoutId = linearLayoutId;
        this.mainRelativeLayout = mainRelativeLayout;
        this.notSentCardView = notSentCardView;
        this.notSentRecyclerView = notSentRecyclerView;
        this.notSentVotersTextView = notSentVotersTextView;
        this.overallVotersTextInputEditText = overallVotersTextInputEditText;
        this.sentCardView = sentCardView;
        this.sentRecyclerView = sentRecyclerView;
        this.sentVotersTextView = sentVotersTextView;
        this.sortNumericToggleButton1 = sortNumericToggleButton1;
        this.sortNumericToggleButton2 = sortNumericToggleButton2;
        this.sortTimeToggleButton1 = sortTimeToggleButton1;
        this.sortTimeToggleButton2 = sortTimeToggleButton2;
        this.totalVotersTextView = totalVotersTextView;
        this.upVoteButton = upVoteButton;
        this.voterTextView = voterTextView;
        this.votingFinishedTextView = votingFinishedTextView;
        this.votingInputLayout = votingInputLayout;
    }

    /**
     * Implemented by VotingBindingImpl, which also starts observing the new room and schedules a
     * rebind.
     */
    public abstract void setElectionRoom(@Nullable ElectionRooms electionRoom);

    @Nullable
    public ElectionRooms getElectionRoom() {
        return mElectionRoom;
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static VotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null component means no custom binding component is used for this layout.
        return ViewDataBinding.<VotingBinding>inflateInternal(inflater, R.layout.fragment_voting, root, attachToRoot, component);
    }

    @NonNull
    public static VotingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given parent layout parameters, so the
        // caller has to add getRoot() to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VotingBinding>inflateInternal(inflater, R.layout.fragment_voting, null, false, component);
    }

    /**
     * Binds a view that was already inflated from fragment_voting rather than inflating a new one.
     */
    public static VotingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VotingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type.
        return (VotingBinding)bind(component, view, R.layout.fragment_voting);
    }
}
