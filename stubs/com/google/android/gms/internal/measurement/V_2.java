package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement SDK's result receiver (obfuscated name kept); null means no result. */
public interface V_2 {
    void r(Bundle result) throws RemoteException;
}
