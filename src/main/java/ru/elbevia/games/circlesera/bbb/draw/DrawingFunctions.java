/*
 * Draws game objects and a tiled background onto a Canvas through a single eagerly created
 * instance. drawFieldObjects centers each Circle bitmap on its coordinate, putting a black
 * backdrop under four-side circles first; drawBackground repeats one bitmap across the window.
 */
package ru.elbevia.games.circlesera.bbb.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import ru.elbevia.games.circlesera.bbb.entity.Circle;
import ru.elbevia.games.circlesera.bbb.entity.FourSideBangCircle;
import ru.elbevia.games.circlesera.bbb.utils.SystemResources;

/**
 * Функции отрисовки
 *
 */

public class DrawingFunctions {

    private static DrawingFunctions ourInstance = new DrawingFunctions();

    public static DrawingFunctions getInstance() {
        return ourInstance;
    }

    private DrawingFunctions() {
    }

    /*
    *  Отрисовка объектов на поле
    */
    public void drawFieldObjects(Canvas canvas, List drawableList){

       // Entries that are not Circle instances are skipped without drawing; the list size is read
       // again on every pass.
       for (int i = 0; i < drawableList.size(); i++) {

           Object drawableEntity = drawableList.get(i);
           {
               // для каждого типа Drawable можно вызвать разную процедуру
               if (drawableEntity instanceof Circle) {

                   Circle drawableEntityCircle = (Circle) drawableEntity;

                   // отрисовка
                   Bitmap bitmap = drawableEntityCircle.getBitmap();

                   // The backdrop is drawn before the circle so the circle lands on top, and its
                   // offset uses the circle's bitmap size, so both share a top-left corner.
                   if (drawableEntity instanceof FourSideBangCircle) {

                       // черный фон
                       canvas.drawBitmap(SystemResources.getBlackBigBitmap(),
                           (float)(drawableEntityCircle.getCoordinate().getX() - 1.f * bitmap.getWidth() / 2),
                           (float)(drawableEntityCircle.getCoordinate().getY() - 1.f * bitmap.getHeight() / 2),
                           null);
                   }

                   // Centering example: a center at (100, 50) with a 40x20 bitmap draws at (80,
                   // 40).
                   canvas.drawBitmap(bitmap,
                       (float)(drawableEntityCircle.getCoordinate().getX() - 1.f * bitmap.getWidth() / 2),
                       (float)(drawableEntityCircle.getCoordinate().getY() - 1.f * bitmap.getHeight() / 2),
                       null);

               }

           }

       }


    }
    
    /*
    *  Отрисовка фона
    */
    public void drawBackground(Canvas canvas, int windowWidth, int windowHeight, Bitmap backgroundBitmap){

        int i = 0;
        int j = 0;
        // Tiles start at (0, 0) and step by the bitmap size until past the window; width 100 with
        // a 30-pixel tile draws at x 0, 30, 60 and 90, the last one running off the edge.
        for (i = 0; i < windowHeight; i += backgroundBitmap.getHeight()){
            for (j = 0; j < windowWidth; j += backgroundBitmap.getWidth()){
                canvas.drawBitmap(backgroundBitmap, j, i, null);
            }
        }

    }

}
