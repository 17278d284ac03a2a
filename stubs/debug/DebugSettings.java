package debug;

/**
 * Stand-in for the consent SDK's debug settings: on a test device, debugGeography is the debug
 * geography (0 the device's own, 1 EEA, 2 outside the EEA).
 */
public final class DebugSettings {
    public int debugGeography;
    public boolean testDevice;

    public DebugSettings(int debugGeography, int testDevice) {
        this.debugGeography = debugGeography;
        this.testDevice = testDevice != 0;
    }
}
