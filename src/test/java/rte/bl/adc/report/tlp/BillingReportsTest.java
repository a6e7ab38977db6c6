package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.underwrite.datarequest.internal.SelectSendbillingAdc;
import utility.adc.TLPBillingPayment;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * The billing reports of the partners: the cases approved and waiting for their premium (an
 * unpaid, uncancelled bank movement whose application got its AM step in the range), one row a
 * case, with the insured and the seller's branch.
 */
class BillingReportsTest {
	@TempDir
	static Path home;

	/** A case of partner tl and bank, plan, its AM step sent on amDate (received the same day). */
	static void unpaidCase(String n, String tl, String bank, String plan, String amDate) {
		String temp = "T000000" + n, app = "69120000" + n;
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + temp, "paymentDate=00000000",
				"cancelDate=00000000", "submitApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6912", "applicationNo=" + app,
				"caseOwnerBranch=" + tl, "salesID=" + bank + "0000001", "planCode=" + plan, "policyNo=P000000" + n, "totalPremium=000001200");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "preName=001", "firstName=Name" + n, "lastName=Doe");
		TestStore.put("job6912@cunderwrite", "applicationNo=" + app, "processNo=AM", "sendDate=" + amDate, "psReceiveDate=" + amDate);
	}

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// CIMB through its TLP branch: PL01 in the range and after it, PL02 in the range
		unpaidCase("1", "892", "022", "PL01", "25691205");
		unpaidCase("2", "892", "022", "PL01", "25691225");
		unpaidCase("3", "892", "022", "PL02", "25691206");
		unpaidCase("4", "892", "022", "ML39", "25691207");
		unpaidCase("5", "892", "022", "OD08", "25691208");
		// JMT
		unpaidCase("6", "785", "903", "PL03", "25691209");
		TestStore.put("distributor@cunderwrite", "salesID=9030000001", "strID=A903000001", "parentStrID=B90300101V");
		TestStore.put("distributor@cunderwrite", "salesID=0220000001", "strID=A022000001", "parentStrID=B02200101V");
		TestStore.put("distributor@cunderwrite", "salesID=0220000010", "strID=B02200101V", "firstName=Silom");
		// the loan file of the OD case, as the CIMB loans are moved in under the bank code
		TestStore.put("approveloan@adc", "bankCode=022", "loanID=L000000005", "tempPolicyNo=T0000005", "status=Y",
				"planCode=OD08", "facility=OD", "premium=1000", "salesName=Rob Seller");
		TestStore.put("approveloan@adc", "bankCode=903", "loanID=L000000006", "tempPolicyNo=T0000006", "loanContractNo=JMT-6",
				"notifyDate=25691203", "status=Y", "planCode=PL03");
		TestStore.empty("cancelnewpolicy@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static List<?> run(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.report.tlp." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		return (List<?>) r.value();
	}

	@Test
	void cimbPersonalLoanBillingListsTheCasesApprovedInTheRange() {
		List<?> l = run("cimb.RteRptBillingPL", new String[] {"25691201", "25691215"});
		assertEquals(2, l.size());
		Map<?, ?> h = (Map<?, ?>) l.get(1);
		assertEquals("691200001", h.get("customerCode"));
		assertEquals("Silom", ((String) h.get("branchName")).trim());
		assertEquals("691200003", ((Map<?, ?>) l.get(0)).get("customerCode"));
	}

	@Test
	void cimbMortgageAndOverdraftBillingsListTheCasesOfTheirOwnPlans() {
		List<?> ml = run("cimb.RteRptBillingML", new String[] {"25691201", "25691215"});
		assertEquals(1, ml.size());
		assertEquals("ML39", ((Map<?, ?>) ml.get(0)).get("planCode"));
		List<?> od = run("cimb.RteRptBillingOD", new String[] {"25691201", "25691215"});
		assertEquals(1, od.size());
		Map<?, ?> h = (Map<?, ?>) od.get(0);
		assertEquals("OD08", h.get("planCode"));
		assertEquals("OD|1000|200|Rob Seller", h.get("facility") + "|" + h.get("premiumFile") + "|" + h.get("diff") + "|" + h.get("salesName"));
	}

	@Test
	void jmtBillingMarksTheCasesSentAndLeavesThemOutWhenAskedTo() {
		CFile.build("sendbilling@adc");
		String[] p = {"25691201", "25691215", TLPBillingPayment.EXCLUDE_SENDED, ""};
		List<?> l = run("jmt.RteRptBillingPL", p);
		assertEquals(1, l.size());
		Map<?, ?> h = (Map<?, ?>) l.get(0);
		assertEquals("PL03 JMT-6 25691203", h.get("planCode") + " " + h.get("loanNo") + " " + h.get("loanNotifyDate"));
		assertEquals(0, run("jmt.RteRptBillingPL", p).size());
		assertEquals(1, run("jmt.RteRptBillingPL", new String[] {"25691201", "25691215", "", ""}).size());
	}

	@Test
	void jmtBillingSentTwiceTheSameDayKeepsARoundOfEachSending() throws Exception {
		String[] p = {"25691201", "25691215", "", ""};
		int before = new SelectSendbillingAdc().selectByTempPolicyNo("T0000006").recordSize();
		run("jmt.RteRptBillingPL", p);
		run("jmt.RteRptBillingPL", p);
		assertEquals(before + 2, new SelectSendbillingAdc().selectByTempPolicyNo("T0000006").recordSize());
	}

	@Test
	void isuzuBillingListsTheCasesOfThePlansSetForIt() {
		unpaidCase("7", "778", "925", "PX07", "25691209");
		System.setProperty("plans.925", "PX07");
		try {
			List<?> l = run("isuzu.RteRptBillingGI", new String[] {"25691201", "25691215", "", ""});
			assertEquals(1, l.size());
			assertEquals("T0000007 PX07", ((Map<?, ?>) l.get(0)).get("tempPolicyNo") + " " + ((Map<?, ?>) l.get(0)).get("planCode"));
		} finally {
			System.clearProperty("plans.925");
		}
	}

	@Test
	void standardBillingListsThePartnersCasesWaitingForPremium() {
		List<?> l = run("std.RteRptBillingStd", new Object[] {"892", "022", "", new String[] {"PL01"}, "25691201", "25691215"});
		assertEquals(1, l.size());
		Map<?, ?> h = (Map<?, ?>) l.get(0);
		assertEquals("T0000001", h.get("tempPolicyNo"));
		assertEquals("58.31", h.get("commNetAmount")); // 60.00 commission less VAT, VAT added, 3% tax off
		assertEquals("Name1", ((String) h.get("firstName")).trim());
	}
}
