/*
 * Hands out javax.sql DataSource objects from Hutool's DSFactory, either the default one or one
 * looked up by name.
 */
package unnamed;

import javax.sql.DataSource;

import cn.hutool.db.ds.DSFactory;

/** Data sources by name from the database settings (db.setting). */
public class DataSourceLocator {
    public static DataSource getDefault() {
        return DSFactory.get();
    }

    public static DataSource get(String name) {
        return DSFactory.get(name);
    }
}
