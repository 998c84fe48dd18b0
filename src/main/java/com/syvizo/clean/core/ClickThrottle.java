/*
 * Debounces repeated actions by comparing the time of each call with the time of the call before
 * it.
 */
package com.syvizo.clean.core;

public class ClickThrottle {
    private int interval = 300;
    private long lastTime;

    public ClickThrottle() {
    }

    public ClickThrottle(int interval) {
        this.interval = interval;
    }

    /**
     * Every call records its time, even a rejected one, so taps 200 ms apart against the default
     * 300 ms keep being rejected.
     */
    public boolean isTooSoon() {
        long now = System.currentTimeMillis();
        boolean tooSoon = (now - lastTime) < interval;
        lastTime = now;
        return tooSoon;
    }
}
