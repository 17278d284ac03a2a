package K2;

import M2.p_2;

/** Stand-in for the crash SDK's breadcrumb receiver registration (obfuscated name kept). */
public interface b_2 {
    void c(p_2 analyticsConnector);
}
