/*
 * Robolectric tests of the i5tiyere tab, tab index 0, after setUp finishes voting with 8 overall
 * voters through SortingTest.finishVoting. One test fills the white and cancelled mayor papers and
 * one candidate's votes, saves, and checks the server and the stored room. It then finishes and
 * reactivates mayor sorting, watching the save item appear and disappear. The other test checks
 * the refusal when the papers exceed the overall voters. Every helper comes from SortingTest.
 */
package com.example.electionapplication;

import static com.example.electionapplication.SortingTest.finishVoting;
import static com.example.electionapplication.SortingTest.menuItem;
import static com.example.electionapplication.SortingTest.openTab;
import static com.example.electionapplication.SortingTest.pressOk;
import static com.example.electionapplication.SortingTest.select;
import static com.example.electionapplication.SortingTest.shownNames;
import static com.example.electionapplication.SortingTest.storedRoom;
import static com.example.electionapplication.SortingTest.toasts;
import static com.example.electionapplication.SortingTest.type;
import static com.example.electionapplication.SortingTest.typeVotes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import electionserver.ElectionData;

/** The i5tiyere tab (type "02" lists, the mayor papers), after voting is finished. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the candidate list lays out every row.
@Config(qualifiers = "h2000dp")
public class SortingI5tiyereTest {
    private AppHost host;
    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() {
        host = new AppHost();
        // Eight overall voters bound every paper and vote count typed below.
        activity = finishVoting(host, 8);
        openTab(activity, 0);
        tab = activity.sortingFragmentI5tiyere.getView();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void mayorResultsAreSavedFinishedAndActivated() {
        // Only the three mayor candidates are shown.
        assertEquals(Arrays.asList("فؤاد شاهين", "إلياس نعمة", "محمود زيدان"), shownNames(tab));
        // Typed key by key, 301 ends as 30 because the field refuses the final key.
        assertEquals("30", type(tab, R.id.white_papers_mayor_text_input_edit_text, "301"));
        type(tab, R.id.white_papers_mayor_text_input_edit_text, "2");
        type(tab, R.id.canceled_papers_mayor_text_input_edit_text, "1");
        typeVotes(tab, "محمود زيدان", "4");
        select(activity.sortingFragmentI5tiyere, R.id.action_save);
        // The count checks that saving made exactly one upload.
        AppHost.waitFor("the upload", () -> host.server.resultsReceived(AppHost.PASS_CODE) == 1);
        ElectionData.Room room = host.server.room(AppHost.PASS_CODE);
        assertEquals(2, room.whitePapersMayor);
        assertEquals(1, room.canceledPapersMayor);
        // Candidate index 2 of list index 2 on the server holds the votes typed on the tab.
        assertEquals(4, room.listsWithCandidates.get(2).candidates.get(2).countVotes);
        assertEquals(2, activity.electionRoom.whitePapersMayor);
        assertEquals(1, activity.electionRoom.canceledPapersMayor);
        // The database copy's lastUpdate must reach the server's value, which shows the reply was
        // written back.
        AppHost.waitFor("the stored lastUpdate", () -> storedRoom(activity).lastUpdate == room.lastUpdate);

        select(activity.sortingFragmentI5tiyere, R.id.action_finish_sorting);
        pressOk();
        AppHost.waitFor("mayor sorting finished",
                () -> activity.sortingFragmentI5tiyere.getElectionRoom().sortingFinishedMayor == 1);
        assertEquals(1, host.server.room(AppHost.PASS_CODE).sortingFinishedMayor);
        // Finishing mayor sorting leaves the main sorting flag at 0.
        assertEquals(0, host.server.room(AppHost.PASS_CODE).sortingFinished);
        // Once mayor sorting is finished, the save item is hidden.
        assertFalse(menuItem(activity, R.id.action_save).isVisible());

        select(activity.sortingFragmentI5tiyere, R.id.action_activate_sorting);
        pressOk();
        AppHost.waitFor("mayor sorting reopened",
                () -> activity.sortingFragmentI5tiyere.getElectionRoom().sortingFinishedMayor == 0);
        assertEquals(0, host.server.room(AppHost.PASS_CODE).sortingFinishedMayor);
        assertTrue(menuItem(activity, R.id.action_save).isVisible());
    }

    @Test
    public void mayorPapersAboveOverallVotersAreRefused() {
        // 9 white papers against 8 overall voters trip the white-papers check and then the sum
        // check, in that order.
        type(tab, R.id.white_papers_mayor_text_input_edit_text, "9");
        select(activity.sortingFragmentI5tiyere, R.id.action_save);
        assertEquals(Arrays.asList(activity.getString(R.string.white_papers_more_than_overall),
                activity.getString(R.string.sum_canceled_white_papers_more_than_overall)), toasts());
    }
}
