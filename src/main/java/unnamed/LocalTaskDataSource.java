package unnamed;

import com.starbaba.base.bean.AppConfigInfo;
import com.starbaba.base.bean.ConfigBean;
import com.starbaba.base.bean.UserInfo;
import com.starbaba.base.data.LoadDataCallback;
import com.starbaba.base.data.Task;
import com.starbaba.base.data.local.LocalDataSource;
import com.starbaba.base.utils.ContextUtil;
import com.starbaba.base.utils.GsonUtil;
import com.starbaba.base.utils.PreferencesManager;

/**
 * 处理本地任务
 */
public class LocalTaskDataSource implements LocalDataSource {

    @Override
    public void beginTask(Task task, LoadDataCallback loadDataCallback) {
        String loadTypeStr = task.getLoadingType();
        //如果相关的值为null，失败
        if (null == loadTypeStr) {
            loadDataCallback.onLoadingFailed("");
            return;
        }
        String loadTypeString1 = ("main_activity_get_tab_icon");
        if (loadTypeStr.equals(loadTypeString1)) {
            loadDataCallback.onLoadingFailed("");
            return;
        }
        String loadTypeString2 = ("loading_user_info");
        if (loadTypeStr.equals(loadTypeString2)) {
            String s1 = PreferencesManager
                    .getAccountPrivatePreference(ContextUtil.get().getContext())//获取私有sp
                    .getString("user_info", "");
            if (s1.isEmpty()) {
                //为空
                loadDataCallback.onLoadingFailed("");
                return;
            } else {
                UserInfo userInfo = (UserInfo) GsonUtil.fromJson(s1, UserInfo.class);
                //成功
                loadDataCallback.onLoadingSuccess(userInfo);
                return;
            }
        }
        String loadTypeString3 = ("main_activity_get_app_version");
        if (loadTypeStr.equals(loadTypeString3)) {
            ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
            if (configBean != null) {
                loadDataCallback.onLoadingSuccess(configBean.getProject());
                return;
            }
            loadDataCallback.onLoadingSuccess(null);
            return;
        }
    }

    @Override
    public void saveData(Task task) {
        String loadTypeStr = task.getLoadingType();
        Object object = task.getObject();
        if (object == null)
            return;
        String loadTypeString = ("main_activity_get_tab_icon");
        if (loadTypeStr.equals(loadTypeString)) {
            PreferencesManager preferenceManager = PreferencesManager
                    .getDefaultSharedPreference(ContextUtil.get().getContext());
            preferenceManager.putString("main_activity_get_tab_icon", (String) object);
            preferenceManager.commit();
            return;
        }
        String loadTypeString1 = ("sdm_fragment_loading_data");
        if (loadTypeStr.equals(loadTypeString1)) {
            PreferencesManager preferenceManager = PreferencesManager
                    .getDefaultSharedPreference(ContextUtil.get().getContext());
            preferenceManager.putString("sdm_fragment_loading_data", (String) object);
            preferenceManager.commit();
            return;
        }
    }
}
