package runners;

import android.os.Handler;
import android.os.Looper;

import app.session.actions.Action;
import app.session.actions.CancelAction;
import app.session.actions.ConfigApplier;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import config.ConfigNode;

import java.io.IOException;

import model.Value;

import org.json.JSONException;

import session.Session;
import session.SessionRegistry;

/**
 * Stand-in for the remote database client's tree-reading task: for target, a DatabaseReference,
 * and payload, the Session registered for it, it reads the tree on the worker, ends the
 * registration, and raises the session's event on the main thread: ConfigApplier with the tree,
 * or CancelAction when the tree cannot be read, which cancels the session.
 */
public final class TreeReadTask implements Runnable {
    public final Object target;
    public final Object payload;

    public TreeReadTask(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        DatabaseReference reference = (DatabaseReference) target;
        Session session = (Session) payload;
        Action event;
        try {
            event = new ConfigApplier(session, new ConfigNode(reference.path, new Value(reference.manager.read())));
        } catch (IOException | JSONException e) {
            session.cancelled.set(true);
            event = new CancelAction(session, new DatabaseError(e.toString()), reference.path);
        }
        synchronized (SessionRegistry.INSTANCE.sessions) {
            SessionRegistry.INSTANCE.sessions.values().removeIf(list -> list.remove(session) && list.isEmpty());
        }
        new Handler(Looper.getMainLooper()).post(event::run);
    }
}
