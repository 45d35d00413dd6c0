/*
 * Opens the main menu and checks that its five buttons carry their string resources, then checks
 * that the exit button finishes the activity.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.elbevia.games.circlesera.bbb.R;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    @Test
    public void menuShowsItsFiveButtonsAndExitClosesIt() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // Each pair is a view id followed by the string resource that button must show.
        int[][] buttons = {{R.id.startGameButton, R.string.startGameButton}, {R.id.changeName, R.string.changeNameButton},
                {R.id.top100Button, R.string.top100}, {R.id.yourScoreButton, R.string.yourScoreButton},
                {R.id.exitButton, R.string.exitButton}};
        for (int[] button : buttons) {
            assertEquals(menu.getString(button[1]), ((Button) menu.findViewById(button[0])).getText().toString());
        }
        menu.findViewById(R.id.exitButton).performClick();
        // Exit finishes the menu activity.
        assertTrue(menu.isFinishing());
    }
}
