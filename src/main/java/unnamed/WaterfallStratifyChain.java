/*
 * Adds nothing to AdLoadChain; it only passes its config to the super constructor.
 */
package unnamed;

/** One waterfall layer: the items of one priority, loaded together, the first to fill in order wins. */
public class WaterfallStratifyChain extends AdLoadChain {
    public WaterfallStratifyChain(AdChainConfig config) {
        super(config);
    }
}
