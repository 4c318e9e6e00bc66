/*
 * Holds three final values set once by the constructor: an ad style code, the parent ViewGroup,
 * and the interaction flag.
 */
package unnamed;

import android.view.ViewGroup;

/** What a style view is made for: the ad's style, the container it goes in, and whether it is an interaction (interstitial). */
public class StatusInfo {
    public final int adStyle;
    public final ViewGroup container;
    public final boolean interaction;

    public StatusInfo(int adStyle, ViewGroup container, boolean interaction) {
        this.adStyle = adStyle;
        this.container = container;
        this.interaction = interaction;
    }
}
