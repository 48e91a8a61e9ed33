/*
 * Runs the main screen for one election room, whose id is read from shared preferences and looked
 * up through ElectionRoomsViewModel; if no room matches, the user is logged out before any view is
 * built. It puts the voting page and the two sorting pages in a pager whose order depends on the
 * language, and it blocks the sorting tabs until voting has finished. While the activity is
 * resumed, a repeating keep-alive POST reports the room's finished flags. A failed response that
 * is not a logout carries data, which is written to the database, the fragments and the shared
 * electionRoom field and then acknowledged. After each response, pending voting or sorting data is
 * pushed, and a local broadcast receiver shows push messages as a banner.
 */
package com.example.electionapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.adapters.ViewPagerAdapter;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.Data;
import com.example.electionapplication.database.pojo.Error;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.fragments.AboutBottomSheetFragment;
import com.example.electionapplication.fragments.ContactBottomSheetFragment;
import com.example.electionapplication.fragments.SortingFragment;
import com.example.electionapplication.fragments.SortingFragmentI5tiyere;
import com.example.electionapplication.fragments.VotingFragment;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.Constants;
import com.example.electionapplication.utilities.CustomViewPager;
import com.example.electionapplication.utilities.NotificationUtils;
import com.example.electionapplication.viewmodels.ElectionRoomsViewModel;
import com.example.electionapplication.viewmodels.ListsViewModel;
import com.example.electionapplication.viewmodels.VotersViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.shasin.notificationbanner.Banner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Receives callbacks from the voting and sorting fragments and the contact sheet through the
 * overriding methods below, so the fragments can lock tabs and push room updates into this
 * activity's shared state.
 */
