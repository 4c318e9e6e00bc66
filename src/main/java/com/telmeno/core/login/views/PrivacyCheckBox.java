/*
 * A LinearLayout that works as a consent toggle: a tap anywhere on it flips a boolean and swaps
 * the check image, and its text view shows an agreement sentence whose user-protocol and privacy
 * parts are clickable, link-colored spans. Child views are looked up in onFinishInflate, so the
 * inflated layout must contain iv_check_box and tv_content. Span clicks go to the listener given
 * to setItemClickListener, which is read at click time, so it can be set before or after
 * inflation.
 */
package com.telmeno.core.login.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseMinWidthDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.CipherUtil;

/**
 * 协议，隐私同意框，带有checkbox
 */

public class PrivacyCheckBox extends LinearLayout {
    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reset to false on each inflation and flipped only by a tap on the whole layout; callers read
     * it through isChecked.
     */
    private boolean checked;
    private ImageView checkImage;
    private TextView contentText;
    private BaseMinWidthDialog.OnProtocolClickListener itemClickListener;

    /**
     * Formats the two part strings into the tips template, then finds each part by its first
     * occurrence in the result. For example, a user part of length 4 found at offset 5 gets spans
     * over 5 to 9. A part that is not found (indexOf gives -1) gets no spans and shows as plain
     * text.
     */
    private void initProtocolText() {
        String userProtocol = getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        String privacyProtocol = getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        String privacyText = getResources().getString(R.string.module_anti_addiction_dialog_tips, userProtocol, privacyProtocol);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(privacyText);
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                // With no listener set, a tap on the span does nothing except record the click.
                if (itemClickListener != null) {
                    itemClickListener.onUserProtocolClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                if (itemClickListener != null) {
                    itemClickListener.onPrivacyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        int index0 = privacyText.indexOf(userProtocol);
        int index1 = index0 + userProtocol.length();
        if (index0 >= 0) spannableString.setSpan(userSpan, index0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index2 = privacyText.indexOf(privacyProtocol);
        int index3 = index2 + privacyProtocol.length();
        if (index2 >= 0) spannableString.setSpan(privacySpan, index2, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        String protocolColor = CipherUtil.decrypt("");
        String privacyColor = CipherUtil.decrypt("");
        // Both parts use the same link color resource, so the two links always look alike.
        ForegroundColorSpan protocolSpan = new ForegroundColorSpan(getResources().getColor(R.color.module_anti_addiction_link, null));
        ForegroundColorSpan privacySpan02 = new ForegroundColorSpan(getResources().getColor(R.color.module_anti_addiction_link, null));
        if (index0 >= 0) spannableString.setSpan(protocolSpan, index0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index2 >= 0) spannableString.setSpan(privacySpan02, index2, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // spans are drawn but never fire.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checked = false;
        checkImage = findViewById(R.id.iv_check_box);
        contentText = findViewById(R.id.tv_content);
        initProtocolText();
        setOnClickListener(v -> {
            onToggleClick(v);
        });
        // Shows the unchecked image at start, because checked was just reset.
        updateImage();
    }

    @SensorsDataInstrumented
    private void onToggleClick(View view) {
        checked = !checked;
        updateImage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateImage() {
        checkImage.setImageResource(getImageResources());
    }

    /**
     * Maps the state to one of two mipmaps: the check image when checked, the normal one
     * otherwise.
     */
    private int getImageResources() {
        return checked ? R.mipmap.anti_addiction_privacy_check_box_check :
                R.mipmap.anti_addiction_privacy_check_box_normal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setItemClickListener(BaseMinWidthDialog.OnProtocolClickListener listener) {
        itemClickListener = listener;
    }
}
