/*
 * Formats numbers, currency and dates as text for display. The three number formatters are created
 * lazily on first use and kept in static fields. The two date formats are built once at class load
 * with the device's default locale.
 */
package br.com.draranix.apputils.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
    private static final DateFormat DATE_WITHOUT_SEPARATORS_FORMAT = new SimpleDateFormat("ddMMyyHHmmss", Locale.getDefault());

    private static NumberFormat CURRENCY_FORMATTER;
    private static DecimalFormat CURRENCY_WITHOUT_SYMBOL_FORMATTER;
    private static DecimalFormat DECIMAL_FORMATTER;

    /**
     * The formatter is built with the locale of the first call and reused afterwards, so later
     * locale arguments have no effect; output always has exactly two decimals.
     */
    public static String format2f(double value, Locale locale) {
        if (DECIMAL_FORMATTER == null) {
            DECIMAL_FORMATTER = (DecimalFormat) DecimalFormat.getInstance(locale);
            DECIMAL_FORMATTER.applyPattern("0.00");
        }
        return DECIMAL_FORMATTER.format(value);
    }

    /**
     * Whole values print without decimals, so 5.0 gives "5", while 5.5 goes through format2f and
     * gives "5.50" or "5,50" depending on the locale.
     */
    public static String format2fPreferringInt(double value, Locale locale) {
        if (value % 1 == 0) {
            return String.valueOf((long) value);
        } else {
            return FormatUtil.format2f(value, locale);
        }
    }

    /**
     * Adds grouping with two decimals, so 1234.5 gives "1,234.50" in English.
     */
    public static String formatCurrencyWithoutSymbol(double value, Locale locale) {
        if (CURRENCY_WITHOUT_SYMBOL_FORMATTER == null) {
            CURRENCY_WITHOUT_SYMBOL_FORMATTER = (DecimalFormat) DecimalFormat.getNumberInstance(locale);
            CURRENCY_WITHOUT_SYMBOL_FORMATTER.applyPattern("#,##0.00");
        }
        return CURRENCY_WITHOUT_SYMBOL_FORMATTER.format(value);
    }

    public static String formatCurrency(double value, Locale locale) {
        if (CURRENCY_FORMATTER == null) {
            CURRENCY_FORMATTER = NumberFormat.getCurrencyInstance(locale);
        }
        return CURRENCY_FORMATTER.format(value);
    }

    public static String formatddMMyy(long timeInMillis) {
        return formatddMMyy(new Date(timeInMillis));
    }

    public static String formatddMMyy(Date date) {
        return DATE_FORMAT.format(date);
    }

    public static String formatddMMyyHHmmss(Date date) {
        return DATE_WITHOUT_SEPARATORS_FORMAT.format(date);
    }

}
