/*
 * Maps each key to one Channel holding the last value posted; readers poll getValue and no
 * observer is notified.
 */
package com.starbaba.base.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named channels; each keeps the value last posted on it. */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public Channel with(String key) {
        return channels.computeIfAbsent(key, k -> new Channel());
    }

    public static class Channel {
        /**
         * volatile, so a value posted on one thread is seen by getValue on another; it is null
         * before the first post.
         */
        private volatile Object value;

        public void postValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
