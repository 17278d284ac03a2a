package M2;

/** Stand-in for the crash SDK's core (obfuscated name kept): start time d, controller g. */
public final class r_2 {
    public final long d = System.currentTimeMillis();
    public final o_2 g;

    public r_2(o_2 g) {
        this.g = g;
    }
}
