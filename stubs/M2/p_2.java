package M2;

/** Stand-in for the crash SDK's analytics connector (obfuscated name kept): its core a. */
public final class p_2 {
    public final r_2 a;

    public p_2(r_2 a) {
        this.a = a;
    }
}
