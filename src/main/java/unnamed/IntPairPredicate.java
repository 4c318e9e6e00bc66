package unnamed;

public interface IntPairPredicate {
    boolean test(int value1, int value2);

    class IntPairPredicates {
        private IntPairPredicates() {
        }

        public static IntPairPredicate of(IntPredicate predicate) {
            NullChecks.requireNonNull(predicate);
            return (t, u) -> predicate.test(u);
        }
    }
}
