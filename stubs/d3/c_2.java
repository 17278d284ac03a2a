package d3;

import a3.f_2;

/** Stand-in for the SDK's entry-set callback (obfuscated name kept). */
public interface c_2 {
    Object a(f_2 key, Object entries, Object extra);
}
