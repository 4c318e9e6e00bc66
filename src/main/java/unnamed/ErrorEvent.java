/*
 * Carries one page-reported error code and message; both are fixed at construction.
 */
package unnamed;

/** An error a web page reported, posted on the event bus. */
public class ErrorEvent {
    public final int code;
    public final String message;

    public ErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
