package a3;

/** Stand-in for the SDK's entry-set key (obfuscated name kept). */
public interface f_2 {
}
