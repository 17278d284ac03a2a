package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.ConfigFetchTask;
import measurement.MeasurementApp;

/** Stand-in for the measurement SDK's receiver; kind 8: triggers are available, fetch them. */
public final class MeasurementReceiver extends BroadcastReceiver {
    private final MeasurementApp app;

    public MeasurementReceiver(MeasurementApp app, int kind, Object extra) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new ConfigFetchTask(app.measurementImpl, 0)).start();
    }
}
