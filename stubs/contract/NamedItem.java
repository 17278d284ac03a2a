package contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Stand-in for the support library's activity result contracts; kind 1 is "start an activity for
 * a result": the input intent is started as is and the result comes back as an ActivityResult.
 */
public final class NamedItem {
    public NamedItem(int kind) {
    }

    public Intent createIntent(Intent input) {
        return input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
