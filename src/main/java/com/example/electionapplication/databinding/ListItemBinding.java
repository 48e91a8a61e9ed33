/*
 * Abstract binding for the list_item layout, holding typed references to its six views and two
 * bindable variables, a list and an election room. A subclass implements the setters, and the
 * getters return the values last stored. The static inflate and bind overloads follow the same
 * pattern as the candidate row. The default-component forms forward to deprecated forms that take
 * an explicit component and then inflate R.layout.list_item or look it up.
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
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Lists;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorTextView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView countPreferentialVotesTextView;

  @NonNull
  public final EditText countVotesEditText;

  @NonNull
  public final TextView labelCountPreferentialVotesTextView;

  @NonNull
  public final TextView listNameTextView;

  /**
   * Both variables start as null; the getters return whatever the subclass setter last stored.
   */
  @Bindable
  protected ElectionRooms mElectionRoom;

  @Bindable
  protected Lists mList;

  /**
   * The subclass passes in views it has already resolved, in this parameter order;
   * _localFieldCount is the number of observable variables the base class tracks.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colorTextView, LinearLayout container, TextView countPreferentialVotesTextView,
      EditText countVotesEditText, TextView labelCountPreferentialVotesTextView,
      TextView listNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorTextView = colorTextView;
    this.container = container;
    this.countPreferentialVotesTextView = countPreferentialVotesTextView;
    this.countVotesEditText = countVotesEditText;
    this.labelCountPreferentialVotesTextView = labelCountPreferentialVotesTextView;
    this.listNameTextView = listNameTextView;
  }

  public abstract void setElectionRoom(@Nullable ElectionRooms electionRoom);

  public ElectionRooms getElectionRoom() {
    return mElectionRoom;
  }

  public abstract void setList(@Nullable Lists list);

  public Lists getList() {
    return mList;
  }

  /**
   * Inflates list_item under root with the default component; when attachToRoot is false, the
   * caller adds the returned root view itself.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item, looking up its binding by that layout id.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemBinding)bind(component, view, R.layout.list_item);
  }
}
