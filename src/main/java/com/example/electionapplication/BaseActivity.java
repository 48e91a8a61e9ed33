/*
 * Base screen that forces an Arabic locale onto its context and, while in the foreground, polls
 * the server for a newer app version. onResume starts a handler loop that runs checkUpdate after
 * POST_DELAYED and then every CHECK_UPDATE_POST_DELAYED. onPause and onDestroy remove the pending
 * callback, and onDestroy also cancels queued requests tagged with this screen. checkUpdate posts
 * the current version; on success it shows a confirm dialog that opens the returned URL, and on
 * failure it decodes an Error and may log out.
 */
package com.example.electionapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.database.pojo.Error;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.Constants;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    /**
     * When true, server-side error messages from checkUpdate appear as warning toasts; the
     * periodic runnable resets it to false before every automatic check.
     */
    public boolean toastMode = false;
    /**
     * Created once and reused across resumes, so removeCallbacks can later find the same instance.
     */
    private Runnable runnableAutoUpdate;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    public void setToastMode(boolean toastMode) {
        this.toastMode = toastMode;
    }

    @Override
    protected void attachBaseContext(Context base) {

        // API level 24 and up get the Arabic-wrapped context; 23 and below keep the base context
        // unchanged.
        if (Build.VERSION.SDK_INT > 23) {
            super.attachBaseContext(BaseApplication.wrap(base, "ar"));
        } else {
            super.attachBaseContext(base);
        }
    }


    public void checkUpdate() {
        String url = NetworkHelper.getUrl(getApplicationContext(), NetworkHelper.ACTION_CHECK_UPDATE, false);
        Map<String, String> params = new HashMap<>();
        // The version goes as a decimal string, e.g. 2.0 becomes "2.0".
        params.put("version", Double.toString(Constants.VERSION));
        GsonRequest<ServerResponse> electionRoomsGsonRequest = new GsonRequest<>(
                Request.Method.POST,
                url,
                ServerResponse.class, null, params,
                new Response.Listener<ServerResponse>() {
                    @Override
                    public void onResponse(final ServerResponse response) {
                        if (response.success) {
                            // Dismissing the previous dialog keeps repeated periodic checks from
                            // stacking several update prompts.
                            if (alertDialog != null)
                                alertDialog.dismiss();
                            builder = new AlertDialog.Builder(BaseActivity.this);
                            builder.setTitle(getString(R.string.upgrade_software));
                            builder.setMessage(getString(R.string.Are_you_sure_you_want_to_update_the_software));
                            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    BaseApplication.makeToast(getApplicationContext(), getString(R.string.new_version), BaseApplication.TOAST_SUCCESS);

                                    // The server's data field is taken as the download URL and
                                    // handed to whatever app handles ACTION_VIEW.
                                    String url = response.data;
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {

                                }
                            });
                            alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            Gson gson = new Gson();
                            // On failure, data is parsed as an Error JSON; the logout check below
                            // runs whether or not toastMode shows the message.
                            Error err = gson.fromJson(response.data.toString(), Error.class);
                            if (err != null) {
                                if (toastMode)
                                    BaseApplication.makeToast(getApplicationContext(), err.message, BaseApplication.TOAST_WARNING);
                                if (err.code == Error.LOGOUT) {
                                    NetworkHelper.logout(BaseActivity.this);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP failures go to the shared network error handler instead of
                // the branches above.
                NetworkHelper.handleError(BaseActivity.this, error);
            }
        });

        // Tagged with the screen, so a reply arriving after the screen is destroyed is cancelled.
        electionRoomsGsonRequest.setTag(this);
        VolleySingleton.getInstance(this).addToRequestQueue(electionRoomsGsonRequest);
    }


    public Handler handler = null;

    public void setupCheckUpdate() {
        // A new Handler on each resume; the runnable posts through this field, so it always
        // follows the current handler.
        handler = new Handler();

        if (runnableAutoUpdate == null)
            runnableAutoUpdate = new Runnable() {
                public void run() {
                    toastMode = false;
                    checkUpdate();
                    // Reschedules itself, turning one post into a repeating loop until
                    // removeCallbacks stops it.
                    handler.postDelayed(this, Constants.CHECK_UPDATE_POST_DELAYED);
                }
            };
        handler.postDelayed(runnableAutoUpdate, Constants.POST_DELAYED);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Exceptions are swallowed so a failure here does not stop the screen from resuming.
            setupCheckUpdate();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // If onResume never set handler, the resulting NullPointerException is caught and
            // ignored.
            handler.removeCallbacks(runnableAutoUpdate);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every request tagged with this activity, matching the setTag call in checkUpdate.
        VolleySingleton.getInstance(this).getRequestQueue().cancelAll(this);
        try {
            handler.removeCallbacks(runnableAutoUpdate);
        } catch (Exception e) {
        }
    }
}
