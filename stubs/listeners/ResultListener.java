package listeners;

import com.google.android.gms.internal.ads.in;

/** Stand-in for the consent SDK's form-error listener: error is null when all went well. */
public interface ResultListener {
    void onResult(in error);
}
