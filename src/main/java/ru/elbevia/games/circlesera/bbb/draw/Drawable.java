package ru.elbevia.games.circlesera.bbb.draw;

import android.graphics.Bitmap;

import ru.elbevia.games.circlesera.bbb.entity.Point;

/**
 * Интерфейс для объектов, которые можно отображать на экране
 *
 */

public interface Drawable {

    /**
     * DrawingFunctions draws a Circle's bitmap centred on getCoordinate.
     */
    public void update();

    public Bitmap getBitmap();

    public Point getCoordinate();

}
