/*
 * Runs an ad check by binding to a service. Subclasses supply the intent and a converter, and
 * getCheckResult hands both to a ServiceConnector and packs the outcome into a CheckResult.
 * Availability is decided separately through availabilityChecker, which by default reports whether
 * a package named serviceName is installed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract  class AbstractServiceChecker<SERVICE> implements AdCheckStrategy {
    public final String serviceName;
    
    /**
     * Public and replaceable; args[0] must be a Context or the cast throws.
     */
    public ArgFunction<Boolean> availabilityChecker = new ArgFunction<Boolean>() {
        @Override
        public Boolean create(Object... args) {
            Context context = (Context) args[0];
            return PackageUtils.isPackageInstalled(context, serviceName);
        }
    };
    
    public AbstractServiceChecker(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public CheckResult getCheckResult(Context context) {
        Intent intent = createIntent(context);
        ServiceConnector.Converter<SERVICE, String> converter = createParser();
        ServiceConnector<SERVICE, String> connector = new ServiceConnector<SERVICE, String>(context,intent,converter);
        String errMsg = connector.connect();
        CheckResult result = new CheckResult();
        // connect returns an error message, so null or empty means success, and only then is the
        // connector's result read as the id.
        if (TextUtils.isEmpty(errMsg)) {
            result.success = true;
            result.id = connector.getResult();
        } else {
            result.message = errMsg;
        }
        return result;
    }
    @Override
    public boolean isAvailable(Context context) {
        return context == null ? false : this.availabilityChecker.get(context);
    }

    public abstract Intent createIntent(Context context);
    public abstract  ServiceConnector.Converter<SERVICE, String> createParser();
}
