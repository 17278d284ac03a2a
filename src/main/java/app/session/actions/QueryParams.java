/*
 * Holds an optional start and end point, each with an optional Token name, plus an Interval, and
 * renders them as a small map keyed by short codes. Bound uses isUnbounded and the interval to
 * decide whether a query is the default one. equals and hashCode cover all five fields, and
 * toString prints the toMap result.
 */
package app.session.actions;

import model.Interval;
import model.Point;
import model.Token;
import model.Intervals;

import java.util.HashMap;

public final class QueryParams {

    /**
     * Short map keys used by toMap. Each name key is written only together with its point key.
     */
    private static final String INDEX_START_SET = "sp";
    private static final String INDEX_START_NAME = "sn";
    private static final String INDEX_END_SET = "ep";
    private static final String INDEX_END_NAME = "en";
    private static final String INTERVAL = "i";
    /**
     * The initializers are the only assignments to these fields, so the shared EMPTY instance has
     * null bounds and Intervals.DEFAULT.
     */
    public final Point start = null;
    public final Token startName = null;
    public final Point end = null;
    public final Token endName = null;
    public final Interval interval = Intervals.DEFAULT;

    public static final QueryParams EMPTY = new QueryParams();

    public boolean hasStart() {
        return start != null;
    }

    public boolean isStarted() {
        return hasStart();
    }

    /**
     * True when there is neither a start nor an end point. The interval is not considered, which
     * is why Bound.isDefault checks it separately.
     */
    public boolean isUnbounded() {
        return !hasStart() && end == null;
    }

    /**
     * Builds a raw HashMap holding only the parts that are set. A start point adds sp, and sn if
     * it is named; an end point adds ep and en in the same way; a non-default interval adds i
     * through describe. With nothing set, the map is empty and prints as {}.
     */
    public HashMap toMap() {
        HashMap m = new HashMap();
        if (hasStart()) {
            m.put(INDEX_START_SET, start.getValue());
            if (startName != null)
                m.put(INDEX_START_NAME, startName.name);
        }
        if (end != null) {
            m.put(INDEX_END_SET, end.getValue());
            if (endName != null)
                m.put(INDEX_END_NAME, endName.name);
        }
        if (!interval.equals(Intervals.DEFAULT))
            m.put(INTERVAL, interval.describe());

        return m;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || QueryParams.class != o.getClass())
            return false;

        QueryParams that = (QueryParams) o;

        if (!(this.interval != null ? this.interval.equals(that.interval) : that.interval == null)) return false;
        if (this.isStarted() != that.isStarted()) return false;
        return (this.start != null ? this.start.equals(that.start) : that.start == null)
                && (this.startName != null ? this.startName.equals(that.startName) : that.startName == null)
                && (this.end != null ? this.end.equals(that.end) : that.end == null)
                && (this.endName != null ? this.endName.equals(that.endName) : that.endName == null);
    }

    @Override
    public int hashCode() {
        // Starts from 1231 or 1237, the constants Boolean.hashCode uses, then folds in each field
        // with the multiplier 31; the names hash by their name string.
        int result = this.isStarted() ? 1231 : 1237;
        result = 31 * result + (this.start != null ? this.start.hashCode() : 0);
        result = 31 * result + (this.startName != null ? this.startName.name.hashCode() : 0);
        result = 31 * result + (this.end != null ? this.end.hashCode() : 0);
        result = 31 * result + (this.endName != null ? this.endName.name.hashCode() : 0);
        result = 31 * result + (this.interval != null ? this.interval.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }


}
