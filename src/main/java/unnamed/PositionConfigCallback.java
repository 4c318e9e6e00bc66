/*
 * Callback for a position config request: a bean on success, or a code and message on failure.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface PositionConfigCallback {
    void onSuccess(PositionConfigBean bean);

    void onFail(int code, String message);
}
