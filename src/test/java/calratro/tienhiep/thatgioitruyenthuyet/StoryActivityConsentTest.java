/*
 * Tests how StoryActivity requests user-messaging consent and when it starts ads. The consent work
 * runs on the ConsentInfo loader's executor and posts results back to the main looper, so two
 * helpers control timing. settle waits for queued work and delivers its callbacks, and hold blocks
 * the executor to keep a request pending. Status is read as an int from the consent component's
 * preferences. privacyOptions clicks the story menu's privacy item and idles so its dialog or
 * toast appears.
 */
package calratro.tienhiep.thatgioitruyenthuyet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.reader.IronSourceBannerListener;
import app.reader.StoryMenuItemClickListener;
import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.LazyProvider;

/** The story screen's consent flow and its privacy-options item (en-US is outside the EEA, de-DE inside). */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityConsentTest {
    private Application app;
    private SharedPreferences consent;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reports a store install source, so the story screen's installer check lets ads start
        // instead of showing its alert.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // Clears the static banner listener, which would otherwise survive from an earlier test in
        // the same process.
        IronSourceBannerListener.instance = null;
        consent = ConsentComponent.from(app).preferences;
    }

    private StoryActivity open() {
        Intent intent = StoryReaderTest.storyIntent(app);
        return Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    /**
     * The helper's context is cast to ConsentInfo to reach its loader. An empty task is submitted
     * and waited on, which returns only once the executor reaches it. The main looper is then
     * idled so the callbacks posted back run before the assertions.
     */
    private static ConsentInfo settle(StoryActivity activity) throws Exception {
        ConsentInfo info = (ConsentInfo) activity.consentHelper.context;
        ((ExecutorService) info.loader.executor).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Holds the consent thread until the latch opens, so a request stays pending. */
    private static CountDownLatch hold(ConsentInfo info) {
        CountDownLatch hold = new CountDownLatch(1);
        // Queued ahead of any request, this task parks the executor thread on the latch, so
        // whatever is queued after it waits until countDown.
        info.loader.executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return hold;
    }

    /**
     * Fires the item with id 2131362263 through a new StoryMenuItemClickListener, then idles so
     * any dialog or toast it posts appears; returns whether the listener handled the item.
     */
    private static boolean privacyOptions(StoryActivity activity) {
        boolean handled = new StoryMenuItemClickListener(activity).onMenuItemClick(new RoboMenuItem(2131362263));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void requestStoresStatusAndInitializesAds() throws Exception {
        StoryActivity activity = open();
        // Outside the form region the request settles to stored status 1, and ads start without
        // any form.
        ConsentInfo info = settle(activity);
        assertTrue(info.isUpdateCalled());
        assertEquals(1, consent.getInt("consent_status", 0));
        assertTrue(activity.adsInitialized.get());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void formStepInitializesAdsOnceConsentIsObtained() throws Exception {
        StoryActivity activity = open();
        // Inside the region the request stores 2 and ads wait. The shown form's positive button
        // moves the status to 3, and only then do ads start.
        settle(activity);
        assertEquals(2, consent.getInt("consent_status", 0));
        assertFalse(activity.adsInitialized.get());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, consent.getInt("consent_status", 0));
        assertTrue(activity.adsInitialized.get());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void storedStatusInitializesAdsAtOnce() throws Exception {
        consent.edit().putInt("consent_status", 1).commit();
        // The consent info is taken from the provider and held before the activity opens, so the
        // request that open starts stays queued.
        CountDownLatch hold = hold((ConsentInfo) ConsentComponent.from(app).consentInfoProvider.get());
        StoryActivity activity = open();
        // Ads start from the stored status 1 alone while the request is still pending; once
        // released, the request overwrites the status with 2.
        assertTrue(activity.adsInitialized.get());
        hold.countDown();
        settle(activity);
        assertEquals(2, consent.getInt("consent_status", 0));
    }

    @Test
    public void privacyOptionsWithoutConsentInfoReportsIt() throws Exception {
        StoryActivity activity = open();
        settle(activity);
        // Swaps in a provider that yields null; the menu item must still be handled and must
        // report the missing info.
        ConsentComponent.from(app).consentInfoProvider = new LazyProvider(() -> null);
        assertTrue(privacyOptions(activity));
        assertEquals("No consent information is available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOptionsNotRequiredReportsIt() throws Exception {
        StoryActivity activity = open();
        settle(activity);
        // Outside the region no form is needed, so the item only shows this toast.
        privacyOptions(activity);
        assertEquals("Privacy options are not required.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void privacyOptionsShowTheLoadedForm() throws Exception {
        StoryActivity activity = open();
        settle(activity);
        // This is the form shown during open; the privacy item must show a different, newly
        // created dialog and no toast.
        AlertDialog consentForm = ShadowAlertDialog.getLatestAlertDialog();
        privacyOptions(activity);
        assertNotSame(consentForm, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void privacyOptionsWithoutFormRetryOnce() throws Exception {
        // The update stays pending: consent required, no form loaded yet.
        consent.edit().putInt("consent_status", 3).commit();
        // Fetched and held before open, so no update finishes and no form is loaded by the time
        // the menu is used.
        ConsentInfo info = (ConsentInfo) ConsentComponent.from(app).consentInfoProvider.get();
        CountDownLatch hold = hold(info);
        StoryActivity activity = open();
        // The first use finds no form, shows the toast and starts one retry.
        privacyOptions(activity);
        assertEquals("No privacy options form is available.", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isRetryInProgress());
        // A second use while the retry runs is refused, and the messaging library logs the refusal
        // under its UserMessagingPlatform tag.
        privacyOptions(activity);
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg.startsWith("Retry request is not executed"));
        // After release, the queued update and retry finish, the retry flag clears and a loaded
        // form is stored.
        hold.countDown();
        settle(activity);
        assertFalse(info.isRetryInProgress());
        assertTrue(info.formStore.loadedForm.get() != null);
    }
}
