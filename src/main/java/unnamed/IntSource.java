/*
 * Supplies int values, as IntValueStream.generate uses to fill an endless stream.
 */
package unnamed;

public interface IntSource {
    int getAsInt();
}
