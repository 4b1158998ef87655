/*
 * Custom FrameLayout that inflates the high-score layout into itself and lists stored scores for
 * either the 2x2 or the 3x3 cube. refreshScores loads the scores for the current size and turns
 * each one into a display string for a new adapter. setIs2x2 switches the size, sets the title and
 * reloads. The exit button and list rows are handled by listener objects built with this view.
 */
package com.elnetix.cubeforwear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetix.cube.HighScores;
import com.elnetix.cube.RubiksCube;
import com.elnetix.cube.Score;

import java.util.ArrayList;
import java.util.List;

public class HighScoreView extends FrameLayout {
    ListView listView;
    ImageButton exitButton;
    /**
     * Score objects for the current size. Index i here matches row i of the adapter's strings.
     */
    List scores;
    ScoreInfoView scoreInfo;
    TextView titleView;
    boolean is2x2;
    Context context;

    public HighScoreView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.high_score_view, this);
        // bindViews runs while is2x2 is still false, so the first load is the 3x3 list, and the
        // title stays unset until setIs2x2 is called.
        bindViews();
    }

    private void bindViews(){
        listView = (ListView)findViewById(R.id.lvHighScores);
        exitButton = (ImageButton)findViewById(R.id.ibExit);
        scoreInfo = (ScoreInfoView)findViewById(R.id.scoreInfoView);
        titleView = (TextView)findViewById(R.id.tvTitle);
        exitButton.setOnClickListener(new HighScoreExitListener(this));
        refreshScores();
        listView.setOnItemClickListener(new HighScoreItemClickListener(this));
    }

    public void refreshScores(){
        // Skipped when rendered in a layout editor, which leaves the list empty there.
        if(!isInEditMode()){
            if(is2x2){
                scores = HighScores.retrieveScore(context, RubiksCube.CubeType.TWO_BY_TWO);
            } else{
                scores = HighScores.retrieveScore(context, RubiksCube.CubeType.THREE_BY_THREE);
            }
            List list = new ArrayList();
            // Each row is the readable duration, the localized "in", the move count and the
            // localized "moves", separated by spaces.
            for (int i = 0; i < scores.size(); i++) {
                list.add(((Score)scores.get(i)).getReadableDuration()+" " +
                        getResources().getString(R.string.in) + " " + ((Score)scores
                        .get(i)).getMoves() + " " + getResources().getString(R.string.moves));
            }
            HighScoreListAdapter adapter = new HighScoreListAdapter(this, context, list);
            listView.setAdapter(adapter);
        }
    }
    public void setIs2x2(boolean val){
        is2x2 = val;
        if(val) {
            titleView.setText(R.string.high_scores_2x2);
        }else{
            titleView.setText(R.string.high_scores_3x3);
        }
        refreshScores();
    }
}
