/*
 * An ItemMapper whose input and output types match; Identity supplies one that returns its
 * argument unchanged.
 */
package unnamed;

public interface UnaryTransform<T> extends ItemMapper<T, T> {
    
    class Identity {
        private Identity() {
        }

        public static <T> UnaryTransform<T> identity() {
            return new UnaryTransform<T>() {
                @Override
                public T apply(T value) {
                    return value;
                }
            };
        }
    }
}
