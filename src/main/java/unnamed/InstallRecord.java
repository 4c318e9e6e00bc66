/*
 * Immutable holder of the base url, fixed in the constructor.
 */
package unnamed;

/** An install of the app as the server registered it: the url its checks go to. */
public class InstallRecord {
    private final String baseUrl;

    public InstallRecord(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
