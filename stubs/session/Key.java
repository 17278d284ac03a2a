package session;

/**
 * Stand-in for the remote database client's location in the tree: its path, "/" at the root.
 */
public final class Key {
    public final String path;

    public Key(String path) {
        this.path = path;
    }

    public Key child(String name) {
        return new Key(("/".equals(path) ? "" : path) + "/" + name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Key && path.equals(((Key) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
