/*
 * Base for moving round game objects. nextPoint turns elapsed milliseconds into a candidate
 * position using directionVector, reflect flips velocity components when that candidate crosses a
 * field edge, and update combines them, moving only when nothing flipped. Subclasses supply die
 * and may replace update, as bullets do.
 */
package ru.elbevia.games.circlesera.bbb.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

import ru.elbevia.games.circlesera.bbb.draw.Drawable;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;

/**
 * Круг
 *
 */

public abstract class Circle implements Serializable, Drawable {

    /*
    * Поля
    */
    private Point tmpPoint = new Point();
    private Bitmap bitmap;
    private Point coordinate;
    private double radius;

    // нормированный вектор направления
    private Point normDirectionVector;

    // скорость это изменение модуля вектора, для этого в системе будет множитель
    // сам вектор это актуальный скоростной вектор
    private Point directionVector;
    /**
     * Per-millisecond after the constructor divides the given value by 1000; setSpeed stores its
     * argument unchanged.
     */
    private double speed;

    // время предыдущего обновления позиции
    private long previousUpdateTime;

    /*
    * Ctor
    */
    protected Circle() {
        // Leaves bitmap, coordinate and the vectors null; only the update clock starts.
        previousUpdateTime = System.currentTimeMillis();
    }

    /*
    * Ctor
    */
    protected Circle(Bitmap bitmap, Point coordinate, double radius, Point directionVector, double speed) {
        this.bitmap = bitmap;
        this.coordinate = coordinate;
        this.radius = radius;
        this.normDirectionVector = directionVector;
        // Dividing by 1000 lets nextPoint multiply by elapsed milliseconds: speed 200 along (1, 0)
        // over 50 ms moves 10 units along x.
        this.speed = 1.f * speed / 1000;
        // directionVector is a separate Point, so reflect can negate it without touching
        // normDirectionVector.
        this.directionVector = new Point(this.normDirectionVector.getX() * this.speed, this.normDirectionVector.getY() * this.speed);

        previousUpdateTime = System.currentTimeMillis();
    }


        /*
    *  Получение возможной координат
    */
    protected Point nextPoint() {

        // Elapsed time is measured against the value SystemFunctions.getPreviousTime returns for
        // the stored time, then the stored time is reset so the next call measures only the new
        // interval.
        double addDistance = System.currentTimeMillis() - SystemFunctions.getPreviousTime(previousUpdateTime);
        previousUpdateTime = System.currentTimeMillis();

        // Writes into the single tmpPoint, so the returned object is overwritten by the next call;
        // callers copy its values before calling again.
        tmpPoint.setX(coordinate.getX() + directionVector.getX() * addDistance);
        tmpPoint.setY(coordinate.getY() + directionVector.getY() * addDistance);

        return tmpPoint;
    }

    /*
    * Отскок от стенок
    */
    protected boolean reflect(Point newPoint) {

        boolean newDirection = false;

        // Each axis is checked on its own, so a candidate past a corner flips both components.
        if (newPoint.getX() - radius < SystemFunctions.getLeftX()
                || newPoint.getX() + radius > SystemFunctions.getRightX()) {
            newDirection = true;
            directionVector.setX(-directionVector.getX());
        }

        if (newPoint.getY() - radius < SystemFunctions.getTopY()
                || newPoint.getY() + radius > SystemFunctions.getBottomY()) {
            newDirection = true;
            directionVector.setY(-directionVector.getY());
        }

        // When true, update leaves the coordinate where it was; the flipped vector carries the
        // circle away on the next step.
        return newDirection;
    }

    /*
    * Передвижение относительно нового времени
    */
    public void update() {

        Point newPoint = nextPoint();

        // если отскока не было, перемещаемся в новую точку
        if (!reflect(newPoint)) {
            getCoordinate().setX(newPoint.getX());
            getCoordinate().setY(newPoint.getY());
        }
    }

    /*
    * Геттеры и сеттеры
    */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Point getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Point coordinate) {
        this.coordinate = coordinate;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public Point getDirectionVector() {
        return directionVector;
    }

    public void setDirectionVector(Point directionVector) {
        this.directionVector = directionVector;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
        // Rebuilds the velocity from normDirectionVector with components cast to float;
        // setNormDirectionVector alone leaves the velocity unchanged.
        this.directionVector = new Point(
                (float)(this.normDirectionVector.getX() * speed),
                (float)(this.normDirectionVector.getY() * speed));
    }

    public Point getNormDirectionVector() {
        return normDirectionVector;
    }

    public void setNormDirectionVector(Point normDirectionVector) {
        this.normDirectionVector = normDirectionVector;
    }

    public abstract void die();
}
