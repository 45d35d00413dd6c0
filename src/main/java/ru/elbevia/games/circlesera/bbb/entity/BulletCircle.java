/*
 * A circle that moves like any other but, instead of bouncing, removes itself from the bullet list
 * when its next position would cross a field boundary; die removes it from that list as well.
 */
package ru.elbevia.games.circlesera.bbb.entity;

import android.graphics.Bitmap;

import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;

public class BulletCircle extends Circle {


    public BulletCircle(Bitmap bitmap, Point coordinate, double radius, Point normDirectionVector, double speed) {
        super(bitmap, coordinate, radius, normDirectionVector, speed);
    }

    /*
    * Передвижение относительно нового времени
    */
    public void update() {

        // nextPoint already resets the timing, so the elapsed step is consumed whether the bullet
        // moves or disappears.
        Point newPoint = nextPoint();

        // если пуля нарвалась на стенку, то она исчезает
        if (newPoint.getX() - getRadius() < SystemFunctions.getLeftX()
                || newPoint.getX() + getRadius() > SystemFunctions.getRightX()
                || newPoint.getY() - getRadius() < SystemFunctions.getTopY()
                || newPoint.getY() + getRadius() > SystemFunctions.getBottomY()) {
            SystemFunctions.getFieldDrawableObjectsBullet().remove(this);
        } else{
            // Values are copied because nextPoint returns a shared point that is overwritten on
            // the next call.
            getCoordinate().setX(newPoint.getX());
            getCoordinate().setY(newPoint.getY());
        }
    }

    @Override
    public void die() {
        SystemFunctions.getFieldDrawableObjectsBullet().remove(this);
    }
}
