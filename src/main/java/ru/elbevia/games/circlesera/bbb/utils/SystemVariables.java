/*
 * Static session state: the player record, an Android Context, bubble speed, the current level
 * index and one shared Random. It also builds the score-server request URLs. Each URL is the
 * server base followed directly by "action=..." and further parameters, so the base must end where
 * a query parameter can begin, as the default ending in "?" does. Only getStatUrl and getScoresUri
 * tolerate a missing player or device id.
 */
package ru.elbevia.games.circlesera.bbb.utils;

import android.content.Context;
import android.net.Uri;

import java.util.Random;

import ru.elbevia.games.circlesera.bbb.entity.PlayerEntity;

public class SystemVariables {
    public static final String nameFile = "name";
    public static final String scoreFile = "scores";
    /**
     * Read once, when the class loads; the bbb.server system property overrides the default base.
     */
    private static final String server = System.getProperty("bbb.server", "http://games.example/games/bbb/index.php?");

    private static PlayerEntity playerInfo;
    private static Context context;
    private static int circleSpeed;
    private static int levelId;

    /**
     * One generator shared by all callers; setRandom replaces it for every later caller.
     */
    private static Random random = new Random();

    public static int getLevelId() {
        return levelId;
    }

    public static void setLevelId(int levelId) {
        SystemVariables.levelId = levelId;
    }

    public static Random getRandom() {
        return random;
    }

    public static void setRandom(Random random) {
        SystemVariables.random = random;
    }

    public static int getCircleSpeed() {
        return circleSpeed;
    }

    public static void setCircleSpeed(int circleSpeed) {
        SystemVariables.circleSpeed = circleSpeed;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SystemVariables.context = context;
    }

    public static PlayerEntity getPlayerInfo() {
        return playerInfo;
    }

    public static void setPlayerInfo(PlayerEntity playerInfo) {
        SystemVariables.playerInfo = playerInfo;
    }

    /**
     * Returns null when no player or device id is known, so callers must check before requesting.
     */
    public static String getStatUrl() {
        if (playerInfo == null || playerInfo.getDeviceId() == null) {
            return null;
        }
        return server + "action=stat&version=black&deviceId=" + playerInfo.getDeviceId();
    }

    /**
     * Needs playerInfo to be set; parameters is appended raw, so it must start with "&" and carry
     * values already encoded.
     */
    public static String getNewScoreUrl(String parameters) {
        return server + "action=newscore&deviceId=" + playerInfo.getDeviceId() + parameters;
    }

    public static String getNewPlayerUrl(PlayerEntity newPlayerInfo) {
        // The name is URI-encoded; the device id is inserted as is.
        return server + "action=newplayer&deviceId=" + newPlayerInfo.getDeviceId() + "&name=" + Uri.encode(newPlayerInfo.getName());
    }

    public static String getChangePlayerUrl(PlayerEntity changePlayerInfo) {
        return server + "action=changename&deviceId=" + changePlayerInfo.getDeviceId() + "&name=" + Uri.encode(changePlayerInfo.getName());
    }

    /**
     * An unknown player gives an empty deviceId; top100 selects type=top100, otherwise type=your.
     */
    public static String getScoresUri(boolean top100) {
        String deviceId = "";
        if (getPlayerInfo() != null && getPlayerInfo().getDeviceId() != null) {
            deviceId = getPlayerInfo().getDeviceId();
        }
        return server + "action=scores&deviceId=" + deviceId + "&type=" + ((top100)?"top100":"your");
    }
}
