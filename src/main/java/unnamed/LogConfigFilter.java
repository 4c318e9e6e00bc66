/*
 * Decides whether a log tag is enabled by checking whether it contains the value of any enabled
 * LogConfigE. A single instance, created through a holder class, starts with every default config
 * enabled; setDisabledConfigs rebuilds that set from the defaults and then removes the given
 * configs.
 */
package unnamed;

import com.telmeno.core.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * 默认开启所有日志开关，可通过接口关闭某个开关，来关闭某类日志
 */
public class LogConfigFilter
{
    /**
     * Fourteen configs, filled once in the static block below; instances copy them, so
     * setDisabledConfigs never changes this set.
     */
    private static final Set<LogConfigE> DEFAULT_CONFIGS = new HashSet<>();
    static
    {
        DEFAULT_CONFIGS.add(LogConfigE.USER_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.HIGH_ECPM);
        DEFAULT_CONFIGS.add(LogConfigE.AD_SOURCE);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STATIST_LOG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DEFAULT_CONFIGS.add(LogConfigE.NET_REQUEST);
        DEFAULT_CONFIGS.add(LogConfigE.INNER_SENSORS_DATA);
        DEFAULT_CONFIGS.add(LogConfigE.WIND_CONTROL);
        DEFAULT_CONFIGS.add(LogConfigE.BEHAVIOR);
        DEFAULT_CONFIGS.add(LogConfigE.PUSH);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOADER_INTERCEPT);
        DEFAULT_CONFIGS.add(LogConfigE.AD_CACHE_NOTIFY);

    }

    public static class LogConfigFilterHolder
    {
        /**
         * Created when the holder class is first initialized, which is the first call to
         * getInstance.
         */
        private static final LogConfigFilter INSTANCE = new LogConfigFilter();
        private LogConfigFilterHolder()
        {}

        public static LogConfigFilter getInstance()
        {
            return INSTANCE;
        }
    }

    public static LogConfigFilter getInstance()
    {
        return LogConfigFilterHolder.getInstance();
    }

    private final Set<LogConfigE> enabledConfigs = new HashSet<>();

    private LogConfigFilter()
    {
        enabledConfigs.addAll(DEFAULT_CONFIGS);
    }


    public void setDisabledConfigs(LogConfigE[] configs)
    {
        // Resetting first makes each call replace earlier disables instead of adding to them;
        // passing null re-enables every default.
        enabledConfigs.clear();
        enabledConfigs.addAll(DEFAULT_CONFIGS);
        if(null != configs)
        {
            for(LogConfigE config : configs)
            {
                enabledConfigs.remove(config);
            }
        }

    }

    public boolean isEnabledFor(String tag)
    {
        //设置为空默认不打印
        if(null == tag)
        {
            return false;
        }
        for(LogConfigE config : enabledConfigs)
        {
            // Matches by substring, so a tag qualifies if any enabled value appears anywhere
            // within it; an empty enabled set rejects every tag.
            if(tag.contains(config.getValue()))
            {
                return true;
            }
        }
        return false;
    }
}
