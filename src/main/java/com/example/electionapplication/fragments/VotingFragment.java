/*
 * Shows one election room's voter lists, records or removes voter numbers, uploads unsynced voters
 * to a server, and finishes or reactivates voting. onCreateView loads the room from the id given
 * to setElectionRoom. It then wires two LiveData observers, one for the sent list and one for the
 * not-sent list. The not-sent observer calls sendData whenever its list is non-empty. Both
 * observers write the combined count into the shared electionRoom object and persist it, and the
 * menu actions, network callbacks and host activity all read and change that same object. The host
 * must implement VotingInterface, and each list's sort choice is kept in the activity's private
 * preferences.
 */
package com.example.electionapplication.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.BaseApplication;
import com.example.electionapplication.R;
import com.example.electionapplication.adapters.VotersRecyclerViewAdapter;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Voters;
import com.example.electionapplication.database.pojo.Error;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.databinding.VotingBinding;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.InputFilterMinMax;
import com.example.electionapplication.utilities.Utility;
import com.example.electionapplication.utilities.VotersComparator;
import com.example.electionapplication.viewmodels.ElectionRoomsViewModel;
import com.example.electionapplication.viewmodels.VotersViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click, checked-change and focus listener, so onClick and
 * onCheckedChanged each serve several views and tell them apart by comparing the source view or
 * its id.
 */
public class VotingFragment extends Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {
    public static final String TAG = VotingFragment.class.getName();
    /**
     * Preference keys for the sort type of each list. onCreateView reads them with TIME_ASC as the
     * default, and onCheckedChanged writes them.
     */
    public static final String SORTING_TYPE_SENT_VOTERS = "sorting_type_sent_voters";
    public static final String SORTING_TYPE_NOT_SENT_VOTERS = "sorting_type_not_sent_voters";
    VotingBinding binding;
    RecyclerView sentVotersRecyclerView;
    RecyclerView notSentVotersRecyclerView;
    /**
     * Host activity, cast in onAttach. Room changes are pushed to it, and it is told whether
     * sorting mode is disabled.
     */
    VotingInterface callback;


    /**
     * Loaded in onCreateView from electionRoomId. setElectionRoom must therefore run before the
     * view is created, or the default id 0 is looked up. This one instance is shared by the
     * binding, the observers and every network callback.
     */
    ElectionRooms electionRoom;
    long electionRoomId;

    ElectionRoomsViewModel electionRoomsViewModel;
    VotersViewModel votersViewModel;

    /**
     * Returns null until onCreateView has loaded the room.
     */
    public ElectionRooms getElectionRoom() {
        return this.electionRoom;
    }

    /**
     * Only the id is stored here. The room object itself is fetched later in onCreateView.
     */
    public void setElectionRoom(long electionRoomId) {
        this.electionRoomId = electionRoomId;
    }

    /**
     * Copies the incoming state field by field onto the existing electionRoom instead of replacing
     * it, so the binding and every callback that holds electionRoom see the new values. The id and
     * maxElectors are not copied. If votingFinished is 1, finish and save are hidden and the host
     * gets disableSortingMode(false); any other value shows them and passes true. The menu items
     * are null until onPrepareOptionsMenu has run, which is why each one is checked. electionRoom
     * must already be loaded, so this can only follow onCreateView.
     */
    public void update(ElectionRooms mElectionRoom) {


        if (mElectionRoom.votingFinished == 1) {
            if (finishVotingItem != null) {
                finishVotingItem.setVisible(false);
            }
            if (saveItem != null) {
                saveItem.setVisible(false);
            }
            callback.disableSortingMode(false);
        } else {
            if (finishVotingItem != null) {
                finishVotingItem.setVisible(true);
            }
            if (saveItem != null) {
                saveItem.setVisible(true);
            }
            callback.disableSortingMode(true);
        }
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
    }

    /**
     * The not-sent adapter holds voters the server has not yet confirmed, and sendData builds its
     * request from that adapter's list.
     */
    VotersRecyclerViewAdapter sentVotersAdapter;
    VotersRecyclerViewAdapter notSentVotersAdapter;

