/*
 * Keeps one shared instance whose installedPackage records the result of the last
 * containsInstalled call. The checks use the Application from AdSdkManager through
 * PackageUtils.isPackageInstalled.
 */
package unnamed;

import java.util.List;

/** Finds the first installed package of a server list; the found one is kept for getInstalledPackage. */
public class PackageChecker {
    private static final PackageChecker instance = new PackageChecker();
    private String installedPackage;

    public static PackageChecker getInstance() {
        return instance;
    }

    public boolean containsInstalled(List<String> packageNames) {
        // Cleared first, so a check that finds nothing also erases an earlier hit. List order
        // decides which installed package wins: for example, [a, b] with both installed records a.
        installedPackage = null;
        if (packageNames != null) {
            for (String packageName : packageNames) {
                if (PackageUtils.isPackageInstalled(AdSdkManager.getApplication(), packageName)) {
                    installedPackage = packageName;
                    return true;
                }
            }
        }
        return false;
    }

    public String getInstalledPackage() {
        return installedPackage;
    }
}
