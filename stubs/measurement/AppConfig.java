package measurement;

import com.google.android.gms.internal.measurement.c0_2;

/** Stand-in for the measurement SDK's start-up configuration. */
public final class AppConfig {
    public final long initTime;
    public final c0_2 params;

    public AppConfig(long initTime, c0_2 params) {
        this.initTime = initTime;
        this.params = params;
    }
}
