/*
 * Renders a credit count with a space between each group of three digits and keeps a leading minus
 * sign.
 */
package com.aldetro.casinoarcade.core.util;

public final class CreditFormatter {
    private CreditFormatter() {}

    public static String format(final long credits) {
        final boolean negative = credits < 0L;
        final String digits = Long.toString(Math.abs(credits));
        final StringBuilder out = new StringBuilder(digits.length() + digits.length() / 3);

        for (int i = 0; i < digits.length(); i++) {
            // A space goes before digit i when the digits left from i are a multiple of three: for
            // 12345, i=2 leaves 3, giving 12 345.
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }

        return (negative ? "-" : "") + out;
    }
}
