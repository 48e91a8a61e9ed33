/*
 * Shows one election room's mayoral sorting screen: the room loaded by id is bound to the layout,
 * and its lists with candidates go into an expandable adapter of type "02" that the user can
 * search and sort. Menu actions validate the typed counts, save the room and every list locally
 * through the view models, and post the results to the server; further actions post a finish or
 * re-activation of the mayoral sorting. The single electionRoom object is shared by the binding,
 * adapter, dialogs and response handlers, and each of them mutates or reads it in place.
 * setElectionRoom must be called before the view is created, and the host activity must implement
 * SortingI5tiyereInterface.
 */
package com.example.electionapplication.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.BaseApplication;
import com.example.electionapplication.R;
import com.example.electionapplication.adapters.SortingFragmentAdapter;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.Error;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.databinding.SortingBinding;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.CandidatesComparator;
import com.example.electionapplication.utilities.InputFilterMinMax;
import com.example.electionapplication.viewmodels.CandidatesViewModel;
import com.example.electionapplication.viewmodels.ElectionRoomsViewModel;
import com.example.electionapplication.viewmodels.ListsViewModel;
import com.google.gson.Gson;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the checked-change listener for both sort toggles, registered in onViewCreated, and as
 * an expandable group expand listener whose callback scrolls the list to the expanded group.
 */
