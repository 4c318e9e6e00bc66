package unnamed;

/** A screen NavigationState can hold as the pending route. */
public interface AdActivityRoute {
}
