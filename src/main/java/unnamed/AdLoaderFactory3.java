package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    public static AdLoader createAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String stragety) {

        String sourceT = "";
        if (source != null) {
            sourceT = source.getSourceType();
        }
        String sourceTN = getSourceTypeName(sourceT);
        String tag = CipherUtil.decrypt("") + stragety + CipherUtil.decrypt("");
        Logger.info(tag, CipherUtil.decrypt("") + sourceTN);

        IAdComponentLoaderGenerator generator = instantiateGenerator(sourceTN);
        if (generator != null) {
            Logger.info(tag, CipherUtil.decrypt("") + sourceTN + CipherUtil.decrypt("") + generator.getClass().getSimpleName());
            com.telmeno.core.adcore.ad.loader.AdLoader loader = generator.createLoader(context, source, positionConfigItem, listener, adWorkerParams, stragety);
            return loader;
        }
        return null;
    }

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

    private static AdSource instantiateSource(String className) {
        Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + className);
        try {
            Class aClass = Class.forName(className);
            AdSource adSource = (AdSource) aClass.newInstance();
            return adSource;
        } catch (Exception e) {
        }
        return null;
    }

    private static IAdComponentLoaderGenerator instantiateGenerator(String className) {
        try {
            Class aClass = Class.forName(className);
            IAdComponentLoaderGenerator generator = (IAdComponentLoaderGenerator) aClass.newInstance();
            return generator;
        } catch (Exception e) {
        }
        return null;
    }

    public static AdSource getSource(String type) {
        String className = getSourceClassName(type);
        AdSource source = instantiateSource(className);
        return source;
    }
}
