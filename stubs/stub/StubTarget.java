package stub;

/** Stand-in for a library object that a dispatcher task only null-checks before failing. */
public class StubTarget {
}