public class SortingFragmentI5tiyere extends Fragment implements RecyclerViewExpandableItemManager
        .OnGroupExpandListener, CompoundButton.OnCheckedChangeListener {


    SortingBinding binding;
    ListsViewModel listsViewModel;
    CandidatesViewModel candidatesViewModel;
    ElectionRoomsViewModel electionRoomsViewModel;
    /**
     * Host activity, cast in onAttach; it is told about the room after each local save, finish or
     * activation so it can refresh its own copy.
     */
    SortingI5tiyereInterface callback;
    /**
     * Created in onViewCreated; update, the sort toggles, search and saving all assume it already
     * exists.
     */
    SortingFragmentAdapter sortingFragmentAdapter;
    ToggleButton sortAlphaToggleButton;
    ToggleButton sortNumericToggleButton;
    /**
     * These menu items stay null until onPrepareOptionsMenu runs, which is why update checks them
     * before changing visibility.
     */
    MenuItem finishSortingItem;
    MenuItem saveItem;
    MenuItem activateSortingItem;
    MenuItem hideCandidates;
    MenuItem showCandidates;
    /**
     * Last ordering chosen by either toggle; each toggle change replaces it.
     */
    String sortingType;
    /**
     * Only an id until onCreateView uses it to load electionRoom.
     */
    long electionRoomId;
    /**
     * The one in-memory room object; its fields are overwritten by update, the dialogs and server
     * responses, then written back through electionRoomsViewModel.
     */
    ElectionRooms electionRoom;

    /**
     * Stays false until the user first picks a menu item; it gates the validation toasts and the
     * success and server-warning toasts in sendData, but not sendData's count-error toasts.
     */
    boolean toastMode = false;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked means descending and unchecked means ascending, and each toggle applies only its
        // own kind, so the most recent toggle decides the order; for example, checking the numeric
        // toggle sets NUMERIC_DESC and re-sorts the candidates by that.
        switch (compoundButton.getId()) {

            case R.id.sort_numeric_toggle_button:
                if (b) {
                    sortingType = CandidatesComparator.SortingType.NUMERIC_DESC;
                } else {
                    sortingType = CandidatesComparator.SortingType.NUMERIC_ASC;
                }
                sortingFragmentAdapter.sortCandidates(sortingType);
                break;
            case R.id.sort_alpha_toggle_button:
                if (b) {
                    sortingType = CandidatesComparator.SortingType.ALPHA_DESC;
                } else {
                    sortingType = CandidatesComparator.SortingType.ALPHA_ASC;
                }
                sortingFragmentAdapter.sortCandidates(sortingType);
                break;

        }

    }


    /**
     * Null until onCreateView has loaded the room.
     */
    public ElectionRooms getElectionRoom() {
        return electionRoom;
    }

    /**
     * Only stores the id; the room itself is loaded in onCreateView, so a call made after the view
     * exists does not change what is shown.
     */
    public void setElectionRoom(long id) {
        this.electionRoomId = id;
    }

    public void setToastMode(boolean toastMode) {
        this.toastMode = toastMode;
    }

    /**
     * Finished mayoral sorting (value 1) hides the finish and save actions and any other value
     * shows them; the null checks cover calls made before the menu has been prepared.
     */
    public void update(ElectionRooms mElectionRoom) {
        if (mElectionRoom.sortingFinishedMayor == 1) {
            if (finishSortingItem != null)
                finishSortingItem.setVisible(false);
            if (saveItem != null)
                saveItem.setVisible(false);
        } else {
            if (finishSortingItem != null)
                finishSortingItem.setVisible(true);
            if (saveItem != null)
                saveItem.setVisible(true);
        }


        // Copies field by field into the existing object instead of replacing it, so the instance
        // already given to the binding and adapter sees the new values; fields not listed here,
        // such as maxElectors, keep their local values.
        electionRoom.setCountVoters(mElectionRoom.countVoters);
        electionRoom.setLastUpdate(mElectionRoom.lastUpdate);
        electionRoom.setWhitePapers(mElectionRoom.whitePapers);
        electionRoom.setWhitePapersMayor(mElectionRoom.whitePapersMayor);
        electionRoom.setCanceledPapers(mElectionRoom.canceledPapers);
        electionRoom.setCanceledPapersMayor(mElectionRoom.canceledPapersMayor);
        electionRoom.setOverallVoters(mElectionRoom.overallVoters);
        electionRoom.setVotingFinished(mElectionRoom.votingFinished);
        electionRoom.setSortingFinished(mElectionRoom.sortingFinished);
        electionRoom.setSortingFinishedMayor(mElectionRoom.sortingFinishedMayor);
        electionRoom.setIsOfficialRecord(mElectionRoom.isOfficialRecord);


        // The adapter is refreshed with the incoming object, not with the local copy just updated.
        sortingFragmentAdapter.refresh(mElectionRoom);
    }

    /**
     * Reloads the lists with candidates for the stored room id from the view model and hands them
     * to the adapter as its new data.
     */
    public void updateListsWithCandidates(List<ListWithCandidates> listsWithCandidates) {
        sortingFragmentAdapter.setDataProvider(listsViewModel.getListWithCandidates(electionRoomId));

    }

    /**
     * Contract the host activity must meet so this screen can push the changed room back to it.
     */
    public interface SortingI5tiyereInterface {

        public void updateElectionRoom(ElectionRooms mElectionRoom);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement the interface.
        callback = (SortingI5tiyereInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view models are scoped to this fragment, and the room is fetched directly by id
        // here, so electionRoomId must already be set; executePendingBindings applies the room to
        // the views immediately rather than on the next frame.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sorting, container, false);
        View view = binding.getRoot();
        electionRoomsViewModel = ViewModelProviders.of(this).get(ElectionRoomsViewModel.class);
        listsViewModel = ViewModelProviders.of(this).get(ListsViewModel.class);
        candidatesViewModel = ViewModelProviders.of(this).get(CandidatesViewModel.class);
        electionRoom = electionRoomsViewModel.getElectionRoomById(electionRoomId);
        binding.setElectionRoom(electionRoom);
        binding.executePendingBindings();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the keyboard closed when the screen opens even though it holds text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding.setIsI5tiyere(true);
        // Each of the three mayoral count fields gets an InputFilterMinMax bounded by 0 and the
        // room's maxElectors.
        binding.overallVotersTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});
        binding.canceledPapersMayorTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});
        binding.whitePapersMayorTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});

        // The general canceled and white rows are hidden and the mayoral ones shown, matching the
        // mayoral fields used by validation and sending.
        binding.canceled.setVisibility(View.GONE);
        binding.white.setVisibility(View.GONE);
        binding.mayorCanceled.setVisibility(View.VISIBLE);
        binding.mayorWhite.setVisibility(View.VISIBLE);
        binding.sortingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sortingRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));


        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();


        // With change animations off, an item whose contents change is redrawn in place instead of
        // cross-fading.
        animator.setSupportsChangeAnimations(false);
        binding.sortingRecyclerView.setItemAnimator(animator);


        // Type "02": the i5tiyere candidates.
        sortingFragmentAdapter = new SortingFragmentAdapter(listsViewModel, candidatesViewModel, "02");
        sortingFragmentAdapter.setElectionRoom(electionRoom);

        binding.sortingRecyclerView.setAdapter(sortingFragmentAdapter);
        sortingFragmentAdapter.setDataProvider(listsViewModel.getListWithCandidates(electionRoomId));
        // Filtering runs on every keystroke; submit returns false so the search view keeps its
        // default submit handling.
        binding.searchCandidates.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                sortingFragmentAdapter.getFilter().filter(newText);
                return true;
            }
        });
        // Both toggles share this fragment as listener, which tells them apart by view id.
        sortAlphaToggleButton = view.findViewById(R.id.sort_alpha_toggle_button);
        sortNumericToggleButton = view.findViewById(R.id.sort_numeric_toggle_button);

        sortNumericToggleButton.setOnCheckedChangeListener(this);
        sortAlphaToggleButton.setOnCheckedChangeListener(this);

        // The finished banner follows the mayoral flag only as loaded here; update does not change
        // it.
        if (electionRoom.getSortingFinishedMayor() == 1) {
            binding.votingFinishedTextView.setVisibility(View.VISIBLE);
        } else {
            binding.votingFinishedTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below would not be invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sorting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, caching the items for later visibility changes; the
        // show, hide and activate items are always hidden on this screen.
        finishSortingItem = menu.findItem(R.id.action_finish_sorting);
        saveItem = menu.findItem(R.id.action_save);
        hideCandidates = menu.findItem(R.id.action_hide_candidates);
        showCandidates = menu.findItem(R.id.action_show_candidates);
        activateSortingItem = menu.findItem(R.id.action_activate_sorting);

        showCandidates.setVisible(false);
        hideCandidates.setVisible(false);
        activateSortingItem.setVisible(false);


        // Only hides when finished; showing them again is left to update and the activation
        // response.
        if (electionRoom.sortingFinishedMayor == 1) {
            finishSortingItem.setVisible(false);
            saveItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int selectedItem = item.getItemId();
        // Switched on before dispatch so validation and sending report to the user from now on.
        setToastMode(true);

        switch (selectedItem) {
            case (R.id.action_show_candidates):
                break;
            case (R.id.action_hide_candidates):
                break;
            case (R.id.action_save):
                // A plain save skips the top-candidate check and only requires the total not to
                // exceed the electors; 0 means no logout after sending.
                if (sortingValidation(false)) {
                    saveData(0);
                }
                break;
            case (R.id.action_finish_sorting):
                // Finishing uses the stricter validation, saves and sends first, then asks for
                // confirmation in finishSorting.
                if (sortingValidation(true)) {
                    saveData(0);
                    finishSorting();
                }
                break;
            case (R.id.action_activate_sorting):
                activateSorting();
                break;

        }
        // The result is always the superclass's, even for items handled here.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Brings the expanded group to the top of the visible area.
        binding.sortingRecyclerView.getLayoutManager().scrollToPosition(groupPosition);
    }

    /**
     * Writes the room and every list with candidates locally, notifies the host, and only then
     * calls sendData; since sendData does its own checks, the local store is updated even when the
     * send is refused. logout is passed through unchanged.
     */
    public void saveData(int logout) {
        List<ListWithCandidates> listsWithCandidates = sortingFragmentAdapter.getDataProvider();
        electionRoomsViewModel.update(electionRoom);
        for (ListWithCandidates listWithCandidates : listsWithCandidates) {
            listsViewModel.updateWithCandidates(listWithCandidates);
        }

        callback.updateElectionRoom(electionRoom);
        sendData(logout);

    }

    /**
     * Guards again against more voters than electors, e.g. 510 voters in a room of 500 electors
     * shows an error toast with the 500 and stops before any dialog.
     */
    public void finishSorting() {
        if (electionRoom.overallVoters > electionRoom.maxElectors) {
            BaseApplication.makeToast(getContext(),getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors) + " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")", BaseApplication.TOAST_ERROR);
            return;
        }
        String[] options = new String[]{getString(R.string.Official_Record)};
        boolean checkedItems[] = new boolean[]{electionRoom.getIsOfficialRecord() == 1};
        // Captured before the dialog so Cancel can restore it, since ticking the box writes the
        // room immediately.
        final int isOfficialRecord = electionRoom.getIsOfficialRecord();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.finish_sorting_confirmation));
        // Not cancelable, so the dialog is closed only through OK or Cancel and one of their
        // handlers runs.
        builder.setCancelable(false);
        builder.setMultiChoiceItems(options, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                electionRoom.setIsOfficialRecord(isChecked ? 1 : 0);
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only the official-record flag is posted; the room's counts were already sent by
                // the preceding saveData.
                String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_FINISH_SORTING_MAYOR, true);

                Map<String, String> params = new HashMap<>();
                params.put("isOfficialRecord", Integer.toString(electionRoom.getIsOfficialRecord()));
                GsonRequest<ServerResponse> electionRoomsGsonRequest =
                        new GsonRequest<>(Request.Method.POST,
                                url,
                                ServerResponse.class, null, params,
                                new Response.Listener<ServerResponse>() {
                                    @Override
                                    public void onResponse(ServerResponse response) {

                                        // On success the room is marked finished (1) locally and
                                        // persisted, the save and finish actions are hidden, and
                                        // the room is pushed to the adapter and host.
                                        if (response.success) {

                                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                                            electionRoom.setSortingFinishedMayor(1);
                                            electionRoomsViewModel.update(electionRoom);
                                            finishSortingItem.setVisible(false);
                                            saveItem.setVisible(false);
                                            sortingFragmentAdapter.setElectionRoom(electionRoom);
                                            callback.updateElectionRoom(electionRoom);
                                        } else {
                                            // A failed response carries an Error as JSON in data;
                                            // its message is shown, and the LOGOUT code also logs
                                            // the user out.
                                            Gson gson = new Gson();
                                            Error error = gson.fromJson(response.data.toString(), Error.class);
                                            if (error != null) {
                                                BaseApplication.makeToast(getContext(), error.message, BaseApplication.TOAST_WARNING);
                                                if (error.code == Error.LOGOUT)
                                                    NetworkHelper.logout(getActivity());
                                            }
                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Transport or HTTP failures go to the shared handler instead of
                                // the success listener.
                                NetworkHelper.handleError(getActivity(), error);


                            }
                        });
                // The request runs asynchronously on the shared queue; the dialog closes before
                // any response arrives.
                VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel puts back the flag the room had before the dialog.
                electionRoom.setIsOfficialRecord(isOfficialRecord);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reverses finishSorting after a confirmation note: on server success it resets the mayoral
     * flag to 0 and shows the save and finish actions again. Cancel does nothing.
     */
    public void activateSorting() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.note));
        builder.setMessage(getString(R.string.this_button_is_only_for_experience_during_the_exercises_and_will_not_be_available_on_election_day));

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                // Posts with an empty parameter map, so the endpoint is the only input.
                String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_ACTIVATE_SORTING_MAYOR, true);

                GsonRequest<ServerResponse> electionRoomsGsonRequest =
                        new GsonRequest<>(Request.Method.POST,
                                url,
                                ServerResponse.class, null, new HashMap<String, String>(),
                                new Response.Listener<ServerResponse>() {
                                    @Override
                                    public void onResponse(ServerResponse response) {

                                        if (response.success) {

                                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                                            // Mirrors the finish handler with the opposite flag
                                            // and visibility.
                                            electionRoom.setSortingFinishedMayor(0);
                                            electionRoomsViewModel.update(electionRoom);
                                            finishSortingItem.setVisible(true);
                                            saveItem.setVisible(true);
                                            sortingFragmentAdapter.setElectionRoom(electionRoom);
                                            callback.updateElectionRoom(electionRoom);
                                        } else {
                                            Gson gson = new Gson();
                                            Error error = gson.fromJson(response.data.toString(), Error.class);
                                            if (error != null) {
                                                BaseApplication.makeToast(getContext(), error.message, BaseApplication.TOAST_WARNING);
                                                if (error.code == Error.LOGOUT)
                                                    NetworkHelper.logout(getActivity());
                                            }
                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                NetworkHelper.handleError(getActivity(), error);


                            }
                        });
                VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Checks the counts before posting: maxVoters is the overall voters minus mayoral canceled and
     * white papers, and any candidate above it is named. For example, 300 voters, 10 canceled and
     * 20 white give 270, so a candidate with 275 votes blocks the send.
     */
    public void sendData(final int logout) {
        ArrayList<String> candidates = new ArrayList<>();
        Boolean whitePapersError = false;
        Boolean canceledPapersError = false;
        Boolean sumCanceledWhiteError = false;
        int maxVoters = 0;


        String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_UPDATE_RESULTS, true);


        List<ListWithCandidates> listWithCandidates = sortingFragmentAdapter.getDataProvider();
        // A negative result here makes every candidate exceed it, which only happens when the
        // paper checks below also fail.
        maxVoters = electionRoom.overallVoters - electionRoom.canceledPapersMayor - electionRoom.whitePapersMayor;

        for (Candidates c : sortingFragmentAdapter.getCandidates()) {
            if (c.countVotes > maxVoters) {
                candidates.add(c.name);

            }
        }

        // Each paper count, and their sum, must not exceed the overall voters.
        if (electionRoom.canceledPapersMayor > electionRoom.overallVoters) {
            canceledPapersError = true;
        }
        if (electionRoom.whitePapersMayor > electionRoom.overallVoters) {
            whitePapersError = true;
        }
        if (electionRoom.canceledPapersMayor + electionRoom.whitePapersMayor > electionRoom.overallVoters) {
            sumCanceledWhiteError = true;
        }


        // The request is built only when no candidate and no paper check fails; the room and lists
        // are sent as their toString output, with totalVotes fixed at 0.
        if (candidates.size() == 0 && !canceledPapersError && !whitePapersError && !sumCanceledWhiteError) {

            Map<String, String> params = new HashMap<>();
            params.put("electionRoom", electionRoom.toString());
            params.put("listsWithCandidates", listWithCandidates.toString());
            params.put("totalVotes", Integer.toString(0));
            params.put("logout", Integer.toString(logout));
            GsonRequest<ServerResponse> electionRoomsGsonRequest =
                    new GsonRequest<>(Request.Method.POST,
                            url,
                            ServerResponse.class, null, params,
                            new Response.Listener<ServerResponse>() {
                                @Override
                                public void onResponse(ServerResponse response) {

                                    if (response.success) {

                                        // With logout set to 1, the user is logged out after the
                                        // server accepts; otherwise a positive lastUpdate from the
                                        // server is stored locally and passed to the host.
                                        if (toastMode)
                                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);

                                        if (logout==1)
                                            NetworkHelper.logout(getActivity());
                                        else if (response.lastUpdate > 0) {
                                            electionRoom.setLastUpdate(response.lastUpdate);
                                            electionRoomsViewModel.update(electionRoom);
                                            callback.updateElectionRoom(electionRoom);

                                        }
                                    } else {
                                        // Server-side refusals are parsed as an Error; its message
                                        // appears only in toast mode, but the LOGOUT code logs out
                                        // regardless.
                                        Gson gson = new Gson();
                                        Error error = gson.fromJson(response.data.toString(), Error.class);
                                        if (error != null) {
                                            if (toastMode)
                                                BaseApplication.makeToast(getContext(), error.message, BaseApplication.TOAST_WARNING);
                                            if (error.code == Error.LOGOUT)
                                                NetworkHelper.logout(getActivity());
                                        }
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            NetworkHelper.handleError(getActivity(), error);
                        }
                    });
            VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);

        } else {
            // These count-error toasts are not gated by toastMode, and more than one can show at
            // once.
            if (canceledPapersError)
                BaseApplication.makeToast(getContext(), getString(R.string.canceled_papers_more_than_overall), BaseApplication.TOAST_ERROR);
            if (whitePapersError)
                BaseApplication.makeToast(getContext(), getString(R.string.white_papers_more_than_overall), BaseApplication.TOAST_ERROR);
            if (sumCanceledWhiteError)
                BaseApplication.makeToast(getContext(), getString(R.string.sum_canceled_white_papers_more_than_overall), BaseApplication.TOAST_ERROR);
            // The candidate list is reported only when the paper checks pass; for example, 400
            // canceled with 300 voters makes maxVoters negative and flags every candidate, but
            // only the paper errors are shown.
            if(candidates.size()>0 && !canceledPapersError && !whitePapersError && !sumCanceledWhiteError)
            {
                BaseApplication.makeToast(getContext(), getString(R.string.fix_errors) + " للمرشحين :" + candidates.toString(), BaseApplication.TOAST_ERROR);

            }
        }


    }

    /**
     * Takes the highest candidate vote count, or 0 when there are no candidates. Finishing also
     * requires that count plus white and canceled papers not exceed the overall voters, e.g. 200 +
     * 30 + 80 = 310 > 300 fails on finish but passes on save. Voters above electors fail in both
     * cases.
     */
    public boolean sortingValidation(boolean isfinishedSorting) {
        List<String> errorMessages = new ArrayList<>();
        int whitePapers = electionRoom.whitePapersMayor;
        int canceledPapers = electionRoom.canceledPapersMayor;
        int overallVoters = electionRoom.overallVoters;
        int maxElectors = electionRoom.maxElectors;

        int maxCandidateVotes = 0;
        for (Candidates item : sortingFragmentAdapter.getCandidates()) {
            if (item.countVotes > maxCandidateVotes) {
                maxCandidateVotes = item.countVotes;

            }
        }


        if (isfinishedSorting && (maxCandidateVotes + whitePapers + canceledPapers > overallVoters)) {
            errorMessages.add(0, "أكثر المرشحين أصواتا مع الأوراق البيضاء و الأوراق الملغاة يجب أن لا يتجاوز عدد المقترعين في هذا القلم");
        }
        // Both messages are inserted at index 0, so when both apply the electors message is shown
        // first.
        if (overallVoters > maxElectors) {
            errorMessages.add(0, "عدد المقترعون الإجمالي يجب أن لا يتخطى عدد الناخبين في القلم");
        }

        // Any message fails validation even when toast mode is off and nothing is shown.
        if (errorMessages.size() > 0) {


            for (String errorMessage : errorMessages) {
                if (toastMode)
                    BaseApplication.makeToast(getContext(), errorMessage, BaseApplication.TOAST_ERROR);

            }
            return false;
        }

        return true;
    }


}
