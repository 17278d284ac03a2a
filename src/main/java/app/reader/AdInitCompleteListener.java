/*
 * An AdMob initialization listener whose completion callback does nothing, so the status it
 * receives is ignored.
 */
package app.reader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public AdInitCompleteListener() {
    }

    public void onInitializationComplete(InitializationStatus status) {
    }
}
