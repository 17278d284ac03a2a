package measurement;

/** Stand-in for the measurement SDK's attribution trigger: a key and when it fired. */
public final class TriggerEvent {
    public final int key;
    public final long timestamp;

    public TriggerEvent(int key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }
}
