package personnel.leave;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;

/** The day sums of leave that the warning mail checks each working day against. */
@ExtendWith(TestStore.Home.class)
class GetSumDetailLeaveTest {
	@BeforeAll
	static void store() {
		String[][] rows = { { "9003577", "25600117", "1", "01", "sick", "2", "30" },
				{ "9003577", "25600117", "2", "02", "errand", "1", "0" },
				{ "9003577", "25600117", "3", "01", "", "0", "45" },
				{ "9003577", "25600118", "1", "01", "", "7", "30" },
				{ "9003578", "25600117", "1", "01", "", "7", "30" } };
		for (String[] r : rows)
			TestStore.put("leave@personnel", "employeeID=" + r[0], "leaveDate=" + r[1], "sequence=" + r[2],
					"leaveType=" + r[3], "note=" + r[4], "hours=" + r[5], "minutes=" + r[6]);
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
