/*
 * Holds a mutable pairing of a badge anchor and an integer offset, read and changed through plain
 * getters and setters with no checks on either value.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

public class BadgeConfig {

    private BadgeAnchor anchor;
    private int offset;

    public BadgeConfig ( BadgeAnchor anchor, int offset ) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor () {
        return anchor;
    }

    public int getOffset () {
        return offset;
    }

    public void setAnchor ( BadgeAnchor anchor ) {
        this.anchor = anchor;
    }

    public void setOffset ( int offset ) {
        this.offset = offset;
    }
}
