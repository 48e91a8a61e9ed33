/*
 * Robolectric tests of the sorting tab, tab index 1, after voting is finished with 8 overall
 * voters. They cover the candidate list, search and both orderings, typing counts, saving to the
 * server, finishing and reactivating sorting, and the toasts that refuse bad counts. One test
 * drives SortingFragmentAdapter and CandidatesComparator directly. The static helpers work the
 * screen as a user would: typing key by key, tapping tabs, choosing menu items through their
 * fragment and pressing dialog buttons. They idle the main looper so the effects show, and
 * SortingI5tiyereTest reuses them.
 */
package com.example.electionapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electionapplication.adapters.SortingFragmentAdapter;
import com.example.electionapplication.database.entities.Candidates;
import com.example.electionapplication.database.entities.ElectionRooms;
import com.example.electionapplication.database.pojo.ListWithCandidates;
import com.example.electionapplication.repositories.ElectionRoomsRepository;
import com.example.electionapplication.utilities.CandidatesComparator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import electionserver.ElectionData;

/** The sorting tab (type "01" lists) and its validation, after voting is finished. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the candidate list lays out every row.
@Config(qualifiers = "h2000dp")
public class SortingTest {
    private AppHost host;
    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() {
        host = new AppHost();
        activity = finishVoting(host, 8);
        openTab(activity, 1);
        tab = activity.sortingFragment.getView();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void sortingTabTypesSavesFinishesAndActivates() {
        assertEquals(Arrays.asList("سمير الأحمد", "نادين فارس", "وليد قاسم", "جورج عازار", "رنا صالح", "عماد الحسن"),
                shownNames(tab));

        SearchView search = tab.findViewById(R.id.search_candidates);
        search.setQuery("نادين", false);
        // The search filters later than setQuery returns, so the test waits until only the
        // matching name is shown.
        AppHost.waitFor("the search", () -> shownNames(tab).equals(Arrays.asList("نادين فارس")));
        search.setQuery("", false);
        AppHost.waitFor("the whole list", () -> shownNames(tab).size() == 6);
        // After the numeric toggle, the last name of the first order comes first.
        tab.findViewById(R.id.sort_numeric_toggle_button).performClick();
        assertEquals("عماد الحسن", shownNames(tab).get(0));
        // The expected list is in descending Arabic alphabetical order.
        tab.findViewById(R.id.sort_alpha_toggle_button).performClick();
        assertEquals(Arrays.asList("وليد قاسم", "نادين فارس", "عماد الحسن", "سمير الأحمد", "رنا صالح", "جورج عازار"),
                shownNames(tab));

        // Typed key by key, 301 ends as 30: the field refuses the last key, so typed voters stay
        // within the electors.
        assertEquals("30", type(tab, R.id.overall_voters_text_input_edit_text, "301"));
        type(tab, R.id.overall_voters_text_input_edit_text, "8");
        type(tab, R.id.white_papers_text_input_edit_text, "1");
        type(tab, R.id.canceled_papers_text_input_edit_text, "2");
        typeVotes(tab, "نادين فارس", "5");
        select(activity.sortingFragment, R.id.action_save);
        AppHost.waitFor("the upload", () -> host.server.resultsReceived(AppHost.PASS_CODE) == 1);
        ElectionData.Room room = host.server.room(AppHost.PASS_CODE);
        assertEquals(1, room.whitePapers);
        assertEquals(2, room.canceledPapers);
        // The votes typed for the second listed candidate land at candidate index 1 of the first
        // list on the server.
        assertEquals(5, room.listsWithCandidates.get(0).candidates.get(1).countVotes);
        AppHost.waitFor("the stored lastUpdate", () -> storedRoom(activity).lastUpdate == room.lastUpdate);

        select(activity.sortingFragment, R.id.action_finish_sorting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The finish dialog shows a list; clicking item 0 before confirming sets the room's
        // official-record flag, which is checked below.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("sorting finished", () -> activity.sortingFragment.getElectionRoom().sortingFinished == 1);
        assertEquals(1, host.server.room(AppHost.PASS_CODE).sortingFinished);
        assertEquals(1, host.server.room(AppHost.PASS_CODE).isOfficialRecord);
        // A finished room hides the save item.
        assertFalse(menuItem(activity, R.id.action_save).isVisible());

        select(activity.sortingFragment, R.id.action_activate_sorting);
        pressOk();
        AppHost.waitFor("sorting reopened", () -> activity.sortingFragment.getElectionRoom().sortingFinished == 0);
        assertEquals(0, host.server.room(AppHost.PASS_CODE).sortingFinished);
        assertTrue(menuItem(activity, R.id.action_save).isVisible());

        // Cancelling the finish dialog keeps the room's official-record flag.
        select(activity.sortingFragment, R.id.action_finish_sorting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the cancel's effects before the flag is read.
        idle();
        // Still 1 from the earlier finish, so cancelling did not clear it.
        assertEquals(1, activity.sortingFragment.getElectionRoom().isOfficialRecord);
    }

    @Test
    public void adapterTakesEveryCandidateOfItsTypeAndSortsEqualNumbersAsEqual() {
        ListWithCandidates list = new ListWithCandidates();
        // One type 02 candidate, then two type 01 candidates that share serverId 2.
        list.candidates = Arrays.asList(candidate("02", 1), candidate("01", 2), candidate("01", 2));
        // Only the third argument matters here: the type filter 01. The first two are null.
        SortingFragmentAdapter adapter = new SortingFragmentAdapter(null, null, "01");
        adapter.setDataProvider(new ArrayList<>(Arrays.asList(list)));
        // Both 01 candidates are kept, duplicate included, and the 02 candidate is dropped.
        assertEquals(list.candidates.subList(1, 3), adapter.getCandidates());
        // The data provider still holds the one list passed in.
        assertEquals(1, adapter.getDataProvider().size());

        Candidates same = list.candidates.get(1);
        // Comparing a candidate with itself must give 0 in both numeric directions.
        assertEquals(0, new CandidatesComparator(CandidatesComparator.SortingType.NUMERIC_ASC).compare(same, same));
        assertEquals(0, new CandidatesComparator(CandidatesComparator.SortingType.NUMERIC_DESC).compare(same, same));
    }

    private static Candidates candidate(String type, long serverId) {
        Candidates candidate = new Candidates();
        candidate.type = type;
        candidate.serverId = serverId;
        return candidate;
    }

    @Test
    public void badCountsAreRefusedWithTheirToasts() {
        // A candidate above the overall voters less the papers is named.
        typeVotes(tab, "رنا صالح", "7");
        type(tab, R.id.white_papers_text_input_edit_text, "1");
        type(tab, R.id.canceled_papers_text_input_edit_text, "1");
        select(activity.sortingFragment, R.id.action_save);
        assertEquals(Arrays.asList(activity.getString(R.string.fix_errors) + " للمرشحين :[رنا صالح]"), toasts());
        // Finishing also refuses the top candidate plus the papers above the overall voters.
        select(activity.sortingFragment, R.id.action_finish_sorting);
        // 7 + 1 + 1 = 9 is above 8, so finishing is refused with this message.
        assertEquals("أكثر المرشحين أصواتا مع الأوراق البيضاء و الأوراق الملغاة يجب أن لا يتجاوز عدد المقترعين في هذا القلم",
                lastToast());
        // Set back to 0 so the later checks are about the papers alone.
        typeVotes(tab, "رنا صالح", "0");

        // 9 white papers alone exceed 8, giving the white-papers toast and then the sum toast.
        type(tab, R.id.white_papers_text_input_edit_text, "9");
        type(tab, R.id.canceled_papers_text_input_edit_text, "0");
        select(activity.sortingFragment, R.id.action_save);
        assertEquals(Arrays.asList(activity.getString(R.string.white_papers_more_than_overall),
                activity.getString(R.string.sum_canceled_white_papers_more_than_overall)), toasts());

        type(tab, R.id.white_papers_text_input_edit_text, "0");
        // 9 cancelled papers alone exceed 8, giving the cancelled toast and then the sum toast.
        type(tab, R.id.canceled_papers_text_input_edit_text, "9");
        select(activity.sortingFragment, R.id.action_save);
        assertEquals(Arrays.asList(activity.getString(R.string.canceled_papers_more_than_overall),
                activity.getString(R.string.sum_canceled_white_papers_more_than_overall)), toasts());

        // 5 + 5 = 10 is above 8 even though each fits alone, so only the sum toast appears.
        type(tab, R.id.white_papers_text_input_edit_text, "5");
        type(tab, R.id.canceled_papers_text_input_edit_text, "5");
        select(activity.sortingFragment, R.id.action_save);
        assertEquals(Arrays.asList(activity.getString(R.string.sum_canceled_white_papers_more_than_overall)), toasts());

        // The field's filter keeps typed voters within the electors; a room can still hold more.
        activity.sortingFragment.getElectionRoom().overallVoters = 301;
        select(activity.sortingFragment, R.id.action_save);
        assertEquals("عدد المقترعون الإجمالي يجب أن لا يتخطى عدد الناخبين في القلم", lastToast());
    }

    // ------------------------------------------------------------ helpers, shared with SortingI5tiyereTest

    /** Logs in, types the overall voters on the voting tab and finishes voting from its menu. */
    static MainActivity finishVoting(AppHost host, int overallVoters) {
        MainActivity activity = host.login(AppHost.PASS_CODE).get();
        // Lets the voting fragment lay out before the test types into it.
        idle();
        type(activity.votingFragment.getView(), R.id.overall_voters_text_input_edit_text, Integer.toString(overallVoters));
        select(activity.votingFragment, R.id.action_finish_voting);
        pressOk();
        // Waits until the voting tab shows its finished label.
        AppHost.waitFor("voting finished", () -> activity.votingFragment.getView()
                .findViewById(R.id.voting_finished_text_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Taps the tab at the index (Arabic order: 0 i5tiyere, 1 sorting, 2 voting). */
    static void openTab(MainActivity activity, int index) {
        activity.tabLayout.getTabAt(index).view.performClick();
        idle();
    }

    /** Runs what is due on the main looper without moving the clock (the keep-alive stays away). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears the field and types the text key by key; returns what the field then shows. */
    static String type(View parent, int id, String text) {
        EditText field = parent.findViewById(id);
        // Appending key by key runs any input filter on the field for each character, which is how
        // 301 can end as 30.
        field.setText("");
        for (char key : text.toCharArray()) {
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    /** The names in the order the candidate list shows them. */
    static List<String> shownNames(View tab) {
        RecyclerView list = tab.findViewById(R.id.sorting_recycler_view);
        // Idles first so that pending layout and adapter updates are in the rows that are read.
        idle();
        List<String> names = new ArrayList<>();
        // Only rows laid out as child views are read, which is why the class asks for a tall
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.candidate_name_text_view)).getText().toString());
        }
        return names;
    }

    static void typeVotes(View tab, String name, String votes) {
        RecyclerView list = tab.findViewById(R.id.sorting_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.candidate_name_text_view)).getText().toString().equals(name)) {
                type(row, R.id.candidate_votes_edit_text, votes);
                return;
            }
        }
        // A name with no laid-out row fails the test.
        throw new AssertionError("no row for " + name);
    }

    /** The toolbar's menu item as the current tab's fragment prepared it. */
    static MenuItem menuItem(MainActivity activity, int id) {
        idle();
        // Idles first so the menu is prepared for the current tab before the lookup.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Chooses the item, hidden ones too, through the fragment that owns it. */
    static void select(Fragment fragment, int id) {
        // Clears recorded toasts so that toasts() returns only those this item causes.
        ShadowToast.reset();
        // Calls the fragment directly rather than through the toolbar, so hidden items can still
        // be chosen.
        fragment.onOptionsItemSelected(menuItem((MainActivity) fragment.getActivity(), id));
        idle();
    }

    /**
     * Confirms the dialog shown most recently.
     */
    static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of the toasts shown since the last select, in order. */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // Robolectric's record of the toasts shown since the last ShadowToast.reset.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    static String lastToast() {
        List<String> texts = toasts();
        // Null when no toast has been shown.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** The room as the device's database holds it. */
    static ElectionRooms storedRoom(MainActivity activity) {
        // Reads the room by the activity's room id from the database, not from the activity's
        // copy.
        return new ElectionRoomsRepository(activity.getApplication()).getElectionRoomById(activity.electionRoom.id);
    }
}
