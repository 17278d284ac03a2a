package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toolbar;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the support library's activity base: a framework Activity with a
 * toolbar-as-action-bar and a registry of start-for-result launchers.
 */
public class ThemedActivity extends Activity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ActivityResultRegistry resultRegistry = new ActivityResultRegistry();

    public void createBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void resumeActivity() {
        super.onResume();
    }

    public void pauseActivity() {
        super.onPause();
    }

    /** Hands a result to the launcher that asked for it, if any. */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        resultRegistry.dispatchResult(requestCode, resultCode, data);
    }

    public void setSupportToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
