package M2;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Stand-in for the crash SDK's task helper (obfuscated name kept). */
public final class C_2 {
    /** Waits up to 4 seconds for the task; its failure is rethrown. */
    public static <T> T a(Task<T> task) throws Exception {
        if (!task.await(4, TimeUnit.SECONDS)) {
            throw new TimeoutException();
        }
        if (task.getException() != null) {
            throw task.getException();
        }
        return task.getResult();
    }
}
