/*
 * Picks the loader class for an ad from the source type and the position's ad type, and builds it
 * with the same six arguments. A null source gives an empty type string, and a null item gives ad
 * type -1. Only one source branch can produce a loader; inside it each listed ad type maps to its
 * own class. An unlisted type, another source or an unmatched string gives null, which callers
 * must handle.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.CSJSource;

public class CsjAdLoaderFactory {
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String posId) {
        String str = "";
        if (adSource != null) {
            str = adSource.getSourceType();
        }
        // Example: a null item gives -1, which matches no case, so the factory returns null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // The hash only pre-selects the branch, and the equals test inside settles it. A CSJSource
        // also counts only when its type string hashes to this case, since the instanceof test
        // sits inside it.
        switch (str.hashCode()) {
            case 67034:
                if (str.equals(CipherUtil.decrypt("bmJ5")) || adSource instanceof CSJSource) {
                    // Types 3, 9 to 11, 13, 14, 18, 19 and 24 have no case and fall through to the
                    // break.
                    switch (adType) {
                        case 1:
                            return new AdType1Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 2:
                            return new AdType2Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 4:
                            return new AdType4Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 5:
                            return new AdType5Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 6:
                            // Types 6 and 15 build ToutiaoNativeAdLoader and TTExpressAdWorker
                            // rather than an AdTypeN loader.
                            return new ToutiaoNativeAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 7:
                            return new AdType7Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 8:
                            return new AdType8Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 12:
                            return new AdType12Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 15:
                            return new TTExpressAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 16:
                            return new AdType16Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 17:
                            return new AdType17Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 20:
                            return new AdType20Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 21:
                            return new AdType21Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 22:
                            return new AdType22Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 23:
                            return new AdType23Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 25:
                            return new AdType25Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 26:
                            return new AdType26Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                        case 27:
                            return new AdType27Loader(context, adSource, positionConfigItem, iAdListener, adWorkerParams,posId);
                    }
                }
                // Reached by an unlisted ad type, or by a source that fails both tests in this
                // branch.
                break;
        }
        return null;
    }
}
