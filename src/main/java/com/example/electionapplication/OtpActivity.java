/*
 * Requests a one-time code for the pass code it is given, shows a countdown before another request
 * is allowed, and hands the typed or SMS-caught four-digit code back to LoginActivity as its
 * result. onCreate reads the stored startTime and finishTime to choose between sending a new
 * request with a full timer and resuming a shorter countdown without one. Each timer tick calls
 * updateTick, and the timer's end calls onCounterFinish, which arms the resend link. otpRequest
 * records startTime before posting through Volley. A "dont wait for otp" reply returns a fixed
 * code at once and stops onDestroy from storing finishTime.
 */
package com.example.electionapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.electionapplication.database.pojo.ServerResponse;
import com.example.electionapplication.network.GsonRequest;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.Constants;
import com.example.electionapplication.utilities.OtpEditText;
import com.example.electionapplication.utilities.Utility;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

import java.util.HashMap;
import java.util.Map;

public class OtpActivity extends AppCompatActivity {

    /**
     * Started and stopped in onStart and onStop; its listener only fills otpEditText and never
     * submits.
     */
    private SmsVerifyCatcher smsVerifyCatcher;
    OtpEditText otpEditText;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    TextView roomNum;
    TextView resend;
    Button otpVerify;
    String resendPrefix;
    String passCode;
    String minutesString;
    String secondsString;
    CountDownTimer countDownTimer;
    int minutes = 0;
    int seconds = 0;
    Boolean canSendOTP = false;
    long elapsedTime = 0;
    /**
     * Cleared only by the "dont wait for otp" reply, so that onDestroy skips writing finishTime
     * for that exit.
     */
    Boolean saveFinishTime = true;
    /**
     * Length of this screen's countdown; a value equal to DEFAULT_TIME is what makes onCreate send
     * a new request.
     */
    long remainingTime = Constants.DEFAULT_TIME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        preferences = getSharedPreferences(Constants.PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        editor = preferences.edit();
        passCode = getIntent().getStringExtra("passCode");
        resend = findViewById(R.id.resend);
        roomNum = findViewById(R.id.room_num);
        roomNum.setText(passCode);
        resendPrefix = getString(R.string.can_resend_after);
        // Both keys default to the same value, so on a first run finishTime equals startTime,
        // elapsedTime stays 0 and a full window with a new request follows.
        long finishTime = preferences.getLong("finishTime", Constants.DEFAULT_TIME);
        long startTime = preferences.getLong("startTime", Constants.DEFAULT_TIME);
        // A leave time after the last request means that request may still be pending; its window
        // runs from the request until now, time spent away included.
        elapsedTime = finishTime > startTime ? System.currentTimeMillis() - startTime : 0;
        // Only an elapsed time in (0, 300000] ms shortens the window. For example, a request sent
        // 60000 ms ago leaves 240000. Zero or longer gaps reset to 300000.
        if (elapsedTime <= Constants.DEFAULT_TIME && elapsedTime > 0) {
            remainingTime = Constants.DEFAULT_TIME - elapsedTime;
        } else {
            remainingTime = Constants.DEFAULT_TIME;
        }
        otpVerify = findViewById(R.id.verify_otp_btn);
        otpEditText = findViewById(R.id.otp_edit_text);
        // Only a message of exactly four characters that Utility.isInteger accepts is copied into
        // the field; longer SMS texts are ignored.
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override public void onSmsCatch(String message) {
                if (message.length()==4 && Utility.isInteger(message))  {
                    otpEditText.setText(message);
                }
            }
        });
        otpVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked here; the code goes back to the calling activity with
                // firstTimeLogin set, and that activity does the verifying.
                if (otpEditText.getText().length() == 4) {
                    Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                    intent.putExtra("otpCode", otpEditText.getText().toString());
                    intent.putExtra("passCode", passCode);
                    intent.putExtra("firstTimeLogin", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                BaseApplication.makeToast(getApplicationContext(),"الرجاء إدخال رمز التحقق", BaseApplication.TOAST_WARNING);

                }
            }
        });
        // A full window means no earlier request is still counted, so a code is requested now;
        // otherwise the countdown resumes from remainingTime and no request is sent.
        if (remainingTime == Constants.DEFAULT_TIME) {
            otpRequest(passCode);
            countDownTimer = new CountDownTimer(Constants.DEFAULT_TIME, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    updateTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onCounterFinish();
                }
            }.start();
        } else {
            countDownTimer = new CountDownTimer(remainingTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    updateTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    onCounterFinish();
                }
            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this screen's views after it is
        // destroyed.
        countDownTimer.cancel();
        // The leave time is stored so that onCreate can work out how much of the resend window has
        // already passed, unless the server said not to wait for a code.
        if (saveFinishTime) {
            editor.putLong("finishTime", System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike onDestroy, this writes finishTime without checking saveFinishTime, and onDestroy
        // may write it again afterwards.
        super.onBackPressed();
        editor.putLong("finishTime", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Runs when a countdown reaches zero and sets a new click listener each time; a click starts a
     * fresh full timer and calls otpRequest, which also refreshes startTime for later onCreate
     * calls.
     */
    private void onCounterFinish() {
        resend.setEnabled(true);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //restart count down timer
                countDownTimer = new CountDownTimer(Constants.DEFAULT_TIME, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateTick(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        onCounterFinish();
                    }
                }.start();
                //request otp
                otpRequest(passCode);
                resend.setEnabled(false);
                // Undoes the bold style applied when the link was enabled, while the timer's ticks
                // replace the underlined text.
                resend.setTypeface(resend.getTypeface(),Typeface.NORMAL);
            }
        });
        SpannableString content = new SpannableString("إعادة الطلب");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        resend.setText(content);
        resend.setTypeface(resend.getTypeface(),Typeface.BOLD);
    }

    /**
     * Worked example: 125000 ms gives minutes 2 and seconds 5, both padded to "02" and "05", so
     * the text is resendPrefix + "05 : 02", with seconds placed before minutes.
     */
    private void updateTick(long millisUntilFinished) {
        // build the time text
        minutes = (int) (millisUntilFinished / 1000 / 60);
        // True for 0 through 9, the values that need a leading zero to keep two digits.
        if (minutes / 10 == 0) {
            minutesString = "0" + minutes;
        } else {
            minutesString = minutes + "";
        }
        seconds = (int) (millisUntilFinished / 1000 % 60);
        if (seconds / 10 == 0) {
            secondsString = "0" + seconds;
        } else {
            secondsString = seconds + "";
        }
        // disable resend and show the remaining time
        resend.setEnabled(false);
        resend.setText(resendPrefix + secondsString + " : " + minutesString);
    }

    @Override
    protected void onStart() {
        super.onStart();
        smsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    /**
     * forwards runtime permission results to the SMS catcher
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results on lets the catcher learn whether its SMS permission was granted.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void otpRequest(final String code) {
        // Written before the network call, so a request that later fails still counts toward the
        // elapsed-time check in onCreate.
        editor.putLong("startTime", System.currentTimeMillis());
        editor.apply();
        Toast.makeText(this, "تم الارسال", Toast.LENGTH_LONG).show();

        String url = NetworkHelper.getUrl(getApplicationContext(), NetworkHelper.ACTION_OTP, false);
        Map<String, String> params = new HashMap<>();
        params.put("passCode", code);
        GsonRequest<ServerResponse> otpCodeRequest = new GsonRequest<>(Request.Method.POST, url, ServerResponse.class,null, params,
                new Response.Listener<ServerResponse>() {

                    @Override
                    public void onResponse(ServerResponse response) {
                        if(response.success)
                        {
                            // Any other successful data leaves the screen waiting for the user or
                            // the SMS catcher; here a fixed "0000" is returned without the
                            // firstTimeLogin extra.
                            if(response.data.equals("dont wait for otp"))
                            {
                                Intent intent = new Intent(OtpActivity.this, LoginActivity.class);
                                intent.putExtra("otpCode", "0000");
                                intent.putExtra("passCode", code);
                                saveFinishTime = false;
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The screen closes on any error; since saveFinishTime is still true, onDestroy
                // records finishTime as usual.
                finish();
                NetworkHelper.handleError(OtpActivity.this,error);
            }
        });

        // The request goes on the shared queue, and Volley delivers either listener on the main
        // thread, so both may touch views and call finish.
        VolleySingleton.getInstance(this).addToRequestQueue(otpCodeRequest);
    }
}
