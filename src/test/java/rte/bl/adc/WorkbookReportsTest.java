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
}
