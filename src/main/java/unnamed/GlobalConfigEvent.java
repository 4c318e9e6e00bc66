/*
 * Holds the config bean given to the constructor, unchanged; getBean returns it, including null if
 * null was passed.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/** Posted on the EventBus when a global ad config arrives. */
public class GlobalConfigEvent {
    private final GlobalConfigBean bean;

    public GlobalConfigEvent(GlobalConfigBean bean) {
        this.bean = bean;
    }

    public GlobalConfigBean getBean() {
        return bean;
    }
}
