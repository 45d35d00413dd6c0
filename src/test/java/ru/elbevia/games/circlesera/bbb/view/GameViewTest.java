/*
 * Plays levels through GameActivity and GameView without a device. play opens a level by index,
 * fixes the random seed and calls surfaceCreated on every callback of the fake surface holder,
 * which is how the host would start the surface. The tests then drive the game by calling update,
 * onDraw and onTouchEvent directly. They inspect or replace the circle and bullet lists held
 * statically in SystemFunctions. After each test, every surface callback is told the surface is
 * destroyed.
 */
package ru.elbevia.games.circlesera.bbb.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.elbevia.games.circlesera.bbb.activity.SelectLevelActivityTest.rowText;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.activity.GameActivity;
import ru.elbevia.games.circlesera.bbb.activity.SelectLevelActivity;
import ru.elbevia.games.circlesera.bbb.entity.BulletCircle;
import ru.elbevia.games.circlesera.bbb.entity.Circle;
import ru.elbevia.games.circlesera.bbb.entity.FourSideBangCircle;
import ru.elbevia.games.circlesera.bbb.entity.LevelsList;
import ru.elbevia.games.circlesera.bbb.entity.Point;
import ru.elbevia.games.circlesera.bbb.service.LevelService;
import ru.elbevia.games.circlesera.bbb.service.ScoresService;
import ru.elbevia.games.circlesera.bbb.utils.Constants;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;
import ru.elbevia.games.circlesera.bbb.utils.SystemResources;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

