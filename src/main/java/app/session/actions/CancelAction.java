package app.session.actions;

import session.Session;
import session.Key;

import com.google.firebase.database.DatabaseError;

public final class CancelAction implements Action {

    public final Key key;
    public final Session session;

    /**
     * error is accepted but not stored; only the session and key are kept.
     */
    public CancelAction(final Session session, final DatabaseError error, final Key key) {
        this.session = session;
        this.key = key;
    }

    /**
     * Dereferencing the listener throws NullPointerException when it is null, which is the only
     * effect here.
     */
    @Override
    public void run() {
        // only checks that the listener is set
        session.listener.getClass();
    }

    @Override
    public String toString() {
        return key + ":CANCEL";
    }
}
