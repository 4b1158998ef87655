/*
 * Runs the main cube screen: a CubeView set inside a drawn watch frame, a swipeable menu, a
 * high-score list, a congratulations view and dialogs for rating, linking and racing. onCreate
 * sets up reporting, game sign-in and billing, loads stored flags, binds views and listeners, then
 * applies the saved frame skin without resizing. Listener and menu-action objects are each built
 * with a reference to this activity, which gives them its package-visible fields and methods.
 * Stored flags and counters are read and written through small get and set helpers, while fields
 * such as is2x2, scale and watchSkin hold the live view state.
 */
package com.elnetix.cubeforwear;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.elnetix.cube.CubeView;
import com.elnetix.cube.Score;
import com.elnetix.cubeforwear.games.PlayGamesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * All settings below live in this activity's private preferences (getPreferences(MODE_PRIVATE)),
 * so other activities in the app do not share them.
 */
public class CubeActivity extends android.support.v7.a.e {
    PlayGamesHelper gamesHelper;
    HighScoreView highScores;
    CubeView cubeView;
    ViewPager viewPager;
    RelativeLayout aboutLayout;
    RelativeLayout contentLayout;
    TextView aboutAuthorText;
    TextView aboutCompanyText;
    ImageButton exitAboutButton;
    ImageView settingsButton;
    ImageView watchImage;
    ProgressBar progressBar;
    Button centerButton;
    Button eggButton;
    FrameLayout menuLayout;
    List menuItems;
    AdView adView;
    Button overlayButton;
    ScaleGestureDetector scaleDetector;
    boolean isRated = true;
    boolean allow3x3 = false;
    /**
     * Alias for this activity, passed wherever a Context is needed for dialogs, views and helpers.
     */
    CubeActivity context = this;
    boolean isAdFree = false;
    boolean linkedGPlus = false;
    /**
     * Frame skin index, 0 to 3. updateWatch wraps larger values to 0 and saves the value each time
     * it runs.
     */
    private int watchSkin = 0;
    int unusedCount = 0;
    /**
     * Upper bound for scale. It starts at 1.5 and is replaced by computeFitScale on every
     * resizeViews.
     */
    float fitScale = 1.5f;
    float minScale = 0.95f;
    /**
     * Multiplier applied to every dimension resource in layoutParamsFor. A value of 1 keeps views
     * at their resource sizes.
     */
    float scale = 1.f;
    private float maxScale = 1.06f;
    boolean isBusy = false;
    /**
     * Starts true to match the 2x2 setup that bindViews gives cubeView and highScores. It also
     * picks the labels and icons in buildMenuItems.
     */
    boolean is2x2 = true;
    int solveCount = 0;
    int moveCount = 0;
    CongratsView congratsView;

    /**
     * Each dialog listener is created once per activity instance and holds this activity. Within
     * one dialog, the positive and negative buttons share the same listener.
     */
    DialogInterface.OnClickListener linkPlusListener = new LinkGPlusDialogListener(this);
    DialogInterface.OnClickListener centerListener = new CenterDialogListener(this);
    DialogInterface.OnClickListener rateListener = new RateDialogListener(this);
    DialogInterface.OnClickListener raceListener = new RaceDialogListener(this);

    /**
     * Divides the content layout's pixel width by a length taken from the watch_height dimension:
     * watch_height/1.425 for skin 2 and watch_height/1.98837 for any other skin. Example: with a
     * 600 px width, an 800 px watch_height and skin 0, the length is 800/1.98837 ≈ 402.3 and the
     * result is about 1.49. Before the layout is measured the width is 0, so the result is 0.
     */
    private float computeFitScale() {
        float cubePxSize = contentLayout.getWidth();
        float watchHeight = getResources().getDimension(R.dimen.watch_height);
        switch (watchSkin) {
            default:
                return cubePxSize / (watchHeight / 1.98837f);
            case 2:
                return cubePxSize / (watchHeight / 1.425f);
        }
    }

