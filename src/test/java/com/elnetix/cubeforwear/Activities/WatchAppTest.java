/*
 * Drives the watch app end to end under Robolectric with watch qualifiers. The cube activity is
 * started through Launcher, touched through Gestures and checked by reading its views, the cube
 * model and the high score store. Menu actions are reached by tapping the round button of a pager
 * page by its index, and voice input is faked by answering the speech recognition request with a
 * result. Activities that the app starts are built from the intent they were captured with, and
 * timed behaviour is reached by calling Launcher.idle with a millisecond count.
 */
package com.elnetix.cubeforwear.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnetix.cube.Gestures;
import com.elnetix.cube.HighScores;
import com.elnetix.cube.RubiksCube;
import com.elnetix.cube.RubiksCube.Side;
import com.elnetix.cubeforwear.AboutActivity;
import com.elnetix.cubeforwear.Launcher;
import com.elnetix.cubeforwear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "watch")
public class WatchAppTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsThe3x3CubeAndTheIntroOnTheFirstRunOnly() throws Exception {
        // The first start shows the dov overlay with its long-press hint; a second start in the
        // same test no longer shows it, so the first run is remembered.
        CubeActivity first = Launcher.start(CubeActivity.class);
        assertFalse(first.cubeView.getIs2x2());
        assertEquals(View.VISIBLE, first.dov.getVisibility());
        assertEquals("Long press to exit", ((TextView) first.dov.getChildAt(0)).getText().toString());
        // The native graphics mode set on this test lets the screen be rendered for this picture.
        Launcher.savePicture(first, "target/watch.png");
        assertEquals(View.GONE, Launcher.start(CubeActivity.class).dov.getVisibility());
    }

    @Test
    public void dragsTurnALayerOrFromTheCentreTheWholeCubeAndATapThereOpensTheMenu() {
        CubeActivity watch = started();
        RubiksCube expected = new RubiksCube();
        Gestures.drag(watch.cubeView, 0.85f, 0.1f, 0.85f, 0.9f);
        // A downward drag in the right column matches a counter-clockwise right turn on the model.
        expected.turn(Side.RIGHT, false);
        assertEquals(Gestures.faces(expected), Gestures.faces(Gestures.cube(watch.cubeView)));
        Gestures.drag(watch.cubeView, 0.1f, 0.1f, 0.9f, 0.1f);
        // A left-to-right drag along the top row matches a counter-clockwise up turn.
        expected.turn(Side.UP, false);
        assertEquals(Gestures.faces(expected), Gestures.faces(Gestures.cube(watch.cubeView)));

        // Begun at the centre, the drag turns all three vertical layers together, left clockwise,
        // right counter-clockwise and middle clockwise, which rotates the whole cube.
        Gestures.drag(watch.cubeView, 0.5f, 0.45f, 0.5f, 0.95f);
        expected.turn(Side.LEFT, true);
        expected.turn(Side.RIGHT, false);
        expected.turn(Side.MIDDLE, true);
        assertEquals(Gestures.faces(expected), Gestures.faces(Gestures.cube(watch.cubeView)));

        // A tap at the centre, rather than a drag, opens the menu.
        Gestures.tap(watch.cubeView, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, watch.flMenu.getVisibility());
    }

    @Test
    public void menuPagesAndTheSizeSwitch() {
        CubeActivity watch = started();
        // Page titles come from each page's tag, in order, and the size item names the size it
        // would switch to.
        assertEquals(Arrays.asList("Back", "Switch to 2x2", "Speak your command", "Scramble", "Solve", "High scores",
                "About", "Quit"), titles(watch));
        // The menu is made visible first so that the test can see the size switch hide it again.
        watch.flMenu.setVisibility(View.VISIBLE);
        clickPage(watch, 1);
        assertTrue(watch.cubeView.getIs2x2());
        assertEquals(View.GONE, watch.flMenu.getVisibility());
        assertEquals("Switch to 3x3", titles(watch).get(1));

        // Scramble at page 3 followed by 5000 ms of idle leaves the cube unsolved; Solve at page 4
        // then leaves it solved with no idle.
        clickPage(watch, 3);
        Launcher.idle(5000);
        assertFalse(Gestures.cube(watch.cubeView).isSolved());
        clickPage(watch, 4);
        assertTrue(Gestures.cube(watch.cubeView).isSolved());
        watch.flMenu.setVisibility(View.VISIBLE);
        // Back at page 0 hides a menu that was shown by hand.
        clickPage(watch, 0);
        assertEquals(View.GONE, watch.flMenu.getVisibility());
    }

    @Test
    public void solvingAScrambleSavesTheScoreAndShowsTheCongrats() {
        CubeActivity watch = started();
        // With no idle after Scramble, the two cancelling drags leave the cube solved, and the
        // solve is saved as one 3x3 score of 2 moves.
        clickPage(watch, 3);
        Gestures.turnRightAndBack(watch.cubeView);
        assertEquals(1, HighScores.retrieveScore(watch, RubiksCube.CubeType.THREE_BY_THREE).size());
        assertEquals(View.VISIBLE, watch.congratsView.getVisibility());
        // The first saved score is shown as a record.
        assertEquals("New record!", text(watch.congratsView, R.id.tvRecord));
        assertTrue(text(watch.congratsView, R.id.tvCongratsMsg).contains(" and 2 moves, at "));
        // The congrats exit button hides the view again.
        watch.congratsView.findViewById(R.id.ibExit).performClick();
        assertEquals(View.GONE, watch.congratsView.getVisibility());
    }

    @Test
    public void highScoresListTheCurrentSizeAndShowARowsDetails() {
        CubeActivity watch = started();
        // One score is stored per size, and the list shows only the 3x3 one, the current size, as
        // 65000 ms in 30 moves.
        HighScores.saveScore(watch, RubiksCube.CubeType.THREE_BY_THREE, 30, 65000, "R U", "U' R'");
        HighScores.saveScore(watch, RubiksCube.CubeType.TWO_BY_TWO, 10, 2000, "U", "U'");
        clickPage(watch, 5);
        HighScoresActivity list = next(watch, HighScoresActivity.class);
        assertEquals("3x3 high scores", text(list.getWindow().getDecorView(), R.id.text));
        TextView row = list.findViewById(R.id.tvRow);
        assertEquals("01:05.00 in 30 moves", row.getText().toString());

        // Clicking the row opens the details screen with rank 1 and with the scramble and solution
        // each under its own heading line.
        row.performClick();
        View details = next(list, ScoreViewerActivity.class).getWindow().getDecorView();
        assertEquals("Rank: 1", text(details, R.id.tvNumber));
        assertEquals("Solve time: \n01:05.00", text(details, R.id.tvTime));
        assertEquals("Moves: 30", text(details, R.id.tvMoves));
        assertFalse(text(details, R.id.tvDate).isEmpty());
        assertEquals("Scramble\nR U", text(details, R.id.tvScramble));
        assertEquals("Solution\nU' R'", text(details, R.id.tvSolution));
    }

    @Test
    public void voiceCommands() {
        CubeActivity watch = started();
        // Free phrasing reaches each action, and speech that matches no command shows a toast that
        // begins with a sample command.
        say(watch, "Scramble the cube");
        Launcher.idle(5000);
        assertFalse(Gestures.cube(watch.cubeView).isSolved());
        say(watch, "solve it");
        assertTrue(Gestures.cube(watch.cubeView).isSolved());
        say(watch, "show me the high scores");
        // High scores and About start activities instead of showing views, so the next started
        // intent names their classes.
        assertEquals(HighScoresActivity.class.getName(), shadowOf(watch).getNextStartedActivity().getComponent().getClassName());
        say(watch, "who made this");
        assertEquals(AboutActivity.class.getName(), shadowOf(watch).getNextStartedActivity().getComponent().getClassName());
        say(watch, "hello");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Say, \"Scramble the Cube\""));
    }

    @Test
    public void aLongPressVibratesAndTheDismissOverlayExits() {
        CubeActivity watch = started();
        // A touch held with no release: after 1600 ms of idle the vibrator reports 100 ms and the
        // overlay is shown.
        Gestures.touch(watch.cubeView, MotionEvent.ACTION_DOWN, 0.2f, 0.2f);
        Launcher.idle(1600);
        assertEquals(100, shadowOf((Vibrator) watch.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.VISIBLE, watch.dov.getVisibility());
        // The overlay's second child finishes the activity.
        watch.dov.getChildAt(1).performClick();
        assertTrue(watch.isFinishing());
    }

    @Test
    public void theSettingsIconShowsAfterTwoIdleSeconds() {
        CubeActivity watch = started();
        // A tap keeps the settings icon hidden for 2000 ms, so it is still gone at 1900 and shown
        // at 2000, and the next touch down hides it again.
        Gestures.tap(watch.cubeView, 0.1f, 0.1f);
        Launcher.idle(1900);
        assertEquals(View.GONE, watch.ibSettings.getVisibility());
        Launcher.idle(100);
        assertEquals(View.VISIBLE, watch.ibSettings.getVisibility());
        Gestures.touch(watch.cubeView, MotionEvent.ACTION_DOWN, 0.1f, 0.1f);
        assertEquals(View.GONE, watch.ibSettings.getVisibility());
    }

    @Test
    public void aboutOpensAScreenThatExitsAndQuitFinishes() {
        CubeActivity watch = started();
        // Page 6 starts the about activity, whose exit button finishes it; page 7 finishes the
        // watch activity.
        clickPage(watch, 6);
        AboutActivity about = next(watch, AboutActivity.class);
        about.findViewById(R.id.ibExitAbout).performClick();
        assertTrue(about.isFinishing());
        clickPage(watch, 7);
        assertTrue(watch.isFinishing());
    }

    /** Starts the watch app, with the first run's intro tapped away. */
    private static CubeActivity started() {
        CubeActivity watch = Launcher.start(CubeActivity.class);
        watch.dov.performClick();
        return watch;
    }

    /**
     * Lists the tags of the pager's current children in child order, which the tests take as page
     * order.
     */
    private static List<String> titles(CubeActivity watch) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < watch.viewPager.getChildCount(); i++) {
            titles.add((String) watch.viewPager.getChildAt(i).getTag());
        }
        return titles;
    }

    /** Taps the round button of a menu page. */
    private static void clickPage(CubeActivity watch, int page) {
        ((ViewGroup) watch.viewPager.getChildAt(page)).getChildAt(0).performClick();
    }

    /**
     * Opens the speech prompt from page 2, checks that a recognition request was started for a
     * result, and answers it with OK and the given words as the only result.
     */
    private static void say(CubeActivity watch, String words) {
        clickPage(watch, 2);
        ShadowActivity.IntentForResult request = shadowOf(watch).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        ArrayList<String> results = new ArrayList<String>();
        results.add(words);
        shadowOf(watch).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /**
     * Takes the next intent the source started, asserts its target class, and builds that activity
     * from the same intent through setup, so it runs with the extras it was given.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
