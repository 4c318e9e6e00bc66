/*
 * Parses an "event_list" JSON config into an event set and a map from parameter name to allowed
 * values, mirrors both into private SharedPreferences, and returns a concrete filter chosen by the
 * "is_block" flag. The preferences file is wiped on every call before parsing, so it only ever
 * holds the latest successfully parsed config. A missing, malformed or failing config yields null,
 * and callers must handle that.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses decide how the shared events set and paramFilters map are applied; this base only
 * stores them.
 */
public abstract class EventFilter {

    public HashSet<String> events;

    public HashMap<String, HashSet<String>> paramFilters;

    public EventFilter(HashSet<String> events, HashMap<String, HashSet<String>> paramFilters) {
        this.events = events;
        this.paramFilters = paramFilters;
    }

    public abstract boolean isEventAllowed(String event);

    public abstract boolean isParamAllowed(HashSet<String> values, String param);

    public static final EventFilter createFromConfig(Context context, JSONObject config) {
        EventFilter filter = null;

        try {
            // Clearing and committing first means a config without "event_list", or one that fails
            // later, still leaves the old stored filter erased.
            SharedPreferences.Editor editor = context.getSharedPreferences("sp_filter_name", Context.MODE_PRIVATE).edit();
            editor.clear().commit();
            if (config != null && config.has("event_list")) {
                JSONObject eventList = config.optJSONObject("event_list");
                if (eventList == null) {
                    // The already committed clear stands, so a non-object "event_list" both
                    // empties the stored filter and returns null.
                    return null;
                }

                // Any positive value selects BlockListEventFilter below; 0, a negative value or a
                // missing key selects ExcludingFilter.
                int isBlock = eventList.optInt("is_block", 0);
                editor.putInt("is_block", isBlock);
                HashSet<String> eventSet = new HashSet<>();
                JSONArray eventArray = eventList.optJSONArray("events");
                if (eventArray != null && eventArray.length() > 0) {
                    for(int i = 0; i < eventArray.length(); ++i) {
                        String event = eventArray.optString(i);
                        // Empty strings and missing entries (which optString turns into "") are
                        // skipped, so ["a", "", "b"] gives {"a", "b"}.
                        if (!TextUtils.isEmpty(event)) {
                            eventSet.add(event);
                        }
                    }
                }

                // An empty set is kept in memory but not written, so a later reader sees no
                // "events" key at all.
                if (eventSet.size() > 0) {
                    editor.putStringSet("events", eventSet);
                }

                HashMap<String, HashSet<String>> paramMap = new HashMap<>();
                JSONObject params = eventList.optJSONObject("params");
                if (params != null) {
                    Iterator<String> keys = params.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        // Each parameter becomes a set of its non-empty values; a parameter whose
                        // array is missing or has only empty strings is dropped from the map
                        // entirely (see the size check below).
                        if (!TextUtils.isEmpty(key)) {
                            HashSet<String> values = new HashSet<>();
                            JSONArray valueArray = params.optJSONArray(key);
                            if (valueArray != null && valueArray.length() > 0) {
                                for(int i = 0; i < valueArray.length(); ++i) {
                                    String value = valueArray.optString(i);
                                    if (!TextUtils.isEmpty(value)) {
                                        values.add(value);
                                    }
                                }
                            }

                            if (values.size() > 0) {
                                paramMap.put(key, values);
                            }
                        }
                    }
                }

                if (paramMap.size() > 0) {
                    Iterator<Map.Entry<String, HashSet<String>>> entries = paramMap.entrySet().iterator();

                    while(entries.hasNext()) {
                        Map.Entry<String, HashSet<String>> entry = entries.next();
                        // Each parameter's set is written under the parameter's own name,
                        // alongside "is_block" and "events" in the same file.
                        editor.putStringSet(entry.getKey(), entry.getValue());
                    }
                }

                editor.commit();
                // For example is_block 1 with events ["click"] builds
                // BlockListEventFilter({"click"}, params); is_block 0 builds ExcludingFilter with
                // the same data.
                if (isBlock > 0) {
                    filter = new BlockListEventFilter(eventSet, paramMap);
                } else {
                    filter = new ExcludingFilter(eventSet, paramMap);
                }

                return filter;
            }
        } catch (Throwable e) {
        }

        // Reached when config is null, lacks "event_list", or anything above threw; filter is only
        // assigned right before the inner return, so this is always null.
        return filter;
    }
}
