package unnamed;

public interface DualConsumer<T, U> {

    void accept(T t, U u);

    class DualConsumers {

        private DualConsumers() {
        }

        /**
         * 依次调用两个消费者
         *
         * @param one 消费者
         * @param two another
         * @param <T> 参数泛型T
         * @param <U> 参数泛型U
         * @return 混合的消费者
         */
        public static <T, U> DualConsumer<T, U> andThen(
                final DualConsumer<? super T, ? super U> one,
                final DualConsumer<? super T, ? super U> two
        ) {
            return new DualConsumer<T, U>() {
                @Override
                public void accept(T t, U u) {
                    one.accept(t, u);
                    two.accept(t, u);
                }
            };
        }
    }
}
