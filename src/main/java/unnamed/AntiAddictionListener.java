/*
 * Callback with a single onConfirm method that takes no arguments and returns nothing.
 */
package unnamed;

public interface AntiAddictionListener {
    void onConfirm();
}
