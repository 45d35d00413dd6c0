/*
 * Static game-wide state shared by the view and the game logic: the field bounds, the live lists
 * of circles and bullets, bullet bitmaps and speed, the score and the time of the last resume.
 * GameView fills the bounds, lists, bitmaps and speed when a level starts. Both list setters must
 * have run before makeBangs, which reads both lists without null checks. makeBangs pairs every
 * bullet with the circles and calls die() on whichever of them is hit. The caller decides when
 * collisions are resolved; GameView.update calls it once per frame, after moving all entities.
 */
package ru.elbevia.games.circlesera.bbb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import ru.elbevia.games.circlesera.bbb.entity.BulletCircle;
import ru.elbevia.games.circlesera.bbb.entity.Circle;
import ru.elbevia.games.circlesera.bbb.entity.FourSideBangCircle;
import ru.elbevia.games.circlesera.bbb.entity.PlayerEntity;
import ru.elbevia.games.circlesera.bbb.service.PlayerService;

public class SystemFunctions {
    private static long scores = 0;
    private static long bulletSpeed;
    private static Bitmap bulletBitmap;
    private static Bitmap yellowBulletBitmap;
    private static List<Circle> fieldDrawableObjectsCircles;
    private static List<BulletCircle> fieldDrawableObjectsBullet;
    private static int topY;
    private static int bottomY;
    private static int leftX;
    private static int rightX;
    /**
     * Time of the last resume, kept so elapsed-time reckoning can start from it instead of from an
     * update made before the pause.
     */
    private static long lastAfterPauseTime;

    /**
     * Unit steps along +x, +y, -x and -y, in that order.
     */
    public static final int[][] fourDirections = new int[][]{{1, 0}, {0, 1}, {-1, 0}, {0, -1}};

    /**
     * Returns the later of the two times, so an interval measured from it never starts before the
     * last resume; for example, a previous update at 1000 and a resume at 5000 give 5000.
     */
    public static long getPreviousTime(long previousUpdateTime) {
        return Math.max(lastAfterPauseTime, previousUpdateTime);
    }

    public static long getLastAfterPauseTime() {
        return lastAfterPauseTime;
    }

    public static void setLastAfterPauseTime(long lastAfterPauseTime) {
        SystemFunctions.lastAfterPauseTime = lastAfterPauseTime;
    }

    public static int getLeftX() {
        return leftX;
    }

    public static void setLeftX(int leftX) {
        SystemFunctions.leftX = leftX;
    }

    public static int getRightX() {
        return rightX;
    }

    public static void setRightX(int rightX) {
        SystemFunctions.rightX = rightX;
    }

    public static int getTopY() {
        return topY;
    }

    public static void setTopY(int topY) {
        SystemFunctions.topY = topY;
    }

    public static int getBottomY() {
        return bottomY;
    }

    public static void setBottomY(int bottomY) {
        SystemFunctions.bottomY = bottomY;
    }

    public static List<Circle> getFieldDrawableObjectsCircles() {
        return fieldDrawableObjectsCircles;
    }

    public static void setFieldDrawableObjectsCircles(List<Circle> fieldDrawableObjectsCircles) {
        SystemFunctions.fieldDrawableObjectsCircles = fieldDrawableObjectsCircles;
    }

    public static long getScores() {
        return scores;
    }

    public static void setScores(long scores) {
        SystemFunctions.scores = scores;
    }

    public static Bitmap getBulletBitmap() {
        return bulletBitmap;
    }

    public static void setBulletBitmap(Bitmap bulletBitmap) {
        SystemFunctions.bulletBitmap = bulletBitmap;
    }

    public static long getBulletSpeed() {
        return bulletSpeed;
    }

    public static void setBulletSpeed(long bulletSpeed) {
        SystemFunctions.bulletSpeed = bulletSpeed;
    }

    public static List<BulletCircle> getFieldDrawableObjectsBullet() {
        return fieldDrawableObjectsBullet;
    }

    public static void setFieldDrawableObjectsBullet(List<BulletCircle> fieldDrawableObjectsBullet) {
        SystemFunctions.fieldDrawableObjectsBullet = fieldDrawableObjectsBullet;
    }

    /**
     * Compares the squared centre distance with the squared sum of radii, which avoids a square
     * root; the test is strict, so circles that only touch do not count, e.g. centres (0,0) and
     * (3,4) with radii 2 and 3 give 25 against 25, which is false.
     */
    public static boolean isIntersect(Circle fc, Circle sc) {
        // системная функция для обработки пересечения кругов
        double dist = (fc.getCoordinate().getX() - sc.getCoordinate().getX())
                * (fc.getCoordinate().getX() - sc.getCoordinate().getX()) + (fc.getCoordinate().getY() - sc.getCoordinate().getY())
                * (fc.getCoordinate().getY() - sc.getCoordinate().getY());
        return dist < (fc.getRadius() + sc.getRadius()) * (fc.getRadius() + sc.getRadius());
    }

    public static void makeBangs() {
        // функция для обработки взрывов пузырей
        int prevBulletSize = fieldDrawableObjectsBullet.size();
        for (int i = 0; i < fieldDrawableObjectsBullet.size(); ++i) {
            BulletCircle bullet = fieldDrawableObjectsBullet.get(i);
            for (int j = 0; j < fieldDrawableObjectsCircles.size(); ++j) {
                Circle circle = fieldDrawableObjectsCircles.get(j);
                // Null entries in the circle list are skipped rather than tested.
                if (circle != null) {
                    if (isIntersect(bullet, circle)) {
                        bullet.die();
                        // A four-side circle holding the immortal life value survives the hit, but
                        // the bullet still dies.
                        if (circle instanceof FourSideBangCircle && ((FourSideBangCircle) circle).getLive() == Constants.IMMORTAL_LIFE) {
                            // nothing
                        } else {
                            circle.die();
                        }
                        // Each bullet resolves against at most the first circle it intersects in
                        // list order.
                        break;
                    }
                }
            }
            // If the bullet list changed size during this bullet's pass, index i is visited again
            // so the element that shifted into slot i is not skipped.
            if (prevBulletSize != fieldDrawableObjectsBullet.size()) {
                prevBulletSize = fieldDrawableObjectsBullet.size();
                i--;
            }
        }
    }

    /**
     * Needs a Context; flags are loaded first, then the stored player record is placed in
     * SystemVariables for the URL builders.
     */
    public static void init(Context context) {
        // первоначальная инициализация всего приложения
        Flags.loadFlags(context);
        PlayerService playerService = new PlayerService();
        PlayerEntity playerInfo = playerService.loadPlayerInfo(context);
        SystemVariables.setPlayerInfo(playerInfo);
    }

    /**
     * Requests a 32-bit RGBA surface with dithering for the window the game draws in.
     */
    public static void setGraphics(Window window) {
        // установка лолжного формата для коректной отрисовки
        window.setFormat(PixelFormat.RGBA_8888);
        window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
    }

    public static Bitmap getYellowBulletBitmap() {
        return yellowBulletBitmap;
    }

    public static void setYellowBulletBitmap(Bitmap yellowBulletBitmap) {
        SystemFunctions.yellowBulletBitmap = yellowBulletBitmap;
    }
}
