/*
 * Lists the levels and decides which can be played. Whenever the window gains focus, saved
 * best-click counts are copied into the shared LevelsList. Every level past the one after the
 * highest completed level is then locked, and the adapter is told to redraw. A tap on an unlocked
 * level stores its index in SystemVariables. The tap then opens the first level's help, the second
 * level's help, or the game directly. refreshList lets other code redraw the list from another
 * thread.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.entity.LevelsList;
import ru.elbevia.games.circlesera.bbb.service.ScoresService;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;
import ru.elbevia.games.circlesera.bbb.view.LevelListAdapter;

public class SelectLevelActivity extends Activity implements AdapterView.OnItemClickListener {
    private LevelListAdapter adapter;
    /**
     * Created when the activity is built, so it is bound to the UI thread's looper and refreshList
     * can be called from a background thread.
     */
    private Handler mHandler = new Handler();

    public void refreshList() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Adapter changes must be reported on the UI thread, which is why this runs
                // through the handler.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_level_list);

        // set generic on list item click listener
        ListView listView = findViewById(R.id.levels_list);
        listView.setOnItemClickListener(this);

        // create our list data adapter - LevelListAdapter
        adapter = new LevelListAdapter(this);

        // assign data adapter to list
        listView.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Stays -1 when no level has a positive best, which leaves only level number 0
            // unlocked.
            int lastLevel = -1;
            // Runs on every focus gain, not only in onCreate, so results from a game that just
            // ended show up when the list comes back into view.
            int[] scores = ScoresService.getInstance().loadScore(this);
            // Saved scores are matched to levels by index; a null result keeps the values already
            // in LevelsList.
            if (scores != null) {
                for (int i = 0; i < scores.length; i++) {
                    LevelsList.getInstance().getLevelByIndex(i).setYourBestClicks(scores[i]);
                }
            }
            // Keeps the highest number with a positive best, so a gap still counts: bests on 0 and
            // 2 give lastLevel = 2.
            for (int i = 0; i < LevelsList.getInstance().getCount(); i++) {
                if (LevelsList.getInstance().getLevelByNumber(i).getYourBestClicks() > 0) {
                    lastLevel = i;
                }
            }
            // only the level after the last completed one stays unlocked
            for (int i = 0; i < LevelsList.getInstance().getCount(); i++) {
                // Worked example: with lastLevel = 2, numbers 0 to 3 are playable and 4 onward are
                // locked; with -1 only number 0 is playable.
                LevelsList.getInstance().getLevelByNumber(i).setBlocked(i > lastLevel + 1);
            }
            // Called after all lock flags are set, so the list redraws once with consistent state.
            adapter.notifyDataSetChanged();

            // Fetches newer scores after the local state has been shown.
            ScoresService.getInstance().refreshScores(this);
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (LevelsList.getInstance().getLevelByNumber(position).isBlocked()) {
            Toast.makeText(this, getString(R.string.blockedWarn), Toast.LENGTH_LONG).show();
        } else {
            // The game reads the chosen level from SystemVariables, converting the list position
            // to the level index first.
            SystemVariables.setLevelId(LevelsList.getInstance().getIndexByNumber(position));
            // create our intent to open game view here
            if (position == 0 && LevelsList.getInstance().getLevelByNumber(1).isBlocked()) {
                Intent startHelpIntent = new Intent(this, HelpActivity.class);
                startActivity(startHelpIntent);
            } else if (position == 1 && LevelsList.getInstance().getLevelByNumber(1).getYourBestClicks() <= 0) {
                Intent startHelpIntent = new Intent(this, BlackHelpActivity.class);
                startActivity(startHelpIntent);
            } else {
                Intent startGameIntent = new Intent(this, GameActivity.class);
                startActivity(startGameIntent);
            }
        }
    }
}
