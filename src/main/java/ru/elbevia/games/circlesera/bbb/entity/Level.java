/*
 * Holds one level's fixed setup and the player's results for it. The constructor takes the number,
 * name, per-live circle counts, circle type and new-level flag, and there is no way to change
 * these later. The player's own best clicks, the current best clicks, the score and the blocked
 * flag start at 0 or false. Other code fills them in through setters.
 */
package ru.elbevia.games.circlesera.bbb.entity;

/**
 * Уровень: число кругов по жизням и результаты игрока
 *
 */

public class Level {

    private int level;
    private String name;

    // circles per starting live 0, 1, 2, then the immortal ones
    private int[] counts;
    private CircleTypes circleType;
    private boolean newLevel;

    /**
     * Zero until a setter runs, so a level nobody has filled in reads as 0 clicks and not blocked.
     */
    private int yourBestClicks;
    private int currentBestClicks;
    private int score;
    private boolean blocked;

    public Level(int level, String name, int[] counts, CircleTypes circleType, boolean newLevel) {
        this.level = level;
        this.name = name;
        // The array is stored as given, and getCounts returns that same array, so anything written
        // into it through either reference changes this level's counts.
        this.counts = counts;
        this.circleType = circleType;
        this.newLevel = newLevel;
    }

    public int getLevel() {
        return level;
    }

    public int[] getCounts() {
        return counts;
    }

    public CircleTypes getCircleType() {
        return circleType;
    }

    public boolean isNewLevel() {
        return newLevel;
    }

    public int getYourBestClicks() {
        return yourBestClicks;
    }

    public void setYourBestClicks(int yourBestClicks) {
        this.yourBestClicks = yourBestClicks;
    }

    public int getCurrentBestClicks() {
        return currentBestClicks;
    }

    public void setCurrentBestClicks(int currentBestClicks) {
        this.currentBestClicks = currentBestClicks;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
