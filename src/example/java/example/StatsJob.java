package example;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.AdSdkManager;
import unnamed.DeviceInfo;
import unnamed.EventUploader;

/** stats [JOB ARGS...]: runs JOB (an ad run), sends the events still queued, and prints each event the server received. */
class StatsJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        if (!args.isEmpty()) {
            ExampleRun.JOBS.get(args.get(0)).run(activity, args.subList(1, args.size()));
        }
        EventUploader.getInstance(AdSdkManager.getApplication()).flush();
        JSONArray[] events = {new JSONArray()};
        ExampleRun.await(() -> {
            try (java.io.InputStream in = new URL(DeviceInfo.joinUrl(DeviceInfo.getServerHost(), "statistics", "list")).openStream()) {
                events[0] = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
                return events[0].length() > 0;
            } catch (Exception e) {
                return false;
            }
        }, 3);
        ExampleRun.out("events " + events[0].length());
        for (int i = 0; i < events[0].length(); i++) {
            JSONObject event = events[0].getJSONObject(i);
            ExampleRun.out("event " + event.optString("event") + " " + event.opt("data"));
        }
    }
}
