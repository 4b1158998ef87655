/*
 * Lists the saved high scores for one cube size. The size comes from the boolean extra "is2x2" and
 * defaults to 3x3 when the intent has no extras or lacks that key. The views are looked up only
 * after the WatchViewStub inflates its layout, so the title and list are filled inside that
 * callback.
 */
package com.elnetix.cubeforwear.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import com.elnetix.cube.HighScores;
import com.elnetix.cube.RubiksCube;
import com.elnetix.cube.Score;
import com.elnetix.cubeforwear.Adapters.ScoreAdapter;
import com.elnetix.cubeforwear.R;

public class HighScoresActivity extends Activity {

    private TextView mTextView;
    private Context m_context;


    /**
     * Bound in the layout callback and null until the stub has inflated.
     */
    private WearableListView m_wListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_context = this;
        setContentView(R.layout.activity_high_scores);
        boolean is2x2 = false;

        if (this.getIntent() != null && this.getIntent().getExtras() != null &&
                this.getIntent().getExtras().containsKey("is2x2")){
            is2x2 = this.getIntent().getExtras().getBoolean("is2x2");
        }

        WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        // Copied into a final local so the anonymous listener can read it.
        final boolean is2x2Final = is2x2;
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                mTextView = (TextView) stub.findViewById(R.id.text);
                m_wListView = (WearableListView) stub.findViewById(R.id.wListView);
                Score[] scores;

                // The flag picks both the title string and the CubeType passed to
                // HighScores.retrieveScore. The result becomes an array because ScoreAdapter takes
                // a Score[].
                if (!is2x2Final) {
                    mTextView.setText(R.string.high_scores_3x3);
                    scores = HighScores.retrieveScore(m_context, RubiksCube.CubeType.THREE_BY_THREE).toArray(new Score[0]);
                } else {
                    mTextView.setText(R.string.high_scores_2x2);
                    scores = HighScores.retrieveScore(m_context, RubiksCube.CubeType.TWO_BY_TWO).toArray(new Score[0]);
                }

                ScoreAdapter scoreAdapter = new ScoreAdapter(m_context, scores);
                m_wListView.setAdapter(scoreAdapter);
            }
        });
    }
}
