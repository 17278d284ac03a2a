package config;

/**
 * Stand-in for the remote database client's helpers: the text of a snapshot child's value, and the
 * name of an event type.
 */
public final class ConfigValues {
    /** Trimmed length of the value of parent's child named by string nameId; 0 without one. */
    public static int childTextLength(android.content.Context context, int nameId, ConfigNode parent) {
        Object value = parent.child(context.getString(nameId)).getValue();
        return value == null ? 0 : value.toString().trim().length();
    }

    /** The value of parent's child named by string nameId, as text; null without one. */
    public static String childText(android.content.Context context, int nameId, ConfigNode parent) {
        Object value = parent.child(context.getString(nameId)).getValue();
        return value == null ? null : value.toString();
    }

    /** Name of an event type: 5 is a value event (a whole tree read), others child changes. */
    public static String eventTypeName(int type) {
        return type == 5 ? "VALUE" : "CHILD_" + type;
    }
}
