package ru.elbevia.games.circlesera.bbb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.elbevia.games.circlesera.bbb.ServerStandIn.ask;
import static ru.elbevia.games.circlesera.bbb.ServerStandIn.idleUntil;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.UUID;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.ServerStandIn;
import ru.elbevia.games.circlesera.bbb.entity.PlayerEntity;
import ru.elbevia.games.circlesera.bbb.service.PlayerService;

/** The nickname and start-game jobs, through the main menu against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {
    @BeforeClass
    public static void startServer() throws Exception {
        ServerStandIn.start();
    }

    /**
     * Replaces the name file with the given text, using the same layout the app writes.
     */
    private static void writeNameFile(String text) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        context.openFileOutput("name", Context.MODE_PRIVATE).write(text.getBytes());
    }

    /**
     * Reads the whole file in the default charset. IOException is rethrown unchecked so this can
     * be called inside idleUntil lambdas.
     */
    private static String nameFile() {
        try (InputStream in = RuntimeEnvironment.getApplication().openFileInput("name")) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static EnterNickNameDialog dialogFrom(MainMenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        return (EnterNickNameDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search of the view tree for the first EditText. Returns null if the tree holds
     * none.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper after pressing OK, so the work posted by the click is done before the
     * caller asserts. That work includes toasts, activity starts and dismissing the dialog.
     */
    private static void apply(EnterNickNameDialog dialog, String name) {
        field(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes and returns the next started intent's class name. It throws if nothing was started,
     * because the component is read from a null intent.
     */
    private static String startedActivity(MainMenuActivity menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newPlayerNamedFromStartGameIsSavedSentAndSelectsLevel() throws Exception {
        // Robolectric gives each test fresh app storage, so there is no name file here, and Start
        // Game asks for a nickname first.
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        EnterNickNameDialog dialog = dialogFrom(menu, R.id.startGameButton);
        // A new player's dialog is prefilled with the noname string.
        assertEquals(menu.getString(R.string.noname), dialog.getValue());

        apply(dialog, "Newcomer");
        assertEquals(SelectLevelActivity.class.getName(), startedActivity(menu));
        // The id is already the first line before the server answers. The test waits at the next
        // step until the background save appends "saved".
        String deviceId = nameFile().split("\n")[0];
        idleUntil(() -> nameFile().endsWith("saved\n"));
        assertEquals(deviceId + "\nNewcomer\nsaved\n", nameFile());
        assertTrue(ask("action=scores&type=your&deviceId=" + deviceId).matches("(?s).*-\\d+\nNewcomer\n.*"));
    }

    @Test
    public void changeNameIsPrefilledSavedAndSent() throws Exception {
        String deviceId = UUID.randomUUID().toString();
        writeNameFile(deviceId + "\nOldName\nsaved\n");
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        EnterNickNameDialog dialog = dialogFrom(menu, R.id.changeName);
        assertEquals("OldName", dialog.getValue());

        // "TenLetters" has exactly ten characters and is accepted, while the eleven-character
        // "ElevenChars" in the test below is refused.
        apply(dialog, "TenLetters");
        assertEquals(menu.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // Changing the name only shows the success toast and does not start an activity.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        idleUntil(() -> nameFile().endsWith("saved\n"));
        assertEquals(deviceId + "\nTenLetters\nsaved\n", nameFile());
        assertTrue(ask("action=scores&type=your&deviceId=" + deviceId).matches("(?s).*-\\d+\nTenLetters\n.*"));
    }

    @Test
    public void playerRefusedByTheServerStaysUnsaved() {
        Context context = RuntimeEnvironment.getApplication();
        PlayerEntity player = new PlayerEntity();
        player.setDeviceId(UUID.randomUUID().toString());
        player.setName("");
        PlayerService service = new PlayerService();
        service.savePlayerInfo(context, player);
        // Both server calls are run directly on the test thread through run(), so their results
        // are final before the asserts, and nothing needs waiting for.
        service.new AddPlayerInfo(context, player).run();
        service.new ChangePlayerInfo(context, player).run();

        assertFalse(player.isSaved());
        assertFalse(service.loadPlayerInfo(context).isSaved());
    }

    @Test
    public void startGameWithSavedPlayerSelectsLevel() throws Exception {
        // A player whose file already says "saved" goes straight to level selection without any
        // dialog.
        writeNameFile(UUID.randomUUID() + "\nKnown\nsaved\n");
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        menu.findViewById(R.id.startGameButton).performClick();

        assertEquals(SelectLevelActivity.class.getName(), startedActivity(menu));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyOrTooLongNameIsRefusedAndCancelCloses() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        for (String name : new String[]{"", "ElevenChars"}) {
            // Clears earlier toasts so each round checks only its own toast.
            ShadowToast.reset();
            apply(dialogFrom(menu, R.id.changeName), name);
            assertEquals(menu.getString(R.string.invalidNickname), ShadowToast.getTextOfLatestToast());
        }
        // Refused names are never written, so the name file still does not exist.
        assertFalse(menu.getFileStreamPath("name").exists());

        EnterNickNameDialog dialog = dialogFrom(menu, R.id.changeName);
        // Cancel closes the dialog and writes nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(menu.getFileStreamPath("name").exists());
    }
}
