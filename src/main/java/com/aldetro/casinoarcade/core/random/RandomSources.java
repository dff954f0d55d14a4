/*
 * Static factory that hands out either a SecureRandom-backed source or one built from a
 * caller-supplied seed.
 */
package com.aldetro.casinoarcade.core.random;

public final class RandomSources {
    private RandomSources() {}

    public static RandomSource secure() {
        return new SecureRandomSource();
    }

    public static RandomSource seeded(long seed) {
        return new SeededRandomSource(seed);
    }
}
