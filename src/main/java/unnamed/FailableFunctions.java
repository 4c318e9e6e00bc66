/*
 * Static helpers that compose, chain and stub Commons Lang FailableFunction instances. The
 * composing methods pass the outer function first and the inner one second to
 * ComposedFailableFunction, while the apply methods run the inner step directly without building a
 * wrapper.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableFunction;

public final class FailableFunctions {

    /**
     * Passes after first and function second, the same outer-then-inner order compose uses; only
     * after is null-checked here.
     */
    public static FailableFunction andThen(FailableFunction function, FailableFunction after) {
        Objects.requireNonNull(after);
        return new ComposedFailableFunction(after, function);
    }

    /**
     * Runs function first and feeds its result to after, so any exception from function stops
     * before after is called.
     */
    public static Object applyAndThen(FailableFunction function, FailableFunction after, Object input) throws Throwable {
        return after.apply(function.apply(input));
    }

    public static Object applyCompose(FailableFunction function, FailableFunction before, Object input) throws Throwable {
        return function.apply(before.apply(input));
    }

    public static FailableFunction compose(FailableFunction function, FailableFunction before) {
        Objects.requireNonNull(before);
        return new ComposedFailableFunction(function, before);
    }

    public static <T, R, E extends Throwable> FailableFunction<T, R, E> nop() {
        return FailableFunction.NOP;
    }

    public static Object returnInput(Object input) throws Throwable {
        return input;
    }

    /**
     * Ignores the input; usable as a method reference where a function that always yields null is
     * needed.
     */
    public static Object returnNull(Object input) throws Throwable {
        return null;
    }

    public static <T, E extends Throwable> FailableFunction<T, T, E> identity() {
        return FailableFunction.identity();
    }
}
