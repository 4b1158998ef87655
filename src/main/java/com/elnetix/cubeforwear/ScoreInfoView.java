/*
 * Inflates a layout into this frame, binds its text views and buttons, and fills them from a Score
 * when displaySolve is called. The share and exit buttons get listeners holding this view.
 * displaySolve also builds shareMessage, which stays null until the first call.
 */
package com.elnetix.cubeforwear;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnetix.cube.CircleImageButton;
import com.elnetix.cube.Score;

import java.text.DecimalFormat;

/**
 * Composite view that shows one Score and builds the text used for sharing it.
 */
public class ScoreInfoView extends FrameLayout {

    /**
     * Bound once in initViews from the inflated layout and then written by displaySolve.
     */
    private TextView rankView,timeView, movesView, dateView, scrambleView,
            solutionView;

    private ImageButton exitButton;
    private CircleImageButton shareButton;

    private Resources resources;
    /**
     * Package-private and null until displaySolve runs; each call overwrites it with the latest
     * solve.
     */
    String shareMessage;
    Context context;
    
    public ScoreInfoView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = getResources();
        // Inflating with this as root attaches the layout's children to the frame, so this must
        // run before initViews, whose findViewById lookups search those children.
        LayoutInflater.from(context).inflate(R.layout.score_info_view, this);
        
        initViews();
    }

    private void initViews() {
        
        rankView = (TextView) findViewById(R.id.tvNumber);
        timeView = (TextView) findViewById(R.id.tvTime);
        movesView = (TextView) findViewById(R.id.tvMoves);
        dateView = (TextView) findViewById(R.id.tvDate);
        scrambleView = (TextView) findViewById(R.id.tvScramble);
        solutionView = (TextView) findViewById(R.id.tvSolution);
        exitButton = (ImageButton) findViewById(R.id.ibExit);
        shareButton = (CircleImageButton) findViewById(R.id.ibShare);

        // Both listeners receive this view rather than the context, giving them a reference back
        // to this view.
        shareButton.setOnClickListener(new ShareClickListener(this));
       exitButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Display data of solve on views
     *
     * @param solve Solve record to display
     * @param rank Score rank
     * @param is2x2 Whether the solve was on a 2x2 cube
     */
    public void displaySolve(Score solve, int rank, boolean is2x2)   {

        // The "0.00" pattern always prints two decimals, so a rate of 1.5 shows as "1.50" and 2 as
        // "2.00".
        DecimalFormat df = new DecimalFormat("0.00");
        rankView.setText(resources.getString(R.string.rank) + " " + String.valueOf(rank));
        timeView.setText(resources.getString(R.string.solve_time) + "\n"
                + solve.getReadableDuration());
        movesView.setText(resources.getString(R.string.moves_cap) + " "
                + String.valueOf(solve.getMoves()) + "\n"
                + "Moves/sec: " + df.format(solve.getMovesPerSec()));
        dateView.setText(solve.getDate());
        scrambleView.setText(resources.getString(R.string.scramble) + ":\n"
                + solve.getScramble());
        solutionView.setText(resources.getString(R.string.solution) + ":\n"
                + solve.getSolution());

        // Any value other than true labels the solve "3x3". The share_msg resource is formatted
        // with three arguments in this order: cube size, readable duration, move count.
        String cubeSize = is2x2 ?  "2x2" : "3x3";
        //set data to share
        shareMessage = String.format(getResources().getString(R.string.share_msg),
                cubeSize, solve.getReadableDuration(), solve.getMoves());
    }




}
