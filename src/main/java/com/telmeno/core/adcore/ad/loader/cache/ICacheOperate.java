package com.telmeno.core.adcore.ad.loader.cache;

/** Common type of the loader caches. */
public interface ICacheOperate {
}
