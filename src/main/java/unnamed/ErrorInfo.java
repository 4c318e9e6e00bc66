/*
 * Holds the tag and message of one failed request.
 */
package unnamed;

/** A failed config request, for the error report. */
public class ErrorInfo extends BaseJsonModel {
    public String tag;
    public String message;
}
