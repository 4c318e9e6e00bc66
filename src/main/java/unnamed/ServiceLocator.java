/*
 * A static table maps service interface canonical names to implementation class names.
 * initServices instantiates each by reflection. If that fails, it tries a class named after the
 * interface plus a suffix, calls init with the application and caches the result by interface
 * name. getService only returns cached instances, so it gives results only after initServices has
 * run.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.IAliSdkService;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.IWeChatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ServiceLocator {

    /**
     * Seven entries, keyed by interface canonical name.
     */
    private static final Map<String, String> nameToImpl = new HashMap<>();

    static {
        nameToImpl.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), ModuleSceneAdServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), SdkConfigServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), UserServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), SupportServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), WeChatServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), AliSdkServiceImpl.class.getName());
        nameToImpl.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), InnerBuyServiceImpl.class.getName());

    }

    /**
     * Also serves as the guard that makes initServices run once.
     */
    private static final  Map<String, ServiceBase> instances = new HashMap<>();

    @NonNull
    public static <T extends ServiceBase> T getService(Class<T> clazz){
        return (T)instances.get(clazz.getCanonicalName());
    }

    public static void initServices(Application application) {
        // A second call is a no-op once any instance is cached.
        if (!instances.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : nameToImpl.entrySet()) {
            String entryKey = entry.getKey();
            String implClassName = entry.getValue();
            ServiceBase serviceImpl;
            try {
                Class<?> serviceClass = Class.forName(implClassName);
                serviceImpl = (ServiceBase) serviceClass.newInstance();
            } catch (Exception e) {
                Logger.warn(null, CipherUtil.decrypt("") + implClassName + CipherUtil.decrypt(""));
                // If the fallback also fails, its IllegalStateException ends the loop and the
                // remaining services are not created.
                serviceImpl = createFallbackService(entryKey);
            }
            serviceImpl.init(application);
            instances.put(entryKey, serviceImpl);
        }
    }

    @NonNull
    private static ServiceBase createFallbackService(String name) {
        String implClassName = name + CipherUtil.decrypt("");
        try {
            Class<?> serviceClass = Class.forName(implClassName);
            return (ServiceBase) serviceClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(CipherUtil.decrypt("") + implClassName + CipherUtil.decrypt("")
                    + name + CipherUtil.decrypt("") + e.getMessage());
        }
    }
}
