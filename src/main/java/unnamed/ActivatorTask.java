/*
 * Defines a repeatable task that reports TimeUtils.HOUR_MILLIS as its interval. On each check it
 * builds a request URL from the install record's base URL and the context's JSON object, then
 * sends that object; a successful send stops the task.
 */
package unnamed;

import org.json.JSONObject;

public class ActivatorTask extends BaseTask {

    @Override
    public String getName() {
        return "activator";
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long[] getDependencies() {
        return TaskConstants.ACTIVATOR_DEPENDENCIES;
    }

    @Override
    public long getIntervalMillis() {
        return TimeUtils.HOUR_MILLIS;
    }

    public ActivatorTask(TaskContext context) {
        super(context);
    }

    @Override
    public boolean runCheck() {
        JsonUtil json = context.json;
        // Stays false when the count is zero or the JSON object is null, so the task is not
        // stopped and keeps repeating.
        boolean result = false;
        int heartbeatLength = json.getCount();
        if(heartbeatLength != 0){
            InstallRecord lastInstall = context.getInstallRecord();
            JSONObject responseBase = json.getJsonObject();
            if (responseBase != null) {
                String installAuth = RequestUrlBuilder.buildUrl(context.appContext,
                        json.getJsonObject(),
                        new StringBuilder(lastInstall.getBaseUrl()), true);
                result = RequestSender.sendRequest(installAuth, responseBase);
            } else {
                AppLogger.logThrowable("U SHALL NOT PASS!", null);
            }

        }
        // A successful check ends the task
        if(result) setStop(true);
        return result;
    }

}
