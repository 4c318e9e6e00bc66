package unnamed;

/** An item held for later. */
public class PendingItem {
}
