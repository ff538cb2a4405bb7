/*
 * Pins the output of FormatUtil's number and currency formatters in the US locale, and of its two
 * date formatters in the default time zone.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class FormatUtilTest {

    @Test
    public void formatsNumbersCurrencyAndDates() {
        assertEquals("5.00", FormatUtil.format2f(5, Locale.US));
        // A whole value drops its decimals, while 5.5 keeps two places.
        assertEquals("5", FormatUtil.format2fPreferringInt(5.0, Locale.US));
        assertEquals("5.50", FormatUtil.format2fPreferringInt(5.5, Locale.US));
        assertEquals("1,234.50", FormatUtil.formatCurrencyWithoutSymbol(1234.5, Locale.US));
        assertEquals("$1,234.50", FormatUtil.formatCurrency(1234.5, Locale.US));

        final Calendar date = new GregorianCalendar(2024, Calendar.DECEMBER, 31, 23, 59, 59);
        assertEquals("31/12/24", FormatUtil.formatddMMyy(date.getTimeInMillis()));
        // Day, month, two-digit year, hours, minutes and seconds run together with no separators.
        assertEquals("311224235959", FormatUtil.formatddMMyyHHmmss(date.getTime()));
    }
}
