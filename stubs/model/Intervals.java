package model;

/**
 * Stand-in for the remote database client's query orderings: DEFAULT, the ordering a query has
 * when none is asked for.
 */
public final class Intervals {
    public static final Interval DEFAULT = new Interval("default");
}
