/*
 * AdLoadChain subtype that adds no behavior and passes its config to the base.
 */
package unnamed;

/** A waterfall layer of a preloading request. */
public class PreloadWaterfallStratifyChain extends AdLoadChain {
    public PreloadWaterfallStratifyChain(AdChainConfig config) {
        super(config);
    }
}
