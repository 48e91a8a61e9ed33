/*
 * Resolves data-binding classes for four layouts: candidate_item, fragment_sorting,
 * fragment_voting and list_item. A layout resource id is first mapped to a small local constant.
 * The root view's tag is then checked against the expected "layout/<name>_0" string, and the
 * matching binding class is built. The class also turns tag strings back into layout ids and BR
 * ids into property names, and it lists the base adapters mapper as its single dependency.
 */
package com.example.electionapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.electionapplication.databinding.CandidateItemBindingImpl;
import com.example.electionapplication.databinding.ListItemBindingImpl;
import com.example.electionapplication.databinding.SortingBindingImpl;
import com.example.electionapplication.databinding.VotingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which the >
   * 0 checks treat as an unknown layout.
   */
  private static final int LAYOUT_CANDIDATEITEM = 1;

  private static final int LAYOUT_FRAGMENTSORTING = 2;

  private static final int LAYOUT_FRAGMENTVOTING = 3;

  private static final int LAYOUT_LISTITEM = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.candidate_item, LAYOUT_CANDIDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sorting, LAYOUT_FRAGMENTSORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voting, LAYOUT_FRAGMENTVOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item, LAYOUT_LISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // E.g. R.layout.list_item gives 4, so the tag must equal "layout/list_item_0" and a
    // ListItemBindingImpl is returned; a layout id not in the table gives 0 and falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched, so it is rejected outright rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CANDIDATEITEM: {
          if ("layout/candidate_item_0".equals(tag)) {
            return new CandidateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for candidate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSORTING: {
          if ("layout/fragment_sorting_0".equals(tag)) {
            return new SortingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sorting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTING: {
          if ("layout/fragment_voting_0".equals(tag)) {
            return new VotingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voting is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if ("layout/list_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path here returns null or throws: for the four known layouts only the first view's tag
    // is checked for null, so no multi-root binding is built.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check: e.g. "layout/fragment_voting_0" yields R.layout.fragment_voting,
    // and any unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 20 are absent, so SparseArray.get returns null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's own mapper is included so that bindings from the base adapters package can
    // also be resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 21 covers ids 0 through 20, one entry per BR constant with the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "canceledPapers");
      sKeys.put(2, "canceledPapersMayor");
      sKeys.put(3, "candidate");
      sKeys.put(4, "countPreferentialVotes");
      sKeys.put(5, "countVoters");
      sKeys.put(6, "electionRoom");
      sKeys.put(7, "i5tiyere");
      sKeys.put(8, "isI5tiyere");
      sKeys.put(9, "isOfficialRecord");
      sKeys.put(10, "lastUpdate");
      sKeys.put(11, "list");
      sKeys.put(12, "name");
      sKeys.put(13, "overallVoters");
      sKeys.put(14, "position");
      sKeys.put(15, "showCandidates");
      sKeys.put(16, "sortingFinished");
      sKeys.put(17, "sortingFinishedMayor");
      sKeys.put(18, "votingFinished");
      sKeys.put(19, "whitePapers");
      sKeys.put(20, "whitePapersMayor");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/candidate_item_0", com.example.electionapplication.R.layout.candidate_item);
      sKeys.put("layout/fragment_sorting_0", com.example.electionapplication.R.layout.fragment_sorting);
      sKeys.put("layout/fragment_voting_0", com.example.electionapplication.R.layout.fragment_voting);
      sKeys.put("layout/list_item_0", com.example.electionapplication.R.layout.list_item);
    }
  }
}
