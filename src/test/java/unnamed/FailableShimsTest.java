/*
 * Checks the function and predicate helpers: the order of composition, combined predicate logic,
 * checked exceptions that pass through without wrapping, fallback values used when a call throws,
 * and version comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntPredicate;
import org.junit.Test;

public class FailableShimsTest {

    @Test
    public void composeAppliesTheOtherFunctionFirst() throws Throwable {
        FailableFunction<Integer, Integer, Throwable> plusOne = x -> x + 1;
        FailableFunction<Integer, Integer, Throwable> twice = x -> x * 2;
        // compose runs twice first: 3 → 6 → 7. andThen runs plusOne first: 3 → 4 → 8. The chained
        // case gives 2 → 4 → 5 → 10.
        assertEquals(7, FailableFunctions.compose(plusOne, twice).apply(3));
        assertEquals(8, FailableFunctions.andThen(plusOne, twice).apply(3));
        assertEquals(10, FailableFunctions.compose(plusOne, twice).andThen(twice).apply(2));
    }

    @Test
    public void predicateCombinationsKeepTheirLogic() throws Throwable {
        FailableIntPredicate<Throwable> positive = i -> i > 0;
        FailableIntPredicate inRange = FailableIntPredicates.and(positive, i -> i < 10);
        assertTrue(inRange.test(5));
        assertFalse(inRange.negate().test(5));
        // 20 is outside the range, so only the or branch makes this true.
        assertTrue(inRange.or(i -> i == 20).test(20));
        assertTrue(FalseBiPredicate.INSTANCE.negate().test("a", "b"));
        assertFalse(FalseBiPredicate.INSTANCE.negate().negate().test("a", "b"));
        assertFalse(FalseBiPredicate.INSTANCE.negate().and(FalseBiPredicate.INSTANCE).test("a", "b"));
        assertTrue(FalseDoublePredicate.INSTANCE.negate().test(1));
        // compose runs first: 2 + 1 = 3. The identity keeps 3, and andThen doubles it to 6.
        assertEquals(6, FailableLongIdentityOperator.INSTANCE.andThen(v -> v * 2).compose(v -> v + 1).applyAsLong(2));
    }

    @Test
    public void checkedExceptionsPassThroughUnwrapped() {
        // The first predicate passes, so the second one runs and throws. fail() raises an
        // AssertionError, which is not an Exception, so it escapes the catch if nothing was
        // thrown.
        try {
            new AndIntPredicate(i -> true, i -> {
                throw new IOException("io");
            }).test(1);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
    }

    @Test
    public void fallbacksReplaceAThrownValue() {
        assertEquals("d", SafeSupplier.SafeSuppliers.ofWithDefault(() -> {
            throw new IOException();
        }, "d").get());
        assertEquals("f", FallbackIntFunction.Functions.withFallback(i -> {
            throw new IOException();
        }, "f").apply(1));
        assertTrue(DoublePredicate.DoublePredicates.orDefaultOnError(v -> {
            throw new IOException();
        }, true).test(1));
    }

    @Test
    public void versionsCompareByTheFirstUnequalPart() {
        // Parts are compared as numbers, so 9 < 10 decides the result even though "9" sorts after
        // "10" as text. A version that cannot be parsed prints as 1.0.0.
        assertTrue(new Version("1.9.3").compareTo(new Version("1.10.0")) < 0);
        assertEquals("1.0.0", new Version("x.y").toString());
    }
}
