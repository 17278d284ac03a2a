package com.google.android.gms.measurement.internal;

import measurement.MeasurementApp;

/** Stand-in for the measurement SDK's dynamite service: app is the app it serves. */
public class AppMeasurementDynamiteService {
    public MeasurementApp app;
}
