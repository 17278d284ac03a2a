package model;

/**
 * Stand-in for the remote database client's child key: the name of a child in the tree.
 */
public final class Token {
    public final String name;

    public Token(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
