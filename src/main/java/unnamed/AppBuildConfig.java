/*
 * Compile-time constants for a release, non-debug build of the application.
 */
package unnamed;

/**
 * 应用构建配置类
 */
public final class AppBuildConfig {
    public static final boolean isDebug = false;
    public static final String applicationId = "com.example.performance";
    public static final String buildType = "release";
}
