/*
 * Keeps the player's best click count per level in a local file and syncs it with a statistics
 * server. The file holds one integer per line, line i for level i, where 0 or less means no result
 * and fewer clicks is better. refreshScores reads the file, fetches server stats on a worker
 * thread, sends local improvements back, stores server improvements locally, writes the results
 * into the shared LevelsList and then calls refreshList on the activity.
 */
package ru.elbevia.games.circlesera.bbb.service;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

import ru.elbevia.games.circlesera.bbb.activity.SelectLevelActivity;
import ru.elbevia.games.circlesera.bbb.entity.Level;
import ru.elbevia.games.circlesera.bbb.entity.LevelsList;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

public class ScoresService {
    private static ScoresService ourInstance = new ScoresService();
    /**
     * Set true on the caller thread and back to false on the worker; volatile makes the worker's
     * reset visible to later calls.
     */
    private volatile boolean loading;

    public static ScoresService getInstance() {
        return ourInstance;
    }

    private ScoresService() {
        loading = false;
    }

    /**
     * Returns one entry per level. A missing file is created empty and all zeros are returned;
     * otherwise line i fills entry i and levels past the last line stay zero.
     */
    public int[] loadScore(Context context) {
        BufferedReader in = null;
        int[] result = new int[LevelsList.getInstance().getCount()];
        try {
            in = new BufferedReader(new InputStreamReader(context.openFileInput(SystemVariables.scoreFile)));
            String str = in.readLine();
            int i = 0;
            while (str != null) {
                result[i++] = Integer.parseInt(str);
                str = in.readLine();
            }
            in.close();
        } catch (FileNotFoundException e) {
            PrintWriter out = null;
            try {
                out = new PrintWriter(context.openFileOutput(SystemVariables.scoreFile, Context.MODE_PRIVATE));
                out.close();
            } catch (FileNotFoundException e1) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rewrites the whole file, one value per line in index order, which is the layout loadScore
     * reads back.
     */
    public void storeScore(Context context, int[] score) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(context.openFileOutput(SystemVariables.scoreFile, Context.MODE_PRIVATE));
            for (int sc : score) {
                out.println(sc);
            }
            out.close();
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Lower click counts win: e.g. stored 12 and new 9 stores 9, while new 15 keeps 12; a stored
     * value of 0 or less is always replaced. The level's in-memory best is only updated for a
     * positive score.
     */
    public void storeNewScore(Context context, int levelId, int score) {
        Level level = LevelsList.getInstance().getLevelByIndex(levelId);
        int[] storedScores = loadScore(context);
        if (storedScores[levelId] <= 0 || storedScores[levelId] > score) {
            storedScores[levelId] = score;
        }
        if (score > 0 && (level.getYourBestClicks() <= 0 || level.getYourBestClicks() > score)) {
            level.setYourBestClicks(score);
        }
        storeScore(context, storedScores);
    }

    /**
     * The context must be a SelectLevelActivity, since the worker casts it to call refreshList;
     * calls made while a sync runs do nothing.
     */
    public void refreshScores(final Context context) {
        if (!loading) {
            final AndroidHttpClient httpClient = AndroidHttpClient.newInstance("bbb");
            final int[] scores = loadScore(context);
            // Set before the worker starts, so a second call cannot start another one meanwhile.
            loading = true;
            Thread syncThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuffer newScoresUrl = new StringBuffer();
                    String url = SystemVariables.getStatUrl();
                    // Without a stats URL the worker stops early, resetting the flag and closing
                    // the client without calling refreshList.
                    if (url == null) {
                        loading = false;
                        httpClient.close();
                        return;
                    }
                    HttpUriRequest request = new HttpGet(url);
                    try {
                        HttpResponse response = httpClient.execute(request);
                        BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                        String str = in.readLine();
                        // per level: best clicks, your clicks, your score
                        int[][] loadedStat = new int[LevelsList.getInstance().getCount()][4];
                        while (str != null) {
                            // Each line is whitespace separated: level index, best clicks, then
                            // optional your clicks and your score, which default to 0. E.g. "3 7 9
                            // 78" gives level 3 best 7, yours 9 and score 78; indexes past the
                            // level count are skipped.
                            String[] d = str.split("\\s");
                            int lvl = Integer.parseInt(d[0]);
                            if(lvl < LevelsList.getInstance().getCount()) {
                                int best = Integer.parseInt(d[1]);
                                int your = (d.length > 2) ? Integer.parseInt(d[2]) : 0;
                                int yourPercent = (d.length > 3) ? Integer.parseInt(d[3]) : 0;
                                loadedStat[lvl][0] = best;
                                loadedStat[lvl][1] = your;
                                loadedStat[lvl][2] = yourPercent;
                            }
                            str = in.readLine();
                        }
                        for (int i = 0; i < loadedStat.length; i++) {
                            int bestClicks = loadedStat[i][0];
                            int yourClicks = loadedStat[i][1];
                            int yourScore = loadedStat[i][2];
                            // a better local result is sent to the server
                            if (scores[i] > 0 && (scores[i] < yourClicks || yourClicks <= 0)) {
                                newScoresUrl.append("&level").append(i).append('=').append(scores[i]);
                                yourClicks = scores[i];
                                if (bestClicks <= 0 || bestClicks > yourClicks) {
                                    bestClicks = yourClicks;
                                }
                                // The score is the best count as a percentage of yours, rounded:
                                // e.g. best 7 and yours 9 give 700 / 9 = 77.8, so 78.
                                yourScore = (int) Math.round(bestClicks * 1.0 * 100 / yourClicks);
                            }
                            // A server count better than the local one is saved locally, e.g.
                            // local 0 and server 9 stores 9; storeNewScore rereads the file on
                            // each call.
                            if (yourClicks > 0 && (scores[i] <= 0 || scores[i] > yourClicks)) {
                                storeNewScore(context, i, yourClicks);
                            }
                            // Every level is overwritten, so levels missing from the response get
                            // zeros unless a local score was sent for them.
                            LevelsList.getInstance().getLevelByIndex(i).setYourBestClicks(yourClicks);
                            LevelsList.getInstance().getLevelByIndex(i).setCurrentBestClicks(bestClicks);
                            LevelsList.getInstance().getLevelByIndex(i).setScore(yourScore);
                        }
                        if (newScoresUrl.length() > 0) {
                            // All improved levels go in one request as appended pairs, e.g.
                            // "&level2=9&level5=14".
                            httpClient.execute(new HttpGet(SystemVariables.getNewScoreUrl(newScoresUrl.toString())));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((SelectLevelActivity) context).refreshList();
                    // Reached after either catch too, so a failed sync still allows the next
                    // refresh.
                    loading = false;
                    httpClient.close();
                }
            });
            syncThread.start();
        }
    }
}
