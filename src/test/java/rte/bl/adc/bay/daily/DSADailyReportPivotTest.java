package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The BAY DSA daily performance workbook, from the month's DSA cases and the team structure. */
@ExtendWith(TestStore.Home.class)
public class DSADailyReportPivotTest {

	@Test
	void listsACaseWithoutMortgageApplicationWithItsApprovalDateEmpty() throws Exception {
		template();
		team("6812");
		Files.deleteIfExists(Path.of("/tmp/DSADailyReport_New_25681216.xlsx"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, DSADailyReportPivot.class, "25681217", "150000", "F");
		try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream("/tmp/DSADailyReport_New_25681216.xlsx"))) {
			Row r = wb.getSheet("Data").getRow(2);
			assertEquals("Somchai Dee|P0000001|", r.getCell(6).getStringCellValue() + "|" + r.getCell(9).getStringCellValue() + "|"
					+ r.getCell(15).toString());
			assertEquals("Submission", r.getCell(18).getStringCellValue());
		}
	}

	@Test
	void theDailyReportListsACaseWithoutMortgageApplicationWithNoLifeSum() throws Exception {
		team("");
		Files.deleteIfExists(Path.of("/tmp/DSADailyReport_New_25681216.xls"));
		TestPrograms.run(Path.of(System.getProperty("masic.home")), null, DSADailyReport.class, "25681217", "150000");
		Row r = TestPrograms.sheet("/tmp/DSADailyReport_New_25681216.xls", 2).getRow(1);
		assertEquals("Somchai Dee|P0000001|0.0", r.getCell(8).getStringCellValue() + "|" + r.getCell(11).getStringCellValue() + "|"
				+ r.getCell(16).getNumericCellValue());
	}

	/** Writes the bank's DSA performance template where it is missing, as the report draws its workbook on it. */
	public static void template() throws Exception {
		Path template = Path.of("/bankdata/bay/Daily_Report_DSA_Performance_Teamplate.xlsx");
		if (!Files.exists(template)) {
			// the template's sheets in the order the summary sheet reads them, the Detail rows it styles and
			// its four ranges
			Files.createDirectories(template.getParent());
			try (XSSFWorkbook wb = new XSSFWorkbook()) {
				wb.createSheet("Summary");
				XSSFSheet detail = wb.createSheet("Detail");
				wb.createSheet("Data");
				for (int r = 0; r < 20; r++) {
					Row row = detail.createRow(r);
					for (int c = 0; c < 90; c++)
						row.createCell(c);
				}
				String[] names = { "Summary!$A$1:$A$1", "Detail!$A$7:$B$9", "Detail!$C$7:$D$9", "Data!$A$3:$S$9" };
				for (int i = 0; i < names.length; i++) {
					XSSFName n = wb.createName();
					n.setNameName("Range" + i);
					n.setRefersToFormula(names[i]);
				}
				try (FileOutputStream out = new FileOutputStream(template.toFile())) {
					wb.write(out);
				}
			}
		}
	}

	/** The seller's team of the files of yymm. */
	static void team(String yymm) {
		TestStore.put("dsateam" + yymm + "@adc", "bankCode=025", "teamCode=DSA0001", "teamHeadNo=00001", "teamManagerID=00000011");
		TestStore.put("dsateamhead" + yymm + "@adc", "bankCode=025", "teamHeadNo=00001", "teamHeadID=00000012", "vpID=00000013");
		TestStore.put("dsamember" + yymm + "@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00012345");
	}

	/** A BAY DSA case submitted on 10 Dec 2568 with no mortgage application. */
	@BeforeAll
	static void aCaseWithoutMortgageApplication() {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UB000001", "smeCode=DSA0001", "faxApp=25681210",
				"issueDate=00000000", "cancelDate=00000000", "receiveDate=25681211");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "planCode=ML21", "salesID=S000000001", "yymm=6812",
				"applicationNo=000000001", "totalPremium=000012000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "employeeID=B000012345", "parentStrID=B02500101V");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=UB000001", "policyNo=P0000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000001", "firstName=Somchai", "lastName=Dee");
		TestStore.empty("dsateamtarget@adc", "faxday@adc", "job6812@cunderwrite", "app256812@mortgage", "appdetail@mortgage",
				"distributorEmployee@cunderwrite");
	}
}
