package compat;

/** Stand-in for the support library's receiver registration helper: its lock. */
public final class ReceiverCompat {
    public static final Object LOCK = new Object();
}
