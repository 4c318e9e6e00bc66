/*
 * Declares a callback that receives a boolean state, plus a helper that merges two such callbacks
 * into one that forwards every state to both.
 */
package unnamed;

/** Listener for {@code boolean} values. */
public interface BooleanListener {
    void onStateChanged(boolean state);

    class Combiner {
        private Combiner() {}

        public static BooleanListener combine(final BooleanListener first, final BooleanListener second) {
            return new BooleanListener() {
                @Override
                public void onStateChanged(boolean state) {
                    // The first listener always runs before the second, and if it throws, the
                    // second is not called; a null argument fails only when a state is delivered.
                    first.onStateChanged(state);
                    second.onStateChanged(state);
                }
            };
        }
    }
}
