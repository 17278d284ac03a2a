package com.google.android.material.datepicker;

/**
 * Stand-in for a library's static helper class (obfuscated name kept): each method below is one
 * that the project's files call, doing what its callers need.
 */
public final class f_2 {
    /** Trimmed length of the value of parent's child named by string nameId; 0 without one. */
    public static int c(android.content.Context context, int nameId, config.ConfigNode parent) {
        Object value = parent.child(context.getString(nameId)).getValue();
        return value == null ? 0 : value.toString().trim().length();
    }

    /** The value of parent's child named by string nameId, as text; null without one. */
    public static String k(android.content.Context context, int nameId, config.ConfigNode parent) {
        Object value = parent.child(context.getString(nameId)).getValue();
        return value == null ? null : value.toString();
    }

    /** Name of an event type: 5 is a value event (a whole tree read), others child changes. */
    public static String z(int type) {
        return type == 5 ? "VALUE" : "CHILD_" + type;
    }

    /** Checks that value is not null. */
    public static void u(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    /** Puts event's ids (from mediation, from a provider) into the manager's id table. */
    public static void t(com.ironsource.mediationsdk.adunit.events.AdUnitEventManager manager,
            int mediationId, int providerId,
            java.util.HashMap<com.ironsource.mediationsdk.adunit.events.AdUnitEvent,
                    com.ironsource.mediationsdk.adunit.events.EventIdPair> table,
            com.ironsource.mediationsdk.adunit.events.AdUnitEvent event) {
        table.put(event, new com.ironsource.mediationsdk.adunit.events.EventIdPair(manager,
                mediationId, providerId));
    }

    /** A new map holding the one entry key = value. */
    public static java.util.HashMap<String, Object> q(String key, Object value) {
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }
}
