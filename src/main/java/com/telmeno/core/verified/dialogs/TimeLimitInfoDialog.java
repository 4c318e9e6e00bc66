/*
 * Information dialog whose text depends on a limit type. A factory maps the type to a LimitInfo
 * strategy, which gives the content string and an optional string resource used as the positive
 * button label. The positive button calls the anti-addiction listener's onConfirm, if one is
 * registered, and then records the click. All strings are resolved through the application from
 * AdSdkManager, so it must be available when the dialog asks for its texts.
 */
package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdSdkManager;
import unnamed.AntiAddictionListener;
import unnamed.BaseInfoDialog;
import unnamed.CipherUtil;

/****
 * 今日游戏时间已到弹窗
 */
public class TimeLimitInfoDialog extends BaseInfoDialog {


    /**
     * A source-retention annotation that lists the accepted limit codes; it marks parameters for
     * lint and is not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface LimitType{
        
        int typeNormalDay = 0;
        
        int typeHoliday = 1;

        int typeNewLimit = 2;
    }

    private static final int TYPE_NORMAL_DAY = 0;
    private static final int TYPE_HOLIDAY = 0;

    private LimitInfo limitInfo ;
    private static final String TAG = CipherUtil.decrypt("");

    /**
     * limitType is not checked here; an unknown value falls through to the minor-limit text in the
     * factory.
     */
    public static BaseInfoDialog create(int limitType){
        return new TimeLimitInfoDialog(limitType);
    }

    public TimeLimitInfoDialog(int limitType){
        limitInfo = LimitInfoFactory.create(limitType);
        // The listener is looked up at click time, so one registered after the dialog is built is
        // still used; with none registered, the click is only recorded.
        setPositiveClickListener(v -> {
            AntiAddictionListener listener = AntiAddictionAPI.getInstance().getAntiAddictionListener();
            if(listener != null){
                listener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public String getPositiveText() {
        String positiveText = AdSdkManager.getApplication().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        if(limitInfo.getTitleResId() != 0){
            positiveText = AdSdkManager.getApplication().getResources().getString(limitInfo.getTitleResId());
        }
        return positiveText;
    }

    @Override
    public String getContentText() {
        return limitInfo.getContent(AdSdkManager.getApplication());
    }

    /**
     * Strategy for one limit type; a resource ID of 0 means the button keeps its default label.
     */
    public interface LimitInfo{

        @StringRes
        int getTitleResId();


        String getContent(Context context);

    }

    public static final class LimitInfoFactory{

        private LimitInfoFactory(){

        }

        public static LimitInfo create(@LimitType int limitType){
            return forType(limitType);
        }

        /**
         * Tests run in order: typeHoliday (1) gives ThreeHoursLimitInfo, typeNormalDay (0) gives
         * OneHalfHourLimitInfo, and every other value, including typeNewLimit (2) and negatives,
         * gives MinorLimitInfo.
         */
        private static LimitInfo forType(@LimitType int limitType){
            if(limitType == LimitType.typeHoliday){
                return new ThreeHoursLimitInfo();
            }
            if(limitType == LimitType.typeNormalDay){
                return new OneHalfHourLimitInfo();
            }else {
                return new MinorLimitInfo();
            }
        }
    }

    public static final class ThreeHoursLimitInfo implements LimitInfo {

        /**
         * The private constructor means only code inside TimeLimitInfoDialog, here the factory,
         * creates instances.
         */
        private ThreeHoursLimitInfo(){

        }

        @Override
        public int getTitleResId() {
            return 0;
        }

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }
    }

    public static final class OneHalfHourLimitInfo implements LimitInfo {

        private OneHalfHourLimitInfo(){

        }

        @Override
        public int getTitleResId() {
            return 0;
        }

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }
    }

    public static final class MinorLimitInfo implements LimitInfo {

        private MinorLimitInfo(){

        }

        /**
         * The only strategy with a nonzero ID, so only this type changes the positive button
         * label.
         */
        @Override
        public int getTitleResId() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }

        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }
    }

}
