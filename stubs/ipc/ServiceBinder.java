package ipc;

import android.util.Log;
import android.util.SparseArray;

import binder.RemoteProxy;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the messaging SDK's connection to a remote messenger service. Requests wait in
 * queued until it is connected (state 2), then in pendingRequests until answered; state 3 is
 * stopped, 4 failed.
 */
public class ServiceBinder {
    /** The client owning the connection: the executor its tasks run on. */
    public static final class Client {
        public final ScheduledExecutorService executor;

        public Client(ScheduledExecutorService executor) {
            this.executor = executor;
        }
    }

    public final Client client;
    public int state;
    public RemoteProxy messenger;
    public final ArrayDeque<ServiceRequest> queued = new ArrayDeque<>();
    public final SparseArray<ServiceRequest> pendingRequests = new SparseArray<>();

    public ServiceBinder(Client client) {
        this.client = client;
    }

    /** Drops the connection, failing every queued and pending request with message. */
    public synchronized void fail(int reason, String message) {
        Log.d("MessengerIpcClient", "Disconnected (" + reason + "): " + message);
        state = 4;
        messenger = null;
        ServiceTimeout error = new ServiceTimeout(message, null);
        for (ServiceRequest request : queued) {
            request.fail(error);
        }
        queued.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            pendingRequests.valueAt(i).fail(error);
        }
        pendingRequests.clear();
    }

    /** Stops a connected binder with no request queued or pending. */
    public synchronized void stopIfIdle() {
        if (state == 2 && queued.isEmpty() && pendingRequests.size() == 0) {
            state = 3;
            messenger = null;
        }
    }
}
