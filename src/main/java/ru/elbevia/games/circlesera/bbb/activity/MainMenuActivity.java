/*
 * Runs the main menu and checks the player's identity before play. Start Game goes straight to
 * level selection when a saved name loads; otherwise it opens the nickname dialog, whose Apply
 * handler either renames the stored player or creates one. After creating a player it opens level
 * selection itself. The two score buttons open the same TableScoresActivity and differ only in the
 * boolean "top" extra. Player data is saved locally and sent to the server through PlayerService,
 * then published through SystemVariables for the rest of the app.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.entity.PlayerEntity;
import ru.elbevia.games.circlesera.bbb.service.PlayerService;
import ru.elbevia.games.circlesera.bbb.utils.GlobalFunctions;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;
import ru.elbevia.utils.ad.AdViewSingle;

public class MainMenuActivity extends Activity {
    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    private static final int ENTER_NAME_DIALOG = 0;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global initialisation happens before the layout is set, so later screens can rely on it.
        SystemFunctions.init(this);
        setContentView(R.layout.main);

        Button startGameButton = findViewById(R.id.startGameButton);
        startGameButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                PlayerService playerService = new PlayerService();
                // Without a stored name the dialog is shown instead; for a new player its Apply
                // handler opens level selection, so the flow still reaches the levels.
                if (playerService.loadName(MainMenuActivity.this)) {
                    // create our intent to open game view here
                    Intent startGameIntent = new Intent(MainMenuActivity.this, SelectLevelActivity.class);
                    startActivityForResult(startGameIntent, 0);
                } else {
                    showDialog(ENTER_NAME_DIALOG);
                }
            }
        });

        Button changeNickNameButton = findViewById(R.id.changeName);
        changeNickNameButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                showDialog(ENTER_NAME_DIALOG);
            }
        });

        Button topButton = findViewById(R.id.top100Button);
        topButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent startTableScoreIntent = new Intent(MainMenuActivity.this, TableScoresActivity.class);
                // The extra "top" = true asks for the top-100 table; the Your Score button sends
                // false to the same activity.
                startTableScoreIntent.putExtra("top", true);
                startActivityForResult(startTableScoreIntent, 0);
            }
        });

        Button yourScoreButton = findViewById(R.id.yourScoreButton);
        yourScoreButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                Intent startTableScoreIntent = new Intent(MainMenuActivity.this, TableScoresActivity.class);
                startTableScoreIntent.putExtra("top", false);
                startActivityForResult(startTableScoreIntent, 0);
            }
        });

        Button exitButton = findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                MainMenuActivity.this.finish();
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Any id other than ENTER_NAME_DIALOG yields null, so no dialog is shown.
        Dialog result = null;
        if (id == ENTER_NAME_DIALOG) {
            // The activity caches a dialog built here after its first showDialog, so this
            // pre-filled nickname is the one read the first time; the noname string is used when
            // no player is stored.
            String nickname = getResources().getString(R.string.noname);
            PlayerService playerService = new PlayerService();
            PlayerEntity playerEntity = playerService.loadPlayerInfo(MainMenuActivity.this);
            if (playerEntity != null) {
                nickname = playerEntity.getName();
            }
            result = new EnterNickNameDialog(this, nickname, onClickApply, onClickCancel);
        }
        return result;
    }

    private DialogInterface.OnClickListener onClickApply = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
            String nickname = ((EnterNickNameDialog) dialogInterface).getValue();
            // Accepts 1 to 10 characters: "Player1234" (10) passes, "Player12345" (11) or an empty
            // field shows the invalidNickname toast, and spaces count as characters.
            if (nickname != null && nickname.length() > 0 && nickname.length() <= 10) {
                // create full player entity
                PlayerService playerService = new PlayerService();
                PlayerEntity playerEntity = playerService.loadPlayerInfo(MainMenuActivity.this);
                // An existing player is renamed: it is saved locally first and then the change is
                // sent to the server, and the user stays on the menu.
                if (playerEntity != null) {
                    // change nickname on server work
                    playerEntity.setName(nickname);
                    playerService.savePlayerInfo(MainMenuActivity.this, playerEntity);
                    playerService.changePlayerInfoOnServer(MainMenuActivity.this, playerEntity);
                    Toast.makeText(MainMenuActivity.this, getString(R.string.success), Toast.LENGTH_LONG).show();
                } else {
                    // First-time player: a generated device id plus the nickname is saved and
                    // registered on the server, and then level selection opens to continue the
                    // Start Game flow.
                    playerEntity = new PlayerEntity();
                    playerEntity.setDeviceId(GlobalFunctions.generateDeviceId(MainMenuActivity.this));
                    playerEntity.setName(nickname);
                    playerService.savePlayerInfo(MainMenuActivity.this, playerEntity);
                    playerService.addPlayerInfoOnServer(MainMenuActivity.this, playerEntity);

                    Intent startGameIntent = new Intent(MainMenuActivity.this, SelectLevelActivity.class);
                    startActivityForResult(startGameIntent, 0);
                }
                // Both branches publish the entity so other screens see the current name without
                // reloading it.
                SystemVariables.setPlayerInfo(playerEntity);
            } else {
                Toast.makeText(MainMenuActivity.this, getResources().getString(R.string.invalidNickname), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Cancel does nothing extra; the dialog's default dismissal is enough.
     */
    private DialogInterface.OnClickListener onClickCancel = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int which) {
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the shared ad view before the menu, the root screen, is destroyed.
        AdViewSingle.onDestroy();
        super.onDestroy();
    }
}
