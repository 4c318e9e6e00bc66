/*
 * Keeps one process-wide map of AdSource instances, filled when the singleton is built.
 * initSources tries a fixed sequence of keys, each paired with the config IDs it needs, and skips
 * a key when any of its IDs is empty. It resolves instances through AdNetworkRegistry, except
 * DefaultAdSource, which it instantiates directly. If shouldInitSources holds, it then initializes
 * the sources under defaultKeys. loadConfigs can later add sources from cached ID configs for keys
 * not yet in loadedKeys. initSource and initLoadedSources call init lazily, locking on the source
 * object so it runs once.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理全局的{@link AdSource}的类.
 *
 */

public class AdSourceManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile AdSourceManager instance;

    private AdConfig2 config;
    /**
     * Sources built by class are keyed by getSourceType, while registry sources are keyed by the
     * key string itself.
     */
    private Map<String, AdSource> sources;
    /**
     * Keys whose sources initLoadedSources initializes.
     */
    private final String[] defaultKeys = {
            CipherUtil.decrypt("")};

    /**
     * Set by initLoadedSources so its pass over defaultKeys runs at most once per manager.
     */
    private boolean initialized = false;

    /**
     * Consulted by loadConfigs to choose reflective instantiation through loadSource over the
     * registry path of tryAddSource.
     */
    private static final Map<String, Class<? extends AdSource>> adSourceClasses = new HashMap<>();
    /**
     * Holds keys upper-cased when their source was added; loadConfigs skips cached configs whose
     * key is already here.
     */
    private Set<String> loadedKeys;




    /**
     * Runs initSources before getInstance publishes the instance, so callers never see an empty
     * map.
     */
    private AdSourceManager(AdConfig2 config) {
        this.config = config;
        loadedKeys = new HashSet<>();
        initSources();
    }

    /**
     * The config only matters on the first call; later calls return the existing manager and
     * ignore their argument.
     */
    public static AdSourceManager getInstance(AdConfig2 config) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager( config);
                }
            }
        }
        return instance;
    }

    /**
     * Throws if no class is registered for key, and returns with only a warning when any appID is
     * empty. An instantiation failure is logged and leaves nothing registered.
     */
    private void loadSource(String key, String... appIDs){
        Class<? extends AdSource> clazz = adSourceClasses.get(key);
        if(clazz == null){
            throw new IllegalArgumentException(CipherUtil.decrypt(""));
        }

        if(hasEmptyKey(appIDs)){
            Logger.warn(null, CipherUtil.decrypt("") + clazz.getSimpleName() + CipherUtil.decrypt(""));
            return ;
        }

        AdSource adSource = null;
        try {
            adSource = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn(null, clazz.getSimpleName() + CipherUtil.decrypt(""));
        }

        if(adSource != null){
            sources.put(adSource.getSourceType(), adSource);
            loadedKeys.add(key.toUpperCase());
            Logger.info(null, CipherUtil.decrypt("") + adSource.getClass().getSimpleName());
        }
    }

    /**
     * Returns false without touching the map if any ID is empty, for example tryAddSource(k,
     * "abc", ""). Otherwise the key is recorded in loadedKeys only when registration succeeded,
     * because checkVersion either returns true or throws.
     */
    private boolean tryAddSource(String key, String... keys ) {
        if(hasEmptyKey(keys)){
            return false;
        }

        boolean added = registerSource(key);
        if(added && checkVersion(key) ){
            loadedKeys.add(key.toUpperCase());
        }
        return added;
    }

    /**
     * Without SDK config nothing is initialized. With isShowClose the result is the inverse of the
     * device activation check, and otherwise the inverse of isShowLogo.
     */
    private boolean shouldInitSources(){
        if(AdSdkManager.getConfig() == null){
            return false;
        }

        return AdSdkManager.getConfig().isShowClose()? !DeviceActivateManager.getInstance().isEffectiveNature() :
                !AdSdkManager.getConfig().isShowLogo();
    }


    /**
     * A null or zero-length array counts as having no empty key, so tryAddSource(key) with no IDs
     * goes on to register.
     */
    private boolean hasEmptyKey(String... keys){
        if(keys != null && keys.length != 0){
            for (String k : keys) {
                if(TextUtils.isEmpty(k)){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Outside debug mode this always returns true. In debug mode it throws when the installed
     * version code is below the minimum, and an unknown current version passes.
     */
    private boolean checkVersion(String key){
        if(AdSdkManager.isDebugMode()){
            VersionInfo.Version current = VersionInfo.getCurrentVersion(key);
            VersionInfo.Version required = VersionInfo.getMinVersion(key);
            if( current != null && current.getCode() < required.getCode()){
                throw new RuntimeException(CipherUtil.decrypt("") + key + CipherUtil.decrypt("") + required.getName());
            }
        }
        return true;
    }


    /**
     * Throws until getInstance has built the singleton.
     */
    public static AdSourceManager requireInstance() {
        if (instance == null){
            throw new RuntimeException(CipherUtil.decrypt(""));
        }
        return instance;
    }

    /**
     * Runs only from the constructor; sources from the registry and from DefaultAdSource end up in
     * one map.
     */
    private void initSources ()
    {
        // 初始化广告数据源
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Each call pairs a source key with the config IDs that source needs; the whole source is
        // skipped if any of them is empty.
        tryAddSource(CipherUtil.decrypt(""), config.getSplitSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getFallbackSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getAppIdSecondary() );
        tryAddSource(CipherUtil.decrypt(""), config.getShareText(), config.getNativeSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getSdkCache());
        tryAddSource(CipherUtil.decrypt(""), config.getRecordSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getPageUrl());
        tryAddSource(CipherUtil.decrypt(""), config.getDrawSlot(), config.getLogoSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getHookSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getConfigSlot(), config.getCacheSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getTabSlotText());
        tryAddSource(CipherUtil.decrypt(""), config.getBannerId(), config.getInterstitialId());
        tryAddSource(CipherUtil.decrypt(""), config.getSplashId());
        tryAddSource(CipherUtil.decrypt(""), config.getLoginType());
        tryAddSource(CipherUtil.decrypt(""), config.getProductId());
        tryAddSource(CipherUtil.decrypt(""), config.getWatermark(), config.getLandingUrl());
        tryAddSource(CipherUtil.decrypt(""), config.getHint());
        tryAddSource(CipherUtil.decrypt(""), config.getPackageVersionName());
        tryAddSource(CipherUtil.decrypt(""), config.getPopupSlot());
        tryAddSource(CipherUtil.decrypt(""), config.getSlotSign());
        tryAddSource(CipherUtil.decrypt(""), config.getSplashSlot());
        tryAddSource(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        tryAddSource(CipherUtil.decrypt(""), config.getSignSlot(),
                config.getSplitSlotB());

        // 默认的广告模块
        {
            // Added by class without the empty-ID check, so it is present whenever instantiation
            // succeeds.
            registerSourceClass(CipherUtil.decrypt(""), DefaultAdSource.class);
        }

         tryAddSource(CipherUtil.decrypt(""), config.getGameSlot(), config.getExitSlot());

        tryAddSource(CipherUtil.decrypt(""), config.getDesc());
        tryAddSource(CipherUtil.decrypt(""), config.getTaglineRaw());
        tryAddSource(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        tryAddSource(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        tryAddSource(CipherUtil.decrypt(""), config.getNativeSlotB());
        tryAddSource(CipherUtil.decrypt(""),
                config.getPollSlot());
        // A registry key with no notify list gets an array holding one null, which hasEmptyKey
        // rejects, so it is skipped. An empty list becomes a zero-length array, which passes.
        for (String key : AdNetworkRegistry.SOURCES.keySet()) {
            List<String> keys = config.getNotifyListForKey(key);
            tryAddSource(key, keys != null ? keys.toArray(new String[0]) : new String[]{null});
        }
        // Runs after every source has been added, so defaultKeys can find their entries.
        if (shouldInitSources()) {
            initLoadedSources();
        }
    }

    /**
     * Stores under getSourceType rather than key, and records the upper-cased key only on success.
     */
    private void registerSourceClass(String key, Class<? extends AdSource> clazz){
        AdSource adSource = null;
        try {
            adSource = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(adSource != null){
            sources.put(adSource.getSourceType(), adSource);
            loadedKeys.add(key.toUpperCase());
        }
    }

    /**
     * Placeholder results are not stored, so getSource returns null for keys the registry lacks.
     */
    private boolean registerSource(String key) {
        AdSource adSource = resolveSource(key);
        if (adSource instanceof PlaceholderAdSource) {
            return false;
        }
        sources.put(key, adSource);
        return true;

    }

    /**
     * For each cached config not yet loaded, the non-empty appId, appKey and appSecret are
     * collected in that order; "a", "", "s" gives ["a", "s"]. Empty fields are dropped, so
     * hasEmptyKey never rejects here. loadSource is reached only for keys in adSourceClasses, so
     * its missing-class exception cannot fire from this path.
     */
    public void loadConfigs(){
        Map<String, AdSourceIDConfig> configMap = AdConfigCache.loadAdSourceIdConfigs();
        for (String k : configMap.keySet()){
            AdSourceIDConfig config = configMap.get(k);
            if(!loadedKeys.contains(k) && config != null){
                List<String> keys = new ArrayList<>();
                if(!TextUtils.isEmpty(config.appId)){
                    keys.add(config.appId);
                }
                if(!TextUtils.isEmpty(config.appKey)){
                    keys.add(config.appKey);
                }
                if(!TextUtils.isEmpty(config.appSecret)){
                    keys.add(config.appSecret);
                }
                String[] keyArray = keys.toArray(new String[]{});
                if(AdSdkManager.isDebugMode()){
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + k + " " + config.toString());
                    // 只记录数量, 不输出密钥本身
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + k + " " + keyArray.length);
                }

                if(adSourceClasses.containsKey(k)){
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                    loadSource(k, keyArray);
                }else{
                    Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
                    tryAddSource(k, keyArray);
                }

            } else{
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + k + CipherUtil.decrypt(""));
            }
        }
    }



    /**
     * Never returns null: a key unknown to the registry is logged and wrapped in a
     * PlaceholderAdSource.
     */
    public AdSource resolveSource(String key){
        AdSource source = AdNetworkRegistry.getSource(key);
        if(source != null) {
            Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + key);
        } else {
            Logger.error(CipherUtil.decrypt(""),
                    CipherUtil.decrypt("") + key + CipherUtil.decrypt("")
                            + key + CipherUtil.decrypt("")
                            + key + CipherUtil.decrypt(""));
            source = new PlaceholderAdSource(key);
        }
        return source;
    }

    public AdSource getSource(String key) {
        return sources.get(key);
    }

    /**
     * Returns a copy, so callers iterating it are unaffected by later map changes.
     */
    public List<AdSource> getAllSources(){
        return new ArrayList<>(sources.values());
    }

    /**
     * Unknown keys are a no-op. isReady is checked again inside the lock so concurrent callers
     * call init only once.
     */
    public void initSource(String key) {
        AdSource adSource = getSource(key);

        if (adSource != null) {
            if (!adSource.isReady()) {
                synchronized (adSource) {
                    if (!adSource.isReady()) {
                        adSource.init(AdSdkManager.getApplication(), AdSdkManager.getConfig());
                    }
                }
            }
        }

    }

    /**
     * 设置所有数据源的个性化广告接口
     *
     * @param enabled 是否启用个性化广告接口
     */
    public void setPersonalizedEnabled(boolean enabled) {
        // sources is assigned in the constructor, so this only guards use before that completes.
        if(sources == null){
            Logger.warn(null, CipherUtil.decrypt(""));
            return ;
        }
        for (AdSource adSource : sources.values()) {
            adSource.personalEnable(enabled);
        }
    }

    /**
     * 初始化默认键对应的数据源
     */
    public void initLoadedSources() {
        // Keys with no registered source are skipped silently, and the flag is set even when some
        // were missing.
        if(initialized){
            return;
        }

        for (String key : defaultKeys) {
            AdSource adSource = getSource(key);
            if (adSource != null) {
                if (!adSource.isReady()) {
                    synchronized (adSource) {
                        if (!adSource.isReady()) {
                            adSource.init(AdSdkManager.getApplication(), AdSdkManager.getConfig());
                        }
                    }
                }
            }
        }

        initialized = true;

    }
}
