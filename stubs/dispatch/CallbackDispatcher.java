package dispatch;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.ump.FormError;
import consent.ConsentInfo;
import listeners.ResultListener;

/**
 * Stand-in kind-class of the support and consent libraries: kind 0 feeds touches to a
 * GestureDetector; kind 26 is the consent-info retry's failure callback.
 */
public final class CallbackDispatcher implements ResultListener {
    private final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return ((GestureDetector) target).onTouchEvent(event);
    }

    @Override
    public void onResult(FormError error) {
        ((ConsentInfo) target).setRetryInProgress(false);
        Log.w("UserMessagingPlatform", "Retry request failed: " + error.getMessage());
    }
}
