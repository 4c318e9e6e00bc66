package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.IWeChatService;

public class WeChatServiceImpl implements IWeChatService {
    @Override
    public void init(Application application) {
    }
}
