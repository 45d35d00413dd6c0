/*
 * Singleton that spawns a burst of bullets from one point. It picks the yellow or the normal
 * bullet bitmap, then adds one BulletCircle per entry of SystemFunctions.fourDirections to the
 * shared field list of drawable bullets, all moving at the global bullet speed.
 */
package ru.elbevia.games.circlesera.bbb.service;

import android.graphics.Bitmap;

import ru.elbevia.games.circlesera.bbb.entity.BulletCircle;
import ru.elbevia.games.circlesera.bbb.entity.Point;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;

public class BulletCreationService {
    private static BulletCreationService ourInstance = new BulletCreationService();

    public static BulletCreationService getInstance() {
        return ourInstance;
    }

    private BulletCreationService() {
    }

    public void fourSide(Point pos, boolean yellow) {
        Bitmap bmp;
        if (yellow) {
            bmp = SystemFunctions.getYellowBulletBitmap();
        } else {
            bmp = SystemFunctions.getBulletBitmap();
        }
        for (int[] dr : SystemFunctions.fourDirections) {
            // The hit radius is 98% of half the bitmap width, e.g. a 20-pixel bitmap gives 9.8;
            // each bullet gets its own Point built from pos.
            SystemFunctions.getFieldDrawableObjectsBullet().add(new BulletCircle(bmp, new Point(pos), 0.98 * bmp.getWidth() / 2, new Point(dr[0], dr[1]), SystemFunctions.getBulletSpeed()));
        }
    }
}
