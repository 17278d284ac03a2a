package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleReceiver;

/** Stand-in for the measurement SDK's utilities component. */
public final class MeasurementManager extends MeasurementComponent {
    public MeasurementManager(MeasurementApp app) {
        super(app);
    }

    public boolean isDebugApp(String packageName, String debugSetting) {
        return packageName.equals(debugSetting);
    }

    /** 1 where the platform takes attribution triggers (API 30 and up), else 0. */
    public long triggerMode() {
        return Build.VERSION.SDK_INT >= 30 ? 1L : 0L;
    }

    public boolean hasPermission(String permission) {
        return context().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The GMP app ID (or, without one, the AdMob app ID) differs from a stored one. */
    public static boolean appIdsChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        if (!TextUtils.isEmpty(gmpAppId)) {
            return !TextUtils.isEmpty(storedGmpAppId) && !gmpAppId.equals(storedGmpAppId);
        }
        return !TextUtils.isEmpty(storedAdmobAppId) && !storedAdmobAppId.equals(admobAppId);
    }

    /** Hands value to the caller's receiver under "r". */
    public void sendResult(BundleReceiver receiver, long value) {
        Bundle result = new Bundle();
        result.putLong("r", value);
        try {
            receiver.send(result);
        } catch (RemoteException e) {
            logger().warning.logValue(e, "Error returning long value to wrapper");
        }
    }

    /** Version of the installed measurement service package, 0 without one. */
    public long serviceVersion() {
        try {
            return context().getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
