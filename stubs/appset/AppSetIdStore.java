package appset;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the app set ID SDK's local store of the ID and its times. */
public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /** Stores now as the ID's last-used time. */
    public static void markUsed(Context context) throws AppSetIdException {
        if (!preferences(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
