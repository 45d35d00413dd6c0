package ru.elbevia.games.circlesera.bbb.entity;

/**
 * Набор
 *
 */

public enum CircleTypes {

    // All sides circle
    FOUR_SIDE,

    // Three sides circle
    THREE_SIDE
    
}
