/*
 * Holds the callback that receives a true or false nature verdict.
 */
package unnamed;

public interface NatureCallbacks {
    interface NatureResultCallback {
        void onResult(boolean isNature);
    }
}
