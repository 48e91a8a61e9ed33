/*
 * Shows and edits the vote tallies of one election room, then stores them locally and posts them
 * to the server. The host sets the room id with setElectionRoom before the view is built, because
 * onCreateView loads the room from ElectionRoomsViewModel by that id. That one room object is then
 * shared by the data binding, the expandable adapter, the menu actions and the network callbacks.
 * Each of those writes changes into it and later reports it to the host activity through
 * SortingInterface. The finish and reactivate actions open confirmation dialogs. On success they
 * flip sortingFinished and show or hide the save and finish menu items to match.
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

import androidx.annotation.Nullable;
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
 * Handles group-expand events from the expandable list and checked changes from the two sort
 * toggles. The toggles are registered in onViewCreated.
 */
public class SortingFragment extends Fragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The host activity, cast in onAttach. It is told about the room after every local save and
     * after each successful finish or reactivation.
     */
    SortingInterface callback;
    SortingFragmentAdapter sortingFragmentAdapter;
    SortingBinding binding;
    ListsViewModel listsViewModel;
    ElectionRoomsViewModel electionRoomsViewModel;
    CandidatesViewModel candidatesViewModel;
    /**
     * Stored by setElectionRoom and read in onCreateView and updateListsWithCandidates, so it must
     * be set before the view is created.
     */
    long electionRoomId;
    /**
     * The single room instance that the binding, the adapter and every save step refer to;
     * update() copies new values into it rather than replacing it.
     */
    ElectionRooms electionRoom;
    ToggleButton sortAlphaToggleButton, sortNumericToggleButton;
    /**
     * Holds the last CandidatesComparator.SortingType constant chosen by a toggle.
     */
    String sortingType;
    /**
     * Null until onPrepareOptionsMenu first runs; update() checks finishSortingItem and saveItem
     * for null because it can be called before the menu is prepared.
     */
    MenuItem finishSortingItem, saveItem, hideCandidates, showCandidates, activateSortingItem;
    /**
     * Starts false, so validation messages and server replies stay silent; any menu action sets it
     * true and nothing in this class sets it back.
     */
    boolean toastMode = false;

    /**
     * Returns null until onCreateView has loaded the room.
     */
    public ElectionRooms getElectionRoom() {

        return electionRoom;

    }

    /**
     * Stores only the id; the ElectionRooms object itself is fetched later in onCreateView.
     */
    public void setElectionRoom(long electionRoomId) {

        this.electionRoomId = electionRoomId;

    }

    /**
     * Controls whether sortingValidation and the server replies in sendData show toasts.
     */
    public void setToastMode(boolean toastMode) {
        this.toastMode = toastMode;
    }

    /**
     * Syncs the shared room with a fresher copy. When sortingFinished is 1, save and finish are
     * hidden; for any other value they are shown. Fields not listed below, such as maxElectors,
     * keep their old values.
     */
    public void update(ElectionRooms mElectionRoom) {
        if (mElectionRoom.sortingFinished == 1) {
            if (finishSortingItem != null) {
                finishSortingItem.setVisible(false);
            }
            if (saveItem != null) {
                saveItem.setVisible(false);
            }
        } else {
            if (finishSortingItem != null) {
                finishSortingItem.setVisible(true);
            }
            if (saveItem != null) {
                saveItem.setVisible(true);
            }
        }

        // Copies field by field so that the binding and adapter, which hold this same instance,
        // see the new values without being rebound.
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
        sortingFragmentAdapter.refresh(mElectionRoom);
    }

    /**
     * Ignores the passed list and reloads the provider from listsViewModel using the stored
     * electionRoomId.
     */
    public void updateListsWithCandidates(List<ListWithCandidates> listWithCandidates) {
        sortingFragmentAdapter.setDataProvider(listsViewModel.getListWithCandidates(electionRoomId));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SortingInterface.
        callback = (SortingInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sorting, container, false);
        View view = binding.getRoot();
        electionRoomsViewModel = ViewModelProviders.of(this).get(ElectionRoomsViewModel.class);
        listsViewModel = ViewModelProviders.of(this).get(ListsViewModel.class);
        candidatesViewModel = ViewModelProviders.of(this).get(CandidatesViewModel.class);
        // Loads the room by the id set earlier; all later steps assume this object exists.
        electionRoom = electionRoomsViewModel.getElectionRoomById(electionRoomId);
        binding.setElectionRoom(electionRoom);
        // Applies the binding at once so the fields show the room's values before onViewCreated
        // runs.
        binding.executePendingBindings();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        binding.setIsI5tiyere(false);
        // Each count field gets an InputFilterMinMax built from 0 and this room's maxElectors.
        binding.overallVotersTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});
        binding.canceledPapersTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});
        binding.whitePapersTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});
        // Shows the general canceled and white paper fields and hides the mayor ones.
        binding.canceled.setVisibility(View.VISIBLE);
        binding.white.setVisibility(View.VISIBLE);
        binding.mayorCanceled.setVisibility(View.GONE);
        binding.mayorWhite.setVisibility(View.GONE);
        binding.sortingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sortingRecyclerView.addItemDecoration(
                new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_h), true));
        // Turning off change animations lets a rebound row update in place instead of
        // cross-fading.
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        binding.sortingRecyclerView.setItemAnimator(animator);
        // The adapter gets the room before its data, and its data only after it is attached to the
        // RecyclerView.
        sortingFragmentAdapter = new SortingFragmentAdapter(listsViewModel, candidatesViewModel, "01");
        sortingFragmentAdapter.setElectionRoom(electionRoom);


        binding.sortingRecyclerView.setAdapter(sortingFragmentAdapter);
        sortingFragmentAdapter.setDataProvider(listsViewModel.getListWithCandidates(electionRoomId));
        // Each change to the query text filters the adapter. Returning false on submit leaves
        // submit handling to the SearchView.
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
        // Both toggles share one listener, onCheckedChanged, which tells them apart by view id.
        sortAlphaToggleButton = view.findViewById(R.id.sort_alpha_toggle_button);
        sortNumericToggleButton = view.findViewById(R.id.sort_numeric_toggle_button);
        sortNumericToggleButton.setOnCheckedChangeListener(this);
        sortAlphaToggleButton.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed for the fragment's own menu callbacks below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sorting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs each time the menu is about to be shown and caches the items for later visibility
     * changes. Show-candidates, hide-candidates and activate-sorting are hidden every time. Save
     * and finish are hidden only when sortingFinished is 1; otherwise they keep their current
     * visibility.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        finishSortingItem = menu.findItem(R.id.action_finish_sorting);
        saveItem = menu.findItem(R.id.action_save);
        hideCandidates = menu.findItem(R.id.action_hide_candidates);
        showCandidates = menu.findItem(R.id.action_show_candidates);
        activateSortingItem = menu.findItem(R.id.action_activate_sorting);
        showCandidates.setVisible(false);
        hideCandidates.setVisible(false);

        activateSortingItem.setVisible(false);
        if (electionRoom.sortingFinished == 1) {
            finishSortingItem.setVisible(false);
            saveItem.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedItem = item.getItemId();
        // Set first so that the validation errors and server messages caused by this user action
        // are shown.
        setToastMode(true);
        if (selectedItem == R.id.action_save) {
            // Save uses the lighter validation without the candidate-sum check.
            if (sortingValidation(false)) {
                saveData(0);

            }
        } else if (selectedItem == R.id.action_finish_sorting) {
            if (sortingValidation(true)) {
                // The save request is queued before the finish dialog opens; the finish request
                // goes out only when the dialog's OK is pressed.
                saveData(0);
                finishSorting();
            }
        } else if (selectedItem == R.id.action_activate_sorting) {
            activateSorting();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {

        // Scrolls the layout manager to the expanded group's position.
        binding.sortingRecyclerView.getLayoutManager().scrollToPosition(groupPosition);

    }

    /**
     * Writes the room and then each list with its candidates through the view models, tells the
     * host, and finally sends everything to the server. A logout value of 1 makes a successful
     * upload log the user out.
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

    public interface SortingInterface {
        void updateElectionRoom(ElectionRooms electionRoom);
    }


    /**
     * Asks for confirmation with a single official-record checkbox, initially checked when the
     * room's flag is 1. The dialog is not cancelable, so it closes only through OK, which submits
     * the current flag, or Cancel, which restores the snapshot taken in isOfficialRecord. On
     * success sortingFinished becomes 1, the room is stored and reported, and save and finish are
     * hidden.
     */
    public void finishSorting() {
        String[] options = {getString(R.string.Official_Record)};
        boolean[] checkedItems = {electionRoom.getIsOfficialRecord() == 1};
        final int isOfficialRecord = electionRoom.getIsOfficialRecord();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(getString(R.string.finish_sorting_confirmation));

        builder.setCancelable(false);
        builder.setMultiChoiceItems(options, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Mirror the official record checkbox into the election room
                electionRoom.setIsOfficialRecord(isChecked ? 1 : 0);
            }
        });

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_FINISH_SORTING, true);
                Map<String, String> params = new HashMap<String, String>();

                // This is the only parameter sent; the counts themselves go through sendData.
                params.put("isOfficialRecord", Integer.toString(electionRoom.getIsOfficialRecord()));
                GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST, url,
                        ServerResponse.class, null, params, new Response.Listener<ServerResponse>() {

                    @Override
                    public void onResponse(ServerResponse response) {
                        // The toasts here do not depend on toastMode.
                        if (response.success) {
                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                            electionRoom.setSortingFinished(1);
                            electionRoomsViewModel.update(electionRoom);
                            finishSortingItem.setVisible(false);
                            saveItem.setVisible(false);
                            sortingFragmentAdapter.setElectionRoom(electionRoom);
                            callback.updateElectionRoom(electionRoom);

                        } else {

                            Gson gson = new Gson();
                            // On failure the data payload is read as an Error. When it parses to
                            // null, nothing is shown.
                            Error error = gson.fromJson(response.data.toString(), Error.class);
                            if (error != null) {
                                BaseApplication.makeToast(getContext(), error.message, BaseApplication.TOAST_WARNING);
                                // A LOGOUT error code ends the session through
                                // NetworkHelper.logout.
                                if (error.code == Error.LOGOUT) {
                                    NetworkHelper.logout(getActivity());

                                }
                            }
                        }

                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // Transport-level failures, with no ServerResponse, are handled by
                                // NetworkHelper.handleError.
                                NetworkHelper.handleError(getActivity(), error);
                            }
                        });

                VolleySingleton.getInstance(getContext()).
                        addToRequestQueue(electionRoomsGsonRequest);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel puts back the flag the room had before the dialog.
                electionRoom.setIsOfficialRecord(isOfficialRecord);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * The reverse of finishSorting: after a note dialog, OK posts an empty parameter map. On
     * success sortingFinished becomes 0 and save and finish become visible again.
     * onPrepareOptionsMenu always hides the menu item that calls this.
     */
    public void activateSorting() {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.note));
        builder.setMessage(getString(R.string.this_button_is_only_for_experience_during_the_exercises_and_will_not_be_available_on_election_day));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_ACTIVATE_SORTING, true);
                GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST, url,
                        ServerResponse.class, null, new HashMap<String, String>(), new Response.Listener<ServerResponse>() {

                    @Override
                    public void onResponse(ServerResponse response) {
                        if (response.success) {
                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                            // Stored locally and passed to the adapter and host so that all three
                            // see the room as editable again.
                            electionRoom.setSortingFinished(0);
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
                                if (error.code == Error.LOGOUT) {
                                    NetworkHelper.logout(getActivity());

                                }
                            }
                        }

                    }
                },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                NetworkHelper.handleError(getActivity(), error);
                            }
                        });

                VolleySingleton.getInstance(getContext()).
                        addToRequestQueue(electionRoomsGsonRequest);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            // Cancel changes nothing.
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Checks the counts locally and posts only when every check passes. A candidate is flagged
     * when their votes exceed overallVoters minus canceled minus white papers. For example, with
     * 300 voters, 10 canceled and 20 white the limit is 270, so a candidate with 275 votes is
     * listed by name.
     */
    public void sendData(final int logout) {
        ArrayList<String> candidates = new ArrayList<>();
        Boolean whitePapersError = false;
        Boolean canceledPapersError = false;
        Boolean sumCanceledWhiteError = false;

        String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_UPDATE_RESULTS, true);
        List<ListWithCandidates> listWithCandidates = sortingFragmentAdapter.getDataProvider();
        int maxVoters = electionRoom.overallVoters - electionRoom.canceledPapers - electionRoom.whitePapers;
        for (Candidates c : sortingFragmentAdapter.getCandidates()) {
            if (c.countVotes > maxVoters) {
                candidates.add(c.name);
            }
        }
        // Each paper count is compared with overallVoters on its own, and their sum is compared
        // too.
        if (electionRoom.canceledPapers > electionRoom.overallVoters) {
            canceledPapersError = true;
        }
        if (electionRoom.whitePapers > electionRoom.overallVoters) {
            whitePapersError = true;
        }
        if ((electionRoom.canceledPapers + electionRoom.whitePapers) > electionRoom.overallVoters) {
            sumCanceledWhiteError = true;
        }

        if (candidates.size() == 0 && !canceledPapersError && !whitePapersError && !sumCanceledWhiteError) {
            Map<String, String> params = new HashMap<String, String>();
            // The room and the lists are sent as their toString forms; totalVotes is always sent
            // as "0".
            params.put("electionRoom", electionRoom.toString());
            params.put("listsWithCandidates", listWithCandidates.toString());
            params.put("totalVotes", Integer.toString(0));
            params.put("logout", Integer.toString(logout));


            GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST, url,
                    ServerResponse.class, null, params, new Response.Listener<ServerResponse>() {

                @Override
                public void onResponse(ServerResponse response) {
                    if (response.success) {
                        // The success toast appears only for user actions, because toastMode
                        // starts false.
                        if (toastMode) {
                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                        }
                        // With logout 1, a successful upload ends the session and skips the
                        // lastUpdate handling.
                        if (logout == 1) {
                            NetworkHelper.logout(getActivity());

                        } else {
                            // A lastUpdate of 0 or less leaves the room untouched; a positive one
                            // is stored and reported to the host.
                            if (response.lastUpdate > 0) {
                                electionRoom.setLastUpdate(response.lastUpdate);
                                electionRoomsViewModel.update(electionRoom);
                                callback.updateElectionRoom(electionRoom);

                            }

                        }

                    } else {

                        Gson gson = new Gson();
                        Error error = gson.fromJson(response.data.toString(), Error.class);
                        if (error != null) {
                            // Error messages are gated by toastMode, but a LOGOUT code logs out
                            // either way.
                            if (toastMode) {
                                BaseApplication.makeToast(getContext(), error.message, BaseApplication.TOAST_WARNING);
                            }
                            if (error.code == Error.LOGOUT) {
                                NetworkHelper.logout(getActivity());
                            }
                        }
                    }

                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            NetworkHelper.handleError(getActivity(), error);
                        }
                    });

            VolleySingleton.getInstance(getContext()).
                    addToRequestQueue(electionRoomsGsonRequest);
        } else {
            // These local error toasts ignore toastMode, and each paper error gets its own
            // message.
            if (canceledPapersError) {
                BaseApplication.makeToast(getContext(), getString(R.string.canceled_papers_more_than_overall), BaseApplication.TOAST_ERROR);

            }
            if (whitePapersError) {
                BaseApplication.makeToast(getContext(), getString(R.string.white_papers_more_than_overall), BaseApplication.TOAST_ERROR);

            }
            if (sumCanceledWhiteError) {
                BaseApplication.makeToast(getContext(), getString(R.string.sum_canceled_white_papers_more_than_overall), BaseApplication.TOAST_ERROR);

            }
            // The candidate list is reported only when no paper error was found, so it is never
            // shown together with the paper messages.
            if (candidates.size() > 0 && !canceledPapersError && !whitePapersError && !sumCanceledWhiteError) {
                // Joins the fix_errors text, a fixed label and the list's toString, which looks
                // like "[A, B]".
                BaseApplication.makeToast(getContext(), getString(R.string.fix_errors) + " للمرشحين :" + candidates.toString(), BaseApplication.TOAST_ERROR);

            }


        }
    }

    /**
     * Checked means descending and unchecked means ascending; the numeric toggle picks a
     * vote-count order and the alpha toggle a name order. Whichever toggle changed last sets the
     * order the adapter sorts by.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.sort_numeric_toggle_button:
                if (isChecked) {
                    sortingType = CandidatesComparator.SortingType.NUMERIC_DESC;
                } else {
                    sortingType = CandidatesComparator.SortingType.NUMERIC_ASC;
                }
                sortingFragmentAdapter.sortCandidates(sortingType);
                break;

            case R.id.sort_alpha_toggle_button:
                if (isChecked) {
                    sortingType = CandidatesComparator.SortingType.ALPHA_DESC;
                } else {
                    sortingType = CandidatesComparator.SortingType.ALPHA_ASC;
                }
                sortingFragmentAdapter.sortCandidates(sortingType);
                break;
        }

    }

    /**
     * Finds the highest candidate vote count, or 0 when there are no candidates. When finishing,
     * that count plus white and canceled papers must not exceed overallVoters: with 300 voters, 20
     * white, 10 canceled and a top count of 275, the total of 305 fails. overallVoters above
     * maxElectors fails in every mode.
     */
    public boolean sortingValidation(boolean isfinishedSorting) {

        int whitePapers = electionRoom.whitePapers;
        int canceledPapers = electionRoom.canceledPapers;
        int overallVoters = electionRoom.overallVoters;
        int maxElectors = electionRoom.maxElectors;
        int maxCandidateVotes = 0;
        List<String> errorMessages = new ArrayList<>();
        for (Candidates item : sortingFragmentAdapter.getCandidates()) {
            if (item.countVotes > maxCandidateVotes) {
                maxCandidateVotes = item.countVotes;
            }
        }
        if (isfinishedSorting && (maxCandidateVotes + whitePapers + canceledPapers) > overallVoters) {
            // Messages are inserted at index 0, so the maxElectors message, added after this one,
            // is shown first.
            errorMessages.add(0, "أكثر المرشحين أصواتا مع الأوراق البيضاء و الأوراق الملغاة يجب أن لا يتجاوز عدد المقترعين في هذا القلم");
        }
        if (overallVoters > maxElectors) {
            errorMessages.add(0, "عدد المقترعون الإجمالي يجب أن لا يتخطى عدد الناخبين في القلم");

        }
        if (errorMessages.size() == 0) {
            return true;
        } else {
            // Returns false even when toastMode is off and no message is shown.
            for (String errorMessage : errorMessages) {
                if (toastMode) {
                    BaseApplication.makeToast(getContext(), errorMessage, BaseApplication.TOAST_ERROR);
                }
            }
            return false;
        }
    }


}
