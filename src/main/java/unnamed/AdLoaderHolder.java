/*
 * Two public mutable listener fields that callers set and read directly.
 */
package unnamed;

/** The listeners DispatchTask and SuccessRunnable call. */
public class AdLoaderHolder {
    public ResultListener listener;
    public ActionListener actionListener;
}
