package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class ComposedFailableFunction<T, V, R, E extends Throwable> implements FailableFunction<T, R, E> {

    public final FailableFunction<T, ? extends V, E> first;

    public final FailableFunction<? super V, ? extends R, E> second;

    public ComposedFailableFunction(FailableFunction<T, ? extends V, E> first, FailableFunction<? super V, ? extends R, E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableFunction andThen(FailableFunction after) {
        return FailableFunctions.andThen(this, after);
    }

    @Override
    public R apply(T pInput) throws E {
        return FailableFunctions.applyCompose(first, second, pInput);
    }

    @Override
    public FailableFunction compose(FailableFunction before) {
        return FailableFunctions.compose(this, before);
    }

}
