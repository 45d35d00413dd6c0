/*
 * Mutable pair of double coordinates, used for positions and for direction vectors alike. It
 * implements Serializable, so both doubles are written out along with any serialized object that
 * holds a Point.
 */
package ru.elbevia.games.circlesera.bbb.entity;

import java.io.Serializable;

/**
 * Точка или вектор на плоскости
 *
 */

public class Point implements Serializable {

    private double x;
    private double y;

    /**
     * Leaves both coordinates at 0.0.
     */
    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates, so the new point can move on its own.
     */
    public Point(Point point) {
        this(point.getX(), point.getY());
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
