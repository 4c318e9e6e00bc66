/*
 * Runs the coin and in-app purchase services against the stub server. The call helper wraps each
 * request's success and error listeners and polls until one answers, so every step reads as a
 * plain return value. The coin test builds a balance of 30 plus 20 and checks that a withdrawal
 * beyond it is refused. The order test logs in, places an order and reads it back as unpaid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BiConsumer;

import example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /** The answer of one call: the data, or the CommonResp of its error. */
    private static Object call(BiConsumer<CallBackListener<Object>, CallBackErrorListener> request) throws Exception {
        Object[] reply = new Object[1];
        // A null data answer looks the same as no answer, so such a call waits the full time and
        // returns null.
        request.accept(data -> reply[0] = data, resp -> reply[0] = resp);
        // The loop sleeps and idles the paused main looper so callbacks can run, and stops after
        // 500 rounds, about ten seconds.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void coinsAddUpAndAWithdrawBeyondTheBalanceFails() throws Exception {
        TestSdk.init();
        CoinServiceImpl coins = CoinServiceImpl.getInstance();
        call((ok, error) -> coins.requestCoinOperate("add", 1, 30d, ok::onSuccess, error));
        StatisticsAdBean shown = new StatisticsAdBean();
        shown.ecpm = 12.5;
        // The bean is cached under "shown-ad" before the request that names it, so the recorded
        // ecpm of 12.5 can come from it.
        StatisticsAdCache.getInstance().putBean("shown-ad", shown);
        OperateCoinInfo added = (OperateCoinInfo) call((ok, error) -> coins.requestEcpmOperate("add", 2, 20d, "shown-ad", ok::onSuccess, error));
        // The first call added 30 and this one adds 20, so the balance is 50.
        assertEquals(50, added.userCoin, 0);

        // Withdrawing 80 exceeds the balance of 50 and must be refused with code 402, whereas 50
        // must succeed with code 0.
        CommonResp refused = (CommonResp) call((ok, error) -> coins.requestLoginOperate(1, "80", "coin", ok::onSuccess, error));
        assertEquals(402, refused.getCode());
        assertEquals(0, ((CommonResp) call((ok, error) -> coins.requestLoginOperate(1, "50", "coin", ok::onSuccess, error))).getCode());
        JSONArray records = (JSONArray) call((ok, error) -> coins.requestCoinArrayData(null, ok::onSuccess, error));
        // The last record read back must carry ecpm 12.5, the value of the cached bean.
        assertEquals(12.5, records.optJSONObject(records.length() - 1).optDouble("ecpm"), 0);
    }

    @Test
    public void anOrderStaysUnpaid() throws Exception {
        TestSdk.init();
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        FunctionInnerBuy innerBuy = ServiceLocator.getService(IInnerBuyService.class).getFunctionInnerBuy();
        // Logging in first provides the user id that innerBuy needs before it can place an order.
        call((ok, error) -> ServiceLocator.getService(IUserService.class).loginByAdHead(ok, error));
        innerBuy.setUserId(ServiceLocator.getService(IUserService.class).getWxUserInfo().getUserId());

        CommonResp unpaid = (CommonResp) call((ok, error) ->
                innerBuy.orderWithCommodity(activity, 1, new OrderConfig("vip-month", 1), ok::onSuccess, error));
        // The order is answered through the error listener, whose CommonResp carries the message
        // "unpaid".
        assertEquals("unpaid", unpaid.getMsg());
        JSONArray orders = (JSONArray) call((ok, error) -> innerBuy.queryOrderHistoryList(ok::onSuccess, error));
        OrderStatus status = (OrderStatus) call((ok, error) ->
                innerBuy.queryOrderStatus(orders.optJSONObject(orders.length() - 1).optString("orderId"), ok::onSuccess, error));
        assertEquals("vip-month", status.commodityId);
        assertFalse(status.paid);
    }
}
