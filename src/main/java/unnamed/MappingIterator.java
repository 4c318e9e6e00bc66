package unnamed;

public class MappingIterator <R> extends BaseIterator<R> {

    private final PrimitiveIterators.DoubleSource iterator;
    private final Mapper<? extends R> mapper;


    public MappingIterator(PrimitiveIterators.DoubleSource iterator, Mapper<? extends R> mapper) {
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public R nextIteration () {
        return mapper.apply(iterator.nextDouble());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }
}
