package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellReference;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.MasicInputStream;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The report jobs that run the scripts, templates and java6 of the deployment folder /c (laid by
 * ./deploy). The jobs and the java they start work in dir, on the store dir/data.
 */
class DeploymentJobsTest {
	@TempDir
	static Path dir;
	static Path home;

	@BeforeAll
	static void store() throws Exception {
		TestPrograms.deploy();
		home = dir.resolve("data");
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String value(String out) {
		return out.substring(out.indexOf("value: ") + 7).trim();
	}

	@Test
	void moveFileKeepsTheZipOfTheRegionDueFilesOfDueDateToRegion() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=A022000001", "parentStrID=B02200101V", "employeeID=C0000001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B02200101V", "parentStrID=D02200R01X");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "salesID=S000000001", "policyStatus1=I", "dueDate=25680315",
				"planCode=GA01", "payPeriod=0212", "mode=4", "nameID=N000000001", "contactAddressID=A000000001", "policyStatusDate1=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000001");
		TestStore.put("preferbranch@cimb", "branchCode=00101", "zoneCode=001");
		TestStore.empty("name@mstperson", "person@mstperson", "address@mstperson", "telephone@mstperson", "nbapplication@cimb",
				"bttransferperm@srvservice", "paybanktype@fnapaybank");
		// a due file of an earlier run goes
		Files.write(dir.resolve("DuePay_Z09_25680201.xls"), new byte[1]);
		String out = TestPrograms.run(home, dir, RteHost.class, "-a", "rte.bl.adc.report.MoveFile", "rte.bl.adc.report.DueDateToRegion",
				".zip", "25680301");
		List<String> names = new ArrayList<>();
		try (ZipInputStream z = new ZipInputStream(new MasicInputStream(value(out)))) {
			for (ZipEntry e; (e = z.getNextEntry()) != null;)
				names.add(e.getName());
		}
		assertEquals(List.of("DuePay_Z01_25680301.xls"), names, out);
	}

	/** A report generator that the child java runs: its temp file holds the first case of the store. */
	public static class Generator extends AbstractReportGenerator {
		public Generator() throws Exception {
		}

		public void queryReport() {
			try {
				Mrecord r = CFile.opens("bankmovement@adc");
				r.first();
				mos.write(r.get("tempPolicyNo").getBytes());
				mos.close();
				r.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public static void main(String[] args) throws Exception {
			new Generator();
		}
	}

	@Test
	void reportExecutorRunsTheGeneratorInJava6AndGivesItsTempFile() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=000", "tempPolicyNo=UI000009");
		Path gen = Path.of("/c/rte/bl/adc/report/DeploymentJobsTest$Generator.class");
		Files.copy(Path.of(Generator.class.getResource("DeploymentJobsTest$Generator.class").toURI()), gen, StandardCopyOption.REPLACE_EXISTING);
		try {
			String out = TestPrograms.run(home, dir, RteHost.class, "-a", "rte.bl.adc.report.ReportExecutor", Generator.class.getName());
			try (MasicInputStream in = new MasicInputStream(value(out))) {
				assertEquals("UI000009", new String(in.readAllBytes()), out);
			}
		} finally {
			Files.delete(gen);
		}
	}

	@Test
	void pendingAppListsTheBanksCasesNotIssuedOfTheBranch() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UP000001", "issueDate=00000000", "cancelDate=00000000",
				"paymentDate=25691201", "faxApp=25691201", "submitApp=25691202");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP000001", "caseOwnerBranch=805", "applicationNo=000000077",
				"planCode=GE05", "mode=1", "totalPremium=1200", "effectiveDate=25691201");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UP000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UP000001", "contract=\u00aa\u00c7", "sum=100000");
		List<String> files = new ArrayList<>(List.of("distributor@cunderwrite", "employee@cunderwrite", "scdsa@salesco",
				"appdetail@mortgage", "bankbranch@adc", "scbranch@salesco", "scperson@salesco", "app777777@mortgage",
				"job7777@cunderwrite", "appln7777@cunderwrite"));
		for (int m = 1; m <= 24; m++) {
			String yymm = DateInfo.nextMonth(DateInfo.sysDate(), -m).substring(2, 6);
			files.addAll(List.of("app25" + yymm + "@mortgage", "job" + yymm + "@cunderwrite", "appln" + yymm + "@cunderwrite"));
		}
		TestStore.empty(files.toArray(new String[0]));
		String out = TestPrograms.run(home, dir, RteHost.class, "rte.bl.adc.report.RtePendingApp", "025 805");
		assertEquals("AllPendingApp.xls", value(out), out);
		org.apache.poi.ss.usermodel.Row row = TestPrograms.sheet(dir.resolve("AllPendingApp.xls").toString(), 0).getRow(2);
		assertEquals("000000077 UP000001 Malee", row.getCell(1).getStringCellValue() + " " + row.getCell(2).getStringCellValue()
				+ " " + row.getCell(3).getStringCellValue());
	}

	static HSSFCell cell(HSSFWorkbook book, String name) {
		CellReference r = new CellReference(book.getName(name).getRefersToFormula());
		return book.getSheet(r.getSheetName()).getRow(r.getRow()).getCell(r.getCol());
	}

	/** The workbook that the job writes to file (none there before it runs). */
	static HSSFWorkbook book(String file, Runnable job) throws Exception {
		Files.deleteIfExists(Path.of(file));
		job.run();
		try (FileInputStream in = new FileInputStream(file)) {
			return new HSSFWorkbook(in);
		}
	}

	@Test
	void cimbDashBoardFillsItsTemplateWithTheMonthsOfTheYear() throws Exception {
		String date = DateInfo.sysDate().substring(0, 4) + "0215";
		HSSFWorkbook b = book("/tmp/CIMB_InternalDashboard_" + DateInfo.toAD(date) + ".xls", () -> CIMBDashBoard.main(new String[] { date }));
		assertEquals("as of " + DateInfo.formatDate(1, date), cell(b, "FYP_YTD_DATE").getStringCellValue());
		assertEquals("(Feb!$B$2-Feb!$B$3)/1000000", cell(b, "FYP_YTD_FEB").getCellFormula());
		// the gap is the target above the month's actual less that actual
		assertEquals("D5-D6", cell(b, "FYP_YTD_GAP").getCellFormula());
	}

	@Test
	void pn3DashBoardTotalsTheBanksOfItsTemplate() throws Exception {
		String date = DateInfo.sysDate().substring(0, 4) + "0215";
		String feb = date.substring(0, 4) + "0210";
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000002", "submitApp=" + feb, "issueDate=" + feb,
				"paymentDate=" + feb);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000002", "planCode=XX01", "totalPremium=002500000");
		TestStore.empty("distributor@cunderwrite");
		HSSFWorkbook b = book("/tmp/PN3_InternalDashboard_" + DateInfo.toAD(date) + ".xls", () -> PN3DashBoard.main(new String[] { date }));
		HSSFFormulaEvaluator e = new HSSFFormulaEvaluator(b);
		assertEquals(2.5, e.evaluate(cell(b, "TCRB_YTD_FEB")).getNumberValue());
		assertEquals(0.0, e.evaluate(cell(b, "TCRB_YTD_JAN")).getNumberValue());
		assertEquals(2.5, e.evaluate(cell(b, "PN3_YTD_ACT")).getNumberValue());
		assertEquals(2.5, e.evaluate(cell(b, "PN3_MTD_FEB_QUA")).getNumberValue());
	}

	@Test
	void pn3DashBoardOfJanuaryTotalsJanuary() throws Exception {
		// last year's January (its template is laid too), apart from this year's case above
		String date = DateInfo.nextMonth(DateInfo.sysDate(), -12).substring(0, 4) + "0115";
		String jan = date.substring(0, 4) + "0110";
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000003", "submitApp=" + jan, "issueDate=" + jan,
				"paymentDate=" + jan);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000003", "planCode=XX01", "totalPremium=001500000");
		TestStore.empty("distributor@cunderwrite");
		HSSFWorkbook b = book("/tmp/PN3_InternalDashboard_" + DateInfo.toAD(date) + ".xls", () -> PN3DashBoard.main(new String[] { date }));
		assertEquals(1.5, new HSSFFormulaEvaluator(b).evaluate(cell(b, "PN3_YTD_JAN")).getNumberValue());
	}

	@Test
	void excelReportKeepsTheTestSheetThatExShWrites() throws Exception {
		manit.rte.Result r = RteHost.run(ExcelReport.class.getName(), new String[0]);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		// the name of the file kept in the claimapp database
		try (MasicInputStream in = new MasicInputStream(r.value() + "@claimapp")) {
			org.apache.poi.ss.usermodel.Sheet s = new HSSFWorkbook(in).getSheetAt(0);
			assertEquals("NO7", s.getRow(0).getCell(6).getStringCellValue());
			assertEquals("100", s.getRow(100).getCell(0).getStringCellValue());
			assertEquals(6, s.getRowBreaks().length);
		}
	}

	@Test
	void excelReportKeepsTheSheetOfEachRunUnderANameOfItsOwn() throws Exception {
		Object first = RteHost.run(ExcelReport.class.getName(), new String[0]).value();
		Object second = RteHost.run(ExcelReport.class.getName(), new String[0]).value();
		assertNotEquals(first, second);
		for (Object name : new Object[] { first, second })
			try (MasicInputStream in = new MasicInputStream(name + "@claimapp")) {
				assertEquals("NO7", new HSSFWorkbook(in).getSheetAt(0).getRow(0).getCell(6).getStringCellValue());
			}
	}

	@Test
	void billpaymentListsTheBanksBillPaymentsOfThePeriod() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=065", "transID=000000000001", "tempPolicyNo=UI000011", "reference1=REF1", "branchCode=00101",
				"amount=1500", "payDate=25690105");
		TestStore.put("billpayment@adc", "bankCode=065", "transID=000000000002", "tempPolicyNo=UI000012", "reference1=REF2", "branchCode=00102",
				"amount=2500.50", "payDate=25690201");
		String file = dir.resolve("bill.xls").toString();
		HSSFWorkbook b = book(file, () -> Billpayment.main(new String[] { "065:25690101:25690131:" + file }));
		assertEquals("UI000011|REF1|05/01/2569", b.getSheetAt(0).getRow(1).getCell(0).getStringCellValue() + "|"
				+ b.getSheetAt(0).getRow(1).getCell(1).getStringCellValue() + "|" + b.getSheetAt(0).getRow(1).getCell(5).getStringCellValue());
		assertEquals(1500.0, b.getSheetAt(0).getRow(1).getCell(4).getNumericCellValue());
		assertEquals(null, b.getSheetAt(0).getRow(2));
	}
}
