/*
 * Reads device, network, app and locale facts, mostly from Android system services. Several values
 * (IMEI, MAC, Android ID, first-install time, location, tablet flag) are kept in static fields
 * after the first successful read, so later calls skip the system lookup and never refresh.
 * Android ID reads honor the scene-ad service's disable flag, and in debug builds
 * getDeviceIdentifier may take an ID from PrdIdResolver instead. The user-agent getters return
 * values only after the background task started by initUserAgent has run. Most methods swallow
 * failures and return empty, null or zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 设备信息提取类
 */

public class DeviceInfoUtils {
    /**
     * True from KitKat on; isAppOpsAllowed treats older systems as always allowed.
     */
    public static final boolean supportsAppOps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Cached IMEI; once non-null, getImei returns it without reading again.
     */
    private static String imei = null;
    /**
     * Cached MAC address, stored only when a lookup returns non-null.
     */
    private static String macAddress = null;
    /**
     * Android ID cache shared by getAndroidId and getDeviceIdentifier; null until a read is
     * stored.
     */
    private static String androidId;
    /**
     * Zero means not cached, so a failed lookup that yields 0 is retried on the next call.
     */
    private static long firstInstallTime;
    /**
     * Cached {longitude, latitude} of the best last-known fix; null until a fix is found.
     */
    private static double[] locationCoordinates;


