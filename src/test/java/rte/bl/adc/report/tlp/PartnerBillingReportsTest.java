package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/**
 * The billing reports of the leasing partners and of TCRB's own branch: the cases whose AM step
 * (approved, waiting for the premium) falls in the range and whose premium has not come in, one
 * row a case.
 */
class PartnerBillingReportsTest {
	@TempDir
	static Path home;

	/** A loan contract of a partner keyed in as temp policy temp, its AM step sent on amDate. */
	static void leaseCase(String bank, String tl, String temp, String contract, String plan, String amDate) {
		// the application number of the month, numbered by the partner's letter and the case
		String app = "6912" + String.format("%02d", temp.charAt(0) - 'A') + temp.substring(5);
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=L" + temp, "loanContractNo=" + contract, "status=Y",
				"tempPolicyNo=" + temp, "planCode=" + plan, "approvedDate=" + amDate, "preName=001", "firstName=F" + temp, "lastName=Doe",
				"premium=1000", "totalSaAmount=100000", "branchCode=B01", "salesName=Somchai Dee");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + temp, "paymentDate=00000000",
				"cancelDate=00000000", "submitApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6912", "applicationNo=" + app,
				"caseOwnerBranch=" + tl, "salesID=" + bank + "0000001", "planCode=" + plan, "policyNo=00000000", "totalPremium=000001000", "effectiveDate=25691201");
		TestStore.put("approveloanaddress@adc", "bankCode=" + bank, "loanID=L" + temp, "address1=1 Road");
		TestStore.put("job6912@cunderwrite", "applicationNo=" + app, "processNo=AM", "sendDate=" + amDate, "psReceiveDate=" + amDate);
	}

	@BeforeAll
	static void store() {
		TestStore.home(home);
		leaseCase("921", "883", "Q0000001", "SGF-1", "LE26", "25691205"); // SGF in the range
		leaseCase("921", "883", "Q0000002", "SGF-2", "LE26", "25691225"); // SGF after it
		// an SGF loan approved before the range, its premium paid in it
		TestStore.put("approveloan@adc", "bankCode=921", "loanID=LQ0000003", "loanContractNo=SGF-3", "status=Y", "tempPolicyNo=Q0000003", "preName=001",
				"planCode=LE26", "approvedDate=25691125", "premium=1000", "totalSaAmount=100000");
		TestStore.put("bankmovement@adc", "bankCode=921", "tempPolicyNo=Q0000003", "paymentDate=25691210", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=Q0000003", "yymm=6911", "applicationNo=691116003", "caseOwnerBranch=883",
				"planCode=LE26", "policyNo=00000000", "totalPremium=000001000");
		leaseCase("906", "786", "E0000001", "AMN-1", "LE13", "25691205");
		leaseCase("906", "786", "E0000002", "AMN-2", "LE13", "25691225");
		leaseCase("901", "784", "F0000001", "BAF-1", "LE02", "25691205");
		leaseCase("901", "784", "F0000002", "BAF-2", "LE02", "25691225");
		leaseCase("902", "787", "O0000001", "ORI-1", "LE29", "25691205");
		leaseCase("902", "787", "O0000002", "ORI-2", "LE29", "25691225");
		leaseCase("924", "779", "L0000001", "QL-1", "LE88", "25691205");
		leaseCase("924", "779", "L0000002", "QL-2", "LE88", "25691225");
		leaseCase("920", "783", "R0000001", "RT-1", "L022", "25691205");
		leaseCase("920", "783", "R0000002", "RT-2", "L022", "25691225");
		leaseCase("923", "781", "V0000001", "SGC-1", "GT04", "25691205");
		leaseCase("923", "781", "V0000002", "SGC-2", "GT04", "25691225");
		leaseCase("904", "788", "W0000001", "WLC-1", "LE01", "25691205");
		leaseCase("904", "788", "W0000002", "WLC-2", "LE01", "25691225");
		leaseCase("071", "889", "T0000001", "TC-1", "ML30", "25691205");
		leaseCase("071", "889", "T0000002", "TC-2", "OD07", "25691205");
		leaseCase("922", "879", "P0000001", "PPC-1", "LE28", "25691205");
		leaseCase("922", "879", "P0000002", "PPC-2", "LE28", "25691225");
		TestStore.put("distributor@cunderwrite", "salesID=9210000001", "strID=A921000001", "parentStrID=B92100101V", "firstName=Sale");
		TestStore.empty("cancelnewpolicy@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static List<?> run(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.report.tlp." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		assertEquals(true, r.value() instanceof List, "" + r.value());
		return (List<?>) r.value();
	}

	static String field(List<?> l, int i, String name) {
		return ((String) ((Map<?, ?>) l.get(i)).get(name)).trim();
	}

	@Test
	void approvedLoanPartnersBillTheirLoansApprovedInTheRange() {
		String[] p = {"25691201", "25691215", "", ""};
		List<?> sgf = run("sgf.RteRptBillingLE", p);
		assertEquals(1, sgf.size());
		assertEquals("Q0000001", field(sgf, 0, "tempPolicyNo"));
		assertEquals("SGF-1", field(sgf, 0, "loanContractNo"));
		assertEquals("FQ0000001", field(sgf, 0, "firstName"));
		List<?> amn = run("amanah.RteRptBillingLE", p);
		assertEquals(1, amn.size());
		assertEquals("E0000001", field(amn, 0, "tempPolicyNo"));
		assertEquals("LE13", field(amn, 0, "planCode"));
		List<?> ql = run("quickleasing.RteRptBillingLE", p);
		assertEquals(1, ql.size());
		assertEquals("L0000001", field(ql, 0, "tempPolicyNo"));
		assertEquals("QL-1", field(ql, 0, "loanContractNo"));
		List<?> ppc = run("phithan.RteRptBillingLE", p);
		assertEquals(1, ppc.size());
		assertEquals("P0000001", field(ppc, 0, "tempPolicyNo"));
		assertEquals("Somchai Dee", field(ppc, 0, "salesFName") + " " + field(ppc, 0, "salesLName"));
	}

	@Test
	void movementPartnersBillTheirCasesApprovedInTheRange() {
		String[] p = {"25691201", "25691215", "", ""};
		List<?> rt = run("ratchthani.RteRptBillingRatchthani", p);
		assertEquals(1, rt.size());
		assertEquals("R0000001", field(rt, 0, "tempPolicyNo"));
		List<?> sgc = run("sgc.RteRptBillingGT", p);
		assertEquals(1, sgc.size());
		assertEquals("V0000001", field(sgc, 0, "tempPolicyNo"));
		List<?> wlc = run("wlc.RteRptBillingLE", p);
		assertEquals(1, wlc.size());
		assertEquals("W0000001", field(wlc, 0, "tempPolicyNo"));
	}

	@Test
	void movementPartnersBillTheirUnpaidCasesOnceWhenAskedToLeaveOutTheSentOnes() {
		String[] p = {"25691201", "25691215", utility.adc.TLPBillingPayment.EXCLUDE_SENDED, ""};
		List<?> baf = run("baf.RteRptBillingLE", p);
		assertEquals(1, baf.size());
		assertEquals("F0000001", field(baf, 0, "tempPolicyNo"));
		assertEquals(0, run("baf.RteRptBillingLE", p).size());
		List<?> orico = run("orico.RteRptBillingLE", new String[] {"25691201", "25691215", "", ""});
		assertEquals(1, orico.size());
		assertEquals("O0000001", field(orico, 0, "tempPolicyNo"));
	}

	@Test
	void tcrbReportsSplitItsPendingCasesByPlanAndMarkThemSent() {
		String[] all = {"25691201", "25691215", "", ""};
		List<?> sme = run("tcrb.RteRptApproveSMECreditCarePlus", all);
		assertEquals(1, sme.size());
		assertEquals("T0000001", field(sme, 0, "tempPolicyNo"));
		List<?> od = run("tcrb.RteRptSubmitODTNCreditCare", all);
		assertEquals(1, od.size());
		assertEquals("T0000002", field(od, 0, "tempPolicyNo"));
		String[] notSent = {"25691201", "25691215", utility.adc.TLPBillingPayment.EXCLUDE_SENDED, ""};
		assertEquals(0, run("tcrb.RteRptApproveCreditCarePlus", notSent).size());
		assertEquals(1, run("tcrb.RteRptApproveCreditCarePlus", all).size());
	}

	@Test
	void tcrbReportOfARangeEndingBeforeItStartsEnds() {
		String[] backwards = {"25691215", "25691201", "", ""};
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run("tcrb.RteRptApproveCreditCarePlus", backwards));
	}

	@Test
	void oricoReportOfARangeEndingBeforeItStartsEnds() {
		String[] backwards = {"25691215", "25691201", "", ""};
		assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> run("orico.RteRptBillingLE", backwards)).size());
	}

	@Test
	void cutPaymentSearchListsThePartnersPendingCasesWithTheirPolicyDates() {
		java.util.Hashtable<String, String> h = new java.util.Hashtable<>();
		h.put("branchTL", "883");
		h.put("bankCode", "921");
		h.put("sdate", "25691201");
		h.put("edate", "25691215");
		h.put("bankBranchCode", "");
		List<?> l = run("RteSearchCutPayment", h);
		assertEquals(1, l.size());
		assertEquals("Q0000001", field(l, 0, "tempPolicyNo"));
		assertEquals("25691201", field(l, 0, "effectiveDate"));
		assertEquals("25691205", field(l, 0, "approveDate"));
	}
	@Test
	void paymentReportListsTheLoansWhosePremiumCameInTheRange() {
		Result r = RteHost.run("rte.bl.adc.RteRptPayment",
				new Object[] {"883", "921", "", new String[] {"LE26"}, "25691201", "25691215"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size(), "" + l);
		assertEquals("SGF-3", field(l, 0, "loanContractNo"));
	}
	@Test
	void issueWaitPremiumListsTheAmanahLoansStillWaitingForThePremium() {
		Result r = RteHost.run("rte.bl.adc.RteSearchIssueWaitPremium",
				new Object[] {"786", "906", "", new String[] {"LE13"}, "25691201", "25691231"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(2, l.size(), "" + l);
		assertEquals("AMN-1|AMN-2", field(l, 0, "loanContractNo") + "|" + field(l, 1, "loanContractNo"));
	}

	@Test
	void carLeasingReportsBillTheMonthsFileLoansNotPaidIn() {
		for (String[] b : new String[][] { { "909", "789", "N", "LE05" }, { "905", "791", "Y", "LE15" } }) {
			String bank = b[0], l = b[2];
			TestStore.put("rawfilemonth@adc", "bankCode=" + bank, "month=256912", "status=S");
			leaseCase(bank, b[1], l + "0000003", l + "-3", b[3], "25691205"); // keyed in, waiting for its premium
			for (String n : new String[] { "1", "2", "3" })
				TestStore.put("rawfilerecord@adc", "bankCode=" + bank, "month=256912", "loanContractNo=" + l + "-" + n);
			for (String n : new String[] { "1", "2" }) { // not keyed in; the second paid in
				TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=L" + l + n, "loanContractNo=" + l + "-" + n, "status=N",
						"planCode=" + b[3], "firstName=F" + n, "premium=10700");
				TestStore.put("approveloanaddress@adc", "bankCode=" + bank, "loanID=L" + l + n, "address1=1 Road");
			}
			TestStore.put("payinapproveloan@adc", "bankCode=" + bank, "transID=" + l + "00000000002", "loanID=L" + l + "2", "branchTL=" + b[1]);
		}
		String[] p = { "user", "25691215", "", "" };
		List<?> nissan = run("nissan.RteRptBillingLE", p);
		assertEquals("N-1 535.00|N-3 N0000003", field(nissan, 0, "loanContractNo") + " " + field(nissan, 0, "commNIB") + "|"
				+ field(nissan, 1, "loanContractNo") + " " + field(nissan, 1, "tempPolicyNo"));
		List<?> toyota = run("toyota.RteRptBillingLE", p);
		assertEquals("Y-1 535.00|Y-3 Y0000003", field(toyota, 0, "loanContractNo") + " " + field(toyota, 0, "commTC") + "|"
				+ field(toyota, 1, "loanContractNo") + " " + field(toyota, 1, "tempPolicyNo"));
	}

	@Test
	void wlcPerformanceCountsEachSellersCasesByMonth() {
		TestStore.put("distributorEmployeeT@cunderwrite", "companyCode=904", "employeeID=00000123", "firstName=Wanna", "lastName=Sales");
		TestStore.put("distributor@cunderwrite", "salesID=9040000001", "strID=A904000001", "parentStrID=B90400101V",
				"employeeID=9040000123");
		TestStore.put("bankbranchT@adc", "bankCode=904", "bankBranchCode=00101", "bankBranchName=WLC Bangkok");
		List<?> l = run("wlc.RteSearchDataPerformanceReport", new String[] {"LE", "904", "256912"});
		assertEquals(1, l.size());
		layout.bean.bancamodel.datamanagement.report.wlc.SalesPerformanceBean b = (layout.bean.bancamodel.datamanagement.report.wlc.SalesPerformanceBean) l.get(0);
		assertEquals("00101 WLC Bangkok 123 Wanna Sales", b.getBranchCode() + " " + b.getBranchName().trim() + " " + b.getSalesCode() + " "
				+ b.getSalesName().trim());
		// W0000001, approved on the 5th, falls in December's period (25 Nov to 24 Dec); W0000002, approved on the 25th, after it
		layout.bean.bancamodel.datamanagement.report.wlc.MonthStatBean dec = b
				.getMonthStat().get(11);
		assertEquals("1/1000", dec.getCases() + "/" + dec.getPremium());
	}
}
