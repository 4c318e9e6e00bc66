/*
 * Composes two commons-lang3 FailableFunctions: apply runs second on the input, then first on that
 * intermediate value, and either step's checked exception E propagates unchanged.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableFunction;

public final class ComposedFailableFunction<T, V, R, E extends Throwable> implements FailableFunction<T, R, E> {

    public final FailableFunction<? super V, ? extends R, E> first;

    public final FailableFunction<T, ? extends V, E> second;

    public ComposedFailableFunction(FailableFunction<? super V, ? extends R, E> first, FailableFunction<T, ? extends V, E> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableFunction andThen(FailableFunction after) {
        return FailableFunctions.andThen(this, after);
    }

    @Override
    public R apply(T pInput) throws E {
        // Order matters: second is the inner step, so new ComposedFailableFunction(f, g).apply(x)
        // equals f(g(x)).
        return first.apply(second.apply(pInput));
    }

    @Override
    public FailableFunction compose(FailableFunction before) {
        return FailableFunctions.compose(this, before);
    }

}
