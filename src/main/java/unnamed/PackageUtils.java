/*
 * Static helpers over PackageManager, ActivityManager and activity starts that catch most failures
 * and answer with a default: null, 0, an empty string or false. Intent actions, URI prefixes, file
 * path parts, permission and class names are decoded at run time with CipherUtil.decrypt.
 * startActivitySafely is the shared launcher that turns a failed start into false, and the market
 * and rating openers try one URI and fall back to a second when the first resolves to no activity.
 * getCurrentProcessName tries up to four sources in turn.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackageUtils {

    /**
     * Any exception from the start, such as no matching activity, is printed and reported as
     * false, so callers need no try block.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static Intent createOpenFileIntent(Context context, File file) {
        // The action and, below, the MIME type are decoded with CipherUtil.
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI, and NEW_TASK
        // allows a start from a non-activity context, as openFile does.
        Intent intent = new Intent(CipherUtil.decrypt(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a null context, or a path that is missing or not a regular file, the intent is
        // returned with no data.
        if (null != context && file.exists() && file.isFile()) {
            Uri uri;
            // A FileProvider content URI is used only when both the app's target SDK and the
            // device are N or above; otherwise a plain file URI is used. The authority is the
            // package name plus a decoded suffix, and getUriForFile throws if no provider in the
            // manifest matches it.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + CipherUtil.decrypt(""), file);
            } else {
                uri = Uri.fromFile(file);
            }

            String type = CipherUtil.decrypt("");

            intent.setDataAndType(uri, type);
        }

        return intent;
    }

    /**
     * A null context gives null. Packages whose ApplicationInfo carries FLAG_SYSTEM are left out,
     * including updated system apps, which keep that flag; the list holds only what
     * getInstalledPackages lets this app see.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        if (context == null) {
            return null;
        } else {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            List<String> nonSystemPackageNames = new ArrayList<>();

            for (PackageInfo info : packages) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    nonSystemPackageNames.add(info.packageName);
                }
            }

            return nonSystemPackageNames;
        }
    }

    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        return context != null && applicationInfo != null ? applicationInfo.loadIcon(context.getPackageManager()) : null;
    }

    /**
     * An unknown package or any other exception is printed and gives null, and an OutOfMemoryError
     * while loading the icon also gives null, silently.
     */
    public static Drawable getAppIconByPackage(Context context, String appPackage) {
        if (context != null && appPackage != null) {
            try {
                PackageManager pm = context.getPackageManager();
                return pm.getApplicationInfo(appPackage, 0).loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static int getAppIconResId(Context context, String appPackage) {
        if (context != null && appPackage != null) {
            try {
                // The id belongs to the other package's resources, so it must be resolved there;
                // the result is 0 on null arguments or on failure.
                return context.getPackageManager().getApplicationInfo(appPackage, 0).icon;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } catch (OutOfMemoryError e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        if (context != null && applicationInfo != null) {
            CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
            // Returns an empty string, not null, when the label or an argument is missing.
            return label != null ? label.toString() : "";
        } else {
            return "";
        }
    }

    public static String getAppLabelByPackage(Context context, String appPackage) {
        String label = "";

        // Any failure, including a null context or an unknown package, leaves the empty-string
        // default.
        try {
            PackageManager pm = context.getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(appPackage, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;
    }

    public static int getVersionCode(Context context, String appPackage) {
        int versionCode = 0;

        try {
            // This reads the int versionCode field; on failure the default 0 stays.
            versionCode = context.getPackageManager().getPackageInfo(appPackage, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context context, String appPackage) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(appPackage, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static Drawable getActivityIcon(Context context, ComponentName inputComponentName) {
        if (context != null && inputComponentName != null) {
            try {
                // Null on null arguments or on any failure; failures are printed except for an
                // OutOfMemoryError.
                return context.getPackageManager().getActivityIcon(inputComponentName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static String getCurrentProcessName(Context context) {
        String processName;
        // From API 28, Application.getProcessName answers without I/O; an empty answer falls
        // through to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        // The second source reads the first line, trimmed, of a file whose path is two decoded
        // parts around this pid; any error is printed and falls through.
        try {
            processName = CipherUtil.decrypt("");
            int pid = android.os.Process.myPid();
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(processName + pid + CipherUtil.decrypt(""))))) {
                processName = bufferedReader.readLine().trim();
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The third source is the running app process whose pid matches this one; a non-empty list
        // without a match returns null.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> activityManagerInfo = mActivityManager.getRunningAppProcesses();
        if (activityManagerInfo != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = activityManagerInfo.iterator();
            for (;;) {
                ActivityManager.RunningAppProcessInfo info;
                if (!it.hasNext()) {
                    break;
                }
                info = it.next();
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        } else {
            // The reflective lookup runs only when the system returns no process list.
            return getProcessNameViaReflection();
        }
        return null;
    }
    public static String getProcessNameViaReflection() {
        String processName = null;
        try {
            // Loads a class named by a decoded string without initialising it, then calls a
            // decoded static method with no arguments. Only a String result is used, and any
            // Throwable gives null.
            Class<?> clazz = Class.forName(CipherUtil.decrypt(""), false, Application.class.getClassLoader());
            Method method = clazz.getDeclaredMethod(CipherUtil.decrypt(""));
            method.setAccessible(true);

            Object res = method.invoke(null);
            if (res instanceof String) {
                processName = (String) res;
            }
        } catch (Throwable e) {
        }
        return processName;
    }
    public static Intent getLaunchIntent(String packageName, Context context) {
        // Null when either argument is null or the package has no launch intent.
        return packageName != null && context != null ? context.getPackageManager().getLaunchIntentForPackage(packageName) : null;
    }

    public static String getExternalStorageRoot() {
        String state = Environment.getExternalStorageState();
        // Compares the storage state case-insensitively with a decoded value; any other state
        // gives null.
        if(state.equalsIgnoreCase(CipherUtil.decrypt(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    /**
     * 0 means not read yet; a failed lookup leaves it at 0, so the next call tries again.
     */
    private static long cachedFirstInstallTime;

    public static long getFirstInstallTime(Context context) {
        if (cachedFirstInstallTime != 0L) {
            return cachedFirstInstallTime;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // Both the install time and the update time are logged, but only the first install
                // time is cached and returned.
                long firstInstallTime = packageInfo.firstInstallTime;
                long lastUpdateTime = packageInfo.lastUpdateTime;
                Logger.debug(CipherUtil.decrypt(""), CipherUtil.decrypt("") + firstInstallTime + CipherUtil.decrypt("") + lastUpdateTime);
                cachedFirstInstallTime = firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return cachedFirstInstallTime;
        }
    }

    public static boolean openUri(Context context, String uri) {
        if (uri == null) {
            return false;
        } else {
            // True only when startActivity returned without throwing; a null uri gives false.
            boolean result = false;
            Uri uriClick = Uri.parse(uri);
            if (uriClick != null) {
                Intent intent = new Intent(CipherUtil.decrypt(""), uriClick);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return result;
        }
    }

    public static void openOrRequestPermission(Context context) {
        // If the decoded permission is held, this starts the decoded action. Otherwise it requests
        // the permission with code 1001 when the context is an Activity, whose
        // onRequestPermissionsResult receives that code, and does nothing for other contexts.
        // startActivity is not wrapped here, so its exceptions reach the caller.
        if (ContextCompat.checkSelfPermission(context, CipherUtil.decrypt(""))
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(CipherUtil.decrypt(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{CipherUtil.decrypt("")},
                    1001);
        }
    }

    public static void openMarketDetail(Context context, String marketPackageName) {
        // Tries a decoded URI prefix plus the package first, then a second prefix if no activity
        // resolves the first; if neither resolves, nothing is started and nothing is reported.
        Uri uri = Uri.parse(CipherUtil.decrypt("") + marketPackageName);
        Intent intent = new Intent(CipherUtil.decrypt(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(CipherUtil.decrypt("") + marketPackageName);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

    }


    public static boolean openFile(Context context, File file) {
        Intent intent = createOpenFileIntent(context, file);
        // Starting from the application context works because createOpenFileIntent sets NEW_TASK.
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    public static void openAppRating(Context context) {
        // Uses the same two-step fallback as openMarketDetail, with this app's own package name.
        Uri uri = Uri.parse(CipherUtil.decrypt("") + context.getPackageName());
        Intent intent = new Intent(CipherUtil.decrypt(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            uri = Uri.parse(CipherUtil.decrypt("") + context.getPackageName());
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

    }
    public static void openSystemSettings(Context context) {
        Intent intent = new Intent(CipherUtil.decrypt(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not wrapped, unlike openSettingsSafely, so a failed start throws to the caller.
        context.startActivity(intent);
    }
    public static void openSettingsSafely(Context context) {
        Intent settingsIntent = new Intent(CipherUtil.decrypt(""));
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivitySafely swallows any failure, so the caller learns nothing of it.
        startActivitySafely(context, settingsIntent);
    }
    public static boolean isActivityResolvable(Context context, ComponentName requestedComponent) {
        if (context != null && requestedComponent != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(requestedComponent);
                // Builds an explicit intent for the component. True when PackageManager finds at
                // least one activity; false on null arguments, no match or an exception.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                if (activities != null && !activities.isEmpty()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context != null && packageName != null) {
            PackageInfo packageInfo = null;

            try {
                // getPackageInfo throws for an unknown package, which is caught and read as not
                // installed. Packages hidden by Android's package visibility rules also read as
                // not installed.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }

            return packageInfo != null;
        } else {
            return false;
        }
    }

    public static boolean canResolveWebIntent(Context context) {
        Uri uri = Uri.parse(CipherUtil.decrypt(""));
        Intent intent = new Intent(CipherUtil.decrypt(""), uri);
        // True when some activity resolves the intent built from a decoded action and URI.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean launchPackage(Context context, String packgeName) {

        try {
            // Any exception from the lookup or the start is printed and gives false.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packgeName);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
