/*
 * Each test starts from a fresh AppHost with the local server on a free port, an empty database
 * and Firebase started; tearDown ends kept activities, the server and the database. Tests act
 * through the screens' views, poll the main looper with AppHost.waitFor until network and database
 * work lands, then check rows through the repositories and messages through ShadowToast.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.database.AppDatabase;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.network.NetworkHelper;
import com.example.electionapplication.repositories.ElectionRoomsRepository;
import com.example.electionapplication.repositories.ListsRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import electionserver.ElectionData;

/** Logging in with a pass code, the stored rooms, network errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        AppHost.startFirebase();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void goodPassCodeStoresRoomVotersAndListsAndOpensMain() throws Exception {
        // login returns once LoginActivity has started MainActivity, created and resumed, with the
        // login screen itself already ended.
        assertNotNull(host.login(AppHost.PASS_CODE).get());

        ElectionData.Room served = host.server.room(AppHost.PASS_CODE);
        Application app = (Application) AppHost.context();
        ElectionRooms room = new ElectionRoomsRepository(app).getElectionRoomById(served.id);
        assertEquals(served.name, room.name);
        assertEquals(AppHost.PASS_CODE, room.passCode);
        for (ElectionData.Voter voter : served.voters) {
            // Room rejects queries on the main thread, which under Robolectric is the test thread,
            // so each voter lookup runs through inBackground.
            assertEquals(voter.name, inBackground(() -> AppDatabase.getDatabase(app).votersDao()
                    .getVoterByNumber(served.id, voter.number)).name);
        }
        ListsRepository listsRepository = new ListsRepository(app);
        // Lists and candidates may still be arriving after the main screen opens, so the test
        // polls until the stored lists hold 9 candidates in all.
        AppHost.waitFor("the lists with their candidates", () -> {
            int candidates = 0;
            for (ListWithCandidates list : listsRepository.getListsWithCandidates(served.id)) {
                candidates += list.candidates.size();
            }
            return candidates == 9;
        });
        List<ListWithCandidates> lists = listsRepository.getListsWithCandidates(served.id);
        assertEquals(served.listsWithCandidates.size(), lists.size());
        for (int i = 0; i < lists.size(); i++) {
            ElectionData.ListWithCandidates list = served.listsWithCandidates.get(i);
            assertEquals(list.list.name, lists.get(i).list.name);
            // Only the first candidate's type per list is checked, which needs every served list
            // to have at least one candidate.
            assertEquals(list.candidates.get(0).type, lists.get(i).candidates.get(0).type);
        }
    }

    @Test
    public void unknownPassCodeGivesItsToast() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 16-digit code the sample data does not hold, so it passes the length check that the
        // 15-digit code further down fails.
        AppHost.typeAndLogin(login, "1111222233334444");
        AppHost.waitFor("the toast", () -> "رقم القلم غير صحيح..".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void storedRoomTapFillsCodeAndDeleteRemovesIt() {
        MainActivity main = host.login(AppHost.PASS_CODE).get();
        // The session ends as an authentication failure ends it; the room stays stored.
        NetworkHelper.logout(main);
        // logout starts LoginActivity from the main screen; next takes it as the next started
        // activity and sets it up.
        LoginActivity login = AppHost.next(main, LoginActivity.class).get();
        RecyclerView rooms = login.findViewById(R.id.login_recycler_view);
        AppHost.waitFor("the stored room", () -> rooms.getChildCount() == 1);
        TextView row = rooms.getChildAt(0).findViewById(R.id.election_room_name);
        ElectionData.Room served = host.server.room(AppHost.PASS_CODE);
        assertEquals(served.name, row.getText().toString());

        row.performClick();
        assertEquals(AppHost.PASS_CODE, ((EditText) login.findViewById(R.id.pass_code)).getText().toString());

        // A long press opens a list dialog whose first item is delete; clicking item 0 removes the
        // room from the database and the adapter.
        row.performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.delete), menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        Application app = (Application) AppHost.context();
        AppHost.waitFor("the room deleted", () ->
                new ElectionRoomsRepository(app).getElectionRoomById(served.id) == null);
        assertEquals(0, rooms.getAdapter().getItemCount());
    }

    @Test
    public void deletingARoomAfterScrollingTheListRemovesThatRoom() {
        // Twenty rooms with ids and numbers 1 to 20 go in straight through the repository, with no
        // login and no pass code.
        ElectionRoomsRepository repository = new ElectionRoomsRepository((Application) AppHost.context());
        for (int id = 1; id <= 20; id++) {
            ElectionRooms room = new ElectionRooms();
            room.id = id;
            room.number = id;
            room.name = "room " + id;
            repository.insert(room);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView rooms = login.findViewById(R.id.login_recycler_view);
        AppHost.waitFor("the stored rooms", () -> rooms.getAdapter().getItemCount() == 20 && rooms.getChildCount() > 0);
        rooms.scrollToPosition(19);
        AppHost.waitFor("the last row", () -> rooms.getLayoutManager().findViewByPosition(19) != null);
        // Fewer child views than rooms means rows are recycled, so the view at position 19 was
        // bound before; the delete must still hit room 20 and keep room 19.
        assertTrue(rooms.getChildCount() < 20);

        rooms.getLayoutManager().findViewByPosition(19).findViewById(R.id.election_room_name).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.waitFor("the room deleted", () -> repository.getElectionRoomById(20) == null);
        assertEquals(19, rooms.getAdapter().getItemCount());
        assertNotNull(repository.getElectionRoomById(19));
    }

    @Test
    public void stoppedServerGivesNoConnectionToast() {
        // The server and database are stopped before the login screen starts, so the login request
        // cannot connect; tearDown then calls stop a second time.
        host.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.typeAndLogin(login, AppHost.PASS_CODE);
        AppHost.waitFor("the toast", () -> login.getString(R.string.noConnectionError).equals(toast()));
        assertTrue(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void refusesEmptyOrShortCodeAndOneTimeCodeNotFourDigits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.typeAndLogin(login, "");
        // Checked without waiting, since the empty code is refused on the spot before any request.
        assertEquals(login.getString(R.string.Please_enter_access_code), toast());
        // The sample pass code with its last digit dropped, 15 digits, gives the access-code error
        // instead.
        AppHost.typeAndLogin(login, "482715093628110");
        assertEquals(login.getString(R.string.error_in_access_code), toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // OtpActivity is started directly with the OTP pass code as its passCode extra, skipping
        // the login step.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class,
                new Intent(login, OtpActivity.class).putExtra("passCode", AppHost.OTP_PASS_CODE)).setup().get();
        ((EditText) otp.findViewById(R.id.otp_edit_text)).setText("482");
        otp.findViewById(R.id.verify_otp_btn).performClick();
        assertEquals("الرجاء إدخال رمز التحقق", toast());
        assertFalse(otp.isFinishing());
    }

    /**
     * Text of the latest toast, or null when none has been shown; the cast expects a toast whose
     * view is a TextView.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Runs the query on a new single-thread executor and blocks until it returns; a query
     * exception arrives wrapped in ExecutionException, and the executor is shut down either way.
     */
    private static <T> T inBackground(Callable<T> query) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(query).get();
        } finally {
            executor.shutdown();
        }
    }
}
