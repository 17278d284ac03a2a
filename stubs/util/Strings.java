package util;

/** Stand-in for a library's string helper. */
public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }
}
