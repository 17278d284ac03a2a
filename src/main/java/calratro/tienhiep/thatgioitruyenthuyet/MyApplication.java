/*
 * Shows an app-open ad when the process comes to the foreground. onCreate reads the ad switch and
 * interval from "appconfig", builds an interval helper, registers as a process lifecycle observer
 * and creates the ad manager. onActivityStarted records the latest started activity while no ad is
 * showing. onStart then uses that activity either to load a fresh ad or to show the one already
 * loaded.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import helper.ConfigHelper;

import java.util.Date;

import app.reader.IronSourceBannerListener;
import app.reader.AppOpenAdManager;
import app.reader.AppOpenFullScreenCallback;

import util.AdTimeUtils;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks , DefaultLifecycleObserver {
	public Activity currentActivity;
	public ConfigHelper configHelper;
	public AppOpenAdManager appOpenAdManager;
	public String adKeyValue, adStatus, adIntervalSetting;
	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
		// Check Corresponding Ad status
		SharedPreferences sharedPref0 = getSharedPreferences("appconfig", android.content.Context.MODE_PRIVATE);
		adKeyValue = sharedPref0.getString(getString(R.string.xml_ad_status), getString(R.string.txt_ad));
		SharedPreferences sharedPref = getSharedPreferences("appconfig", android.content.Context.MODE_PRIVATE);
		adStatus = sharedPref.getString(getString(R.string.xml_appopen), getString(R.string.default_appopen_setting));
		// Ad Interval Settings
		SharedPreferences sharedIntervalTime = getSharedPreferences("appconfig" , android.content.Context.MODE_PRIVATE);
		// The interval is parsed with Integer.valueOf below, so a non-numeric stored value makes
		// application startup throw.
		adIntervalSetting = sharedIntervalTime.getString(getString(R.string.xml_appopen_interval), getString(R.string.txt_interval_14));
		// Ad interval helper
		this.configHelper = new ConfigHelper(
				getApplicationContext(),
				Integer.valueOf(adIntervalSetting),
				"appconfig",
				getString(R.string.xml_last_show_appopen_time)
		);
		ProcessLifecycleOwner.instance.registry.addObserver(this);
		appOpenAdManager = new AppOpenAdManager(this);
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
		// Show Ads
		IronSourceBannerListener adListener = new IronSourceBannerListener(appOpenAdManager);
		if(!appOpenAdManager.showing) {
			new Date().getTime();
			// A loaded ad is usable only while under 4 * 3600000 = 14,400,000 ms old. An ad loaded
			// 5 hours ago (18,000,000 ms) fails the check and a new one is loaded instead.
			boolean loadAd = appOpenAdManager.ad != null && (AdTimeUtils.now() - appOpenAdManager.loadTime) < 4 * 3600000;
			if (!loadAd) {
				appOpenAdManager.loadAd(currentActivity);
			} else {
				appOpenAdManager.ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenAdManager, adListener, currentActivity));
				// if should show an Ad then show Ad and also time gap condition is true
				if(!adStatus.isEmpty() && !adStatus.equalsIgnoreCase("00")) {
					if(this.configHelper.isReady()) {
						// Setting showing before show() stops onActivityStarted from replacing
						// currentActivity while the ad is on screen.
						appOpenAdManager.showing = true;
						appOpenAdManager.ad.show(currentActivity);
					}
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle b) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// While an ad is showing, newly started activities are ignored, so currentActivity keeps
		// the activity the ad was shown over.
		if (!appOpenAdManager.showing) {
			currentActivity = activity;
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle b) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
