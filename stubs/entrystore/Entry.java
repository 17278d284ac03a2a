package entrystore;

/** Stand-in for the SDK's entry: values a, b, c, e and the done flag. */
public final class Entry {
    public final Object a;
    public final Object b;
    public final Object c;
    public final boolean done;
    public final Object e;

    public Entry(Object a, Object b, Object c, boolean done, Object e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.done = done;
        this.e = e;
    }
}
