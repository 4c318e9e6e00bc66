package unnamed;

import cn.hutool.db.handler.RsHandler;

/** Reads a query's result set into its result. */
public interface ResultSetHandler extends RsHandler<Object> {
}
