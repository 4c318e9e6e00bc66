/*
 * Pairs an int code with an optional payload; the shorter constructors leave the code at 0 and the
 * payload null.
 */
package com.starbaba.base.base;

/** An event for the bus: a code and its payload. */
public class BaseEvent {
    public int what;
    public Object data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
