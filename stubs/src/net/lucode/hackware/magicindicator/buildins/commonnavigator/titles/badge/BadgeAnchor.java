// Stand-in for MagicIndicator's BadgeAnchor (not served): only the type is used.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
}
