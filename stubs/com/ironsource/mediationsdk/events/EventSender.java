package com.ironsource.mediationsdk.events;

import java.util.ArrayList;

/**
 * Stand-in for the ad SDK's event sender: keeps each event it is given in sent, in order; nothing
 * goes to a network.
 */
public abstract class EventSender {
    public final ArrayList<EventData> sent = new ArrayList<>();

    public synchronized void send(EventData event) {
        sent.add(event);
    }
}
