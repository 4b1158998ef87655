package com.elnetix.cubeforwear;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Each row is a high_score_row: tvRow holds the text and tvNumber the rank, counted from 1.
 */
class HighScoreListAdapter extends ArrayAdapter {
    HighScoreListAdapter(HighScoreView view, Context context, List rows) {
        super(context, R.layout.high_score_row, R.id.tvRow, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(R.id.tvNumber)).setText((position + 1) + ":");
        return row;
    }
}
