/*
 * Returns the library's no-op consumer typed for any element and exception type, plus a no-op
 * method of the same shape.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableObjDoubleConsumer;

public final class NopConsumers {
    public static <T, E extends Throwable> FailableObjDoubleConsumer<T, E> nop() {
        return FailableObjDoubleConsumer.NOP;
    }

    public static void nopAccept(Object object, double value) throws Throwable {}
}
