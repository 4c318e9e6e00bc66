package unnamed;

public interface Predicate2<T> {
    boolean test(int index, T value);
}
