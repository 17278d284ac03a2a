package model;

/**
 * Stand-in for the remote database client's query ordering (how a query orders the children it
 * reads); describe() names it.
 */
public final class Interval {
    private final String name;

    public Interval(String name) {
        this.name = name;
    }

    public String describe() {
        return name;
    }
}
