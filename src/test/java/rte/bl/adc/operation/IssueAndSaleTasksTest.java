package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import utility.cfile.XTempList;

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
		TestStore.put("holi2569@cbranch", "zone=H", "monthOfYear=12", "dayOfMonth=14");
		Vector<?> rows = (Vector<?>) run(RptIssueReport_new.class, "P", "025", "P0000001", "", "", "805");
		assertEquals(1, rows.size());
		String[] row = (String[]) rows.get(0);
		assertEquals("P0000001|Issue|Y", row[9] + "|" + row[19] + "|" + row[20]);
		// working days from the policy date (Thu) to the sending (Sat), and from the sending to the receipt over the holiday on Monday
		assertEquals("1|1", row[27] + "|" + row[28]);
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
		}
		for (String n : new String[] { "2", "1", "1" }) // the day's numbers run on, whatever the cases
			run(RteChangeSale.class, "022", "UI00000" + n, "00116", "20", "20", "L0000002", "804");
		List<String> moves = new ArrayList<String>();
		Mrecord m = CFile.opens("movesale@adc");
		for (boolean ok = m.first(); ok; ok = m.next())
			moves.add(m.get("policyRef") + " " + m.get("seqNo") + " " + m.get("newSalesID"));
		m.close();
		assertEquals(List.of("UI000001 002 C804000001", "UI000001 003 C804000001", "UI000002 001 C804000001"), moves);
	}

	/** Two BAY policies issued on the 16th (an ordinary one sent to the bank, a loan one) and one of CIMB. */
	static boolean issued;

	static void dailyIssues() {
		if (issued)
			return;
		issued = true;
		String[][] d = { { "P0000031", "O", "02500642", "GNU2", "805" }, { "P0000032", "M", "02500642", "ML01", "805" },
				{ "P0000033", "O", "02200101", "GNU2", "804" } };
		for (String[] r : d) {
			TestStore.put("daily256912@cunderwrite", "regionCode=" + r[4], "policyType=" + r[1], "policyDate=16", "policyNo=" + r[0],
					"insuredName=SOMCHAI DEE", "agent=" + r[2], "applicationNo=805" + r[0].substring(2), "yymm=6912", "planCode=" + r[3],
					"lifeSum=100000", "totalPremium=12000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T" + r[0].substring(1), "policyNo=" + r[0], "planCode=" + r[3]);
			TestStore.put("policyissue@adc", "policyNo=" + r[0], "bankCode=" + r[2].substring(0, 3));
		}
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=805000031", "viaAdr=B", "sendDate=25691217", "receiveDate=00000000");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000031", "submitApp=25691210");
	}

	@Test
	void issueReportListsTheDaysPoliciesOfTheBankWithTheirDelivery() {
		dailyIssues();
		Vector<?> rows = (Vector<?>) RteHost.run(RptIssueReport.class.getName(), new Vector<String>(List.of("025", "805", "25691216", "25691216"))).value();
		assertEquals(2, rows.size());
		String[] r = (String[]) rows.get(0);
		assertEquals("P0000031 25691217 SILOM 25691210", r[2] + " " + r[8] + " " + r[10] + " " + r[11]);
		assertEquals("ML01", ((String[]) rows.get(1))[4]);
	}

	@Test
	void summaryIssueReportCountsTheDaysIssuesOfEachBankByKind() {
		dailyIssues();
		XTempList x = (XTempList) run(RptSummaryIssueReport.class, "25691216", "25691216");
		assertTrue(x.equal("025805"));
		assertEquals("1 1 0", x.get("piOL") + " " + x.get("piCL") + " " + x.get("piPA"));
		assertTrue(x.equal("022804"));
		assertEquals("1", x.get("piOL"));
	}

	@Test
	void summaryIssueReportCountsTheReturnsSentInTheRange() {
		TestStore.put("policydelivery@adc", "policyNo=P0000051", "insertType=R", "sysDate=25691220", "sendDate=25691220");
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=805000051", "policyNo=P0000051", "branch=025", "sendDate=25691212",
				"viaAdr=B", "receiveDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000051", "policyNo=P0000051", "planCode=GNU2", "caseOwnerBranch=805",
				"policyDate=25691210");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000051", "cancelDate=00000000");
		XTempList x = (XTempList) run(RptSummaryIssueReport.class, "25691220", "25691220");
		assertTrue(x.equal("025805"));
		assertEquals("1 1 1", x.get("pdOL") + " " + x.get("pdB") + " " + x.get("pdB_N"));
	}
}
