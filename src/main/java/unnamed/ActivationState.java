/*
 * An eager singleton. prejudgeEnabled lives only in memory, while nature is cached in memory and
 * persisted when asked. isNature loads the stored value lazily on first use, defaulting to true
 * when nothing was saved.
 */
package unnamed;

/** Whether the device counts as nature (organic) and whether the prejudge request stands before activation. */
public class ActivationState {
    private static final ActivationState instance = new ActivationState();
    private boolean prejudgeEnabled;
    /**
     * Boxed, so that null means the value has not yet been loaded from storage.
     */
    private Boolean nature;

    public static ActivationState getInstance() {
        return instance;
    }

    private PrefsStore store() {
        return new PrefsStore(AdSdkManager.getApplication(), "activation_state");
    }

    public boolean isPrejudgeEnabled() {
        return prejudgeEnabled;
    }

    public void setPrejudgeEnabled(boolean prejudgeEnabled) {
        this.prejudgeEnabled = prejudgeEnabled;
    }

    public boolean isNature() {
        if (nature == null) {
            nature = store().getBooleanOrDefault("nature", true);
        }
        return nature;
    }

    /**
     * With persist false, only the running process sees the new value; after a restart, isNature
     * reads the last persisted one.
     */
    public void setNature(boolean nature, boolean persist) {
        this.nature = nature;
        if (persist) {
            store().putBoolean("nature", nature);
        }
    }
}
