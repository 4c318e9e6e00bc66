/*
 * Implements ISdkConfigService with an init that accepts the Application and does nothing.
 */
package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.ISdkConfigService;

public class SdkConfigServiceImpl implements ISdkConfigService {
    @Override
    public void init(Application application) {
    }
}
