package manit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class MTest {

  @Test
  void arithmeticOnDigitStrings() {
    assertEquals("1000", M.addnum("0999", "1"));              // carry, leading zeros dropped
    assertEquals("1235.00", M.addnum("1234.56", ".44"));        // larger scale kept
    assertEquals("-3", M.subnum("5", "8"));
    assertEquals("2024", M.subnum("2567", "543"));              // Buddhist year to AD
    assertEquals("-.25", M.subnum(".25", ".50", 2));            // below one starts with the point
    assertEquals("0", M.addnum("", "0", 0));                   // blank counts as zero
    assertEquals("2100.00", M.multiply("1050", "2", 2));
    assertEquals("1.24", M.multiply("1.235", "1", 2));          // rounds half up
    assertEquals("33.33", M.divide("100", "3", 2));
    assertEquals(".00", M.divide("100", "", 2));                // no divisor gives zero
  }

  @Test
  void countersKeepTheirWidth() {
    assertEquals("0010", M.inc("0009"));
    assertEquals("100", M.inc("99"));
    assertEquals("09", M.dec("10"));
    assertEquals("-1", M.dec("0"));
    assertEquals(12, M.ctoi(" 12.00"));
    assertEquals(0, M.ctoi(""));
  }

  @Test
  void fixedWidthFields() {
    assertEquals("00012", M.setlen("12", 5));
    assertEquals("022", M.setlen("0022", 3));                  // cut keeps the right end
    assertEquals("-0005", M.setlen("-5", 5));
    // premium 1050 x firstPay 2 stored as whole units in 9 characters
    assertEquals("000002100", M.setlen(M.rshift(M.undot(M.multiply("1050", "2", 2)), 2, '0'), 9));
    assertEquals("00001234500", M.lshift("00000012345", 2, '0'));
    assertEquals("123.45", M.endot("12345", 2));
    assertEquals(".05", M.endot("5", 2));
    assertEquals("0000", M.clears('0', 4));
    assertEquals("1,234,567.50", M.edits("0001234567.50"));
    assertEquals("5", M.edits("05"));
  }

  @Test
  void comparisons() {
    assertTrue(M.cmps("25670101", "25661231") > 0);
    assertEquals(0, M.cmps("01", "01"));
    assertTrue(M.cmps("5", "20") < 0);                          // numbers as numbers
    assertEquals(0, M.cmps("0.00", "0"));
    assertTrue(M.cmps("B5", "B20") > 0);                        // other text as text
    assertTrue(M.itis("0000", '0'));
    assertFalse(M.itis("0010", '0'));
    assertTrue(M.match(6, "25670315", 0, "256703", 0));
    assertTrue(M.match(4, "25670229", 4, "0229", 0));
    assertFalse(M.match(4, "2567", 2, "6701", 0));               // runs past the end
    assertTrue(M.numeric("100.00"));
    assertFalse(M.numeric("12A"));
    assertFalse(M.numeric(""));
  }

  @Test
  void buddhistEraDates() {
    assertEquals("25670201", M.nextdate("25670131", 1));
    assertEquals("25680101", M.nextdate("25671231", 1));
    assertEquals("25670229", M.nextdate("25670301", -1));     // 2024 is a leap year
    assertEquals("25660228", M.nextdate("25660301", -1));     // 2023 is not
    assertTrue(M.dateok("25670229"));
    assertFalse(M.dateok("25660229"));
    assertFalse(M.dateok("00000000"));
    LocalDate today = LocalDate.now();
    assertEquals(String.format("%04d%02d%02d", today.getYear() + 543, today.getMonthValue(),
        today.getDayOfMonth()), M.sysdate());
    assertEquals("มีนาคม", M.getmonth(3));
  }

  @Test
  void thaiText() {
    String tis = "\u00ca\u00c7\u00d1\u00ca\u00b4\u00d5";        // TIS-620 bytes as Latin-1 chars
    assertEquals("สวัสดี", M.stou(tis));
    assertEquals("สวัสดี A1", M.stou("สวัสดี A1"));             // Unicode passes unchanged
    assertArrayEquals(new byte[] {(byte) 0xCA, (byte) 0xC7, (byte) 0xD1, (byte) 0xCA, (byte) 0xB4,
        (byte) 0xD5, '|', '1'}, M.utos("สวัสดี|1"));
    assertEquals("สวัสดี|1", M.stou(M.utos("สวัสดี|1")));
    assertEquals(4, M.ntype3("สวัสดี"));                         // marks above take no cell
    assertEquals("หนึ่งร้อยยี่สิบเอ็ด", M.ntot("121"));
    assertEquals("สิบเอ็ดล้านหนึ่งหมื่น", M.ntot("11010000"));
  }
}
