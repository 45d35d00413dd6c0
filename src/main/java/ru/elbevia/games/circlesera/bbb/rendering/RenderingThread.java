/*
 * Draws the given Rendered again and again on its own thread, without sleeping between passes.
 * Before the loop starts it records the start time in SystemFunctions. The paused flag skips
 * drawing but keeps the loop alive. The paused value is set only by the constructor.
 */
package ru.elbevia.games.circlesera.bbb.rendering;

import ru.elbevia.games.circlesera.bbb.utils.SystemFunctions;

/**
 * Draws the Rendered over and over while run is set; setRun(false) ends the loop.
 */
public class RenderingThread extends Thread {
    private Rendered rendered;
    private volatile boolean run;
    // while set, the loop keeps going without drawing
    private boolean paused;

    /**
     * If run is false here, start() only records the time and the thread ends at once, because the
     * loop body is never entered.
     */
    public RenderingThread(Rendered rendered, boolean run, boolean paused) {
        this.rendered = rendered;
        this.run = run;
        this.paused = paused;
    }

    @Override
    public void run() {
        // Circles measure their next step from this time at the latest, so they do not jump over
        // the time the game was paused.
        SystemFunctions.setLastAfterPauseTime(System.currentTimeMillis());
        // run is volatile, so a setRun(false) from another thread is seen on the next check, and
        // the loop ends after the draw already in progress.
        while (run) {
            if (!paused) {
                rendered.draw();
            }
        }
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }
}
