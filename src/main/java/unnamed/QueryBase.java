/*
 * Base for running SQL reads with parameters. A subclass supplies and releases connections, and
 * the shared handlerHolder both turns the ResultSet into the result and supplies the identifier
 * wrapper. find turns a Query into SQL with Hutool's SqlBuilder and passes it to query. query
 * binds the parameters, executes the statement, and releases the connection in finally on every
 * path.
 */
package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import cn.hutool.db.sql.SqlBuilder;
import cn.hutool.db.sql.Wrapper;

/** Runs SQL with parameters on a connection from the subclass and reads the rows through its handler holder. */
public abstract class QueryBase {
    /**
     * Must be set before any call; the with methods, query and find all dereference it directly.
     */
    protected HandlerHolder handlerHolder;

    public abstract Connection getConnection() throws SQLException;

    public abstract void releaseConnection(Connection conn);

    public QueryBase withRowProcessor(RowProcessor processor) {
        handlerHolder.rowProcessor = processor;
        return this;
    }

    public QueryBase withQuoteChar(Character quoteChar) {
        handlerHolder.wrapper = new Wrapper(quoteChar);
        return this;
    }

    public Object query(String sql, Object... params) throws SQLException {
        // getConnection runs outside the try, so when it fails nothing is passed to
        // releaseConnection.
        Connection conn = getConnection();
        try (PreparedStatement statement = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC parameter indexes start at 1, so params[0] binds to the first placeholder.
                statement.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                // The handler reads the rows while the result set and statement are still open.
                // Both close before finally releases the connection.
                return handlerHolder.handle(rs);
            }
        } finally {
            releaseConnection(conn);
        }
    }

    /** The rows that the query's fields, tables, conditions and order select; condition values go as parameters. */
    public Object find(Query query) throws SQLException {
        // Field and table names go through the holder's wrapper, so withQuoteChar changes how they
        // are quoted.
        SqlBuilder sql = SqlBuilder.create(handlerHolder.wrapper).select(query.getFields()).from(query.getTableNames());
        // With no conditions and no order, the query is a plain select over the tables.
        if (query.getConditions() != null) {
            sql.where(query.getConditions());
        }
        if (query.getOrder() != null) {
            sql.orderBy(query.getOrder());
        }
        return query(sql.build(), sql.getParamValueArray());
    }
}
