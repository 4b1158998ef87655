/*
 * Binds an array of scores to a wearable list, with one row per score showing its rank, duration
 * and move count. The rank and text views in each row share one click listener, which opens the
 * score viewer activity with the rank, time and moves passed as string extras. Date, scramble and
 * solution are added only when present. Item IDs are the row positions.
 */
package com.elnetix.cubeforwear.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetix.cube.Score;
import com.elnetix.cubeforwear.Activities.ScoreViewerActivity;
import com.elnetix.cubeforwear.R;

public class ScoreAdapter extends WearableListView.Adapter {

    private Score[] scores;
    private Context context;
    private final LayoutInflater li;

    public ScoreAdapter(Context context, Score[] scores){

        this.scores = scores;
        this.context = context;
        this.li = LayoutInflater.from(context);
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new WearableListView.ViewHolder(li.inflate(R.layout.high_score_row, null));

    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder viewHolder, final int position) {

       TextView tv = (TextView) viewHolder.itemView.findViewById(R.id.tvRow);
        // Joins the readable duration, a localized word, the move count and a second localized
        // word, separated by spaces.
        tv.setText(scores[position].getReadableDuration() + " " + context.getResources().getString(R.string.in) + " "+ scores[position].getMoves() + " " + context.getResources().getString(R.string.moves));

        TextView tvNumber = (TextView) viewHolder.itemView.findViewById(R.id.tvNumber);
        // Ranks start at one, so position 0 shows "1:".
        tvNumber.setText((position+1)+":");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures the final position, so a click reads the score at the
                // position this row was bound to.
                Intent intent = new Intent(context, ScoreViewerActivity.class);
                intent.putExtra("number", String.valueOf(position+1));
                intent.putExtra("time", scores[position].getReadableDuration());
                intent.putExtra("moves", String.valueOf(scores[position].getMoves()));

                // A null date and the literal text "null" both count as no date, so the extra is
                // left out.
                if(scores[position].getDate() != null && !scores[position].getDate().equals("null")){
                    intent.putExtra("date", scores[position].getDate());
                }

                if(scores[position].getScramble() != null)
                    intent.putExtra("scramble", scores[position].getScramble());

                if(scores[position].getSolution() != null)
                    intent.putExtra("solution", scores[position].getSolution());

                context.startActivity(intent);
            }
        };

        tv.setOnClickListener(listener);
        tvNumber.setOnClickListener(listener);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return scores.length;
    }

}
