package app.reader;

import android.widget.Toast;

import handlers.VoidCallback;
import com.google.android.gms.internal.ads.in;
import listeners.ResultListener;

import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

/**
 * Type 0 treats target as a VoidCallback and calls it. Any other type treats target as a
 * StoryActivity and toasts the status field d when a status is present.
 */
public final class CallbackAdapter implements ResultListener {
    public final Object target;
    public final int type;

    public CallbackAdapter(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(final in initializationStatus) {
        switch (this.type) {
            default: {
                StoryActivity activity = (StoryActivity) this.target;
                if (initializationStatus != null) {
                    Toast.makeText(activity, initializationStatus.d, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 0: {
                ((VoidCallback) this.target).call();
            }
        }
    }
}
