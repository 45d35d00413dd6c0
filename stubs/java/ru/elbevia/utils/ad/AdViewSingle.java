/*
 * Stand-in for the ad library's AdViewSingle: there is no ad service here, so the shared banner
 * holds nothing and onDestroy has nothing to release.
 */
package ru.elbevia.utils.ad;

public class AdViewSingle {
    public static void onDestroy() {
    }
}
