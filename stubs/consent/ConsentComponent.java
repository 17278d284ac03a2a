package consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent SDK's per-app component: the consent preferences and the providers of
 * the form manager and the consent info.
 */
public final class ConsentComponent {
    private static ConsentComponent instance;
    private final Context context;
    public final SharedPreferences preferences;
    public final LazyProvider formManagerProvider = new LazyProvider(FormManager::new);
    public LazyProvider consentInfoProvider = new LazyProvider(() -> new ConsentInfo(this));

    private ConsentComponent(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentComponent from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentComponent(app);
        }
        return instance;
    }
}
