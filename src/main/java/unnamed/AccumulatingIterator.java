/*
 * Running fold over a source iterator: the first element is taken as is while started is false,
 * and after that each element is combined with the previous result through the operator.
 */
package unnamed;

import java.util.Iterator;

public class AccumulatingIterator<T> extends AdvancingIterator<T> {
    
    private final Iterator<? extends T> iterator;
    private final BinaryTransform<T, T, T> operator;


    public AccumulatingIterator(Iterator<? extends T> srcIterator, BinaryTransform<T, T, T> operator) {
        this.iterator = srcIterator;
        this.operator = operator;
    }

    @Override
    public void advance(){
        // ready follows the source, so once it is exhausted current keeps the last accumulated
        // value.
        ready = iterator.hasNext();
        if(ready){
            T next = iterator.next();
            if(started){
                current = operator.apply(current, next);
            }else{
                current = next;
            }
        }

    }
}
