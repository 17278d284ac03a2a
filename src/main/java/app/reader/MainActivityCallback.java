/*
 * Holds a MainActivity reference for the ActivityCallback interface and defines no methods of its
 * own.
 */
package app.reader;

import events.ActivityCallback;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;

public final class MainActivityCallback implements ActivityCallback {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
