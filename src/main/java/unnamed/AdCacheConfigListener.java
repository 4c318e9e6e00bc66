/*
 * Starts or tears down an ad cache monitor in response to global config events from the default
 * EventBus. register must be called before events can arrive and unregister when the listener is
 * no longer needed. The handler runs on the main thread, and a missing config or frequency section
 * leaves the monitor state unchanged.
 */
package unnamed;

import com.telmeno.core.adcore.ad.cacheNoty.AdCacheMonitor;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告缓存配置监听器
 */
public class AdCacheConfigListener {

    /**
     * Null whenever monitoring is off; created at most once while the switch stays at 1.
     */
    private AdCacheMonitor cacheMonitor;

    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfigEvent(GlobalConfigEvent event) {
        GlobalConfigBean configBean = event.getBean();
        if(configBean != null){
            GlobalConfigBean.AdFrequencyConfig frequencyConfig = configBean.adFrequencyConfig;
            if(frequencyConfig != null){
                if(frequencyConfig.cacheMonitorSwitch == 1){
                    // This guard stops repeated config events with the switch on from building a
                    // second monitor.
                    if(cacheMonitor == null){
                        cacheMonitor = new AdCacheMonitor();
                        cacheMonitor.init();
                        cacheMonitor.start();
                    }
                }else{
                    if(cacheMonitor != null) {
                        cacheMonitor.stop();
                        cacheMonitor.release();
                    }
                    // Any switch value other than 1, such as 0 or 2, lands here; nulling the field
                    // lets a later value of 1 build a fresh monitor.
                    cacheMonitor = null;
                    Logger.debug(CipherUtil.decrypt(""),  CipherUtil.decrypt(""));
                }
            }
        }
    }
}
