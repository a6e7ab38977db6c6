package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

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
	void showDetailV2LeavesAMovedCaseNotYetIssuedOutOfTheApprovals() throws Exception {
		// 00101's pending case (issue date unset) moved in December 2569 to 00102's seller
		region("movesale@adc", "policyRef=T0000002 moveDate=25691205 seqNo=001 oldSalesID=S000000001 newSalesID=S000000002");
		TestPrograms.run(dir.resolve("data"), dir, ShowDetail_OL_CL_V2.class, "25691217");
		Sheet ol = TestPrograms.sheet(dir.resolve("P101.xls").toString(), 0);
		// YTD approved premium (column 13): 00101 keeps its approved 12,000, 00102 gets nothing
		assertEquals("00101 12000.0 00102 0.0", ol.getRow(6).getCell(2) + " " + ol.getRow(6).getCell(13) + " " + ol.getRow(7).getCell(2) + " "
				+ ol.getRow(7).getCell(13));
	}

	@Test
	void runDailyReportV2ListsTheDaysPendingCaseOfTheRegion() throws Exception {
		region();
		TestPrograms.run(dir.resolve("data"), dir, RunDailyReportV2.class, "25691217");
		Row r = TestPrograms.sheet(dir.resolve("PP101.xls").toString(), 0).getRow(3);
		assertEquals("00101 T0000002 4000.0", r.getCell(2) + " " + r.getCell(3) + " " + r.getCell(8));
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

	@Test
	void sendEmailSearchDsaMailsTheDsaWorkbookOfTheDayBefore() throws Exception {
		DSADailyReportPivotTest.template();
		if (!Files.exists(Path.of("/bankdata/bay/logo.jpg")))
			Files.write(Path.of("/bankdata/bay/logo.jpg"), new byte[] { (byte) 0xff, (byte) 0xd8 });
		// a DSA case faxed on 10 November 2568, its team, and the fax month of October (ended, so the mail goes out)
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UB000002", "smeCode=DSA0001", "faxApp=25681110", "issueDate=00000000",
					"cancelDate=00000000", "receiveDate=25681111");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000002", "planCode=ML21", "salesID=S000000002", "yymm=6811",
					"applicationNo=000000002", "totalPremium=000012000");
			TestStore.put("distributor@cunderwrite", "salesID=S000000002", "employeeID=B000012345", "parentStrID=B02500101V");
			TestStore.put("reservedpolicy@adc", "tempPolicyNo=UB000002", "policyNo=P0000002");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000002", "firstName=Somsri", "lastName=Dee");
			TestStore.put("faxday@adc", "month=256810", "bankCode=025", "endFaxDate=25681105");
			TestStore.put("dsateam6811@adc", "bankCode=025", "teamCode=DSA0001", "teamHeadNo=00001", "teamManagerID=00000011");
			TestStore.put("dsateamhead6811@adc", "bankCode=025", "teamHeadNo=00001", "teamHeadID=00000012", "vpID=00000013");
			TestStore.put("dsamember6811@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00012345");
			TestStore.empty("dsateamtarget@adc", "job6811@cunderwrite", "app256811@mortgage", "appdetail@mortgage",
					"distributorEmployee@cunderwrite");
		} finally {
			TestStore.clear();
		}
		Files.deleteIfExists(Path.of("/tmp/DSADailyReport_New_25681116.xlsx"));
		com.icegreen.greenmail.util.GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir.resolve("data"), dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), SendEmailSearch_DSA.class.getName(), "N", "N", "25681117");
			javax.mail.internet.MimeMessage m = TestPrograms.received(smtp, "the DSA summary mail");
			assertEquals("DSA Summary Daily Report (MRTA) 17/11/2025 DSADailyReport_New_25681116.xlsx",
					m.getSubject() + " " + ((javax.mail.Multipart) m.getContent()).getBodyPart(1).getFileName());
		} finally {
			smtp.stop();
		}
		try (org.apache.poi.xssf.usermodel.XSSFWorkbook wb = new org.apache.poi.xssf.usermodel.XSSFWorkbook(
				Files.newInputStream(Path.of("/tmp/DSADailyReport_New_25681116.xlsx")))) {
			assertEquals("P0000002", wb.getSheet("Data").getRow(2).getCell(9).getStringCellValue());
		}
	}

	@Test
	void sendEmailSearchOlClMailsTheRegionWorkbooksAndTheirPdfs() throws Exception {
		office = SearchOlClPdfTest.startOffice(officeHome);
		// a province branch (00101, region P1NE), a metro one (00201, M1BK) and an SME code; a case issued at 00101, one pending at 00201
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("distributor@cunderwrite", "bankCode=025", "salesID=BS66100", "strID=B02566100", "parentStrID=R0250P1SM");
			TestStore.put("mapsme@adc", "smeCode=66100", "mapsmeCode=66100", "region=P1SM");
			TestStore.put("distributor@cunderwrite", "bankCode=025", "salesID=BR00101", "strID=B02500101", "parentStrID=R0250P1NE");
			TestStore.put("distributor@cunderwrite", "bankCode=025", "salesID=BR00201", "strID=B02500201", "parentStrID=R0250M1BK");
			TestStore.put("distributor@cunderwrite", "bankCode=025", "salesID=S000000001", "parentStrID=B02500101", "employeeID=0001000001");
			TestStore.put("distributor@cunderwrite", "bankCode=025", "salesID=S000000002", "parentStrID=B02500201", "employeeID=0001000002");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=25691210", "issueDate=25691215");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "salesID=S000000001", "planCode=E001", "totalPremium=000012000",
					"policyNo=P0000001");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "submitApp=25691214");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "salesID=S000000002", "planCode=PL01", "totalPremium=000003500");
			// the fax month of November, ended before the run: the mails go to their receivers
			TestStore.put("faxday@adc", "month=256911", "bankCode=025", "endFaxDate=25691205");
			TestStore.empty("distributorEmployee@cunderwrite", "closebranch@adc", "dsamember@adc", "dsateam@adc", "dsateamhead@adc",
					"ksemember@adc", "kseteam@adc", "movesale@adc", "nbinsured@cbranch", "ordmast@mstpolicy", "reservedpolicy@adc", "scstruct@salesco",
					"scperson@salesco");
		} finally {
			TestStore.clear();
		}
		for (String f : new String[] { "SuperRegionBranch_Province_New.pdf", "SuperRegionBranch_Metro_New.pdf" })
			Files.deleteIfExists(Path.of("/tmp", f));
		com.icegreen.greenmail.util.GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir.resolve("data"), dir, "-Djava.awt.headless=true", "-Dmail.smtp.port=" + smtp.getSmtp().getPort(),
					SendEmailSearch_OL_CL.class.getName(), "N", "N", "25691217");
			java.util.Map<String, String> mails = new java.util.TreeMap<>();
			for (javax.mail.internet.MimeMessage m : smtp.getReceivedMessages()) {
				javax.mail.Multipart p = (javax.mail.Multipart) m.getContent();
				String files = "";
				for (int i = 1; i < p.getCount(); i++)
					files += " " + p.getBodyPart(i).getFileName();
				mails.put(m.getSubject(), files);
			}
			assertEquals(" SuperRegionBranch_Province_New.xls", mails.get("Branch Pending Daily Report(Province) 17/12/2026"), mails.toString());
			assertEquals(" SuperRegionBranch_Province_New.pdf SuperRegionBranch_Metro_New.pdf SuperRegionSME_New.pdf SuperRegionDSA_New.pdf",
					mails.get("Pending Daily Report(OL/CL) 17/12/2026"), mails.toString());
		} finally {
			smtp.stop();
		}
	}

	@TempDir
	static Path officeHome;
	static Process office;

	@org.junit.jupiter.api.AfterAll
	static void stopOffice() {
		SearchOlClPdfTest.stopOffice(office);
	}

	@Test
	void zSendEmailSendsItsTryOutMail() throws Exception {
		com.icegreen.greenmail.util.GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir, dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), ZSendEmail.class.getName());
			javax.mail.internet.MimeMessage m = TestPrograms.received(smtp, "the try-out mail");
			assertEquals("++ TEST +++ user02@company.example", m.getSubject() + " " + m.getHeader("To", ","));
		} finally {
			smtp.stop();
		}
	}

	/** The template programs build their styles, the region sheet programs their template too, and echo the day. */
	@ParameterizedTest
	@CsvSource({ "DetailTemplate,MAKE  DetailTemplate  COMPLETE", "DSADailyTemplate,template", "ShowDetail_SuperRegion,DATE  ==>  25691217",
			"ShowDetail_SuperRegionSME,DATE  ==>  25691217", "ShowDetail_SuperRegion_New,DATE  ==>  25691217",
			"ShowDetail_SuperRegionSME_New,DATE  ==>  25691217", "ShowDetail_SuperRegionDSA_New,DATE  ==>  25691217",
			"ShowDetail_SuperTeamDSA_New,DATE  ==>  25691217", "ShowDetail_SuperTeamKSE_New,DATE  ==>  25691217" })
	void templateAndSheetProgramsBuildTheirTemplate(String program, String printed) throws Exception {
		String out = TestPrograms.run(dir, dir, "rte.bl.adc.bay.daily." + program, "25691217");
		assertTrue(out.contains(printed) && !out.contains("ERROR") && !out.contains("Exception"), out);
	}
}
