/*
 * Wraps a result-set handler so that a runner can switch to per-row processing by setting
 * rowProcessor.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import cn.hutool.db.sql.Wrapper;

/** A runner's way of reading results: its handler, or a row processor when one is set; and its name quoting. */
public class HandlerHolder {
    private final ResultSetHandler handler;
    /**
     * Package-private and set after construction; when non-null it takes precedence over handler.
     */
    RowProcessor rowProcessor;
    Wrapper wrapper = new Wrapper(null);

    public HandlerHolder(ResultSetHandler handler) {
        this.handler = handler;
    }

    public HandlerHolder(String label) {
        this(HandlerFactory.forLabel(label));
    }

    /**
     * With a row processor, calls it once per row after rs.next() and returns the results as a
     * list; an empty result set gives an empty list.
     */
    Object handle(ResultSet rs) throws SQLException {
        if (rowProcessor == null) {
            return handler.handle(rs);
        }
        List<Object> rows = new ArrayList<>();
        while (rs.next()) {
            rows.add(rowProcessor.process(rs));
        }
        return rows;
    }
}
