// Stand-in for the analytics SDK's tag tracker that StatisticsManager forwards to (not served): takes the calls, sends nothing.
package unnamed;

public class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void recordTag(String tag) {
    }

    public void reportTag(String tag) {
    }
}
