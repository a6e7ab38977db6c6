package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The second BAY daily report (ShowDetail_OL_CL_V2, RunDailyReportV2, its mail), and the template and try-out programs beside it. */
class BayDailyV2JobsTest {
	@TempDir
	Path dir;

	/** Branches 00101 and 00102 of region P101, two cases of December 2569 at 00101 (one approved), and the store files the report opens. */
	void region(String... more) {
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("distributor@cunderwrite", "salesID=GP1", "strID=G025P1", "parentStrID=C025", "bankCode=025", "lastName=Province P1");
			TestStore.put("distributor@cunderwrite", "salesID=RP1NE", "strID=R0250P101", "parentStrID=G025P1", "bankCode=025");
			for (String b : new String[] { "1", "2" }) {
				TestStore.put("distributor@cunderwrite", "salesID=BR0010" + b, "strID=B0250010" + b, "parentStrID=R0250P101", "bankCode=025");
				TestStore.put("distributor@cunderwrite", "salesID=S00000000" + b, "parentStrID=B0250010" + b, "employeeID=000100000" + b, "bankCode=025");
			}
			for (String[] c : new String[][] { { "T0000001", "25691210", "25691215", "000012000" }, { "T0000002", "25691214", "00000000", "000004000" } }) {
				TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "submitApp=" + c[1], "paymentDate=" + c[1], "issueDate=" + c[2],
						"faxApp=00000000", "cancelDate=00000000");
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "tempRpNo=025" + c[3], "salesID=S000000001", "planCode=E001", "totalPremium=" + c[3]);
				TestStore.put("dsubmit@cbranch", "submitNo=101" + c[3], "tempPolicyNo=" + c[0], "payPeriod=0101", "rpNo=025" + c[3], "planCode=E001",
						"premium=" + Integer.parseInt(c[3]), "payStatus=N");
			}
			TestStore.empty("closebranch@adc", "dsubmit55@cbranch", "mapsme@adc", "movesale@adc", "nbinsured@cbranch", "ordmast@mstpolicy", "reservedpolicy@adc");
			for (int i = 0; i < more.length; i += 2)
				TestStore.put(more[i], more[i + 1].split(" "));
		} finally {
			TestStore.clear();
		}
	}

	@Test
	void showDetailV2MovesLastYearsApprovalFromTheOldSellersBranchToTheNewOnes() throws Exception {
		// a case of 00102's seller issued in 2568, moved in December 2569 from 00101's seller
		region("bankmovement@adc", "bankCode=025 tempPolicyNo=T0000003 submitApp=25681101 paymentDate=25681101 issueDate=25681110 faxApp=00000000 cancelDate=00000000",
				"nbapplication@cbranch", "tempPolicyNo=T0000003 salesID=S000000002 planCode=E001 totalPremium=000007000",
				"movesale@adc", "policyRef=T0000003 moveDate=25691205 seqNo=001 oldSalesID=S000000001 newSalesID=S000000002");
		TestPrograms.run(dir.resolve("data"), dir, ShowDetail_OL_CL_V2.class, "25691217");
		Sheet ol = TestPrograms.sheet(dir.resolve("P101.xls").toString(), 0);
		// YTD approved premium (column 13): 12,000 less the moved 7,000 at 00101, the 7,000 at 00102
		assertEquals("00101 5000.0 00102 7000.0", ol.getRow(6).getCell(2) + " " + ol.getRow(6).getCell(13) + " " + ol.getRow(7).getCell(2) + " "
				+ ol.getRow(7).getCell(13));
	}

	@Test
	void sendEmailDailyReportV2WithNoDayZipsTheLastWorkingDaysWorkbooksWithoutError() throws Exception {
		// a region workbook of RunDailyReportV2's, in the folder the mail program starts in
		Files.writeString(dir.resolve("P101.xls"), "P101");
		String out = TestPrograms.run(dir, dir, SendEmailDailyReportV2.class, "x");
		assertFalse(out.contains("Error"), out);
		TestStore.home(dir);
		String day;
		try {
			day = new SendEmailDailyReportV2().forDate();
		} finally {
			TestStore.clear();
		}
		String zip = "NE" + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) + ".zip";
		try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(dir.resolve(zip).toFile())) {
			assertTrue(z.getEntry("P101.xls") != null, zip);
		}
	}
}
