package unnamed;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;

/**
 * Supplies a long-to-double function that gives 0 and the library's no-op constant.
 */
public final class FailableLongToDoubleFunctions {

    public static double zeroDouble(long t) throws Throwable {
        // noop
        return 0;
    }

    public static <E extends Throwable> FailableLongToDoubleFunction<E> nop() {
        return FailableLongToDoubleFunction.NOP;
    }
}
