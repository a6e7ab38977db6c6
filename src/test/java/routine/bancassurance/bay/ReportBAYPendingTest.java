package routine.bancassurance.bay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;

class ReportBAYPendingTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
	}

	static void add(Mrecord f, String... fieldValue) {
		f.set(' ');
		for (int i = 0; i < fieldValue.length; i += 2)
			f.set(fieldValue[i], fieldValue[i + 1]);
		assertTrue(f.insert(), f.name() + " " + f.lastError());
	}

	/** Pending on 25640310: submitted by then, and neither issued nor cancelled by then. */
	@Test
	void pendingCasesOfADate() throws Exception {
		Mrecord dis = CFile.openbuild("distributor@cunderwrite");
		add(dis, "salesID", "S000000001", "strID", "S000000001", "parentStrID", "B02500101", "employeeID", "0012345678");
		add(dis, "salesID", "B000000001", "strID", "B02500101", "parentStrID", "R025xP101");
		Mrecord nba = CFile.openbuild("nbapplication@cbranch");
		Mrecord move = CFile.openbuild("bankmovement@adc");
		String[][] cases = { // tempPolicyNo, submitApp, issueDate, cancelDate
				{ "T0000001", "25640301", "00000000", "00000000" }, // pending
				{ "T0000002", "25640301", "25640305", "00000000" }, // issued
				{ "T0000003", "25640301", "00000000", "25640305" }, // cancelled
				{ "T0000004", "25640312", "00000000", "00000000" }, // submitted later
				{ "T0000005", "25640302", "25640320", "00000000" }, // issued later: pending
		};
		for (String[] c : cases) {
			add(nba, "tempPolicyNo", c[0], "salesID", "S000000001", "planCode", "ZZZZ", "totalPremium", "1200");
			add(move, "bankCode", "025", "tempPolicyNo", c[0], "submitApp", c[1], "issueDate", c[2],
					"cancelDate", c[3], "faxApp", "00000000");
		}
		dis.close();
		nba.close();
		move.close();
		CFile.openbuild("nbinsured@cbranch").close();
		CFile.openbuild("mapsme@adc").close();

		ReportBAYPending report = new ReportBAYPending("25640310", home.toString() + "/");
		ArrayList list = report.getDatList();
		assertEquals(2, list.size());
		String[] d = ReportBAYPending.split((String) list.get(0));
		assertEquals("T0000001", d[ReportBAYPending.TEMP_POLICY_NO]);
		assertEquals("BRA P P101 00101 9", d[ReportBAYPending.CHANNEL] + " " + d[ReportBAYPending.ZONE] + " "
				+ d[ReportBAYPending.REGION] + " " + d[ReportBAYPending.BRANCH] + " " + d[ReportBAYPending.DAYS]);
		assertEquals("T0000005", ReportBAYPending.split((String) list.get(1))[ReportBAYPending.TEMP_POLICY_NO]);
		assertTrue(home.resolve("pending.xls").toFile().isFile());
		assertTrue(home.resolve("PP101.xls").toFile().isFile());
	}
}
