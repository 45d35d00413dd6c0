/*
 * Splits the flags drawable into one bitmap per country code and keeps them in a static map shared
 * by the whole process. loadFlags must run with a Context before getFlag finds anything; until
 * then every lookup returns null.
 */
package ru.elbevia.games.circlesera.bbb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

import ru.elbevia.games.circlesera.bbb.R;

/**
 * Country flags for the score table, cut from one sprite.
 */
public class Flags {
    /**
     * The sprite's cells from left to right, all of one size.
     */
    private static final String[] ISO_CODES = {"ru", "us", "de", "fr", "gb", "ua"};

    private static Map<String, Bitmap> flags = new HashMap<String, Bitmap>();

    public static void loadFlags(Context context) {
        Bitmap sprite = BitmapFactory.decodeResource(context.getResources(), R.drawable.flags);
        // Integer division gives the cell width. For example, a 180 px sprite gives 30 px cells at
        // x = 0, 30, …, 150. Leftover pixels at the right edge are dropped.
        int width = sprite.getWidth() / ISO_CODES.length;
        for (int i = 0; i < ISO_CODES.length; i++) {
            // Each cell is the full sprite height. Calling loadFlags again puts new bitmaps under
            // the same keys, replacing the earlier ones.
            flags.put(ISO_CODES[i], Bitmap.createBitmap(sprite, i * width, 0, width, sprite.getHeight()));
        }
    }

    /**
     * Returns null for a code the sprite lacks.
     */
    public static Bitmap getFlag(String iso) {
        return flags.get(iso);
    }
}
