/*
 * Singleton that produces random direction vectors of unit length, using a fresh Random when the
 * caller passes null.
 */
package ru.elbevia.games.circlesera.bbb.service;

import java.util.Random;

import ru.elbevia.games.circlesera.bbb.entity.Point;

public class GeometryService {
    private static GeometryService ourInstance = new GeometryService();

    public static GeometryService getInstance() {
        return ourInstance;
    }

    private GeometryService() {
    }

    public Point genVector(Random random) {
        if (random == null) {
            random = new Random();
        }
        double x, y, len;
        if (random.nextBoolean())
            x = random.nextDouble();
        else x = -random.nextDouble();
        if (random.nextBoolean())
            y = random.nextDouble();
        else y = -random.nextDouble();
        // Each component has a random sign and a magnitude below 1; dividing by the length
        // normalises, e.g. (0.3, -0.4) over 0.5 gives (0.6, -0.8).
        len = Math.sqrt(x * x + y * y);
        return new Point((float) (x / len), (float) (y / len));
    }
}
