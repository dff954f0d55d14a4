/*
 * Supplies random ints below a bound and random doubles, hiding which generator is behind them.
 */
package com.aldetro.casinoarcade.core.random;

public interface RandomSource {
    int nextInt(int bound);

    double nextDouble();
}
