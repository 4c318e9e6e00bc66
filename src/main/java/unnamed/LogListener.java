/*
 * A callback that receives a tag and a throwable to record.
 */
package unnamed;

public interface LogListener {
    void log(String tag, Throwable e);
}
