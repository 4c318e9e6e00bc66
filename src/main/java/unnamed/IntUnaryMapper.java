/*
 * Maps one int to another, with no boxing to Integer.
 */
package unnamed;

public interface IntUnaryMapper {
    int applyAsInt(int value);
}
