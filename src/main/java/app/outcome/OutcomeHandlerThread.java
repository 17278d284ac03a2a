/*
 * A named HandlerThread holding a public Handler field that this class itself never assigns.
 */
package app.outcome;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Outcome 事件处理线程
 * 负责在独立线程中处理事件队列
 */
public final class OutcomeHandlerThread extends HandlerThread {
    // 事件处理 Handler
    public Handler handler;
    
    public OutcomeHandlerThread(String name) {
        super(name);
    }
}
