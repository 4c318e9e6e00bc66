/*
 * Returns an immutable empty header map for any ExoPlayer data source and never reads the source
 * it is given.
 */
package unnamed;

import com.mediamain.android.base.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

public final class DataSourceHeaders {

  public static Map getEmptyHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
