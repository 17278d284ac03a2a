package app.outcome;

import com.ironsource.mediationsdk.events.EventsBatcher;
import com.ironsource.mediationsdk.events.EventsSenderResultListener;
import com.ironsource.mediationsdk.events.StoredEvent;

import java.util.ArrayList;

/**
 * 事件发送监听器
 * 处理事件发送结果的回调
 */
public final class OutcomeSendListener implements EventsSenderResultListener {
    // 报告器引用
    public final EventsBatcher reporter;
    
    public OutcomeSendListener(EventsBatcher reporter) {
        this.reporter = reporter;
    }
    
    /**
     * Moves result handling onto reporter.eventThread, off the caller's thread; the list is passed
     * by reference.
     */
    @Override
    public synchronized void onEventsSenderResult(ArrayList<StoredEvent> sentEvents, boolean success) {
        // 使用 Handler 异步处理发送结果
        OutcomeSendResultTask task = new OutcomeSendResultTask();
        task.listener = this;
        task.success = success;
        task.sentEvents = sentEvents;
        reporter.eventThread.handler.post(task);
    }
}
