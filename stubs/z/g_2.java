package z;

import android.content.Context;
import android.os.Process;

/** Stand-in for the support library's context helpers (obfuscated name kept). */
public final class g_2 {
    /** Lock shared by callers that touch the no-backup files. */
    public static final Object a = new Object();

    /** Permission check for this process. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
