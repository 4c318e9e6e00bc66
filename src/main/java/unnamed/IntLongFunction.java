/*
 * A function of an int and a long. The factory adapts a LongMapper by ignoring the int argument.
 */
package unnamed;

import java.util.Objects;

public interface IntLongFunction<R> {
    R applyIntLong(int value1, long value2);

    class IntLongFunctions {
        private IntLongFunctions() {

        }

        public static <R> IntLongFunction<R> of(final LongMapper<? extends R> mapper) {
            Objects.requireNonNull(mapper);
            return new IntLongFunction<R>() {
                @Override
                public R applyIntLong(int index, long value) {
                    // The index is dropped, and only the long value reaches the mapper.
                    return mapper.apply(value);
                }
            };
        }
    }
}
