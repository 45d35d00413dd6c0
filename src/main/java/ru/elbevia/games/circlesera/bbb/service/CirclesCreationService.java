/*
 * Singleton that builds enemy circles at random positions and picks a bitmap from a circle's
 * remaining lives. create takes a random unit direction from GeometryService and a position inside
 * the field bounds from SystemFunctions, drawing every random value from the shared generator in
 * SystemVariables.
 */
package ru.elbevia.games.circlesera.bbb.service;

import android.graphics.Bitmap;

import ru.elbevia.games.circlesera.bbb.entity.Circle;
import ru.elbevia.games.circlesera.bbb.entity.CircleTypes;
import ru.elbevia.games.circlesera.bbb.entity.FourSideBangCircle;
import ru.elbevia.games.circlesera.bbb.entity.Point;
import ru.elbevia.games.circlesera.bbb.utils.Constants;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;
import ru.elbevia.games.circlesera.bbb.utils.SystemResources;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

public class CirclesCreationService {
    private static CirclesCreationService ourInstance = new CirclesCreationService();

    public static CirclesCreationService getInstance() {
        return ourInstance;
    }

    private CirclesCreationService() {
    }

    public Circle create(CircleTypes type, int lives) {
        FourSideBangCircle result = null;
        Point dir = GeometryService.getInstance().genVector(SystemVariables.getRandom());
        // The margin is half the blue bitmap width plus 10 pixels, used on both axes.
        int radius = SystemResources.getBlueBitmap().getWidth() / 2 + 10;
        // The centre lands in [left + radius, right - radius): e.g. left 0, right 500 and radius
        // 30 give nextInt(440) + 30, so 30 to 469; the field must be wider than 2 * radius or
        // nextInt throws.
        int x = SystemVariables.getRandom().nextInt(SystemFunctions.getRightX() - SystemFunctions.getLeftX() - radius * 2) + SystemFunctions.getLeftX() + radius;
        // Same rule vertically, between the top and bottom bounds.
        int y = SystemVariables.getRandom().nextInt(SystemFunctions.getBottomY() - SystemFunctions.getTopY() - radius * 2) + SystemFunctions.getTopY() + radius;
        // Only FOUR_SIDE builds a circle; any other type returns null.
        switch (type) {
            case FOUR_SIDE:
                result = new FourSideBangCircle(new Point(x, y), dir, SystemVariables.getCircleSpeed(), lives);
                break;
        }
        return result;
    }

    /**
     * Maps remaining lives to a colour. IMMORTAL_LIFE picks the big black bitmap, and any other value
     * returns null.
     */
    public Bitmap getBitmapByLive(int lives) {
        Bitmap result = null;
        switch (lives) {
            case 0:
                result = SystemResources.getBlueBitmap();
                break;
            case 1:
                result = SystemResources.getDarkBlueBitmap();
                break;
            case 2:
                result = SystemResources.getPurpleBitmap();
                break;
            case Constants.IMMORTAL_LIFE:
                result = SystemResources.getBlackBigBitmap();
                break;
        }
        return result;
    }
}
