/*
 * Compound overlay that reports a finished solve. The constructor inflates congrats_view into this
 * frame and binds its child views. setScore then fills the message, rank or record line, scramble,
 * solution and cube image from a Score. The exit button hides the view; the caller makes it
 * visible again when the next score arrives.
 */
package com.elnetix.cubeforwear;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetix.cube.CircleImageButton;
import com.elnetix.cube.Score;

import java.text.DecimalFormat;

public class CongratsView extends FrameLayout {
    Context m_context;

    TextView
            tvCongratsMsg,
            tvRecord,
            tvScramble,
            tvSolution;

    CircleImageButton
            ibAchievement,
            ibImage,
            ibLeaderboard;

    ImageButton
            ibExit;


    LinearLayout llAchieve;

    /**
     * The two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public CongratsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls in initViews find them.
        inflater.inflate(R.layout.congrats_view, this);

        initViews();
    }

    private void initViews() {
        tvCongratsMsg  = (TextView)findViewById(R.id.tvCongratsMsg);
        tvRecord = (TextView)findViewById(R.id.tvRecord);
        tvScramble = (TextView)findViewById(R.id.tvScramble);
        tvSolution = (TextView)findViewById(R.id.tvSolution);

        ibImage = (CircleImageButton)findViewById(R.id.ibImage);
        ibExit = (ImageButton)findViewById(R.id.ibExit);

        ibExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit only hides the overlay; a later setVisibility(VISIBLE) shows the same
                // instance again.
                CongratsView.this.setVisibility(View.GONE);
            }
        });
    }



    public void setScore(Score s, boolean is2x2){

        Resources res = getResources();


        // The pattern gives one decimal place, with at least one digit before the point.
        DecimalFormat df = new DecimalFormat("0.0");

        // The third figure is moves per second: moves * 1000.0 / milliseconds. The 1000.0 forces
        // floating-point division. For example, 50 moves in 25000 ms gives 50 * 1000.0 / 25000 =
        // 2.0, formatted as "2.0".
        String msg = res.getString(R.string.congrats_msg1) + " " + s.getReadableDuration() + " " +
                res.getString(R.string.and) + " " + s.getMoves() + " " + res.getString(R.string.congrats_msg2) +
                " " + df.format(s.getMoves()* 1000.0 / s.getMilliSeconds()) + " " + res.getString(R.string.congrats_msg3);

        tvCongratsMsg.setText(msg);
        tvScramble.setText(res.getString(R.string.scramble) +  "\n" + s.getScramble());
        tvSolution.setText(res.getString(R.string.solution) + "\n" + s.getSolution());

        // When is2x2 is true, the 2x2 solved image is shown. Otherwise the 3x3 image is shown.
        if (is2x2)
            ibImage.setImageDrawable(res.getDrawable(R.drawable.solved_2x2));
        else
            ibImage.setImageDrawable(res.getDrawable(R.drawable.solved));

        // Rank 1 shows the new-record text; any other rank shows the rank label and number, for
        // example rank 4 gives the label followed by " 4".
        if (s.getRank() == 1)
            tvRecord.setText(res.getString(R.string.new_record));
        else
            tvRecord.setText(res.getString(R.string.rank) + " " + s.getRank());

    }
}
