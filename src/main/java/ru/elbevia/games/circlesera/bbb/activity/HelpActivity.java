/*
 * Shows the general help screen for the first level, then opens GameActivity from its button and
 * finishes itself so the help is skipped when going back.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ru.elbevia.games.circlesera.bbb.R;

public class HelpActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);

        Button startGameButton = findViewById(R.id.startGameFromHelpButton);
        startGameButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // create our intent to open game view here
                Intent startGameIntent = new Intent(HelpActivity.this, GameActivity.class);

                HelpActivity.this.startActivity(startGameIntent);
                HelpActivity.this.finish();
            }
        });
    }
}
