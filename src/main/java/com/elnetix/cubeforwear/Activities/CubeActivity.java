/*
 * Hosts the cube puzzle on a watch, with a paged grid menu overlay that drives it. onCreate
 * inflates the layout and wires the CubeView callbacks. A long press vibrates and shows the
 * dismiss overlay, a centre tap opens the menu frame, inactivity toggles the settings icon, and a
 * solve shows the congratulations view for the score. createMenu builds the menu entries with
 * labels and icons chosen by m_is2x2, and rebuilds them whenever that flag flips, so the toggle
 * entry, icons and high-score lookup match the cube's size. Voice commands go out as a speech
 * recognition request and return through onActivityResult, where keywords map onto the same
 * actions as the menu.
 */
package com.elnetix.cubeforwear.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.support.wearable.view.DismissOverlayView;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.elnetix.cube.CubeView;
import com.elnetix.cube.Score;
import com.elnetix.cubeforwear.AboutActivity;
import com.elnetix.cubeforwear.Adapters.CubeGridViewAdapter;
import com.elnetix.cubeforwear.CongratsView;
import com.elnetix.cubeforwear.CubeMenuItem;
import com.elnetix.cubeforwear.R;

import java.util.ArrayList;
import java.util.Locale;

public class CubeActivity extends Activity {


    /**
     * Request code passed to startActivityForResult for speech; onActivityResult acts only on
     * results carrying this code.
     */
    private static final int SPEECH_REQUEST_CODE = 0;
    /**
     * Current cube size, where false means 3x3. createMenu reads it to pick labels and icons, and
     * showHighScores sends it as the "is2x2" extra. The toggle entry flips it and pushes it to
     * cubeView.
     */
    boolean m_is2x2 = false;

    private static String TAG = "CubeActivity";
    /**
     * Kept so the anonymous listeners below can reach the activity for system services and for
     * starting activities.
     */
    Context m_context;

    ImageView ibSettings;

    CubeView cubeView;

    GridViewPager viewPager;
    CubeGridViewAdapter adapter;
    DismissOverlayView dov;
    FrameLayout flMenu;
    CongratsView congratsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_context = this;

        setContentView(R.layout.activity_cube);

        flMenu               = (FrameLayout)          findViewById(R.id.flMenu);
        ibSettings           = (ImageView)            findViewById(R.id.ibSettings);
        viewPager            = (GridViewPager)        findViewById(R.id.gridViewPager);

        // viewPager must already be found, because createMenu sets its adapter. cubeView is
        // assigned further down, which works because the menu listeners dereference it only when
        // clicked.
        createMenu();

        congratsView = (CongratsView) findViewById(R.id.congratsView);
        dov = (DismissOverlayView)findViewById(R.id.dismiss);
        // Sets the hint text of the dismiss overlay before asking it to show its intro.
        dov.setIntroText(R.string.long_press_to_exit);
        dov.showIntroIfNecessary();

