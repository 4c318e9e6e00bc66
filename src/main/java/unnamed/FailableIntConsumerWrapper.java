package unnamed;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class FailableIntConsumerWrapper implements FailableIntConsumer {
    public static final FailableIntConsumerWrapper INSTANCE = new FailableIntConsumerWrapper();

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

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
