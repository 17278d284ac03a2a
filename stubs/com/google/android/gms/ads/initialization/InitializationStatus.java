package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's initialization status: that initialization completed. */
public class InitializationStatus {
}
