/*
 * Classifies a five-card hand into one of the category strings and turns a category into a payout.
 * evaluate tallies ranks into a count array and checks straight and flush first. It then reads
 * quads, trips and pairs from the counts in descending category order. totalReturn maps each
 * category string to a per-coin multiplier, and the strings evaluate returns are the keys it
 * switches on, so the two must stay in step.
 */
package com.aldetro.casinoarcade.games.common.cards;

/**
 * Five-card poker categories used by the arcade payout tables.
 */
public final class PokerHandEvaluator {
  public static final String ROYAL_FLUSH = "ROYAL_FLUSH";
  public static final String STRAIGHT_FLUSH = "STRAIGHT_FLUSH";
  public static final String FOUR_OF_A_KIND = "FOUR_OF_A_KIND";
  public static final String FULL_HOUSE = "FULL_HOUSE";
  public static final String FLUSH = "FLUSH";
  public static final String STRAIGHT = "STRAIGHT";
  public static final String THREE_OF_A_KIND = "THREE_OF_A_KIND";
  public static final String TWO_PAIR = "TWO_PAIR";
  public static final String JACKS_OR_BETTER = "JACKS_OR_BETTER";
  public static final String HIGH_CARD = "HIGH_CARD";

  private PokerHandEvaluator() {
  }

  /** Cards use rank one ace through thirteen. */
  public static String evaluate(int[] ranks, int[] suits) {
    if (ranks == null || suits == null || ranks.length != 5 || suits.length != 5) {
      throw new IllegalArgumentException("Five cards required");
    }
    // Index 0 is unused so ranks 1 to 13 index the array directly.
    int[] counts = new int[14];
    for (int rank : ranks) {
      if (rank < 1 || rank > 13) {
        throw new IllegalArgumentException("Bad rank");
      }
      counts[rank]++;
    }
    boolean flush = suits[0] == suits[1] && suits[1] == suits[2]
        && suits[2] == suits[3] && suits[3] == suits[4];
    boolean straight = isStraight(counts);
    // Ace, ten and king each present in a straight can only be the ace-high run from 10 through
    // ace.
    if (straight && flush && counts[1] == 1 && counts[10] == 1 && counts[13] == 1) {
      return ROYAL_FLUSH;
    }
    if (straight && flush) {
      return STRAIGHT_FLUSH;
    }
    int quads = 0;
    int trips = 0;
    int pairs = 0;
    int pairRank = 0;
    for (int rank = 1; rank <= 13; rank++) {
      if (counts[rank] == 4) {
        quads++;
      } else if (counts[rank] == 3) {
        trips++;
      } else if (counts[rank] == 2) {
        pairs++;
        pairRank = rank;
      }
    }
    if (quads == 1) {
      return FOUR_OF_A_KIND;
    }
    if (trips == 1 && pairs == 1) {
      return FULL_HOUSE;
    }
    if (flush) {
      return FLUSH;
    }
    if (straight) {
      return STRAIGHT;
    }
    if (trips == 1) {
      return THREE_OF_A_KIND;
    }
    // Two pairs plus a single card; a pair alongside a triple was already taken as a full house.
    if (pairs == 2) {
      return TWO_PAIR;
    }
    // A single pair wins only when it is aces, jacks, queens or kings; pairRank holds the last
    // pair seen, which here is the only one.
    if (pairs == 1 && (pairRank == 1 || pairRank >= 11)) {
      return JACKS_OR_BETTER;
    }
    return HIGH_CARD;
  }

  private static boolean isStraight(int[] counts) {
    if (counts[1] == 1 && counts[2] == 1 && counts[3] == 1 && counts[4] == 1
        && counts[5] == 1) {
      return true;
    }
    // Ace counts high here, after the ace-low run checked above.
    if (counts[1] == 1 && counts[10] == 1 && counts[11] == 1 && counts[12] == 1
        && counts[13] == 1) {
      return true;
    }
    // Remaining runs start at 2 through 9, so start 9 covers 9 to 13; every rank in the run must
    // appear exactly once.
    for (int start = 2; start <= 9; start++) {
      boolean ok = true;
      for (int rank = start; rank < start + 5; rank++) {
        if (counts[rank] != 1) {
          ok = false;
          break;
        }
      }
      if (ok) {
        return true;
      }
    }
    return false;
  }

  /** Returns the total hand payout, including the original coin bets. */
  public static long totalReturn(String hand, long coinValue, int coins) {
    if (coinValue <= 0 || coins < 1 || coins > 5) {
      throw new IllegalArgumentException("Bad bet");
    }
    long unit;
    switch (hand) {
      case ROYAL_FLUSH:
        // Only the royal flush pays more per coin when all five coins are bet.
        unit = coins == 5 ? 800 : 250;
        break;
      case STRAIGHT_FLUSH:
        unit = 50;
        break;
      case FOUR_OF_A_KIND:
        unit = 25;
        break;
      case FULL_HOUSE:
        unit = 9;
        break;
      case FLUSH:
        unit = 6;
        break;
      case STRAIGHT:
        unit = 4;
        break;
      case THREE_OF_A_KIND:
        unit = 3;
        break;
      case TWO_PAIR:
        unit = 2;
        break;
      case JACKS_OR_BETTER:
        unit = 1;
        break;
      // High card and any unrecognised string pay nothing.
      default:
        return 0;
    }
    // For example, a full house with coinValue 2 and 5 coins returns 9 * 2 * 5 = 90.
    return unit * coinValue * coins;
  }
}
