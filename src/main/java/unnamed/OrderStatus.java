/*
 * Public mutable fields that are read and written directly, without accessors.
 */
package unnamed;

/** An order as the server keeps it. */
public class OrderStatus {
    public String orderId;
    public String commodityId;
    public int num;
    public boolean paid;
}
