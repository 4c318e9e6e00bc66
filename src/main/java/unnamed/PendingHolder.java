package unnamed;

public class PendingHolder {
    private static PendingItem pending;

    // Returns the held item and clears it.
    public static PendingItem take() {
        try {
            return pending;
        } finally {
            pending = null;
        }
    }

    public static void put(PendingItem next) {
        pending = next;
    }
}
