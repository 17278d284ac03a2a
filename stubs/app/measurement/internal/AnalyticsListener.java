package app.measurement.internal;

import android.os.Bundle;

/** Stand-in for the measurement SDK's logged-event listener. */
public interface AnalyticsListener {
    void onEventLogged(String origin, Bundle params, String name);
}
