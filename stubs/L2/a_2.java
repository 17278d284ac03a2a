package L2;

import android.os.Bundle;

/** Stand-in for the crash SDK's analytics event receiver (obfuscated name kept). */
public interface a_2 {
    void g(Bundle params, String name);
}
