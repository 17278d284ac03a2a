package entrystore;

/** Stand-in for the SDK's entry-set key. */
public interface EntrySetKey {
}