    /**
     * Reads a Settings.Secure integer whose key comes from CipherUtil.decrypt, treating a missing
     * value as 0 and any non-zero value as enabled.
     */
    public static boolean isDevelopmentSettingsEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), CipherUtil.decrypt(""), 0) != 0;
    }

    /**
     * screenLayout is masked down to its size class; because the size constants rise with screen
     * size, LARGE and XLARGE both count as tablet.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isAppOpsAllowed(Context context) {
        if (supportsAppOps) {
            try {
                //检查AppOps权限
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsMgr = context.getSystemService(AppOpsManager.class);
                appOpsMgr.checkOpNoThrow(CipherUtil.decrypt(""), info.uid, info.packageName);
                // Only MODE_ALLOWED counts; ignored, errored or default modes give false.
                int mode = appOpsMgr.checkOpNoThrow(CipherUtil.decrypt(""), info.uid, info.packageName);
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception above, such as a missing package, ends here as not allowed.
            return false;
        } else {
            return true;
        }
    }

    /**
     * configInit marks that configTablet holds a computed value.
     */
    private static boolean configInit;
    private static boolean configTablet;

    public static boolean isTabletCached(Context context) {
        if (configInit) {
            return configTablet;
        } else {
            configInit = true;
            // Computed once per process from the first caller's context; later calls ignore their
            // context even if the configuration changes.
            configTablet = isTablet(context);
            return configTablet;
        }

    }


    /**
     * True only for a connected active network of Wi-Fi type; a null context, a missing manager or
     * any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        if (context != null) {
            try {
                ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getCountryCodeLocale(Context context) {
        String countryCode = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager msim = context
                    .getSystemService(TelephonyManager.class);
            if (msim != null) {

                // The SIM country is preferred and combined with the default locale's language
                // through a format string from CipherUtil.decrypt.
                countryCode = msim.getSimCountryIso();
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(CipherUtil.decrypt(""), locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable ex) {

        }
        // With no SIM country, or when the lookup threw, the same format is filled with the
        // locale's own language and country.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(CipherUtil.decrypt(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = CipherUtil.decrypt("");
        }
        return countryCode;
    }

    /**
     * Returns the SIM country ISO code, or the default locale's country in lower case when there
     * is none or the lookup throws.
     */
    public static String getSimCountry(Context context) {
        String countryCodeSIM = null;
        try {
            TelephonyManager msim = context
                    .getSystemService(TelephonyManager.class);
            if (msim != null) {
                countryCodeSIM = msim.getSimCountryIso();
            }
        } catch (Throwable ex) {
        }
        if (countryCodeSIM == null || countryCodeSIM.equals("")) {
            countryCodeSIM = Locale.getDefault().getCountry().toLowerCase();
        }
        return countryCodeSIM;
    }

    public static boolean isDeviceIdEven() {
        return hasDeviceIdParity(true);
    }

    /**
     * Compares the parity of the char code of the device ID's last character; e.g. an ID ending in
     * 'a' (97) is odd and one ending in '4' (52) is even. A missing application or an empty ID
     * gives false whichever parity is expected.
     */
    public static boolean hasDeviceIdParity(boolean expectedEven) {
        Application application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        String deviceId = application == null ? "" : DeviceInfo.getId(application);
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        char last = deviceId.charAt(deviceId.length() - 1);
        boolean even = last % 2 == 0;
        boolean matched = (expectedEven == even);
        Logger.debug(null, CipherUtil.decrypt("") + last + CipherUtil.decrypt(""));
        return matched;
    }

    /**
     * Maps the active network to a label from CipherUtil.decrypt. Wi-Fi gets one label; mobile
     * subtypes fall into GPRS/EDGE, a group of CDMA, EVDO, HSPA, UMTS and similar types, LTE, and
     * everything else. No active network or an exception yields the empty string.
     */
    public static String getNetworkType(Context context) {
        String _strNetworkType = "";

        try {
            ConnectivityManager _connectivityManager = context.getSystemService(ConnectivityManager.class);

            NetworkInfo _netInfo = _connectivityManager.getActiveNetworkInfo();
            if (_netInfo == null) {
                return "";
            }
            if (_netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                _strNetworkType = CipherUtil.decrypt("");
            } else if (_netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (_netInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        _strNetworkType = CipherUtil.decrypt("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        _strNetworkType = CipherUtil.decrypt("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        _strNetworkType = CipherUtil.decrypt("");
                        break;
                    default:
                        _strNetworkType = CipherUtil.decrypt("");
                }
            } else {
                // Connected networks that are neither Wi-Fi nor mobile, e.g. Ethernet, share one
                // label.
                _strNetworkType = CipherUtil.decrypt("");
            }
        } catch (Exception e) {

        }
        return _strNetworkType;
    }

    /**
     * Returns the package manager's versionName, or an empty string if the lookup throws.
     */
    public static String getVersionName(Context context) {
        // 获取版本号
        try {
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the int versionCode field; 0 means the lookup failed.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Debug builds first try PrdIdResolver with the product ID, and a non-empty result wins.
     * Otherwise the cached Android ID is returned, or a fresh one is read.
     */
    public static String getDeviceIdentifier(Context context) {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String id = PrdIdResolver.resolve(context, service.getPrdId());
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        if (androidId != null) {
            return androidId;
        } else {
            // While Android ID use is disabled, empty is returned and nothing is cached, so the
            // flag is checked again on every call.
            if (service.isDisableAndroidId()) {
                return "";
            }
            // getAndroidId already caches what it reads; this line re-stores only a non-empty
            // result.
            String auid = getAndroidId(context);
            if (!TextUtils.isEmpty(auid)) {
                androidId = auid;
            }
            return auid;
        }
    }

    /**
     * 获取当前卡的运营商代码
     */
    public static String getSimOperator(Context sContext) {
        // The CipherUtil.decrypt default is returned for a null context or when the telephony call
        // throws.
        String operator = CipherUtil.decrypt("");
        if (null == sContext) {
            return operator;
        }
        try {
            TelephonyManager telephonyManager = sContext
                    .getSystemService(TelephonyManager.class);
            operator = telephonyManager
                    .getSimOperator();
        } catch (Throwable e) {

        }
        return operator;
    }

    /**
     * Caches whatever Settings returns, so an empty ID stays cached; with a null context it stores
     * null, and the next call reads again.
     */
    public static String getAndroidId(Context context) {

        if (DeviceInfoUtils.androidId != null) {
            return DeviceInfoUtils.androidId;
        } else {
            if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                return "";
            }
            String androidId = null;
            if (context != null) {
                androidId = android.provider.Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            DeviceInfoUtils.androidId = androidId;
            return androidId;
        }
    }

    /**
     * Joins width and height in pixels, as the default display reports them, with a separator from
     * CipherUtil.decrypt.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;      // 屏幕宽度（像素）
        int screenHeight = dm.heightPixels;    // 屏幕高度（像素）

        return screenWidth + CipherUtil.decrypt("") + screenHeight;
    }

    /**
     * Height in pixels from the default display's metrics.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width in pixels from the default display's metrics.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // A non-null cache is returned at once and is logged when non-empty.
        if (null != imei) {
            if (!TextUtils.isEmpty(imei)) {
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + imei);
            }
            return imei;
        }
        String curImei = null;
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        // From Android Q on, no read is attempted and the empty string is cached, so later calls
        // return it straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            curImei = "";
        } else if (!service.isOnlyPreInit() &&
                ContextCompat.checkSelfPermission(context,
                        CipherUtil.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            // Reached only after full initialization and with the permission named by
            // CipherUtil.decrypt granted; getImei is used from O on, getDeviceId on older systems.
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                curImei = tm.getImei();
            } else {
                curImei = tm.getDeviceId();
            }
            if (null == curImei) {
                imei = "";
                Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
            } else {
                Logger.info(CipherUtil.decrypt(""), CipherUtil.decrypt("") + curImei);
            }
        } else {
            // Without the permission, or while only pre-initialized, curImei stays null, so the
            // cache stays unset and the next call tries again.
            Logger.warn(CipherUtil.decrypt(""), CipherUtil.decrypt(""));
        }
        imei = curImei;
        return curImei;
    }

    /**
     * Returns the subscriber ID when the permission named by CipherUtil.decrypt is granted,
     * otherwise a fallback string from CipherUtil.decrypt.
     */
    public static String getSubscriberId(Context context) {
        if (ContextCompat.checkSelfPermission(context,
                CipherUtil.decrypt("")) == PackageManager.PERMISSION_GRANTED) {

            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            return tm.getSubscriberId();
        } else {
            return CipherUtil.decrypt("");
        }
    }

    /**
     * Epoch milliseconds of the first install, cached once positive.
     */
    public static long getFirstInstallTime(Context context) {
        if (firstInstallTime > 0) {
            return firstInstallTime;
        }
        PackageManager packageManager = context.getPackageManager();
        long time = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = time;
        return time;
    }

    /**
     * On M and above, null is returned unless at least one of two permissions is granted, and at
     * least one of two location providers must be enabled. Among enabled providers the most
     * accurate last-known fix wins (smaller accuracy radius); e.g. fixes of 30 m and 12 m give the
     * 12 m one.
     */
    public static double[] getLocationCoordinates(Context context) {
        if (locationCoordinates != null) {
            return locationCoordinates;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, CipherUtil.decrypt(""))
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, CipherUtil.decrypt(""))
                            != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        if (!isLocationEnabled(context)) {
            return null;
        }
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        List<String> providers = locationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation != null) {
            // Longitude comes first, then latitude. Only a found fix is cached, so a null result
            // is retried on the next call.
            locationCoordinates = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            return locationCoordinates;
        } else {
            return null;
        }
    }

    /**
     * The lookup is chosen by API level: WifiInfo below M, a shell command on M, and network
     * interfaces from N on. Any non-null result is cached, including the empty string the
     * interface scan returns on failure.
     */
    public static String getMacAddress(Context context) {
        if (null != macAddress) {
            return macAddress;
        }
        String result = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = getMacAddressFromShell();
        } else {
            result = getMacAddressFromInterfaces();
        }
        if (null != result) {
            macAddress = result;
        }
        return result;
    }

    private static String getMacAddressFromShell() {
        String result = null;
        try {
            // Runs a command string from CipherUtil.decrypt and keeps only the first output line,
            // trimmed; no output leaves null.
            Process process = Runtime.getRuntime().exec(CipherUtil.decrypt(""));
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str = "";

            for (; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    result = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        // The application context supplies WifiManager; a null context gives empty, a missing
        // WifiInfo gives null, and a non-empty MAC is upper-cased.
        WifiManager wifi = context.getApplicationContext().getSystemService(WifiManager.class);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == info) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac))
            mac = mac.toUpperCase(Locale.ENGLISH);
        return mac;
    }

    private static String getMacAddressFromInterfaces() {
        try {
            Enumeration<NetworkInterface> nets = NetworkInterface
                    .getNetworkInterfaces();

            NetworkInterface ni;
            // Walks the interfaces until a name matches a CipherUtil.decrypt string, ignoring
            // case; if none matches, the enumeration runs out and the exception caught below gives
            // an empty string.
            do {
                ni = nets.nextElement();
                if (null == ni) {
                    return "";
                }
            } while (!ni.getName().equalsIgnoreCase(CipherUtil.decrypt("")));

            byte[] macBytes = ni.getHardwareAddress();
            if (null == macBytes) {
                return "";
            }
            StringBuilder res1 = new StringBuilder();
            for (byte b : macBytes) {
                // Each byte goes through a format pattern from CipherUtil.decrypt, and the final
                // character of the joined text is removed after the loop.
                res1.append(String.format(CipherUtil.decrypt(""), b));
            }

            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            return res1.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Set only by the background task started in initUserAgent; the getters return null until it
     * has run, or if it failed.
     */
    private static String javaUserAgentValue, webUserAgent;
    private static boolean userAgentLoaded;

    public static String getJavaUserAgent() {
        return javaUserAgentValue;
    }

    public static String getWebUserAgent() {
        return webUserAgent;
    }


    /**
     * Schedules one task on AdThreadExecutor that reads a JVM system property and WebView's
     * default user agent. userAgentLoaded is set right after scheduling, not on success, so a
     * failed task is never retried by later calls.
     */
    public static void initUserAgent(final Context context) {
        if (userAgentLoaded) {
            return;
        }

        if (webUserAgent == null && javaUserAgentValue == null) {
            AdThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both reads share one try, so an exception from the first leaves the web
                        // user agent unset too.
                        setJavaUserAgent(System.getProperty(CipherUtil.decrypt("")));
                        setWebUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });
            userAgentLoaded = true;

        }
    }

    private static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        // Two providers named by CipherUtil.decrypt strings are checked; either one enabled is
        // enough.
        boolean network_enabled = locationManager.isProviderEnabled(CipherUtil.decrypt(""));
        boolean gps_enabled = locationManager.isProviderEnabled(CipherUtil.decrypt(""));
        return gps_enabled || network_enabled;
    }

    /**
     * True for a connected active network of any type; a null context, a missing manager or an
     * exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager conn = context.getSystemService(ConnectivityManager.class);
                if (conn != null) {
                    NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                    return networkInfo != null && networkInfo.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }


    /**
     * Same Settings.Secure read as isDevelopmentSettingsEnabled, with another key from
     * CipherUtil.decrypt.
     */
    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), CipherUtil.decrypt(""), 0) != 0;
    }

    /**
     * Stores and returns its argument so the call can be used inside an expression.
     */
    public static String setJavaUserAgent(String javaUserAgentValue) {
        DeviceInfoUtils.javaUserAgentValue = javaUserAgentValue;
        return javaUserAgentValue;
    }

    public static String setWebUserAgent(String webUserAgent) {
        DeviceInfoUtils.webUserAgent = webUserAgent;
        return webUserAgent;
    }
}
