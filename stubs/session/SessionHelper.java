package session;

import measurement.MeasurementComponent;

/** Stand-in for the measurement SDK's session helper component. */
public final class SessionHelper extends MeasurementComponent {
    public SessionHelper(Object owner) {
        super(owner);
    }
}
