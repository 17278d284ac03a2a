/*
 * Pairs a session Key with QueryParams to form a value that compares, hashes and prints by both
 * parts, so two Bounds with equal key and params act as the same map key.
 */
package app.session.actions;

import session.Key;
import model.Intervals;

public final class Bound {

    public final Key key;
    public final QueryParams params;

    public Bound(final Key key, final QueryParams params) {
        this.key = key;
        this.params = params;
    }

    public static Bound of(final Key key) {
        return new Bound(key, QueryParams.EMPTY);
    }

    /**
     * True only when params has neither start nor end and its interval equals Intervals.DEFAULT;
     * the key plays no part.
     */
    public boolean isDefault() {
        return params.isUnbounded() && params.interval.equals(Intervals.DEFAULT);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || Bound.class != o.getClass()) return false;

        final Bound bound = (Bound) o;

        if (!key.equals(bound.key)) return false;
        if (!params.equals(bound.params)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        result = 31 * result + params.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints the key, a colon, then the params map: a key printing as a with EMPTY params
        // gives a:{}.
        return key + ":" + params;
    }
}
