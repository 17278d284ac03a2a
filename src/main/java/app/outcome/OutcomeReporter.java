/*
 * Builds the outcome request body for the base reporter. Each stored event is turned into JSON,
 * and events that fail conversion are dropped. The base class then wraps the array in a copy of
 * the base parameters with a fresh timestamp. The ad unit type given here decides the array key: 2
 * gives InterstitialEvents, any other value gives events.
 */
package app.outcome;

import com.ironsource.mediationsdk.events.StoredEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Outcome API 报告器
 * 将 Outcome 事件发送到 Outcome API
 */
public final class OutcomeReporter extends BaseOutcomeReporter {
    
    
    public OutcomeReporter(int type) {
        this.adUnitType=type;
    }
    
    @Override
    public String getName() {
        return "outcome";
    }
    
    @Override
    public String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }
    
    
    
    @Override
    public String buildPayload(ArrayList<StoredEvent> events, JSONObject baseParams) {
       // 确保 baseParams 不为 null
        this.baseParams = (baseParams != null) ? baseParams : new JSONObject();

        // 构建 events 数组
        JSONArray eventsArray = new JSONArray();
        // Null or empty input yields an empty array, so the body still carries the base parameters
        // and a timestamp.
        if (events != null && !events.isEmpty()) {
            for (StoredEvent event : events) {
               JSONObject eventJson =eventToJson(event);
               if(eventJson!=null)
                eventsArray.put(eventJson);
            }
        }

       return wrapEvents(eventsArray);
    }    
}
