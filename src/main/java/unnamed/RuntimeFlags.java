/*
 * Singleton holding two volatile switches read through two getters. volatile makes a write on one
 * thread visible to readers on other threads.
 */
package unnamed;

/** Switches the host may turn on at run time: prejudge before the prejudge stage, no installed-package check. */
public final class RuntimeFlags {
    public static final RuntimeFlags INSTANCE = new RuntimeFlags();
    public volatile boolean prejudgeEarly;
    public volatile boolean packageCheckSkipped;

    public boolean canPrejudgeEarly() {
        return prejudgeEarly;
    }

    public boolean isPackageCheckSkipped() {
        return packageCheckSkipped;
    }
}