public class MainActivity extends BaseActivity implements VotingFragment.VotingInterface
        , SortingFragment.SortingInterface, SortingFragmentI5tiyere.SortingI5tiyereInterface, ContactBottomSheetFragment.ContactBottomSheetFragmentInterface {
    public static final String TAG = MainActivity.class.getName();
    Toolbar toolbar;
    TextView toolbarTitle;
    CustomViewPager viewPager;
    TabLayout tabLayout;
    SharedPreferences sharedPreferences;
    /**
     * Shared in-memory room, kept current by updateElectionRoom and keepAlived; its votingFinished
     * and sortingFinished flags decide what logout and each keep-alive response do.
     */
    ElectionRooms electionRoom;
    long electionRoomId;
    ViewPagerAdapter viewPagerAdapter;
    CoordinatorLayout globalLayout;
    VotingFragment votingFragment;
    SortingFragment sortingFragment;
    SortingFragmentI5tiyere sortingFragmentI5tiyere;
    Intent intent;
    ElectionRoomsViewModel electionRoomsViewModel;
    /**
     * Built once and reused, so removeCallbacks in onPause and onDestroy cancels the very instance
     * that was posted.
     */
    private Runnable runnableAutoKeepAlived;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private boolean isMenuShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        globalLayout = findViewById(R.id.global_layout);
        electionRoomsViewModel = ViewModelProviders.of(this).get(ElectionRoomsViewModel.class);
        sharedPreferences = getSharedPreferences(
                Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        // Stored as a long, narrowed to int and widened back to long; with no stored id the lookup
        // uses 0.
        electionRoomId = (int) sharedPreferences.getLong("id", 0);
        electionRoom = electionRoomsViewModel.getElectionRoomById(electionRoomId);
        // Returning here leaves the toolbar, pager and fragments unset, so nothing below runs for
        // a missing room.
        if (electionRoom == null) {
            NetworkHelper.logout(MainActivity.this);
            return;
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // Example: name "Hall A" and maxElectors 300 give "Hall A (300 " plus the elector string
        // plus ")".
        toolbarTitle.setText(electionRoom.name + " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")");
        // The selected state is set again whenever focus leaves the title, so losing focus never
        // clears it.
        toolbarTitle.setSelected(true);
        toolbarTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    toolbarTitle.setSelected(true);
                }
            }
        });
        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Forced left-to-right so tab indices match the adapter order, which setupViewPager
        // reverses by hand for Arabic.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Only votingFinished == 0 locks the sorting tabs and swiping; any other value leaves them
        // open.
        boolean disable = false;
        if (electionRoom.votingFinished == 0) {
            disable = true;
        }
        disableTabLayout(disable);
        viewPager.disableScroll(disable);
        setupFCM();
    }

    /**
     * Creates the three fragments, gives each the room id, and adds them to the adapter only when
     * the language is "en" or "ar"; for any other language the adapter gets no pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        votingFragment = new VotingFragment();
        votingFragment.setElectionRoom(electionRoom.id);
        sortingFragment = new SortingFragment();
        sortingFragment.setElectionRoom(electionRoom.id);
        sortingFragmentI5tiyere = new SortingFragmentI5tiyere();
        sortingFragmentI5tiyere.setElectionRoom(electionRoom.id);
        // English order is voting 0, sorting 1, i5tiyere 2; Arabic reverses it to i5tiyere 0,
        // sorting 1, voting 2.
        if (Locale.getDefault().getLanguage().equals("en")) {
            viewPagerAdapter.addFragment(votingFragment, getString(R.string.voting));
            viewPagerAdapter.addFragment(sortingFragment, getString(R.string.sorting));
            viewPagerAdapter.addFragment(sortingFragmentI5tiyere, getString(R.string.sorting_i5tiyere));
        } else if (Locale.getDefault().getLanguage().equals("ar")) {
            viewPagerAdapter.addFragment(sortingFragmentI5tiyere, getString(R.string.sorting_i5tiyere));
            viewPagerAdapter.addFragment(sortingFragment, getString(R.string.sorting));
            viewPagerAdapter.addFragment(votingFragment, getString(R.string.voting));
        }
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 5 is more than the three pages, so every page stays loaded while the user
        // swipes.
        viewPager.setOffscreenPageLimit(5);
        // Arabic opens on index 2, which is the voting page in that order.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch handles one menu action and then falls through to the superclass, whose
        // result is returned.
        int id = item.getItemId();
        if (id == R.id.action_logout) {
            logout();
        } else if (id == R.id.action_info) {
            AboutBottomSheetFragment aboutBottomSheetFragment = new AboutBottomSheetFragment();
            aboutBottomSheetFragment.show(this);
        } else if (id == R.id.action_check_update) {
            // Turns the inherited toast mode on before the manual update check, unlike the
            // keep-alive runnable, which turns it off.
            toastMode = true;
            checkUpdate();
        } else if (id == R.id.action_contact) {
            ContactBottomSheetFragment contactBottomSheetFragment = new ContactBottomSheetFragment();
            // The contact sheet gets the room name as its title and this activity as its callback.
            contactBottomSheetFragment.setTitle(electionRoom.name + " : ");
            contactBottomSheetFragment.setCallback(this);
            contactBottomSheetFragment.show(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Dims the whole layout to 0.2 alpha while the overflow menu is open; onPanelClosed brings
        // it back to 1.
        globalLayout.setAlpha(0.2f);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        globalLayout.setAlpha(1);
        super.onPanelClosed(featureId, menu);
    }

    /**
     * Attaches touch listeners that swallow touches on the two sorting tabs when disable is true.
     * In English these are indices 1 and 2; in Arabic they are 0 and 1. The listener is replaced
     * on each call, so the latest flag wins.
     */
    public void disableTabLayout(final boolean disable) {
        // The first child of the TabLayout is cast to a LinearLayout whose children are the
        // individual tab views.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Block the two sorting tabs while voting is still open
            if ((Locale.getDefault().getLanguage().equals("en") && (i == 2 || i == 1))
                    || (Locale.getDefault().getLanguage().equals("ar") && (i == 1 || i == 0))) {
                tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The toast fires only on ACTION_DOWN, so one press gives one warning.
                        // Returning disable consumes every event when true, so the tab cannot be
                        // selected; when false, the events pass through.
                        if (event.getAction() == MotionEvent.ACTION_DOWN && disable) {
                            BaseApplication.makeToast(getApplicationContext(), getString(R.string.voting_must_end), BaseApplication.TOAST_WARNING);
                        }
                        return disable;
                    }
                });
            }
        }
    }

    /**
     * Tab touches and pager swiping are always toggled together, so a fragment can unlock sorting
     * in one call.
     */
    @Override
    public void disableSortingMode(boolean disable) {
        disableTabLayout(disable);
        viewPager.disableScroll(disable);
    }

    /**
     * Copies counters and finished flags one field at a time onto the shared room, leaving fields
     * such as id, name and maxElectors as they were, then hands the incoming object to all three
     * fragments.
     */
    @Override
    public void updateElectionRoom(ElectionRooms mElectionRoom) {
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
        votingFragment.update(mElectionRoom);
        sortingFragment.update(mElectionRoom);
        sortingFragmentI5tiyere.update(mElectionRoom);
    }

    /**
     * The first run comes after Constants.POST_DELAYED. Each run then reposts itself after
     * "postDelay" from preferences, which defaults to KEEP_ALIVED_POST_DELAYED and is read on
     * every cycle, so a changed value applies to the next run. It is started in onResume and
     * removed in onPause.
     */
    public void setupKeepAlived() {
        // The handler is inherited and may already exist; it is created here only when null.
        if (handler == null) {
            handler = new Handler();
        }
        if (runnableAutoKeepAlived == null) {
            runnableAutoKeepAlived = new Runnable() {
                @Override
                public void run() {
                    // Automatic runs clear toast mode before calling the server.
                    setToastMode(false);
                    keepAlived();
                    int postDelay = getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE).getInt("postDelay", Constants.KEEP_ALIVED_POST_DELAYED);
                    handler.postDelayed(this, postDelay);
                }
            };
        }
        handler.postDelayed(runnableAutoKeepAlived, Constants.POST_DELAYED);
    }

    /**
     * Sends the three finished flags as decimal strings; for example, votingFinished 1,
     * sortingFinished 0 and sortingFinishedMayor 0 are sent as "1", "0" and "0".
     */
    public void keepAlived() {
        String url = NetworkHelper.getUrl(this, NetworkHelper.ACTION_KEEP_ALIVED, true);
        Map<String, String> params = new HashMap<>();
        params.put("votingFinished", Integer.toString(electionRoom.votingFinished));
        params.put("sortingFinished", Integer.toString(electionRoom.sortingFinished));
        params.put("sortingFinishedMayor", Integer.toString(electionRoom.sortingFinishedMayor));
        final GsonRequest<ServerResponse> keepAlivedGsonRequest = new GsonRequest<>(Request.Method.POST, url,
                ServerResponse.class, null, params,
                new Response.Listener<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse response) {
                        Gson gson = new Gson();
                        // Here a non-success response carries instructions: response.data is
                        // parsed as an Error, and its own data field holds the payload to apply.
                        if (!response.success) {
                            Error error = gson.fromJson(response.data.toString(), Error.class);
                            // A null Error or the LOGOUT code ends the session at once; the toast
                            // is shown only when an Error object exists.
                            if (error == null || error.code == Error.LOGOUT) {
                                if (error != null) {
                                    BaseApplication.makeToast(getApplicationContext(), error.message, BaseApplication.TOAST_WARNING);
                                }
                                NetworkHelper.logout(MainActivity.this);
                                return;
                            }
                            VotersViewModel votersViewModel = ViewModelProviders.of(MainActivity.this).get(VotersViewModel.class);
                            ListsViewModel listsViewModel = ViewModelProviders.of(MainActivity.this).get(ListsViewModel.class);
                            // The payload is parsed from error.data into Data, whose electionRoom,
                            // voters and listsWithCandidates are applied in that order.
                            Data data = gson.fromJson(error.data, Data.class);
                            if (data.electionRoom != null) {
                                // The pushed room is saved through the view model, sent to all
                                // three fragments, and its status fields are copied onto the
                                // shared room.
                                electionRoomsViewModel.update(data.electionRoom);
                                votingFragment.update(data.electionRoom);
                                sortingFragment.update(data.electionRoom);
                                sortingFragmentI5tiyere.update(data.electionRoom);
                                electionRoom.setOverallVoters(data.electionRoom.overallVoters);
                                electionRoom.setVotingFinished(data.electionRoom.votingFinished);
                                electionRoom.setSortingFinished(data.electionRoom.sortingFinished);
                                electionRoom.setSortingFinishedMayor(data.electionRoom.sortingFinishedMayor);
                                electionRoom.setIsOfficialRecord(data.electionRoom.isOfficialRecord);
                                // If the server reopened voting, the pager jumps back to the
                                // voting tab: index 2 in Arabic, as in setupViewPager, 0 otherwise.
                                if (data.electionRoom.votingFinished == 0) {
                                    if (Locale.getDefault().getLanguage().equals("ar")) {
                                        viewPager.setCurrentItem(2);
                                    } else {
                                        viewPager.setCurrentItem(0);
                                    }
                                }
                            }
                            // Voters are replaced only for GET_ALL_DATA or GET_VOTING_DATA, and
                            // lists only for GET_ALL_DATA or GET_SORTING_DATA. For example,
                            // GET_VOTING_DATA that carries lists updates the voters and ignores
                            // the lists.
                            if (data.voters.length > 0) {
                                if (error.code == Error.GET_ALL_DATA || error.code == Error.GET_VOTING_DATA) {
                                    votersViewModel.updateAll(data.voters);
                                }
                            }
                            if (data.listsWithCandidates.length > 0) {
                                if (error.code == Error.GET_ALL_DATA || error.code == Error.GET_SORTING_DATA) {
                                    for (ListWithCandidates listWithCandidates : data.listsWithCandidates) {
                                        // Each list is inserted with the pushed room's codeGeo,
                                        // then both sorting fragments get the whole array.
                                        listsViewModel.insertWithCandidates(listWithCandidates, data.electionRoom.codeGeo);
                                    }
                                    sortingFragment.updateListsWithCandidates(Arrays.asList(data.listsWithCandidates));
                                    sortingFragmentI5tiyere.updateListsWithCandidates(Arrays.asList(data.listsWithCandidates));
                                }
                            }
                            // Confirms the applied payload through keepAlivedAck; this is reached
                            // only on the non-logout failure path.
                            keepAlivedAck();
                        }
                        // Everything from here runs on every response except the logout return.
                        // The snapshot is the voting fragment's own copy of the room, compared
                        // with the shared room.
                        ElectionRooms electionRoomsBeforeSync = votingFragment.getElectionRoom();
                        if (electionRoom.votingFinished == 0) {
                            // While voting is open, data is saved and sent when there are unsent
                            // voters, or when the fragment's overallVoters differ from the shared
                            // value and stay within maxElectors. For example, fragment 120, shared
                            // 100 and max 300 send; fragment 350 with max 300 shows the error
                            // toast instead.
                            if ((votingFragment.getNotSentVotersAdapter() != null && votingFragment.getNotSentVotersAdapter().getItemCount() > 0)
                                    || (electionRoomsBeforeSync.overallVoters != electionRoom.overallVoters
                                    && electionRoomsBeforeSync.overallVoters <= electionRoomsBeforeSync.maxElectors)) {
                                boolean dataSaved = votingFragment.saveData();
                                if (dataSaved) {
                                    votingFragment.sendData(0);
                                    // After sending, the fragment and the shared room are both set
                                    // back to the snapshot's count, so the next comparison starts
                                    // from equal values.
                                    votingFragment.update(electionRoomsBeforeSync);
                                    electionRoom.setOverallVoters(electionRoomsBeforeSync.overallVoters);
                                }
                            } else if (electionRoomsBeforeSync.overallVoters != electionRoom.overallVoters && electionRoomsBeforeSync.overallVoters > electionRoomsBeforeSync.maxElectors) {
                                BaseApplication.makeToast(getApplicationContext(), getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors) + " (" + electionRoom.maxElectors + " " + getString(R.string.elector) + ")", BaseApplication.TOAST_ERROR);
                            }
                        }
                        // Once voting is finished but sorting is not, sorting is validated without
                        // toasts and saved with argument 0 only when validation passes.
                        if (electionRoom.sortingFinished == 0 && electionRoom.votingFinished == 1) {
                            sortingFragment.setToastMode(false);
                            boolean validated = sortingFragment.sortingValidation(false);
                            if (validated) {
                                sortingFragment.saveData(0);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkHelper.handleError(MainActivity.this, error);
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(keepAlivedGsonRequest);
    }

    /**
     * Posts with no parameters. On success the server's text is shown as a toast; on failure only
     * the LOGOUT code acts, by logging out, and other error codes are ignored.
     */
    public void keepAlivedAck() {
        String url = NetworkHelper.getUrl(this, NetworkHelper.ACTION_KEEP_ALIVED_ACK, true);
        Map<String, String> params = new HashMap<>();
        final GsonRequest<ServerResponse> keepAlivedGsonRequest = new GsonRequest<>(Request.Method.POST, url,
                ServerResponse.class, null, params,
                new Response.Listener<ServerResponse>() {
                    @Override
                    public void onResponse(ServerResponse response) {
                        Gson gson = new Gson();
                        if (response.success) {
                            BaseApplication.makeToast(getApplicationContext(), response.data, BaseApplication.TOAST_SUCCESS);
                        } else {
                            Error error = gson.fromJson(response.data.toString(), Error.class);
                            if (error != null) {
                                if (error.code == Error.LOGOUT) {
                                    BaseApplication.makeToast(getApplicationContext(), error.message, BaseApplication.TOAST_WARNING);
                                    NetworkHelper.logout(MainActivity.this);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkHelper.handleError(MainActivity.this, error);
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(keepAlivedGsonRequest);

    }

    /**
     * Starts the keep-alive chain, registers the receiver and clears notifications; any exception
     * in these steps is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            setupKeepAlived();
            // The same receiver is registered with two separate filters; the single
            // unregisterReceiver in onPause removes both, because LocalBroadcastManager drops
            // every filter of that receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter(Constants.REGISTRATION_COMPLETE));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter(Constants.PUSH_NOTIFICATION));
            NotificationUtils.clearNotifications(getApplicationContext());
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops the keep-alive chain so no request is sent while the screen is paused.
            handler.removeCallbacks(runnableAutoKeepAlived);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // Cancels any pending keep-alive run again as the activity is destroyed; errors are
            // swallowed like in onPause.
            handler.removeCallbacks(runnableAutoKeepAlived);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is logged out here while work is open. With voting open it calls
     * votingFragment.sendData(1). With sorting open it saves both sorting fragments only if
     * validation passes. Only when both flags are non-zero is the logout POST sent.
     */
    public void logout() {
        if (electionRoom.votingFinished == 0) {
            votingFragment.sendData(1);
        } else if (electionRoom.sortingFinished == 0) {
            // For example, votingFinished 1 and sortingFinished 0 with failing validation does
            // nothing at all.
            boolean validated = sortingFragment.sortingValidation(false);
            if (validated) {
                sortingFragment.saveData(0);
                sortingFragmentI5tiyere.saveData(1);
            }
        } else {
            String url = NetworkHelper.getUrl(this, NetworkHelper.ACTION_LOGOUT, true);
            Map<String, String> params = new HashMap<>();
            final GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<>(Request.Method.POST, url,
                    ServerResponse.class, null, params,
                    new Response.Listener<ServerResponse>() {
                        @Override
                        public void onResponse(ServerResponse response) {
                            // Success shows the server's text and logs out locally. Failure shows
                            // the error message and logs out only for the LOGOUT code.
                            if (response.success) {
                                BaseApplication.makeToast(getApplicationContext(), response.data, BaseApplication.TOAST_SUCCESS);
                                NetworkHelper.logout(MainActivity.this);
                            } else {
                                Gson gson = new Gson();
                                Error error = gson.fromJson(response.data.toString(), Error.class);
                                if (error != null) {
                                    BaseApplication.makeToast(getApplicationContext(), error.message, BaseApplication.TOAST_WARNING);
                                    if (error.code == Error.LOGOUT) {
                                        NetworkHelper.logout(MainActivity.this);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetworkHelper.handleError(MainActivity.this, error);
                }
            });
            VolleySingleton.getInstance(this).addToRequestQueue(electionRoomsGsonRequest);
        }
    }

    /**
     * Builds the receiver, which onResume registers, and sends the stored registration id once
     * right away. A REGISTRATION_COMPLETE broadcast subscribes to the FCM topic and resends the
     * id.
     */
    public void setupFCM() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Constants.REGISTRATION_COMPLETE)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(Constants.TOPIC_FCM);
                    sendRegistrationToServer();
                } else if (intent.getAction().equals(Constants.PUSH_NOTIFICATION)) {
                    String message = intent.getStringExtra("message");
                    Banner banner = Banner.make(getWindow().getDecorView().findViewById(android.R.id.content), getBaseContext(), Banner.TOP, R.layout.notification_banner);
                    // The text and close views are looked up through Banner.getInstance() after
                    // make() has built the banner.
                    TextView textView = Banner.getInstance().getBannerView().findViewById(R.id.text);
                    ImageView close = Banner.getInstance().getBannerView().findViewById(R.id.close_notification);
                    textView.setText(message);
                    playMessageSound();
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button only dismisses the banner; it does not show or
                            // remove anything else.
                            Banner.getInstance().dismissBanner();
                        }
                    });
                    banner.show();
                }
            }
        };
        sendRegistrationToServer();
    }

    /**
     * Reads "regId" from the shared preference file; when it is null or empty, no request is sent.
     * The server's reply is only logged, and a failure only logs an error.
     */
    private void sendRegistrationToServer() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        final String regId = sharedPreferences.getString("regId", null);
        Log.d(TAG, "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId)) {
            String url = NetworkHelper.getUrl(this, NetworkHelper.ACTION_REGISTRATION_ID, true);
            Map<String, String> params = new HashMap<>();
            params.put("regId", regId);
            final GsonRequest<ServerResponse> registrationIdRequest = new GsonRequest<>(Request.Method.POST, url,
                    ServerResponse.class, null, params,
                    new Response.Listener<ServerResponse>() {
                        @Override
                        public void onResponse(ServerResponse response) {
                            Log.d(TAG, "sendRegistrationToServer: " + regId);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "Error when sending registration to server");
                }
            });
            VolleySingleton.getInstance(this).addToRequestQueue(registrationIdRequest);
        }
    }

    /**
     * Creates a new player for each message. MediaPlayer.create returns null when creation fails,
     * and the resulting exception is caught and printed, so no sound plays.
     */
    public void playMessageSound() {
        try {
            MediaPlayer mPlayer = MediaPlayer.create(this, R.raw.message_received);
            // Released once the sound ends, so each message does not keep a player alive.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
