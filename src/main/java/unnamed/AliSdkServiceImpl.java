package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.IAliSdkService;

public class AliSdkServiceImpl implements IAliSdkService {
    @Override
    public void init(Application application) {
    }
}
