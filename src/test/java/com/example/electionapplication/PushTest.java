/*
 * Robolectric tests of the Firebase messaging service while the main screen is logged in. A new
 * token must be saved in preferences and reach the server. A data message must show a closable
 * banner on the open activity and start one sound player. setUp logs in before creating the
 * service, so an activity exists to host the banner.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.electionapplication.services.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.shasin.notificationbanner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** A new messaging token reaches the server; a pushed message shows a banner and plays. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHost host;
    private MainActivity main;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        host = new AppHost();
        AppHost.startFirebase();
        main = host.login(AppHost.PASS_CODE).get();
        // setupService creates the service and calls its onCreate, so its callbacks can then be
        // called directly.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void newTokenIsStoredAndSentToServer() {
        service.onNewToken("token-1");
        assertEquals("token-1", main.getSharedPreferences("election_preference_file", Context.MODE_PRIVATE)
                .getString("regId", null));
        // The token reaches the server later than onNewToken returns, so the test polls.
        AppHost.waitFor("the token on the server",
                () -> host.server.registrationIds(AppHost.PASS_CODE).contains("token-1"));
    }

    @Test
    public void pushedMessageShowsClosableBannerAndPlaysSound() {
        // The sound as Robolectric's player knows it, so that MediaPlayer.create gives a player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + main.getPackageName() + "/" + R.raw.message_received), new ShadowMediaPlayer.MediaInfo());
        // Collects every player that MediaPlayer.create makes, to check that exactly one was
        // started.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // The message text travels in the data entry named message.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("message", "اجتماع رؤساء الأقلام الساعة الخامسة").build());
        // Runs the main-looper work the message queued before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();

        View banner = Banner.getInstance().getBannerView();
        // The banner hangs on the activity's content view.
        assertSame(main.findViewById(android.R.id.content), banner.getParent());
        assertEquals("اجتماع رؤساء الأقلام الساعة الخامسة",
                ((TextView) banner.findViewById(R.id.text)).getText().toString());
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());

        banner.findViewById(R.id.close_notification).performClick();
        // Closing the banner detaches it from the content view.
        assertNull(banner.getParent());
    }
}
