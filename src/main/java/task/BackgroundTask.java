/*
 * The thread does no work itself: run only posts a UiUpdateTask to owner.handler, so the task runs
 * on that handler's looper and the thread ends right after posting.
 */
package task;

import app.reader.UiUpdateTask;

import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;

/**
 * Started by the home screen once its sync interval has passed: hands the config sync
 * (UiUpdateTask kind 1) to the main thread through the owner's handler.
 */
public final class BackgroundTask extends Thread {
    public final MainActivity owner;

    public BackgroundTask(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.post(new UiUpdateTask(this, 1));
    }
}
