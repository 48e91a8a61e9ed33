/*
 * Robolectric tests of the one-time code screen, OtpActivity, against the AppHost server. They
 * cover the round trip from login through code entry to the main screen, the five-minute resend
 * countdown, when a code is asked for again, and filling the field from an incoming SMS. A
 * RequestFinishedListener on the shared Volley queue counts each finished request whose URL ends
 * in sync/otp, so a test can wait for exactly the nth code request. setUp starts Firebase, grants
 * the SMS permissions and registers the listener. tearDown removes the listener before stopping
 * the host.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.example.electionapplication.network.VolleySingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The one-time code screen (OtpActivity) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    private AppHost host;
    /**
     * An AtomicInteger, so the counts made in the queue's callbacks are seen by the test thread
     * that polls them.
     */
    private final AtomicInteger otpRequests = new AtomicInteger();
    private final RequestQueue.RequestFinishedListener<Object> countOtpRequests =
            new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    // Matching on the URL suffix counts both first sends and resends, whatever
                    // host and port the server has.
                    if (request.getUrl().endsWith("sync/otp")) {
                        otpRequests.incrementAndGet();
                    }
                }
            };

    @Before
    public void setUp() {
        host = new AppHost();
        AppHost.startFirebase();
        // As on a phone where the SMS permissions were granted: no permission request opens.
        shadowOf((Application) AppHost.context()).grantPermissions(
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        // Registered before any screen starts, so the very first code request is counted.
        queue().addRequestFinishedListener(countOtpRequests);
    }

    @After
    public void tearDown() {
        // The queue is a singleton; if the listener stayed on it, this test's counter would keep
        // counting in later tests.
        queue().removeRequestFinishedListener(countOtpRequests);
        host.stop();
    }

    @Test
    public void oneTimeCodeRoundTripWithTheServersCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.typeAndLogin(login, AppHost.OTP_PASS_CODE);
        // Login opens the code screen for a result. The starting intent is kept so the result can
        // be handed back to login later.
        AppHost.waitFor("the one-time code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent request = shadowOf(login).peekNextStartedActivity();
        OtpActivity otp = AppHost.next(login, OtpActivity.class).get();
        // The screen shows the pass code it was started with.
        assertEquals(AppHost.OTP_PASS_CODE, ((TextView) otp.findViewById(R.id.room_num)).getText().toString());
        // Opening the screen makes the first code request.
        AppHost.waitFor("the code sent", () -> otpRequests.get() == 1);

        // Counts down five minutes, then offers resend, which asks the server for a new code.
        TextView resend = otp.findViewById(R.id.resend);
        String counting = otp.getString(R.string.can_resend_after);
        assertTrue(resend.getText().toString().startsWith(counting));
        assertFalse(resend.isEnabled());
        // Moves the main looper's clock through the full five minutes, so the countdown ends and
        // the text switches to the resend offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("إعادة الطلب", resend.getText().toString());
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The click makes the second request and restarts the countdown, as the next two checks
        // show.
        AppHost.waitFor("the code sent again", () -> otpRequests.get() == 2);
        assertTrue(resend.getText().toString().startsWith(counting));
        assertFalse(resend.isEnabled());

        SharedPreferences preferences = login.getSharedPreferences("election_preference_file", Context.MODE_PRIVATE);
        // Kept so the end of the test can show that a typed code leaves the send time unchanged.
        long sentAt = preferences.getLong("startTime", 0);
        // The code the server issued last, which is the one from the resend.
        String code = host.server.lastOtp(AppHost.OTP_PASS_CODE);
        ((EditText) otp.findViewById(R.id.otp_edit_text)).setText(code);
        otp.findViewById(R.id.verify_otp_btn).performClick();
        // A correct code finishes the screen at once with RESULT_OK, with no network wait.
        assertTrue(otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        // Robolectric does not pass results between activities by itself, so the result goes to
        // login by hand, with the request intent kept earlier.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(otp).getResultIntent());

        AppHost.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        AppHost.next(login, MainActivity.class);
        // The accepted code is stored under the pass code as its key.
        assertEquals(code, preferences.getString(AppHost.OTP_PASS_CODE, null));
        // A typed code's result says firstTimeLogin: the code screen's send time is kept.
        assertEquals(sentAt, preferences.getLong("startTime", 0));
    }

    @Test
    public void replyNotToWaitLeavesNoCodePendingForTheNextVisit() {
        // The device clock well past the stored times' default (300000 ms), as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The sample room that needs no code: the server answers "dont wait for otp".
        ActivityController<OtpActivity> first = codeScreen(AppHost.PASS_CODE);
        // The server's reply finishes the screen with no code typed.
        AppHost.waitFor("the reply", () -> first.get().isFinishing());
        // For such a room the result carries the fixed code 0000.
        assertEquals("0000", shadowOf(first.get()).getResultIntent().getStringExtra("otpCode"));
        // Moves the clock one second past the reply before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.end(first);
        // A second visit for the same room must ask for a code again. That shows the first visit
        // left no pending code behind.
        codeScreen(AppHost.PASS_CODE);
        // Two requests in all, one for each visit.
        AppHost.waitFor("a code asked for again", () -> otpRequests.get() == 2);
    }

    @Test
    public void returningAfterTheWindowEndedAsksForANewCode() {
        // Sent eleven minutes ago, left a minute later.
        long now = System.currentTimeMillis();
        // Times are wall-clock milliseconds; 11 * 60000 is eleven minutes back, well past the code
        // window. commit() writes synchronously, so the screen reads these values.
        MainScreenTest.prefs().edit()
                .putLong("startTime", now - 11 * 60000).putLong("finishTime", now - 10 * 60000).commit();
        codeScreen(AppHost.OTP_PASS_CODE);
        AppHost.waitFor("a new code asked for", () -> otpRequests.get() == 1);
    }

    private static ActivityController<OtpActivity> codeScreen(String passCode) {
        // Builds and sets up the screen with the pass code in the passCode extra, as login starts
        // it.
        return AppHost.started(Robolectric.buildActivity(OtpActivity.class,
                new Intent(AppHost.context(), OtpActivity.class).putExtra("passCode", passCode)).setup());
    }

    @Test
    public void incomingFourDigitSmsFillsTheCodeField() {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, new Intent(AppHost.context(), OtpActivity.class)
                .putExtra("passCode", AppHost.OTP_PASS_CODE)).setup().get();
        EditText code = otp.findViewById(R.id.otp_edit_text);
        // A five-digit body is not taken as a code, so the field stays empty.
        receiveSms("48213");
        assertEquals("", code.getText().toString());
        // A body of exactly four digits fills the field.
        receiveSms("4821");
        assertEquals("4821", code.getText().toString());
    }

    private static RequestQueue queue() {
        // The same queue the app sends its requests through, so the listener sees them.
        return VolleySingleton.getInstance(AppHost.context()).getRequestQueue();
    }

    /** Broadcasts an incoming SMS as the phone does: one SMS-DELIVER PDU with a UCS-2 body. */
    private static void receiveSms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] head = {
                0x00,                                     // no service centre address
                0x04,                                     // SMS-DELIVER
                0x04, (byte) 0x81, 0x21, 0x43,            // from 1234
                0x00,                                     // protocol id
                0x08,                                     // UCS-2 text
                0x42, 0x50, 0x11, 0x21, 0x43, 0x00, 0x00  // time stamp
        };
        // UTF-16BE gives two bytes per character, as UCS-2 needs, so "4821" becomes 8 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(head, 0, head.length);
        // The user-data length byte. write(int) keeps only the low 8 bits, which is enough for
        // these short bodies.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        // The PDU goes in the pdus extra with format 3gpp, the shape of the system's SMS-received
        // broadcast.
        AppHost.context().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()})
                .putExtra("format", "3gpp"));
        // Lets the receiver run before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
