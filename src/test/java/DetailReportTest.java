import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/** The CIMB submit detail report as its program asks the report file server for it. */
class DetailReportTest {
	@TempDir
	Path home;

	static void put(String file, String... kv) {
		Mrecord r = CFile.openbuild(file);
		r.set(' ');
		for (int i = 0; i < kv.length; i += 2)
			r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert(), file);
		r.close();
	}

	@Test
	void submitReportRowsComeBackThroughTheServer() {
		System.setProperty("masic.home", home.toString());
		for (String db : new String[] { "cbranch", "cimb" })
			for (String f : new String[] { "nbapplication", "nbinsured", "nbaddress", "nbtelephone", "nbrider" })
				CFile.build(f + "@" + db);
		CFile.build("distributor@cunderwrite");
		CFile.build("bankmovement@adc");
		put("pay_dsubmit@cimb", "submitNo", "804000000001", "tempPolicyNo", "T0000001", "payPeriod", "0101", "rpNo",
				"022000000001", "sysDate", "25540215", "payDate", "25540214", "planCode", "CI01", "mode", "0",
				"premium", "1200.00");
		put("pay_dsubmit@cimb", "submitNo", "804000000002", "tempPolicyNo", "T0000001", "payPeriod", "0201", "rpNo",
				"022000000002", "sysDate", "25540501", "payDate", "25540501", "planCode", "CI01", "mode", "0",
				"premium", "1200.00");
		put("nbapplication@cimb", "tempPolicyNo", "T0000001", "tempRpNo", "022000000001", "yymm", "0000");
		put("nbinsured@cimb", "tempPolicyNo", "T0000001", "firstName", "SOMCHAI", "lastName", "JAIDEE", "sex", "M",
				"age", "35", "idNo", "1234567890123");

		DetailReport r = assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> new DetailReport(DetailReport.SUBMIT, BankAssure.CIMB, "25540101", "25540331"));
		assertEquals(1, r.rpt.fileSize());
		assertTrue(r.rpt.first());
		assertEquals("T0000001", r.rpt.get("tempPolicyNo"));
		assertEquals("SOMCHAI", r.rpt.get("firstName").trim());
		assertEquals("Y", r.rpt.get("caseCount"));
	}
}
