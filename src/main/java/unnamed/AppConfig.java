/*
 * Holds build constants for the app: package and application ids, flavor, build type, version code
 * and name, a debug flag, a build number and a set of empty string constants. The int, boolean and
 * String fields are compile-time constants that the compiler copies into the classes that use
 * them, so those classes must be recompiled after a change. The two Integer fields are boxed, so
 * their values are read at runtime.
 */
package unnamed;

/**
 * 应用程序的构建配置常量。
 */
public final class AppConfig {
  public static final String EMPTY_STRING_A = "";

  /** 
   * 应用程序的包名。
   */
  public static final String APP_PACKAGE = "com.deerplay.newhand";
  /** 
   * 构建变体。
   */
  public static final String FLAVOR = "newhand";
  /** 
   * 构建类型。
   */
  public static final String BUILD_TYPE = "release";
  /** 
   * 版本代码。
   */
  public static final int VERSION_CODE = 173;
  /** 
   * 版本名称。
   */
  public static final String VERSION_NAME = "1.7.3";

  public static final String EMPTY_STRING_G = "";

  public static final String EMPTY_STRING_H = "";

  public static final String EMPTY_STRING_I = "";

  public static final String EMPTY_STRING_J = "";

  public static final String EMPTY_STRING_K = "";

  public static final String EMPTY_STRING_L = "";

  public static final String EMPTY_STRING_N = "";

  public static final String EMPTY_STRING_O = "";

  public static final String EMPTY_STRING_P = "";

  public static final String EMPTY_STRING_Q = "";

  /** 
   * 应用程序的ID。
   */
  public static final String APPLICATION_ID = "newhand";

  public static final String EMPTY_STRING_T = "";

  public static final String EMPTY_STRING_U = "";

  public static final String EMPTY_STRING_V = "";

  public static final String EMPTY_STRING_W = "";

  public static final String EMPTY_STRING_X = "";

  public static final String EMPTY_STRING_Y = "";

  public static final String EMPTY_STRING_Z = "";

  /**
   * Unlike VERSION_CODE, this is a boxed Integer, so it is not inlined into callers.
   */
  public static final Integer VERSION_CODE_ALT = 61;

  /** 调试模式 */
  public static final boolean DEBUG = false;

  /** 构建号 */
  public static final Integer BUILD_NUMBER = 580082;
}
