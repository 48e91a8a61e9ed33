/*
 * Abstract binding for the candidate_item layout: it holds typed references to the row's views and
 * the bindable row variables, while a subclass implements the setters that store a variable and
 * schedule a rebind. The static inflate overloads build the view hierarchy from
 * R.layout.candidate_item through ViewDataBinding.inflateInternal. The bind overloads attach a
 * binding to a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated forms that take one.
 */
package com.example.electionapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.electionapplication.R;
import com.example.electionapplication.adapters.SortingExpandableRecyclerViewAdapter;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;

public abstract class CandidateItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout candidateHeader;

  @NonNull
  public final TextView candidateNameTextView;

  @NonNull
  public final EditText candidateVotesEditText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Bindable variables read by the subclass when it rebinds; each getter below returns the value a
   * setter last stored, or null before any set.
   */
  @Bindable
  protected ElectionRooms mElectionRoom;

  @Bindable
  protected Boolean mI5tiyere;

  @Bindable
  protected Candidates mCandidate;

  @Bindable
  protected SortingExpandableRecyclerViewAdapter.Position mPosition;

  @Bindable
  protected Integer mShowCandidates;

  /**
   * The subclass passes in views it has already resolved, in this parameter order;
   * _localFieldCount is the number of observable variables the base class tracks.
   */
  protected CandidateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout candidateHeader, TextView candidateNameTextView,
      EditText candidateVotesEditText, LinearLayout layoutBottom, LinearLayout layoutTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.candidateHeader = candidateHeader;
    this.candidateNameTextView = candidateNameTextView;
    this.candidateVotesEditText = candidateVotesEditText;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
  }

  public abstract void setElectionRoom(@Nullable ElectionRooms electionRoom);

  public ElectionRooms getElectionRoom() {
    return mElectionRoom;
  }

  public abstract void setI5tiyere(@Nullable Boolean i5tiyere);

  public Boolean getI5tiyere() {
    return mI5tiyere;
  }

  public abstract void setCandidate(@Nullable Candidates candidate);

  public Candidates getCandidate() {
    return mCandidate;
  }

  public abstract void setPosition(@Nullable SortingExpandableRecyclerViewAdapter.Position position);

  public SortingExpandableRecyclerViewAdapter.Position getPosition() {
    return mPosition;
  }

  public abstract void setShowCandidates(@Nullable Integer showCandidates);

  public Integer getShowCandidates() {
    return mShowCandidates;
  }

  /**
   * Inflates candidate_item under root using the default binding component; when attachToRoot is
   * false, the caller must add the returned root view itself.
   */
  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CandidateItemBinding>inflateInternal(inflater, R.layout.candidate_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CandidateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CandidateItemBinding>inflateInternal(inflater, R.layout.candidate_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from candidate_item, looking up its binding by that layout id.
   */
  @NonNull
  public static CandidateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CandidateItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CandidateItemBinding)bind(component, view, R.layout.candidate_item);
  }
}
