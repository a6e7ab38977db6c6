package rte.bl.adc.wrec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.dataaccess.DAO;

/** The holiday tasks of the work records, run as the RTE host runs them, on holi2567@cbranch. */
class RteSearchHolidayTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void holidays() {
		System.setProperty("masic.home", home.toString());
		Mrecord h = DAO.open("holi2567@cbranch");
		for (String k : new String[] {"H0406", "H0415", "S0417", "H0501"}) {
			h.set("zone", k.substring(0, 1));
			h.set("monthOfYear", k.substring(1, 3));
			h.set("dayOfMonth", k.substring(3));
			h.insert();
		}
		h.close();
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	@Test
	void daysOfAMonthAndOneDay() {
		// Index 0 counts the month's rows (every zone), index d flags day d.
		String[] box = (String[]) RteHost.run(RteSearchHoliday.class.getName(), new String[] {"2567", "04", "20"}).value();
		assertEquals("3.00", box[0]);
		assertEquals("1.00", box[6]);
		assertEquals("1.00", box[17]);
		assertEquals("0.00", box[7]);
		assertArrayEquals(new String[0], (String[]) RteHost.run(RteSearchHoliday.class.getName(), new String[] {"2567", "06", "30"}).value());

		// Monday 15 April 2567 is an "H" holiday; Wednesday the 17th is only a regional one.
		assertEquals(Boolean.TRUE, value(RteHost.run(RteIsHoliday.class.getName(), "25670415")));
		assertEquals(Boolean.FALSE, value(RteHost.run(RteIsHoliday.class.getName(), "25670417")));
	}

	private static Object value(Result r) {
		return r.value();
	}
}
