/*
 * An eager singleton that writes the bean as a fastjson string under the key "bean" in the
 * activate_bean store. Each save overwrites the one before it.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

/** Keeps the last activation answer on the device. */
public class ActivateBeanStore {
    private static final ActivateBeanStore instance = new ActivateBeanStore();

    public static ActivateBeanStore getInstance() {
        return instance;
    }

    /**
     * Opens the store anew on every call instead of keeping it in a field.
     */
    private PrefsStore store() {
        return new PrefsStore(AdSdkManager.getApplication(), "activate_bean");
    }

    public void save(DeviceActivateBean bean) {
        store().putString("bean", JSON.toJSONString(bean));
    }
}
