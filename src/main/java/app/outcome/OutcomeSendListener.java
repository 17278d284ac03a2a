package app.outcome;

import java.util.ArrayList;

/**
 * 事件发送监听器
 * 处理事件发送结果的回调
 */
public final class OutcomeSendListener implements com.ironsource.b.c_2 {
    // 报告器引用
    public final com.ironsource.mediationsdk.a.b_2 reporter;
    
    public OutcomeSendListener(com.ironsource.mediationsdk.a.b_2 reporter) {
        this.reporter = reporter;
    }
    
    /**
     * Moves result handling onto reporter.A's handler, off the caller's thread; the list is passed
     * by reference.
     */
    @Override
    public synchronized void a(ArrayList<com.ironsource.mediationsdk.a.c_2> sentEvents, boolean success) {
        // 使用 Handler 异步处理发送结果
        OutcomeSendResultTask task = new OutcomeSendResultTask();
        task.listener = this;
        task.success = success;
        task.sentEvents = sentEvents;
        reporter.A.handler.post(task);
    }
}
