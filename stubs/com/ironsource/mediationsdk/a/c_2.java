package com.ironsource.mediationsdk.a;

/**
 * Stand-in for the ad SDK's stored event: its id a(), time b() and JSON text c().
 */
public final class c_2 {
    private final int id;
    private final long time;
    private final String text;

    public c_2(int id, long time, String text) {
        this.id = id;
        this.time = time;
        this.text = text;
    }

    public int a() {
        return id;
    }

    public long b() {
        return time;
    }

    public String c() {
        return text;
    }
}
