package utility.support;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import manit.M;
import manit.Masic;
import manit.Mrecord;

/**
 * Date helpers. Dates are yyyymmdd strings in the Buddhist era (Gregorian year + 543), as
 * M.sysdate gives them; month values are yyyymm, yymm the same without the century. toAD and
 * toBE move a date (or a bare year) between the eras. The other helpers take either era and
 * answer in the era given: a year from 2300 on is read as Buddhist era, an earlier one as
 * Christian era, so week days, month lengths and leap years come out right in both. Holiday
 * files are looked up by the Buddhist year.
 *
 * Working days are Monday to Friday less the holidays of the year's file holi+yyyy@cbranch,
 * whose key is "H"+mmdd (zone "H", monthOfYear, dayOfMonth). A year without such a file has
 * weekends only. dayOfWeek counts 1 = Sunday ... 7 = Saturday.
 *
 * formatDate styles (the year is printed as given):
 * 0 d/m/yyyy, 1 dd/mm/yyyy, 2 d plus short Thai month plus yyyy, 3 dd plus Thai month plus yyyy,
 * 5 d plus Thai month plus yyyy, 6 Thai month plus yyyy (a yyyymm value is enough),
 * 7 dd plus English month plus yyyy; any other style gives dd/mm/yyyy. The callers show only
 * that style 1 splits into three parts on "/", style 2 has at least two words, style 3 drops
 * its day with substring(2) and style 6 is a month and year; the rest are chosen here.
 *
 * The boolean of nextWorkDay, firstWorkingDay and getSubmitDate (every caller passes false)
 * makes Saturday a working day when true. The four-argument calDay puts the span as years, months,
 * days into its three-byte array; no caller reads either array back, and the two-byte one is left
 * as given.
 */
public class DateInfo {

