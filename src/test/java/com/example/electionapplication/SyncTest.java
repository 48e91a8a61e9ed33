/*
 * Drives the main screen's periodic keep-alive against the in-process server that AppHost runs,
 * advancing the main looper's clock to trigger each keep-alive and then polling until its effects
 * show. One test follows a voter recorded offline to the server and follows the server's
 * voting-finished flag back into the room and the tab lock. The other ends the device's session on
 * the server and expects the next keep-alive to return to the login screen.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.example.electionapplication.network.NetworkHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * The pass code that AppHost's server accepts; used both to log in and to query that server's
     * state.
     */
    private static final String PASS = AppHost.PASS_CODE;
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // Clears the last toast kept by BaseApplication, so a later toast check sees only toasts
        // made during this test.
        BaseApplication.toasty = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void keepAlivePushesUnsentVotersAndAppliesServerRoom() throws Exception {
        MainActivity main = host.login(PASS).get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.viewpager);

        // A voter recorded while the server cannot be reached goes with the first keep-alive (5 s).
        MainScreenTest.voteOffline(host, main, "7");
        // Six seconds of looper time passes the 5 s delay, so the first keep-alive runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The upload finishes after idleFor returns, so the test polls until the pending list is
        // empty.
        AppHost.waitFor("voter 7 sent", () -> main.votingFragment.getNotSentVotersAdapter().getItemCount() == 0);
        assertEquals(Collections.singletonList(7L), host.server.votedNumbers(PASS));

        // Code 2: the office finished voting; the room is taken and acknowledged.
        host.server.setVotingFinished(PASS, 1);
        // Cleared so the wait below can only match an acknowledgement made by this keep-alive.
        BaseApplication.toasty = null;
        // Five minutes of looper time lets the keep-alive run again and pick up the changed flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        AppHost.waitFor("the acknowledgement", () -> "تم التحديث".equals(MainScreenTest.toast()));
        assertEquals(1, main.electionRoom.votingFinished);
        MainScreenTest.tap(tabs, 0);
        // With voting finished, the first tab is no longer refused.
        assertEquals(0, pager.getCurrentItem());

        // The office reopens voting: the pager goes back to the voting tab, locked again.
        host.server.setVotingFinished(PASS, 0);
        BaseApplication.toasty = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        AppHost.waitFor("the acknowledgement", () -> "تم التحديث".equals(MainScreenTest.toast()));
        assertEquals(0, main.electionRoom.votingFinished);
        // Reopening voting moves the pager to item 2.
        assertEquals(2, pager.getCurrentItem());
        MainScreenTest.tap(tabs, 1);
        // The lock is back: choosing tab 1 is refused with this toast.
        assertEquals(main.getString(R.string.voting_must_end), MainScreenTest.toast());
    }

    @Test
    public void keepAliveLogsOutWhenTheSessionEnded() throws Exception {
        MainActivity main = host.login(PASS).get();
        // The session ends elsewhere, with the device's own token.
        HttpURLConnection logout = (HttpURLConnection) new URL(NetworkHelper.getUrl(main, "sync/logout", true)).openConnection();
        logout.setRequestMethod("POST");
        assertEquals(200, logout.getResponseCode());
        // The server now holds no session for this pass code.
        assertEquals(0, host.server.activeSessions(PASS));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The next keep-alive finds the session gone and finishes the main screen.
        AppHost.waitFor("the login screen", main::isFinishing);
        AppHost.next(main, LoginActivity.class);
    }
}
