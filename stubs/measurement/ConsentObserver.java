package measurement;

/** Stand-in for the measurement SDK's consent diagnostics, pending until sent. */
public final class ConsentObserver {
    public final MeasurementApp app;

    public ConsentObserver(MeasurementApp app) {
        this.app = app;
    }

    public boolean isEnabled() {
        return app.isMeasurementEnabled();
    }

    public boolean isPending() {
        return app.preferences.consentDiagnostics.get() != null;
    }
}
