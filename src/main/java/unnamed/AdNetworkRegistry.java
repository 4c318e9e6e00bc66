/*
 * Maps each ad network's platform name both to a factory for its AdSource and to the generator
 * that builds its loaders, filled once in a static initializer. createAdLoader picks the generator
 * by the placement item's ad platform, logs under a tag built around the session id, and hands
 * loader construction to that generator. getSource builds a fresh AdSource from the matching
 * supplier. Both lookups return null for a name that has no entry.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.BaiduAdLoaderGenerator;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.GdtAdLoaderGenerator;
import com.telmeno.core.kuaishoucore.KuaishouAdLoaderGenerator;
import com.telmeno.core.kuaishoucore.KuaishouSource;
import com.telmeno.core.meishucore.MeishuSource;
import com.telmeno.core.tuiacore.tuiaAdLoaderGenerator;
import com.telmeno.core.tuiacore.tuiaSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class AdNetworkRegistry {
    /** Each network's source and loader generator by platform name; each network adds its pair here. */
    public static final Map<String, Supplier<AdSource>> SOURCES = new HashMap<>();
    /**
     * Generators are single shared instances, while SOURCES holds suppliers so each getSource call
     * gets a new AdSource.
     */
    public static final Map<String, IAdComponentLoaderGenerator> GENERATORS = new HashMap<>();

    static {
        // Keys are matched exactly by HashMap, so case matters: the Meishu pair sits under
        // lower-case "bingomobi" while the others are upper-case. CSJ and Meishu register a static
        // factory method by method reference in place of a generator object.
        SOURCES.put("BAIDU", BaiduSource::new);
        GENERATORS.put("BAIDU", new BaiduAdLoaderGenerator());
        SOURCES.put("GDT", GDTSource::new);
        GENERATORS.put("GDT", new GdtAdLoaderGenerator());
        SOURCES.put("KUAISHOU", KuaishouSource::new);
        GENERATORS.put("KUAISHOU", new KuaishouAdLoaderGenerator());
        SOURCES.put("CSJ", CSJSource::new);
        GENERATORS.put("CSJ", CsjAdLoaderFactory::createAdLoader);
        SOURCES.put("TUIA", tuiaSource::new);
        GENERATORS.put("TUIA", new tuiaAdLoaderGenerator());
        SOURCES.put("bingomobi", MeishuSource::new);
        GENERATORS.put("bingomobi", MeishuAdLoaderFactory::createAdLoader);
    }

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sessionId) {

        // A null source leaves the type empty so the log lines still build; the generator chosen
        // below does not depend on the source.
        String sourceT = "";
        if (source != null) {
            sourceT = source.getSourceType();
        }
        String sourceTN = getSourceTypeName(sourceT);
        String tag = CipherUtil.decrypt("") + sessionId + CipherUtil.decrypt("");
        Logger.info(tag, CipherUtil.decrypt("") + sourceTN);

        // The generator is chosen by the item's ad platform, not by the source type logged above.
        // A platform with no entry falls through to return null without creating a loader.
        IAdComponentLoaderGenerator generator = GENERATORS.get(positionConfigItem.getAdPlatform());
        if (generator != null) {
            Logger.info(tag, CipherUtil.decrypt("") + sourceTN + CipherUtil.decrypt("") + generator.getClass().getSimpleName());
            return generator.createLoader(context, source, positionConfigItem, listener, adWorkerParams, sessionId);
        }
        return null;
    }

    /**
     * Wraps the lower-cased type in decrypted fixed text to build log names; a null type throws
     * here before any map lookup.
     */
    private static String toLowerCaseName(String type) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CipherUtil.decrypt(""));
        stringBuilder.append(type.toLowerCase());
        stringBuilder.append(CipherUtil.decrypt(""));
        return stringBuilder.toString();
    }

    private static String getSourceClassName(String type) {
        return toLowerCaseName(type) + CipherUtil.decrypt("") + type + CipherUtil.decrypt("");
    }

    private static String getSourceTypeName(String type) {
        return toLowerCaseName(type) + CipherUtil.decrypt("") + type + CipherUtil.decrypt("");
    }

    /**
     * Logs the lookup, then calls the supplier, so every call returns a new AdSource; an unknown
     * type gives null rather than an exception.
     */
    private static AdSource instantiateSource(String type) {
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + getSourceClassName(type));
        Supplier<AdSource> supplier = SOURCES.get(type);
        return supplier != null ? supplier.get() : null;
    }

    public static AdSource getSource(String type) {
        return instantiateSource(type);
    }
}
