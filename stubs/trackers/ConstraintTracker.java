package trackers;

/** Stand-in for the work-scheduling SDK's tracker of one constraint (battery, network ...): its current state. */
public class ConstraintTracker {
    public Object currentState;
}
