package app.measurement.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the measurement SDK's flag registry: every flag, refreshed together by
 * CachedFlag.resolve. A flag's live value is the entry of its name in the "measurement_flags"
 * preferences of FlagContext.context, else its default.
 */
public final class FlagRegistry {
    public static final List<CachedFlag> flags = new CopyOnWriteArrayList<>();
    public static final CachedFlag TRIGGERS = flag("enable_triggers");
    public static final CachedFlag CONSENT_DEFAULTS = flag("consent_defaults");
    public static final CachedFlag CONSENT_UPDATE = flag("consent_update");
    public static final CachedFlag TCF = flag("tcf_client");
    public static final CachedFlag SESSION_ID = flag("get_session_id");
    public static final CachedFlag DMA_TO_SERVICE = flag("dma_consent_to_service");

    private static CachedFlag flag(String name) {
        CachedFlag flag = new CachedFlag(name, Boolean.TRUE, Boolean.TRUE, () -> {
            Object value = FlagContext.context.getSharedPreferences("measurement_flags", 0).getAll().get(name);
            return value != null ? value : Boolean.TRUE;
        });
        flags.add(flag);
        return flag;
    }
}
