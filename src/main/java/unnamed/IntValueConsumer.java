/*
 * Consumes int values, with no boxing to Integer.
 */
package unnamed;

public interface IntValueConsumer {
    void accept(int value);
}
