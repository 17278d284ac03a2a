package app.reader;

import android.widget.Toast;

import handlers.VoidCallback;
import com.google.android.ump.FormError;
import listeners.ResultListener;

import calratro.tienhiep.thatgioitruyenthuyet.StoryActivity;

/**
 * Type 0 treats target as a VoidCallback and calls it. Any other type treats target as a
 * StoryActivity and toasts the form error's message when there is one.
 */
public final class CallbackAdapter implements ResultListener {
    public final Object target;
    public final int type;

    public CallbackAdapter(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(final FormError error) {
        switch (this.type) {
            default: {
                StoryActivity activity = (StoryActivity) this.target;
                if (error != null) {
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 0: {
                ((VoidCallback) this.target).call();
            }
        }
    }
}
