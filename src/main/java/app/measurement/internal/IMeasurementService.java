/*
 * Declares the calls offered by a measurement service as an Android IInterface, so it can be used
 * across a Binder connection. Methods that return a value (lists, bytes, a string or
 * AppInstanceInfo) declare RemoteException. The void methods do not. Every void method except
 * logEventAtTime takes a ResultCallback instead of returning a result. Parcels such as
 * EventParcel, UserAttributeParcel and ConditionalPropertyParcel carry the structured inputs.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
    List getConditionalUserProperties(String str, String str2, String str3) throws RemoteException;

    List getUserProperties(String str, String str2, ResultCallback resultCallback) throws RemoteException;

    void resetAnalyticsData(ResultCallback resultCallback);

    void getSessionId(ResultCallback resultCallback);

    void setConsent(ResultCallback resultCallback);

    List getUserPropertiesByName(String str, String str2, boolean z, ResultCallback resultCallback) throws RemoteException;

    List getUserPropertiesForApp(String str, String str2, String str3, boolean z) throws RemoteException;

    void setConditionalUserProperty(ConditionalPropertyParcel conditionalPropertyParcel, ResultCallback resultCallback);

    void beginSession(ResultCallback resultCallback);

    void endSession(ResultCallback resultCallback);

    /**
     * Takes an EventParcel plus a string and returns raw bytes directly, without a callback.
     */
    byte[] processEventBytes(EventParcel eventParcel, String str) throws RemoteException;

    void fetchAppInstanceId(ResultCallback resultCallback);

    String getAppInstanceId(ResultCallback resultCallback) throws RemoteException;

    void logEvent(EventParcel eventParcel, ResultCallback resultCallback);

    List queryEvents(Bundle bundle, ResultCallback resultCallback) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, ResultCallback resultCallback);

    void setUserProperty(UserAttributeParcel userAttributeParcel, ResultCallback resultCallback);

    /**
     * The only void call with no ResultCallback, so the caller gets no reply for it.
     */
    void logEventAtTime(long j, String str, String str2, String str3);

    AppInstanceInfo getAppInstanceInfo(ResultCallback resultCallback) throws RemoteException;
}
