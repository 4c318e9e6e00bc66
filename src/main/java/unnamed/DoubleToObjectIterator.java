/*
 * Lazily maps each double from the source to an object of type R, pulling one value per nextItem
 * call.
 */
package unnamed;

public class DoubleToObjectIterator<R> extends BaseIterator<R> {

    private final PrimitiveIterators.DoubleIterator iterator;
    private final DoubleFunction<? extends R, RuntimeException> mapper;


    public DoubleToObjectIterator(PrimitiveIterators.DoubleIterator iterator, DoubleFunction<? extends R, RuntimeException> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public R nextItem() {
        // The mapper may only throw unchecked exceptions, which pass straight to the caller.
        return mapper.apply(iterator.nextDouble());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}
