package util;

import config.ConfigNode;

import java.util.Iterator;
import java.util.Map;

import model.Point;

/**
 * Stand-in for the remote database client's iterable over a snapshot's children, in order.
 */
public final class ChildIterable implements Iterable<ConfigNode> {
    private final ConfigNode parent;
    private final Iterator<Map.Entry<String, Point>> children;

    public ChildIterable(ConfigNode parent, Iterator<Map.Entry<String, Point>> children) {
        this.parent = parent;
        this.children = children;
    }

    @Override
    public Iterator<ConfigNode> iterator() {
        return new Iterator<ConfigNode>() {
            @Override
            public boolean hasNext() {
                return children.hasNext();
            }

            @Override
            public ConfigNode next() {
                return parent.child(children.next().getKey());
            }
        };
    }
}
