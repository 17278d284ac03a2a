package app.outcome;

import com.ironsource.mediationsdk.events.StoredEvent;

import java.util.Comparator;

/**
 * 事件时间戳比较器
 * 用于按时间戳对事件进行排序
 */
public final class EventTimestampComparator implements Comparator {
    /**
     * 比较两个事件的时间戳
     * 
     * @param event1 第一个事件
     * @param event2 第二个事件
     * @return 如果 event1 的时间戳大于 event2，返回正数，相等返回 0，否则返回负数
     */
    @Override
    public int compare(Object event1, Object event2) {
        StoredEvent first = (StoredEvent) event1;
        StoredEvent second = (StoredEvent) event2;
        // Sorts ascending by time; only the sign of the result carries meaning, never the size of
        // the gap.
        if (first.getTimeStamp() > second.getTimeStamp()) {
            return 1;
        }
        if (first.getTimeStamp() == second.getTimeStamp()) {
            return 0;
        }
        return -1;
    }
}
