package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;

/** The case details of a cooperative's billing workbook (RteCOOPBillDetail). */
@ExtendWith(TestStore.Home.class)
class COOPBillDetailTest {
	@Test
	void detailsOfACancelledCaseAndOfOneNotInUnderwritingEachHaveTheirOwnStatus() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=S913000001", "strID=A91300101", "parentStrID=B91300101V", "employeeID=91300123");
		// a case cancelled with no refusal, then one whose application is not in underwriting
		for (String[] c : new String[][] { { "T0000001", "A00000001", "25690110" }, { "T0000002", "A00000002", "00000000" } }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "salesID=S913000001", "yymm=6901", "applicationNo=" + c[1]);
			TestStore.put("bankmovement@adc", "bankCode=913", "tempPolicyNo=" + c[0], "cancelDate=" + c[2], "issueDate=00000000");
		}
		TestStore.put("appln6901@cunderwrite", "applicationNo=A00000001", "tempPolicyNo=T0000001", "status=C");
		TestStore.empty("refuse@cunderwrite", "job6901@cunderwrite");
		Vector<String> cases = new Vector<String>();
		cases.add("T0000001");
		cases.add("T0000002");
		Vector<?> rows = new RteCOOPBillDetail().getDetail(cases);
		assertEquals(2, rows.size());
		assertEquals("T0000002 00000000", ((Hashtable<?, ?>) rows.get(1)).get("tempPolicyNo") + " " + ((Hashtable<?, ?>) rows.get(1)).get("statusDate"));
		// one instance asked for one case, then for another
		RteCOOPBillDetail d = new RteCOOPBillDetail();
		d.getDetail("T0000001");
		assertEquals("T0000002", d.getDetail("T0000002").get("tempPolicyNo"));
	}
}
