package rte.bl.branch.newcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.rteutility.PublicRte;

/** What the submissions of an application paid, as the audit files and the PUNW check ask it. */
class GetPayDetailTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		Mrecord ds = CFile.openbuild("dsubmit@cbranch");
		String[][] rows = { { "804000000011", "0101", "38240.50", "0", "P" }, { "804000000012", "0102", "1000", "200", "P" },
				{ "804000000013", "0103", "999", "0", "B" } };
		for (String[] r : rows) {
			ds.set(' ');
			ds.set("submitNo", r[0]);
			ds.set("tempPolicyNo", "T0000001");
			ds.set("payPeriod", r[1]);
			ds.set("premium", r[2]);
			ds.set("extraPrem", r[3]);
			ds.set("originalStatus", r[4]);
			assertTrue(ds.insert());
		}
	}

	@Test
	void paidBySubmissionAndInAll() {
		Result r = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetPayDetail",
				new Object[] { Boolean.FALSE, "T0000001", "804000000012" });
		assertEquals("1200.00", r.value());
		assertEquals(1, PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetPayDetail",
				new Object[] { Boolean.FALSE, "T0000001", "804000000099" }).status());
		Object[] paid = (Object[]) PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetPayment", "CHQT0000001").value();
		assertEquals("39440.50", paid[1]);
	}
}
