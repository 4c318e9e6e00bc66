package unnamed;

/** A function accepting a {@code double} that may throw. */
public interface DoubleFunction<R, E extends Throwable> {
    R apply(double value) throws E;
}