/** Playing a level through GameActivity and GameView, Robolectric playing the host's part. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameViewTest {
    /**
     * Set by play and read by destroySurface, which does nothing if play never ran.
     */
    private GameView gameView;
    private SurfaceHolder holder;

    /** Opens the game on a level index and creates its surface, as the host would. */
    private GameActivity play(int levelId) {
        // no player, so the level list opened at the end syncs nothing
        SystemVariables.setPlayerInfo(null);
        SystemVariables.setLevelId(levelId);
        // the same circles every run
        SystemVariables.setRandom(new Random(1));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The game view is the second child of the layout that also holds the ad view.
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.mainAdView).getParent();
        gameView = (GameView) content.getChildAt(1);
        holder = gameView.getHolder();
        // Without these calls the view's surface callbacks would never run, since Robolectric has
        // no real surface.
        for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private void tap(double x, double y) {
        // Only ACTION_UP is sent. A single up event is enough for the view to handle the tap.
        gameView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (float) x, (float) y, 0));
    }

    /**
     * Returns the first circle whose live is not the immortal value, or null when only immortal
     * circles remain. The loop below stops on that null.
     */
    private Circle firstMortal() {
        for (Circle circle : SystemFunctions.getFieldDrawableObjectsCircles()) {
            if (((FourSideBangCircle) circle).getLive() != Constants.IMMORTAL_LIFE) {
                return circle;
            }
        }
        return null;
    }

    @After
    public void destroySurface() {
        if (gameView != null) {
            for (SurfaceHolder.Callback callback : shadowOf(gameView).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    @Test
    public void levelIsPlayedToItsEndAndUnlocksTheNext() throws Exception {
        GameActivity activity = play(0);
        // level 1: three circles with no extra live, two with one, one with two, none immortal
        int[] lives = new int[3];
        for (Circle circle : SystemFunctions.getFieldDrawableObjectsCircles()) {
            // The live value is used as an array index, which works here because level 1 has only
            // lives 0, 1 and 2.
            lives[((FourSideBangCircle) circle).getLive()]++;
        }
        assertArrayEquals(new int[]{3, 2, 1}, lives);
        Bitmap picture = Bitmap.createBitmap(gameView.getWidth(), gameView.getHeight(), Bitmap.Config.ARGB_8888);
        gameView.onDraw(new Canvas(picture));
        Circle circle = firstMortal();
        // The pixel at a mortal circle's centre must have exactly this colour after drawing.
        assertEquals(0xFF40A0FF, picture.getPixel((int) circle.getCoordinate().getX(), (int) circle.getCoordinate().getY()));

        gameView.update();
        int taps = 0;
        for (circle = firstMortal(); circle != null; circle = firstMortal()) {
            int bullets = SystemFunctions.getFieldDrawableObjectsBullet().size();
            // Each tap on a mortal circle must add exactly four bullets.
            tap(circle.getCoordinate().getX(), circle.getCoordinate().getY());
            taps++;
            assertEquals(bullets + 4, SystemFunctions.getFieldDrawableObjectsBullet().size());
            gameView.update();
            gameView.onDraw(new Canvas(picture));
        }
        // After the last tap, the test keeps updating for up to 20 s until the activity finishes.
        // The 10 ms sleeps let the time-based movement advance between updates.
        long end = System.currentTimeMillis() + 20000;
        while (!activity.isFinishing()) {
            assertTrue("the level did not end", System.currentTimeMillis() < end);
            Thread.sleep(10);
            gameView.update();
        }
        // The level ends only after every bullet has gone.
        assertTrue(SystemFunctions.getFieldDrawableObjectsBullet().isEmpty());
        // The number of taps is stored as the clicks for level index 0.
        assertEquals(taps, ScoresService.getInstance().loadScore(activity)[0]);

        SelectLevelActivity list = Robolectric.buildActivity(SelectLevelActivity.class).setup().windowFocusChanged(true).get();
        ListView rows = list.findViewById(R.id.levels_list);
        assertEquals("Your best: " + taps, rowText(rows, 0, R.id.listItemYourBest));
        // Finishing level 1 unblocks level number 1, the next level.
        assertFalse(LevelsList.getInstance().getLevelByNumber(1).isBlocked());
    }

    @Test
    public void bulletsTakeLivesPopCirclesIntoFourAndImmortalCirclesAbsorbThem() {
        play(21);
        List<Circle> circles = new ArrayList<>();
        List<BulletCircle> bullets = new ArrayList<>();
        // Replacing both static lists lets the test place each circle and bullet by hand.
        SystemFunctions.setFieldDrawableObjectsCircles(circles);
        SystemFunctions.setFieldDrawableObjectsBullet(bullets);
        FourSideBangCircle circle = new FourSideBangCircle(new Point(100, 100), new Point(1, 0), 0, 1);
        FourSideBangCircle immortal = new FourSideBangCircle(new Point(200, 200), new Point(1, 0), 0, Constants.IMMORTAL_LIFE);
        circles.add(circle);
        circles.add(immortal);

        // A yellow bullet on a circle with live 1 lowers its live to 0, switches it to the blue
        // bitmap and is used up itself.
        bullets.add(new BulletCircle(SystemFunctions.getYellowBulletBitmap(), new Point(100, 100), 5, new Point(1, 0), 0));
        SystemFunctions.makeBangs();
        assertEquals(0, circle.getLive());
        assertSame(SystemResources.getBlueBitmap(), circle.getBitmap());
        assertTrue(bullets.isEmpty());

        // A second hit at live 0 removes the circle and releases four plain bullets at its centre,
        // x = 100.
        bullets.add(new BulletCircle(SystemFunctions.getYellowBulletBitmap(), new Point(100, 100), 5, new Point(1, 0), 0));
        SystemFunctions.makeBangs();
        assertEquals(Arrays.asList(immortal), circles);
        assertEquals(4, bullets.size());
        for (BulletCircle bullet : bullets) {
            assertSame(SystemFunctions.getBulletBitmap(), bullet.getBitmap());
            assertEquals(100, bullet.getCoordinate().getX(), 0);
        }

        bullets.clear();
        // A bullet hitting an immortal circle is absorbed, and the circle keeps its live and its
        // place.
        bullets.add(new BulletCircle(SystemFunctions.getYellowBulletBitmap(), new Point(200, 200), 5, new Point(1, 0), 0));
        SystemFunctions.makeBangs();
        assertTrue(bullets.isEmpty());
        assertEquals(Constants.IMMORTAL_LIFE, immortal.getLive());
        assertEquals(Arrays.asList(immortal), circles);
    }

    @Test
    public void circlesIntersectOnlyWhenTheyOverlap() {
        // Taking 2 and 3 as the radii, centres 5 apart only touch, so they do not intersect. At
        // (3, 3.9) the distance is √24.21 ≈ 4.92, which is less than 5, so they overlap.
        BulletCircle first = new BulletCircle(null, new Point(0, 0), 2, new Point(1, 0), 0);
        assertFalse(SystemFunctions.isIntersect(first, new BulletCircle(null, new Point(3, 4), 3, new Point(1, 0), 0)));
        assertTrue(SystemFunctions.isIntersect(first, new BulletCircle(null, new Point(3, 3.9), 3, new Point(1, 0), 0)));
    }

    @Test
    public void bulletsLeaveAtTheWallsWhereCirclesBounce() throws InterruptedException {
        play(0);
        // Both objects start 20 px inside the right wall. After the 30 ms sleep, one update
        // carries them to it.
        int x = SystemFunctions.getRightX() - 20;
        BulletCircle bullet = new BulletCircle(SystemFunctions.getBulletBitmap(), new Point(x, 100), 5, new Point(1, 0), 1000);
        FourSideBangCircle circle = new FourSideBangCircle(new Point(x, 200), new Point(1, 0), 1000, 0);
        SystemFunctions.getFieldDrawableObjectsBullet().add(bullet);
        Thread.sleep(30);
        bullet.update();
        circle.update();
        // The bullet leaves the list at the wall. The circle is held at the same x and its
        // direction turns negative.
        assertFalse(SystemFunctions.getFieldDrawableObjectsBullet().contains(bullet));
        assertEquals(x, circle.getCoordinate().getX(), 0);
        assertTrue(circle.getDirectionVector().getX() < 0);
    }

    @Test
    public void levelWithImmortalCirclesEndsWhenOnlyTheyAreLeft() {
        GameActivity activity = play(21);
        // Level index 21 has five immortal circles. Once the mortal ones are removed, a single
        // update ends the level.
        SystemFunctions.getFieldDrawableObjectsCircles().removeIf(circle -> ((FourSideBangCircle) circle).getLive() != Constants.IMMORTAL_LIFE);
        assertEquals(5, SystemFunctions.getFieldDrawableObjectsCircles().size());
        gameView.update();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextLevelStopsAtTheLast() {
        // From index 43, nextLevel moves to 44, the last of the 45 levels. Calling it again
        // returns false and leaves the id at 44.
        SystemVariables.setLevelId(43);
        assertTrue(LevelService.getInstance().nextLevel());
        assertEquals(44, SystemVariables.getLevelId());
        assertFalse(LevelService.getInstance().nextLevel());
        assertEquals(44, SystemVariables.getLevelId());
    }
}
