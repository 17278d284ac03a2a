/*
 * Handles StoryActivity's popup menu; only the privacy options item is acted on, and any other
 * item returns false. It fetches the form manager and the consent info, then picks one outcome.
 * With no consent info, a not-required status or no form, it posts a result code to onDismissed
 * through the main handler. Otherwise it shows the pending consent form and queues a form load
 * task. With no form available and an update already called, it also starts a consent request
 * retry on a background executor.
 */
package app.reader;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import callbacks.TaskCallback;
import consent.ConsentComponent;
import consent.ConsentFormImpl;
import consent.ConsentInfo;
import consent.FormCallbackRunnable;
import consent.FormLoadTask;
import consent.FormManager;
import consent.MainThreadUtil;
import dispatch.CallbackDispatcher;
import params.RequestParams;
import privacy.PrivacyOptionsStatus;
import tasks.TaskRunner;
import work.ConsentRequestTask;
import calratro.tienhiep.thatgioitruyenthuyet.R;
import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

public final class StoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final StoryActivity activity;

    public StoryMenuItemClickListener(StoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int zeroIndex = StoryActivity.ZERO;
        StoryActivity ctx = this.activity;
        ctx.getClass();
        if (item.getItemId() == R.id.menu_privacy_options) {
            IronSourceBannerListener consentMgr = ctx.consentHelper;
            // CallbackAdapter kind 1 receives the result, and the same object is used for every
            // outcome below.
            CallbackAdapter onDismissed = new CallbackAdapter(ctx, 1);
            consentMgr.getClass();
            FormManager formMgr = ((FormManager) ConsentComponent.from(ctx).formManagerProvider.get());
            formMgr.getClass();
            MainThreadUtil.assertMainThread();
            ConsentInfo consentInfo = ((ConsentInfo) ConsentComponent.from(ctx).consentInfoProvider.get());
            // Outcomes with no form to show reach onDismissed by a post to the main handler, so
            // they run after this click returns.
            if (consentInfo == null) {
                // 同意信息尚不可用
                MainThreadUtil.handler.post(new FormCallbackRunnable(onDismissed, 0));
                return true;
            } else {
                // A form counts as available when one is loaded or when privacy options are not
                // required. The not-required case is checked first, so in the next branch a false
                // value means no loaded form.
                boolean formAvailable = consentInfo.formStore.loadedForm.get() != null || consentInfo.getPrivacyStatus() == PrivacyOptionsStatus.NOT_REQUIRED;
                PrivacyOptionsStatus status = consentInfo.getPrivacyStatus();
                PrivacyOptionsStatus notReq = PrivacyOptionsStatus.NOT_REQUIRED;
                if (status == notReq) {
                    // Codes passed to onDismissed: 0 no consent info, 2 not required, 1 no form
                    // available, 3 no pending form.
                    MainThreadUtil.handler.post(new FormCallbackRunnable(onDismissed, 2));
                } else if (!formAvailable) {
                    MainThreadUtil.handler.post(new FormCallbackRunnable(onDismissed, 1));
                    // 没有可用表单时，重新发起同意信息更新
                    if (consentInfo.isUpdateCalled() && !consentInfo.isRetryInProgress()) {
                        // The retry flag is set before the task is queued, so a second tap while
                        // it is set skips the retry and only logs.
                        consentInfo.setRetryInProgress(true);
                        RequestParams requestParams = consentInfo.requestParams;
                        // TaskCallback kind 23 and CallbackDispatcher kind 26, both tied to
                        // consentInfo, receive the success and failure of the update request.
                        TaskCallback onSuccess = new TaskCallback(consentInfo, 23);
                        CallbackDispatcher onFailure = new CallbackDispatcher(consentInfo, 26);
                        TaskRunner runner = consentInfo.loader;
                        runner.getClass();
                        ConsentRequestTask updateTask = new ConsentRequestTask(runner, ctx, requestParams, onSuccess, onFailure);
                        runner.executor.execute(updateTask);
                        return true;
                    }

                    // Reached when no update has been called yet or a retry is already running;
                    // the item is still reported as handled.
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.isUpdateCalled() + ", retryRequestIsInProgress=" + consentInfo.isRetryInProgress());
                } else {
                    ConsentFormImpl consentForm = formMgr.pendingForm.get();
                    if (consentForm == null) {
                        MainThreadUtil.handler.post(new FormCallbackRunnable(onDismissed, 3));
                    } else {
                        // The pending form is shown with the same onDismissed callback, and then a
                        // FormLoadTask is queued on the form manager's executor.
                        consentForm.show(ctx, onDismissed);
                        FormLoadTask task = new FormLoadTask(formMgr);
                        formMgr.executor.execute(task);
                    }
                }
                return true;
            }
        } else {
            // Returning false lets other handlers deal with the other menu items.
            return false;
        }
    }
}
