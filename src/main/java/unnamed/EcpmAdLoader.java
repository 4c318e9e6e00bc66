/*
 * AdLoader base that tracks a parsed eCPM value, turns it into a tag string and a reporting
 * parameter map, and routes show failures to the listener. Until parseEcpm runs, the field keeps
 * its unset sentinel, and getEcpmTag picks its branch from that state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.HashMap;

public abstract class EcpmAdLoader extends AdLoader {
    /**
     * Double.MIN_VALUE is the smallest positive double, so this sentinel cannot collide with the
     * negative no-value and invalid markers.
     */
    private static final double ecpmUnset = Double.MIN_VALUE;
    private static final double ecpmNoValue = -1;
    private static final double ecpmInvalid = -2;


    public EcpmAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams adWorkerParams, String entryTag) {
        super(context, source, positionItem, listener, adWorkerParams, entryTag);
    }

    private double ecpm = ecpmUnset;

    /**
     * Input is in hundredths: "1234" becomes 12.34. Null or empty text gives -1, and unparsable
     * text gives -2. The result is also stored for getEcpmTag.
     */
    public final double parseEcpm(@Nullable String ecpmStr) {
        if (TextUtils.isEmpty(ecpmStr)) {
            ecpm = ecpmNoValue;
        } else {
            try {
                ecpm = Double.parseDouble(ecpmStr);
                ecpm /= 100;
            } catch (Exception e) {
                ecpm = ecpmInvalid;
            }
        }
        return ecpm;
    }

    public final String getEcpmTag() {
        // Exact equality on the sentinels works because they are only ever assigned, never
        // computed.
        if (ecpm == ecpmNoValue) {
            return CipherUtil.decrypt("");
        } else if (ecpm == ecpmUnset) {
            if (isFixedRate()) {
                return CipherUtil.decrypt("");
            } else {
                return CipherUtil.decrypt("");
            }
        } else {
            return CipherUtil.decrypt("");
        }
    }

    /**
     * Scales getEcpm by 100 and truncates toward zero, so 12.345 becomes 1234. A null loader
     * yields an empty map.
     */
    public HashMap<String, Object> buildEcpmParams(AdLoader ecpmAd) {
        HashMap<String, Object> params = new HashMap<>();
        if (ecpmAd != null) {
            params.put(CipherUtil.decrypt(""), (int) (ecpmAd.getEcpm() * 100));
            AdSource adSource = ecpmAd.getSource();
            String sourceType = adSource.getSourceType();
            // The first match wins, mapping source types to codes 1 to 5 and 9; a type that
            // matches none of the listed constants gets code 10.
            if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 1);
            } else if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 2);
            } else if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 3);
            } else if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 4);
            } else if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 5);
            } else if (CipherUtil.decrypt("").equals(sourceType)) {
                params.put(CipherUtil.decrypt(""), 9);
            } else {
                params.put(CipherUtil.decrypt(""), 10);
            }
        }
        return params;
    }

    public final boolean isFixedRate() {
        return property == 5;
    }

    /**
     * Reports a show failure, with error details where the listener accepts them.
     */
    public void notifyShowFailed(int errCode, String message) {
        // Nothing is reported when no listener is attached.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
