package transform;

/** Stand-in for Glide's downsample strategy. */
public final class ScaleStrategy {
    public static final ScaleStrategy DEFAULT = new ScaleStrategy();
}
