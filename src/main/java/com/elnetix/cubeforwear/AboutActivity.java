/*
 * Shows the about screen from the activity_about layout and closes it when the exit image button
 * is pressed, returning to whatever activity started it.
 */
package com.elnetix.cubeforwear;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class AboutActivity extends android.support.v7.a.e {
    ImageButton exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        exitButton = (ImageButton)findViewById(R.id.ibExitAbout);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