    private static final String[] ENG_MONTH = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    private static final String[] THAI_SHORT_MONTH = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};
    private static final int BE = 543;

    /**
     * Holiday file of each year (and store home) already opened, kept open for the process (null:
     * the year has no file); one lookup at a time uses a file.
     */
    private static final Map<String, Mrecord> HOLI = new HashMap<>();

    private DateInfo() {
    }

    // ---- today ---------------------------------------------------------------------------------

    /** Today, yyyymmdd in the Buddhist era. */
    public static String sysDate() {
        return M.sysdate();
    }

    /** The time now: 0 hhmmss, 4 hh:mm, otherwise hh:mm:ss. */
    public static String sysTime(int style) {
        String t = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
        if (style == 0)
            return t;
        if (style == 4)
            return t.substring(0, 2) + ":" + t.substring(2, 4);
        return t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
    }

    // ---- eras ----------------------------------------------------------------------------------

    /** Buddhist-era date (or year) to the Christian era; blank, zero or non-digit years pass as given. */
    public static String toAD(String date) {
        return shiftYear(date, -BE);
    }

    /** Christian-era date (or year) to the Buddhist era; blank, zero or non-digit years pass as given. */
    public static String toBE(String date) {
        return shiftYear(date, BE);
    }

    private static String shiftYear(String date, int by) {
        if (date == null || date.length() < 4)
            return date;
        String y = date.substring(0, 4);
        if (!y.matches("\\d{4}") || y.equals("0000"))
            return date;
        return String.format("%04d", Integer.parseInt(y) + by) + date.substring(4);
    }

    // ---- moving dates --------------------------------------------------------------------------

    /** The date days after (negative: before) date; a day past the month end runs into the next month. */
    public static String nextDay(String date, int days) {
        LocalDate d = parse(date).plusDays(days);
        return String.format("%04d%02d%02d", d.getYear() + era(date), d.getMonthValue(), d.getDayOfMonth());
    }

    /** The same day months later (negative: earlier), cut to the month's end; yyyymm gives yyyymm. */
    public static String nextMonth(String date, int months) {
        YearMonth ym = yearMonth(date).plusMonths(months);
        String out = String.format("%04d%02d", ym.getYear() + era(date), ym.getMonthValue());
        if (date.length() < 8)
            return out;
        int d = Math.min(Integer.parseInt(date.substring(6, 8)), ym.lengthOfMonth());
        return out + String.format("%02d", d);
    }

    /** nextMonth(date, 1). */
    public static String nextMonth(String date) {
        return nextMonth(date, 1);
    }

    /** The month before yyyymm (of a longer date, its month), as yyyymm. */
    public static String previousMonth(String yyyymm) {
        return nextMonth(yyyymm.substring(0, 6), -1);
    }

    /** The month before yymm, as yymm. */
    public static String previousYYMM(String yymm) {
        int yy = Integer.parseInt(yymm.substring(0, 2));
        int mm = Integer.parseInt(yymm.substring(2, 4)) - 1;
        if (mm == 0) {
            mm = 12;
            yy = (yy + 99) % 100;
        }
        return String.format("%02d%02d", yy, mm);
    }

    /** The same day years later (negative: earlier); 29 February becomes the 28th in a common year. */
    public static String nextYear(String date, int years) {
        String y = String.format("%04d", Integer.parseInt(date.substring(0, 4)) + years);
        if (date.length() >= 8 && date.substring(4, 8).equals("0229") && !leapYear(y))
            return y + "0228" + date.substring(8);
        return y + date.substring(4);
    }

    /** The last day of the month of date (yyyymm or yyyymmdd), as yyyymmdd. */
    public static String lastDayOfMonth(String date) {
        return date.substring(0, 6) + String.format("%02d", dayOfMonth(date));
    }

    /** The number of days in the month of date (yyyymm or yyyymmdd). */
    public static int dayOfMonth(String date) {
        return yearMonth(date).lengthOfMonth();
    }

    /** True when the year (yyyy, or a date starting with it) is a leap year. */
    public static boolean leapYear(String year) {
        return java.time.Year.isLeap(gregorian(Integer.parseInt(year.substring(0, 4))));
    }

    /** 1 Sunday, 2 Monday, ..., 7 Saturday. */
    public static int dayOfWeek(String date) {
        return parse(date).getDayOfWeek().getValue() % 7 + 1;
    }

    // ---- spans ---------------------------------------------------------------------------------

    /** Days from one date to another (negative when to comes first). */
    public static int calDay(String from, String to) {
        return (int) ChronoUnit.DAYS.between(parse(from), parse(to));
    }

    /** calDay, also putting the span as years, months, days in ymd. */
    public static int calDay(String from, String to, byte[] ymd, byte[] unused) {
        String s = calyymmdd(from, to);
        for (int i = 0; ymd != null && i < 3 && i < ymd.length; i++)
            ymd[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2));
        return calDay(from, to);
    }

    /**
     * The whole years, months and days from one date to another as yymmdd (an age: "30" in front
     * for someone born 30 years before to); "000000" when to comes first.
     */
    public static String calyymmdd(String from, String to) {
        LocalDate f = parse(from), t = parse(to);
        if (t.isBefore(f))
            return "000000";
        int y = t.getYear() - f.getYear();
        int m = t.getMonthValue() - f.getMonthValue();
        int d = t.getDayOfMonth() - f.getDayOfMonth();
        if (d < 0) {
            m--;
            d += t.minusMonths(1).lengthOfMonth();
            if (d < 0)
                d = (int) ChronoUnit.DAYS.between(f.plusMonths(y * 12L + m), t);
        }
        if (m < 0) {
            y--;
            m += 12;
        }
        return String.format("%02d%02d%02d", y, m, d);
    }

    // ---- working days --------------------------------------------------------------------------

    /** True on Saturday, Sunday and the days of the year's holiday file. */
    public static boolean isHoliday(String date) {
        return isHoliday(date, false);
    }

    private static boolean isHoliday(String date, boolean saturday) {
        int dow = dayOfWeek(date);
        if (dow == 1 || (dow == 7 && !saturday))
            return true;
        Mrecord holi = holidays(String.format("%04d", gregorian(Integer.parseInt(date.substring(0, 4))) + BE));
        if (holi == null)
            return false;
        synchronized (holi) {
            return holi.equal("H" + date.substring(4, 8));
        }
    }

    private static Mrecord holidays(String yyyy) {
        String key = System.getProperty("masic.home") + "/" + yyyy;
        synchronized (HOLI) {
            if (!HOLI.containsKey(key)) {
                Mrecord f = Masic.opens("holi" + yyyy + "@cbranch");
                HOLI.put(key, f.lastError() == 0 ? f : null);
            }
            return HOLI.get(key);
        }
    }

    /** The working day n working days after (negative: before) date. */
    public static String nextWorkDay(String date, int n) {
        return nextWorkDay(date, n, false);
    }

    /** nextWorkDay, with Saturday a working day when saturday is true. */
    public static String nextWorkDay(String date, int n, boolean saturday) {
        int step = n < 0 ? -1 : 1;
        String d = date;
        for (int left = Math.abs(n); left > 0; ) {
            d = nextDay(d, step);
            if (!isHoliday(d, saturday))
                left--;
        }
        return d;
    }

    /** The first working day on or after date. */
    public static String firstWorkingDay(String date, boolean saturday) {
        String d = date;
        while (isHoliday(d, saturday))
            d = nextDay(d, 1);
        return d;
    }

    /** The working day that date's work is submitted on: date itself, or the last working day before it. */
    public static String getSubmitDate(boolean saturday, String date) {
        String d = date;
        while (isHoliday(d, saturday))
            d = nextDay(d, -1);
        return d;
    }

    /** The working days after from, up to and including to ("0" when to is not after from or either is unset). */
    public static String calWorkingDay(String from, String to) {
        if (M.itis(from, '0') || M.itis(to, '0') || from.trim().isEmpty() || to.trim().isEmpty())
            return "0";
        int n = 0;
        for (String d = nextDay(from, 1); d.compareTo(to) <= 0; d = nextDay(d, 1))
            if (!isHoliday(d))
                n++;
        return M.itoc(n);
    }

    // ---- text ----------------------------------------------------------------------------------

    /** The date in one of the styles of the class comment. */
    public static String formatDate(int style, String date) {
        String y = date.substring(0, 4);
        int m = Integer.parseInt(date.substring(4, 6));
        if (style == 6)
            return M.getmonth(m) + " " + y;
        String dd = date.substring(6, 8);
        int d = Integer.parseInt(dd);
        String mm = date.substring(4, 6);
        switch (style) {
            case 0:
                return d + "/" + m + "/" + y;
            case 2:
                return d + " " + shortThaiMonth(m) + " " + y;
            case 3:
                return dd + " " + M.getmonth(m) + " " + y;
            case 5:
                return d + " " + M.getmonth(m) + " " + y;
            case 7:
                return dd + " " + fullEngMonth(m) + " " + y;
            default:
                return dd + "/" + mm + "/" + y;
        }
    }

    /** dd/mm/yyyy back to yyyymmdd; text without three "/" parts loses its "/" only. */
    public static String unformatDate(String date) {
        String[] p = date.trim().split("/");
        if (p.length != 3)
            return date.replace("/", "");
        return M.setlen(p[2], 4) + String.format("%02d%02d", Integer.parseInt(p[1].trim()), Integer.parseInt(p[0].trim()));
    }

    /** hh:mm:ss (or hh:mm) without the colons. */
    public static String unformatTime(String time) {
        return time.replace(":", "");
    }

    /** English name of month 1-12; "" for any other number. */
    public static String fullEngMonth(int month) {
        return month >= 1 && month <= 12 ? ENG_MONTH[month - 1] : "";
    }

    /** Short Thai name of month 1-12; "" for any other number. */
    public static String shortThaiMonth(int month) {
        return month >= 1 && month <= 12 ? THAI_SHORT_MONTH[month - 1] : "";
    }

    // ---- parsing -------------------------------------------------------------------------------

    /** yyyymmdd (either era) as a Gregorian date; a day past the month end runs into the next month. */
    private static LocalDate parse(String date) {
        if (date == null || !date.matches("\\d{8}.*"))
            throw new IllegalArgumentException("not a date: " + date);
        return yearMonth(date).atDay(1).plusDays(Integer.parseInt(date.substring(6, 8)) - 1);
    }

    private static YearMonth yearMonth(String date) {
        if (date == null || !date.matches("\\d{6}.*"))
            throw new IllegalArgumentException("not a date: " + date);
        int m = Integer.parseInt(date.substring(4, 6));
        if (m < 1 || m > 12)
            throw new IllegalArgumentException("not a date: " + date);
        return YearMonth.of(gregorian(Integer.parseInt(date.substring(0, 4))), m);
    }

    private static int gregorian(int year) {
        return year >= 2300 ? year - BE : year;
    }

    /** What to add to a Gregorian year to write it in the era of date. */
    private static int era(String date) {
        return Integer.parseInt(date.substring(0, 4)) >= 2300 ? BE : 0;
    }
}
