package utility.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;

class DateInfoTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void holidays() {
        System.setProperty("masic.home", home.toString());
        // Monday 15 April 2024 (2567) is a holiday; the 13th and 14th are a weekend.
        Mrecord holi = Masic.opens("holi2567@cbranch");
        holi.set("zone", "H");
        holi.set("monthOfYear", "04");
        holi.set("dayOfMonth", "15");
        assertTrue(holi.insert());
        holi.close();
    }

    @AfterAll
    static void clear() {
        System.clearProperty("masic.home");
    }

    @Test
    void erasAndFormats() {
        assertEquals("20240229", DateInfo.toAD("25670229"));
        assertEquals("2533", DateInfo.toBE("1990"));
        assertEquals("00000000", DateInfo.toAD("00000000"));
        assertEquals("05/03/2567", DateInfo.formatDate(1, "25670305"));
        assertEquals("5/3/2024", DateInfo.formatDate(0, "20240305"));
        assertEquals("05 March 2567", DateInfo.formatDate(7, "25670305"));
        assertEquals("25670305", DateInfo.unformatDate("05/03/2567"));
        assertEquals(2, DateInfo.dayOfWeek("25670415"));
    }

    @Test
    void monthEndsAndLeapYears() {
        assertEquals("25670229", DateInfo.lastDayOfMonth("256702"));
        assertEquals("25660228", DateInfo.lastDayOfMonth("25660215"));
        assertEquals("25670229", DateInfo.nextMonth("25670131", 1));
        assertEquals("25660531", DateInfo.nextMonth("25660431", 1));
        assertEquals("256701", DateInfo.nextMonth("256612"));
        assertEquals("6612", DateInfo.previousYYMM("6701"));
        assertEquals("25680228", DateInfo.nextYear("25670229", 1));
        assertEquals("25670301", DateInfo.nextDay("25670229", 1));
        assertTrue(DateInfo.leapYear("2567"));
        assertFalse(DateInfo.leapYear("2568"));
        assertEquals("291128", DateInfo.calyymmdd("25370315", "25670314"));
        assertEquals(366, DateInfo.calDay("25670101", "25680101"));
    }

    @Test
    void workingDaysOverAHoliday() {
        assertTrue(DateInfo.isHoliday("25670415"));
        assertTrue(DateInfo.isHoliday("25670413"));
        assertFalse(DateInfo.isHoliday("25670416"));
        assertEquals("25670416", DateInfo.nextWorkDay("25670412", 1));
        assertEquals("25670412", DateInfo.nextWorkDay("25670416", -1));
        assertEquals("3", DateInfo.calWorkingDay("25670411", "25670417"));
        assertEquals("25670416", DateInfo.firstWorkingDay("25670413", false));
        assertEquals("25670412", DateInfo.getSubmitDate(false, "25670415"));
    }
}
