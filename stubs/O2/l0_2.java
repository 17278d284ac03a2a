package O2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import c3.b_2;

/** Stand-in for the SDK's entry store (obfuscated name kept): w writes an entry. */
public final class l0_2 {
    public final List<b_2> entries = new CopyOnWriteArrayList<>();

    public void w(b_2 entry) {
        entries.add(entry);
    }
}
