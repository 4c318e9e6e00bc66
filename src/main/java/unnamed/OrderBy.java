/*
 * Lets a sort be built from a field and a hutool Direction.
 */
package unnamed;

import cn.hutool.db.sql.Direction;
import cn.hutool.db.sql.Order;

/** A query's sort: a field and its direction. */
public class OrderBy extends Order {
    public OrderBy(String field, Direction direction) {
        super(field, direction);
    }
}
