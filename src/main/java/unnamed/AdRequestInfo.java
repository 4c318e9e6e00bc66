/*
 * Subclasses decide in accept whether a given AdCandidate passes.
 */
package unnamed;

/** A test over an ad candidate. */
public abstract class AdRequestInfo {
    public abstract boolean accept(AdCandidate candidate);
}
