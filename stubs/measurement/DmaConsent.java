package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/** Stand-in for the measurement SDK's DMA consent: ad-user-data consent, stored like ConsentSettings. */
public final class DmaConsent extends ConsentSettings {
    /** regional and details are given by no caller here (always null) and not kept. */
    public DmaConsent(EnumMap<ConsentType, ConsentStatus> statuses, int source, Boolean regional, String details) {
        super(statuses, source);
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
}
