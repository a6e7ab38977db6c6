package rte.bl.adc.report.ibank;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The policies the IBANK region issued in a date range, across months, one row each with the
 * insured, the life sum, the seller, his licence and his branch.
 */
class IbankPolicyIssueTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// issued 25690131 and 25690205 in region 795, one more after the range and one of another region
		String[][] d = {{"256901", "31", "795", "1"}, {"256902", "05", "795", "2"}, {"256902", "20", "795", "3"},
				{"256902", "06", "804", "4"}};
		for (String[] p : d) {
			TestStore.put("daily" + p[0] + "@cunderwrite", "regionCode=" + p[2], "policyDate=" + p[1], "policyNo=P000000" + p[3]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + p[3], "policyNo=P000000" + p[3], "salesID=6600000001",
					"planCode=XX01", "totalPremium=000001200");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T000000" + p[3], "firstName=Name" + p[3], "lastName=Doe",
					"idNo=310000000000" + p[3]);
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T000000" + p[3], "contract=" + RiderType.LIFE, "sum=000100000");
		}
		TestStore.put("distributor@cunderwrite", "salesID=6600000001", "strID=A066000001", "parentStrID=B06600101V", "employeeID=0662345678",
				"firstName=Rob", "lastName=Seller");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=066", "employeeID=02345678", "licenseNo=L123");
		TestStore.put("branchdetail@cumis", "branchCode=101", "branchName=Silom");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void searchPolicyIssueGivesARowAPolicyOfTheRegionInTheRange() {
		Result r = RteHost.run("rte.bl.adc.report.ibank.RteSearchPolicyIssue", new String[] {"25690115", "25690210"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(2, l.size());
		String[] a = (String[]) l.get(0);
		assertEquals("Name1", a[0].trim().split(" ")[0]);
		assertEquals("25690131", a[5]);
		assertEquals("L123", a[8].trim());
		assertEquals("Silom", a[9].trim());
		assertEquals("00101", a[10]);
		assertEquals("25690205", ((String[]) l.get(1))[5]);
	}

	@Test
	void runApproveReportFillsTheTemplateOfTheDeploymentFolder() throws Exception {
		TestPrograms.deploy();
		Path out = Path.of("/tmp/ApproveReport_" + BankAssure.IBANK + "_25690115_25690210.xlsx");
		Files.deleteIfExists(out);
		TestPrograms.run(home, null, RunApproveReport.class, "25690115", "25690210");
		try (FileInputStream in = new FileInputStream(out.toFile())) {
			Sheet s = new XSSFWorkbook(in).getSheetAt(0);
			assertEquals("Approve Report", s.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Insured Name", s.getRow(1).getCell(0).getStringCellValue());
			assertEquals("25690131", s.getRow(2).getCell(5).getStringCellValue());
			assertEquals("25690205", s.getRow(3).getCell(5).getStringCellValue());
			assertEquals(3, s.getLastRowNum());
		}
	}
}