    /**
     * Gives the host the pending (not-sent) list.
     */
    public VotersRecyclerViewAdapter getNotSentVotersAdapter() {
        return notSentVotersAdapter;
    }

    View rootView;
    LinearLayout parentOfCardViews;
    MaterialCardView sentCardView;
    MaterialCardView notSentCardView;

    RelativeLayout mainRelativeLayout;
    ToggleButton sortTimeToggleButton1;
    ToggleButton sortNumericToggleButton1;
    ToggleButton sortTimeToggleButton2;
    ToggleButton sortNumericToggleButton2;
    ToggleButton collapseExpandToggleButton1;
    ToggleButton collapseExpandToggleButton2;

    TextView countSentVotersTextView;
    TextView countNotSentVotersTextView;
    TextView totalVotersTextView;
    /**
     * Static, so they are shared by every instance. Each observer sets its own count and then adds
     * both, so the total is right whichever list changes first. For example, 3 sent plus 2 not
     * sent gives a countVoters of 5.
     */
    static int countSentVoters;
    static int countNotSentVoters;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Current sort type of each list. It is passed to setVoters on every list emission, so new
     * data keeps the order the user chose.
     */
    String sortingTypeSent;
    String sortingTypeNotSent;
    EditText voterEditText;
    Button upVoteButton;
    Button downVoteButton;
    /**
     * Set to true on the first focus of the voter field; nothing in this class resets it.
     */
    Boolean voterEdittextClicked = false;
    int numberIterations = 0;
    TextInputEditText overallVotersTextInput;
    EditText overAllEdittext;

