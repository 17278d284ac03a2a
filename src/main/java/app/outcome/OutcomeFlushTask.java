package app.outcome;

import com.ironsource.mediationsdk.events.EventsBatcher;

/**
 * Outcome 刷新任务
 */
public final class OutcomeFlushTask implements Runnable {
    /**
     * Must be set before this runs; run() passes it to the static sendEvents().
     */
    public EventsBatcher reporter;
    
    @Override
    public void run() {
        EventsBatcher.sendEvents(reporter);
    }    
}
