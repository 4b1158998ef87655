/*
 * Robolectric tests that drive the phone CubeActivity as a user would. Each test starts it through
 * Launcher, then taps menu pages, answers dialogs, drags or pinches the cube, and checks views,
 * saved scores, started intents and log lines. The helpers rebuild menu pages from the pager's
 * adapter rather than swiping to them, and clickPage(n) clicks child 0 of page n.
 * answerLatestDialog always acts on the newest alert, so the order of answers matters. Signed-in
 * behaviour comes from confirming the Google+ link dialog and is checked through PlayGamesHelper
 * log lines.
 */
package com.elnetix.cubeforwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetix.cube.Gestures;
import com.elnetix.cube.HighScores;
import com.elnetix.cube.RubiksCube;
import com.elnetix.cube.RubiksCube.Side;
import com.elnetix.cube.Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneAppTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheWatchThe2x2CubeTheLogoAndTheFirstOpenDialogOnce() throws Exception {
        CubeActivity phone = started();
        assertEquals(View.VISIBLE, phone.watchImage.getVisibility());
        assertEquals(R.drawable.gear_live, shadowOf(phone.watchImage.getDrawable()).getCreatedFromResId());
        assertTrue(phone.cubeView.getIs2x2());
        // The logo is the first child of the action bar's custom view.
        ImageView logo = (ImageView) ((ViewGroup) phone.getActionBar().getCustomView()).getChildAt(0);
        assertEquals(R.drawable.rubik_brand_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(phone.getString(R.string.link_google_plus_for_leaderboards),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(phone.isAdFree);
        // Index 8 is the last of the nine pages listed in menuPagesAndWhatTheyDo.
        assertEquals("Remove ads", titles(phone).get(8));
        // Analytics are checked only through lines logged under the Analytics tag.
        assertTrue(Launcher.logged("Analytics", "type=screenview"));
        // Drawing real pixels needs this test's NATIVE graphics mode.
        Launcher.savePicture(phone, "target/phone.png");

        // A second launch runs against the same app data; the total of one shown dialog proves the
        // first-open dialog is not shown again.
        started();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void dragsTurnTheCubeACentreTapOpensTheMenuAndIdlingShowsTheSettingsIcon() {
        CubeActivity phone = started();
        RubiksCube expected = new RubiksCube();
        // Coordinates are fractions of the cube view: a drag up the left column, from 0.9 to 0.1
        // of the height, must match one turn(Side.LEFT, false) on a fresh model.
        Gestures.drag(phone.cubeView, 0.15f, 0.9f, 0.15f, 0.1f);
        expected.turn(Side.LEFT, false);
        // Gestures.faces turns both cubes into comparable strings, the test's model on one side
        // and the view's cube on the other.
        assertEquals(Gestures.faces(expected), Gestures.faces(Gestures.cube(phone.cubeView)));
        Gestures.tap(phone.cubeView, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, phone.menuLayout.getVisibility());
        // Two seconds of looper time pass with no touch before the settings button is checked.
        Launcher.idle(2000);
        assertEquals(View.VISIBLE, phone.settingsButton.getVisibility());
    }

    @Test
    public void menuPagesAndWhatTheyDo() {
        CubeActivity phone = started();
        assertEquals(Arrays.asList("Back", "Switch to 3x3", "Scramble", "Solve", "My solves", "Leaderboards",
                "Achievements", "How to solve", "Remove ads"), titles(phone));
        // On each page child 1 is the title and child 0 the clickable item; a luminance above 0.5
        // means a light colour.
        int title = ((TextView) page(phone, 0).getChildAt(1)).getCurrentTextColor();
        assertTrue("title readable on the black menu", Color.luminance(title) > 0.5f);
        // clickPage bypasses the pager, so the menu is made visible by hand before Back on page 0
        // hides it.
        phone.menuLayout.setVisibility(View.VISIBLE);
        clickPage(phone, 0);
        assertEquals(View.GONE, phone.menuLayout.getVisibility());

        // Switching size also switches the high-scores panel and relabels page 1.
        clickPage(phone, 1);
        assertFalse(phone.cubeView.getIs2x2());
        assertFalse(phone.highScores.is2x2);
        assertEquals("3x3 high scores", phone.highScores.titleView.getText().toString());
        assertEquals("Switch to 2x2", titles(phone).get(1));

        // Solve straight after Scramble, with five seconds of animation afterwards, must leave the
        // cube solved.
        clickPage(phone, 2);
        clickPage(phone, 3);
        Launcher.idle(5000);
        assertTrue(Gestures.cube(phone.cubeView).isSolved());
        clickPage(phone, 2);
        Launcher.idle(5000);
        assertFalse(Gestures.cube(phone.cubeView).isSolved());
        // Here no idle follows Solve, yet the cube must already be solved.
        clickPage(phone, 3);
        assertTrue(Gestures.cube(phone.cubeView).isSolved());
        clickPage(phone, 4);
        assertEquals(View.VISIBLE, phone.highScores.getVisibility());
        // Page 7 opens a web page; getNextStartedActivity takes the intent that was started.
        clickPage(phone, 7);
        Intent page = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://en.wikipedia.org/wiki/Layer_by_Layer", page.getDataString());
    }

    @Test
    public void aSolveIsCountedShownAndSubmittedWhenSignedIn() {
        CubeActivity phone = started();
        // Confirming the first-open link dialog signs in, which is what makes submitScore appear
        // in the log.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        clickPage(phone, 2);
        // No idle follows Scramble; the turn and its undo must then count as exactly one solve.
        Gestures.turnRightAndBack(phone.cubeView);
        assertEquals(1, phone.getCubesSolved());
        assertEquals(1, HighScores.retrieveScore(phone, RubiksCube.CubeType.TWO_BY_TWO).size());
        assertEquals(View.VISIBLE, phone.congratsView.getVisibility());
        assertEquals("New record!", ((TextView) phone.congratsView.findViewById(R.id.tvRecord)).getText().toString());
        assertTrue(Launcher.logged("PlayGamesHelper", "submitScore leaderboard_fastest "));
    }

    @Test
    public void theFifthSolveAsksForARatingAndTheFifteenthAsksAgainUnlessRated() {
        CubeActivity phone = started();
        // solve calls onCubeSolved directly and skips gestures; after five calls the rate_5 dialog
        // is expected.
        solve(phone, 5);
        assertEquals(phone.getString(R.string.rate_5_msg), latestMessage());
        // Declining leaves hasRated false, so the fifteenth solve (5 + 10) asks again.
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(phone.hasRated());
        solve(phone, 10);
        assertEquals(phone.getString(R.string.rate_15_msg), latestMessage());
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(phone.hasRated());
        // The positive answer opens the store page for this package through a market URI.
        assertEquals("market://details?id=com.elnetix.cubeforwear", shadowOf(phone).getNextStartedActivity().getDataString());
    }

    @Test
    public void mySolvesListsTheSizesScoresWithDetailsAndShare() {
        CubeActivity phone = started();
        // One 2x2 and one 3x3 score go straight into storage; the list shows only the current
        // size, 2x2 at start, so it has one row.
        HighScores.saveScore(phone, RubiksCube.CubeType.TWO_BY_TWO, 12, 4000, "U", "U'");
        HighScores.saveScore(phone, RubiksCube.CubeType.THREE_BY_THREE, 40, 9000, "R", "R'");
        clickPage(phone, 4);
        ListView list = phone.highScores.listView;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1:", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        // 4000 ms are expected to read as 04.00.
        assertEquals("04.00 in 12 moves", ((TextView) row.findViewById(R.id.tvRow)).getText().toString());

        // Clicking row 0 opens its score details, ranked 1.
        list.performItemClick(row, 0, 0);
        ScoreInfoView info = phone.highScores.scoreInfo;
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Rank: 1", ((TextView) info.findViewById(R.id.tvNumber)).getText().toString());
        info.findViewById(R.id.ibShare).performClick();
        Intent chooser = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent comes wrapped in a chooser and sits under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I solved a 2x2 cube in 04.00 with 12 moves!", send.getStringExtra(Intent.EXTRA_TEXT));

        info.findViewById(R.id.ibExit).performClick();
        assertEquals(View.GONE, info.getVisibility());
        phone.highScores.exitButton.performClick();
        assertEquals(View.GONE, phone.highScores.getVisibility());
    }

    @Test
    public void leaderboardsAndAchievementsAskToLinkThenShowOnceSignedIn() {
        CubeActivity phone = started();
        // Before sign-in the centre button's message ends with a hint to set up leaderboards;
        // after sign-in, with no solves, it ends with a hint to practise.
        phone.centerButton.performClick();
        assertTrue(latestMessage().endsWith("Maybe you should set up leaderboards first."));
        clickPage(phone, 6);
        assertEquals(phone.getString(R.string.link_google_plus_for_leaderboards), latestMessage());
        answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(phone.isLinkedGPlus());
        clickPage(phone, 5);
        assertEquals(phone.getString(R.string.link_google_plus_for_leaderboards), latestMessage());
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(phone.isLinkedGPlus());

        // Once linked, pages 5 and 6 reach PlayGamesHelper instead of showing the link dialog.
        clickPage(phone, 5);
        assertTrue(Launcher.logged("PlayGamesHelper", "showLeaderboards"));
        clickPage(phone, 6);
        assertTrue(Launcher.logged("PlayGamesHelper", "showAchievements"));
        phone.centerButton.performClick();
        assertTrue(latestMessage().endsWith("Maybe try practicing first."));
    }

    @Test
    public void changeWatchCyclesTheSavedSkinsAndAboutShowsTheVersion() {
        CubeActivity phone = started();
        // Each click moves one skin on: gear_live, gwatch, moto360, no watch with the full
        // background, then gear_live again.
        shadowOf(phone).clickMenuItem(R.id.action_change_watch);
        assertEquals(R.drawable.gwatch, shadowOf(phone.watchImage.getDrawable()).getCreatedFromResId());
        shadowOf(phone).clickMenuItem(R.id.action_change_watch);
        assertEquals(R.drawable.moto360_no_background2, shadowOf(phone.watchImage.getDrawable()).getCreatedFromResId());
        // A fresh activity shows the skin last chosen, so the choice is saved.
        assertEquals(R.drawable.moto360_no_background2,
                shadowOf(started().watchImage.getDrawable()).getCreatedFromResId());
        shadowOf(phone).clickMenuItem(R.id.action_change_watch);
        assertEquals(View.GONE, phone.watchImage.getVisibility());
        assertEquals(View.VISIBLE, phone.findViewById(R.id.viewCubeBackgrounFull).getVisibility());
        shadowOf(phone).clickMenuItem(R.id.action_change_watch);
        assertEquals(R.drawable.gear_live, shadowOf(phone.watchImage.getDrawable()).getCreatedFromResId());

        shadowOf(phone).clickMenuItem(R.id.action_info_about);
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Cube 1.0", latestMessage());
    }

    @Test
    public void aPinchScalesBetweenTheMinimumAndTheFittedScale() {
        CubeActivity phone = started();
        // The cube's width is expected to be (int)(scale * cube_size).
        int cubeSize = phone.getResources().getDimensionPixelSize(R.dimen.cube_size);
        for (int i = 0; i < 3; i++) {
            // Three spreads from 100 to 260 px would grow the scale beyond 1; the test expects it
            // to stop at fitScale.
            pinch(phone.contentLayout, 100, 260);
        }
        assertTrue(phone.scale > 1.f);
        assertEquals(phone.fitScale, phone.scale, 0.0001f);
        assertEquals((int) (phone.fitScale * cubeSize), phone.cubeView.getLayoutParams().width);
        // Eight narrowings from 260 to 60 px are expected to stop the scale at minScale.
        for (int i = 0; i < 8; i++) {
            pinch(phone.contentLayout, 260, 60);
        }
        assertEquals(phone.minScale, phone.scale, 0.0001f);
        assertEquals((int) (phone.minScale * cubeSize), phone.cubeView.getLayoutParams().width);
    }

    @Test
    public void theHiddenAboutPanelRacesOnceTurnsROpensTheMakersPageAndExits() {
        CubeActivity phone = started();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // A tap 2% in from the top-left corner of the content opens the hidden about panel;
        // idle(0) runs the work it posts.
        Gestures.tap(phone.contentLayout, 0.02f, 0.02f);
        Launcher.idle(0);
        assertEquals(View.VISIBLE, phone.aboutLayout.getVisibility());
        // The centre button in the about panel offers the race; confirming it marks the race as
        // done.
        phone.centerButton.performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(phone.isRaceChallengeDone());
        phone.exitAboutButton.performClick();
        assertEquals(View.GONE, phone.aboutLayout.getVisibility());
        // A turn and its undo finish the race and unlock its achievement.
        Gestures.turnRightAndBack(phone.cubeView);
        assertTrue(Launcher.logged("PlayGamesHelper", "unlockAchievement achievement_race"));

        Launcher.idle(5000);
        assertFalse(Gestures.cube(phone.cubeView).isSolved());
        String raced = Gestures.faces(Gestures.cube(phone.cubeView));
        // One press of the egg button changes the cube; three more bring back the raced state,
        // four presses in all.
        phone.eggButton.performClick();
        String turned = Gestures.faces(Gestures.cube(phone.cubeView));
        assertNotEquals(raced, turned);
        // A second race offer, even when confirmed, must leave the cube as it is.
        phone.centerButton.performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Launcher.idle(5000);
        assertEquals(turned, Gestures.faces(Gestures.cube(phone.cubeView)));
        for (int i = 0; i < 3; i++) {
            phone.eggButton.performClick();
        }
        assertEquals(raced, Gestures.faces(Gestures.cube(phone.cubeView)));

        // The author and company texts both open the same store search.
        for (TextView maker : new TextView[]{phone.aboutAuthorText, phone.aboutCompanyText}) {
            maker.performClick();
            assertEquals("market://search?q=pub:ElneTix", shadowOf(phone).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aCheckerboardUnlocksItsAchievementWhenSignedIn() {
        CubeActivity phone = started();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // The checkerboard is built on the 3x3.
        clickPage(phone, 1);
        for (int i = 0; i < 2; i++) {
            // Each pair of identical drags turns the same slice twice: first the middle column,
            // then the middle row.
            Gestures.drag(phone.cubeView, 0.5f, 0.1f, 0.5f, 0.9f);
        }
        for (int i = 0; i < 2; i++) {
            Gestures.drag(phone.cubeView, 0.1f, 0.5f, 0.9f, 0.5f);
        }
        // This drag starts at 0.4 and must not complete the pattern; only the two column drags
        // that follow lead to the unlock.
        Gestures.drag(phone.cubeView, 0.4f, 0.5f, 0.95f, 0.5f);
        assertFalse(Launcher.logged("PlayGamesHelper", "unlockAchievement achievement_checkerboard"));
        for (int i = 0; i < 2; i++) {
            Gestures.drag(phone.cubeView, 0.5f, 0.1f, 0.5f, 0.9f);
        }
        assertTrue(Launcher.logged("PlayGamesHelper", "unlockAchievement achievement_checkerboard"));
    }

    @Test
    public void removeAdsIsAnsweredUnpaidSoThePageStays() {
        CubeActivity phone = started();
        // The store's answer in this environment is unpaid; idle(0) lets it arrive, and the page
        // keeps its title.
        clickPage(phone, 8);
        Launcher.idle(0);
        assertFalse(phone.isAdFree);
        assertFalse(phone.isAdFreeSaved());
        assertEquals("Remove ads", titles(phone).get(8));
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        CubeActivity phone = started();
        // Back is expected to move the task to the background rather than finish the activity.
        phone.onBackPressed();
        assertTrue(shadowOf(phone).isTaskMovedToBack());
    }

    /** Starts the phone app and lets billing answer. */
    private static CubeActivity started() {
        CubeActivity phone = Launcher.start(CubeActivity.class);
        Launcher.idle(0);
        return phone;
    }

    /** Builds a menu page the way the pager does. */
    private static ViewGroup page(CubeActivity phone, int position) {
        FrameLayout container = new FrameLayout(phone);
        // instantiateItem adds a fresh copy of the page to a throwaway container and leaves the
        // pager untouched; the tests rely on clicks on that copy still acting on phone.
        phone.viewPager.getAdapter().instantiateItem(container, position);
        return (ViewGroup) container.getChildAt(0);
    }

    private static List<String> titles(CubeActivity phone) {
        List<String> titles = new ArrayList<String>();
        // The adapter's count decides how many titles there are, nine in these tests.
        for (int i = 0; i < phone.viewPager.getAdapter().getCount(); i++) {
            titles.add(((TextView) page(phone, i).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static void clickPage(CubeActivity phone, int position) {
        page(phone, position).getChildAt(0).performClick();
    }

    private static void solve(CubeActivity phone, int times) {
        for (int i = 0; i < times; i++) {
            // Each call passes a score of 20 moves in 10000 ms.
            phone.onCubeSolved(new Score(20, 10000, "today"), false);
        }
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answerLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posted to the main looper.
        Launcher.idle(0);
    }

    /** Two fingers on the content, left of the watch, moving from one distance apart to another. */
    private static void pinch(View content, float fromSpan, float toSpan) {
        long start = SystemClock.uptimeMillis();
        float middle = content.getHeight() / 2f;
        for (int step = 0; step <= 10; step++) {
            // half is half of the current span, moving linearly over ten steps: from 100 to 260,
            // step 5 gives (100 + 160 * 5 / 10) / 2 = 90, so the fingers sit at middle - 90 and
            // middle + 90.
            float half = (fromSpan + (toSpan - fromSpan) * step / 10f) / 2;
            // At step 0 the first finger goes down with ACTION_DOWN, then the second comes in as
            // pointer index 1; later steps are moves 20 ms apart.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            if (step == 0) {
                content.dispatchTouchEvent(event(start, MotionEvent.ACTION_DOWN, 1, middle - half, middle + half));
            }
            content.dispatchTouchEvent(event(start + step * 20, action, 2, middle - half, middle + half));
        }
        // The second finger lifts at 220 ms and the first at 240 ms, after the last move at 200
        // ms, both at the final span.
        content.dispatchTouchEvent(event(start + 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, middle - toSpan / 2, middle + toSpan / 2));
        content.dispatchTouchEvent(event(start + 240, MotionEvent.ACTION_UP, 1, middle - toSpan / 2, middle + toSpan / 2));
        // Gives any work posted by the gesture a second of looper time to run.
        Launcher.idle(1000);
    }

    private static MotionEvent event(long time, int action, int fingers, float y0, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        float[] ys = {y0, y1};
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Both fingers keep x at 20 px and differ only in y; a one-finger event uses only y0.
            coords[i].x = 20;
            coords[i].y = ys[i];
        }
        // The down time equals the event time for every event, and all other fields are zero apart
        // from a precision of 1.
        return MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
