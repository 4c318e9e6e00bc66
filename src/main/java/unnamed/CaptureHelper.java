/*
 * prepare() has an empty body, so calling it has no effect.
 */
package unnamed;

/** Set-up before views are drawn into a capture; drawing into a plain Canvas needs none here. */
public class CaptureHelper {
    public static void prepare() {
    }
}
