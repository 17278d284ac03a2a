/*
 * Displays one story chapter from an SQLite database and moves between chapters, with banner and
 * interstitial ads. onCreate either shows only a dialog, when the ad mode preference is OFF or
 * SWITCH, or sets up the reader: it styles the text from preferences, shows the chapter passed in
 * the intent bundle and starts the ads. Next, previous and jump-to-chapter share one sequence:
 * open the database named by dbName, rebuild chapterIds for storyIdInDb, pick a target id, load
 * and if needed decrypt its row, render it, scroll up, store chapterId, close the database and
 * reread the ad unit ids.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import helper.ConfigHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;

import text.ContentFormatter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.reader.BannerAdListener;
import app.reader.ChapterGestureListener;
import app.reader.ChapterLongClickListener;
import app.reader.ChapterNavClickListener;
import app.reader.ExitDialogClickListener;
import app.reader.ExitOnCancelListener;
import app.reader.FullScreenAdCallback;
import app.reader.InterstitialLoadCallback;
import app.reader.IronSourceBannerListener;
import app.reader.ReaderTouchListener;
import app.reader.UiVisibilityRunnable;

import base.AlertParams;
import base.ThemedActivity;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChapterActivity extends ThemedActivity {

    /**
     * Null until an ad is assigned; while it is null, showAdThenNavigate changes chapter directly
     * instead of showing an ad.
     */
    public InterstitialAd mInterstitialAd;
    public IronSourceBannerLayout bannerLayout;
    public AdView mAdView;
    public FullScreenAdCallback contentCallback;
    public LinearLayout bannerContainer;
    public Integer colorBackGroundChoice;
    public String chapterTitle;

    /**
     * Kept as a View and cast to TextView wherever text is set, so txt_chapter in the layout must
     * be a TextView.
     */
    public View screenChapter;
    public boolean isContentMode;
    public boolean skipNextTouch;

    public String chapterContent;
    public String adModeChoice, strMessage, strBottomBarStatus, strSetPlayStore, strGoPlayStore, dialogButtonText;

    public ImageButton imgBtnLeft, imgBtnRight;

    /**
     * Filled from the intent bundle in onCreate. Every navigation path reopens the database by
     * dbName and lists chapters by storyIdInDb, while storyId only keys the last-read preference.
     */
    public String dbName,
        storyName;
    /**
     * chapterId is the database row id of the chapter on screen, not its position; navigation
     * finds the position by searching chapterIds.
     */
    public Integer storyId,
        storyIdInDb,
        chapterId;
    public NestedScrollView scroll;

    public Integer pageOption = 0;
    public String bannerAdUnitId,
            interstitialAdUnitId,
            splashIdSetting;
    public ConfigHelper chapterDbHelper;
    public GestureDetectorCompat gestureDetector;

    public final String ironSourceId = "";
    public Integer fontOption = 3,
            textSize;
    public final int defaultOption = 1;

    public int chapterMode = 1;   //1 for next, 0 for before

    public final Handler showAdsHandler = new Handler();
    public boolean initialized = true;

    /**
     * Opened at the start of each navigation and closed at its end; loadChapter and loadChapterIds
     * assume it is already open.
     */
    public SQLiteDatabase db = null;
    /**
     * Rebuilt from the database on every navigation, and holds the story's chapter row ids in
     * ascending id order.
     */
    public final ArrayList<Integer> chapterIds = new ArrayList<>();
    public final UiVisibilityRunnable primaryUiRunnable = new UiVisibilityRunnable(this, 0);
    public final UiVisibilityRunnable secondaryUiRunnable = new UiVisibilityRunnable(this, 1);

    /**
     * Writes the global last chapter and story titles plus a per-story key, e.g. storyId 7 gives
     * "TITLE_LAST_CHAPTER_7". commit() writes synchronously before returning.
     */
    public final void saveLastRead(Integer storyId, String nameOfStory, String nameOfChapter) {
        SharedPreferences sf;
        sf = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putString("TITLE_LAST_CHAPTER", nameOfChapter);
        editor.putString("TITLE_LAST_STORY", nameOfStory);
        editor.putString("TITLE_LAST_CHAPTER_" + storyId, nameOfChapter);
        editor.commit();
    }

    /**
     * Reads one chapter row into chapterTitle and chapterContent and records it as last read.
     * Columns are read by position (1 title, 2 content, 3 s_data, 4 s_encode), so the order of the
     * select list matters.
     */
    public final void loadChapter(int id ) {
        String query;
        query = "select id, title, content, s_data, s_encode from stories where id=" + id;

        Cursor cChapter = db.rawQuery(query,null);
        // Precondition: the id must match a row, because the cursor is read right after
        // moveToFirst without checking its result.
        cChapter.moveToFirst();
        chapterTitle = cChapter.getString(1);	//title
        chapterContent = cChapter.getString(2);	//content
        int encode = cChapter.getInt(4);
        // When s_encode is 1, the plain content column is replaced by the s_data blob, decrypted
        // with the AES key blob stored in library row 1.
        if(encode == 1){
            byte[] enc_data = cChapter.getBlob(3);
            byte[] kbyte;

            String spass;
            try{
                Cursor cLib = db.rawQuery("select l_data from library where l_id=1", null);
                cLib.moveToFirst();
                kbyte = cLib.getBlob(0);
                cLib.close();

                SecretKeySpec skeySpec = new SecretKeySpec(kbyte, "AES");

                // The bare "AES" transformation uses the provider's default mode and padding, so
                // the stored data must have been encrypted the same way.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                byte[] decrypted = cipher.doFinal(enc_data);
                spass = new String(decrypted, "UTF-8");
            }
            catch (Exception e) {
                // Any failure, from a missing key row to bad padding, leaves the chapter text
                // empty instead of throwing.
                spass = "";
            }

            chapterContent = spass;
        }
        // Uses the storyId and storyName fields rather than the loaded row, so those fields must
        // be set before this runs.
        saveLastRead(storyId, storyName, chapterTitle);
        cChapter.close();
    }

    /**
     * Appends rather than replaces, so callers clear chapterIds first; otherwise ids from an
     * earlier call would repeat.
     */
    public final void loadChapterIds(int id) {
        String query;
        query = "select id, title from stories where storyid = " + id + " order by id";

        Cursor cIds = db.rawQuery(query, null);
        cIds.moveToFirst();
        // On an empty result isAfterLast is already true, so the loop adds nothing.
        while (!cIds.isAfterLast()) {
            chapterIds.add(cIds.getInt(0));
            cIds.moveToNext();
        }
        cIds.close();
    }

    /**
     * Moves to the chapter after chapterId in id order. On the last chapter the index test fails,
     * so only the database open and close and the settings reload run. If chapterId is missing
     * from a non-empty list, indexOf returns -1 and the first chapter is loaded.
     */
    public final void goToNextChapter() {
        chapterIds.clear();
        int position = 0;
        db = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        loadChapterIds(storyIdInDb);

        int indexCurrentChapter = chapterIds.indexOf(chapterId);
        // Example: ids [4, 9, 15] with chapterId 9 give index 1, which is below 2, so id 15 is
        // loaded; with chapterId 15 the index is 2 and nothing changes.
        if (indexCurrentChapter < chapterIds.size() - 1) {
            position = indexCurrentChapter + 1;
            Integer nextId = chapterIds.get(position);
            loadChapter(nextId);
            setTitle(chapterTitle);
            Toast.makeText(getApplicationContext(), chapterTitle, Toast.LENGTH_SHORT).show();
            String text = ContentFormatter.format(chapterContent).toString();
            TextView tvChapterNext = (TextView) screenChapter;
            tvChapterNext.setText(chapterTitle + "\n" + "\n" + text);
            // When the line option resource is "1", the text is set again without the title line,
            // replacing the first setText.
            if (getString(R.string.settings_chapter_line_option).equalsIgnoreCase("1"))
                tvChapterNext.setText(text);
            // Returns to the top so the new chapter starts at its beginning and not at the old
            // scroll offset.
            scroll.scrollTo(0, 0);
            // Updated only after rendering; the next navigation searches chapterIds for this id.
            chapterId = nextId;
        }
        if (db != null) {
            db.close();
        }

        // Rereads the ad unit ids from preferences after every attempt, whether or not the chapter
        // changed.
        loadSettings();
    }

    /**
     * Mirrors goToNextChapter in the other direction. Index 0 (the first chapter) and a missing id
     * (-1) both fail the test, so nothing is loaded; e.g. ids [4, 9, 15] with chapterId 9 load id
     * 4.
     */
    public final void goToPreviousChapter() {
        chapterIds.clear();
        int position = 0;
        db = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
        loadChapterIds(storyIdInDb);

        int indexCurrentChapter = chapterIds.indexOf(chapterId);
        if (indexCurrentChapter > 0) {
            position = indexCurrentChapter - 1;
            Integer preId = chapterIds.get(position);
            loadChapter(preId);
            setTitle(chapterTitle);
            Toast.makeText(getApplicationContext(), chapterTitle, Toast.LENGTH_SHORT).show();
            String text = ContentFormatter.format(chapterContent).toString();
            TextView tvChapterPre = (TextView) screenChapter;
            tvChapterPre.setText(chapterTitle + "\n" + "\n" + text);
            if (getString(R.string.settings_chapter_line_option).equalsIgnoreCase("1"))
                tvChapterPre.setText(text);
            scroll.scrollTo(0, 0);
            chapterId = preId;
        }

        if (db != null) {
            db.close();
        }
        loadSettings();
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it. The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     *
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchActivityResult(requestCode, resultCode, data);
        // Only request code 313, sent from the chapter menu, combined with result code 315
        // triggers a jump; other results end after dispatchActivityResult.
        if (requestCode == 313 && resultCode == 315) {
            // The extra is treated as a 1-based chapter number and defaults to 1. With the start
            // option resource set to "1" it is raised by one, so 4 becomes 5.
            int newChapterNumber = data.getIntExtra("GoChapter_to_Main_ChapterNumber", 1);
            if (getString(R.string.settings_chapter_start_option).equalsIgnoreCase("1"))
                newChapterNumber++;
            // Get List of id chapters
            chapterIds.clear();

            int currentChapterId = 0;
            int position;
            db = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
            loadChapterIds(storyIdInDb);

            // Clamps the number into 1..size before indexing with position - 1: with 120 chapters,
            // 0 becomes 1 and 500 becomes 120.
            if (newChapterNumber < 1)
                position = 1;
            else if (newChapterNumber > chapterIds.size())
                position = chapterIds.size();
            else
                position = newChapterNumber;
            currentChapterId = chapterIds.get(position - 1);

            loadChapter(currentChapterId);

            setTitle(chapterTitle);

            String text = ContentFormatter.format(chapterContent).toString();

            TextView tv;
            tv = (TextView) screenChapter;
            tv.setText(chapterTitle + "\n" + "\n" + text);
            if (getString(R.string.settings_chapter_line_option).equalsIgnoreCase("1"))
                tv.setText(text);

            scroll.scrollTo(0, 0);

            chapterId = currentChapterId;
            if (db != null) {
                db.close();
            }

            loadSettings();
        }
    }

    public String bannerAdMode;
    public String interstitialMode = "10";
    /**
     * Replaces the contents of bannerContainer with an AdMob banner sized to the screen width. The
     * view starts GONE, and BannerAdListener mode 0 is attached after loadAd is called.
     */
    public final void setupAdMobBanner() {
        mAdView = new AdView(this);
        mAdView.setAdUnitId(bannerAdUnitId);
        mAdView.setVisibility(View.GONE);
        bannerContainer.removeAllViews();
        bannerContainer.addView(mAdView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to density-independent width, which the adaptive size takes: 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size for the screen width and set it on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        mAdView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // Network extra asking AdMob for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new BannerAdListener(this, 0));
    }
    /**
     * Swaps the container contents for an IronSource standard banner at full width and content
     * height, then loads it with ironSourceId as the placement name when that is not empty, or
     * without one when it is.
     */
    public final void setupIronSourceBanner() {
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerLayout, 0, layoutParams);
        bannerLayout.setBannerListener(new IronSourceBannerListener((Object) this));

        if (ironSourceId.isEmpty()) {
            IronSource.loadBanner(bannerLayout);
        } else {
            IronSource.loadBanner(bannerLayout, ironSourceId);
        }
    }

    /**
     * Only starts the load; the result goes to InterstitialLoadCallback mode 0, and nothing in
     * this method assigns mInterstitialAd.
     */
    public final void loadInterstitialAd() {

        contentCallback = new FullScreenAdCallback(this, 0);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,interstitialAdUnitId, adRequest, new InterstitialLoadCallback(this, 0));
    }

    /**
     * Reads only the two ad unit ids, taking both keys and defaults from string resources.
     */
    public final void loadSettings() {
        SharedPreferences sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);

        bannerAdUnitId = sp.getString(getString(R.string.settings_adunit_banner), getString(R.string.default_adunit_banner));
        interstitialAdUnitId = sp.getString(getString(R.string.settings_adunit_interstitial), getString(R.string.default_adunit_interstitial));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // createBase runs before setContentView, and loadSettings runs before any ad setup so the
        // ad unit ids are ready.
        createBase(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        loadSettings();

        SharedPreferences sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        adModeChoice = sp.getString(getString(R.string.settings_mode_choice), getString(R.string.default_mode_choice));
        strMessage = sp.getString(getString(R.string.settings_message), getString(R.string.default_message));
        strBottomBarStatus = sp.getString(getString(R.string.settings_bottom_bar_status), getString(R.string.default_bottom_bar_status));
        dialogButtonText = sp.getString(getString(R.string.settings_count_click), getString(R.string.default_count_click));

        sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        bannerAdMode = sp.getString(getString(R.string.settings_banner_mode_choice), getString(R.string.default_banner_mode_choice));
        interstitialMode = sp.getString(getString(R.string.settings_interstitial_mode_choice), getString(R.string.default_interstitial_mode_choice));
        // Stored as an int, but its default is a string resource parsed with Integer.valueOf, so
        // that resource must hold digits.
        fontOption = sp.getInt(getString(R.string.settings_chapter_layout_option), Integer.valueOf(getString(R.string.default_chapter_layout_option)));
        sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
        splashIdSetting = sp.getString(getString(R.string.settings_splash_time_open), getString(R.string.default_splash_time_open));
        // splashIdSetting is also parsed as an integer, so a saved non-numeric value throws
        // NumberFormatException here.
        chapterDbHelper = new ConfigHelper(getApplicationContext(), Integer.valueOf(splashIdSetting), "appconfig", getString(R.string.default_config_version));

        // OFF or SWITCH replaces the reader with a dialog: none of the views, listeners, chapter
        // text or ads below are set up in that case.
        if (adModeChoice.equalsIgnoreCase("OFF") || adModeChoice.equalsIgnoreCase("SWITCH")) {
            SharedPreferences defaultSharedPreferences = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
            // A saved link is used unchanged; the default is the resource string with the app's
            // package name appended.
            strSetPlayStore = defaultSharedPreferences.getString(getString(R.string.settings_exit_app_link_choice), getString(R.string.default_exit_app_link_choice) + getPackageName());
            strGoPlayStore = defaultSharedPreferences.getString(getString(R.string.settings_exit_switch_link_choice), getString(R.string.default_exit_switch_link_choice) + getPackageName());

            AlertDialog.Builder dialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Presentation);
            dialog.params.iconId = android.R.drawable.ic_dialog_alert;
            dialog.params.title = getString(R.string.exit_title);
            dialog.params.message = strMessage;

            // Dialog buttons depend on the mode
            if (adModeChoice.equalsIgnoreCase("SWITCH")) {
                // SWITCH fills the negative button directly through the builder params and adds an
                // OK positive button, giving two choices. OFF gets a single Yes button.
                AlertParams params = dialog.params;
                params.negativeButtonText = params.context.getText(android.R.string.no);
                params.negativeButtonListener = new ExitDialogClickListener(this, 0);
                dialog.setPositiveButton(android.R.string.ok, new ExitDialogClickListener(this, 1));
            } else if (adModeChoice.equalsIgnoreCase("OFF")) {
                dialog.setPositiveButton(android.R.string.yes, new ExitDialogClickListener(this, 2));
            }

            // Handles a dismissal that uses no button, such as back or a touch outside the dialog.
            dialog.params.onCancelListener = new ExitOnCancelListener(this);
            dialog.create().show();
        } else {
            getActionBar().setDisplayHomeAsUpEnabled(true);

            // Only OFF, in any letter case, hides the bottom bar. INVISIBLE keeps its space in the
            // layout.
            if (strBottomBarStatus.equalsIgnoreCase("OFF")) {
                RelativeLayout r = findViewById(R.id.bottom_bar_relative);
                r.setVisibility(View.INVISIBLE);
            }

            screenChapter = findViewById(R.id.txt_chapter);
            isContentMode = true;

            scroll = findViewById(R.id.scroll);

            screenChapter.setOnLongClickListener(new ChapterLongClickListener(this));

            // Chapter Gesture
            gestureDetector = new GestureDetectorCompat(this, new ChapterGestureListener(this));

            // Touches go to ReaderTouchListener mode 1 and long clicks to
            // ChapterLongClickListener. gestureDetector is built above but is not attached to a
            // view in this method.
            screenChapter.setOnTouchListener(new ReaderTouchListener(this, 1));

            // AdLayout
            bannerContainer = findViewById(R.id.container);

            TextView tv;
            tv = (TextView) screenChapter;
            tv.setMovementMethod(new ScrollingMovementMethod());
            sp = getSharedPreferences("appconfig", Context.MODE_PRIVATE);
            // Text size defaults to 16, which setTextSize(float) reads as sp, and the background
            // choice defaults to 1. A choice outside 1 to 4 keeps the layout's own colors.
            textSize = sp.getInt("CHAPTER_TEXTSIZE", 16);
            colorBackGroundChoice = sp.getInt("CHAPTER_BACKGROUND_COLOR", 1);
            tv.setTextSize(textSize);
            // Cases 1 to 3 change only the background and share one text color; case 4 changes
            // both.
            switch (colorBackGroundChoice) {
                case 1: {
                    tv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    tv.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case 2: {
                    tv.setBackgroundColor(Color.parseColor("#EAE4D3"));
                    tv.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case 3: {
                    tv.setBackgroundColor(Color.parseColor("#B1CEE3"));
                    tv.setTextColor(Color.parseColor("#000000"));
                    break;
                }
                case 4: {
                    tv.setBackgroundColor(Color.parseColor("#003838"));
                    tv.setTextColor(Color.parseColor("#C0C4C9"));
                }
            }

            // Get param from story activity
            Intent it = getIntent();
            Bundle bundle = it.getBundleExtra("chapterPackage");
            // Without the chapterPackage bundle no chapter is shown, and dbName, storyIdInDb and
            // chapterId stay null even though every navigation method reads them.
            if (bundle != null)
            {
                dbName = bundle.getString("bundle_story_to_chapter_dbname");
                storyName = bundle.getString("bundle_story_to_chapter_story_name");

                storyId = bundle.getInt("bundle_story_to_chapter_story_id");
                storyIdInDb = bundle.getInt("bundle_story_to_chapter_story_id_in_db");
                chapterId = bundle.getInt("bundle_story_to_chapter_id");

                chapterTitle = bundle.getString("bundle_story_to_chapter_title");
                chapterContent = bundle.getString("bundle_story_to_chapter_content");

                setTitle(chapterTitle);

                // Bundle content is shown as received, while chapters loaded later go through
                // ContentFormatter.format.
                tv.setText(chapterTitle + "\n" + "\n" + chapterContent);
                if (getString(R.string.settings_chapter_line_option).equalsIgnoreCase("1"))
                    tv.setText(chapterContent);

                // The first chapter is recorded as last read here because it comes from the
                // bundle, not through loadChapter.
                saveLastRead(storyId, storyName, chapterTitle);
            }

            imgBtnLeft = (ImageButton) findViewById(R.id.imgBtnLeft);
            imgBtnRight = (ImageButton) findViewById(R.id.imgBtnRight);

            imgBtnLeft.setOnClickListener(new ChapterNavClickListener(this, 0));
            imgBtnRight.setOnClickListener(new ChapterNavClickListener(this, 1));

            // Only the first character of the mode string picks the banner, since split("") yields
            // single characters: "1…" gives AdMob, "2…" gives IronSource, and anything else gives
            // no banner.
            switch (bannerAdMode.split("")[0]) {
                case "1" : {
                    setupAdMobBanner();
                    break;
                }
                case "2" : {
                    setupIronSourceBanner();
                    break;
                }
            }

            // Likewise, an interstitial is loaded only when the interstitial mode string starts
            // with "1".
            switch (interstitialMode.split("")[0]) {
                case "1" : {
                    loadInterstitialAd();
                    break;
                }
            }

        }


    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly, without the superclass back handling.
        finish();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chapter, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Home returns true at once, while the other two cases break and fall through to the
            // superclass result.
            case android.R.id.home:
                finish();
                return true;
            case R.id.chapter_menu_getchaper:
                Intent it = new Intent(getApplicationContext(), GetChapterActivity.class);
                // Uses the same request code 313 that onActivityResult checks for a chapter jump.
                startActivityForResult(it, 313);
                break;
            case R.id.item_exit_chapter:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Ads are paused before pauseActivity, and in onResume they are resumed after resumeActivity,
        // mirroring the order.
        if (mAdView != null) {
            mAdView.pause();
        }
        IronSource.onPause(this);
        pauseActivity();
    }

    @Override
    public final void onResume() {
        resumeActivity();
        if (mAdView != null) {
            mAdView.resume();
        }
        IronSource.onResume(this);
    }

    @Override
    public final void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    // Only acts when adMode is 1: shows the loaded interstitial, otherwise moves in chapterMode's direction.
    public static void showAdThenNavigate(ChapterActivity activity, int adMode) {
        if (adMode == 1) {
            if (activity.mInterstitialAd != null) {
                activity.mInterstitialAd.show(activity);
            } else if (activity.chapterMode == 1) {
                activity.goToNextChapter();
            } else if (activity.chapterMode == 0) {
                activity.goToPreviousChapter();
            }
        }
    }
}
