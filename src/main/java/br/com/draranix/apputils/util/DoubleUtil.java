/*
 * Parses user-typed numbers that may use either comma or dot as separators, treating the last
 * separator as the decimal point, and rounds doubles to two places.
 */
package br.com.draranix.apputils.util;

public class DoubleUtil {
    private static final String HYPHEN = "-";
    private static final String SPLIT_TAG = "A";

    public static class InvalidDoubleException extends RuntimeException {
    }

    /**
     * Example: "1.234,56" becomes "1A234A56", splits into 1, 234 and 56, and is rebuilt as
     * "1234.56"; null, blank or "-" give 0, and any parse failure becomes InvalidDoubleException.
     */
    public static double valueOf(String str) {
        try {
            str = str == null ? "" : str.trim();
            boolean isNegative = str.startsWith(HYPHEN);
            String withoutHyphens = str.replaceAll(HYPHEN, "");
            String commasToA = withoutHyphens.replaceAll(",", SPLIT_TAG);
            String separatorsToA = commasToA.replaceAll("\\.", SPLIT_TAG);
            if (separatorsToA.isEmpty()) return 0;

            StringBuilder sb = new StringBuilder();
            if (isNegative) sb.append(HYPHEN);

            String[] parts = separatorsToA.split(SPLIT_TAG);
            for (int i = 0; i < parts.length; i++) {
                if (i != 0 && i == parts.length - 1) {
                    sb.append(".");
                }
                sb.append(parts[i]);
            }

            return Double.parseDouble(sb.toString());
        } catch (Exception e) {
            throw new InvalidDoubleException();
        }
    }

    /**
     * Example: 3.14159 becomes 314.159, rounds to 314, then 3.14.
     */
    public static double round2f(double what) {
        return Math.round(what * 100) / 100D;
    }
}
