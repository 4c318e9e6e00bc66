package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.IInnerBuyService;

public class InnerBuyServiceImpl implements IInnerBuyService {
    @Override
    public void init(Application application) {
    }
}
