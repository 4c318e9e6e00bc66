/*
 * Maps the row the ResultSet cursor is on to one result object.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads the result set's current row into one item of the query's list. */
public interface RowProcessor {
    Object process(ResultSet row) throws SQLException;
}
