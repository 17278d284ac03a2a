package androidx.activity.result;

import android.content.Intent;

/** Stand-in for the support library's ActivityResult: c the result code, d the data. */
public final class ActivityResult {
    public final int c;
    public final Intent d;

    public ActivityResult(int resultCode, Intent data) {
        this.c = resultCode;
        this.d = data;
    }
}
