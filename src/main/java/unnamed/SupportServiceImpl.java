/*
 * Implements the support service with one action, opening WithdrawActivity; init does nothing with
 * the application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

public class SupportServiceImpl implements ISupportService {
    @Override
    public void init(Application application) {
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // NEW_TASK lets startActivity work from an application or service Context, not only from
        // an Activity.
        context.startActivity(new Intent(context, WithdrawActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
