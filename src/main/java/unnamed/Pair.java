/*
 * Immutable holder of two values of any types, created only through the static factory of. Two
 * pairs are equal when each component is equal or both are null, and the hash mixes both component
 * hashes, so equal pairs hash alike and a pair can serve as a key in hash maps and sets.
 */
package unnamed;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The cast cannot check A and B at run time, so equality rests entirely on the components'
        // own equals methods.
        @SuppressWarnings("unchecked")
        Pair<A, B> other = (Pair<A, B>) obj;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Worked number: a first hash of 5 and a second hash of 7 give 31 * (31 * 1 + 5) + 7 =
        // 1123, and a null component counts as 0.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

}
