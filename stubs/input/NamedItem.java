package input;

import android.content.Context;
import android.view.GestureDetector;

import dispatch.CallbackDispatcher;

/**
 * Stand-in for the support library's gesture detector wrapper (kind 0): touch events given to
 * touchHandler reach the listener's gesture callbacks.
 */
public final class NamedItem {
    public final Object touchHandler;

    public NamedItem(Context context, GestureDetector.OnGestureListener listener, int kind) {
        this.touchHandler = new CallbackDispatcher(new GestureDetector(context, listener), kind);
    }
}
