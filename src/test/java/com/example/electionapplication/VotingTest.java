/*
 * Exercises the voting fragment on the main screen against AppHost's server: voting voters up and
 * down through the pending and sent lists, refusals for bad input, saving the overall voter count,
 * and finishing and reopening voting. Cases that need a different stored room change the room in
 * the local database and rebuild the main screen through reopenWithStoredRoom. A plain adapter
 * test checks that sorting by time keeps ties in order without breaking the sort. Small helpers
 * look up views inside the voting fragment and press the latest dialog's OK button.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.electionapplication.adapters.VotersRecyclerViewAdapter;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.entities.Voters;
import com.example.electionapplication.repositories.ElectionRoomsRepository;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VotingTest {
    private static final String PASS = AppHost.PASS_CODE;
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() {
        host = new AppHost();
        // Clears the last kept toast so each toast check sees only toasts from this test.
        BaseApplication.toasty = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void upAddsPendingVoterThatIsUploadedAndDownRemovesIt() {
        main = host.login(PASS).get();
        // A one-element array, so the anonymous observer can update the value.
        final int[] mostPending = {0};
        pending().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Records the largest pending count seen on any change of the pending list.
                mostPending[0] = Math.max(mostPending[0], pending().getItemCount());
            }
        });
        // Voter 6 votes on another device: the next upload brings it back in syncData.
        host.server.setVoterState(PASS, 6, 1);

        vote("3", R.id.up_vote_button);
        AppHost.waitFor("voters 3 and 6 sent", () -> "2".equals(text(R.id.count_sent_voters_text_view)));
        // Voter 3 passed through the pending list, and no more than one voter was ever pending at
        // once.
        assertEquals(1, mostPending[0]);
        // The server holds voter 3 from this device and voter 6 from the other device.
        assertEquals(Arrays.asList(3L, 6L), host.server.votedNumbers(PASS));
        assertEquals("0", text(R.id.count_not_sent_voters_text_view));
        assertEquals("2", text(R.id.total_voters_text_view));

        // Sort and collapse toggles of the sent list.
        click(R.id.sort_numeric_toggle_button2);
        // The sort toggle flips the sent list from ascending to descending: [3, 6] becomes [6, 3],
        // and a second press restores [3, 6].
        assertEquals(Arrays.asList(6L, 3L), numbers(sent()));
        click(R.id.sort_numeric_toggle_button2);
        assertEquals(Arrays.asList(3L, 6L), numbers(sent()));
        click(R.id.collapse_expand_toggle_button2);
        assertEquals(View.GONE, view(R.id.sent_recycler_view).getVisibility());

        // Down-voting the same number removes it again.
        vote("3", R.id.down_vote_button);
        AppHost.waitFor("voter 3 removed", () -> host.server.votedNumbers(PASS).size() == 1
                && "1".equals(text(R.id.total_voters_text_view)));
        // Only voter 3 is removed; voter 6 stays on the server and in the sent list.
        assertEquals(Arrays.asList(6L), host.server.votedNumbers(PASS));
        assertEquals(Arrays.asList(6L), numbers(sent()));
    }

    @Test
    public void refusesEmptyNumberVotedNumberAndRoomWithoutElectors() {
        // Set before login so the device already knows voter 5 as voted.
        host.server.setVoterState(PASS, 5, 1);
        main = host.login(PASS).get();

        vote("", R.id.up_vote_button);
        assertEquals(main.getString(R.string.enter_voter_id), MainScreenTest.toast());
        BaseApplication.toasty = null;
        vote("", R.id.down_vote_button);
        assertEquals(main.getString(R.string.enter_voter_id), MainScreenTest.toast());
        vote("5", R.id.up_vote_button);
        assertEquals(main.getString(R.string.this_number_was_previously_voted), MainScreenTest.toast());
        // A refused number is never queued.
        assertEquals(0, pending().getItemCount());

        // With no electors in the stored room, even an empty number gets the room refusal, so the
        // room is checked before the number.
        main = reopenWithStoredRoom(main, room -> room.maxElectors = 0);
        vote("", R.id.up_vote_button);
        assertEquals(main.getString(R.string.there_are_no_voters_in_this_election_room), MainScreenTest.toast());
    }

    @Test
    public void saveSendsOverallVotersUnlessAboveElectors() {
        main = host.login(PASS).get();
        ((EditText) view(R.id.overall_voters_text_input_edit_text)).setText("120");
        menu(R.id.action_save);
        // Saving is asynchronous, so the test polls the server's room.
        AppHost.waitFor("the overall voters saved", () -> host.server.room(PASS).overallVoters == 120);

        // An overall count of 400 is stored, more than the room's 300 electors that the refusal
        // cites.
        main = reopenWithStoredRoom(main, room -> room.overallVoters = 400);
        String refusal = main.getString(R.string.the_total_number_of_voters_must_not_exceed_the_total_number_of_electors)
                + " (300 " + main.getString(R.string.elector) + ")";
        menu(R.id.action_save);
        assertEquals(refusal, MainScreenTest.toast());
        BaseApplication.toasty = null;
        // Finishing voting is refused with the same message, before any confirmation dialog opens.
        menu(R.id.action_finish_voting);
        assertEquals(refusal, MainScreenTest.toast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void finishVotingUnlocksSortingAndActivateReopensIt() throws Exception {
        main = host.login(PASS).get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.viewpager);

        // Refused while a voter is pending; the item also uploads it.
        MainScreenTest.voteOffline(host, main, "2");
        menu(R.id.action_finish_voting);
        // Finishing is refused while a voter is pending, but the pending voter is uploaded all the
        // same.
        assertEquals("لا يمكن إنهاء الإقتراع في حال وجود أرقام عالقة", MainScreenTest.toast());
        AppHost.waitFor("voter 2 sent", () -> pending().getItemCount() == 0);

        menu(R.id.action_finish_voting);
        // Confirms the dialog that the menu item opens.
        pressOk();
        // Both the server and the local room must show voting finished.
        AppHost.waitFor("voting finished", () -> host.server.room(PASS).votingFinished == 1
                && main.electionRoom.votingFinished == 1);
        BaseApplication.toasty = null;
        MainScreenTest.tap(tabs, 0);
        assertEquals(0, pager.getCurrentItem());
        // The first tab is reached without any refusal toast.
        assertNull(MainScreenTest.toast());

        // The item is hidden; its handler reopens voting.
        main.votingFragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_activate_voting));
        pressOk();
        AppHost.waitFor("voting open", () -> host.server.room(PASS).votingFinished == 0
                && main.electionRoom.votingFinished == 0);
        MainScreenTest.tap(tabs, 1);
        assertEquals(main.getString(R.string.voting_must_end), MainScreenTest.toast());
        // The refused tap leaves the pager on item 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void timeSortKeepsVotersSharingAVotingTime() {
        // 32 voters or more make the sort merge runs, where a comparator that never says "equal"
        // breaks its contract.
        List<Voters> voters = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            Voters voter = new Voters();
            voter.number = i + 1;
            // Offsets cycle 0, 1, 2, so many voters share a time; for example, voters 1, 4 and 7
            // all get the base time.
            voter.votingTime = 1700000000L + i % 3;
            voters.add(voter);
        }
        VotersRecyclerViewAdapter adapter = new VotersRecyclerViewAdapter(AppHost.context());
        adapter.setVoters(voters, "time_asc");
        for (int i = 1; i < voters.size(); i++) {
            // Only the order of times is checked, not the order within a tie.
            assertTrue(adapter.getVoters().get(i - 1).votingTime <= adapter.getVoters().get(i).votingTime);
        }
    }

    /**
     * The change to apply to the stored room before the screen reopens.
     */
    interface RoomChange {
        void apply(ElectionRooms room);
    }

    /** Changes the room as stored on the device, then opens the main screen again. */
    static MainActivity reopenWithStoredRoom(MainActivity main, RoomChange change) {
        // The current screen is finished first; the new one reads the room that was just stored.
        main.finish();
        ElectionRoomsRepository rooms = new ElectionRoomsRepository((Application) AppHost.context());
        ElectionRooms room = rooms.getElectionRoomById(main.electionRoom.id);
        change.apply(room);
        rooms.update(room);
        // The update is asynchronous, so the test waits until the row reads back with the same
        // toString as the changed room.
        AppHost.waitFor("the stored room", () -> rooms.getElectionRoomById(room.id).toString().equals(room.toString()));
        // A fresh MainActivity is built and started, then returned for further use.
        return AppHost.started(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /**
     * Types the number into the voting field, then clicks the given button.
     */
    private void vote(String number, int button) {
        // The list items hold views of the same id, so the field is looked for in its own layout.
        ((EditText) view(R.id.voting_input_layout).findViewById(R.id.voter_text_view)).setText(number);
        click(button);
    }

    private void click(int id) {
        view(id).performClick();
        AppHost.waitFor("the click", () -> true);
    }

    /** Chooses a menu item as a user does, once the toolbar has built the menu (next frame). */
    private void menu(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static void pressOk() {
        // Expects the latest dialog to be an AlertDialog, which is the type of the confirmation
        // dialogs in these tests.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private View view(int id) {
        // Looks inside the voting fragment's view, so ids are resolved there and not in the whole
        // activity.
        return main.votingFragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private VotersRecyclerViewAdapter pending() {
        return main.votingFragment.getNotSentVotersAdapter();
    }

    private VotersRecyclerViewAdapter sent() {
        // The sent list's adapter is read from its RecyclerView, because only the pending adapter
        // has a getter.
        return (VotersRecyclerViewAdapter) ((RecyclerView) view(R.id.sent_recycler_view)).getAdapter();
    }

    /**
     * Returns the voters' numbers in the adapter's current order, so a list's sort can be compared
     * with expected numbers.
     */
    private static List<Long> numbers(VotersRecyclerViewAdapter adapter) {
        List<Long> numbers = new ArrayList<>();
        for (Voters voter : adapter.getVoters()) {
            numbers.add(voter.number);
        }
        return numbers;
    }
}
