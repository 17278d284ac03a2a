package packages;

import android.content.Context;

/** Stand-in for the SDK's package inspector. */
public final class PackageInspector {
    private final Context context;

    private PackageInspector(Context context) {
        this.context = context;
    }

    public static PackageInspector of(Context context) {
        return new PackageInspector(context);
    }

    /** An instant app runs restricted. */
    public boolean isRestricted() {
        return context.getPackageManager().isInstantApp();
    }
}
