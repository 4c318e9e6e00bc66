package unnamed;

import java.util.Objects;

public interface IntDoubleFunction<R> {
    R apply(int value, double value2);

    public class IntDoubleAdapter {

        private IntDoubleAdapter() {
        }

        public static <R> IntDoubleFunction<R> of(final DoubleFunction<? extends R, RuntimeException> paramMapper) {
            Objects.requireNonNull(paramMapper);
            return new IntDoubleFunction<R>(){

                public R apply(int param2, double param2Double) {
                    return paramMapper.apply(param2Double);
                }
            };
        }
    }

}
