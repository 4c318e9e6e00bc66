/*
 * Runs another job (normally an ad run) to produce events, then polls the server's statistics list
 * until its size has not changed for more than one second, or until 10 seconds pass, and prints
 * the count and each event's name and data.
 */
package example;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.DeviceInfo;

/** stats [JOB ARGS...]: runs JOB (an ad run), waits until the server's count of events stops growing, and prints each event it received. */
class StatsJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        if (!args.isEmpty()) {
            // The nested job's name must be a JOBS key; its own output comes before the event
            // lines.
            ExampleRun.JOBS.get(args.get(0)).run(activity, args.subList(1, args.size()));
        }
        JSONArray[] events = {new JSONArray()};
        // Starts at now, so even an unchanging list is polled for at least one second.
        long[] changed = {System.currentTimeMillis()};
        ExampleRun.await(() -> {
            // Read and parse errors are swallowed and count as no change, so an unreachable server
            // ends the wait after about one second with zero events.
            try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "statistics", "list")).openStream()) {
                JSONArray now = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
                // Only the length is compared, so a list replaced by another of equal size is not
                // noticed.
                if (now.length() != events[0].length()) {
                    events[0] = now;
                    changed[0] = System.currentTimeMillis();
                }
            } catch (Exception ignored) {
            }
            // Stable means no change for more than 1000 ms; with list sizes of 0, 3, 5, 5 the
            // clock restarts at each growth.
            return System.currentTimeMillis() - changed[0] > 1000;
        }, 10);
        ExampleRun.out("events " + events[0].length());
        for (int i = 0; i < events[0].length(); i++) {
            JSONObject event = events[0].getJSONObject(i);
            ExampleRun.out("event " + event.optString("event") + " " + event.opt("data"));
        }
    }
}
