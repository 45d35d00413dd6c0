/*
 * Shows a high-score table downloaded from a server. onCreate reads the boolean "top" extra, shows
 * a loading layout and a toast, then starts a background thread running ScoreLoadingRunnable. That
 * thread fetches the list from the URI chosen by the flag, stores it in scores, and posts
 * createTable through handler, so the table views are built on the thread that created the
 * activity. createTable then replaces the loading layout with an ad header above a scrolling
 * three-column table.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.entity.ScoreEntity;
import ru.elbevia.games.circlesera.bbb.service.ScoreLoadingService;
import ru.elbevia.games.circlesera.bbb.utils.Flags;
import ru.elbevia.games.circlesera.bbb.utils.SystemVariables;

/**
 * Таблица рекордов, загружаемая с сервера
 * 
 */

public class TableScoresActivity extends Activity {

    /**
     * Chooses which score URI the loader requests; set once in onCreate before the loading thread
     * starts.
     */
    private boolean top;
    /**
     * Created together with the activity on the main thread, so runnables posted to it from the
     * loading thread run there, where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Empty until the loading thread replaces it with the server result; createTable iterates
     * whatever list it holds at that moment.
     */
    private List<ScoreEntity> scores;

    /**
     * Builds the whole screen in code on each call: the ad layout is inflated first so it stays
     * above the ScrollView, then one TableRow is added per score with a name column, a flag plus
     * country column and a right-aligned score column. Must run on the UI thread.
     */
    public void createTable() {
    	final LinearLayout mainLinearLayout = new LinearLayout(this);
		mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mainLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad, mainLinearLayout);
		final ScrollView scrollView = new ScrollView(this);
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final TableLayout tableLayout = new TableLayout(this);
		tableLayout.setStretchAllColumns(true);
		tableLayout.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tableLayout.setPadding(5, 5, 5, 5);
		for (final ScoreEntity scoreEntity : scores) {
			final TableRow row = new TableRow(this);
			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
			// The rank arrives as text and must parse as an integer after trimming, otherwise
			// Integer.parseInt throws. For "-3" the row shows "3. " followed by the name and is
			// drawn green instead of white.
			int rank = Integer.parseInt(scoreEntity.getRank().trim());
			int color = Color.WHITE;
			// отрицательный ранг выделяет строку цветом
			if (rank < 0) {
				rank = -rank;
				color = Color.rgb(123, 255, 72);
			}
			final TextView nameTextView = new TextView(this);
			nameTextView.setText(rank + ". " + scoreEntity.getName());
			// COMPLEX_UNIT_PX makes 13 a raw pixel size, not scaled by screen density; the same
			// size, bold face and row color are applied to all three text views.
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13f);
            nameTextView.setTypeface(Typeface.DEFAULT_BOLD);
            nameTextView.setTextColor(color);
            final LinearLayout countryLayout = new LinearLayout(this);
            countryLayout.setGravity(Gravity.CENTER_VERTICAL);
            final ImageView flagImageView = new ImageView(this);
            flagImageView.setImageBitmap(Flags.getFlag(scoreEntity.getFlagIso()));
            final TextView countryNameTextView = new TextView(this);
			countryNameTextView.setText(scoreEntity.getCountry());
			countryNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13f);
            countryNameTextView.setTypeface(Typeface.DEFAULT_BOLD);
            countryNameTextView.setTextColor(color);
            countryLayout.addView(flagImageView);
            countryLayout.addView(countryNameTextView);
            final TextView scoreTextView = new TextView(this);
            scoreTextView.setGravity(Gravity.RIGHT);
			scoreTextView.setText(scoreEntity.getScore());
			scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 13f);
            scoreTextView.setTypeface(Typeface.DEFAULT_BOLD);
            scoreTextView.setTextColor(color);
            row.addView(nameTextView);
            row.addView(countryLayout);
			row.addView(scoreTextView);
			// One pixel of bottom padding separates consecutive rows.
			row.setPadding(0, 0, 0, 1);
			tableLayout.addView(row);
		}
		scrollView.addView(tableLayout);
		mainLinearLayout.addView(scrollView);
		// Replaces the loading layout set in onCreate.
		setContentView(mainLinearLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        // getExtras must not be null here; a missing "top" key reads as false.
        top = b.getBoolean("top");
        setContentView(R.layout.loading);
        Toast.makeText(this, getString(R.string.waitPlease), Toast.LENGTH_SHORT).show();
        scores = new ArrayList<ScoreEntity>();
        // Loading runs off the UI thread so the network call does not block it; the result comes
        // back through handler.
        Thread scoreLoadingThread = new Thread(new ScoreLoadingRunnable());
		scoreLoadingThread.start();
    }

    public class ScoreLoadingRunnable implements Runnable {
		
    	public void run() {
    		
				ScoreLoadingService scoreLoadingService = new ScoreLoadingService();
				// Replaces the list reference from the worker thread; createTable reads it only
				// after the posted runnable runs.
				scores = scoreLoadingService.loadFromServer(SystemVariables.getScoresUri(top));
				handler.post(new Runnable() { public void run() { createTable(); }});
    	}
    	
    }

    
}
