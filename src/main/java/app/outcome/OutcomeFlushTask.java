package app.outcome;

/**
 * Outcome 刷新任务
 */
public final class OutcomeFlushTask implements Runnable {
    /**
     * Must be set before this runs; run() passes it to the static f().
     */
    public com.ironsource.mediationsdk.a.b_2 reporter;
    
    @Override
    public void run() {
        com.ironsource.mediationsdk.a.b_2.f(reporter);
    }    
}
