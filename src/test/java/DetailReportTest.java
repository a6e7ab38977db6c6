import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.Masic;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The CIMB submit detail and summary reports as their programs ask the report file server for them. */
class DetailReportTest {
	@TempDir
	Path home;

	@Test
	void submitReportRowsComeBackThroughTheServer() {
		System.setProperty("masic.home", home.toString());
		for (String db : new String[] { "cbranch", "cimb" })
			for (String f : new String[] { "nbapplication", "nbinsured", "nbaddress", "nbtelephone", "nbrider" })
				CFile.build(f + "@" + db);
		CFile.build("distributor@cunderwrite");
		CFile.build("bankmovement@adc");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101",
				"rpNo=022000000001", "sysDate=25540215", "payDate=25540214", "planCode=CI01", "mode=0",
				"premium=1200.00");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000002", "tempPolicyNo=T0000001", "payPeriod=0201",
				"rpNo=022000000002", "sysDate=25540501", "payDate=25540501", "planCode=CI01", "mode=0",
				"premium=1200.00");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000001", "tempRpNo=022000000001", "yymm=0000");
		TestStore.put("nbinsured@cimb", "tempPolicyNo=T0000001", "firstName=SOMCHAI", "lastName=JAIDEE", "sex=M",
				"age=35", "idNo=1234567890123");

		DetailReport r = assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> new DetailReport(DetailReport.SUBMIT, BankAssure.CIMB, "25540101", "25540331"));
		assertEquals(1, r.rpt.fileSize());
		assertTrue(r.rpt.first());
		assertEquals("T0000001", r.rpt.get("tempPolicyNo"));
		assertEquals("SOMCHAI", r.rpt.get("firstName").trim());
		assertEquals("Y", r.rpt.get("caseCount"));
	}

	@Test
	void submitSummaryTotalsTheDayPerBranch() {
		System.setProperty("masic.home", home.toString());
		for (String db : new String[] { "cbranch", "cimb" })
			for (String f : new String[] { "nbapplication", "nbinsured", "nbaddress", "nbtelephone", "nbrider" })
				CFile.build(f + "@" + db);
		CFile.build("bankmovement@adc");
		// sellers S1 in branch 101 and S2 in branch 102, both of region 0010
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=C02200101");
		TestStore.put("distributor@cunderwrite", "salesID=S2", "strID=S2", "parentStrID=C02200102");
		TestStore.put("distributor@cunderwrite", "salesID=B101", "strID=C02200101", "parentStrID=R02200010",
				"firstName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=B102", "strID=C02200102", "parentStrID=R02200010",
				"firstName=BANGRAK");
		// {policy, seller, pay period, day, premium, life sum}: T4 is paid the next day
		String[][] cases = { { "T0000001", "S1", "0101", "25540918", "1000.00", "100000" },
				{ "T0000002", "S1", "0101", "25540918", "500.00", "50000" },
				{ "T0000003", "S2", "0201", "25540918", "700.00", "70000" },
				{ "T0000004", "S1", "0101", "25540919", "900.00", "90000" } };
		for (String[] c : cases) {
			TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + c[0].substring(6), "tempPolicyNo=" + c[0],
					"payPeriod=" + c[2], "rpNo=R" + c[0], "sysDate=" + c[3], "payDate=" + c[3], "planCode=CI01",
					"mode=0", "premium=" + c[4]);
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "tempRpNo=R" + c[0], "yymm=0000",
					"salesID=" + c[1]);
			TestStore.put("nbinsured@cimb", "tempPolicyNo=" + c[0], "firstName=A");
			TestStore.put("nbrider@cimb", "tempPolicyNo=" + c[0], "contract=" + RiderType.LIFE, "sum=" + c[5]);
		}

		SummaryReport r = assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> new SummaryReport(SummaryReport.SUBMIT, BankAssure.CIMB, "25540918"));
		assertEquals(2, r.rpt.fileSize());
		assertTrue(r.rpt.first());
		assertEquals("0010101SILOM", r.rpt.get("regionCode") + r.rpt.get("branchCode") + r.rpt.get("branchName").trim());
		assertEquals("2", r.rpt.get("policyNo").trim());
		assertEquals("1500", r.rpt.get("premium"));
		assertEquals("150000", r.rpt.get("sum"));
		assertTrue(r.rpt.next());
		assertEquals("102BANGRAK", r.rpt.get("branchCode") + r.rpt.get("branchName").trim());
		assertEquals("0", r.rpt.get("policyNo").trim());
		assertEquals("700", r.rpt.get("premium"));
		assertEquals("0", r.rpt.get("sum"));
		// only the summary's own stream stays registered
		assertEquals(1, Masic.opens("reportstatus@tlcimbapp").fileSize());
	}
	@Test
	void bankWorkbookPutsTheSubmitDetailOfItsDayInASheet(@TempDir Path work) throws Exception {
		TestStore.home(home);
		for (String db : new String[] { "cbranch", "cimb" })
			for (String f : new String[] { "nbapplication", "nbinsured", "nbaddress", "nbtelephone", "nbrider" })
				CFile.build(f + "@" + db);
		CFile.build("bankmovement@adc");
		TestStore.put("plan@insure", "planCode=CI01", "name=CIMB LIFE", "minAge=1", "maxAge=60");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=C02200101");
		TestStore.put("distributor@cunderwrite", "salesID=B101", "strID=C02200101", "parentStrID=R02200010", "firstName=SILOM");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101",
				"rpNo=022000000001", "sysDate=25540901", "payDate=25540901", "planCode=CI01", "mode=0", "premium=1200.00");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000001", "tempRpNo=022000000001", "yymm=0000", "salesID=S1");
		TestStore.put("nbinsured@cimb", "tempPolicyNo=T0000001", "firstName=SOMCHAI", "lastName=JAIDEE", "age=35");
		String book = work.resolve("bank.xls").toString();
		utility.cfile.TestPrograms.run(home, work, "utility.adc.BankWorkbook", book);
		org.apache.poi.ss.usermodel.Row r = utility.cfile.TestPrograms.sheet(book, 0).getRow(1);
		assertEquals("101 SILOM T0000001 SOMCHAI 1200.0", r.getCell(1).getStringCellValue() + " " + r.getCell(2).getStringCellValue()
				+ " " + r.getCell(3).getStringCellValue() + " " + r.getCell(7).getStringCellValue() + " " + r.getCell(10).getNumericCellValue());
		assertEquals("Issue", utility.cfile.TestPrograms.sheet(book, 1).getSheetName());
	}
}
