/*
 * Recycles byte arrays within a total byte budget. Each returned buffer goes into two lists:
 * pooledBuffers, in return order, for evicting the oldest, and sortedBuffers, by length, for
 * best-fit lookup. currentSize tracks the bytes held across both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool {
    private final List<byte[]> pooledBuffers = new ArrayList<>();
    private final List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);
    private int currentSize = 0;
    private final int maxSize;

    public static final Comparator<byte[]> sizeComparator = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Evicts the oldest buffers until the total fits. Example: with maxSize 100 holding a 60-byte
     * buffer, returning a 50-byte one gives 110 and evicts the 60.
     */
    private synchronized void trimToSize() {
        while (currentSize > maxSize) {
            byte[] b = pooledBuffers.remove(0);
            sortedBuffers.remove(b);
            currentSize -= b.length;
        }
    }

   /**
    * Hands out the smallest pooled buffer at least bufferSize long, which may be larger than
    * requested, or else a new array that is not counted until it is returned.
    */
   public synchronized byte[] getBuffer(int bufferSize) {
       for (int i = 0; i < sortedBuffers.size(); i++) {
           byte[] buf = sortedBuffers.get(i);
           if (buf.length >= bufferSize) {
               currentSize -= buf.length;
               sortedBuffers.remove(i);
               pooledBuffers.remove(buf);
               return buf;
           }
       }
       return new byte[bufferSize];
   }

   public synchronized void returnBuffer(byte[] buffer) {
       // A single buffer longer than the whole budget is never kept.
       if (buffer == null || buffer.length > maxSize) {
           return;
       }
       pooledBuffers.add(buffer);
       // A negative result encodes the insertion point, which keeps sortedBuffers ordered by
       // length.
       int pos = Collections.binarySearch(sortedBuffers, buffer, sizeComparator);
       if (pos < 0) {
           pos = -pos - 1;
       }
       sortedBuffers.add(pos, buffer);
       currentSize += buffer.length;
       trimToSize();
   }
}