    /**
     * Builds the entries in a fixed order: back, size switch, scramble, solve, my solves,
     * leaderboards, achievements and how to solve, plus remove ads only when not ad-free, which
     * gives 9 or 8 items. The defaults are the 3x3 icons with the switch-to-2x2 label; when is2x2
     * is true they become the 2x2 icons with switch-to-3x3, so the label always names the other
     * size.
     */
    private List buildMenuItems() {
        int switchIconId = R.drawable.three_by_3_to_2x2;
        int scrambleIconId = R.drawable.scrambled;
        int solveIconId = R.drawable.solved;
        int goldIconId = R.drawable.trophy_3x3;
        String switchLabel = getResources().getString(R.string.switch_to_2x2);
        if (is2x2) {
            switchLabel = getResources().getString(R.string.switch_to_3x3);
            switchIconId = R.drawable.two_by_2_to_3x3;
            scrambleIconId = R.drawable.scrambled_2x2;
            solveIconId = R.drawable.solved_2x2;
            goldIconId = R.drawable.trophy_2x2;
        }
        List list = new ArrayList();
        list.add(new CubeMenuItem(getResources().getString(R.string.back), R.drawable.ic_action_back, new BackMenuAction(this)));
        list.add(new CubeMenuItem(switchLabel, switchIconId, new SwitchSizeMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.scramble), scrambleIconId, new ScrambleMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.solve), solveIconId, new SolveMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.my_solves), goldIconId, new MySolvesMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.leaderboards), R.drawable.games_leaderboards_white, new LeaderboardsMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.achievements), R.drawable.games_achievements_white, new AchievementsMenuAction(this)));
        list.add(new CubeMenuItem(getResources().getString(R.string.how_to_solve), R.drawable.scrambled, new HowToSolveMenuAction(this)));
        if (!isAdFree) {
            list.add(new CubeMenuItem(getResources().getString(R.string.remove_ads), R.drawable.remove_ads, new RemoveAdsMenuAction(this)));
        }
        return list;
    }

    /**
     * The items capture is2x2 and isAdFree at build time, so the list is rebuilt and given a fresh
     * adapter. Call this after either value changes so labels, icons and the remove-ads entry
     * follow.
     */
    final void refreshMenu() {
        menuItems = buildMenuItems();
        viewPager.setAdapter(new MenuPagerAdapter(menuItems, this));
    }

    /**
     * Reuses the view's current params object, so the view must already hold
     * RelativeLayout.LayoutParams. Width and height become the dimension times scale, truncated to
     * int. Example: scale 1.2 and a 200 px dimension give 240 px. The caller passes the params
     * back through setLayoutParams so the view is laid out again.
     */
    private RelativeLayout.LayoutParams layoutParamsFor(View view, int watchWidthId, int watchHeightId) {
        float watchWidth = getResources().getDimension(watchWidthId);
        float watchHeight = getResources().getDimension(watchHeightId);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = (int) (scale * watchHeight);
        params.width = (int) (scale * watchWidth);
        return params;
    }

    /**
     * The solve is counted first, so the thresholds below see a count that includes it. apply()
     * updates the in-memory preferences immediately even though the disk write is asynchronous.
     */
    void onCubeSolved(Score result, boolean isRace) {
        incrementCubesSolved();
        String rateMsg = "";
        boolean rateMe = false;
        // The 5th solve always prompts. The 15th, 50th and 100th prompt only when hasRated is
        // false; because hasRated defaults to true, those appear only after setRated(false) has
        // been stored.
        if (getCubesSolved() == 5) {
            rateMsg = getResources().getString(R.string.rate_5_msg);
            rateMe = true;
        } else if (getCubesSolved() == 15 && !hasRated()) {
            rateMsg = getResources().getString(R.string.rate_15_msg);
            rateMe = true;
        } else if (getCubesSolved() == 50 && !hasRated()) {
            rateMsg = getResources().getString(R.string.rate_50_msg);
            rateMe = true;
        } else if (getCubesSolved() == 100 && !hasRated()) {
            rateMsg = getResources().getString(R.string.rate_100_msg);
            rateMe = true;
        }
        if (rateMe) {
            ((CubeApplication) getApplication()).getTracker().a(new com.google.android.gms.a.h().a("Menu").b("Please Rate. Cubes Solved: " + getCubesSolved()).a());
            // Both buttons go to rateListener, which receives the pressed button as its which
            // argument.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(rateMsg)
                    .setPositiveButton(getResources().getString(R.string.rate), rateListener)
                    .setNegativeButton(getResources().getString(R.string.no), rateListener).show();
        }
        // Reporting, the congratulations view and tracking run for every solve, whether or not the
        // rate dialog was shown.
        SolveReporter.report(result, isRace, getResources(), gamesHelper);
        congratsView.setScore(result, is2x2);
        congratsView.setVisibility(View.VISIBLE);
        ((CubeApplication) getApplication()).getTracker().a(new com.google.android.gms.a.h().a("Cube").b("Solved is2x2: " + is2x2).a());
        ((CubeApplication) getApplication()).getTracker().a(new com.google.android.gms.a.k().b("Solve").a(result.getMilliSeconds()).a("is 2x2: " + is2x2).a());
    }

    /**
     * Stored with commit(), a synchronous write, and mirrored in the allow3x3 field.
     */
    final void setAllow3x3(boolean newVal) {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("allow3x3", newVal);
        allow3x3 = newVal;
        ed.commit();
    }

    /**
     * Hides adView only when turning ad-free on. Passing false stores the flag but leaves the ad's
     * visibility as it was. The remove-ads menu entry changes only after refreshMenu, because
     * buildMenuItems reads the field.
     */
    final void setAdFree(boolean isAdFree) {
        if (isAdFree && adView != null) {
            adView.setVisibility(View.GONE);
        }
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isAdFree", isAdFree);
        this.isAdFree = isAdFree;
        ed.commit();
    }

    /**
     * Applies the skin in watchSkin: it picks the frame image, the clipping and which background
     * view shows, and resizes only when resize is true. Values above 3 wrap to 0, so repeated
     * increments cycle 0, 1, 2, 3, 0, and the default branch is reached only by negative values.
     * The final value, including a wrapped one, is saved through saveSkin.
     */
    private void updateWatch(boolean resize) {
        if (watchSkin > 3) {
            watchSkin = 0;
        }
        View cubeBg = findViewById(R.id.viewCubeBackground);
        View cubeBgBig = findViewById(R.id.viewCubeBackgroundBig);
        View cubePageBg = findViewById(R.id.viewCubeBackgrounFull);
        // Both alternative backgrounds are hidden first so that only the one the skin chooses ends
        // up visible.
        cubeBgBig.setVisibility(View.GONE);
        cubePageBg.setVisibility(View.GONE);
        // The draw listener is installed for every skin, then cleared for skins 0 and 1, so only
        // skins 2 and 3 keep it.
        cubeView.setOnDrawListener(new CubeDrawListener(this));
        switch (watchSkin) {
            case 0:
                this.watchImage.setImageDrawable(getResources().getDrawable(R.drawable.gear_live));
                this.watchImage.setVisibility(View.VISIBLE);
                this.contentLayout.setClipChildren(true);
                cubeBg.setVisibility(View.VISIBLE);
                cubeView.setOnDrawListener(null);
                if (resize) {
                    resizeViews();
                }
                break;
            case 1:
                this.watchImage.setImageDrawable(getResources().getDrawable(R.drawable.gwatch));
                this.watchImage.setVisibility(View.VISIBLE);
                this.contentLayout.setClipChildren(true);
                cubeBg.setVisibility(View.VISIBLE);
                cubeView.setOnDrawListener(null);
                if (resize) {
                    resizeViews();
                }
                break;
            // Skin 2 leaves cubeBg's visibility as the previous skin set it.
            case 2:
                this.watchImage.setImageDrawable(getResources().getDrawable(R.drawable.moto360_no_background2));
                this.watchImage.setVisibility(View.VISIBLE);
                this.contentLayout.setClipChildren(false);
                cubeBgBig.setBackgroundResource(R.drawable.black_circle);
                cubeBgBig.setVisibility(View.VISIBLE);
                if (resize) {
                    resizeViews();
                }
                break;
            // Skin 3 drops the frame image and shows the full-page background in place of the cube
            // background.
            case 3:
                this.watchImage.setVisibility(View.GONE);
                this.contentLayout.setClipToPadding(false);
                this.contentLayout.setClipChildren(false);
                cubeBg.setVisibility(View.GONE);
                cubePageBg.setVisibility(View.VISIBLE);
                if (resize) {
                    resizeViews();
                }
                break;
            default:
                this.watchImage.setImageDrawable(getResources().getDrawable(R.drawable.gear_live));
                break;
        }
        saveSkin(watchSkin);
    }

    final void showLinkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.link_google_plus_for_leaderboards))
                .setPositiveButton(getResources().getString(R.string.yes), linkPlusListener)
                .setNegativeButton(getResources().getString(R.string.no), linkPlusListener).show();
    }

    /**
     * Must run after setContentView and after isAdFree is loaded, because it builds the menu. The
     * cube view and high-score view start in 2x2 mode to match is2x2. Each listener object is
     * constructed with this activity.
     */
    private void bindViews() {
        cubeView = (CubeView) findViewById(R.id.cubeView);
        cubeView.setIs2x2(true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        menuLayout = (FrameLayout) findViewById(R.id.flMenu);
        settingsButton = (ImageView) findViewById(R.id.ibSettings);
        watchImage = (ImageView) findViewById(R.id.ivWatch);
        this.highScores = (HighScoreView) findViewById(R.id.highScores);
        this.highScores.setIs2x2(true);
        this.menuItems = buildMenuItems();
        this.aboutLayout = (RelativeLayout) findViewById(R.id.rlAbout);
        this.contentLayout = (RelativeLayout) findViewById(R.id.rlContent);
        this.aboutAuthorText = (TextView) findViewById(R.id.tvAboutKenneth);
        this.aboutCompanyText = (TextView) findViewById(R.id.tvAboutElneTix);
        this.exitAboutButton = (ImageButton) findViewById(R.id.ibExitAbout);
        this.progressBar = (ProgressBar) findViewById(R.id.pb);
        this.centerButton = (Button) findViewById(R.id.bEgg);
        this.eggButton = (Button) findViewById(R.id.bEgg2);
        this.eggButton.setOnClickListener(new SecondEggClickListener(this));
        this.centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRaceDialog();
            }
        });
        this.exitAboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the about panel inside this layout, which is separate from AboutActivity.
                aboutLayout.setVisibility(View.GONE);
            }
        });
        congratsView = (CongratsView) findViewById(R.id.congratsView);
        this.viewPager.setAdapter(new MenuPagerAdapter(menuItems, this));
        addOverlayButton();
        cubeView.setCenterOnClickListener(new CubeCenterClickListener(this));
        cubeView.setInactivityListener(new CubeInactivityListener(this));
        cubeView.setOnSolveListener(new CubeSolveListener(this));
        cubeView.setOnCheckerboardListener(new CheckerboardPatternListener(this));
        this.aboutAuthorText.setOnClickListener(new AboutAuthorClickListener(this));
        this.aboutCompanyText.setOnClickListener(new AboutCompanyClickListener(this));
        this.contentLayout.setOnTouchListener(new ContentTouchListener(this));
        this.scaleDetector = new ScaleGestureDetector(this.context, new PinchScaleListener(this));
    }

    /**
     * Adds a transparent button with no text as the last child of contentLayout. It is drawn above
     * earlier children and gets touches first where it overlaps them, and with no layout rules it
     * sits at the layout's top-left.
     */
    private void addOverlayButton() {
        this.overlayButton = new Button(this.context);
        this.overlayButton.setText("");
        this.overlayButton.setBackgroundDrawable(null);
        this.contentLayout.addView(this.overlayButton);
        this.overlayButton.setOnClickListener(new OverlayClickListener(this));
    }

    /**
     * The advice added to the message depends on the linkedGPlus field, not on the stored
     * preference read by isLinkedGPlus. The dialog is not cancelable, so it closes only through
     * Yes or No, both handled by confirmListener.
     */
    final void showRaceDialog() {
        String str = "Do you want to race Zanderly now? You get 1 shot. ";
        if(linkedGPlus){
            str = str+"Maybe try practicing first.";
        } else{
            str = str+"Maybe you should set up leaderboards first.";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        RaceConfirmListener confirmListener = new RaceConfirmListener(this);
        builder.setMessage(str)
                .setPositiveButton(getResources().getString(R.string.yes), confirmListener)
                .setNegativeButton(getResources().getString(R.string.no), confirmListener)
                .setCancelable(false)
                .show();
    }

    /**
     * Recomputes fitScale from the current width and caps scale at it, then resizes each view with
     * that same scale. The cube, menu, congrats and high-score views all use cube_size, so they
     * end up the same size. This needs a measured contentLayout, because a zero width makes
     * fitScale and scale 0.
     */
    final void resizeViews() {
        fitScale = computeFitScale();
        if (scale > fitScale) {
            scale = fitScale;
        }
        View cubeBg = findViewById(R.id.viewCubeBackground);
        View cubeBgBig = findViewById(R.id.viewCubeBackgroundBig);
        cubeView.setLayoutParams(layoutParamsFor(cubeView, R.dimen.cube_size, R.dimen.cube_size));
        watchImage.setLayoutParams(layoutParamsFor(watchImage, R.dimen.watch_width, R.dimen.watch_height));
        cubeBg.setLayoutParams(layoutParamsFor(cubeBg, R.dimen.cube_padding_size, R.dimen.cube_padding_size));
        cubeBgBig.setLayoutParams(layoutParamsFor(cubeBgBig, R.dimen.cube_padding_size_big, R.dimen.cube_padding_size_big));
        menuLayout.setLayoutParams(layoutParamsFor(menuLayout, R.dimen.cube_size, R.dimen.cube_size));
        congratsView.setLayoutParams(layoutParamsFor(congratsView, R.dimen.cube_size, R.dimen.cube_size));
        highScores.setLayoutParams(layoutParamsFor(highScores, R.dimen.cube_size, R.dimen.cube_size));
    }

    /**
     * Saved with apply(), an asynchronous write. getSkin reads it back with 0 as the default.
     */
    public void saveSkin(int skin) {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("skin", skin);
        ed.apply();
    }

    public void setRated(boolean rated) {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("hasRated", rated);
        ed.apply();
    }

    public void setLinkedGPlus(boolean linked) {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("linkedGPlus", linked);
        ed.apply();
    }

    public int getSkin() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        return sp.getInt("skin", 0);
    }

    public int getCubesSolved() {
        return getPreferences(MODE_PRIVATE).getInt("cubesSolved", 0);
    }

    /**
     * A read-modify-write on the stored count; the new value is visible to getCubesSolved as soon
     * as apply() returns.
     */
    public void incrementCubesSolved() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("cubesSolved", getCubesSolved() + 1);
        ed.apply();
    }

    /**
     * Returns true when nothing has been stored.
     */
    public boolean hasRated() {
        return getPreferences(MODE_PRIVATE).getBoolean("hasRated", true);
    }

    public boolean isFirstOpen() {
        return getPreferences(MODE_PRIVATE).getBoolean("firstOpen", true);
    }

    /**
     * The games helper sees every result first. The billing helper gets it next, and only results
     * that billing does not handle reach the superclass.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("CubeActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        gamesHelper.onActivityResult(requestCode, resultCode, data);
        if (!InAppBilling.handleActivityResult(requestCode, resultCode, data)) {
            Log.i("CubeActivity", "Result not handled by billing helper");
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Log.d("CubeActivity", "onActivityResult handled by IABUtil.");
    }

    @Override
    public void onBackPressed(){
        moveTaskToBack(true);
    }

    /**
     * Order matters here. allow3x3 and isAdFree are loaded before bindViews builds the menu, and
     * the skin is applied with resize false because the views are not measured yet.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube);
        com.google.android.gms.a.n tracker = ((CubeApplication) getApplication()).getTracker();
        tracker.a("Cube Activity");
        tracker.b(getResources().getString(R.string.version));
        RelativeLayout layout=(RelativeLayout)findViewById(R.id.rlContent);
        // Posted, so the size is read once the layout has been measured.
        layout.post(new Runnable() {
            @Override
            public void run() {
                tracker.a(layout.getWidth(),layout.getHeight());
                tracker.a(new com.google.android.gms.a.g().a());
            }
        });
        g().a(false);
        g().b(true);
        //set the top left button
        ImageView imageButton = new ImageView(context);
        // The logo is wrapped in a FrameLayout with wrap-content width and full height, and
        // FIT_START keeps it at the start edge.
        imageButton.setScaleType(ImageView.ScaleType.FIT_START);
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.rubik_brand_logo));
        imageButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        FrameLayout imageContainer = new FrameLayout(context);
        imageContainer.addView(imageButton);
        g().a(imageContainer);
        gamesHelper = new PlayGamesHelper(context, 1);
        gamesHelper.setMaxSignInAttempts(0);
        gamesHelper.setup(new SignInListener(this));
        // Shown only once: the flag is cleared right after show(), which does not block, so the
        // dialog will not return even if the user leaves it unanswered.
        if(isFirstOpen()){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            FirstOpenLinkListener firstOpenListener = new FirstOpenLinkListener(this);
            builder.setMessage(getResources().getString(R.string.link_google_plus_for_leaderboards))
                    .setPositiveButton(getResources().getString(R.string.yes), firstOpenListener)
                    .setNegativeButton(getResources().getString(R.string.no), firstOpenListener).show();
            clearFirstOpen();
        }
        allow3x3 = isAllow3x3();
        isAdFree = isAdFreeSaved();
        InAppBilling.setup(this, new BillingSetupListener(this));
        bindViews();
        watchSkin = getSkin();
        updateWatch(false);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cube_for_wear, menu);
        return true;
    }

    /**
     * The ad is destroyed before super.onDestroy, and billing is released after it.
     */
    protected void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
        InAppBilling.dispose();
    }

    /**
     * Change-watch advances watchSkin and leaves wrapping and resizing to updateWatch. Other ids
     * fall back to the superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_change_watch:
                watchSkin++;
                ((CubeApplication) getApplication()).getTracker().a(new com.google.android.gms.a.h().a("Menu").b("Watch toggled").a());
                updateWatch(true);
                break;
            case R.id.action_info_about:
                AboutDialog.show(context);
                ((CubeApplication) getApplication()).getTracker().a(new com.google.android.gms.a.h().a("Menu").b("About clicked").a());
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    protected void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    protected void onResume() {
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(isLinkedGPlus()) {
            gamesHelper.onStart(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(isLinkedGPlus()) gamesHelper.onStop();
    }

    public void clearFirstOpen(){
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("firstOpen", false);
        ed.apply();
    }

    public boolean isRaceChallengeDone(){
        return getPreferences(MODE_PRIVATE).getBoolean("raceElneTix", false);
    }

    /**
     * Once this flag is set, nothing in this class sets it back to false.
     */
    public void setRaceChallengeDone(){
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("raceElneTix", true);
        ed.apply();
    }

    public boolean isLinkedGPlus(){
        return getPreferences(MODE_PRIVATE).getBoolean("linkedGPlus", false);
    }

    public boolean isAllow3x3() {
        return getPreferences(MODE_PRIVATE).getBoolean("allow3x3", false);
    }

    public boolean isAdFreeSaved() {
        return getPreferences(MODE_PRIVATE).getBoolean("isAdFree", false);
    }
}
