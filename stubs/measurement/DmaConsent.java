package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/** Stand-in for the measurement SDK's DMA consent: ad-user-data consent, stored like ConsentSettings. */
public final class DmaConsent extends ConsentSettings {
    private final Boolean regional;
    private final String details;

    public DmaConsent(EnumMap<ConsentType, ConsentStatus> statuses, int source, Boolean regional, String details) {
        super(statuses, source);
        this.regional = regional;
        this.details = details;
    }

    public DmaConsent(int source, Boolean adUserData, Boolean regional, String details) {
        this(put(new EnumMap<>(ConsentType.class), ConsentType.AD_USER_DATA, adUserData), source, regional, details);
    }

    public static DmaConsent parse(String text) {
        return new DmaConsent(parseStatuses(text), parseSource(text), null, null);
    }

    public static DmaConsent fromBundle(int source, Bundle bundle) {
        return new DmaConsent(read(bundle, ConsentType.AD_USER_DATA), source, null, null);
    }

    /** The bundle's allow_personalized_ads, null when absent. */
    public static Boolean personalizedAds(Bundle bundle) {
        Object value = bundle.get("allow_personalized_ads");
        return value == null ? null : Boolean.valueOf(value.toString());
    }

    @Override
    public String toString() {
        return serialized + (regional == null ? "" : ";regional=" + regional) + (details == null ? "" : ";" + details);
    }
}
