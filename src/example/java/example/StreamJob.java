/*
 * Parses each command-line argument as an Integer and prints four pipelines over that same array:
 * distinct values, naturally sorted values, running sums and the leading odd run.
 */
package example;

import java.util.Comparator;
import java.util.List;

import unnamed.AccumulatingIterator;
import unnamed.ArrayIterator;
import unnamed.ArrayUtils;
import unnamed.DistinctIterator;
import unnamed.TakeWhileIterator;
import unnamed.SortedIterator;

/** The {@code stream} job: a few lazy operators over the numbers given on the command line. */
final class StreamJob {
    static void run(ExampleActivity activity, List<String> args) throws Exception {
        // Integer.valueOf throws NumberFormatException on a non-numeric argument before anything
        // prints; each pipeline wraps a fresh ArrayIterator, so none consumes another's input.
        Integer[] numbers = args.stream().map(Integer::valueOf).toArray(Integer[]::new);
        ExampleRun.out("distinct " + ArrayUtils.toList(new DistinctIterator<>(new ArrayIterator<>(numbers))));
        ExampleRun.out("sorted " + ArrayUtils.toList(new SortedIterator<>(new ArrayIterator<>(numbers), Comparator.naturalOrder())));
        ExampleRun.out("scan " + ArrayUtils.toList(new AccumulatingIterator<>(new ArrayIterator<>(numbers), Integer::sum)));
        ExampleRun.out("take-while-odd " + ArrayUtils.toList(new TakeWhileIterator<>(new ArrayIterator<>(numbers), n -> n % 2 != 0)));
    }
}
