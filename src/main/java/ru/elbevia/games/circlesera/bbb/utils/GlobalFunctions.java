/*
 * Makes a device id from a random UUID in its 36-character dashed text form, a different value on
 * every call.
 */
package ru.elbevia.games.circlesera.bbb.utils;

import android.content.Context;

import java.util.UUID;

public class GlobalFunctions {
    /**
     * A new id for this install, unique and safe to put into a URL as it is.
     */
    public static String generateDeviceId(Context context) {
        return UUID.randomUUID().toString();
    }
}
