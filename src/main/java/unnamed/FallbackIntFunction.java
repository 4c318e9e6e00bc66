/*
 * Int-to-object function that does not throw. Functions wraps a ThrowingIntFunction so that any
 * Throwable, Errors included, is caught and a fixed fallback value is returned instead. of uses
 * null as that fallback.
 */
package unnamed;

public interface FallbackIntFunction<R> {
    R apply(int arg);

    class Functions {
        private Functions() {}

        public static <R> FallbackIntFunction<R> of(ThrowingIntFunction<? extends R, Throwable> function) {
            return withFallback(function, null);
        }

        public static <R> FallbackIntFunction<R> withFallback(ThrowingIntFunction<? extends R, Throwable> function, R fallbackValue) {
            return new FallbackIntFunction<R>() {
                @Override
                public R apply(int arg) {
                    try {
                        return function.apply(arg);
                    } catch (Throwable e) {
                        return fallbackValue;
                    }
                }
            };
        }
    }
}
