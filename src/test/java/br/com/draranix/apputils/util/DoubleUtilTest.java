/*
 * Pins the parsing and rounding rules of DoubleUtil for numbers typed by hand.
 */
package br.com.draranix.apputils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DoubleUtilTest {

    @Test
    public void parsesTypedDecimalAndRoundsToTwoPlaces() {
        // A dot groups thousands and a comma marks decimals, giving 1234.56; with no comma, the
        // dot in 3.14159 is read as the decimal point.
        assertEquals(1234.56, DoubleUtil.valueOf("1.234,56"), 0);
        assertEquals(3.14, DoubleUtil.round2f(DoubleUtil.valueOf(" 3.14159 ")), 0);
    }

    @Test
    public void signAndSeparatorRules() {
        assertEquals(-2.5, DoubleUtil.valueOf("-2,5"), 0);
        // A minus only counts at the front; inside the text it is dropped, so "2-5" reads as 25.
        assertEquals(25, DoubleUtil.valueOf("2-5"), 0);
        assertEquals(12, DoubleUtil.valueOf("12,"), 0);
        assertEquals(0, DoubleUtil.valueOf(null), 0);
        assertEquals(0, DoubleUtil.valueOf(" - "), 0);
        // Halves round up, so 0.125 becomes 0.13.
        assertEquals(0.13, DoubleUtil.round2f(0.125), 0);
    }

    @Test
    public void badNumberThrows() {
        assertThrows(DoubleUtil.InvalidDoubleException.class, () -> DoubleUtil.valueOf("1a"));
    }
}
