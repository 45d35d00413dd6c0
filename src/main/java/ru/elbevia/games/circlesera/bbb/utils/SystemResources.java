/*
 * Static holder for the bubble and background bitmaps. GameView decodes, scales and stores them
 * each time a level starts, and reads the background back in onDraw. The setters replace the
 * reference only, and nothing here loads or frees the images. A getter returns null until the
 * matching setter has run.
 */
package ru.elbevia.games.circlesera.bbb.utils;

import android.graphics.Bitmap;

/**
 * Special class to store resources such as bitmaps
 */
public class SystemResources {
    // базовые изображения пузыря
    private static Bitmap blueBitmap;
    private static Bitmap darkBlueBitmap;
    private static Bitmap purpleBitmap;
    /**
     * Background image; GameView scales it up only when it is smaller than the view, so it may be
     * larger than the screen.
     */
    private static Bitmap bg;

    /**
     * GameView stores the black bubble here at the same diameter as the blue, dark blue and purple
     * bubbles.
     */
    private static Bitmap blackBigBitmap;

    public static Bitmap getBlueBitmap() {
        return blueBitmap;
    }

    public static void setBlueBitmap(Bitmap blueBitmap) {
        SystemResources.blueBitmap = blueBitmap;
    }

    public static Bitmap getDarkBlueBitmap() {
        return darkBlueBitmap;
    }

    public static void setDarkBlueBitmap(Bitmap darkBlueBitmap) {
        SystemResources.darkBlueBitmap = darkBlueBitmap;
    }

    public static Bitmap getPurpleBitmap() {
        return purpleBitmap;
    }

    public static void setPurpleBitmap(Bitmap purpleBitmap) {
        SystemResources.purpleBitmap = purpleBitmap;
    }

    public static Bitmap getBg() {
        return bg;
    }

    public static void setBg(Bitmap bg) {
        SystemResources.bg = bg;
    }

    public static Bitmap getBlackBigBitmap() {
        return blackBigBitmap;
    }

    public static void setBlackBigBitmap(Bitmap blackBigBitmap) {
        SystemResources.blackBigBitmap = blackBigBitmap;
    }
}
