package config;

import model.Value;
import session.Key;

/**
 * Stand-in for the remote database client's snapshot: the tree node read at a location
 * (reference).
 */
public final class ConfigNode {
    public final Key reference;
    public final Value node;

    public ConfigNode(Key reference, Value node) {
        this.reference = reference;
        this.node = node;
    }

    public ConfigNode child(String name) {
        return new ConfigNode(reference.child(name), new Value(node.root.child(name)));
    }

    public boolean hasChild(String name) {
        return node.root.child(name).getValue() != null;
    }

    public Object getValue() {
        return node.root.getValue();
    }
}
