/*
 * A shared no-op FailableIntConsumer: accept passes the value to FailableIntConsumers.ignore,
 * andThen chains through FailableIntConsumers, and any Throwable escapes through rethrow without
 * being wrapped.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class NopIntConsumer implements FailableIntConsumer {
    public static final NopIntConsumer INSTANCE = new NopIntConsumer();

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer consumer) {
        return FailableIntConsumers.andThen(this, consumer);
    }

    @Override
    public final void accept(int value) {
        try {
            FailableIntConsumers.ignore(value);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The erased cast throws the original throwable; the return type only allows throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
