/*
 * Builds the rows of a level-selection list from the shared LevelsList singleton. For each
 * position, getView fills a row with the level number, a new-level marker, the player's best and
 * the overall best click counts, the score, and either a blocked label or a colored percentage.
 * Rows are recycled when the list passes one in. A currentLoading value is kept alongside and is
 * changed only through its getter and setter.
 */
package ru.elbevia.games.circlesera.bbb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import ru.elbevia.games.circlesera.bbb.R;
import ru.elbevia.games.circlesera.bbb.entity.Level;
import ru.elbevia.games.circlesera.bbb.entity.LevelsList;

public class LevelListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at -1 until setCurrentLoading is called.
     */
    private int currentLoading = -1;

    public LevelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the singleton on each call, so the list length follows the
        // current LevelsList contents.
        return LevelsList.getInstance().getCount();
    }

    @Override
    public Object getItem(int position) {
        Toast.makeText(context, "Warning!!!", Toast.LENGTH_LONG).show();
        return LevelsList.getInstance().getLevelByIndex(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The level is looked up by number, using the zero-based position as that number.
        Level level = LevelsList.getInstance().getLevelByNumber(position);

        //  Grab the row layout
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated only when no recycled row is passed in. Because rows are
            // reused, every field below is set on both branches, which is why the new-level marker
            // is reset to an empty string.
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        //  Tag the row with its position
        convertView.setTag(String.valueOf(position));

        //  Level number
        TextView txtView = convertView.findViewById(R.id.listItemLevel);
        // Shown one-based: position 0 displays "Level 1".
        txtView.setText("Level " + (position + 1));


        //  Marker of new level
        if (level.isNewLevel()) {
            txtView = convertView.findViewById(R.id.listItemNewLevel);
            txtView.setText(context.getResources().getString(R.string.newLevel));
        } else {
            txtView = convertView.findViewById(R.id.listItemNewLevel);
            txtView.setText("");
        }

        //  Your best
        int yourBest = level.getYourBestClicks();
        txtView = convertView.findViewById(R.id.listItemYourBest);
        // A best of zero or less is shown as "-".
        txtView.setText(context.getResources().getString(R.string.yourBest) + " " + (yourBest > 0 ? String.valueOf(yourBest) : "-"));

        //  Best
        int best = level.getCurrentBestClicks();
        txtView = convertView.findViewById(R.id.listItemBest);
        txtView.setText(context.getResources().getString(R.string.best) + " " + (best > 0 ? String.valueOf(best) : "-"));

        //  Score
        int score = level.getScore();
        txtView = convertView.findViewById(R.id.listItemScore);
        // No score text is shown when the score is zero or less.
        txtView.setText(score <= 0 ? "" : "+" + String.valueOf(score) + " " + context.getResources().getString(R.string.scores));

        //  Percent
        int percent = 0;
        txtView = convertView.findViewById(R.id.listItemPercent);
        if (level.isBlocked()) {
            txtView.setTextColor(context.getResources().getColor(R.color.red));
            txtView.setText(context.getResources().getString(R.string.blocked));
        } else {
            if (yourBest > 0 && best > 0) {
                // The best count as a share of the player's best, truncated. For example, best 8
                // and your best 10 gives 80; best 10 and your best 5 gives 200, which is then
                // capped at 100.
                percent = (int) (1.0 * best * 100 / yourBest);
            }
            if (percent > 100) {
                percent = 100;
            }
            // The color is green at 80 or above, yellow from 50 to 79, and red from 1 to 49. At 0
            // the color is left unchanged and the text is empty.
            if (percent >= 80) {
                txtView.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                if (percent >= 50) {
                    txtView.setTextColor(context.getResources().getColor(R.color.yellow));
                } else {
                    if (percent > 0) {
                        txtView.setTextColor(context.getResources().getColor(R.color.red));
                    }
                }
            }
            txtView.setText(percent > 0 ? String.valueOf(percent) + "%" : "");
        }

        // Rows alternate colors, with dark backgrounds on even positions.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.listItemsBgDark));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.listItemsBgLight));
        }

        return convertView;
    }

    /**
     * Get current loading
     */
    public int getCurrentLoading() {
        return currentLoading;
    }

    /**
     * Set current loading
     */
    public void setCurrentLoading(int currentLoading) {
        this.currentLoading = currentLoading;
    }
}
