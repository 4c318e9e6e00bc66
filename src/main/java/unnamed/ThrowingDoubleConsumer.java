package unnamed;

/**
 * Consumes a double and may throw the checked exception type E.
 */
public interface ThrowingDoubleConsumer<E extends Throwable> {
    public void accept(double v) throws E;
}
