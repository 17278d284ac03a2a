package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

/** Stand-in for the support library's activity result contracts. */
public final class ActivityResultContracts {
    /**
     * "Start an activity for a result": the input intent is started as is and the result comes
     * back as an ActivityResult.
     */
    public static final class StartActivityForResult {
        /**
         * Takes no Context here, unlike the library's createIntent(context, input).
         */
        public Intent createIntent(Intent input) {
            return input;
        }

        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }
}
