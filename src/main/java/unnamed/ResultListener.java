/*
 * Reports success with no data, or failure with a message string.
 */
package unnamed;

public interface ResultListener {

    void onSuccess();

    void onFail(String message);

}
