/*
 * Builds request URLs for the mobile sync endpoints and turns Volley failures into error toasts.
 * getUrl reads the server host and the access token from the app's private preferences file.
 * logout removes that token, the pass code and the id from the same file, then sends the user to
 * LoginActivity. handleError picks a message by error type, and on an authentication failure it
 * calls logout first, so the session is cleared and the current screen closed.
 */
package com.example.electionapplication.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.example.electionapplication.BaseApplication;
import com.example.electionapplication.LoginActivity;
import com.example.electionapplication.R;
import com.example.electionapplication.utilities.Constants;

public class NetworkHelper {
    public static final String TAG = NetworkHelper.class.getName();

    /**
     * Default host, used by getUrl only when no serverIP entry is stored in the preferences file.
     */
    public static final String SERVER_IP = "election-server.example";

    public static final String ACTION_LOGIN = "sync/login";
    public static final String ACTION_LOGOUT = "sync/logout";
    public static final String ACTION_CHECK_UPDATE = "sync/check-update";
    public static final String ACTION_ACTIVATE_VOTING = "sync/activate-voting";
    public static final String ACTION_FINISH_VOTING = "sync/finish-voting";
    public static final String ACTION_ACTIVATE_SORTING = "sync/activate-sorting";
    public static final String ACTION_FINISH_SORTING = "sync/finish-sorting";

    public static final String ACTION_ACTIVATE_SORTING_MAYOR = "sync/activate-sorting-mayor";
    public static final String ACTION_FINISH_SORTING_MAYOR = "sync/finish-sorting-mayor";

    public static final String ACTION_UPDATE_RESULTS = "sync/update-results";
    public static final String ACTION_UPDATE_VOTERS = "sync/update-voters";
    public static final String ACTION_REGISTRATION_ID = "sync/registration-id";
    public static final String ACTION_IS_OTP_REQUIRED = "sync/is-otp-required";
    public static final String ACTION_OTP = "sync/otp";
    public static final String ACTION_KEEP_ALIVED = "sync/keep-alived";
    public static final String ACTION_KEEP_ALIVED_ACK = "sync/keep-alived-ack";

    public static String getUrl(Context context, String action, boolean isAuth) {

        SharedPreferences shPrefs = context.getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        String serverIP = shPrefs.getString("serverIP", SERVER_IP);
        String url = "https://" + serverIP + "/mobile/" + action;


        url = (isAuth ? url + "?access-token=" + shPrefs.getString("accessToken", null) : url);


        Log.d(TAG, "Action URL: " + url);

        return url;
    }

    /**
     * Shows one error toast for a failed request. When the response carried a body, its HTTP
     * status is appended, so a 500 reply with data gives the message followed by ": 500". With no
     * response or no body, the suffix stays empty.
     */
    public static void handleError(Activity activity, VolleyError error) {
        String errorMessage;
        String addMessage = "";
        //Handle Error
        if (error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                //Add error code to the response message
                addMessage = ": " + Integer.toString(error.networkResponse.statusCode);
                Log.d(TAG, "handleError: " + addMessage);
            }
        }
        try {
            // The order of these checks matters. In Volley, NoConnectionError subclasses
            // NetworkError, so it is excluded here to reach its own branch below. ClientError
            // subclasses ServerError, so it is tested first and 4xx replies get the client
            // message.
            if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                errorMessage = activity.getString(R.string.networkError);
            } else if (error instanceof ClientError) {
                errorMessage = activity.getString(R.string.clientError);
            } else if (error instanceof ServerError) {
                errorMessage = activity.getString(R.string.serverError);
            } else if (error instanceof AuthFailureError) {

                errorMessage = activity.getString(R.string.authFailureError);
                // The session is cleared and this activity finished before the toast. The toast
                // therefore uses the application context, and the early return stops the shared
                // toast below from firing a second time.
                logout(activity);
                BaseApplication.makeToast(activity.getApplicationContext(), errorMessage + addMessage, BaseApplication.TOAST_ERROR);
                return;
            } else if (error instanceof ParseError) {
                errorMessage = activity.getString(R.string.parseError);
            } else if (error instanceof NoConnectionError) {
                errorMessage = activity.getString(R.string.noConnectionError);
            } else if (error instanceof TimeoutError) {
                errorMessage = activity.getString(R.string.timeoutError);
            } else {
                errorMessage = activity.getString(R.string.defaultError);
            }

            BaseApplication.makeToast(activity.getApplicationContext(), errorMessage + addMessage, BaseApplication.TOAST_ERROR);
        }
        catch (Exception e){
        }
    }
    public static void logout(Activity activity) {
        SharedPreferences shPrefs = activity.getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shPrefs.edit();

        editor.remove(Constants.ELECTION_ROOM_PASS_CODE);
        editor.remove("id");
        editor.remove("accessToken");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUrl call made right after already sees the token removed.
        editor.apply();

        //Redirect to LoginActivity
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);

        //Close the current activity
        activity.finish();
    }


}
