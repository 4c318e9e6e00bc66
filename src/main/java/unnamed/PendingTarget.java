package unnamed;

/** What NavigationState holds for the next screen to take. */
public class PendingTarget {
}
