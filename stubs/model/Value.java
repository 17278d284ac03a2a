package model;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the remote database client's indexed node: a tree node (root) whose children are
 * iterated in order.
 */
public final class Value {
    public final Point root;

    public Value(Point root) {
        this.root = root;
    }

    public Iterator<Map.Entry<String, Point>> iterator() {
        return root.children().entrySet().iterator();
    }
}
