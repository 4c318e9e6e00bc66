/*
 * Supplier whose get does not throw; SafeSuppliers wraps a ThrowingSupplier and returns a fallback
 * value instead of an exception.
 */
package unnamed;

/**
 * get时不抛出异常的Supplier
 */
public interface SafeSupplier<T> {

    T get();

    class SafeSuppliers {
        private SafeSuppliers() {
        }

        public static <T> SafeSupplier<T> of(ThrowingSupplier<? extends T, Throwable> supplier) {
            return SafeSuppliers.ofWithDefault(supplier, null);
        }

        /**
         * 出现异常时返回默认值
         */
        public static <T> SafeSupplier<T> ofWithDefault(ThrowingSupplier<? extends T, Throwable> supplier, T defaultValue) {
            return new SafeSupplier<T>() {

                @Override
                public T get() {
                    // Any Throwable, Errors included, is swallowed without logging and the default
                    // returned; of uses null as that default.
                    try {
                        return supplier.get();
                    } catch (Throwable t) {
                    }
                    return defaultValue;
                }
            };
        }
    }


}
