/*
 * Checks the update flow and the two bottom sheets in Robolectric, each test starting from a fresh
 * AppHost. Update checks are counted by listening to the app's shared Volley queue for finished
 * requests whose URL names the update endpoint. This separates the menu check from the periodic
 * one and shows that a check whose screen was destroyed still completes without opening a dialog.
 * Sheet tests open a sheet, read its text views, and click its buttons, expecting the intent each
 * one starts.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.example.electionapplication.fragments.AboutBottomSheetFragment;
import com.example.electionapplication.fragments.ContactBottomSheetFragment;
import com.example.electionapplication.network.VolleySingleton;
import com.example.electionapplication.utilities.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Check for update, the about sheet and the contact sheet. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndSheetsTest {
    private AppHost host;
    /**
     * Set by each test from the screen it opens.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void menuCheckFindsNewerVersionAndOkOpensDownloadAddress() {
        main = host.login(AppHost.PASS_CODE).get();
        shadowOf(main).clickMenuItem(R.id.action_check_update);
        // The dialog appears only after the server's reply, so the test polls for it.
        AppHost.waitFor("the update dialog", () -> main.alertDialog != null && main.alertDialog.isShowing());

        main.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The dialog's positive button opens the download address that the server returned.
        assertEquals("https://election-server.example/app.apk", intent.getDataString());
    }

    @Test
    public void currentAppWarnsFromMenuOnlyAndPeriodicCheckRunsSilently() {
        // The app's own version, the same one the info sheet shows, so the server reports nothing
        // newer.
        host.server.setLatestVersion("1.2");
        main = host.login(AppHost.PASS_CODE).get();
        List<String> finished = new CopyOnWriteArrayList<>();
        // Records the URL of every finished request on the shared queue; checks() counts the
        // update checks among them.
        VolleySingleton.getInstance(main).getRequestQueue()
                .addRequestFinishedListener(request -> finished.add(request.getUrl()));

        // From the menu: the server's message as a toast.
        shadowOf(main).clickMenuItem(R.id.action_check_update);
        AppHost.waitFor("the warning toast", () -> ShadowToast.getLatestToast() != null);
        // The menu check shows the server's message as a warning toast.
        assertEquals("لديك أحدث إصدار من التطبيق", toastText(ShadowToast.getLatestToast()));

        // 5 s after resume the periodic check runs, without a toast.
        Toast menuToast = ShadowToast.getLatestToast();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Two checks: the menu one and the periodic one due 5 s after resume.
        AppHost.waitFor("the periodic check", () -> checks(finished) == 2);
        // Still the same toast object, so the periodic check stayed silent.
        assertSame(menuToast, ShadowToast.getLatestToast());

        // Ten minutes later it runs again; a newer version now opens the dialog.
        host.server.setLatestVersion("1.3");
        // Ten more minutes brings the next periodic check, which now sees a newer version.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AppHost.waitFor("the update dialog", () -> main.alertDialog != null && main.alertDialog.isShowing());
        // Menu, first periodic, and second periodic: three checks in all.
        assertEquals(3, checks(finished));
    }

    @Test
    public void updateReplyAfterTheScreenIsDestroyedOpensNoDialog() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        List<String> finished = new CopyOnWriteArrayList<>();
        VolleySingleton.getInstance(login).getRequestQueue()
                .addRequestFinishedListener(request -> finished.add(request.getUrl()));
        // The check starts, and the screen is finished and destroyed before the reply can arrive.
        login.checkUpdate();
        login.finish();
        AppHost.end(controller);
        // Waiting for exactly one finished check shows that the reply did come back after the
        // screen had gone.
        AppHost.waitFor("the check to end", () -> checks(finished) == 1);
        assertNull(login.alertDialog);
    }

    @Test
    public void infoItemShowsAppNameAndVersion() {
        main = host.login(AppHost.PASS_CODE).get();
        shadowOf(main).clickMenuItem(R.id.action_info);
        View sheet = shownSheet(main, AboutBottomSheetFragment.TAG).getView();
        assertEquals(main.getString(R.string.app_name), text(sheet, R.id.title));
        // The version line is the version label followed directly by the app's version.
        assertEquals(main.getString(R.string.version) + "1.2", text(sheet, R.id.version));
    }

    @Test
    public void contactSheetsFromLoginAndMenuStartCallSmsAndWhatsApp() {
        LoginActivity login = AppHost.started(Robolectric.buildActivity(LoginActivity.class).setup()).get();
        // The contact button is found by its label, because the test has no id for it.
        withText(login.getWindow().getDecorView(), login.getString(R.string.contact_us)).performClick();
        DialogFragment sheet = shownSheet(login, ContactBottomSheetFragment.TAG);
        // Without a logged-in room, the login sheet shows only the town and room-number labels,
        // with nothing after the colons.
        assertEquals(login.getString(R.string.town) + " :\n\n" + login.getString(R.string.election_room_number) + " :",
                text(sheet.getView(), R.id.title));
        sheet.getView().findViewById(R.id.dial_call).performClick();
        assertStarted(login, Intent.ACTION_DIAL, "tel:" + Constants.MOBILE_NUMBER);
        shadowOf(Looper.getMainLooper()).idle();
        // After its action, the dial item closes the sheet.
        assertFalse(sheet.isAdded());

        main = host.login(AppHost.PASS_CODE).get();
        shadowOf(main).clickMenuItem(R.id.action_contact);
        sheet = shownSheet(main, ContactBottomSheetFragment.TAG);
        // From the main screen, the title carries the logged-in room's name instead.
        assertEquals(host.server.room(AppHost.PASS_CODE).name + " : ", text(sheet.getView(), R.id.title));
        sheet.getView().findViewById(R.id.messages).performClick();
        assertStarted(main, Intent.ACTION_SENDTO, "smsto:" + Constants.MOBILE_NUMBER);

        // The sheet is opened again for the third action.
        shadowOf(main).clickMenuItem(R.id.action_contact);
        shownSheet(main, ContactBottomSheetFragment.TAG).getView().findViewById(R.id.whatsapp).performClick();
        assertStarted(main, Intent.ACTION_VIEW, "https://wa.me/" + Constants.MOBILE_NUMBER);
    }

    /**
     * Idles first so the sheet's fragment transaction is committed, then finds the sheet by tag; a
     * missing tag fails on the null sheet.
     */
    private static DialogFragment shownSheet(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * Consumes the next started intent, so successive calls check successive starts.
     */
    private static void assertStarted(Activity from, String action, String data) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    /**
     * Counts the URLs that contain the update path; for example, an update check plus sync/logout
     * gives 1.
     */
    private static int checks(List<String> urls) {
        int count = 0;
        for (String url : urls) {
            if (url.contains("sync/check-update")) {
                count++;
            }
        }
        return count;
    }

    private static String toastText(Toast toast) {
        // Works because toasts from Toasty use a TextView as their whole view.
        return ((TextView) toast.getView()).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search in child order, returning the first TextView whose full text equals the
     * given text, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
