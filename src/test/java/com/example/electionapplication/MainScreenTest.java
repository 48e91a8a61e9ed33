/*
 * Robolectric tests of the main screen after logging in through AppHost: the toolbar title and the
 * tab order, the sorting tabs staying locked while voting is open, and logout, which must send
 * pending voters and end the server session. Each test gets a fresh AppHost in setUp and stops it
 * in tearDown. setUp also clears BaseApplication.toasty, so toast() reads only toasts from the
 * current test. The static helpers voteOffline, tap, toast and prefs are package-visible, and
 * OtpTest reuses prefs().
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // toasty is static and survives between tests, so it is cleared here; otherwise toast()
        // could return an earlier test's text.
        BaseApplication.toasty = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void mainScreenShowsRoomWithVotingTabAndLockedSorting() {
        MainActivity main = host.login(AppHost.PASS_CODE).get();

        TextView title = main.findViewById(R.id.toolbar_title);
        assertEquals("مدرسة النهضة الرسمية - القلم 101 (300 ناخب)", title.getText().toString());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(Arrays.asList(main.getString(R.string.sorting_i5tiyere), main.getString(R.string.sorting),
                main.getString(R.string.voting)), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Index 2 is the voting tab, and it is the page shown right after login.
        assertEquals(2, pager.getCurrentItem());

        // A sorting tab tapped while voting is open is refused with a toast. The tap on index 1
        // then shows that the pager stays on voting.
        tap(tabs, 0);
        assertEquals(main.getString(R.string.voting_must_end), toast());
        tap(tabs, 1);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void logoutWithVotingOpenSendsPendingVoters() throws Exception {
        MainActivity main = host.login(AppHost.PASS_CODE).get();
        // Leaves voter 4 recorded locally but unsent, so logout has something pending to upload.
        voteOffline(host, main, "4");

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        // Logout does not finish the activity synchronously, so the test polls with waitFor until
        // it does.
        AppHost.waitFor("the login screen", main::isFinishing);
        AppHost.next(main, LoginActivity.class);
        // The server holds voter 4 only if logout uploaded the pending voter before ending the
        // session.
        assertEquals(Collections.singletonList(4L), host.server.votedNumbers(AppHost.PASS_CODE));
        assertEquals(0, host.server.activeSessions(AppHost.PASS_CODE));
        // Logout also removes the stored access token.
        assertNull(prefs().getString("accessToken", null));
    }

    @Test
    public void logoutWithBothPhasesFinishedAsksServer() {
        // The stored room is rewritten with both phases marked finished, which takes logout down
        // the path that asks the server instead of uploading voters.
        MainActivity main = VotingTest.reopenWithStoredRoom(host.login(AppHost.PASS_CODE).get(), room -> {
            room.votingFinished = 1;
            room.sortingFinished = 1;
        });

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        AppHost.waitFor("the login screen", main::isFinishing);
        AppHost.next(main, LoginActivity.class);
        assertEquals(0, host.server.activeSessions(AppHost.PASS_CODE));
    }

    /** Records a voter while the server cannot be reached, so that it stays pending, then restarts the server. */
    static void voteOffline(AppHost host, MainActivity main, String number) throws Exception {
        // serverIP is stored as host:port, so index 1 of the split is the port. It is read before
        // stopping so the server can return at the address the app still uses, and it requires
        // that login has already saved the key.
        int port = Integer.parseInt(prefs().getString("serverIP", null).split(":")[1]);
        host.server.stop();
        View voting = main.votingFragment.getView();
        ((EditText) voting.findViewById(R.id.voting_input_layout).findViewById(R.id.voter_text_view)).setText(number);
        voting.findViewById(R.id.up_vote_button).performClick();
        // The noConnectionError toast shows that the upload attempt has failed. Waiting for it
        // keeps the server from restarting before the attempt is made.
        AppHost.waitFor("the upload to fail", () -> main.getString(R.string.noConnectionError).equals(toast()));
        // Exactly one voter must sit in the not-sent list.
        assertEquals(1, main.votingFragment.getNotSentVotersAdapter().getItemCount());
        // Restarted on the same port so that later requests, such as those made by logout, reach
        // it.
        host.server.start(port);
    }

    /** Touches a tab the way a finger does: down, then up. */
    static void tap(TabLayout tabs, int index) {
        // The TabLayout's first child is its strip of tab views, one per tab, in index order.
        View tab = ((LinearLayout) tabs.getChildAt(0)).getChildAt(index);
        float x = tab.getWidth() / 2f;
        float y = tab.getHeight() / 2f;
        // A down event at time 0 and an up event at 10 ms, both at the tab's centre, together make
        // a short press that the view treats as a click.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the click queued on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's latest toast (its view is a TextView). */
    static String toast() {
        // Null until some toast has been shown since setUp cleared the field.
        return BaseApplication.toasty == null ? null
                : ((TextView) BaseApplication.toasty.getView()).getText().toString();
    }

    static SharedPreferences prefs() {
        // The preferences file in which the app keeps values such as serverIP and accessToken.
        return AppHost.context().getSharedPreferences("election_preference_file", Context.MODE_PRIVATE);
    }
}
