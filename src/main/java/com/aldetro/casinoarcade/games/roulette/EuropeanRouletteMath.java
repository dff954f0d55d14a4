/*
 * Describes the European wheel and settles bets on a spin result. The red lookup table is filled
 * once when the class loads and backs isRed and isBlack, which creditsReturned uses for colour
 * bets. WHEEL_CLOCKWISE maps wheel positions to numbers, and pocketIndex inverts it with a linear
 * scan.
 */
package com.aldetro.casinoarcade.games.roulette;

/**
 * European roulette wheel and settlement utilities.
 *
 * numbers: standard zero 0 and numbers 1 through 36.
 * wheel order: physical clockwise order.
 */
public final class EuropeanRouletteMath {
  public static final int[] WHEEL_CLOCKWISE = {
      0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5,
      24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26
  };

  private static final boolean[] RED = new boolean[37];
  static {
    int[] redNumbers = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32,
        34, 36};
    for (int n : redNumbers) {
      RED[n] = true;
    }
  }

  private EuropeanRouletteMath() {
  }

  public static boolean isRed(int n) {
    // Zero is neither red nor black, so both checks reject it.
    return n >= 1 && n <= 36 && RED[n];
  }

  public static boolean isBlack(int n) {
    return n >= 1 && n <= 36 && !RED[n];
  }

  public static int pocketIndex(int n) {
    for (int i = 0; i < WHEEL_CLOCKWISE.length; i++) {
      if (WHEEL_CLOCKWISE[i] == n) {
        return i;
      }
    }
    throw new IllegalArgumentException("number");
  }

  /** Returns total credits including a winning original stake. */
  public static long creditsReturned(String type, int selector, long stake,
      int result) {
    // A non-positive stake returns zero before the result is validated.
    if (stake <= 0) {
      return 0;
    }
    if (result < 0 || result > 36) {
      throw new IllegalArgumentException("result");
    }
    switch (type) {
      case "STRAIGHT":
        // Pays 36 times the stake, which includes the stake itself.
        return selector == result ? stake * 36 : 0;
      case "COLUMN":
        // Columns follow (result - 1) % 3 + 1, so 34 gives 33 % 3 + 1 = 1; dozens follow (result -
        // 1) / 12 + 1, so 25 gives 3. Zero wins neither.
        return result != 0 && selector >= 1 && selector <= 3
            && ((result - 1) % 3) + 1 == selector ? stake * 3 : 0;
      case "DOZEN":
        return result != 0 && selector >= 1 && selector <= 3
            && ((result - 1) / 12) + 1 == selector ? stake * 3 : 0;
      case "RED":
        return isRed(result) ? stake * 2 : 0;
      case "BLACK":
        return isBlack(result) ? stake * 2 : 0;
      case "EVEN":
        return result != 0 && result % 2 == 0 ? stake * 2 : 0;
      case "ODD":
        return result % 2 == 1 ? stake * 2 : 0;
      case "LOW":
        return result >= 1 && result <= 18 ? stake * 2 : 0;
      case "HIGH":
        return result >= 19 && result <= 36 ? stake * 2 : 0;
      default:
        throw new IllegalArgumentException(type);
    }
  }
}
