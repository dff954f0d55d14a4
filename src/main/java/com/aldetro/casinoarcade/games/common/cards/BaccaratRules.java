/*
 * Scores baccarat hands and settles stakes: pip and total reduce ranks to a value from 0 to 9, the
 * draw predicates decide third cards, and creditsReturned pays a side against a finished outcome.
 */
package com.aldetro.casinoarcade.games.common.cards;

/**
 * Player banker tableau.
 *
 * Ranks use 1 for ace through 13; ranks 10 through 13 count as zero.
 * totals are baccarat totals modulo ten.
 * outcomes are PLAYER, BANKER, or TIE.
 */
public final class BaccaratRules {
  private BaccaratRules() {
  }

  public static int pip(int rank) {
    if (rank < 1 || rank > 13) {
      throw new IllegalArgumentException("rank");
    }
    return rank >= 10 ? 0 : rank;
  }

  public static int total(int[] ranks) {
    int sum = 0;
    for (int rank : ranks) {
      sum += pip(rank);
    }
    // Only the last digit counts, so a 7 and an 8 give 15 % 10 = 5.
    return sum % 10;
  }

  public static boolean isNatural(int twoCardTotal) {
    return twoCardTotal == 8 || twoCardTotal == 9;
  }

  public static boolean playerDrawsThird(int playerTotal) {
    return playerTotal <= 5;
  }

  public static boolean bankerDrawsThird(int bankerTotal, boolean playerDrew, int playerThirdPip) {
    if (bankerTotal >= 7) {
      return false;
    }
    if (!playerDrew) {
      return bankerTotal <= 5;
    }
    // Once the player drew, the banker's choice depends on the player's third-card pip; a banker
    // total of 4, for example, draws against pips 2 through 7 but stands on 8.
    switch (bankerTotal) {
      case 0:
      case 1:
      case 2:
        return true;
      case 3:
        return playerThirdPip != 8;
      case 4:
        return playerThirdPip >= 2 && playerThirdPip <= 7;
      case 5:
        return playerThirdPip >= 4 && playerThirdPip <= 7;
      case 6:
        return playerThirdPip == 6 || playerThirdPip == 7;
      default:
        return false;
    }
  }

  /** Returns credits credited for an accepted stake; losing side stakes return zero. */
  public static long creditsReturned(String side, long stake, String outcome) {
    if (stake < 0) {
      throw new IllegalArgumentException("stake");
    }
    if (stake == 0) {
      return 0;
    }
    switch (outcome) {
      case "PLAYER":
        return "PLAYER".equals(side) ? stake * 2 : 0;
      case "BANKER":
        // Banker wins lose a five percent commission under integer division, so a stake of 10
        // returns 10 + 950 / 100 = 19.
        return "BANKER".equals(side) ? stake + (95L * stake / 100L) : 0;
      case "TIE":
        // On a tie, player and banker stakes come back unchanged.
        return "TIE".equals(side) ? stake * 9 : stake;
      default:
        throw new IllegalArgumentException(outcome);
    }
  }
}