    /**
     * Captured in onPrepareOptionsMenu and null until then. finishVoting and activateVoting use
     * them without a null check.
     */
    MenuItem finishVotingItem;
    MenuItem activateVotingItem;
    MenuItem saveItem;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement VotingInterface.
        callback = (VotingInterface) context;
    }

    /**
     * updateElectionRoom receives the room after a save, finish or activate. disableSortingMode
     * gets true while voting is open and false once it is finished.
     */
    public interface VotingInterface {

        void updateElectionRoom(ElectionRooms electionRoom);

        void disableSortingMode(boolean disabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated through data binding so the layout can bind to the room set just below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voting, container, false);
        View view = binding.getRoot();

        // Both ViewModels are scoped to this fragment.
        electionRoomsViewModel =
                ViewModelProviders.of(this).get(ElectionRoomsViewModel.class);
        votersViewModel =
                ViewModelProviders.of(this).get(VotersViewModel.class);

        // The lookup returns the room directly. Everything below uses it (maxElectors for the
        // input bounds, id for the observers), so it must not be null.
        electionRoom = electionRoomsViewModel.getElectionRoomById(electionRoomId);
        binding.setElectionRoom(electionRoom);

        // The overall-voters field is filtered with bounds 0 and maxElectors, while the voter
        // number field further down uses 1 and maxElectors.
        binding.overallVotersTextInputEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, electionRoom.maxElectors)});

        // Each recycler view is found before its setup method runs, because the observers
        // registered there resize and fill it.
        sentVotersRecyclerView = view.findViewById(R.id.sent_recycler_view);
        setupSentVotersRecyclerView();
        notSentVotersRecyclerView = view.findViewById(R.id.not_sent_recycler_view);
        setupNotSentVotersRecyclerView();

        collapseExpandToggleButton1 = view.findViewById(R.id.collapse_expand_toggle_button1);
        collapseExpandToggleButton2 = view.findViewById(R.id.collapse_expand_toggle_button2);
        sortTimeToggleButton1 = view.findViewById(R.id.sort_time_toggle_button1);
        sortNumericToggleButton1 = view.findViewById(R.id.sort_numeric_toggle_button1);
        sortTimeToggleButton2 = view.findViewById(R.id.sort_time_toggle_button2);
        sortNumericToggleButton2 = view.findViewById(R.id.sort_numeric_toggle_button2);

        // All six toggles share onCheckedChanged, which branches on the view id.
        sortNumericToggleButton1.setOnCheckedChangeListener(this);
        sortTimeToggleButton1.setOnCheckedChangeListener(this);
        sortNumericToggleButton2.setOnCheckedChangeListener(this);
        sortTimeToggleButton2.setOnCheckedChangeListener(this);
        collapseExpandToggleButton1.setOnCheckedChangeListener(this);
        collapseExpandToggleButton2.setOnCheckedChangeListener(this);

        countSentVotersTextView = view.findViewById(R.id.count_sent_voters_text_view);

        countNotSentVotersTextView = view.findViewById(R.id.count_not_sent_voters_text_view);

        totalVotersTextView = view.findViewById(R.id.total_voters_text_view);

        parentOfCardViews = view.findViewById(R.id.linear_layout_id);
        // Animates size changes of the cards when a list is collapsed or resized. The layout must
        // declare a LayoutTransition, or getLayoutTransition returns null here.
        parentOfCardViews.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        mainRelativeLayout = view.findViewById(R.id.main_relative_layout);

        overAllEdittext = view.findViewById(R.id.overall_voters_text_input_edit_text);


        // Activity-private preferences. The editor is kept so onCheckedChanged can write and
        // commit after each toggle.
        preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        editor = preferences.edit();
        sortingTypeSent = preferences.getString(SORTING_TYPE_SENT_VOTERS, VotersComparator.SortingType.TIME_ASC);
        sortingTypeNotSent = preferences.getString(SORTING_TYPE_NOT_SENT_VOTERS, VotersComparator.SortingType.TIME_ASC);

        voterEditText = view.findViewById(R.id.voter_text_view);
        // A lower bound of 1 in this filter's construction, unlike the 0 used for the total field.
        voterEditText.setFilters(new InputFilter[]{new InputFilterMinMax(1, electionRoom.maxElectors)});

        voterEditText.setOnFocusChangeListener(this);

        upVoteButton = view.findViewById(R.id.up_vote_button);
        upVoteButton.setOnClickListener(this);
        downVoteButton = view.findViewById(R.id.down_vote_button);
        downVoteButton.setOnClickListener(this);

        // Pushes the bound room values into the views now rather than on the next frame.
        binding.executePendingBindings();


        return view;
    }

    /**
     * Each emission first sets the recycler height from the list size through
     * calculateRecycleViewHeight. It then hands the list to the adapter with the current sort
     * type, refreshes the sent count and total, and persists the room with the new countVoters.
     * The observer is bound to the view lifecycle, so it stops when the view is destroyed.
     */
    private void setupSentVotersRecyclerView() {
        sentVotersAdapter = new VotersRecyclerViewAdapter(getContext());


        votersViewModel.getSentVoters(electionRoom.id).observe(getViewLifecycleOwner(), new Observer<List<Voters>>() {
            @Override
            public void onChanged(@Nullable List<Voters> voters) {
                ViewGroup.LayoutParams params = sentVotersRecyclerView.getLayoutParams();

                params.height = Utility.calculateRecycleViewHeight(getContext(), voters.size(), 135, 45);
                sentVotersRecyclerView.setLayoutParams(params);

                sentVotersAdapter.setVoters(voters, sortingTypeSent);

                if (voters != null) {
                    countSentVoters = voters.size();
                } else {
                    countSentVoters = 0;
                }

                countSentVotersTextView.setText(String.valueOf(countSentVoters));

                int totalVoters = countSentVoters + countNotSentVoters;
                totalVotersTextView.setText(String.valueOf(totalVoters));
                // The total is written onto the shared room and persisted on every emission, so
                // countVoters always follows the two lists.
                electionRoom.setCountVoters(totalVoters);
                electionRoomsViewModel.update(electionRoom);
            }
        });

        sentVotersRecyclerView.setAdapter(sentVotersAdapter);
        // Column count comes from calculateNoOfColumns. Fixed size is off because the recycler's
        // height is changed on every emission.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), Utility.calculateNoOfColumns(getContext(), 45));
        gridLayoutManager.setAutoMeasureEnabled(true);
        sentVotersRecyclerView.setLayoutManager(gridLayoutManager);
        sentVotersRecyclerView.setHasFixedSize(false);
    }

    /**
     * Same as the sent setup, except that any non-empty emission also starts sendData(0). A local
     * add or delete therefore goes to the server once it appears in this list. After a successful
     * upload, sendData calls processSyncVoter for each voter it sent, and no further send starts
     * once this list emits empty.
     */
    private void setupNotSentVotersRecyclerView() {
        notSentVotersAdapter = new VotersRecyclerViewAdapter(getContext());
        votersViewModel.getNotSentVoters(electionRoom.id).observe(getViewLifecycleOwner(), new Observer<List<Voters>>() {
            @Override
            public void onChanged(@Nullable List<Voters> voters) {

                ViewGroup.LayoutParams params = notSentVotersRecyclerView.getLayoutParams();

                params.height = Utility.calculateRecycleViewHeight(getContext(), voters.size(), 135, 45);
                notSentVotersRecyclerView.setLayoutParams(params);

                notSentVotersAdapter.setVoters(voters, sortingTypeNotSent);

                if (voters != null) {
                    countNotSentVoters = voters.size();
                } else {
                    countNotSentVoters = 0;
                }

                countNotSentVotersTextView.setText(String.valueOf(countNotSentVoters));
                int totalVoters = countSentVoters + countNotSentVoters;
                totalVotersTextView.setText(String.valueOf(totalVoters));
                electionRoom.setCountVoters(totalVoters);
                electionRoomsViewModel.update(electionRoom);


                // Uploads with logout 0, so success syncs the voters rather than logging out.
                if (voters.size() > 0) {
                    sendData(0);
                }

            }
        });

        notSentVotersRecyclerView.setAdapter(notSentVotersAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), Utility.calculateNoOfColumns(getContext(), 45));
        gridLayoutManager.setAutoMeasureEnabled(true);
        notSentVotersRecyclerView.setLayoutManager(gridLayoutManager);
        notSentVotersRecyclerView.setHasFixedSize(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_voting, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Save sends only if saveData passed its check. Finish ignores saveData's result, queues an
     * upload of any pending voters, and calls finishVoting at once. Because sendData only queues
     * the request, the not-sent list still holds those voters when finishVoting checks it, so
     * finishVoting then shows its warning instead of the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_save:
                if (saveData()) {
                    sendData(0);
                }
                break;
            case R.id.action_finish_voting:
                saveData();
                if (notSentVotersAdapter.getVoters().size() > 0) {
                    sendData(0);
                }
                finishVoting();
                break;

            case R.id.action_activate_voting:
                activateVoting();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only gaining focus is recorded. Losing focus leaves the flag as it is.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            voterEdittextClicked = true;
        }
    }

    @Override
    public void onClick(View view) {

        // get voter number
        Editable voterNumber = voterEditText.getText();


        // A room with no electors accepts no input: a warning is shown and the field is cleared
        // before either button is handled.
        if (electionRoom.maxElectors == 0) {
            BaseApplication.makeToast(getContext(), getString(R.string.there_are_no_voters_in_this_election_room),
                    BaseApplication.TOAST_WARNING);
            voterNumber.clear();
            return;
        }

        // Up Vote .... Add vote
        if (view == upVoteButton) {
            if (!TextUtils.isEmpty(voterNumber)) {
                // Duplicates are checked only against the sent list. A number still waiting in the
                // not-sent list is passed to processAddVoter again.
                if (!sentVotersAdapter.containsVotersNumber(Long.parseLong(voterNumber.toString()))) {
                    votersViewModel.processAddVoter(electionRoom.id, Long.parseLong(voterNumber.toString()));
                } else {
                    BaseApplication.makeToast(getContext(),
                            getString(R.string.this_number_was_previously_voted),
                            BaseApplication.TOAST_WARNING);
                }
                // The field is cleared after both an add and a duplicate warning, but not when it
                // was empty.
                voterNumber.clear();
            } else {
                BaseApplication.makeToast(getContext(), getString(R.string.enter_voter_id),
                        BaseApplication.TOAST_WARNING);
            }
        } else // Down Vote .... Delete Vote
            if (view == downVoteButton) {
                if (!TextUtils.isEmpty(voterNumber)) {
                    // No membership check is made here; whether the number exists is left to
                    // processDeleteVoter.
                    votersViewModel.processDeleteVoter(electionRoom.id, Long.parseLong(voterNumber.toString()));

                    voterNumber.clear();
                } else {
                    BaseApplication.makeToast(getContext(), getString(R.string.enter_voter_id),
                            BaseApplication.TOAST_WARNING);
                }
            }
    }

    /**
     * Toggles ending in 1 drive the not-sent list and those ending in 2 drive the sent list. For
     * the sort toggles, checked selects the descending type and unchecked the ascending one. The
     * chosen type is stored both in the field (used by later emissions) and in preferences, and
     * the adapter is re-sorted at once. The collapse toggles hide the recycler when checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        switch (compoundButton.getId()) {

            case R.id.sort_numeric_toggle_button1:
                if (b) {

                    editor.putString(SORTING_TYPE_NOT_SENT_VOTERS, VotersComparator.SortingType.NUMERIC_DESC);
                    sortingTypeNotSent = VotersComparator.SortingType.NUMERIC_DESC;

                } else {

                    editor.putString(SORTING_TYPE_NOT_SENT_VOTERS, VotersComparator.SortingType.NUMERIC_ASC);
                    sortingTypeNotSent = VotersComparator.SortingType.NUMERIC_ASC;

                }
                notSentVotersAdapter.sortVoters(sortingTypeNotSent);
                break;

            case R.id.sort_numeric_toggle_button2:
                if (b) {
                    editor.putString(SORTING_TYPE_SENT_VOTERS, VotersComparator.SortingType.NUMERIC_DESC);
                    sortingTypeSent = VotersComparator.SortingType.NUMERIC_DESC;
                } else {
                    editor.putString(SORTING_TYPE_SENT_VOTERS, VotersComparator.SortingType.NUMERIC_ASC);
                    sortingTypeSent = VotersComparator.SortingType.NUMERIC_ASC;
                }
                sentVotersAdapter.sortVoters(sortingTypeSent);
                break;

            case R.id.sort_time_toggle_button1:
                if (b) {

                    editor.putString(SORTING_TYPE_NOT_SENT_VOTERS, VotersComparator.SortingType.TIME_DESC);
                    sortingTypeNotSent = VotersComparator.SortingType.TIME_DESC;

                } else {

                    editor.putString(SORTING_TYPE_NOT_SENT_VOTERS, VotersComparator.SortingType.TIME_ASC);
                    sortingTypeNotSent = VotersComparator.SortingType.TIME_ASC;

                }
                notSentVotersAdapter.sortVoters(sortingTypeNotSent);

                break;
            case R.id.sort_time_toggle_button2:
                if (b) {

                    editor.putString(SORTING_TYPE_SENT_VOTERS, VotersComparator.SortingType.TIME_DESC);
                    sortingTypeSent = VotersComparator.SortingType.TIME_DESC;
                } else {
                    editor.putString(SORTING_TYPE_SENT_VOTERS, VotersComparator.SortingType.TIME_ASC);
                    sortingTypeSent = VotersComparator.SortingType.TIME_ASC;
                }

                sentVotersAdapter.sortVoters(sortingTypeSent);

                break;

            // Only the recycler's visibility changes. Its card stays, and the CHANGING transition
            // animates the resize.
            case R.id.collapse_expand_toggle_button1:
                if (b) {
                    notSentVotersRecyclerView.setVisibility(View.GONE);
                } else {
                    notSentVotersRecyclerView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.collapse_expand_toggle_button2:

                if (b) {
                    sentVotersRecyclerView.setVisibility(View.GONE);
                } else {
                    sentVotersRecyclerView.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
        // commit writes synchronously on every toggle, including the collapse toggles, which leave
        // nothing new to write.
        editor.commit();
    }


    /**
     * Rejects a total above maxElectors. For example, overallVoters 120 against maxElectors 100
     * shows the error with "(100 …)" and returns false, so nothing is saved or sent. Otherwise the
     * host is notified first and then the room is persisted locally; nothing goes to the server
     * here.
     */
    public boolean saveData() {
        if (electionRoom.overallVoters > electionRoom.maxElectors) {
            BaseApplication.makeToast(getContext(),
                    getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors) +
                            " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")",
                    BaseApplication.TOAST_ERROR);
            return false;
        }

        // notify the host and persist the election room

        callback.updateElectionRoom(electionRoom);
        electionRoomsViewModel.update(electionRoom);
        return true;

    }

    /**
     * Uploads every pending voter together with the room. A logout value of 1 logs out after
     * success instead of syncing. The same total check as saveData stops it before any request is
     * built. Voters in states other than the two NOT_SENT ones are left out of both the request
     * and the later sync.
     */
    public void sendData(final int logout) {

        if (electionRoom.overallVoters > electionRoom.maxElectors) {
            BaseApplication.makeToast(getContext(),
                    getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors) +
                            " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")",
                    BaseApplication.TOAST_ERROR);

            return;
        }

        String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_UPDATE_VOTERS, true);

        List<String> notVoted = new ArrayList<>();
        List<String> voted = new ArrayList<>();
        // The voters in this request: only they are marked as synced when it succeeds.
        final List<Voters> votersInRequest = new ArrayList<>();

        for (int i = 0; i < notSentVotersAdapter.getVoters().size(); i++) {

            // Each voter is sorted by its state into voted or notVoted. Both lists hold
            // Voters.toString values.
            if (notSentVotersAdapter.getVoters().get(i).state == Voters.NOT_SENT_VOTED) {
                voted.add(notSentVotersAdapter.getVoters().get(i).toString());
                votersInRequest.add(notSentVotersAdapter.getVoters().get(i));
            } else if (notSentVotersAdapter.getVoters().get(i).state == Voters.NOT_SENT_NOT_VOTED) {
                notVoted.add(notSentVotersAdapter.getVoters().get(i).toString());
                votersInRequest.add(notSentVotersAdapter.getVoters().get(i));
            }
        }


        Map<String, String> params = new HashMap<String, String>();
        // Each parameter is a plain string: the lists become "[a, b]" through List.toString, and
        // the room is sent as its toString.
        params.put("notVoted", notVoted.toString());
        params.put("voted", voted.toString());
        params.put("election-room", electionRoom.toString());
        params.put("logout", Integer.toString(logout));

        GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST,
                url, ServerResponse.class, null, params,
                new Response.Listener<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse response) {

                        // On success the server's data string is shown as the toast text.
                        if (response.success) {

                            BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);

                            if (logout == 1) {
                                NetworkHelper.logout(getActivity());
                            } else {
                                // After a successful upload each voter sent is marked as synced
                                // through the view model. The room id and number are narrowed to
                                // int, so values above Integer.MAX_VALUE would not survive the
                                // cast.
                                for (int i = 0; i < votersInRequest.size(); i++) {

                                    Voters voter = votersInRequest.get(i);

                                    votersViewModel.processSyncVoter((int) voter.rElectionRoom, (int) voter.number);
                                    // Checked once per voter inside the loop, so with n voters the
                                    // same lastUpdate is persisted n times. If no voter was sent,
                                    // lastUpdate is not applied.
                                    if (response.lastUpdate > 0) {
                                        electionRoom.setLastUpdate(response.lastUpdate);
                                        electionRoomsViewModel.update(electionRoom);
                                    }
                                }

                                // syncData holds the voters returned by the server. Unless it is
                                // the empty JSON array text, it is parsed as a Voters array and
                                // inserted locally.
                                if  (!response.syncData.equals("[]")) {
                                    Gson gson = new Gson();
                                    Voters[] syncVoters = gson.fromJson(response.syncData.toString(), Voters[].class);
                                    votersViewModel.insertAll(syncVoters);
                                }
                            }

                        } else {
                            // On failure, data is parsed as an Error. A LOGOUT code shows the
                            // message and ends the session; a null parse result shows nothing.
                            Gson gson = new Gson();

                            Error error = gson.fromJson(response.data.toString(),
                                    Error.class);

                            if (error != null) {
                                BaseApplication.makeToast(getContext(),
                                        error.message,
                                        BaseApplication.TOAST_WARNING);
                                if (error.code == Error.LOGOUT) {
                                    NetworkHelper.logout(getActivity());
                                }

                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError err) {
                        // Transport and HTTP errors go to NetworkHelper.handleError; the pending
                        // voters stay unsynced and are sent again on the next not-sent emission or
                        // save.
                        NetworkHelper.handleError(getActivity(), err);
                    }
                });

        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);

    }

    /**
     * Applies the same total check, then allows finishing only when no voter is pending. Otherwise
     * a fixed warning toast is shown. The confirmed request sends the larger of countVoters and
     * overallVoters, for example 80 rather than 75.
     */
    public void finishVoting() {

        if (electionRoom.overallVoters > electionRoom.maxElectors) {
            BaseApplication.makeToast(getContext(),
                    getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors) +
                            " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")",
                    BaseApplication.TOAST_ERROR);

            return;
        }

        int notSentVoters = notSentVotersAdapter.getVoters().size();
        if (notSentVoters == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.finish_voting));
            builder.setMessage(getString(R.string.finish_voting_confirmation));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_FINISH_VOTING, true);

                    Map<String, String> params = new HashMap<String, String>();
                    // Same rule that the success handler applies locally below, so the server
                    // total and the local room agree.
                    if(electionRoom.countVoters > electionRoom.overallVoters ){
                        params.put("overallVoters", Integer.toString(electionRoom.countVoters));
                    } else {
                        params.put("overallVoters", Integer.toString(electionRoom.overallVoters));

                    }



                    GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST,
                            url, ServerResponse.class, null, params,
                            new Response.Listener<ServerResponse>() {
                                @Override
                                public void onResponse(ServerResponse response) {

                                    if (response.success) {
                                        BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);

                                        // Local state changes only after the server confirms. The
                                        // room is marked finished, its total is raised if needed,
                                        // it is persisted, the host is told, and the menu items
                                        // are hidden. The items are non-null here because the menu
                                        // was prepared before any action could be chosen.
                                        electionRoom.setVotingFinished(1);
                                        if(electionRoom.countVoters > electionRoom.overallVoters ){
                                            electionRoom.setOverallVoters(electionRoom.countVoters);
                                        }
                                        electionRoomsViewModel.update(electionRoom);
                                        finishVotingItem.setVisible(false);
                                        saveItem.setVisible(false);
                                        callback.disableSortingMode(false);
                                        callback.updateElectionRoom(electionRoom);


                                    } else {
                                        Gson gson = new Gson();

                                        Error error = gson.fromJson(response.data.toString(),
                                                Error.class);

                                        if (error != null) {
                                            BaseApplication.makeToast(getContext(),
                                                    error.message,
                                                    BaseApplication.TOAST_WARNING);
                                            if (error.code == Error.LOGOUT) {
                                                NetworkHelper.logout(getActivity());
                                            }
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError err) {
                                    NetworkHelper.handleError(getActivity(), err);
                                }
                            });

                    // Add the request to the RequestQueue.
                    VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                }
            });


            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            BaseApplication.makeToast(getContext(),
                    "لا يمكن إنهاء الإقتراع في حال وجود أرقام عالقة",
                    BaseApplication.TOAST_WARNING);
        }
    }

    /**
     * After confirmation, posts an empty parameter map to the activate action. On success it
     * reopens voting locally: votingFinished becomes 0, save and finish are shown again, and the
     * host is told. onPrepareOptionsMenu always hides the activate item, and this class never
     * shows it again.
     */
    public void activateVoting() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.note));
        builder.setMessage(getString(R.string.this_button_is_only_for_experience_during_the_exercises_and_will_not_be_available_on_election_day));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                String url = NetworkHelper.getUrl(getContext(), NetworkHelper.ACTION_ACTIVATE_VOTING, true);

                Map<String, String> params = new HashMap<String, String>();

                GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST,
                        url, ServerResponse.class, null, params,
                        new Response.Listener<ServerResponse>() {
                            @Override
                            public void onResponse(ServerResponse response) {

                                if (response.success) {
                                    BaseApplication.makeToast(getContext(), response.data, BaseApplication.TOAST_SUCCESS);
                                    electionRoom.setVotingFinished(0);
                                    electionRoomsViewModel.update(electionRoom);
                                    finishVotingItem.setVisible(true);
                                    saveItem.setVisible(true);
                                    callback.disableSortingMode(true);
                                    callback.updateElectionRoom(electionRoom);

                                } else {
                                    Gson gson = new Gson();

                                    Error error = gson.fromJson(response.data.toString(),
                                            Error.class);

                                    if (error != null) {
                                        BaseApplication.makeToast(getContext(),
                                                error.message,
                                                BaseApplication.TOAST_WARNING);
                                        if (error.code == Error.LOGOUT) {
                                            NetworkHelper.logout(getActivity());
                                        }
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError err) {
                                NetworkHelper.handleError(getActivity(), err);
                            }
                        });

                // Add the request to the RequestQueue.
                VolleySingleton.getInstance(getContext()).addToRequestQueue(electionRoomsGsonRequest);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Captures the menu items for later visibility changes. The activate item is always hidden,
     * while finish and save are hidden only for a finished room; nothing here makes them visible
     * for an open room.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        finishVotingItem = menu.findItem(R.id.action_finish_voting);
        activateVotingItem = menu.findItem(R.id.action_activate_voting);
        saveItem = menu.findItem(R.id.action_save);
        activateVotingItem.setVisible(false);

        if (electionRoom.votingFinished == 1) {
            finishVotingItem.setVisible(false);
            saveItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Once a second, adds the voter numbered countVoters + 1 while countVoters is below
     * maxElectors. countVoters is updated by the list observers, so the next number is taken only
     * after an add has come back through them. The runnable reschedules itself with no stop in
     * this class, so it keeps running after the limit and only skips the add.
     */
    public void autoUpVote() {
        // Create the Handler object (bound to the current thread's looper)
        final Handler handler = new Handler();
// Define the code block to be executed
        Runnable runnableA = new Runnable() {
            @Override
            public void run() {


                if (electionRoom.countVoters < electionRoom.maxElectors) {
                    votersViewModel.processAddVoter(electionRoom.id, electionRoom.countVoters + 1);
                }

                // Repeat this the same runnableA code block again after 1 second
                // 'this' is referencing the Runnable object
                handler.postDelayed(this, 1000);
            }
        };

// Start the initial runnableA
        handler.postDelayed(runnableA, 1000);
    }

    /**
     * Once a second, while countVoters is below maxElectors, passes countVoters + 1 to
     * processDeleteVoter. Like autoUpVote, it reschedules itself indefinitely.
     */
    public void autoDownVote() {
        // Create the Handler object (bound to the current thread's looper)
        final Handler handler = new Handler();
// Define the code block to be executed
        Runnable runnableA = new Runnable() {
            @Override
            public void run() {


                if (electionRoom.countVoters < electionRoom.maxElectors) {
                    votersViewModel.processDeleteVoter(electionRoom.id, electionRoom.countVoters + 1);
                }

                // Repeat this the same runnableA code block again after 1 second
                // 'this' is referencing the Runnable object
                handler.postDelayed(this, 1000);
            }
        };

// Start the initial runnableA
        handler.postDelayed(runnableA, 1000);
    }

    public void hideKeyboard(Activity activity) {
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // The flags value 0 asks for the keyboard to be hidden without extra conditions.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
