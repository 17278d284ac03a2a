package app.outcome;

import android.text.TextUtils;

import com.ironsource.mediationsdk.events.StoredEvent;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础 Outcome 报告器抽象类
 * 提供事件处理的基础功能和工具方法
 */
public abstract class BaseOutcomeReporter {
    
    // 基础参数
    public JSONObject baseParams;
    // 广告单元类型
    public int adUnitType;
    // 报告器名称
    public String reporterName;
    
    /**
     * 获取报告器名称
     * 每个子类必须返回其名称
     * 
     * @return 报告器名称
     */
    public abstract String getName();
    
    /**
     * 构建请求URL
     * 子类必须实现
     * 
     * @return 请求URL
     */
    public abstract String getUrl();
    
    /**
     * 构建请求体
     * 子类必须实现
     * 
     * @param events 事件列表
     * @param baseParams 基础参数
     * @return 请求体JSON字符串
     */
    public abstract String buildPayload(ArrayList<StoredEvent> events, JSONObject baseParams);
    
    /**
     * 将事件转换成 JSONObject 的通用方法
     * 
     * @param event 事件对象
     * @return 事件的 JSON 对象，出错时为 null
     */
    public static JSONObject eventToJson(StoredEvent event) {
        // Returns null on JSONException, for example when its text is not a JSON object; callers
        // skip null entries.
        JSONObject eventJson = null;
        try {
            if (!TextUtils.isEmpty(event.getAdditionalData())) {
                eventJson = new JSONObject(event.getAdditionalData());
            } else {
                eventJson = new JSONObject();
            }

            // put replaces keys of the same name, so any eventId or timestamp already in it is
            // overwritten.
            eventJson.put("eventId", event.getEventId());
            eventJson.put("timestamp", event.getTimeStamp());
        } catch (JSONException e) {
            e.printStackTrace();
            eventJson = null;
        }
        return eventJson;
    }
    
    /**
     * 将事件数组包装到基础参数中
     * 
     * @param eventsArray 事件数组
     * @return 完整的请求体JSON字符串
     */
    public final String wrapEvents(JSONArray eventsArray) {
        // Stays empty when baseParams is null or when any step below throws.
        String rawEvents = "";
        try {
            if (baseParams != null) {
                // Works on a copy parsed from baseParams' text, so the timestamp and event array
                // never land in the shared baseParams.
                JSONObject eventsJson = new JSONObject(baseParams.toString());
                eventsJson.put("timestamp", IronSourceUtils.getTimeStamp());
                // Type 2 puts the array under InterstitialEvents; every other type uses events.
                if(adUnitType==2){
                    eventsJson.put("InterstitialEvents", eventsArray);
                }else{
                    eventsJson.put("events", eventsArray);
                }
                rawEvents = eventsJson.toString();
            }
        } catch (Exception e) {
        }

        return rawEvents;
    }
}
