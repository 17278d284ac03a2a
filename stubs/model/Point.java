package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the remote database client's tree node: one JSON value of the tree (object, array
 * or leaf). An array's children are named by their index.
 */
public final class Point {
    private final Object json;

    public Point(Object json) {
        this.json = json == JSONObject.NULL ? null : json;
    }

    /** The leaf's string, number or boolean, a container's JSON, or null where there is none. */
    public Object getValue() {
        return json;
    }

    /** The value; as JSON text when asText is true. */
    public Object getValue(boolean asText) {
        return asText ? String.valueOf(json) : json;
    }

    public long childCount() {
        return children().size();
    }

    /** The named child; a node without value when there is none. */
    public Point child(String name) {
        Point child = children().get(name);
        return child != null ? child : new Point(null);
    }

    /** The children by name, in order. */
    public Map<String, Point> children() {
        Map<String, Point> children = new LinkedHashMap<>();
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (java.util.Iterator<String> names = object.keys(); names.hasNext(); ) {
                String name = names.next();
                children.put(name, new Point(object.opt(name)));
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                children.put(String.valueOf(i), new Point(((JSONArray) json).opt(i)));
            }
        }
        return children;
    }
}
