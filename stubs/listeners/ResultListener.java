package listeners;

import com.google.android.ump.FormError;

/** Stand-in for the consent SDK's form-error listener: error is null when all went well. */
public interface ResultListener {
    void onResult(FormError error);
}
