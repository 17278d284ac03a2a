package entrystore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the SDK's entry store: write adds an entry. */
public final class EntryStore {
    public final List<Entry> entries = new CopyOnWriteArrayList<>();

    public void write(Entry entry) {
        entries.add(entry);
    }
}
