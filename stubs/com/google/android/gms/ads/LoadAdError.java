package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's load error (code 3: no fill). */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
