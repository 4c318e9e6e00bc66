/*
 * Function of an int and a double, with an adapter that builds one from a single-argument double
 * function.
 */
package unnamed;

import java.util.Objects;

public interface IntDoubleFunction<R> {
    R apply(int value, double value2);

    public class IntDoubleAdapter {

        private IntDoubleAdapter() {
        }

        /**
         * The mapper is checked for null at once, not on first use; the returned function drops
         * the int argument and passes only the double on.
         */
        public static <R> IntDoubleFunction<R> of(final DoubleFunction<? extends R, RuntimeException> mapper) {
            Objects.requireNonNull(mapper);
            return new IntDoubleFunction<R>(){

                public R apply(int index, double value) {
                    return mapper.apply(value);
                }
            };
        }
    }

}
