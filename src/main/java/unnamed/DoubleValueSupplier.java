/*
 * Supplies double values on demand, as the source of DoubleValueStream.generate.
 */
package unnamed;

public interface DoubleValueSupplier {
    double getAsDouble();
}
