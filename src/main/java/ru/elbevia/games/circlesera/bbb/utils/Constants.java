/*
 * Sentinel life value 999 that marks circles bullets cannot kill.
 */
package ru.elbevia.games.circlesera.bbb.utils;

public class Constants {
    public static final int IMMORTAL_LIFE = 999;
}
