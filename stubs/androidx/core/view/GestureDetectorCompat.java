package androidx.core.view;

import android.content.Context;
import android.view.GestureDetector;

import dispatch.CallbackDispatcher;

/**
 * Stand-in for the support library's GestureDetectorCompat: touch events given to touchHandler
 * reach the listener's gesture callbacks.
 */
public final class GestureDetectorCompat {
    /**
     * Touches go through touchHandler; the library class takes them in onTouchEvent.
     */
    public final CallbackDispatcher touchHandler;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        this.touchHandler = new CallbackDispatcher(new GestureDetector(context, listener), 0);
    }
}
