/*
 * Drives DeviceActivateManager through one activation: it records the privacy choice, posts a
 * trigger, requests activation with a callback, and prints the callback's code. The channel fields
 * are printed only when the code is 200.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;

import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceActivateManager;

/** activate [agree|refuse]: the privacy choice, the permission and prejudge triggers, then the activation callback. */
final class ActivateJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        // Agreement is the default; only an explicit "refuse" argument passes false.
        manager.onPrivacyChoice(!args.contains("refuse"));
        manager.postTrigger(1);
        DeviceActivateBean[] result = new DeviceActivateBean[1];
        // The callback stores the bean in a one-slot array because a lambda can only write
        // effectively final locals.
        manager.requestActivateWithCallback(3, bean -> result[0] = bean);
        // Waits up to 20 seconds of looper-and-real time; a callback that delivers null is treated
        // the same as no callback.
        if (!await(() -> result[0] != null, 20)) {
            out("no callback");
            return;
        }
        out("code " + result[0].code);
        // The channel fields are printed only for code 200; other codes print the code alone.
        if (result[0].code == 200) {
            out("channel " + result[0].activityChannel + " nature " + result[0].isNatureChannel);
        }
    }
}
