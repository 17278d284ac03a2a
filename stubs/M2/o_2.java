package M2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the crash SDK's controller (obfuscated name kept): its worker e and its log. */
public final class o_2 {
    public final CrashWorker e = new CrashWorker();
    public final List<String> log = new CopyOnWriteArrayList<>();
}
