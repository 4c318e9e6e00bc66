/*
 * A single-method callback that hands over the activation answer once it is known.
 */
package unnamed;

import com.telmeno.core.deviceActivate.DeviceActivateBean;

public interface ActivateCallback {
    void onResult(DeviceActivateBean bean);
}
