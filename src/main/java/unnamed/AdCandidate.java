package unnamed;

/** An ad that a request may take. */
public class AdCandidate {
}
