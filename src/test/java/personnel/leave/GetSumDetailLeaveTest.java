package personnel.leave;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import rte.bl.dataaccess.DAO;

/** The day sums of leave that the warning mail checks each working day against. */
class GetSumDetailLeaveTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord l = DAO.open("leave@personnel");
		String[][] rows = { { "9003577", "25600117", "1", "01", "sick", "2", "30" },
				{ "9003577", "25600117", "2", "02", "errand", "1", "0" },
				{ "9003577", "25600117", "3", "01", "", "0", "45" },
				{ "9003577", "25600118", "1", "01", "", "7", "30" },
				{ "9003578", "25600117", "1", "01", "", "7", "30" } };
		for (String[] r : rows) {
			l.set(' ');
			l.set("employeeID", r[0]);
			l.set("leaveDate", r[1]);
			l.set("sequence", r[2]);
			l.set("leaveType", r[3]);
			l.set("note", r[4]);
			l.set("hours", r[5]);
			l.set("minutes", r[6]);
			l.insert();
		}
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	@Test
	void sumsTheLeaveOfADayByType() throws Exception {
		Vector v = new GetSumDetailLeave().getSumDetailLeave(new String[] { "D", "9003577", "25600117", "25600117" });
		assertEquals(2, v.size());
		assertArrayEquals(new String[] { "25600117", "01", "sick", "3", "15" }, (String[]) v.get(0));
		assertArrayEquals(new String[] { "25600117", "02", "errand", "1", "0" }, (String[]) v.get(1));
		assertEquals(3, new GetSumDetailLeave().getSumDetailLeave(new String[] { "D", "9003577", "25600101", "25600131" }).size());
		assertThrows(IllegalArgumentException.class, () -> new GetSumDetailLeave().getSumDetailLeave(new String[] { "M", "9003577" }));
	}
}
