package unnamed;

import org.apache.commons.lang3.function.FailableIntFunction;

public final class IntFunctionAdapter implements FailableIntFunction {
    public static final IntFunctionAdapter INSTANCE = new IntFunctionAdapter();

    @Override
    public final Object apply(int i) {
        try {
            FailableIntFunctions.apply(i);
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
