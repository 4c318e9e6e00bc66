/*
 * Turns a Matcher callback into an AdRequestInfo filter. accept asks the matcher about each
 * candidate, and a null matcher rejects every candidate.
 */
package unnamed;

public class PredicateFilter extends AdRequestInfo {
    private final Matcher matcher;

    public PredicateFilter(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean accept(AdCandidate candidate) {
        return matcher != null && matcher.matches(candidate);
    }

    public interface Matcher {
        boolean matches(AdCandidate candidate);
    }
}
