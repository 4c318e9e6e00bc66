package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.ISupportService;

public class SupportServiceImpl implements ISupportService {
    @Override
    public void init(Application application) {
    }
}
