package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The report programs of the bank office that draw a workbook, read back row by row. */
class WorkbookReportsTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String row(Sheet s, int r) {
		StringBuilder b = new StringBuilder();
		Row row = s.getRow(r);
		if (row != null)
			for (Cell c : row)
				b.append(c.toString().trim()).append('|');
		return b.toString();
	}

	@Test
	void submissionSheetSampleLaysOutItsMonthsAndInfoColumns(@TempDir Path dir) throws Exception {
		utility.cfile.TestPrograms.run(home, dir, rte.bl.adc.test.SheetSubmissionFYP.class);
		Sheet s = utility.cfile.TestPrograms.sheet(dir.resolve("ttt.xls").toString(), 0);
		assertEquals("Submission", s.getSheetName());
		assertEquals("Regions", s.getRow(2).getCell(0).toString());
		assertEquals("YTD(Policy)|(10)", s.getRow(2).getCell(37) + "|" + s.getRow(3).getCell(46));
		assertEquals("regionCode(4,1)|21.0|2.0", s.getRow(4).getCell(0) + "|" + s.getRow(6).getCell(36) + "|" + s.getRow(6).getCell(46));
	}

	@Test
	void moneyLaunderReportListsTheRefundsWaitingWithTheirApplication() throws Exception {
		TestStore.empty("refund@adc", "nbperson@cbranch", "amlolist@amlo");
		TestStore.put("refundmain@adc", "refundID=00000001", "refundType=C", "refundReference=PM8000001", "bankCode=" + BANK,
				"refundStatus=N", "refundAmount=1500", "firstName=Malee", "lastName=Dee");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=M0000001", "policyNo=M8000001", "yymm=6403",
				"applicationNo=000000301", "totalPremium=000150000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=M0000001", "preName=002", "firstName=Malee", "lastName=Dee");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=M0000001", "submitApp=25640301");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000301", "tempPolicyNo=M0000001");
		File f = new File("/tmp/ReportMoneyLaunder.xls");
		f.delete();
		ReportMoneyLaunder.main(new String[0]);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(f))) {
			Sheet s = wb.getSheetAt(0);
			String r = row(s, 3);
			assertTrue(r.startsWith("1.0|M0000001|C|") && r.contains("Malee Dee||25640301|"), r);
			assertEquals("", row(s, 4));
		} finally {
			f.delete();
		}
	}

	@Test
	void salesLicenseReportListsTheLicenceChangesOfTheMonth() throws Exception {
		TestStore.put("faxday@adc", "month=256803", "bankCode=" + BANK, "endBackDate=25680405");
		// a licence change in March; the expiry change of February is of another month
		TestStore.put("banclog@adc", "bankCode=" + BANK, "changeDate=25680310", "seqNo=0001", "keyType=U",
				"key=00001234", "changeType=CL", "detail=LIC000|LIC001");
		TestStore.put("banclog@adc", "bankCode=" + BANK, "changeDate=25680210", "seqNo=0001", "keyType=U",
				"key=00001234", "changeType=CD", "detail=25690101|25700101");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BANK, "employeeID=00001234",
				"firstName=Somchai", "lastName=Jaidee", "licenseNo=LIC000", "lcExpireDate=25690101");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "employeeID=" + BANK.substring(1) + "00001234",
				"strID=B025001230", "parentStrID=B0250R0010");
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00123", "bankBranchName=Silom");
		TestStore.empty("scsme@salesco");
		File f = new File("/tmp/SalesLicense_" + BankAssure.abb(BANK) + "_25680315.xls");
		f.delete();
		new SalesLicenseReport("25680315", false, false);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(f))) {
			Sheet s = wb.getSheetAt(0);
			assertEquals("1|" + BANK + "|R001|00123|Silom|||00001234|Somchai|Jaidee|LIC001|01/01/2569|10/03/2568|change license No.|",
					row(s, 2));
			assertEquals("", row(s, 3));
		}
	}
}
