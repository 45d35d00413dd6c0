/*
 * Launches the main menu in Robolectric and draws its whole window into a bitmap, which is then
 * saved as target/main-menu.png. NATIVE graphics mode makes the drawing produce real pixels, so
 * the PNG shows the actual rendered screen.
 */
package ru.elbevia.games.circlesera.bbb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import ru.elbevia.games.circlesera.bbb.activity.MainMenuActivity;

/**
 * Starts the app in Robolectric, its host here: opens the launcher activity and saves its window
 * as target/main-menu.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws IOException {
        // setupActivity takes the activity through create, start, resume and visible, so the decor
        // view has been laid out and has a size.
        MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out window. Each pixel is 32-bit ARGB.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and the stream fails to open if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main menu drawn to target/main-menu.png");
    }
}
