package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The due lists of the partner banks TCRB and TISCO: the month's due policies of the bank's sellers,
 * zipped by the scripts of /c (./deploy). Run in a JVM of their own in dir, on the store dir/data.
 */
class PartnerDueFilesTest {
	@TempDir
	static Path dir;
	static Path home;

	@BeforeAll
	static void store() throws Exception {
		TestPrograms.deploy();
		home = dir.resolve("data");
		TestStore.home(home);
		TestStore.empty("person@mstperson", "address@mstperson", "telephone@mstperson", "nbapplication@cbranch",
				"nbapplication@cimb", "bttransferperm@srvservice", "paybanktype@fnapaybank", "bankmovement@adc");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "firstName=KANDA", "lastName=SUKSAI");
		// a seller of each bank under its branch; TCRB's 71000002 falls due in May, after the period
		String[][] pols = { { "071", "71000001", "25680315" }, { "071", "71000002", "25680520" }, { "067", "67000001", "25680410" } };
		for (String[] p : pols) {
			String seller = p[0].substring(1) + "0000000" + p[1].substring(7);
			TestStore.put("distributor@cunderwrite", "salesID=" + seller, "strID=A" + p[0] + "00001" + p[1].substring(7),
					"parentStrID=B" + p[0] + "010101", "employeeID=" + p[0] + "000000" + p[1].substring(7), "firstName=SELLER");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[1], "nameID=N000000001", "planCode=CL01", "salesID=" + seller,
					"effectiveDate=2567" + p[2].substring(4), "dueDate=" + p[2], "payPeriod=0101", "mode=1", "sum=000100000",
					"lifePremium=000001000", "policyStatus1=I", "policyStatusDate1=00000000");
		}
		for (String bank : new String[] { "071", "067" })
			TestStore.put("distributor@cunderwrite", "salesID=" + bank.substring(1) + "00000000", "strID=B" + bank + "010101",
					"parentStrID=D" + bank + "020000", "firstName=BRANCH");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void tcrbAndTiscoZipTheirPoliciesDueInTheMonthAndTheNext() throws Exception {
		for (String[] job : new String[][] { { "DueDateToRegionTCRB", "071", "71000001" }, { "DueDateToRegionTISCO", "067", "67000001" } }) {
			Path zip = dir.resolve(job[1] + ".zip");
			String out = TestPrograms.run(home, dir, "rte.bl.adc.report." + job[0], zip + ":25680301");
			String name = "DuePay_" + job[1] + "_" + DateInfo.sysDate() + ".xls";
			List<String> rows = new ArrayList<>();
			try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
				ZipEntry e = z.getNextEntry();
				assertEquals(name, e.getName(), out);
				Sheet s = new HSSFWorkbook(new ByteArrayInputStream(z.readAllBytes())).getSheetAt(0);
				for (Row r : s)
					rows.add(r.getCell(3).getStringCellValue() + "|" + r.getCell(7).getStringCellValue() + "|"
							+ r.getCell(10).getStringCellValue() + "|" + r.getCell(23).getStringCellValue());
			}
			assertEquals(List.of("policyNo|insuredName|premium|dueDate", job[2] + "|KANDA|1000.00|2568" + (job[1].equals("071") ? "0315" : "0410")),
					rows, out);
		}
	}
}
