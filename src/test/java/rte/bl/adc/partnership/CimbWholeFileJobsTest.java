package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** The CIMB jobs that walk a whole file (the RMs' active cases, the staff copy, the daily report), each on a store of its own. */
@ExtendWith(TestStore.Home.class)
class CimbWholeFileJobsTest {

	@Test
	void activeRmCasesListTheIssuedPoliciesOfTheRmsSellersThatAreNotCancelled() {
		TestStore.put("prefer@cimb", "employeeID=RM012345", "preferType=R", "branchCode=00101", "startDate=25600101");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101", "employeeID=2212345");
		String[][] pols = { { "P0000041", "CO000041", "00000000" }, { "P0000042", "CO000042", "25691201" } };
		for (String[] p : pols) {
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "planCode=GNU2", "salesID=C804000001", "mode=0", "payPeriod=0101",
					"sum=000100000", "policyStatus1=I");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + p[1], "policyNo=" + p[0]);
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + p[1], "policyNo=" + p[0], "planCode=GNU2", "recorderBranch=804");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + p[1], "submitApp=25691101", "paymentDate=25691101",
					"issueDate=25691110", "approveDate=25691110", "cancelDate=" + p[2]);
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000001" + p[0].substring(6), "tempPolicyNo=" + p[1], "payPeriod=0101",
					"sysDate=25691101", "payDate=25691101", "premium=12000");
		}
		TestStore.empty("cancel804@cunderwrite", "preferbranch@cimb", "person@mstperson", "name@mstperson", "nbinsured@cbranch",
				"address@mstperson", "telephone@mstperson", "employee@cimb");
		Result r = RteHost.run(RteCIMBActiveRMCase.class.getName(), null);
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size(), String.valueOf(v));
		assertEquals("P0000041 I 000100000", ((Hashtable<?, ?>) v.get(0)).get("policyNo") + " " + ((Hashtable<?, ?>) v.get(0)).get("policyStatus")
				+ " " + ((Hashtable<?, ?>) v.get(0)).get("sum"));
	}

	@Test
	void reformatStaffCopiesTheOldStaffWithoutASellerPosition() throws Exception {
		TestStore.put("staffold@cimb", "employeeID=00001234", "loginID=somchai.d", "firstName=SOMCHAI", "workSection=S00101", "employeeStatus=A");
		TestStore.put("staffold@cimb", "employeeID=00001235", "loginID=mali.s", "firstName=MALI", "workSection=S00102", "employeeStatus=A");
		TestStore.empty("staff@cimb");
		ReformatStaffCIMB.main(new String[0]);
		Mrecord s = CFile.opens("staff@cimb");
		assertTrue(s.equal("00001235"));
		assertEquals("mali.s S00102 ", s.get("loginID") + " " + s.get("workSection") + " " + s.get("sellerPositionCode"));
		s.close();
	}

	@Test
	void dailyReportShowsTheDaysSubmittedAndIssuedCasesAndCountsThemByZoneBranch() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=C804000005", "strID=C804000005", "parentStrID=B02200105", "employeeID=2212355",
				"firstName=ANAN", "lastName=CIMB");
		TestStore.put("distributor@cunderwrite", "salesID=B02200105", "strID=B02200105", "parentStrID=R022R0001");
		TestStore.put("branch@cimb", "branchCode=00105", "branchName=SATHORN", "regionCode=B01");
		TestStore.put("region@cimb", "regionCode=B01");
		TestStore.put("preferbranch@cimb", "branchCode=00105", "zoneCode=001");
		TestStore.put("preferzone@cimb", "zoneCode=001", "zoneName=Zone One");
		// CO000051 submitted on the 16th; CO000052 submitted on the 10th and issued on the 16th
		String[][] cases = { { "CO000051", "25691216", "00000000", "D", "" }, { "CO000052", "25691210", "25691216", "M", "P0000052" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0], "submitApp=" + c[1], "paymentDate=" + c[1],
					"issueDate=" + c[2], "approveDate=" + c[2], "cancelDate=00000000");
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "yymm=6912", "applicationNo=804" + c[0].substring(2) + "0",
					"caseOwnerBranch=00105", "salesID=C804000005", "originSalesID=C804000005", "planCode=GE01", "totalPremium=12000",
					"firstPay=1", "mode=0", "applicationStatus=" + c[3], "policyNo=" + c[4]);
			TestStore.put("nbinsured@cimb", "tempPolicyNo=" + c[0], "firstName=SOMCHAI", "lastName=DEE");
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + c[0].substring(6), "tempPolicyNo=" + c[0], "payPeriod=0101",
					"sysDate=" + c[1], "payDate=" + c[1], "planCode=GE01", "premium=12000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=804" + c[0].substring(2) + "0", "tempPolicyNo=" + c[0], "planCode=GE01");
		}
		TestStore.empty("dsubmit@cbranch", "employee@cimb", "prefer@cimb", "sellerposition@cimb",
				"staff@cimb", "scbranch@salesco", "scperson@salesco", "scstruct@salesco", "cancel804@cunderwrite", "refuse@cunderwrite",
				"nbrider@cimb", "ordmast@mstpolicy", "job6912@cunderwrite", "closebranch@adc", "dailynb@adc", "movesale@adc",
				"nbapplication@cbranch");
		for (String f : new String[] { "Sales_Performance_By_Policy_25691216", "DailyByBranch25691216", "DailyByProduct25691216" })
			java.nio.file.Files.deleteIfExists(java.nio.file.Path.of("/tmp/" + f + ".xls"));
		rte.bl.adc.partnership.DailyReport.callcimb.DailyReportAuto.main(new String[] { "25691216" });
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook b = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.FileInputStream("/tmp/Sales_Performance_By_Policy_25691216.xls"))) {
			assertEquals("SATHORN CO000051", b.getSheet("submit").getRow(1).getCell(3) + " " + b.getSheet("submit").getRow(1).getCell(4));
			assertEquals("P0000052 CO000052", b.getSheet("issue").getRow(1).getCell(4) + " " + b.getSheet("issue").getRow(1).getCell(16));
		}
		// the branch's zone row: month's submits 2 (24,000), issued 1 (12,000)
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook b = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.FileInputStream("/tmp/DailyByBranch25691216.xls"))) {
			org.apache.poi.ss.usermodel.Row r = b.getSheet("Summary").getRow(9);
			assertEquals("00105 2.0 24000.0 1.0 12000.0", r.getCell(1) + " " + r.getCell(4) + " " + r.getCell(5) + " " + r.getCell(11) + " " + r.getCell(12));
		}
		// by product: the day's one submit, and the month's two submits and one issue
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook b = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.FileInputStream("/tmp/DailyByProduct25691216.xls"))) {
			org.apache.poi.ss.usermodel.Sheet sh = b.getSheet("Daily By PlanCode");
			assertEquals("GE01 1.0 12000.0", sh.getRow(7).getCell(0) + " " + sh.getRow(7).getCell(2) + " " + sh.getRow(7).getCell(3));
			assertEquals("GE01 2.0 24000.0 1.0 12000.0", sh.getRow(20).getCell(0) + " " + sh.getRow(20).getCell(2) + " " + sh.getRow(20).getCell(3)
					+ " " + sh.getRow(20).getCell(4) + " " + sh.getRow(20).getCell(5));
		}
	}
}
