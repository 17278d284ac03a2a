package config;

/**
 * Stand-in for the remote database client's read error: why the tree could not be read.
 */
public final class ConfigLeaf {
    public final String message;

    public ConfigLeaf(String message) {
        this.message = message;
    }
}
