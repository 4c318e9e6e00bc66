// Stand-in for the Alipay SDK (sign-in, pay, subscription): sign-in answers from the stand-in server's sign-in table
// (/stub/signin?provider=alipay); pay answers unpaid (Alipay's cancel status 6001) unless a test called setPaid(true);
// a subscription is not signed here.
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.services.IAliSdkService;

public class AliSdkServiceImpl implements IAliSdkService {
    private static boolean paid;

    /** A test's own call: whether the payments that follow are made. */
    public static void setPaid(boolean paid) {
        AliSdkServiceImpl.paid = paid;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void pay(Activity activity, String payArgs, EventCallback callback) {
        AdThreadExecutor.post(() -> {
            if (paid) {
                callback.onFinish();
            } else {
                callback.onEvent(6001, "unpaid");
            }
        });
    }

    @Override
    public void subscribe(Application application, String subscribeArgs) {
    }

    @Override
    public void login(Activity activity, IAliCallback callback) {
        WeChatServiceImpl.signIn("alipay", answer -> {
            AliAuthInfo info = JSON.parseObject(answer, AliAuthInfo.class);
            if (info != null && info.getResultCode() == 0) {
                callback.onLoginSuccessful(info);
            } else {
                callback.onLoginFailure("refused");
            }
        });
    }
}
