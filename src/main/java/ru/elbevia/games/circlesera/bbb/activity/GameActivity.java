/*
 * Builds the game screen in code as a full-screen, untitled vertical column. The ad banner is
 * inflated at the top and the GameView fills the space below it. Window setup comes first, because
 * a window feature has to be requested before any content is set.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;
import ru.elbevia.games.circlesera.bbb.view.GameView;

public class GameActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView; requesting a window feature once content exists throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SystemFunctions.setGraphics(getWindow());

        LinearLayout mainLinearLayout = new LinearLayout(this);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mainLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the column as root attaches the ad banner directly, and because it is
        // added first it sits above the game view.
        inflater.inflate(R.layout.ad, mainLinearLayout);

        // create our main game
        GameView gameView = new GameView(this);
        mainLinearLayout.addView(gameView);

        // show main view
        setContentView(mainLinearLayout);
    }
}
