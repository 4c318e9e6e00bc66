/*
 * Creates a table in an in-memory H2 database, then reads it three ways through
 * DataSourceQueryRunner. The first is parameterised SQL returning a list of Entity rows. The
 * second is a runner labelled "number" that returns a single Number. The third is a Query of
 * conditions, order and table name, run with a quote character and a row processor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import cn.hutool.db.Entity;
import cn.hutool.db.sql.Condition;
import cn.hutool.db.sql.Direction;

public class QueryRunnerTest {
    @Test
    public void theRunnerReadsRowsBySqlWithParametersAndByQuery() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
        // so the runner's own connections still see the table.
        ds.setURL("jdbc:h2:mem:coins;DB_CLOSE_DELAY=-1");
        try (Connection conn = ds.getConnection(); Statement statement = conn.createStatement()) {
            // H2 upper-cases unquoted identifiers, so the lower-case names are quoted here. The
            // same names must be quoted in every later query.
            statement.execute("create table \"coin\" (\"id\" int, \"name\" varchar(20), \"amount\" int)");
            statement.execute("insert into \"coin\" values (1, 'a', 10), (2, 'b', 20), (3, 'c', 30)");
        }
        List<Entity> rows = (List<Entity>) DataSourceQueryRunner.create(ds)
                .query("select * from \"coin\" where \"amount\" > ? order by \"id\"", 15);
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(rows.get(0).getStr("name"), rows.get(1).getStr("name")));
        // The "number" label makes query return one Number, here the maximum 30.
        assertEquals(30, ((Number) DataSourceQueryRunner.createWithLabel(ds, "number").query("select max(\"amount\") from \"coin\"")).intValue());

        // amount < 25 keeps a (10) and b (20), and DESC orders them b then a.
        Query query = new Query(new Condition[]{new Condition("amount", "<", 25)}, new OrderBy("amount", Direction.DESC), "coin");
        // withQuoteChar('"') makes the generated SQL match the quoted lower-case names, and the
        // row processor turns each row into its name.
        assertEquals(Arrays.asList("b", "a"), DataSourceQueryRunner.create(ds).withQuoteChar('"')
                .withRowProcessor(row -> row.getString("name")).find(query));
    }
}
