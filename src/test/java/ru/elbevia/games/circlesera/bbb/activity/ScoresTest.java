package ru.elbevia.games.circlesera.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.elbevia.games.circlesera.bbb.ServerStandIn.ask;
import static ru.elbevia.games.circlesera.bbb.ServerStandIn.idleUntil;
import static ru.elbevia.games.circlesera.bbb.activity.SelectLevelActivityTest.rowText;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.ServerStandIn;
import ru.elbevia.games.circlesera.bbb.service.ScoresService;

/** Score sync with the server stand-in, and the two score tables. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
    private static final String PLAYER = UUID.randomUUID().toString();

    @BeforeClass
    public static void players() throws Exception {
        ServerStandIn.start();
        String first = UUID.randomUUID().toString();
        String second = UUID.randomUUID().toString();
        ask("action=newplayer&name=First&deviceId=" + first);
        ask("action=newscore&level0=4&level3=10&level5=7&deviceId=" + first);
        ask("action=newplayer&name=Second&deviceId=" + second);
        ask("action=newscore&level0=6&deviceId=" + second);
        ask("action=newplayer&name=Asking&deviceId=" + PLAYER);
        ask("action=newscore&level3=12&deviceId=" + PLAYER);
    }

    /** Opens the menu as the saved player and taps a button; returns the intent it starts. */
    private static Intent fromMenu(int button) throws Exception {
        // A name file ending in "saved" means the menu opens no nickname dialog, so the click goes
        // straight to the target screen.
        RuntimeEnvironment.getApplication().openFileOutput("name", Context.MODE_PRIVATE).write((PLAYER + "\nAsking\nsaved\n").getBytes());
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void syncSendsBetterLocalClicksAndTakesTheServersClicksBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.openFileOutput("scores", Context.MODE_PRIVATE).write("5\n".getBytes());
        Intent intent = fromMenu(R.id.startGameButton);
        // The activity is set up and then given window focus, the same sequence
        // SelectLevelActivityTest uses to open the list.
        SelectLevelActivity activity = Robolectric.buildActivity(SelectLevelActivity.class, intent).setup().windowFocusChanged(true).get();
        ListView list = activity.findViewById(R.id.levels_list);

        // the better local clicks reach the server, which then counts them
        idleUntil(() -> ask("action=stat&version=black&deviceId=" + PLAYER).contains("0 4 5 80\n"));
        // Fewer clicks rank higher, so row 0's best on the server is First's 4, beating the 5 just
        // sent and Second's 6.
        assertEquals("Best: 4", rowText(list, 0, R.id.listItemBest));
        // The server's 12 for index 3 is copied into the local scores file.
        assertEquals(12, ScoresService.getInstance().loadScore(context)[3]);
        // level index 3 is row 4
        assertEquals("Your best: 12", rowText(list, 4, R.id.listItemYourBest));
        // At index 3, First's 10 beats Asking's 12.
        assertEquals("Best: 10", rowText(list, 4, R.id.listItemBest));
        assertEquals("+83 scores", rowText(list, 4, R.id.listItemScore));
    }

    /** Opens the table and checks each row against the stand-in's answer; returns the green rows. */
    private static int tableMatchesTheServer(boolean top) throws Exception {
        // Only create runs at first, so the loading text and the waitPlease toast can be seen
        // before the load starts.
        Intent intent = fromMenu(top ? R.id.top100Button : R.id.yourScoreButton);
        ActivityController<TableScoresActivity> controller = Robolectric.buildActivity(TableScoresActivity.class, intent).create();
        TableScoresActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(activity.getString(R.string.loading), ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.waitPlease), ShadowToast.getTextOfLatestToast());

        // The rest of the lifecycle starts the load. The wait ends when the loading text has been
        // replaced by the table page, a LinearLayout.
        controller.start().resume().visible();
        idleUntil(() -> content.getChildAt(0) instanceof LinearLayout);
        ViewGroup page = (ViewGroup) content.getChildAt(0);
        assertNotNull(page.findViewById(R.id.mainAdView));
        // The table is the first child of the page's second child. The page also contains the ad
        // view checked above.
        TableLayout table = (TableLayout) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        String[] lines = ask("action=scores&deviceId=" + PLAYER + "&type=" + (top ? "top100" : "your")).split("\n");
        assertEquals(lines.length / 5, table.getChildCount());
        int green = 0;
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            int rank = Integer.parseInt(lines[i * 5]);
            TextView name = (TextView) row.getChildAt(0);
            // The name is shown as the absolute rank, a dot and the name, so rank -2 with name
            // Asking gives "2. Asking".
            assertEquals(Math.abs(rank) + ". " + lines[i * 5 + 1], name.getText().toString());
            // A negative rank is drawn in green, rgb(123, 255, 72), and any other rank in white.
            // The green rows are counted and returned.
            assertEquals(rank < 0 ? Color.rgb(123, 255, 72) : Color.WHITE, name.getCurrentTextColor());
            green += rank < 0 ? 1 : 0;
            ViewGroup country = (ViewGroup) row.getChildAt(1);
            assertNotNull(((BitmapDrawable) ((ImageView) country.getChildAt(0)).getDrawable()).getBitmap());
            // Every seeded player shows a flag bitmap and the country Russia.
            assertEquals("Russia", ((TextView) country.getChildAt(1)).getText().toString());
            assertEquals(lines[i * 5 + 2], ((TextView) row.getChildAt(2)).getText().toString());
        }
        return green;
    }

    @Test
    public void top100ListsPlayersByScoreWithTheAskingOneInGreen() throws Exception {
        // Exactly one green row is expected: the asking player's.
        assertEquals(1, tableMatchesTheServer(true));
        String top = ask("action=scores&type=top100&deviceId=" + PLAYER);
        assertTrue(top.indexOf("\nFirst\n") < top.indexOf("\nAsking\n"));
        assertTrue(top.indexOf("\nAsking\n") < top.indexOf("\nSecond\n"));
    }

    @Test
    public void yourScoreListsTheRowsAroundTheAskingPlayer() throws Exception {
        assertEquals(1, tableMatchesTheServer(false));
    }
}
