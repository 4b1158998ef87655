// Stand-in for the wearable support library's DismissOverlayView: an overlay that shows its intro
// text once, the first time the app runs, and on show() an exit control that finishes the
// activity. A tap anywhere else hides the overlay.
package android.support.wearable.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DismissOverlayView extends FrameLayout {
    private final TextView introText;
    private final Button exitButton;

    public DismissOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
        introText = new TextView(context);
        introText.setTextColor(Color.WHITE);
        introText.setGravity(Gravity.CENTER);
        addView(introText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        exitButton = new Button(context);
        exitButton.setText("Exit");
        addView(exitButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void setIntroText(int resId) {
        introText.setText(resId);
    }

    public void showIntroIfNecessary() {
        SharedPreferences prefs = getContext().getSharedPreferences("DismissOverlayView", Context.MODE_PRIVATE);
        if (prefs.getBoolean("introShown", false)) {
            return;
        }
        prefs.edit().putBoolean("introShown", true).apply();
        show(introText, exitButton);
    }

    public void show() {
        show(exitButton, introText);
    }

    private void show(View shown, View hidden) {
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
        setVisibility(VISIBLE);
    }
}
