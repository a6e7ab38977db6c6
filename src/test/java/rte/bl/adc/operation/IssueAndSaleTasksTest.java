package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The issue report of a policy, and the sale of an issued case moved to another seller. */
@ExtendWith(TestStore.Home.class)
class IssueAndSaleTasksTest {

	static Object run(Class<?> task, String... param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void issueReportOfAPolicyNamesItsIssueReason() {
		TestStore.put("policyissue@adc", "policyNo=P0000001", "bankCode=025", "issueDate=25691210", "issueTime=093015",
				"issueReason=I", "reissueDate=00000000", "approveBy=B");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=BA01", "policyStatus1=I", "branch=805");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "yymm=6912",
				"applicationNo=000000001", "policyDate=25691210");
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=000000001", "viaAdr=B",
				"sendDate=25691212", "receiveDate=25691215");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=25691201");
		Vector<?> rows = (Vector<?>) run(RptIssueReport_new.class, "P", "025", "P0000001", "", "", "805");
		assertEquals(1, rows.size());
		String[] row = (String[]) rows.get(0);
		assertEquals("P0000001|Issue|Y", row[9] + "|" + row[19] + "|" + row[20]);
	}

	@Test
	void changeSaleNumbersTheDaysMovesOfIssuedCases() {
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200116V", "bankCode=022",
				"bankBranchCode=00116", "employeeID=2200020");
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI00000" + n, "policyNo=P100000" + n, "planCode=GE01",
					"yymm=6912", "applicationNo=00000001" + n, "salesID=C804000009");
			TestStore.put("appln6912@cunderwrite", "applicationNo=00000001" + n, "policyNo=P100000" + n);
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI00000" + n, "issueDate=25691201");
			run(RteChangeSale.class, "022", "UI00000" + n, "00116", "20", "20", "L0000002", "804");
		}
		List<String> moves = new ArrayList<String>();
		Mrecord m = CFile.opens("movesale@adc");
		for (boolean ok = m.first(); ok; ok = m.next())
			moves.add(m.get("policyRef") + " " + m.get("seqNo") + " " + m.get("newSalesID"));
		m.close();
		assertEquals(List.of("UI000001 001 C804000001", "UI000002 002 C804000001"), moves);
	}
}
