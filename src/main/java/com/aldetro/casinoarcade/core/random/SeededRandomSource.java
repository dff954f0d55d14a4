/*
 * Implements RandomSource by passing each call to one java.util.Random built from the seed.
 * nextInt throws for a bound of zero or less, as Random does.
 */
package com.aldetro.casinoarcade.core.random;

import java.util.Random;

/**
 * Repeatable source: the same seed gives the same sequence.
 */
public final class SeededRandomSource implements RandomSource {
    private final Random random;

    public SeededRandomSource(long seed) {
        random = new Random(seed);
    }

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    @Override
    public double nextDouble() {
        return random.nextDouble();
    }
}
