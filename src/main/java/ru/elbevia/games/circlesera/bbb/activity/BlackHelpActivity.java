/*
 * Shows the help screen for the second level's first play (its layout is black_help_layout) and
 * then starts GameActivity from its button, finishing itself so that Back does not return to the
 * help.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ru.elbevia.games.circlesera.bbb.R;

public class BlackHelpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_help_layout);

        Button startGameButton = findViewById(R.id.startGameFromHelpButton);
        startGameButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // create our intent to open game view here
                Intent startGameIntent = new Intent(BlackHelpActivity.this, GameActivity.class);

                BlackHelpActivity.this.startActivity(startGameIntent);
                // Finishing after the start drops this help from the back stack, so leaving the
                // game returns to the level list instead.
                BlackHelpActivity.this.finish();
            }
        });
    }
}
