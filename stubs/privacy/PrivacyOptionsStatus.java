package privacy;

/** Stand-in for the consent SDK's privacy-options requirement status. */
public enum PrivacyOptionsStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
