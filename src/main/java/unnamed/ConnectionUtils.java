/*
 * Closes a JDBC connection by handing it to hutool's DbUtil.close.
 */
package unnamed;

import java.sql.Connection;

import cn.hutool.db.DbUtil;

public class ConnectionUtils {
    public static void close(Connection conn) {
        DbUtil.close(conn);
    }
}
