package unnamed;

public interface ToDoubleMapper {
    double applyAsDouble(long value);
}
