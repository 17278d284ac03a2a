package ipc;

import android.os.Message;
import android.os.RemoteException;

/**
 * Stand-in for the messaging SDK's connection task. Kind 0, the only one used, sends the queued
 * requests over the connected messenger, moving each to the pending ones.
 */
public final class ConnectionTask implements Runnable {
    private final ServiceBinder binder;

    public ConnectionTask(ServiceBinder binder, int kind) {
        this.binder = binder;
    }

    @Override
    public void run() {
        while (true) {
            ServiceRequest request;
            synchronized (binder) {
                if (binder.state != 2) {
                    return;
                }
                request = binder.queued.poll();
                if (request == null) {
                    binder.stopIfIdle();
                    return;
                }
                binder.pendingRequests.put(request.requestId, request);
            }
            Message message = Message.obtain(null, request.what, request.requestId, 0);
            message.setData(request.data);
            try {
                binder.messenger.send(message);
            } catch (RemoteException e) {
                binder.fail(2, e.getMessage());
            }
        }
    }
}
