package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

/** The user's account facts kept on the device. */
public class UserServiceImpl implements IUserService {
    private SharedPreferences prefs;
    private WxUserLoginResult wxUserInfo;

    @Override
    public void init(Application application) {
        prefs = application.getSharedPreferences("user_service", Context.MODE_PRIVATE);
    }

    @Override
    public long getUserAttributionTime() {
        return prefs.getLong("attribution_time", 0);
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        prefs.edit().putLong("attribution_time", time).apply();
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }
}
