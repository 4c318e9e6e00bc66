/*
 * Maps labels to result-set handlers. Each returned lambda creates a fresh Hutool handler on every
 * call.
 */
package unnamed;

import javax.sql.DataSource;

import cn.hutool.db.handler.EntityHandler;
import cn.hutool.db.handler.EntityListHandler;
import cn.hutool.db.handler.NumberHandler;
import cn.hutool.db.handler.StringHandler;

/** Result-set handlers: a data source's default (every row as an entity), or one by label. */
public class HandlerFactory {
    /**
     * Returns the same every-row handler that forLabel gives for "list".
     */
    public static ResultSetHandler forDataSource(DataSource ds) {
        return forLabel("list");
    }

    /** "entity" (the first row), "number", "string" (the first column of the first row), else every row. */
    public static ResultSetHandler forLabel(String label) {
        // String.valueOf turns a null label into "null", which falls to the every-row default. A
        // switch on a null string would throw instead.
        switch (String.valueOf(label)) {
            case "entity":
                return rs -> EntityHandler.create().handle(rs);
            case "number":
                return rs -> NumberHandler.create().handle(rs);
            case "string":
                return rs -> StringHandler.create().handle(rs);
            default:
                return rs -> EntityListHandler.create().handle(rs);
        }
    }
}
