package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the measurement SDK's consent settings: a status per type and the source that set
 * them. Sources rank by number, the larger winning, so a config default (source -10) gives way to
 * a choice the app made; stored as "source;TYPE=STATUS;...", none stored counting as source -100.
 */
public class ConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;
    public final String serialized;

    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source) {
        this.statuses = statuses;
        this.source = source;
        StringBuilder text = new StringBuilder().append(source);
        for (Map.Entry<ConsentType, ConsentStatus> entry : statuses.entrySet()) {
            text.append(';').append(entry.getKey()).append('=').append(entry.getValue());
        }
        serialized = text.toString();
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(put(put(new EnumMap<>(ConsentType.class), ConsentType.AD_STORAGE, adStorage), ConsentType.ANALYTICS_STORAGE, analyticsStorage), source);
    }

    static EnumMap<ConsentType, ConsentStatus> put(EnumMap<ConsentType, ConsentStatus> statuses, ConsentType type, Boolean granted) {
        statuses.put(type, ConsentStatus.of(granted));
        return statuses;
    }

    static EnumMap<ConsentType, ConsentStatus> read(Bundle bundle, ConsentType... types) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        for (ConsentType type : types) {
            statuses.put(type, ConsentStatus.parse(bundle.getString(type.name().toLowerCase(Locale.ROOT))));
        }
        return statuses;
    }

    static int parseSource(String text) {
        return text == null ? -100 : Integer.parseInt(text.split(";")[0]);
    }

    static EnumMap<ConsentType, ConsentStatus> parseStatuses(String text) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        for (String part : text == null ? new String[0] : text.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                statuses.put(ConsentType.valueOf(part.substring(0, eq)), ConsentStatus.valueOf(part.substring(eq + 1)));
            }
        }
        return statuses;
    }

    public static ConsentSettings parse(String text) {
        return new ConsentSettings(parseStatuses(text), parseSource(text));
    }

    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        return new ConsentSettings(read(bundle, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE), source);
    }

    /** Whether a consent from source may replace one stored from storedSource. */
    public static boolean canOverride(int source, int storedSource) {
        return source >= storedSource;
    }

    public boolean hasValues() {
        for (ConsentStatus status : statuses.values()) {
            if (status != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    /** Only an explicit denial withholds consent. */
    public boolean isGranted(ConsentType type) {
        return statuses.get(type) != ConsentStatus.DENIED;
    }

    @Override
    public String toString() {
        return serialized;
    }
}
