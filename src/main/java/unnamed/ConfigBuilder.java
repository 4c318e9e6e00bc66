/*
 * build() returns the same instance, and the class holds no settings.
 */
package unnamed;

/** Settings of an upload run of EventUploader.submit; none are set yet. */
public class ConfigBuilder {
    public ConfigBuilder build() {
        return this;
    }
}
