/*
 * Wraps one Random and makes int, long and double streams from it: endless, limited to a count, or
 * bounded to a half-open range. Every stream draws from the same Random, so streams made from one
 * instance interleave their draws, and a seeded instance repeats its sequence. The count variants
 * reject negatives, return an empty stream for zero and otherwise limit the matching endless or
 * bounded stream. The bounded variants reject an empty or inverted range.
 */
package unnamed;

import java.util.Random;

public final class RandomStreams {

    private final Random random;


    public RandomStreams() {
        this.random = new Random();
    }

    public RandomStreams(long seed) {
        this.random = new Random(seed);
    }

    /**
     * The given Random is stored as is and stays shared with the caller, who can also reach it
     * through getRandom.
     */
    public RandomStreams(Random stdLibRandom) {
        this.random = stdLibRandom;
    }

    public DoubleValueStream doubles() {
        return DoubleValueStream.generate(new DoubleValueSupplier() {
            @Override
            public double getAsDouble() {
                return random.nextDouble();
            }
        });
    }

    public DoubleValueStream doubles(long n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return DoubleValueStream.empty();
        } else {
            return doubles().limit(n);
        }
    }

    public DoubleValueStream doubles(double minInclusive, double maxExclusive) {
        if (minInclusive >= maxExclusive) {
            throw new IllegalArgumentException();
        } else {
            return DoubleValueStream.generate(new DoubleValueSupplier() {
                private final double range = maxExclusive - minInclusive;

                @Override
                public double getAsDouble() {
                    double d = random.nextDouble() * this.range + minInclusive;
                    // Floating-point rounding can make the scaled value land exactly on
                    // maxExclusive. It is then pulled down to the largest double below that bound,
                    // so the upper bound stays exclusive.
                    return d >= maxExclusive ? Math.nextDown(maxExclusive) : d;
                }
            });
        }
    }

    public DoubleValueStream doubles(long n, double minInclusive, double maxExclusive) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return DoubleValueStream.empty();
        } else {
            return doubles(minInclusive, maxExclusive).limit(n);
        }
    }

    public Random getRandom() {
        return this.random;
    }

    public IntValueStream ints() {
        return IntValueStream.generate(new IntSource() {
            @Override
            public int getAsInt() {
                return random.nextInt();
            }
        });
    }

    public IntValueStream ints(long n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return IntValueStream.empty();
        } else {
            return ints().limit(n);
        }
    }

    public IntValueStream ints(int minInclusive, int maxExclusive) {
        if (minInclusive >= maxExclusive) {
            throw new IllegalArgumentException();
        } else {
            return IntValueStream.generate(new IntSource() {
                // The difference wraps negative when the span exceeds Integer.MAX_VALUE, as in
                // ints(-2000000000, 2000000000). That sign is what selects the rejection loop
                // below.
                private final int range = maxExclusive - minInclusive;

                @Override
                public int getAsInt() {
                    if (this.range < 0) {
                        // range overflowed int, so draw until a value falls inside the bounds
                        int value;
                        while (minInclusive > (value = random.nextInt()) || value >= maxExclusive) {
                            ;
                        }

                        return value;
                    } else {
                        // For a positive range, nextInt(range) gives an unbiased value in [0,
                        // range), which is then shifted up by the minimum.
                        return minInclusive + random.nextInt(this.range);
                    }
                }
            });
        }
    }

    public IntValueStream ints(long n, int minInclusive, int maxExclusive) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return IntValueStream.empty();
        } else {
            return ints(minInclusive, maxExclusive).limit(n);
        }
    }

    public LongValueStream longs() {
        return LongValueStream.generate(new LongSupplier() {
            @Override
            public long getAsLong() {
                return random.nextLong();
            }
        });
    }

    public LongValueStream longs(long n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return LongValueStream.empty();
        } else {
            return longs().limit(n);
        }
    }

    public LongValueStream longs(long minInclusive, long maxExclusive) {
        if (minInclusive >= maxExclusive) {
            throw new IllegalArgumentException();
        } else {
            return LongValueStream.generate(new LongSupplier() {
                private final long range = maxExclusive - minInclusive;
                private final long mask = this.range - 1L;

                @Override
                public long getAsLong() {
                    long offset;
                    // With mask equal to range minus one, range & mask is zero only for a power of
                    // two. For example, range 8 gives mask 7, and 8 & 7 is 0, so the offset is
                    // nextLong() & 7. A span of exactly 2^63 wraps to Long.MIN_VALUE, which also
                    // passes this test and masks to a non-negative offset.
                    if ((this.range & this.mask) == 0L) {
                        // range is a power of two
                        offset = random.nextLong() & this.mask;
                    } else if (this.range <= 0L) {
                        // range overflowed long, so draw until a value falls inside the bounds
                        long value;
                        while (minInclusive > (value = random.nextLong()) || value >= maxExclusive) {
                            ;
                        }
                        return value;
                    } else {
                        // reject values that would bias the modulo
                        long bits;
                        do {
                            bits = random.nextLong() >>> 1;
                        } while (bits + this.mask - (bits %= this.range) < 0L);

                        offset = bits;
                    }
                    return minInclusive + offset;
                }
            });
        }
    }

    public LongValueStream longs(long n, long minInclusive, long maxExclusive) {
        if (n < 0) {
            throw new IllegalArgumentException();
        } else if (n == 0) {
            return LongValueStream.empty();
        } else {
            return longs(minInclusive, maxExclusive).limit(n);
        }
    }
}
