package debug;

/**
 * Stand-in for the consent SDK's debug settings: on a test device, mode is the debug geography
 * (0 the device's own, 1 EEA, 2 outside the EEA).
 */
public final class DebugSettings {
    public int mode;
    public boolean testMode;

    public DebugSettings(int mode, int testMode) {
        this.mode = mode;
        this.testMode = testMode != 0;
    }
}
