package measurement;

/** Stand-in for the measurement SDK's conditional-property request to the host. */
public final class ConditionalPropertyRequest {
    public final MeasurementHost host;

    public ConditionalPropertyRequest(MeasurementHost host) {
        this.host = host;
    }
}
