package manit;

import java.awt.Font;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the in-house framework's helper class M: string, number, date and Thai-text
 * helpers used all over the project.
 *
 * Numbers travel as digit strings. Arithmetic is exact; results have no leading zeros, and a
 * value below one starts with the point (".50", "-.25"), a whole zero is "0". The two-argument
 * forms keep the larger scale of their operands; the three-argument forms round half up to the
 * scale given.
 *
 * Dates are yyyymmdd strings in the Buddhist era (Gregorian year + 543).
 *
 * Text is kept as TIS-620 bytes carried in Latin-1 chars (0xA1-0xFB); stou turns that form (or
 * TIS-620 bytes) into Unicode Thai (U+0E01-U+0E5B), utos turns text into TIS-620 bytes for files.
 * Other chars pass unchanged.
 */
public class M {

  private static final int BE = 543;

  private M() {
  }

  // ---- Thai text ---------------------------------------------------------------------------

  /** TIS-620 bytes in Latin-1 chars to Unicode Thai. */
  public static String stou(String s) {
    if (s == null) return null;
    StringBuilder b = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      b.append(c >= 0xA1 && c <= 0xFB ? (char) (c - 0xA1 + 0x0E01) : c);
    }
    return b.toString();
  }

  /** TIS-620 bytes (as read from a file or a bank's record) to Unicode Thai. */
  public static String stou(byte[] b) {
    if (b == null) return null;
    StringBuilder t = new StringBuilder(b.length);
    for (byte x : b) t.append((char) (x & 0xFF));
    return stou(t.toString());
  }

  /**
   * Text to TIS-620 bytes, ready to write to a file: Unicode Thai and Latin-1 chars (so also
   * TIS-620 carried in Latin-1) become one byte each; any other char becomes '?'.
   */
  public static byte[] utos(String s) {
    if (s == null) return null;
    byte[] b = new byte[s.length()];
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c >= 0x0E01 && c <= 0x0E5B) c = (char) (c - 0x0E01 + 0xA1);
      b[i] = (byte) (c <= 0xFF ? c : '?');
    }
    return b;
  }

  /**
   * Number of print cells the text takes: the Thai marks written above or below a letter
   * (Unicode or TIS-620 form) take none.
   */
  public static int ntype3(String s) {
    int n = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c >= 0x0E01 && c <= 0x0E5B) c = (char) (c - 0x0E01 + 0xA1);
      boolean mark = c == 0xD1 || (c >= 0xD4 && c <= 0xDA) || (c >= 0xE7 && c <= 0xEE);
      if (!mark) n++;
    }
    return n;
  }

  private static final String[] DIGIT = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด",
      "แปด", "เก้า"};
  private static final String[] PLACE = {"", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน"};
  private static final String MILLION = "ล้าน";

  /** Whole number (digit string) read out in Thai words, e.g. "121" gives หนึ่งร้อยยี่สิบเอ็ด. */
  public static String ntot(String s) {
    BigInteger v = number(s).setScale(0, RoundingMode.DOWN).toBigInteger();
    if (v.signum() == 0) return DIGIT[0];
    String words = thaiWords(v.abs().toString());
    return v.signum() < 0 ? "ลบ" + words : words;
  }

  private static String thaiWords(String digits) {
    if (digits.length() > 6) {
      String high = digits.substring(0, digits.length() - 6);
      String low = digits.substring(digits.length() - 6);
      return thaiWords(high) + MILLION + (new BigInteger(low).signum() == 0 ? "" : thaiWords(low));
    }
    StringBuilder b = new StringBuilder();
    int len = digits.length();
    for (int i = 0; i < len; i++) {
      int d = digits.charAt(i) - '0';
      int place = len - 1 - i;
      if (d == 0) continue;
      if (place == 1 && d == 1) {
        // ten is read without "one"
      } else if (place == 1 && d == 2) b.append("ยี่");
      else if (place == 0 && d == 1 && len > 1 && new BigInteger(digits.substring(0, len - 1)).signum() != 0)
        b.append("เอ็ด");
      else b.append(DIGIT[d]);
      b.append(PLACE[place]);
    }
    return b.toString();
  }

  private static final String[] MONTH = {"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม",
      "มิถุนายน", "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"};

  /** Thai name of month 1-12 (Unicode); "" for any other number. */
  public static String getmonth(int month) {
    return month >= 1 && month <= 12 ? MONTH[month - 1] : "";
  }

  // ---- numbers as digit strings --------------------------------------------------------------

  private static BigDecimal number(String s) {
    String t = s == null ? "" : s.replace(" ", "").replace(",", "");
    if (t.startsWith("+")) t = t.substring(1);
    if (t.isEmpty() || t.equals("-") || t.equals(".")) return BigDecimal.ZERO;
    return new BigDecimal(t);
  }

  /** Plain text of a number: no leading zeros, ".50" below one, "0" for a whole zero. */
  private static String text(BigDecimal v) {
    if (v.signum() == 0) v = v.abs();
    String t = v.abs().toPlainString();
    if (t.startsWith("0.")) t = t.substring(1);
    return v.signum() < 0 ? "-" + t : t;
  }

  private static int scaleOf(BigDecimal a, BigDecimal b) {
    return Math.max(Math.max(a.scale(), b.scale()), 0);
  }

  /**
   * a + b. Two runs of digits of one width step a fixed-width counter: a whole result is
   * zero-filled to that width ("01" plus "01" gives "02", "09" plus "01" gives "10", "99" plus
   * "01" gives "100"), as the counters that count in fixed-width text expect; so does subnum.
   * Otherwise the result is plain ("000002000" plus "0" gives "2000").
   */
  public static String addnum(String a, String b) {
    BigDecimal x = number(a), y = number(b);
    return widthOf(a, b, text(x.add(y).setScale(scaleOf(x, y), RoundingMode.HALF_UP)));
  }

  public static String addnum(String a, String b, int scale) {
    return text(number(a).add(number(b)).setScale(scale, RoundingMode.HALF_UP));
  }

  public static String subnum(String a, String b) {
    BigDecimal x = number(a), y = number(b);
    return widthOf(a, b, text(x.subtract(y).setScale(scaleOf(x, y), RoundingMode.HALF_UP)));
  }

  private static String widthOf(String a, String b, String r) {
    String s = a == null ? "" : a.trim(), t = b == null ? "" : b.trim();
    if (!s.matches("[0-9]+") || !t.matches("[0-9]+") || s.length() != t.length() || !r.matches("[0-9]+")) return r;
    StringBuilder z = new StringBuilder();
    for (int i = r.length(); i < t.length(); i++) z.append('0');
    return z.append(r).toString();
  }

  public static String subnum(String a, String b, int scale) {
    return text(number(a).subtract(number(b)).setScale(scale, RoundingMode.HALF_UP));
  }

  public static String multiply(String a, String b, int scale) {
    return text(number(a).multiply(number(b)).setScale(scale, RoundingMode.HALF_UP));
  }

  /** a / b rounded half up to scale; a zero (or blank) divisor gives zero. */
  public static String divide(String a, String b, int scale) {
    BigDecimal d = number(b);
    if (d.signum() == 0) return text(BigDecimal.ZERO.setScale(scale));
    return text(number(a).divide(d, scale, RoundingMode.HALF_UP));
  }

  /** Adds one to a number string, keeping at least its width ("0009" gives "0010", "99" "100", "C0009" "C0010"). */
  public static String inc(String s) {
    return step(s, 1);
  }

  /** Takes one from a number string, keeping at least its width ("10" gives "09", "0" gives "-1"). */
  public static String dec(String s) {
    return step(s, -1);
  }

  private static String step(String s, int by) {
    String t = s == null ? "" : s.trim();
    // a code with a letter in front ("C897000001") steps its trailing digits
    int i = t.length();
    while (i > 0 && Character.isDigit(t.charAt(i - 1))) i--;
    if (i > 0 && i < t.length() && Character.isLetter(t.charAt(0)))
      return t.substring(0, i) + step(t.substring(i), by);
    BigDecimal v = number(t).add(BigDecimal.valueOf(by));
    int width = t.startsWith("-") || t.startsWith("+") ? t.length() - 1 : t.length();
    String digits = pad(v.abs().toPlainString(), width, '0');
    return v.signum() < 0 ? "-" + digits : digits;
  }

  public static String itoc(long n) {
    return Long.toString(n);
  }

  /** Leading whole number of the text (after blanks, with an optional sign); 0 when there is none. */
  public static int ctoi(String s) {
    String t = s == null ? "" : s.trim();
    int i = 0;
    boolean neg = false;
    if (i < t.length() && (t.charAt(i) == '-' || t.charAt(i) == '+')) neg = t.charAt(i++) == '-';
    long v = 0;
    while (i < t.length() && Character.isDigit(t.charAt(i))) {
      v = v * 10 + (t.charAt(i++) - '0');
      if (v > Integer.MAX_VALUE) break;
    }
    return (int) (neg ? -v : v);
  }

  /** True when the text is a number: an optional sign, digits and at most one point. */
  public static boolean numeric(String s) {
    if (s == null) return false;
    return s.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)");
  }

  /** A number for display: leading zeros dropped, thousands separated by commas, decimals kept. */
  public static String edits(String s) {
    String t = s == null ? "" : s.trim();
    if (!numeric(t)) return t;
    String sign = t.startsWith("-") ? "-" : "";
    if (t.startsWith("-") || t.startsWith("+")) t = t.substring(1);
    int dot = t.indexOf('.');
    String whole = dot < 0 ? t : t.substring(0, dot);
    String frac = dot < 0 ? "" : t.substring(dot);
    whole = whole.replaceFirst("^0+", "");
    if (whole.isEmpty()) whole = "0";
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < whole.length(); i++) {
      if (i > 0 && (whole.length() - i) % 3 == 0) b.append(',');
      b.append(whole.charAt(i));
    }
    if (sign.length() > 0 && number(t).signum() == 0) sign = "";
    return sign + b + frac;
  }

  /** Drops the decimal point: "123.45" gives "12345". */
  public static String undot(String s) {
    return s.replace(".", "");
  }

  /** Puts a decimal point before the last n digits: "12345",2 gives "123.45"; "5",2 gives ".05". */
  public static String endot(String s, int n) {
    String sign = s.startsWith("-") ? "-" : "";
    String t = sign.isEmpty() ? s : s.substring(1);
    if (t.length() < n) t = pad(t, n, '0');
    return sign + t.substring(0, t.length() - n) + "." + t.substring(t.length() - n);
  }

  // ---- text --------------------------------------------------------------------------------

  /**
   * Compares a and b: as numbers when both are numbers ("0.00" equals "0", "1000" is above "250"),
   * otherwise as text. Gives -1, 0 or 1.
   */
  public static int cmps(String a, String b) {
    if (numeric(a) && numeric(b)) return number(a).compareTo(number(b));
    return Integer.signum((a == null ? "" : a).compareTo(b == null ? "" : b));
  }

  /**
   * True when every char of s is c. "" is what a record gives for a blank text field, whose blanks
   * are no run of a mark such as 'X' or '9': it counts as blanks and as zeros (the code trims a
   * value before it asks whether it is all zeros), and as no other char.
   */
  public static boolean itis(String s, char c) {
    if (s == null) return false;
    if (s.isEmpty()) return c == ' ' || c == '0';
    for (int i = 0; i < s.length(); i++)
      if (s.charAt(i) != c) return false;
    return true;
  }

  /**
   * Fits the (trimmed) text to exactly n chars, right-justified: shorter text gets leading
   * zeros (after a minus sign), longer text keeps its last n chars. setlen("12",5) is "00012".
   */
  public static String setlen(String s, int n) {
    String t = s == null ? "" : s.trim();
    if (t.startsWith("-") && t.length() < n) return "-" + pad(t.substring(1), n - 1, '0');
    if (t.length() >= n) return t.substring(t.length() - n);
    return pad(t, n, '0');
  }

  private static String pad(String t, int n, char c) {
    if (t.length() >= n) return t;
    return clears(c, n - t.length()) + t;
  }

  /** n copies of c. */
  public static String clears(char c, int n) {
    return n <= 0 ? "" : String.valueOf(c).repeat(n);
  }

  /** Shifts right by n, same length: the last n chars drop off and n fill chars come in front. */
  public static String rshift(String s, int n, char fill) {
    if (n >= s.length()) return clears(fill, s.length());
    return clears(fill, n) + s.substring(0, s.length() - n);
  }

  /** Shifts left by n, same length: the first n chars drop off and n fill chars go at the end. */
  public static String lshift(String s, int n, char fill) {
    if (n >= s.length()) return clears(fill, s.length());
    return s.substring(n) + clears(fill, n);
  }

  /** True when n chars of a from ia equal n chars of b from ib (both must be long enough). */
  public static boolean match(int n, String a, int ia, String b, int ib) {
    if (a == null || b == null) return false;
    return a.regionMatches(ia, b, ib, n);
  }

  // ---- dates (Buddhist era yyyymmdd) --------------------------------------------------------

  private static LocalDate toDate(String be) {
    int y = Integer.parseInt(be.substring(0, 4)) - BE;
    return LocalDate.of(y, Integer.parseInt(be.substring(4, 6)), Integer.parseInt(be.substring(6, 8)));
  }

  private static String fromDate(LocalDate d) {
    return String.format("%04d%02d%02d", d.getYear() + BE, d.getMonthValue(), d.getDayOfMonth());
  }

  /** Today, yyyymmdd in the Buddhist era. */
  public static String sysdate() {
    return fromDate(LocalDate.now());
  }

  /** The time now, hhmmss. */
  public static String systime() {
    return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
  }

  /** The date days after (or, negative, before) a valid Buddhist-era yyyymmdd date. */
  public static String nextdate(String date, int days) {
    if (!dateok(date)) throw new IllegalArgumentException("bad date: " + date);
    return fromDate(toDate(date).plusDays(days));
  }

  /** True for a real calendar date written as 8 digits, yyyymmdd in the Buddhist era. */
  public static boolean dateok(String date) {
    if (date == null || !date.matches("\\d{8}")) return false;
    try {
      toDate(date);
      return true;
    } catch (java.time.DateTimeException e) {
      return false;
    }
  }

  // ---- environment ---------------------------------------------------------------------------

  /** Login name of the user running the program. */
  public static String userName() {
    return System.getProperty("user.name");
  }

  /**
   * Path of a folder relative to the class path, ending as given: the first class-path entry
   * that holds it, else the same name under the first folder entry.
   */
  public static String classPath(String rel) {
    String first = null;
    for (String e : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
      File dir = new File(e);
      if (!dir.isDirectory()) continue;
      if (new File(dir, rel).exists()) return new File(dir, rel).getPath() + (rel.endsWith("/") ? File.separator : "");
      if (first == null) first = dir.getPath();
    }
    return (first == null ? "" : first + File.separator) + rel;
  }

  /** The plain font of the screens. */
  public static Font getFont() {
    return new Font(Font.DIALOG, Font.PLAIN, 12);
  }

  /** The bold font of the screens. */
  public static Font boldFont() {
    return getFont().deriveFont(Font.BOLD);
  }
}
