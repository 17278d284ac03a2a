package entrystore;

/** Stand-in for the SDK's entry-set callback: handed the entries of a set by key. */
public interface EntrySetCallback {
    Object handleEntries(EntrySetKey key, Object entries, Object extra);
}
