package binder;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** Stand-in for the messaging SDK's proxy of a remote messenger binder. */
public class RemoteProxy {
    private final Messenger messenger;

    /** Fails with RemoteException when binder is not a messenger's. */
    public RemoteProxy(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
