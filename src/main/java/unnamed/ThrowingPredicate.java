package unnamed;

public interface ThrowingPredicate<E extends Throwable> {
    boolean test(double value) throws E;
}
