package app.measurement.internal;

/** Stand-in for the measurement SDK's app metadata that goes with each service call. */
public final class ResultCallback {
    public final String appId;
    public final String appInstanceId;

    public ResultCallback(String appId, String appInstanceId) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
    }
}
