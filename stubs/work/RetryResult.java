package work;

/** Stand-in for the work-scheduling SDK's result asking for the work to be run again later. */
public final class RetryResult {
}
