// Stand-in for the TuiA/Fox ad SDK (com.mediamain.android): loads a custom (native) ad from the stand-in slot table.
package com.mediamain.android.adx.view.custom;

import com.mediamain.android.adx.response.Bid;
import com.mediamain.android.adx.response.BidAdm;
import com.mediamain.android.adx.response.BidResponse;
import com.mediamain.android.view.bean.MessageData;

import org.json.JSONObject;

import stubads.StubAdNetwork;

public class FoxADXCustomInfoHolder {
    public interface LoadAdListener {
        void servingSuccessResponse(BidResponse response);

        void onAdGetSuccess(Bid bid, BidAdm adm);

        void onAdGetSuccess(FoxADXCustomAd ad);

        void onAdMessage(MessageData data);

        void onAdActivityClose(String log);

        void onError(int code, String message);
    }

    private boolean destroyed;

    public void loadAd(int slotId, String userId, int style, LoadAdListener listener) {
        StubAdNetwork.request("TUIA", String.valueOf(slotId), new StubAdNetwork.Answer() {
            @Override
            public void fill(JSONObject slot) {
                if (!destroyed) {
                    listener.servingSuccessResponse(new BidResponse());
                    listener.onAdGetSuccess(new FoxADXCustomAd(String.valueOf(slotId), slot));
                }
            }

            @Override
            public void noFill(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
