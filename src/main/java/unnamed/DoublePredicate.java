/*
 * Primitive double predicate plus static combinators; each wraps one or two predicates in an
 * anonymous instance that is evaluated on every test call.
 */
package unnamed;

public interface DoublePredicate {
    boolean test(double value);

    public static class DoublePredicates {
        private DoublePredicates() {
        }

        public static DoublePredicate and(final DoublePredicate predicate, final DoublePredicate after) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Short-circuits: after is not consulted when predicate returns false.
                    return predicate.test(value) && after.test(value);
                }
            };
        }

        public static DoublePredicate negate(final DoublePredicate predicate) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    return !predicate.test(value);
                }
            };
        }

        public static DoublePredicate or(final DoublePredicate predicate, final DoublePredicate after) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Short-circuits: after is skipped when predicate already returns true.
                    return predicate.test(value) || after.test(value);
                }
            };
        }

        public static DoublePredicate orFalseOnError(ThrowingDoublePredicate<Throwable> callback) {
            return orDefaultOnError(callback, false);
        }

        public static DoublePredicate orDefaultOnError(final ThrowingDoublePredicate<Throwable> callback, final boolean defaultValue) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Any Throwable from the callback, errors included, is swallowed and replaced
                    // by defaultValue, so the callback's failures never escape this predicate.
                    try {
                        return callback.test(value);
                    } catch (Throwable e) {
                        return defaultValue;
                    }
                }
            };
        }

        public static DoublePredicate xor(final DoublePredicate predicate1, final DoublePredicate predicate2) {
            return new DoublePredicate() {
                @Override
                public boolean test(double value) {
                    // Both predicates always run, unlike and or or, so side effects of each happen
                    // every time; true and false give true, while true and true give false.
                    boolean b1 = predicate1.test(value);
                    boolean b2 = predicate2.test(value);
                    return b1 ^ b2;
                }
            };
        }
    }
}
