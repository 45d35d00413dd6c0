/*
 * Tests the level list against the local "scores" file, which holds one line per level index with
 * that level's clicks. The tests cover the row texts, which rows are blocked and which screen a
 * tap opens. Rows do not follow index order: index 0 is row 0 and index 21 is row 1. The
 * next-started-activity queue and SystemVariables.getLevelId show what each tap chose.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

/** Level selection: rows, locks from the scores file, and where a tap on a row leads. */
@RunWith(RobolectricTestRunner.class)
public class SelectLevelActivityTest {
    private ListView list;

    /**
     * With no player set, opening the list starts no sync with the server, so only the local file
     * decides the rows.
     */
    @Before
    public void noPlayer() {
        SystemVariables.setPlayerInfo(null);
    }

    /** Writes the scores file (clicks per level index) and opens the list. */
    private SelectLevelActivity open(String scores) throws IOException {
        RuntimeEnvironment.getApplication().openFileOutput("scores", Context.MODE_PRIVATE).write(scores.getBytes());
        SelectLevelActivity activity = Robolectric.buildActivity(SelectLevelActivity.class).setup().windowFocusChanged(true).get();
        list = activity.findViewById(R.id.levels_list);
        return activity;
    }

    /** The text of one view of a row as the list's adapter shows it. */
    public static String rowText(ListView list, int row, int id) {
        // getView with a null convertView builds a fresh row, so any position can be read even if
        // it is not on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private String text(int row, int id) {
        return rowText(list, row, id);
    }

    private String tap(SelectLevelActivity activity, int row) {
        // A null view is allowed here. Position and id are both the row number.
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void listShowsFortyFiveRowsWithLocksFromTheScoresFile() throws IOException {
        // With no scores, there are 45 rows. Only row 0 is open, and only the last row is marked
        // new.
        open("");
        assertEquals(45, list.getAdapter().getCount());
        assertEquals("Level 1", text(0, R.id.listItemLevel));
        assertEquals("", text(0, R.id.listItemPercent));
        assertEquals("blocked", text(1, R.id.listItemPercent));
        assertEquals("new", text(44, R.id.listItemNewLevel));
        assertEquals("", text(43, R.id.listItemNewLevel));

        // index 0 is row 0 and index 21 is row 1: with both played, rows up to 2 are open
        open("7\n" + "0\n".repeat(20) + "4\n");
        assertEquals("Your best: 7", text(0, R.id.listItemYourBest));
        assertEquals("Your best: 4", text(1, R.id.listItemYourBest));
        // "-" is shown when no server best is known for that level.
        assertEquals("Best: -", text(1, R.id.listItemBest));
        assertEquals("", text(2, R.id.listItemPercent));
        assertEquals("blocked", text(3, R.id.listItemPercent));
    }

    @Test
    public void rowsOpenHelpBlackHelpOrTheGameAndBlockedRowsWarn() throws IOException {
        SelectLevelActivity activity = open("");
        // Row 2 is blocked, so tapping it shows the warning toast and starts nothing.
        list.performItemClick(null, 2, 2);
        assertEquals(activity.getString(R.string.blockedWarn), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Level index 0 has not been played yet, so its row opens the tutorial first and sets the
        // level id to 0.
        assertEquals(".activity.HelpActivity", tap(activity, 0));
        assertEquals(0, SystemVariables.getLevelId());

        // With index 0 played, row 1 (index 21) opens BlackHelpActivity first, while row 0 now
        // goes straight to the game.
        activity = open("5\n");
        assertEquals(".activity.BlackHelpActivity", tap(activity, 1));
        assertEquals(21, SystemVariables.getLevelId());
        assertEquals(".activity.GameActivity", tap(activity, 0));

        // With index 21 played too, row 1 goes straight to the game, and row 2 is open and maps to
        // level index 1.
        activity = open("5\n" + "0\n".repeat(20) + "6\n");
        assertEquals(".activity.GameActivity", tap(activity, 1));
        assertEquals(".activity.GameActivity", tap(activity, 2));
        assertEquals(1, SystemVariables.getLevelId());
    }
}
