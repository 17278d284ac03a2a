package session;

import app.session.actions.Bound;

import events.ActivityCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the remote database client's listener registration: a listener on a bound
 * (location and query) of the manager's tree. Equal when listener and bound are, so a key built
 * from them finds its registry entry.
 */
public final class Session {
    public final SessionManager manager;
    public final ActivityCallback listener;
    public final Bound bound;
    public final AtomicBoolean closed = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public boolean active;
    public SessionRegistry registry;

    public Session(SessionManager manager, ActivityCallback listener, Bound bound) {
        this.manager = manager;
        this.listener = listener;
        this.bound = bound;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Session && listener == ((Session) o).listener && bound.equals(((Session) o).bound);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(listener) + bound.hashCode();
    }
}
