/*
 * Immutable record of one change: an int event type, the values before and after, and the Token
 * naming its source. toString shows only the type name from eventTypeName and the source, never
 * the values.
 */
package app.session.actions;

import model.Value;
import model.Token;

import static config.ConfigValues.eventTypeName;

public final class ChangeRecord {

    public final int type;
    public final Value oldValue;
    public final Token source;
    public final Value newValue;

    public ChangeRecord(int type, Value oldValue, Token source, Value newValue) {
        this.type = type;
        this.oldValue = oldValue;
        this.source = source;
        this.newValue = newValue;
    }

    @Override
    public String toString() {
        return "Change: " + eventTypeName(type) + " " + source;
    }
}
