package rte.bl.branch.newcase;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** What the submissions of an application paid, as the audit files and the PUNW check ask it. */
@ExtendWith(TestStore.Home.class)
class GetPayDetailTest {
	@BeforeAll
	static void store() {
		String[][] rows = { { "804000000011", "0101", "38240.50", "0", "P" }, { "804000000012", "0102", "1000", "200", "P" },
				{ "804000000013", "0103", "999", "0", "B" } };
		for (String[] r : rows)
			TestStore.put("dsubmit@cbranch", "submitNo=" + r[0], "tempPolicyNo=T0000001", "payPeriod=" + r[1],
					"premium=" + r[2], "extraPrem=" + r[3], "originalStatus=" + r[4]);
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
