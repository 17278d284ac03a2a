/*
 * Builds the home screen by reading sharing, menu, chapter and ad settings from the "appconfig"
 * preferences, each with a string-resource fallback. It starts a background task when the
 * ad-interval helper reports ready, links the toolbar to the navigation drawer, and fills two
 * grids. The first grid lists the titles of navItems. The second shows up to a configured number
 * of chapter entries, picked in random order from indexed preference keys, and is hidden when that
 * number is 0. Menu and back actions open the settings or exit screens, and saveSetting writes
 * strings back to the same preferences file that onCreate reads.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import com.google.firebase.database.DatabaseReference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.ToolbarCompatDelegate;
import base.ThemedActivity;

import helper.ConfigHelper;

import java.util.ArrayList;
import java.util.Collections;

import navigation.NavItem;

import app.reader.ChapterItem;
import app.reader.ItemAdapter;
import app.reader.MainActivityCallback;

import task.BackgroundTask;

import androidx.core.content.ContextCompat;

public class MainActivity extends ThemedActivity {
	public static final int DEFAULT_FLAG = 0;
	public androidx.appcompat.widget.Toolbar toolbar;
	public androidx.drawerlayout.widget.DrawerLayout drawerLayout;
	public NavigationView navigationView;
	/**
	 * Holds a single entry; onCreate copies its title into itemsList for the first grid.
	 */
	public final NavItem[] navItems = {
			new NavItem(8)
	};
	/**
	 * Backing list for the first grid's adapter, filled once in onCreate from navItems.
	 */
	public final java.util.ArrayList<String> itemsList = new java.util.ArrayList<>();
	/**
	 * Random subset of stored chapters shown in the chapter grid; it is cleared before being
	 * refilled so entries never pile up.
	 */
	public final java.util.ArrayList<ChapterItem> chapterList = new java.util.ArrayList<>();
	public final java.util.ArrayList<ChapterItem> extraList = new java.util.ArrayList<>();

	/**
	 * Filled in onCreate from "appconfig", each string falling back to a resource value when its
	 * key is absent.
	 */
	public String headerText , shareText , shareUrl , rateUrl , moreAppsUrl , menuVisibleFlag , chapterStyle , adInterval, extraUrl, title, defaultZero, listData, unusedText;
	public String lastChapterTitle, lastStoryTitle;

	public com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;

	public ConfigHelper configHelper;

	public Handler handler;

	public DatabaseReference databaseReference;

	public Intent intent;

	public Bundle bundle;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
	{
		// createBase from ThemedActivity runs here instead of a direct super.onCreate call; every
		// findViewById below depends on setContentView having run first.
		createBase(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Init firebase
		firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
		title = getString(R.string.app_name);
		defaultZero = getString(R.string.txt_zero);
		SharedPreferences sharedPref0 = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		headerText = sharedPref0.getString(getString(R.string.xml_header_label), getString(R.string.txt_label));

		SharedPreferences sharedPrefUrl = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		this.shareText = sharedPrefUrl.getString(getString(R.string.xml_share_text), getString(R.string.txt_share_content));
		this.rateUrl = sharedPrefUrl.getString(getString(R.string.xml_rate_url), getString(R.string.txt_default100));
		// The fallback share link is a resource prefix joined with this app's package name, so a
		// missing key still points at this app.
		this.shareUrl = sharedPrefUrl.getString(getString(R.string.xml_share_url), getString(R.string.txt_default200) + getPackageName());
		this.moreAppsUrl = sharedPrefUrl.getString(getString(R.string.xml_more_apps_url), getString(R.string.txt_default300) + getPackageName());

		SharedPreferences sharedPrefNavbar = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		this.menuVisibleFlag = sharedPrefNavbar.getString(getString(R.string.xml_visible), getString(R.string.txt_true));

		SharedPreferences sharedPrefChapterSc = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		chapterStyle = sharedPrefChapterSc.getString(getString(R.string.xml_chapter_style), getString(R.string.txt_active));

		SharedPreferences sharedPrefAdId = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		// Stored as a string and parsed with Integer.valueOf below, so a non-numeric stored value
		// throws NumberFormatException and aborts onCreate.
		adInterval = sharedPrefAdId.getString(getString(R.string.xml_ad_interval), getString(R.string.txt_interval_12));

		// Ad interval helper
		this.configHelper = new ConfigHelper(
				getApplicationContext(),
				Integer.valueOf(adInterval),
				"appconfig",
				getString(R.string.xml_last_show_ad_time)
		);
		// The handler, database reference and background task are created only when the helper
		// reports ready; otherwise those fields stay null.
		if(this.configHelper.isReady()) {
			handler = new android.os.Handler();
			databaseReference = new DatabaseReference();
			BackgroundTask backgroundTask = new BackgroundTask(MainActivity.this);
			backgroundTask.start();
		}

		// Toolbar
		this.toolbar = findViewById(R.id.toolbar);
		// A zero inset keeps the title flush against the navigation icon.
		this.toolbar.setContentInsetStartWithNavigation(0);
		this.setSupportToolbar(this.toolbar);
		// Navigation Drawer
		this.drawerLayout = findViewById(R.id.drawer_layout);
		// The toggle is registered and synced by hand: it is added to the drawer's listener list,
		// which is created first if null, and its indicator and description are then matched to
		// the current drawer state.
		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar);
		// Register the toggle as drawer listener
		if (this.drawerLayout.listeners == null) {
			this.drawerLayout.listeners = new ArrayList<>();
		}
		this.drawerLayout.listeners.add(mDrawerToggle);
		// Sync the toggle indicator with the drawer state
		DrawerLayout toggleDrawer = mDrawerToggle.drawerLayout;
		View startDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
		// The indicator position is 1.0 when the start drawer is open and 0.0 when it is closed or
		// missing, so a drawer that is already open shows the fully turned icon.
		mDrawerToggle.setPosition(startDrawer != null && DrawerLayout.isDrawerOpen(startDrawer) ? 1.0F : 0.0F);
		View currentDrawer = toggleDrawer.findDrawerWithGravity(Gravity.START);
		// An open drawer gets the "close" description, because tapping the indicator would then
		// close it.
		int contentDescription = currentDrawer != null && DrawerLayout.isDrawerOpen(currentDrawer) ? mDrawerToggle.closeDrawerContentDescRes : mDrawerToggle.openDrawerContentDescRes;
		ToolbarCompatDelegate toggleDelegate = mDrawerToggle.toolbarDelegate;
		// The visibility warning is logged at most once per toggle, since the flag is set right
		// after logging.
		if (!mDrawerToggle.warnedForDisplayHomeAsUp && !toggleDelegate.isNavigationVisible()) {
			Log.w("ActionBarDrawerToggle",
					"DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			mDrawerToggle.warnedForDisplayHomeAsUp = true;
		}
		toggleDelegate.setActionBarUpIndicator(mDrawerToggle.indicator, contentDescription);
		// Navigation View
		this.navigationView = findViewById(R.id.navigation_view);
		if (null != this.navigationView) {
			// call activity when item on navigation bar is clicked
			this.navigationView.setNavigationItemSelectedListener(new MainActivityCallback(this));
		}
		android.view.Menu statusMenu = navigationView.getMenu();
		SharedPreferences sharedPrefHeader = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
		String menuSignal= sharedPrefHeader.getString(getString(R.string.xml_visible), getString(R.string.txt_true));
		// Only the string "false", in any letter case, hides the first navigation item; every
		// other value, including a missing key, leaves it visible.
		if(menuSignal.equalsIgnoreCase("false")) {
			android.view.MenuItem status = statusMenu.findItem(R.id.navigation_item_1);
			status.setVisible(false);
		}

		android.view.MenuItem nav = statusMenu.findItem(R.id.navigation_item_7);
		// Hide the notification item once the permission is granted
		if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
			nav.setVisible(false);
		} else {
			nav.setVisible(true);
		}

		// List add
		for (int i = 0; i < this.navItems.length; i++) {
			this.itemsList.add((String) this.navItems[i].title);
		}
		// RecyclerView Item - Attach Item Layout using LayoutManager, and Attach Adapter with DataSet
		RecyclerView rvItems = findViewById(R.id.recycler_view_main);
		rvItems.setHasFixedSize(true);
		rvItems.setLayoutManager(new GridLayoutManager());
		// RecyclerView Divider
		DividerItemDecoration itemDecor = new DividerItemDecoration(rvItems.getContext());
		Drawable divider = ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.navbar_divider);
		// A missing divider drawable throws here and stops onCreate before any adapter is
		// attached.
		if (divider == null) {
			throw new IllegalArgumentException("Drawable cannot be null.");
		}
		itemDecor.divider = divider;
		rvItems.addItemDecoration(itemDecor);
		// RecyclerView Adapter
		ItemAdapter itemAdapter = new ItemAdapter(this, this.getApplicationContext(), this.itemsList, 1);
		rvItems.setAdapter(itemAdapter);
		// get section header
		TextView header = findViewById(R.id.header);
		header.setText(headerText);
		// if the chapter setting is disable
		RecyclerView chapterView = findViewById(R.id.recycler_view_chapter);
		LinearLayout layoutView = findViewById(R.id.layout_view);
		// A count of 0 clears the header and makes the chapter grid INVISIBLE, which keeps its
		// layout space. Any other value caps how many chapters are shown.
		int loadChapter = Integer.valueOf(getSharedPreferences("appconfig", Context.MODE_PRIVATE).getString(getString(R.string.xml_xml_chapter), getString(R.string.txt_zero)));
		if (loadChapter == 0) {
			header.setText("");
			chapterView.setVisibility(View.INVISIBLE);
		} else {
			// Load Chapter userDataset
			int chapter = Integer.valueOf(getSharedPreferences("appconfig", Context.MODE_PRIVATE).getString(getString(R.string.xml_xml_chapter), getString(R.string.txt_zero)));
			SharedPreferences sharedPrefChapters = getSharedPreferences("appconfig", Context.MODE_PRIVATE  );
			// Chapter fields are stored under a resource prefix plus an index, for example
			// prefix+"0" through prefix+"4" when the count is 5.
			String chapCountStr = sharedPrefChapters.getString(getString(R.string.xml_chapter_count), "0");
			int chapCount = Integer.valueOf(chapCountStr);
			ArrayList<ChapterItem> tmpList = new ArrayList<>();
			for (int i = 0; i < chapCount; i++) {
				String name = sharedPrefChapters.getString(getString(R.string.xml_txt_name) + i, "");
				String description = sharedPrefChapters.getString(getString(R.string.xml_txt_description) + i, getString(R.string.txt_offline_doc));
				String poster = sharedPrefChapters.getString(getString(R.string.xml_txt_poster) + i, "");
				String presence = sharedPrefChapters.getString(getString(R.string.xml_txt_presence) + i, "");
				String extra = sharedPrefChapters.getString(getString(R.string.xml_txt_extra) + i, "");
				// Entries missing a name, poster or presence are skipped. The description falls
				// back to an offline resource string, and extra may stay empty.
				if (!name.isEmpty() && !poster.isEmpty() && !presence.isEmpty()) {
					ChapterItem item = new ChapterItem(name, description, poster, presence , extra);
					tmpList.add(item);
				}
			}
			// The list is shuffled and the first `chapter` items are taken. With 5 valid entries
			// and a limit of 3, three random chapters appear; with a limit of 8, the loop stops
			// when j reaches 5 and all five appear.
			Collections.shuffle(tmpList);
			this.chapterList.clear();
			for (int j = 0; j < chapter; j++) {
				if (j == tmpList.size()) break;
				this.chapterList.add(tmpList.get(j));
			}
			// if chapter exists
			if (this.chapterList.size() > 0) {
				// RecyclerView Item - Attach Item Layout using LayoutManager, and Attach Adapter with DataSet
				chapterView = findViewById(R.id.recycler_view_chapter);
				chapterView.setHasFixedSize(true);
				chapterView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager());
				// RecyclerView Adapter
				ItemAdapter chapterAdapter = new ItemAdapter(this, getApplicationContext(), this.chapterList, 0);
				chapterView.setAdapter(chapterAdapter);
			} else {
				// No valid chapters means the header is cleared, while the grid stays visible but
				// empty.
				header.setText("");
			}
		}
	}


	@Override
	public void onBackPressed() {
		// Back opens ExitActivity instead of calling super.onBackPressed, so this activity is not
		// finished here.
		intent = new Intent(getApplicationContext(), ExitActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.app_bar_item_settings) {
			intent = new Intent(getApplicationContext(), SettingActivity.class);
			startActivity(intent);
		} else if (id == R.id.app_bar_item_exit) {
			intent = new Intent(getApplicationContext(), ExitActivity.class);
			startActivity(intent);
		}
		// The super call's result is returned even after one of the activities above has been
		// started.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/** Stores a synced setting in the "appconfig" preferences. */
	public void saveSetting(String key, String value) {
		// apply() writes asynchronously; later reads through getSharedPreferences in this process
		// see the new value at once.
		getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}


}
