/*
 * Shows the details of one saved score: rank, solve time, move count, date, scramble and solution.
 * Each value is read as a String extra from the starting intent. The text views are bound only
 * after the WatchViewStub inflates, and each present extra is shown with a localized label. A
 * missing key sets that field to empty text.
 */
package com.elnetix.cubeforwear.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.widget.TextView;

import com.elnetix.cubeforwear.R;

public class ScoreViewerActivity extends Activity {


    /**
     * All six views stay null until onLayoutInflated runs.
     */
    private TextView mTvNumber;
    private TextView mTvTime;
    private TextView mTvMoves;
    private TextView mTvDate;
    private TextView mTvScramble;
    private TextView mTvSolution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_viewer);

        WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                mTvNumber = (TextView) stub.findViewById(R.id.tvNumber);
                mTvTime = (TextView) stub.findViewById(R.id.tvTime);
                mTvMoves = (TextView) stub.findViewById(R.id.tvMoves);
                mTvDate = (TextView) stub.findViewById(R.id.tvDate);
                mTvScramble = (TextView) stub.findViewById(R.id.tvScramble);
                mTvSolution = (TextView) stub.findViewById(R.id.tvSolution);

                // The intent is read inside the callback, so it is applied only once the views
                // exist.
                Intent intent = getIntent();
                if (intent != null){
                    Bundle extras = intent.getExtras();
                    Resources res = getResources();

                    // For example, a "number" extra of "3" is shown as the rank label, a space,
                    // and "3".
                    if (extras.containsKey("number"))
                        mTvNumber.setText(res.getString(R.string.rank) + " " + extras.getString("number"));
                    else
                        mTvNumber.setText("");

                    // The time goes on its own line below its label.
                    if (extras.containsKey("time"))
                        mTvTime.setText(res.getString(R.string.solve_time) + " \n" + extras.getString("time"));
                    else
                        mTvTime.setText("");

                    if (extras.containsKey("moves"))
                        mTvMoves.setText(res.getString(R.string.moves_cap) + " " + extras.getString("moves"));
                    else
                        mTvMoves.setText("");

                    // The date is shown as given, with no label.
                    if (extras.containsKey("date"))
                        mTvDate.setText(extras.getString("date"));
                    else mTvDate.setText("");

                    // The scramble and solution sequences each go on a new line below their label.
                    if (extras.containsKey("scramble"))
                        mTvScramble.setText(res.getString(R.string.scramble) + "\n" + extras.getString("scramble"));
                    else mTvScramble.setText("");

                    if (extras.containsKey("solution"))
                        mTvSolution.setText(res.getString(R.string.solution) + "\n" + extras.getString("solution"));
                    else mTvSolution.setText("");


                }

            }
        });

    }
}
