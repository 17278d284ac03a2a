package c3;

/** Stand-in for the SDK's entry (obfuscated name kept): values a, b, c, e and the done flag d. */
public final class b_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final boolean d;
    public final Object e;

    public b_2(Object a, Object b, Object c, boolean d, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
