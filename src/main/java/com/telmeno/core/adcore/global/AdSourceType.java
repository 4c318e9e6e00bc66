/*
 * The kinds of ad format, with OTHER for anything not listed.
 */
package com.telmeno.core.adcore.global;

public enum AdSourceType {
    SPLASH, INTERACTION, REWARD_VIDEO, FULL_VIDEO, FEED, BANNER, OTHER
}
