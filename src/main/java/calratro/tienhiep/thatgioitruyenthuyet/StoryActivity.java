/*
 * Lists the chapters of one story held in a bundled SQLite asset and opens a chosen chapter in
 * ChapterActivity, decrypting its text when the row is flagged as encoded. onCreate reads ad
 * settings from the "appconfig" preferences and starts consent and ad SDKs. It then copies the
 * asset database into the database directory when needed and loads chapter ids and titles, in id
 * order, into two parallel lists that back the ListView. Last, it either loads ads or shows a
 * blocking notice, depending on installer and package whitelists. Menu actions reach openChapter
 * directly or through showInterstitial, which falls back to openChapter when no ad can be shown.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import debug.DebugSettings;

import helper.ConfigHelper;

import handlers.VoidCallback;

import consent.ConsentInfo;
import consent.DeviceUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import app.reader.AdInitCompleteListener;
import app.reader.BannerAdListener;
import app.reader.ChapterListItemClickListener;
import app.reader.ExternalLinkClickListener;
import app.reader.FullScreenAdCallback;
import app.reader.InterstitialLoadCallback;
import app.reader.IronSourceBannerListener;
import app.reader.StoryAdListener;
import app.reader.StoryMenuItemClickListener;

import base.AlertParams;
import base.ThemedActivity;

import callbacks.ConsentCallback;

import params.RequestParams;

import text.ContentFormatter;

import work.ConsentRequestTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tasks.TaskRunner;

 public class StoryActivity
 extends ThemedActivity {
    public static final int ZERO = 0;
    public LinearLayout linearAd;
    public AdView mBannerView;
    public InterstitialAd mInterstitialAd;
    /**
     * The first character of this setting picks the banner network ("1" AdMob, "2" IronSource),
     * while a "1" or "2" anywhere in it decides which SDKs onCreate initialises.
     */
    public String mBannerSetting;
    public String mBannerAdUnitId;
    public String mAppId;
    public IronSourceBannerLayout mBannerLayout;
    public String mInterstitialSetting;
    public String mInterAdUnitId;
    public ConfigHelper configHelper;
    /**
     * Parsed with Integer.valueOf when ConfigHelper is built, so the stored value must be a
     * decimal integer string or onCreate throws NumberFormatException.
     */
    public String mFrequencySetting;
    public FullScreenAdCallback fullScreenCallback;
    /**
     * Holds the process-wide IronSourceBannerListener.instance; its context field is read as the
     * ConsentInfo used for the consent request.
     */
    public IronSourceBannerListener consentHelper;
    public ListView listView;
    public Intent mIntent;
    public Bundle mBundle;
    /**
     * storyId keys the last-chapter title in preferences, fileId keys the first-launch flag, and
     * storyIdInDb filters rows of the stories table.
     */
    public Integer storyId;
    public Integer fileId;
    public Integer storyIdInDb;
    public Toolbar toolbar;
    public SQLiteDatabase database = null;
    /**
     * Used both as the asset file name and as the database file name, so the copied file keeps the
     * asset's name.
     */
    public String dbName = "";
    public String storyTitle = "";
    /**
     * Holds the last read chapter title; callers locate it with chapterTitles.indexOf, so only an
     * exact title match selects a row.
     */
    public String mLastTitleBuffer = "";
    public String chapterContent = "";
    public final String bannerPlacement = "";  // IronSource banner placement
    public final String interstitialPlacement = "";  // IronSource interstitial placement
    public int interstitialType = 0;  // 1 = AdMob, 2 = IronSource
    public int chapterPosition = 1;  // chapter to open after the interstitial
    /**
     * chapterIds and chapterTitles are filled together in onCreate, so index i in each refers to
     * the same chapter and to ListView row i.
     */
    public final ArrayList<Integer> chapterIds = new ArrayList<>();
    public final ArrayList<String> chapterTitles = new ArrayList<>();
    /**
     * An interstitial is considered on "continue next" only once chapterCounter, which openChapter
     * increments, reaches chapterCountThreshold.
     */
    public Integer chapterCountThreshold = 1;
    public Integer chapterCounter = 0;
    /**
     * getAndSet(true) in onCreate lets MobileAds.initialize run at most once per activity
     * instance.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public final AtomicBoolean adsReady = new AtomicBoolean(false);
    /**
     * Launches GetChapterActivity; its results are delivered to the StoryAdListener registered in
     * the constructor.
     */
    public final ActivityResultLauncher getChapterLauncher;

    /**
     * Registers the result launcher while the activity is being constructed, because a registry
     * registration tied to this lifecycle owner must happen before the activity reaches STARTED.
     * The key takes a fresh number from nextLocalRequestCode, so each registration gets its own
     * slot.
     */
    public StoryActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        StoryAdListener resultCallback = new StoryAdListener(this);
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        getChapterLauncher = resultRegistry.register(key, this, contract, resultCallback);
    }

    /**
     * Copies an asset byte for byte into the file of the same name under the database directory,
     * overwriting any existing file. Any exception, such as a missing asset, prints the stack
     * trace and returns false, which onCreate uses to keep the first-launch flag set.
     */
    public static boolean copyAssetToDatabase(Context context, String fileName) {
        try (InputStream input = context.getAssets().open(fileName);
             OutputStream output = new FileOutputStream(context.getDatabasePath(fileName).getAbsolutePath())) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of stream, so the loop ends after the last partial chunk
                // has been written.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads one chapter by list position and starts ChapterActivity with it. Negative positions
     * are clamped to 0 (for example -1 becomes row 0), but positions past the end are not clamped.
     * The counter is raised before any lookup, so every call counts toward the interstitial
     * threshold, whether or not an ad was shown first.
     */
    public final void openChapter(int position) {
        int cursorPosition = position;

        if (cursorPosition < 0) {
            cursorPosition = 0;
        }

        // Increment the counter of opened chapters
        chapterCounter = chapterCounter + 1;

        // Get chapter ID from list
        int chapterId = (int) chapterIds.get(cursorPosition);

        // Query chapter data
        Cursor cursor = database.rawQuery(
                "select id, title, content, s_data, s_encode from stories where id=" + chapterId,
                null);
        // Columns are read by index from here on: 2 is the plain content, 3 the encrypted blob and
        // 4 the encode flag.
        cursor.moveToFirst();

        // Get chapter content
        chapterContent = cursor.getString(2);

        // Check if content is encoded (s_encode == 1)
        if (cursor.getInt(4) == 1) {
            // When s_encode is 1, the decrypted s_data blob replaces whatever the content column
            // held.
            byte[] encryptedData = cursor.getBlob(3);
            String decryptedContent = "";

            // The key is the l_data blob of the library row with l_id 1, and "AES" without mode or
            // padding uses the provider's default transformation for AES.
            try {
                // Get decryption key: l_id=1
                Cursor cursor2 = database.rawQuery("select l_data from library where l_id=1", null);
                cursor2.moveToFirst();
                byte[] keyBytes = cursor2.getBlob(0);
                cursor2.close();

                // Decrypt content using AES
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(2, secretKeySpec);  // 2 = DECRYPT_MODE
                byte[] decryptedBytes = cipher.doFinal(encryptedData);
                decryptedContent = new String(decryptedBytes, "UTF-8");

            } catch (Exception e) {
                // Any failure, such as a missing key row, a key of invalid length or bad padding,
                // leaves the chapter text empty instead of aborting the open.
                decryptedContent = "";
            }

            chapterContent = decryptedContent;
        }

        cursor.close();

        // Set selected chapter in list
        listView.setSelection(cursorPosition);

        // Create bundle with chapter data
        mBundle = new Bundle();
        // Every value the reader needs travels in this bundle under the "chapterPackage" extra;
        // the chapter title is taken from the same position as the id.
        mBundle.putString("bundle_story_to_chapter_dbname", dbName);
        mBundle.putString("bundle_story_to_chapter_story_name", storyTitle);
        mBundle.putInt("bundle_story_to_chapter_story_id", storyId);
        mBundle.putInt("bundle_story_to_chapter_story_id_in_db", storyIdInDb);
        mBundle.putInt("bundle_story_to_chapter_id", chapterId);
        mBundle.putString("bundle_story_to_chapter_title", chapterTitles.get(cursorPosition));

        // The bundle carries the text after ContentFormatter.format, not the raw chapterContent.
        String formattedContent = ContentFormatter.format(chapterContent).toString();
        mBundle.putString("bundle_story_to_chapter_content", formattedContent);

        // Create intent and start ChapterActivity
        mIntent = new Intent(getApplicationContext(), ChapterActivity.class);
        mIntent.putExtra("chapterPackage", mBundle);
        startActivity(mIntent);
    }

    /**
     * Builds an AdMob banner as wide as the screen in dp and places it as the only child of
     * linearAd. The view is added with visibility GONE and is loaded with BannerAdListener of type
     * 1 attached.
     */
    public final void loadAdmobBanner() {
        // Create AdMob banner view
        mBannerView = new AdView(this);

        // Set ad unit ID
        mBannerView.setAdUnitId(mBannerAdUnitId);

        // Hide initially
        mBannerView.setVisibility(View.GONE);

        // Clear container and add banner
        linearAd.removeAllViews();
        // removeAllViews first means repeated calls replace the old banner rather than stacking
        // banners.
        linearAd.addView(mBannerView);

        // Build ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get display width for adaptive banner
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive size; for example 1080 px at density 2.75 gives
        // 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive banner size for current orientation
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set ad size and load
        mBannerView.setAdSize(adSize);
        mBannerView.loadAd(adRequest);

        // Set ad listener
        mBannerView.setAdListener(new BannerAdListener(this, 1));
    }

    /**
     * Creates a standard IronSource banner, inserts it at index 0 of linearAd after clearing the
     * container, attaches StoryAdListener and requests an ad.
     */
    public final void loadIronSourceBanner() {
        // Create IronSource banner
        mBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        // Layout params fill parent width, wrap content height
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                -1,  // MATCH_PARENT
                -2); // WRAP_CONTENT

        // Clear container and add banner
        linearAd.removeAllViews();
        // Index 0 puts the banner first in the cleared container, with the MATCH_PARENT and
        // WRAP_CONTENT params built above.
        linearAd.addView(mBannerLayout, 0, params);

        // Set listener
        mBannerLayout.setBannerListener(new StoryAdListener(this));

        // Load ad with or without placement
        if (bannerPlacement.isEmpty()) {
            // No placement - load default
            IronSource.loadBanner(mBannerLayout);
        } else {
            // With placement - load at specific placement
            IronSource.loadBanner(mBannerLayout, bannerPlacement);
        }
    }

    /**
     * Starts an asynchronous AdMob interstitial load and prepares FullScreenAdCallback of type 1
     * in a field. Load results go to InterstitialLoadCallback of type 1; while mInterstitialAd is
     * null, showInterstitial(1) opens the chapter directly.
     */
    public final void loadAdmobInterstitial() {
        // Set up callback
        fullScreenCallback = new FullScreenAdCallback(this, 1);

        // Build ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load interstitial
        InterstitialAd.load(
                this,
                mInterAdUnitId,  // Ad unit ID
                adRequest,
                new InterstitialLoadCallback(this, 1));
    }

    /**
     * Reads the last chapter title stored under "TITLE_LAST_CHAPTER_" plus the story id; for
     * storyId 7 the key is TITLE_LAST_CHAPTER_7. When nothing is stored, the story title is used
     * instead, which normally matches no chapter title, so callers fall back to row 0.
     */
    public final void loadLastChapterTitle(Integer storyId) {
        // Get shared preferences
        SharedPreferences preferences = getSharedPreferences("appconfig", 0);

        // Get last chapter title for this story
        String key = "TITLE_LAST_CHAPTER_" + storyId;
        mLastTitleBuffer = preferences.getString(key, this.storyTitle);
    }

    /**
     * Writes the per-file first-launch flag with commit, so it is on disk before onCreate goes on.
     * The key spelling must match the read in onCreate exactly.
     */
    public final void saveFirstLaunchFlag(Integer fileId, Boolean value) {
        // Get shared preferences
        SharedPreferences sharedpreferences = getSharedPreferences("appconfig", 0);

        // Save first launch flag
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String key = "IS_FIRTS_LAUNCHER_" + fileId;
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Shows an interstitial of the given network, or opens chapterPosition right away when none is
     * available. chapterPosition must be set before the call. When an ad is shown, this method
     * does not open the chapter, and any type other than 1 or 2 does nothing at all.
     */
    public final void showInterstitial(int type) {
        switch(type) {
            case 1:
                // AdMob interstitial
                if (mInterstitialAd != null) {
                    // Show AdMob interstitial
                    mInterstitialAd.show(this);
                } else {
                    // No ad available - open chapter directly
                    openChapter(chapterPosition);
                }
                return;

            case 2:
                // IronSource interstitial
                if (IronSource.isInterstitialReady()) {
                    if (interstitialPlacement.isEmpty()) {
                        // No placement - show default
                        IronSource.showInterstitial();
                    } else {
                        // With placement - show at placement
                        IronSource.showInterstitial(interstitialPlacement);
                    }
                } else {
                    // Not ready - open chapter directly
                    openChapter(chapterPosition);
                }
                return;
        }
    }


    @Override
    public final void onCreate(Bundle p_saved_bundle) {
        // Setup order matters: the layout and views must exist before the ad and list code below
        // use linearAd and listView, and the database must be opened before the chapter query.
        createBase(p_saved_bundle);

        setContentView(R.layout.activity_story);

        // Inflate toolbar
        setSupportToolbar(toolbar = (Toolbar) this.findViewById(R.id.toolbar));
        this.getActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);

        // Initialize views
        linearAd = findViewById(R.id.linear_ad);
        listView = findViewById(R.id.listview_chapter);

        // Ads Initialization - Get ad config from SharedPreferences
        SharedPreferences config = getSharedPreferences("appconfig", 0);

        // Each ad setting is read from preferences under a key held in a string resource, with a
        // second string resource as the default.
        mAppId = config.getString(getString(R.string.shared_app_id), getString(R.string.m_id_ap_id));
        mBannerAdUnitId = config.getString(getString(R.string.shared_admob_banner_unit), getString(R.string.m_banner_AdUnit_Id));
        mInterAdUnitId = config.getString(getString(R.string.shared_admob_interstitial_unit), getString(R.string.m_interstitial_AdUnit_Id));
        mBannerSetting = config.getString(getString(R.string.shared_ads_banner_setting), getString(R.string.m_banner_setting));
        mInterstitialSetting = config.getString(getString(R.string.shared_ads_interstitial_setting), getString(R.string.m_interstitial_setting));
        mFrequencySetting = config.getString(getString(R.string.shared_ads_frequency_setting), getString(R.string.m_frequency_ad_settings));

        // Get the number of chapters to read before an interstitial
        chapterCountThreshold = config.getInt(getString(R.string.shared_ads_chapter_count_setting), Integer.valueOf(getString(R.string.m_chapter_count_setting)));

        // Get native banner/interstitial template settings
        String banner_ads_template_setting = config.getString(getString(R.string.shared_native_banner_item_setting), getString(R.string.m_native_banner_item_setting));
        // The template settings are used only to decide SDK initialisation below; a "1" or "2" in
        // them counts the same as in the banner and interstitial settings.
        String interstitial_ads_template_setting = config.getString(getString(R.string.shared_native_banner_interstitial_setting), getString(R.string.m_interstitial_setting));

        // Request user consent and initialize Google Mobile Ads SDK if needed
        if (mBannerSetting.contains("1") || banner_ads_template_setting.contains("1") || mInterstitialSetting.contains("1") || interstitial_ads_template_setting.contains("1")) {
            // A "1" in any of the four settings starts a consent request and possibly AdMob
            // initialisation, even if the banner itself will use another network.
            Context context = this.getApplicationContext();
            // Creates the shared listener once per process and stores it in a static field, so
            // later activities reuse the same instance.
            if (IronSourceBannerListener.instance == null) {
                IronSourceBannerListener.instance = new IronSourceBannerListener(context);
            }
            this.consentHelper = IronSourceBannerListener.instance;
            VoidCallback mInitCallback = new VoidCallback(this, 23);
            ArrayList<String> arrayList = new ArrayList<>();

            Context consentContext = this.getApplicationContext();
            // The device-id list is created empty just above, so testDevice depends only on
            // DeviceUtils.isTestEnvironment().
            boolean testDevice = DeviceUtils.isTestEnvironment() || arrayList.contains(DeviceUtils.getDeviceId(consentContext));

            DebugSettings consentDebugSettings = new DebugSettings(0, 0);
            consentDebugSettings.testDevice = testDevice;
            consentDebugSettings.debugGeography = 0;

            RequestParams requestParams = new RequestParams();

            requestParams.underAgeTag = false;

            requestParams.tag = null;

            requestParams.debugSettings = consentDebugSettings;

            ConsentInfo consentInfo = (ConsentInfo) this.consentHelper.context;

            ConsentCallback consentCallback = new ConsentCallback(this, 17, mInitCallback);

            VoidCallback onFailure = new VoidCallback(mInitCallback, 22);

            // The requesting flag is set under the ConsentInfo lock before the request parameters
            // are stored and the task is submitted.
            synchronized (consentInfo.lock) {
                consentInfo.requesting = true;
            }

            consentInfo.requestParams = requestParams;

            TaskRunner taskRunner = consentInfo.loader;
            ConsentRequestTask runnable = new ConsentRequestTask(taskRunner, this, requestParams, consentCallback, onFailure);

            // The request is handed to the loader's executor; success goes to ConsentCallback 17
            // and failure to VoidCallback 22, both wrapping the init callback.
            taskRunner.executor.execute(runnable);
            ConsentInfo currentConsentInfo = (ConsentInfo) this.consentHelper.context;

            // The status is read from stored preferences right after submitting the task, without
            // waiting for it; an unavailable ConsentInfo counts as 0.
            int consentStatus = !currentConsentInfo.isAvailable() ? 0 : currentConsentInfo.storage.preferences.getInt("consent_status", 0);
            // Only stored statuses 1 or 3 start MobileAds, and getAndSet keeps a second pass from
            // starting it again.
            if ((consentStatus == 1 || consentStatus == 3) && !this.adsInitialized.getAndSet(true)) {
                MobileAds.initialize(this, new AdInitCompleteListener());
                this.adsReady.get();
            }
        }

        // Initialize IronSource SDK if needed
        if (mBannerSetting.contains("2") || banner_ads_template_setting.contains("2") || mInterstitialSetting.contains("2") || interstitial_ads_template_setting.contains("2")) {
            // Runs when any setting contains "2"; a setting like "12" therefore starts both SDKs.
            IronSource.init(this, mAppId, IronSource.AD_UNIT.BANNER, IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        }

        // Ads Initialization - Ads mechanism
        this.configHelper = new ConfigHelper(getApplicationContext(), Integer.valueOf(mFrequencySetting), "appconfig", getString(R.string.shared_key_banner_item_counter));

        // Get intent
        mIntent = getIntent();
        // Story data arrives in the "storyPackage" bundle; the integer ids default to 1 when their
        // keys are missing.
        Bundle bundle = mIntent.getBundleExtra("storyPackage");

        if (bundle != null) {
            storyId = bundle.getInt("bundle_main_to_story_storyid", 1);

            dbName = bundle.getString("bundle_main_to_story_storydb");

            storyTitle = bundle.getString("bundle_main_to_story_storytitle");

            fileId = bundle.getInt("bundle_main_to_story_fileid", 1);

            storyIdInDb = bundle.getInt("bundle_main_to_story_storyid_indb", 1);

            setTitle(storyTitle);
        }

        // Check copy filename from asset to database dir
        Boolean isFirstLauncher = getSharedPreferences("appconfig", 0).getBoolean("IS_FIRTS_LAUNCHER_" + fileId, true);

        // On success the flag is set false, so later launches take the size-check branch; on
        // failure it stays true and the next launch copies again.
        if (isFirstLauncher) {
            // Copy data file from asset to database directory
            if (copyAssetToDatabase(this, dbName)) {
                saveFirstLaunchFlag(fileId, false);
            } else {
                saveFirstLaunchFlag(fileId, true);
            }

            if (database != null) {
                database.close();
            }
        } else {
            // Copy again when the stored file size does not match the asset
            try (InputStream ins = getAssets().open(dbName)) {
                // The copy is kept when its length equals the asset size or the asset size plus
                // 4096. For example, with a 200000-byte asset, a 200000 or 204096-byte file is
                // kept, while a 150000-byte file is copied again.
                File databaseFile = this.getDatabasePath(dbName);

                if (ins.available() != (int)databaseFile.length() && ins.available() + 4096 != (int)databaseFile.length()) {
                    copyAssetToDatabase(this, dbName);
                }
            } catch (Exception e) {
                // If the asset cannot be opened or measured, a copy is tried anyway, and its
                // result is ignored.
                copyAssetToDatabase(this, dbName);
            }
        }

        // Open database
        database = openOrCreateDatabase(dbName, 0, null);

        // Query chapter
        Cursor cursorChapter = database.rawQuery(
                "select id, title, content, s_data, s_encode from stories where storyid="
                        + storyIdInDb
                        + " order by id",
                null);
        // The query orders rows by id, so list positions follow chapter id order; the lists are
        // only appended here, once per onCreate.
        cursorChapter.moveToFirst();
        while (cursorChapter.isAfterLast() == false) {
            chapterIds.add(cursorChapter.getInt(0));
            chapterTitles.add(cursorChapter.getString(1));
            cursorChapter.moveToNext();
        }
        cursorChapter.close();

        // Show data to ListView with ArrayAdapter
        ArrayAdapter<String> array_adapter = new ArrayAdapter<String>(this,
                R.layout.listview_item_chapter,
                chapterTitles);
        // The adapter is backed directly by chapterTitles, so row i shows the title at index i.
        listView.setAdapter(array_adapter);

        // Set event handler for clicking on ListView item
        listView.setOnItemClickListener(new ChapterListItemClickListener(this));

        // Apply ads setting
        SharedPreferences sharedpreferences = getSharedPreferences("appconfig", 0);
        // This alert text is the message of the blocking dialog shown when the whitelist checks
        // fail.
        String alert = sharedpreferences.getString(getString(R.string.shared_delivery_alert),
                getString(R.string.m_delivery_alert));
        String app_id_on_store = sharedpreferences.getString(getString(R.string.shared_ads_targeted_app),
                getString(R.string.m_ads_targeted_app));
        String app_package_name = sharedpreferences.getString(getString(R.string.shared_ads_targeted_package_name),
                getString(R.string.m_ads_targeted_package_name));

        // Starts false, so a non-"0" installer whitelist requires a match. An installer setting of
        // "0" skips that check and counts the app as released.
        Boolean isReleased = false;
        if (!app_id_on_store.equalsIgnoreCase("0")) {
            //Key from store appid (google play store)
            String delims = "[,]";
            //split string with delimiters
            String[] appIdWhiteList = app_id_on_store.split(delims);

            // Entries are split on commas without trimming; for "a, b" the second entry is " b",
            // which does not match an installer named "b".
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(appIdWhiteList));

            //Value from getting running app is installed from (google play store)
            String appStoreId = null;

            try {
                // Below API 30 the installer name comes from getInstallerPackageName; from API 30
                // on it is the initiating package of InstallSourceInfo. Any exception leaves
                // appStoreId null, which counts as not released.
                if (Build.VERSION.SDK_INT < 30) {
                    appStoreId = getPackageManager().getInstallerPackageName(getPackageName());
                } else {
                    final InstallSourceInfo installSourceInfo = getPackageManager().getInstallSourceInfo(getPackageName());
                    appStoreId = installSourceInfo.getInitiatingPackageName();
                }
            } catch (Exception e) {
            }

            if (appStoreId != null)
                isReleased = list.contains(appStoreId);
        } else {
            isReleased = true;
        }

        //Check the package name as well
        if (!app_package_name.equalsIgnoreCase("0")) {
            //Key from package name
            String delims = "[,]";
            //split string with delimiters
            String[] packagenameWhiteList = app_package_name.split(delims);

            // The package-name whitelist can only turn isReleased off, never on; "0" disables it.
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(packagenameWhiteList));

            //Value from getting running app installed from package name
            String packename = getPackageName();
            if (packename == null || !list.contains(packename)) {
                isReleased = false;
            }
        }

        // Show mechanism
        if (isReleased) {
            // split("") yields single characters, so only the first character chooses the network;
            // for "21" the IronSource banner loads, and an empty setting matches neither case.
            String setting_character = this.mBannerSetting.split("")[0];
            switch (setting_character) {
                case "1":
                    // Admob
                    loadAdmobBanner();
                    break;
                case "2":
                    // IronSource
                    loadIronSourceBanner();
                    break;
            }

            // Load the interstitial source
            setting_character = this.mInterstitialSetting.split("")[0];
            switch (setting_character) {
                case "1":
                    loadAdmobInterstitial();
                    return;
                case "2":
                    // An IronSource interstitial that is already ready is kept, and no listener is
                    // set or new load started.
                    if(IronSource.isInterstitialReady()) return;
                    IronSource.setInterstitialListener(new StoryAdListener(this));
                    IronSource.loadInterstitial();
            }
        } else {
            // The link for the dialog's button comes from preferences, with a string resource as
            // the default.
            String app_url = sharedpreferences.getString(getString(R.string.s_app_url_link),
                    getString(R.string.m_app_url_link));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Presentation);
            // The icon, title, message and cancelable flag are set directly on the builder's
            // params, and cancelable false keeps the dialog up until the button is used.
            alertDialogBuilder.params.iconId = android.R.drawable.ic_dialog_alert;
            String title = getString(R.string.Notify);
            AlertParams alertParams = alertDialogBuilder.params;
            alertParams.title = title;
            alertParams.message = alert;

            // Set up the buttons
            alertDialogBuilder.setPositiveButton(android.R.string.ok, new ExternalLinkClickListener(this, app_url));
            alertDialogBuilder.params.cancelable = false;
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Toolbar Initialization - Menu of database chapters
     **/

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu from resource
        getMenuInflater().inflate(R.menu.menu_story, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        //handler the back button
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            finish();
            return true;
        }

        //handler for setting
        if (menuItem.getItemId() == R.id.menu_storychapter_setting) {
            mIntent = new Intent(getApplicationContext(), SettingActivity.class);
            startActivity(mIntent);
        }
        //handler for option 'continue read'
        else if (menuItem.getItemId() == R.id.menu_storychapter_continue_read) {/* Load the latest chapter */
            // Scrolls to the row of the last read chapter without opening it; if titles repeat,
            // indexOf picks the first match, and an unknown title selects row 0.
            loadLastChapterTitle(storyId);

            // Find the last chapter in the ListView
            int lastPosition = chapterTitles.indexOf(mLastTitleBuffer);

            // If there's not any chapter, set to first chapter
            if (lastPosition < 0) {
                lastPosition = 0;
            }

            // Show the last chapter title
            Toast.makeText(this, "\u0110ang \u0111\u1ecdc: " + mLastTitleBuffer,
                    Toast.LENGTH_LONG).show();

            // Select and focus the last chapter
            listView.setSelection(lastPosition);
        }// handler for option 'continue next'
        else if (menuItem.getItemId() == R.id.menu_storychapter_continue_next) {/* Load the latest chapter */
            // Same lookup as "continue read", but it opens the chapter, going through an
            // interstitial when configHelper is ready, the counter has reached the threshold and
            // interstitialType is above 0.
            loadLastChapterTitle(storyId);

            // Find the last chapter in the ListView
            int lastPosition = chapterTitles.indexOf(mLastTitleBuffer);

            // If there's not any chapter, set to first chapter
            if (lastPosition < 0) {
                lastPosition = 0;
            }

            // Check the Mechanism conditions
            if (configHelper.isReady() && chapterCounter >= chapterCountThreshold && interstitialType > 0) {
                // Show the interstitial, then open the chapter
                chapterPosition = lastPosition;
                // chapterPosition is set first because the fallback branches in showInterstitial
                // read it to open the chapter.
                showInterstitial(interstitialType);
            } else {
                // While interstitialType is 0 this branch is always taken, so the chapter opens
                // with no ad.
                openChapter(lastPosition);
            }
        }
        //handler for goto chapter
        else if (menuItem.getItemId() == R.id.menu_storychapter_goto_chapter) {
            // Passes the chapter count as the total pages with the current page at 1 to the
            // picker, which is launched through getChapterLauncher.
            mBundle = new Bundle();
            // The total passed is the chapter count, and the current page always starts at 1.
            mBundle.putInt("bundle_from_chapter_total_page", listView.getCount());
            mBundle.putInt("bundle_from_chapter_current_page", 1);

            mIntent = new Intent(getApplicationContext(), GetChapterActivity.class);
            mIntent.putExtra("fromChapterPackage", mBundle);

            getChapterLauncher.launch(mIntent);
        }
        //handler for quit the app
        else if (menuItem.getItemId() == R.id.menu_storychapter_close) {
            // Closing the screen finishes this activity only; the previous activity stays on the
            // back stack.
            finish();
        } else {
            // Any other item id shows a popup from R.menu.my_menu, anchored to the view that has
            // the item's id, and handled by StoryMenuItemClickListener.
            final View menuItemView = findViewById(menuItem.getItemId());
            PopupMenu popupMenu = new PopupMenu(this, menuItemView);
            popupMenu.getMenuInflater().inflate(R.menu.my_menu, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new StoryMenuItemClickListener(this));
        }

        // Every branch except home falls through to the superclass handler after its own work.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly instead of calling the superclass.
        finish();
    }

    @Override
    public final void onResume() {
        // The base resume runs first, then the AdMob banner, if one was created, and IronSource
        // are resumed.
        super.resumeActivity();

        // AdMob
        if (mBannerView != null) {
            mBannerView.resume();
        }

        // IronSource
        IronSource.onResume(this);
    }

    @Override
    public final void onPause() {
        // AdMob
        if (mBannerView != null) {
            mBannerView.pause();
        }

        // IronSource
        IronSource.onPause(this);

        // Ads are paused before the base pause, in the reverse of the resume order.
        pauseActivity();
    }

    @Override
    public final void onDestroy() {
        // Close the database connection
        if (database != null)
            database.close();

        // AdMob
        if (mBannerView != null) {
            // The database is closed before the banner is destroyed and before the superclass
            // teardown runs.
            mBannerView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Select the last read chapter again when the activity is restarted
     */
    @Override
    public final void onRestart() {
        // When the user comes back to this screen, it scrolls to the row whose title matches the
        // stored last chapter, or to row 0.
        super.onRestart();

        // Load the latest chapter
        loadLastChapterTitle(storyId);

        // Find the last chapter in the ListView
        int lastPosition = chapterTitles.indexOf(mLastTitleBuffer);

        // If there's not any chapter, set to first chapter
        if (lastPosition < 0) {
            lastPosition = 0;
        }

        // Select and focus the last chapter
        listView.setSelection(lastPosition);
    }

    /**
     * Handling the return value from other activities
     */

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to the registry first, so launcher callbacks such as
        // StoryAdListener still receive it.
        super.dispatchActivityResult(requestCode, resultCode, data);

        //Process the finishing activity
        if (requestCode == 313 && resultCode == 315) {

            // The chosen number defaults to 1 and is raised by one when the offset_number resource
            // is "1". It is then clamped to 1..row count and turned into a 0-based row. For
            // example, with 50 rows, 60 becomes row 49, and 0 becomes row 0.
            int gotoChapterWithNumber = data.getIntExtra("GoChapter_to_Main_ChapterNumber", 1);
            String offsetChapterRef = getString(R.string.offset_number);

            if (offsetChapterRef.equalsIgnoreCase("1")) {
                gotoChapterWithNumber = gotoChapterWithNumber + 1;
            }

            if (gotoChapterWithNumber < 1) {
                gotoChapterWithNumber = 1;
            } else if (gotoChapterWithNumber > listView.getCount()) {
                gotoChapterWithNumber = listView.getCount();
            }

            listView.setSelection(gotoChapterWithNumber - 1);
        }
    }

}
