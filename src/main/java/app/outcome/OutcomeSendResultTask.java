/*
 * Runs on the reporter's event thread to finish one send. On success it reloads the stored events
 * for the reporter's table and sets totalEvents to that count plus the in-memory local events. On
 * failure it logs and writes the sent events back to storage.
 */
package app.outcome;

import com.ironsource.mediationsdk.events.StoredEvent;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

/**
 * 发送结果处理任务
 * 处理事件发送的结果，包括成功和失败的情况
 */
public final class OutcomeSendResultTask implements Runnable {
    // 发送监听器
    public OutcomeSendListener listener;
    // 发送是否成功
    public boolean success;
    // 本次发送的事件列表
    public ArrayList sentEvents;
    
    @Override
    public void run() {
        // The sent list is not read on success; the new count comes only from storage and
        // localEvents.
        if (success) {
            // 发送成功，重新读取存储中的事件
            ArrayList<StoredEvent> allEvents = listener.reporter.eventStore.load(listener.reporter.tableName);
            
            // 更新发送计数
            listener.reporter.totalEvents = allEvents.size() + listener.reporter.localEvents.size();
        } else {
            // 发送失败，将事件保存回存储
            IronLog.INTERNAL.error("Failed to send events. Saving them back to storage.");
            listener.reporter.storeEvents(sentEvents);
        }
    }
}
