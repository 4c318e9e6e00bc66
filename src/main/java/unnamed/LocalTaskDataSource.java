/*
 * Serves and stores tasks from local preferences, choosing the action by the task's loading-type
 * string. beginTask answers through the callback with user info parsed from the account-private
 * preferences, or with the project from the app config. It reports a failure for a null type and
 * for the tab-icon type. saveData writes a task's object as a string into the default preferences
 * for two types.
 */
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
            // A null type fails with an empty message before any comparison, so the equals calls
            // below never see null.
            loadDataCallback.onLoadingFailed("");
            return;
        }
        // The tab-icon type always fails here with an empty message.
        if (loadTypeStr.equals("main_activity_get_tab_icon")) {
            loadDataCallback.onLoadingFailed("");
            return;
        }
        if (loadTypeStr.equals("loading_user_info")) {
            String userJson = PreferencesManager
                    .getAccountPrivatePreference(ContextUtil.get().getContext())//获取私有sp
                    .getString("user_info", "");
            // The default of "" means that missing user info is treated the same as empty user
            // info.
            if (userJson.isEmpty()) {
                //为空
                loadDataCallback.onLoadingFailed("");
                return;
            } else {
                UserInfo userInfo = GsonUtil.fromJson(userJson, UserInfo.class);
                //成功
                loadDataCallback.onLoadingSuccess(userInfo);
                return;
            }
        }
        if (loadTypeStr.equals("main_activity_get_app_version")) {
            ConfigBean configBean = AppConfigInfo.getIntance().getConfig();
            if (configBean != null) {
                loadDataCallback.onLoadingSuccess(configBean.getProject());
                return;
            }
            // With no config loaded this still reports success, with null as the data, so
            // onLoadingSuccess must handle null.
            loadDataCallback.onLoadingSuccess(null);
            // Any other loading type falls past every branch, and the callback is not called at
            // all.
            return;
        }
    }

    @Override
    public void saveData(Task task) {
        // Unlike beginTask there is no null check on the type here; when the object is non-null, a
        // null type throws at the first equals.
        String loadTypeStr = task.getLoadingType();
        Object object = task.getObject();
        // A null object skips saving, so any value already stored under the key stays.
        if (object == null)
            return;
        if (loadTypeStr.equals("main_activity_get_tab_icon")) {
            PreferencesManager preferenceManager = PreferencesManager
                    .getDefaultSharedPreference(ContextUtil.get().getContext());
            // The cast requires the object to be a String; any other type throws
            // ClassCastException.
            preferenceManager.putString("main_activity_get_tab_icon", (String) object);
            preferenceManager.commit();
            return;
        }
        if (loadTypeStr.equals("sdm_fragment_loading_data")) {
            PreferencesManager preferenceManager = PreferencesManager
                    .getDefaultSharedPreference(ContextUtil.get().getContext());
            // The loading-type string doubles as the preference key, as in the tab-icon branch.
            preferenceManager.putString("sdm_fragment_loading_data", (String) object);
            preferenceManager.commit();
            return;
        }
    }
}
