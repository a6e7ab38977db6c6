import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/** GetDataDaily prints the day's, month's and year's new-business totals of dailynb, less branch PRE. */
class GetDataDailyTest {
	@TempDir
	Path home;

	@Test
	void printsTheDaysTotalsWithoutThePreBranch() {
		TestStore.home(home);
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			// {date, branch, plan, submit cases, submit premium, issue cases YTD}
			String[][] rows = { { "25691216", "804", "CI01", "2", "1500.00", "10" },
					{ "25691216", "805", "BA01", "1", "700.00", "5" }, { "25691216", "PRE", "CI01", "9", "9000.00", "9" },
					{ "25691217", "804", "CI01", "4", "4000.00", "4" } };
			for (String[] r : rows)
				TestStore.put("dailynb@adc", "date=" + r[0], "branchCode=" + r[1], "planCode=" + r[2], "submitCase=" + r[3],
						"submitPrem=" + r[4], "issueCaseYTD=" + r[5]);
			System.setOut(new PrintStream(b, true));
			GetDataDaily.main(new String[] { "25691216" });
		} finally {
			System.setOut(out);
			TestStore.clear();
		}
		String s = b.toString();
		assertTrue(s.contains("submit =3/2200.00\n"), s);
		assertTrue(s.substring(s.indexOf("Yearly")).contains("issue =15/0\n"), s);
	}
}
