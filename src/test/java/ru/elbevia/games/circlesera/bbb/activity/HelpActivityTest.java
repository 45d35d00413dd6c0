/*
 * Checks both help screens the same way. The text they show must equal their string resource, and
 * tapping their button must start GameActivity and finish the help screen.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.elbevia.games.circlesera.bbb.R;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    /**
     * Takes any help activity class and the string resource it should display, so one routine
     * covers both screens.
     */
    private static void showsTextAndStartsTheGame(Class<? extends Activity> help, int text) {
        Activity activity = Robolectric.setupActivity(help);
        // The text is expected in the first child of the layout that holds the start button.
        ViewGroup layout = (ViewGroup) activity.findViewById(R.id.startGameFromHelpButton).getParent();
        assertEquals(activity.getString(text), ((TextView) layout.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.startGameFromHelpButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each call checks a newly
        // started activity.
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The help screen closes itself after starting the game, so Back from the game does not
        // return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpScreensShowTheirTextAndTheirButtonOpensTheGame() {
        showsTextAndStartsTheGame(HelpActivity.class, R.string.tutorial);
        showsTextAndStartsTheGame(BlackHelpActivity.class, R.string.black_help);
    }
}
