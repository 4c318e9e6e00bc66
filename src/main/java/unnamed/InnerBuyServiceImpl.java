/*
 * Creates an InnerBuyService for the application in init and hands it out afterwards;
 * getFunctionInnerBuy returns null until init has run.
 */
package unnamed;

import android.app.Application;

import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;

public class InnerBuyServiceImpl implements IInnerBuyService {
    private FunctionInnerBuy innerBuy;

    @Override
    public void init(Application application) {
        innerBuy = new InnerBuyService(application);
    }

    @Override
    public FunctionInnerBuy getFunctionInnerBuy() {
        return innerBuy;
    }
}
