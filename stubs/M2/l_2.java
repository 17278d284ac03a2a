package M2;

import java.util.concurrent.Callable;

import y0.m_2;

/** Stand-in for the crash SDK's crash record (obfuscated name kept): logs the crash. */
public final class l_2 implements Callable<Void> {
    private final o_2 controller;
    private final long time;
    private final Throwable error;
    private final Thread thread;

    public l_2(o_2 controller, long time, Throwable error, Thread thread, m_2 settings) {
        this.controller = controller;
        this.time = time;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public Void call() {
        controller.log.add(time + " crash in " + thread.getName() + ": " + error);
        return null;
    }
}
