/*
 * On create, asks CoinServiceImpl for the withdraw page data and for the user's coins. Each entry
 * of the page becomes a button labelled with its coin and money values. A tap requests a withdraw
 * of that coin amount. Success and failure both go to onWithdrawn, which shows the response and
 * then reloads the balance. Errors from every request appear in the same result line.
 */
package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.base.services.function.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CoinServiceImpl;

/** The withdraw screen that ISupportService opens: the withdraw options of the page data and the user's coins; a tap withdraws the option to WeChat. */
public class WithdrawActivity extends Activity {
    private final CoinServiceImpl coinService = CoinServiceImpl.getInstance();
    private TextView coins;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        coins = findViewById(R.id.withdraw_coins);
        result = findViewById(R.id.withdraw_result);
        coinService.requestPageData(null, this::showOptions, this::showResult);
        showCoins();
    }

    private void showOptions(JSONArray page) {
        LinearLayout options = findViewById(R.id.withdraw_options);
        for (int i = 0; i < page.length(); i++) {
            JSONObject option = page.optJSONObject(i);
            Button button = new Button(this);
            // optString gives an empty string for a missing key, so an entry without coin still
            // makes a button, and tapping it sends an empty amount.
            button.setText(getString(R.string.withdraw_option, option.optString("coin"), option.optString("money")));
            // 1: 微信
            button.setOnClickListener(v -> coinService.requestLoginOperate(1, option.optString("coin"), "coin", this::onWithdrawn, this::onWithdrawn));
            options.addView(button);
        }
    }

    /**
     * Used for both outcomes, so the balance is reloaded even after a failed withdraw.
     */
    private void onWithdrawn(CommonResp resp) {
        showResult(resp);
        showCoins();
    }

    private void showResult(CommonResp resp) {
        result.setText(getString(R.string.withdraw_result, resp.getCode(), resp.getMsg()));
    }

    private void showCoins() {
        // The balance is always read fresh from the service rather than worked out from withdraw
        // answers.
        coinService.requestUserCoinInfo(null, info -> coins.setText(getString(R.string.withdraw_coins, String.valueOf(info.coin))), this::showResult);
    }
}
