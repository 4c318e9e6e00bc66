/*
 * Runs queries against a javax.sql DataSource by giving QueryBase connections taken from that
 * source and closing them through ConnectionUtils when they are released. Static factories build a
 * runner from the default or a named source found by DataSourceLocator, from a given source, or
 * with an explicit result-set handler or handler label kept in a HandlerHolder. The fluent with-
 * overrides only narrow the return type, so chained setup keeps this subclass.
 */
package unnamed;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public class DataSourceQueryRunner extends QueryBase {

    private DataSource dataSource;

    public DataSourceQueryRunner(DataSource ds) {
        // The default handler is chosen from the data source itself through HandlerFactory.
        this(ds, HandlerFactory.forDataSource(ds));
    }
    public static DataSourceQueryRunner createDefault() {
        return create(DataSourceLocator.getDefault());
    }
    public static DataSourceQueryRunner createByName(String dsName) {
        return create(DataSourceLocator.get(dsName));
    }
    public static DataSourceQueryRunner create(DataSource ds) {
        // Returns null instead of throwing when no source is given, so createDefault and
        // createByName also return null when the locator finds nothing.
        return ds == null ? null : new DataSourceQueryRunner(ds);
    }
    public static DataSourceQueryRunner createWithHandler(DataSource ds, ResultSetHandler defaultHandler) {
        return new DataSourceQueryRunner(ds, defaultHandler);
    }
    public static DataSourceQueryRunner createWithLabel(DataSource ds, String defaultHandlerLabel) {
        return new DataSourceQueryRunner(ds, HandlerFactory.forLabel(defaultHandlerLabel));
    }
    public DataSourceQueryRunner(DataSource ds, ResultSetHandler defaultHandler) {
        this.handlerHolder = new HandlerHolder(defaultHandler);
        this.dataSource = ds;
    }
    public DataSourceQueryRunner(DataSource ds, String defaultHandlerLabel) {
        this.handlerHolder = new HandlerHolder(defaultHandlerLabel);
        this.dataSource = ds;
    }
    @Override
    public DataSourceQueryRunner withRowProcessor(RowProcessor processor) {
        // Casts the superclass result back to this type so callers can keep chaining
        // runner-specific calls.
        return (DataSourceQueryRunner) super.withRowProcessor(processor);
    }
    @Override
    public DataSourceQueryRunner withQuoteChar(Character quoteChar) {
        return (DataSourceQueryRunner) super.withQuoteChar(quoteChar);
    }
    @Override
    public Connection getConnection() throws SQLException {
        // Each call asks the data source for a connection, and the caller hands it back through
        // releaseConnection.
        return this.dataSource.getConnection();
    }
    @Override
    public void releaseConnection(Connection conn) {
        ConnectionUtils.close(conn);
    }
}
