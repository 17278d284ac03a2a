package z;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

/** Stand-in for the support library's context helpers (obfuscated name kept). */
public final class b_2 {
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }

    /** The app's no-backup files directory. */
    public static File c(Context context) {
        return context.getNoBackupFilesDir();
    }
}
