/*
 * Lets callers walk every pool of a loader cache, each pool being a sorted set of cached loaders.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import java.util.Collection;
import java.util.SortedSet;

import unnamed.CachedLoader;

/** Common type of the loader caches. */
public interface ICacheOperate {
    Collection<? extends SortedSet<CachedLoader>> getAllPoolSets();
}
