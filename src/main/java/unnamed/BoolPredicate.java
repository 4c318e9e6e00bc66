/*
 * A predicate over a single boolean, with factories in Predicates that build the identity and
 * combine predicates with not, and, or and xor.
 */
package unnamed;

public interface BoolPredicate {

    boolean test(boolean t);


    /**
     * A holder of static factories whose private constructor prevents instances. Each factory
     * returns a new anonymous predicate that keeps its arguments and calls them on every test, so
     * a null argument fails only when test runs.
     */
    class Predicates {
        private Predicates() {
        }

        public static BoolPredicate identity() {
            return new BoolPredicate() {
                @Override
                public boolean test(boolean t) {
                    return t;
                }
            };
        }

        public static BoolPredicate not(final BoolPredicate predicate) {

            return new BoolPredicate() {
                @Override
                public boolean test(boolean t) {
                    return !predicate.test(t);
                }
            };
        }

        public static BoolPredicate and(final BoolPredicate predicate1, final BoolPredicate predicate2) {

            return new BoolPredicate() {
                @Override
                public boolean test(boolean t) {
                    // Short-circuits: predicate2 is not called once predicate1 returns false.
                    return predicate1.test(t) && predicate2.test(t);
                }
            };
        }

        public static BoolPredicate or(final BoolPredicate predicate1, final BoolPredicate predicate2) {

            return new BoolPredicate() {
                @Override
                public boolean test(boolean t) {
                    // Short-circuits: predicate2 is not called once predicate1 returns true.
                    return predicate1.test(t) || predicate2.test(t);
                }
            };
        }

        public static BoolPredicate xor(final BoolPredicate predicate1, final BoolPredicate predicate2) {

            return new BoolPredicate() {
                @Override
                public boolean test(boolean t) {
                    // Both sides always run; e.g. xor(identity(), not(identity())) is true for
                    // either input.
                    return predicate1.test(t) ^ predicate2.test(t);
                }
            };
        }
    }
}
