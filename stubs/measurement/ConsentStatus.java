package measurement;

/** Stand-in for the measurement SDK's consent states. */
public enum ConsentStatus {
    UNINITIALIZED, GRANTED, DENIED;

    static ConsentStatus of(Boolean granted) {
        return granted == null ? UNINITIALIZED : granted ? GRANTED : DENIED;
    }

    /** "granted" or "denied"; anything else is unset. */
    static ConsentStatus parse(String value) {
        return "granted".equals(value) ? GRANTED : "denied".equals(value) ? DENIED : UNINITIALIZED;
    }
}
