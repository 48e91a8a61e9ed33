/*
 * Declares the abstract binding for the fragment_sorting layout. It holds the layout's views as
 * final public fields, assigned once by the constructor, plus two bindable variables, mIsI5tiyere
 * and mElectionRoom, whose setters a subclass provides. The static inflate overloads inflate
 * R.layout.fragment_sorting through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent to
 * the deprecated ones that take one.
 */
package com.example.electionapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.R;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The class is abstract, so whatever inflate or bind returns is a subclass that implements the two
 * setters.
 */
public abstract class SortingBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout canceled;

  @NonNull
  public final TextInputEditText canceledPapersMayorTextInputEditText;

  @NonNull
  public final TextInputEditText canceledPapersTextInputEditText;

  @NonNull
  public final CardView headerCardView;

  @NonNull
  public final TextInputLayout mayorCanceled;

  @NonNull
  public final TextInputLayout mayorWhite;

  @NonNull
  public final TextInputEditText overallVotersTextInputEditText;

  @NonNull
  public final SearchView searchCandidates;

  @NonNull
  public final ToggleButton sortAlphaToggleButton;

  @NonNull
  public final ToggleButton sortNumericToggleButton;

  @NonNull
  public final LinearLayout sortingLinearLayout;

  @NonNull
  public final RecyclerView sortingRecyclerView;

  @NonNull
  public final TextView votingFinishedTextView;

  @NonNull
  public final TextInputLayout white;

  @NonNull
  public final TextInputEditText whitePapersMayorTextInputEditText;

  @NonNull
  public final TextInputEditText whitePapersTextInputEditText;

  @Bindable
  protected Boolean mIsI5tiyere;

  @Bindable
  protected ElectionRooms mElectionRoom;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable variables the subclass
   * can register. The views arrive already located, so this constructor only stores them.
   */
  protected SortingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout canceled, TextInputEditText canceledPapersMayorTextInputEditText,
      TextInputEditText canceledPapersTextInputEditText, CardView headerCardView,
      TextInputLayout mayorCanceled, TextInputLayout mayorWhite,
      TextInputEditText overallVotersTextInputEditText, SearchView searchCandidates,
      ToggleButton sortAlphaToggleButton, ToggleButton sortNumericToggleButton,
      LinearLayout sortingLinearLayout, RecyclerView sortingRecyclerView,
      TextView votingFinishedTextView, TextInputLayout white,
      TextInputEditText whitePapersMayorTextInputEditText,
      TextInputEditText whitePapersTextInputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.canceled = canceled;
    this.canceledPapersMayorTextInputEditText = canceledPapersMayorTextInputEditText;
    this.canceledPapersTextInputEditText = canceledPapersTextInputEditText;
    this.headerCardView = headerCardView;
    this.mayorCanceled = mayorCanceled;
    this.mayorWhite = mayorWhite;
    this.overallVotersTextInputEditText = overallVotersTextInputEditText;
    this.searchCandidates = searchCandidates;
    this.sortAlphaToggleButton = sortAlphaToggleButton;
    this.sortNumericToggleButton = sortNumericToggleButton;
    this.sortingLinearLayout = sortingLinearLayout;
    this.sortingRecyclerView = sortingRecyclerView;
    this.votingFinishedTextView = votingFinishedTextView;
    this.white = white;
    this.whitePapersMayorTextInputEditText = whitePapersMayorTextInputEditText;
    this.whitePapersTextInputEditText = whitePapersTextInputEditText;
  }

  public abstract void setIsI5tiyere(@Nullable Boolean isI5tiyere);

  @Nullable
  public Boolean getIsI5tiyere() {
    return mIsI5tiyere;
  }

  public abstract void setElectionRoom(@Nullable ElectionRooms electionRoom);

  @Nullable
  public ElectionRooms getElectionRoom() {
    return mElectionRoom;
  }

  /**
   * attachToParent decides whether the inflated root is added to parent; parent may be null.
   */
  @NonNull
  public static SortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes the component through untouched; the layout id ties this binding to fragment_sorting.
    return ViewDataBinding.<SortingBinding>inflateInternal(inflater, R.layout.fragment_sorting, parent, attachToParent, component);
  }

  @NonNull
  public static SortingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated unattached, as the null and false at the call
    // below show.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SortingBinding>inflateInternal(inflater, R.layout.fragment_sorting, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_sorting instead of inflating a new one.
   */
  public static SortingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base method which binding to build, and the cast narrows its result
    // to this type.
    return (SortingBinding)bind(component, view, R.layout.fragment_sorting);
  }
}
