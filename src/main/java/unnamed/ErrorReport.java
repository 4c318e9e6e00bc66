/*
 * Holds the key, raw content and tag of a value that could not be read.
 */
package unnamed;

/** A stored value that could not be read, for the error report. */
public class ErrorReport extends BaseJsonModel {
    public String key;
    public String content;
    public String tag;
}
