package measurement;

/** Stand-in for the measurement SDK's screen record. */
public final class ScreenEvent {
    public final long screenId;
    public final String screenName;
    public final String screenClass;

    public ScreenEvent(long screenId, String screenName, String screenClass) {
        this.screenId = screenId;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }
}
