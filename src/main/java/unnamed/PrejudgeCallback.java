/*
 * Callback that receives the PrejudgeNatureBean result.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface PrejudgeCallback {
    void onResult(PrejudgeNatureBean bean);
}
