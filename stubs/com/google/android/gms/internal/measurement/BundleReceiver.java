package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement SDK's result receiver; null means no result. */
public interface BundleReceiver {
    void send(Bundle result) throws RemoteException;
}
