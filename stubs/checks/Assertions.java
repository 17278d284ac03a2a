package checks;

/**
 * Stand-in for the remote database client's internal assertion: a condition that must hold.
 */
public final class Assertions {
    /** Throws IllegalStateException when condition is false. */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
