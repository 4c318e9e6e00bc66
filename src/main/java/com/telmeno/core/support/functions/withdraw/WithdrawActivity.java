package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;

/** The withdraw screen that ISupportService opens. */
public class WithdrawActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.withdraw_title);
        setContentView(title);
    }
}
