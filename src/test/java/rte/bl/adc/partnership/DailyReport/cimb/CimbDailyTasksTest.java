package rte.bl.adc.partnership.DailyReport.cimb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.Rtemp;
import utility.cfile.TestStore;

/** The older CIMB daily tasks through the host: the month's cases of a branch counted into its plan row. */
@ExtendWith(TestStore.Home.class)
class CimbDailyTasksTest {

	@BeforeAll
	static void cases() {
		// CO000051 submitted on the 16th; CO000052 submitted on the 10th and issued on the 16th, by a seller of branch 00105
		TestStore.put("distributor@cunderwrite", "salesID=C804000005", "strID=C804000005", "parentStrID=B02200105", "employeeID=2212355");
		TestStore.put("distributor@cunderwrite", "salesID=B02200105", "strID=B02200105", "parentStrID=R022R0001");
		TestStore.put("branch@cimb", "branchCode=00105", "branchName=SATHORN", "regionCode=B01");
		TestStore.put("region@cimb", "regionCode=B01");
		TestStore.put("preferbranch@cimb", "branchCode=00105", "zoneCode=001");
		String[][] cases = { { "CO000051", "25691216", "00000000", "D", "" }, { "CO000052", "25691210", "25691216", "M", "P0000052" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0], "submitApp=" + c[1], "paymentDate=" + c[1],
					"issueDate=" + c[2], "approveDate=" + c[2], "cancelDate=00000000");
			TestStore.put("nbinsured@cimb", "tempPolicyNo=" + c[0], "firstName=SOMCHAI");
			TestStore.put("appln6912@cunderwrite", "applicationNo=804" + c[0].substring(2) + "0", "tempPolicyNo=" + c[0]);
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "yymm=6912", "applicationNo=804" + c[0].substring(2) + "0",
					"caseOwnerBranch=00105", "salesID=C804000005", "originSalesID=C804000005", "planCode=GE01", "totalPremium=12000",
					"firstPay=1", "mode=0", "applicationStatus=" + c[3], "policyNo=" + c[4]);
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + c[0].substring(6), "tempPolicyNo=" + c[0], "payPeriod=0101",
					"sysDate=" + c[1], "payDate=" + c[1], "planCode=GE01", "mode=0", "premium=12000");
		}
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=CO000052", "policyNo=P0000052", "salesID=C804000005", "planCode=GE01",
				"totalPremium=12000");
		TestStore.empty("preferzone@cimb", "employee@cimb", "prefer@cimb", "sellerposition@cimb", "staff@cimb", "closebranch@adc",
				"cancel804@cunderwrite", "refuse@cunderwrite", "nbrider@cimb", "movesale@adc", "dailynb@adc",
				"banktrans2569@adc", "ordmast@mstpolicy", "job6912@cunderwrite", "scperson@salesco", "scbranch@salesco", "scstruct@salesco");
	}

	/** The counters of branch 00105, plan GE01 (its case-branch row) in the task's table at index i. */
	static String row(Result r, int i, String... fields) {
		Object[] o = (Object[]) r.value();
		String[] f = (String[]) o[2]; // the no-zone table's widths run one pair past its fields
		Mrecord t = Masic.opent((String) o[i], new Rtemp(f, java.util.Arrays.copyOf((int[]) o[3], f.length)).layout());
		StringBuilder b = new StringBuilder();
		for (boolean ok = t.first(); ok && b.length() == 0; ok = t.next()) // the first row of the branch and plan (preferRM N)
			if (t.get("branchCode").equals("00105") && t.get("planCode").equals("GE01"))
				for (String n : fields)
					b.append(t.get(n)).append(' ');
		return b.toString().trim();
	}

	@Test
	void dailyCimbCountsTheSellersCasesUnderTheBranchOfTheSellersNode() {
		Result r = RteHost.run(RteDailyCIMB.class.getName(), new Object[] { "25691216" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("2 24000.00 1 12000 1 12000.00", row(r, 0, "submitCaseMTD", "submitPremMTD", "issueCaseMTD", "issuePremMTD", "pendingCase", "pendingPrem"));
		assertEquals("1 12000.00 1", row(r, 1, "submitCaseMTD", "submitPremMTD", "issueCaseMTD"));
	}

	@Test
	void dailyCimbWithoutZonesCountsTheSameCases() {
		Result r = RteHost.run(RteDailyCIMB_NewNoZone.class.getName(), new Object[] { "25691216" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("2 24000.00 1 12000 1 12000.00", row(r, 0, "submitCaseMTD", "submitPremMTD", "issueCaseMTD", "issuePremMTD", "pendingCase", "pendingPrem"));
		assertEquals("1 12000.00 1", row(r, 1, "submitCaseMTD", "submitPremMTD", "issueCaseMTD"));
	}

	@Test
	void dailyCimbNewPutsTheCasesInItsSubmitAndIssueFiles() {
		Result r = RteHost.run(RteDailyCIMB_New.class.getName(), new Object[] { "25691216" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Object[] o = (Object[]) r.value();
		Mrecord submit = Masic.opens((String) o[8]), issue = Masic.opens((String) o[9]);
		assertEquals("CO000051 CO000052", (submit.first() ? submit.get("policyRef") : "") + " " + (issue.first() ? issue.get("policyRef") : ""));
	}

	@Test
	void dailyCimbNewLeavesOutPaysDatedAfterTheDay() {
		// the branch's zone, and CO000052's second pay, of the 20th: the report of the 16th counts the two first pays (12,000 each)
		TestStore.put("preferzone@cimb", "zoneCode=001", "zoneName=Zone One");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000052", "tempPolicyNo=CO000052", "payPeriod=0201", "sysDate=25691220",
				"payDate=25691220", "planCode=GE01", "mode=0", "premium=1000");
		Result r;
		try {
			r = RteHost.run(RteDailyCIMB_New.class.getName(), new Object[] { "25691216" });
		} finally {
			Mrecord pay = utility.cfile.CFile.opens("pay_dsubmit@cimb"), zone = utility.cfile.CFile.opens("preferzone@cimb");
			assertEquals(true, pay.equal("804000000052CO0000520201") && pay.delete() && zone.first() && zone.delete());
			pay.close();
			zone.close();
		}
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Object[] o = (Object[]) r.value();
		Mrecord t = Masic.opent((String) o[0], new Rtemp((String[]) o[5], (int[]) o[6]).layout());
		String ytd = "";
		for (boolean ok = t.first(); ok; ok = t.next())
			if (t.get("branchCode").equals("00105") && t.get("planCode").equals("GE01") && t.get("extra").equals("N"))
				ytd += t.get("submitPremYTD");
		assertEquals("24000.00", ytd);
	}
}
