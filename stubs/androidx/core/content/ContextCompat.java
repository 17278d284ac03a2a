package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.io.File;

/** Stand-in for the support library's ContextCompat: context helpers. */
public final class ContextCompat {
    /** Lock shared by callers that touch the no-backup files. */
    public static final Object LOCK = new Object();

    /** Permission check for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        // No null check on permission here; the library rejects a null permission.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The app's no-backup files directory. */
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
