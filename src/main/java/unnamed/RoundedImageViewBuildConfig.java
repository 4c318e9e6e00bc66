/*
 * Build-time constants of a library module: package name, debug build type, empty flavor and
 * version name, version code 1 and DEBUG true.
 */
package unnamed;

public final class RoundedImageViewBuildConfig {
    public static final String APP_PACKAGE = "com.joooonho";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "";
    public static final boolean DEBUG = true;
}
