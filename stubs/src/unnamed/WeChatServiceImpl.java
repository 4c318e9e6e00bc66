// Stand-in for the WeChat app behind the WeChat SDK (sign-in and pay): sign-in answers from the stand-in server's
// sign-in table (/stub/signin?provider=wechat); pay answers unpaid (the SDK's user-cancel code) unless a test called setPaid(true).
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.IWeChatService;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class WeChatServiceImpl implements IWeChatService {
    private static boolean paid;

    /** A test's own call: whether the payments that follow are made. */
    public static void setPaid(boolean paid) {
        WeChatServiceImpl.paid = paid;
    }

    @Override
    public void init(Application application) {
    }

    @Override
    public void pay(Application application, String payArgs, WeChatPayCallback callback) {
        AdThreadExecutor.post(() -> {
            if (paid) {
                callback.onSuccess();
            } else {
                callback.onFail(BaseResp.ErrCode.ERR_USER_CANCEL, "unpaid");
            }
        });
    }

    @Override
    public void login(Context context, IWxCallback callback) {
        signIn("wechat", answer -> callback.onWxLoginAuthorizeResult(JSON.parseObject(answer, WxLoginResult.class)));
    }

    /** The stand-in server's sign-in answer for the provider (JSON, or null), handed on on the main looper. */
    static void signIn(String provider, Consumer<String> answer) {
        new Thread(() -> {
            String data = null;
            try (InputStream in = new URL(DeviceInfo.getHost() + "/stub/signin?provider=" + provider).openStream()) {
                data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
            } catch (Exception e) {
                Logger.errorException("WeChatServiceImpl", e);
            }
            String found = data;
            AdThreadExecutor.post(() -> answer.accept(found));
        }).start();
    }
}
