/*
 * A shared FailableIntFunction that always yields null: apply calls
 * FailableIntFunctions.returnNull and discards its answer, and anything it throws escapes through
 * rethrow.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntFunction;

public final class NopIntFunction implements FailableIntFunction {
    public static final NopIntFunction INSTANCE = new NopIntFunction();

    @Override
    public final Object apply(int i) {
        try {
            FailableIntFunctions.returnNull(i);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
