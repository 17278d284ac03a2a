package M2;

/** Stand-in for the crash SDK's log write (obfuscated name kept): adds a timed message to the log. */
public final class m_2 implements Runnable {
    private final o_2 controller;
    private final long elapsed;
    private final String message;

    public m_2(o_2 controller, long elapsed, String message) {
        this.controller = controller;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(elapsed + " " + message);
    }
}
