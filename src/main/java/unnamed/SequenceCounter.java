/*
 * A process-wide counter backed by MMKV storage. The single instance reads its starting value from
 * MMKV when first created, defaulting to 0. Each increment writes the new value back and logs it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceCounter {

    private static final String COUNTER_KEY = StringDecryptor.decrypt("");
    private final AtomicLong counter = new AtomicLong(0);

    public static SequenceCounter getInstance() {
        return SingletonHolder.getInstance();
    }

    public void incrementAndSave() {
        // The value that is stored and logged is the one this call produced atomically, not a
        // later re-read of the counter.
        long sequence = counter.incrementAndGet();
        MmkvHelper.getMmkv(StringDecryptor.decrypt("")).encode(COUNTER_KEY, sequence);
        Logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + sequence);
    }

    public long getCount() {
        Logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +counter);
        return counter.get();
    }

    public static class SingletonHolder {

        /**
         * The instance is created, and storage is read, only when getInstance first touches this
         * holder class. JVM class initialisation guarantees this creation happens once.
         */
        private static final SequenceCounter INSTANCE = new SequenceCounter();

        private SingletonHolder() {}

        public static SequenceCounter getInstance() {
            return INSTANCE;
        }
    }

    private SequenceCounter() {
        counter.set(MmkvHelper.getMmkv(StringDecryptor.decrypt("")).decodeLong(StringDecryptor.decrypt(""), 0L));
    }


}
