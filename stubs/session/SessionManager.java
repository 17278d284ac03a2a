package session;

import model.Point;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the remote database client's connection to its server. The server here is a JSON
 * file whose path the system property config.tree names (no address, no network).
 */
public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();

    public final ExecutorSet executors = new ExecutorSet();

    /** Reads the whole tree; throws when config.tree is unset or its file is missing or not JSON. */
    public Point read() throws IOException, JSONException {
        String file = System.getProperty("config.tree");
        if (file == null) {
            throw new IOException("config.tree is not set");
        }
        return new Point(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
    }
}
