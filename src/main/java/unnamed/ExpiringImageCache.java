/*
 * Wraps another BitmapCache and expires its entries by age: put records the time of each
 * successful store, and get first evicts a key from both the delegate and the timestamp map once
 * that age is exceeded, then asks the delegate.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExpiringImageCache implements BitmapCache {

	/**
	 * Only keys whose put succeeded get a time, so entries stored in the delegate by other means
	 * never expire here.
	 */
	private final Map<String, Long> timestamps = Collections.synchronizedMap(new HashMap<String, Long>());
	private final BitmapCache delegate;
	private final long expireInterval;
	
	public ExpiringImageCache(BitmapCache cache,long expireIntervalInSeconds){
		delegate = cache;
		// Seconds are turned into milliseconds, for example 60 becomes 60000.
		expireInterval = expireIntervalInSeconds * 1000;
	}

	@Override
	public boolean put(String key, Bitmap bm) {
		boolean ret = delegate.put(key, bm);
		if(ret){
			timestamps.put(key, System.currentTimeMillis());
		}
		return ret;
	}

	@Override
	public void clear() {
		delegate.clear();
		timestamps.clear();
	}

	@Override
	public Bitmap get(String key) {
		Long timestamp = timestamps.get(key);
		if(timestamp != null){
			// The comparison is strictly greater, so with 60000 an entry read exactly 60000 ms
			// after its put is still returned.
			if(System.currentTimeMillis() - timestamp > expireInterval){
				delegate.remove(key);
				timestamps.remove(key);
			}
		}
		return delegate.get(key);
	}

	@Override
	public Collection<String> keys() {
		return delegate.keys();
	}



	@Override
	public Bitmap remove(String key) {
		timestamps.remove(key);
		return delegate.remove(key);
	}

}
