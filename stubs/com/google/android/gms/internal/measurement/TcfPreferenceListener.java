package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import app.measurement.internal.AppMeasurementImpl;

/** Stand-in for the measurement SDK's TCF preference listener (kind 1). */
public final class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final AppMeasurementImpl impl;

    public TcfPreferenceListener(AppMeasurementImpl impl, int kind) {
        this.impl = impl;
    }

    /** A change of an IABTCF_ key refreshes TCF. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            impl.tcfObserver.run();
        }
    }
}
