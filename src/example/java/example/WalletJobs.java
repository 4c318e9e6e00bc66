/*
 * Runs wallet commands one request at a time. Each request goes through call, which hands it a
 * success and an error callback, prints whichever fires and blocks until one does or the wait runs
 * out. coins walks its arguments as steps, and withdraw reuses it with fixed steps. buy chains
 * login, the commodity list, an order and the order statuses, feeding the user id and the order
 * ids from earlier answers into later requests.
 */
package example;

import static example.ExampleRun.await;
import static example.ExampleRun.out;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;

import unnamed.CoinServiceImpl;
import unnamed.OrderConfig;
import unnamed.ServiceLocator;

/** The coin, withdraw and purchase jobs: coins [STEP...], withdraw N, buy COMMODITY [PAY_TYPE]. */
final class WalletJobs {
    /** Runs one call; prints its answer (as JSON) or its error, and waits for it. */
    private static void call(String label, BiConsumer<CallBackListener<Object>, CallBackErrorListener> request) throws Exception {
        // A one-element array, since the lambdas can only capture effectively final locals; either
        // callback sets it and await polls it.
        boolean[] done = new boolean[1];
        request.accept(data -> {
            // org.json values already print as JSON text; anything else is serialized with
            // fastjson.
            print(label + " " + (data instanceof org.json.JSONArray || data instanceof org.json.JSONObject ? data : JSON.toJSONString(data)));
            done[0] = true;
        }, resp -> {
            print(label + " error " + resp.getCode() + " " + resp.getMsg());
            done[0] = true;
        });
        // When await returns false after its bound of 10, the label is printed with no answer and
        // the caller carries on.
        if (!await(() -> done[0], 10)) {
            out(label + " no answer");
        }
    }

    /**
     * Rethrows any checked exception from out as an unchecked one, so it can be called inside the
     * callback lambdas.
     */
    private static void print(String line) {
        try {
            out(line);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Steps: add N, deduct N, info, list, configs, config ID, user-data, page, withdraw N, records; none: info. */
    static void coins(ExampleActivity activity, List<String> args) throws Exception {
        CoinServiceImpl coins = CoinServiceImpl.getInstance();
        // No arguments means a single info step; a step that takes a value reads it with
        // steps.next(), so a missing value throws NoSuchElementException.
        Iterator<String> steps = (args.isEmpty() ? List.of("info") : args).iterator();
        while (steps.hasNext()) {
            String step = steps.next();
            // Each step waits for its answer before the next one starts; e.g. add 5 info requests
            // an add of 5.0, prints add 5 with its answer, then prints the balance under coins.
            switch (step) {
                case "add":
                case "deduct":
                    String amount = steps.next();
                    // The step name itself is passed as the operation; a non-numeric amount throws
                    // NumberFormatException before any request.
                    call(step + " " + amount, (ok, error) -> coins.requestCoinOperate(step, 1, Double.valueOf(amount), ok::onSuccess, error));
                    break;
                case "info":
                    call("coins", (ok, error) -> coins.requestUserCoinInfo(null, ok::onSuccess, error));
                    break;
                case "list":
                    call("list", (ok, error) -> coins.requestCoinArrayData(null, ok::onSuccess, error));
                    break;
                case "configs":
                    call("configs", (ok, error) -> coins.requestCoinConfigs(ok::onSuccess, error));
                    break;
                case "config":
                    String id = steps.next();
                    call("config " + id, (ok, error) -> coins.requestCoinConfig(id, ok::onSuccess, error));
                    break;
                case "user-data":
                    call("user-data", (ok, error) -> coins.requestUserData("1", 1, ok::onSuccess, error));
                    break;
                case "page":
                    call("withdraw page", (ok, error) -> coins.requestPageData(null, ok::onSuccess, error));
                    break;
                case "withdraw":
                    String record = steps.next();
                    call("withdraw " + record, (ok, error) -> coins.requestLoginOperate(1, record, "coin", ok::onSuccess, error));
                    break;
                case "records":
                    call("withdraw records", (ok, error) -> coins.requestWithdrawList(null, ok::onSuccess, error));
                    break;
                default:
                    // Steps before an unknown one have already run and printed.
                    throw new IllegalArgumentException("unknown step " + step);
            }
        }
    }

    /** Withdraws N coins to WeChat (signing in to bind it first), then prints the balance. */
    static void withdraw(ExampleActivity activity, List<String> args) throws Exception {
        // Runs the coins steps withdraw N then info, so the balance prints after the withdraw's
        // answer.
        coins(activity, List.of("withdraw", args.get(0), "info"));
    }

    /** Logs in, lists the commodities, orders COMMODITY with WeChat (1, default) or Alipay (2), then its status. */
    static void buy(ExampleActivity activity, List<String> args) throws Exception {
        FunctionInnerBuy innerBuy = ServiceLocator.getService(IInnerBuyService.class).getFunctionInnerBuy();
        // call blocks until login answers or its wait runs out, so the user id on the next line is
        // read after it.
        call("login", (ok, error) -> ServiceLocator.getService(IUserService.class).loginByAdHead(ok, error));
        innerBuy.setUserId(ServiceLocator.getService(IUserService.class).getWxUserInfo().getUserId());
        call("commodities", (ok, error) -> innerBuy.queryCommodityList(ok::onSuccess, error));
        // Pay type is the second argument parsed as an int, or 1 when it is absent.
        int payType = args.size() > 1 ? Integer.parseInt(args.get(1)) : 1;
        call("order", (ok, error) -> innerBuy.orderWithCommodity(activity, payType, new OrderConfig(args.get(0), 1), ok::onSuccess, error));
        List<String> orderIds = new ArrayList<>();
        // The history callback collects each entry's orderId, which is empty when missing, and
        // answers with only the count, so orders prints a number.
        call("orders", (ok, error) -> innerBuy.queryOrderHistoryList(orders -> {
            for (int i = 0; i < orders.length(); i++) {
                orderIds.add(orders.optJSONObject(i).optString("orderId"));
            }
            ok.onSuccess(orders.length());
        }, error));
        // One status request per collected id, in history order.
        for (String orderId : orderIds) {
            call("status", (ok, error) -> innerBuy.queryOrderStatus(orderId, ok::onSuccess, error));
        }
    }
}
