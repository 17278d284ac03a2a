package measurement;

/** Stand-in for the measurement SDK's consent types; a bundle names each in lower case. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA
}
