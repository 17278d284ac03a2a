package session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote database client's table of live listener registrations.
 */
public final class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    public final Map<Session, List<Session>> sessions = new HashMap<>();
}
