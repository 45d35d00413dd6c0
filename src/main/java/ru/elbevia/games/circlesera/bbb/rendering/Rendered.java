/*
 * Declares the single draw operation that renderable objects implement.
 */
package ru.elbevia.games.circlesera.bbb.rendering;

public interface Rendered {
    void draw();
}