        cubeView     = (CubeView)findViewById(R.id.cubeView);
        // A long press gives a 100 ms vibration and then shows the dismiss overlay, which is the
        // way to exit.
        cubeView.setLongClick(new CubeView.LongClicked() {
            @Override
            public void longClicked() {
                Vibrator vibrator = (Vibrator) m_context.getSystemService(Context.VIBRATOR_SERVICE);
                Log.i(TAG, "Long Click!!");
                vibrator.vibrate(100);

                dov.show();
            }
        });
        // A tap on the cube centre opens the menu overlay; the menu entries hide it again.
        cubeView.setCenterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "Settings Clicked.  Turning on viewpager");
                flMenu.setVisibility(View.VISIBLE);
            }
        });
        // The settings icon is visible only while the cube reports no activity, and it is hidden
        // as soon as something happens.
        cubeView.setInactivityListener(new CubeView.InactivityListener() {
            @Override
            public void nothingHappening() {
                ibSettings.setVisibility(View.VISIBLE);
            }

            @Override
            public void somethingHappened() {
                ibSettings.setVisibility(View.GONE);

            }
        });
        // isNewRecord is not read here; CongratsView chooses the record text from the score's rank
        // instead.
        cubeView.setOnSolveListener(new CubeView.OnSolveListener() {
            @Override
            public void CubeSolved(Score s, boolean is2x2, boolean isNewRecord) {
                congratsView.setVisibility(View.VISIBLE);
                congratsView.setScore(s, is2x2);
            }
        });
    }

    /**
     * Builds the pager menu from scratch: it picks texts and icons for the current size, creates
     * the entries in display order and installs a new adapter. The size toggle calls it again,
     * replacing the previous adapter so the labels reflect the new size.
     */
    private void createMenu(){

        CubeMenuItem cmi;

        Resources res = getResources();

        String              menu2x2to3x3;
        int                 resourcetoggle2x2_3x3,
                            resourceScramble,
                            resourceSolved,
                            resourceTrophy;

        // When m_is2x2 is true the toggle offers a switch to 3x3 and the icons show the 2x2 cube.
        // Otherwise it offers a switch to 2x2 with 3x3 icons.
        if (m_is2x2) {
            menu2x2to3x3 =  res.getString(R.string.switch_to_3x3);
            resourcetoggle2x2_3x3 = R.drawable.two_by_2_to_3x3;
            resourceScramble = R.drawable.scrambled_2x2;
            resourceSolved = R.drawable.solved_2x2;
            resourceTrophy = R.drawable.trophy_2x2;
        } else {
            menu2x2to3x3 =  res.getString(R.string.switch_to_2x2);
            resourcetoggle2x2_3x3 = R.drawable.three_by_3_to_2x2;
            resourceScramble = R.drawable.scrambled;
            resourceSolved = R.drawable.solved;
            resourceTrophy = R.drawable.trophy_3x3;
        }



        // The back entry only hides the menu overlay and leaves the cube unchanged.
        cmi = new CubeMenuItem(res.getString(R.string.back),
                R.drawable.ic_action_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flMenu.setVisibility(View.GONE);
            }
        });
        CubeMenuItem cmi2x2 = new CubeMenuItem(menu2x2to3x3,
                resourcetoggle2x2_3x3, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order matters here: flip the flag, tell cubeView, hide the menu, and only
                // then rebuild it, so the toggle text and icons describe the new size.
                m_is2x2 = !m_is2x2;
                cubeView.setIs2x2(m_is2x2);
                flMenu.setVisibility(View.GONE);
                createMenu();
            }
        });
        // The voice entry leaves the menu open; the recognized command hides it where needed.
        CubeMenuItem cmiVoice = new CubeMenuItem(res.getString(R.string.speak_your_command),
                R.drawable.ic_btn_speak_now, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                displaySpeechRecognizer();
            }
        });
        CubeMenuItem cmiScramble = new CubeMenuItem(res.getString(R.string.scramble),
                resourceScramble, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cubeView.scramble();
                flMenu.setVisibility(View.GONE);
            }
        });
        CubeMenuItem cmiSolve = new CubeMenuItem(res.getString(R.string.solve),
                resourceSolved, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cubeView.solve();
                flMenu.setVisibility(View.GONE);
            }
        });
        CubeMenuItem cmiHighScore = new CubeMenuItem(res.getString(R.string.high_scores),
                resourceTrophy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHighScores();
            }
        });
        CubeMenuItem cmiAbout = new CubeMenuItem(res.getString(R.string.about),
                R.drawable.ic_action_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });
        CubeMenuItem cmiQuit = new CubeMenuItem(res.getString(R.string.quit),
                R.drawable.ic_action_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order of this array is the order handed to the adapter.
        CubeMenuItem cubeMenuItems[] = {
                cmi,
                cmi2x2,
                cmiVoice,
                cmiScramble,
                cmiSolve,
                cmiHighScore,
                cmiAbout,
                cmiQuit
        };
        adapter = new CubeGridViewAdapter(this, cubeMenuItems);
        // The adapter's own back action also just hides the menu overlay.
        adapter.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flMenu.setVisibility(View.GONE);
            }
        });
        viewPager.setAdapter(adapter);


    }

    /**
     * Passes the current size so that HighScoresActivity lists scores for the matching cube type.
     */
    private void showHighScores() {
        Intent intent;
        intent = new Intent(m_context, HighScoresActivity.class);
        intent.putExtra("is2x2", m_is2x2);
        m_context.startActivity(intent);
    }

    private void showAbout(){
        Intent intent;
        intent = new Intent(m_context, AboutActivity.class);
        m_context.startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Requests free-form recognition with an empty prompt. The result returns to onActivityResult
     * under SPEECH_REQUEST_CODE.
     */
    private void displaySpeechRecognizer() {

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"");
        startActivityForResult(intent, SPEECH_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Check which request we're responding to
        if (requestCode == SPEECH_REQUEST_CODE) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Match the first recognized phrase against the known voice commands
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the top candidate is checked. Keywords are compared case-insensitively in
                // order and the first match wins. For example, "Solve the Cube" lowercases to
                // "solve the cube", misses "scramble" and matches "solve", so the cube is solved.
                // "Show me the high scores" contains "score" and opens the high scores. Any
                // unmatched phrase shows the hint toast.
                String spokenText = results.get(0);
                if (spokenText.toLowerCase(Locale.getDefault()).contains("scramble")) {
                    cubeView.scramble();
                    flMenu.setVisibility(View.GONE);
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("solve")) {
                    cubeView.solve();
                    flMenu.setVisibility(View.GONE);
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("score")) {
                    showHighScores();
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("about")) {
                    showAbout();
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("made")) {
                    showAbout();
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("info")) {
                    showAbout();
                } else if (spokenText.toLowerCase(Locale.getDefault()).contains("information")) {
                    showAbout();
                } else {
                    showHintToSay();
                }


            }
        }
        // The superclass is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void showHintToSay() {

        // The hint lists example phrases that hit the scramble, score and solve keywords.
        Toast.makeText(this, "Say, \"Scramble the Cube\" or \"Show me the high scores\" or \"Solve the Cube\"", Toast.LENGTH_LONG).show();
    }
}
