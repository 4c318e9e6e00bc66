package example;

import java.io.PrintStream;
import java.util.Comparator;

import unnamed.AccumulatingIterator;
import unnamed.ArrayIterator;
import unnamed.ArrayUtils;
import unnamed.DistinctIterator;
import unnamed.FilterIterator;
import unnamed.SortedIterator;

/** The {@code stream} job: a few lazy operators over the numbers given on the command line. */
final class StreamJob {
    static void run(String[] args, PrintStream out) {
        Integer[] numbers = new Integer[args.length];
        for (int i = 0; i < args.length; i++) {
            numbers[i] = Integer.valueOf(args[i]);
        }
        out.println("distinct " + ArrayUtils.toList(new DistinctIterator<>(new ArrayIterator<>(numbers))));
        out.println("sorted " + ArrayUtils.toList(new SortedIterator<>(new ArrayIterator<>(numbers), Comparator.naturalOrder())));
        out.println("scan " + ArrayUtils.toList(new AccumulatingIterator<>(new ArrayIterator<>(numbers), Integer::sum)));
        out.println("take-while-odd " + ArrayUtils.toList(new FilterIterator<>(new ArrayIterator<>(numbers), n -> n % 2 != 0)));
    }
}
