/*
 * Adapts SecureRandom to RandomSource, with one generator held per instance.
 */
package com.aldetro.casinoarcade.core.random;

import java.security.SecureRandom;

public final class SecureRandomSource implements RandomSource {
    private final SecureRandom random = new SecureRandom();

    @Override
    public int nextInt(int bound) {
        // Non-positive bounds are rejected up front, since no int lies in an empty range below
        // zero or one.
        if (bound <= 0) {
            throw new IllegalArgumentException("bound");
        }
        return random.nextInt(bound);
    }

    @Override
    public double nextDouble() {
        return random.nextDouble();
    }
}
