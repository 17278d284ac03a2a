package measurement;

import com.google.android.gms.internal.measurement.InitializationParams;

/** Stand-in for the measurement SDK's start-up configuration. */
public final class AppConfig {
    public final long initTime;
    public final InitializationParams params;

    public AppConfig(long initTime, InitializationParams params) {
        this.initTime = initTime;
        this.params = params;
    }
}
