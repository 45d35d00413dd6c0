/*
 * A bouncing circle whose life counter picks its bitmap; each die call lowers it, and once it
 * drops below zero the circle fires a four-way bullet burst from its position and leaves the
 * circle list.
 */
package ru.elbevia.games.circlesera.bbb.entity;

import ru.elbevia.games.circlesera.bbb.service.BulletCreationService;
import ru.elbevia.games.circlesera.bbb.service.CirclesCreationService;
import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;

public class FourSideBangCircle extends Circle {


    private int live;

    public FourSideBangCircle(Point coordinate, Point normDirectionVector, double speed, int live) {

        // The bitmap depends on live, so super gets null and radius 0 and both are set afterwards;
        // the radius is 98% of half the width, 24.5 for a 50-pixel bitmap.
        super(null, coordinate, 0, normDirectionVector, speed);
        this.live = live;
        setBitmap(CirclesCreationService.getInstance().getBitmapByLive(live));
        setRadius(0.98 * getBitmap().getWidth() / 2.0);

    }

    /*
    * Умирание
    */
    @Override
    public void die() {

        live--;

        // With live 1, the first hit leaves 0 and swaps the bitmap; the second reaches -1 and
        // bursts.
        if (live < 0) {
            BulletCreationService.getInstance().fourSide(getCoordinate(), false);
            SystemFunctions.getFieldDrawableObjectsCircles().remove(this);
        } else {
            setBitmap(CirclesCreationService.getInstance().getBitmapByLive(live));
        }

    }

    /*
    * Геттеры и сеттеры
    */
    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        // Only changes the counter; the bitmap follows on the next die call.
        this.live = live;
    }
}
