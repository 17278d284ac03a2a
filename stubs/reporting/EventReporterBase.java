package reporting;

import com.ironsource.mediationsdk.adunit.events.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventManager;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's event reporter base: reports an event through its manager, stamped now.
 */
public class EventReporterBase {
    public final AdUnitEventManager manager;

    public EventReporterBase(AdUnitEventManager manager) {
        this.manager = manager;
    }

    public final void report(AdUnitEvent event, HashMap<String, Object> data) {
        manager.sendEvent(event, data, IronSourceUtils.getTimeStamp());
    }
}
