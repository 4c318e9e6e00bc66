/*
 * Stores a tag string at construction; no method shown here reads it.
 */
package unnamed;

public class TaggedLogger {
    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }
}
