package model;

/** Stand-in for the work-scheduling SDK's stored work item, known by its id. */
public class WorkEntry {
    public final String id;

    public WorkEntry(String id) {
        this.id = id;
    }
}
