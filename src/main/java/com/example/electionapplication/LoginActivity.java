/*
 * Signs the app in to an election room by pass code. The code is checked locally, then posted to
 * the login endpoint with a stored OTP and device details. A successful reply stores the room, its
 * voters and its lists with candidates through the view models, saves the pass code and access
 * token, and opens MainActivity. Shared preferences carry state between steps: the OTP is keyed by
 * the pass code itself, and a verified flag by the pass code plus "bool". When the server answers
 * "wait for otp", OtpActivity runs, and its result saves the OTP and clicks login again. Rooms
 * saved earlier are listed so that a tap fills in their code.
 */
package com.example.electionapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.adapters.LoginRecyclerAdapter;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.Data;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.fragments.ContactBottomSheetFragment;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.Constants;
import com.example.electionapplication.viewmodels.CandidatesViewModel;
import com.example.electionapplication.viewmodels.ElectionRoomsViewModel;
import com.example.electionapplication.viewmodels.ListsViewModel;
import com.example.electionapplication.viewmodels.VotersViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity
        implements ContactBottomSheetFragment.ContactBottomSheetFragmentInterface {
    public static final String TAG = LoginActivity.class.getName();
    /**
     * Shows the rooms already saved in the local database, kept current by the observer set up in
     * setupElectionRoomsRecyclerView.
     */
    RecyclerView loginRecyclerView;
    LoginRecyclerAdapter loginRecyclerAdapter;
    ElectionRoomsViewModel electionRoomsViewModel;
    VotersViewModel votersViewModel;
    ListsViewModel listsViewModel;
    CandidatesViewModel candidatesViewModel;
    Button login;
    /**
     * Holds the pass code OTPs, the "bool" flags, and the keys written on success:
     * ELECTION_ROOM_PASS_CODE, "id", "accessToken", "startTime" and "finishTime".
     */
    SharedPreferences preferences;
    private EditText passCode;
    TextView versionTextView;
    /**
     * Shared editor used by the OTP result callback; loginRequest and goToOtp create their own
     * local editors.
     */
    SharedPreferences.Editor editor;
    ProgressBar progressBar;
    /**
     * Built once in onCreate and sent with every login request.
     */
    String deviceInfo;
    /**
     * Set from the pass code's "bool" flag on every login attempt.
     */
    Boolean isVerfied = false;
    /**
     * Matches the fallback that loginRequest uses when no OTP is stored for a pass code.
     */
    String otpCode = "0000";
    /**
     * Set to true only when an OTP result arrives, and reset on every failed, rejected or
     * room-less reply.
     */
    Boolean gotOtp = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays true until an OtpActivity result overwrites it; the start and finish times are written
     * only after that result sets it to false.
     */
    Boolean allReadySavedNumber = true;
    // Stores the OTP returned by OtpActivity for the pass code and retries the login
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        editor.putString(data.getStringExtra("passCode"), data.getStringExtra("otpCode"));
                        editor.apply();
                        // OtpActivity puts firstTimeLogin on the result for a typed code; without it
                        // (false) a successful login writes the start and finish times.
                        allReadySavedNumber = data.getBooleanExtra("firstTimeLogin", false);
                        otpCode = data.getStringExtra("otpCode");
                        gotOtp = true;
                        login.performClick();
                    }
                }
            });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        passCode = findViewById(R.id.pass_code);
         // Everything this screen stores goes to this private preference file, the same one
         // isLoggedIn reads.
         preferences = getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        login = findViewById(R.id.login);
        editor = preferences.edit();
        versionTextView = findViewById(R.id.version);
        versionTextView.setText(getString(R.string.version)+Constants.VERSION);
         // A stored ELECTION_ROOM_PASS_CODE means an earlier login succeeded, so the user goes
         // straight to MainActivity.
         if (isLoggedIn()) {
            goToMainActivity();
        }
        electionRoomsViewModel = ViewModelProviders.of(this).get(ElectionRoomsViewModel.class);
        votersViewModel = ViewModelProviders.of(this).get(VotersViewModel.class);
        listsViewModel = ViewModelProviders.of(this).get(ListsViewModel.class);
        candidatesViewModel = ViewModelProviders.of(this).get(CandidatesViewModel.class);


        setupElectionRoomsRecyclerView();
        progressBar = findViewById(R.id.progressBar);
        // Example: a maker "Acme" on release 13, model "X1" and SDK 33 gives "Acme android 13 \nX1
        // sdk: 33"; loginRequest appends " app: " and the version.
        deviceInfo = Build.MANUFACTURER + " android " + Build.VERSION.RELEASE + " \n" + Build.MODEL + " sdk: " + Build.VERSION.SDK_INT;

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(login);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupElectionRoomsRecyclerView() {
        loginRecyclerView = findViewById(R.id.login_recycler_view);
        loginRecyclerAdapter = new LoginRecyclerAdapter(new LoginRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String code) {
                // Tapping a saved room only fills the field; the user still presses login.
                passCode.setText(code);
            }
        });
        loginRecyclerView.setAdapter(loginRecyclerAdapter);
        loginRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The observer is tied to this activity's lifecycle, so inserts and deletes from
        // loginRequest and the context menu show up in the list.
        electionRoomsViewModel.getElectionRooms().observe(this, new Observer<List<ElectionRooms>>() {

            @Override
            public void onChanged(List<ElectionRooms> electionRooms) {
                loginRecyclerAdapter.setElectionRooms(electionRooms);
            }

        });

    }

    public void login(final View view) {
        // The button stays disabled while a request is in flight; each early return and each reply
        // path turns it back on.
        view.setEnabled(false);
        String strPassCode = passCode.getText().toString();
        if (TextUtils.isEmpty(strPassCode)) {
            BaseApplication.makeToast(getApplicationContext(), getString(R.string.Please_enter_access_code), BaseApplication.TOAST_WARNING);
            view.setEnabled(true);
            return;

        }
        // Only a code of exactly 16 characters is sent; one of 15 or 17 characters gets the error
        // toast.
        if (strPassCode.length() != 16) {
            BaseApplication.makeToast(getApplicationContext(), getString(R.string.error_in_access_code), BaseApplication.TOAST_WARNING);
            view.setEnabled(true);
            return;
        }
         // The flag key is the pass code plus "bool", so a code ending in "...0001" is checked
         // under "...0001bool".
         isVerfied = preferences.getBoolean(strPassCode + "bool", false);
        loginRequest(strPassCode, login);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the button back on whenever the screen returns to the foreground, whatever state a
        // request left it in.
        login.setEnabled(true);
    }

    private void goToOtp(Boolean askForOTP) {
        String strPassCode = passCode.getText().toString();
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("passCode",strPassCode);
        intent.putExtra("askForOTP",askForOTP);

        SharedPreferences.Editor editor = preferences.edit();

        // Clears the verified flag before the OTP step; a later successful login sets it back to
        // true.
        editor.putBoolean(strPassCode + "bool", false);

        editor.apply();
        activityLauncher.launch(intent);
    }

    private void loginRequest(String strPassCode, final View view) {
         // The OTP sent is always read here from preferences, so after OtpActivity returns, the
         // value the callback saved under the pass code reaches the server. apply() updates the
         // in-memory preferences at once, so that value is already visible here.
         otpCode = preferences.getString(strPassCode, "0000");
         String url = NetworkHelper.getUrl(getApplicationContext(), NetworkHelper.ACTION_LOGIN, false);
        Map<String, String> params = new HashMap<>();
        params.put("passCode", strPassCode);
        params.put("otpCode", otpCode);
        params.put("deviceInfo", deviceInfo+" app: "+Constants.VERSION);
        progressBar.setVisibility(View.VISIBLE);
        // Volley calls these listeners on the main thread, so they may touch the views directly.
        GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<ServerResponse>(Request.Method.POST, url, ServerResponse.class, null, params, new Response.Listener<ServerResponse>() {
            @Override
            public void onResponse(ServerResponse response) {
                Gson gson = new Gson();
                if (response.success) {
                     SharedPreferences.Editor editor = preferences.edit();

                    editor.putBoolean(strPassCode+ "bool", true);
                    editor.putString(strPassCode,otpCode);
                    editor.apply();
                    // The success payload is turned back into a string and parsed a second time as
                    // Data.
                    Data data = gson.fromJson(response.data.toString(), Data.class);
                    if (data.electionRoom != null) {
                        // Deleting before inserting replaces any copy of this room already saved.
                        electionRoomsViewModel.delete(data.electionRoom);
                        electionRoomsViewModel.insert(data.electionRoom);
                    } else {
                        // Without a room there is nothing to sign in to: the UI resets as on a
                        // rejected login.
                        gotOtp = false;
                        progressBar.setVisibility(View.GONE);
                        view.setEnabled(true);
                        return;
                    }
                    if (data.voters.length>0){
                        votersViewModel.insertAll(data.voters);

                    }
                    if (data.listsWithCandidates.length>0){


                        for(ListWithCandidates listWithCandidates:data.listsWithCandidates){
                            // Each list is saved with its candidates under the room's codeGeo.
                            listsViewModel.insertWithCandidates(listWithCandidates,data.electionRoom.codeGeo);
                        }

                    }
                    editor.putString(Constants.ELECTION_ROOM_PASS_CODE,data.electionRoom.passCode);
                    editor.putLong("id",data.electionRoom.id);
                    editor.putString("accessToken", data.electionRoom.accessToken);
                    // commit() writes synchronously, so the keys that isLoggedIn and MainActivity
                    // read are on disk before the activity switches.
                    editor.commit();
                    progressBar.setVisibility(View.GONE);
                    if (!allReadySavedNumber){
                        // DEFAULT_TIME = 300000 ms, which is five minutes. It is written only when
                        // allReadySavedNumber is false.
                        editor.putLong("startTime", Constants.DEFAULT_TIME);
                        editor.putLong("finishTime", Constants.DEFAULT_TIME);
                        editor.apply();
                    }

                    goToMainActivity();
                }
                else{
                    // Failure replies are matched by exact text; any other text just resets the UI
                    // with no message.
                    if (response.data.toString().equals("Election Room Not Found")) {
                        BaseApplication.makeToast(getApplicationContext(), "رقم القلم غير صحيح..", BaseApplication.TOAST_WARNING);

                    } else if (response.data.toString().equals("wait for otp")) {

                        // The OTP screen opens while the code below re-enables the button here,
                        // and its result triggers a new login click.
                        goToOtp(true);

                    }
                    gotOtp = false;
                    progressBar.setVisibility(View.GONE);
                    view.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                gotOtp = false;
                progressBar.setVisibility(View.GONE);
                view.setEnabled(true);
                // Error reporting to the user is left to NetworkHelper once the UI is reset.
                NetworkHelper.handleError(LoginActivity.this, error);
            }
        });

        VolleySingleton.getInstance(this).addToRequestQueue(electionRoomsGsonRequest);


    }



    public boolean isLoggedIn() {
        String name = preferences.getString(Constants.ELECTION_ROOM_PASS_CODE, null);
        // Null and empty values both count as logged out.
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            return true;
        }
    }

    public void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen, so pressing Back in MainActivity does not return to
        // it.
        finish();
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        int position = -1;
        try {
            // If the adapter cannot supply a position, the menu item goes to the default handling.
            position = loginRecyclerAdapter.getPosition();
        } catch (Exception e) {
            return super.onContextItemSelected(item);
        }
        // The delete item is recognised by its localized title, and only for a real row position.
        if (item.getTitle().equals(getString(R.string.delete))&&position>-1) {
            ElectionRooms electionRooms = loginRecyclerAdapter.getElectionRoomAt(position);

            if (electionRooms!=null){
                electionRoomsViewModel.delete(electionRooms);
                // The row is also removed from the adapter's own list so it disappears at once,
                // before the database observer delivers the new list.
                loginRecyclerAdapter.getElectionRooms().remove(position);
                loginRecyclerView.removeView(loginRecyclerView.getLayoutManager().findViewByPosition(position));
                loginRecyclerAdapter.notifyItemRemoved(position);
                loginRecyclerAdapter.notifyItemRangeChanged(position, loginRecyclerAdapter.getItemCount());
                loginRecyclerAdapter.notifyDataSetChanged();


            }
        }
        // Returns true even when nothing was deleted, so the menu event is always reported as
        // handled.
        return true;
    }

    public void contactUs(View view) {
        ContactBottomSheetFragment contactBottomSheetFragment = new ContactBottomSheetFragment();
        // The title puts the town and election room number labels on separate lines, each followed
        // by a colon.
        contactBottomSheetFragment.setTitle(getString(R.string.town)+" :\n\n"+getString(R.string.election_room_number)+" :");
        contactBottomSheetFragment.setCallback(this );
        contactBottomSheetFragment.show(this);
    }
}
