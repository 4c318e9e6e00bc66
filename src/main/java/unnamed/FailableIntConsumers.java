/*
 * Chains two FailableIntConsumers and provides a do-nothing consumer.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableIntConsumer;

public final class FailableIntConsumers {
    public static FailableIntConsumer andThen(FailableIntConsumer consumer, FailableIntConsumer after) {
        Objects.requireNonNull(after);
        return value -> {
            // If the first consumer throws, the second is not run.
            consumer.accept(value);
            after.accept(value);
        };
    }

    public static void ignore(int value) throws Throwable {
    }
}
