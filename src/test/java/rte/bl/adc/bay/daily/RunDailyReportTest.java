package rte.bl.adc.bay.daily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** The BAY daily report, built for a day and then zipped and mailed, as its users start it; the CIMB daily mail of yesterday. */
class RunDailyReportTest {
	@TempDir
	Path dir;

	@Test
	void buildsTheRegionWorkbooksThenMailsTheirZips() throws Exception {
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("distributor@cunderwrite", "salesID=GP1", "strID=G025P1", "parentStrID=C025", "bankCode=025",
					"lastName=Province P1");
			TestStore.put("distributor@cunderwrite", "salesID=RP1NE", "strID=R0250P101", "parentStrID=G025P1", "bankCode=025");
			TestStore.put("distributor@cunderwrite", "salesID=BR00101", "strID=B02500101", "parentStrID=R0250P101",
					"bankCode=025", "firstName=Khonkaen");
			TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B02500101", "employeeID=0001000001",
					"bankCode=025");
			for (String[] c : new String[][] { { "T0000001", "25691210", "25691215", "000012000" },
					{ "T0000002", "25691214", "00000000", "000004000" } }) {
				TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "submitApp=" + c[1],
						"paymentDate=" + c[1], "issueDate=" + c[2], "faxApp=00000000", "cancelDate=00000000");
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "tempRpNo=025" + c[3], "salesID=S000000001",
						"planCode=E001", "totalPremium=" + c[3]);
				TestStore.put("dsubmit@cbranch", "submitNo=101" + c[3], "tempPolicyNo=" + c[0], "payPeriod=0101",
						"rpNo=025" + c[3], "planCode=E001", "premium=" + Integer.parseInt(c[3]), "payStatus=N");
			}
			TestStore.empty("closebranch@adc", "dsubmit55@cbranch", "mapsme@adc", "movesale@adc", "nbinsured@cbranch", "ordmast@mstpolicy",
					"reservedpolicy@adc");
		} finally {
			TestStore.clear();
		}
		TestPrograms.run(dir.resolve("data"), dir, RunDailyReport.class, "25691217");
		// One branch of region P101: two cases submitted this month, one of them approved.
		Row r = TestPrograms.sheet(dir.resolve("P101.xls").toString(), 0).getRow(6);
		assertEquals("00101|2.0|16000.0|1.0|12000.0", r.getCell(2).getStringCellValue() + "|" + r.getCell(4).getNumericCellValue()
				+ "|" + r.getCell(5).getNumericCellValue() + "|" + r.getCell(6).getNumericCellValue() + "|"
				+ r.getCell(7).getNumericCellValue());

		GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir.resolve("data"), dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(),
					RunDailyReport.class.getName(), "mail", "x", "25691217");
			MimeMessage m = TestPrograms.received(smtp, "the daily report mail");
			assertEquals("Daily Report BAY 17/12/2569", m.getSubject());
			Multipart parts = (Multipart) m.getContent();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < parts.getCount(); i++)
				names.add(parts.getBodyPart(i).getFileName());
			assertTrue(names.contains("NE171269.zip") && names.contains("submitDaily.txt"), names.toString());
			assertTrue(TestPrograms.unzip(parts.getBodyPart(names.indexOf("P1.zip"))).containsKey("P101.xls"));
		} finally {
			smtp.stop();
		}
	}

	@Test
	void dailyReportMailsWithNoDayGivenAreOfTheLastWorkingDay() throws Exception { // SendEmailDailyReport, first argument not a day
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("scstruct@salesco", "bankFlag=" + utility.salesco.SalesCo.BAY, "salesID=00001", "salesPosition=RBE");
			TestStore.put("scperson@salesco", "bankFlag=" + utility.salesco.SalesCo.BAY, "salesID=00001", "email=rbe.one@corp.example");
		} finally {
			TestStore.clear();
		}
		for (String pdf : new String[] { "SuperRegion.pdf", "SuperRegionSME.pdf" }) // as RunDailyBAYAuto converts them
			java.nio.file.Files.writeString(dir.resolve(pdf), "%PDF-1.4");
		String day = new SendEmailDailyReport().forDate();
		GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir.resolve("data"), dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), SendEmailDailyReport.class.getName(), "x");
			assertTrue(smtp.waitForIncomingEmail(5000, 11), "8 receivers of the movement mail, 3 of the All.zip mail");
			MimeMessage[] m = smtp.getReceivedMessages();
			assertEquals("rbe.one@corp.example", m[0].getHeader("To", ","));
			String dmy = day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4);
			assertEquals("NE" + dmy + ".zip", ((Multipart) m[0].getContent()).getBodyPart(13).getFileName());
			assertTrue(m[10].getSubject().endsWith(utility.support.DateInfo.formatDate(1, day)), m[10].getSubject());
		} finally {
			smtp.stop();
		}
	}

	@Test
	void smeBranchesOfTheSmeGroupFillTheSuperRegionSmeWorkbook() throws Exception { // an active SME branch (ShowDetail_OL_CL.activeBranch)
		TestStore.home(dir.resolve("data"));
		try {
			// the SME group, its region and branch 66101 of SME group P1; the case carries the SME code
			TestStore.put("distributor@cunderwrite", "salesID=GS1", "strID=G025S1", "parentStrID=C025", "bankCode=025", "lastName=SME");
			TestStore.put("distributor@cunderwrite", "salesID=RS101", "strID=R0250S101", "parentStrID=G025S1", "bankCode=025");
			TestStore.put("distributor@cunderwrite", "salesID=BR66101", "strID=B02566101", "parentStrID=R0250S101", "bankCode=025",
					"firstName=SME Khonkaen");
			TestStore.put("distributor@cunderwrite", "salesID=S000000002", "parentStrID=B02566101", "employeeID=0001000002", "bankCode=025");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000016", "submitApp=25691210", "paymentDate=25691210",
					"issueDate=25691215", "faxApp=00000000", "cancelDate=00000000", "smeCode=66101");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000016", "tempRpNo=025000004000", "salesID=S000000002", "planCode=E001",
					"totalPremium=000004000");
			TestStore.put("dsubmit@cbranch", "submitNo=101000004000", "tempPolicyNo=T0000016", "payPeriod=0101", "rpNo=025000004000",
					"planCode=E001", "premium=4000", "payStatus=N");
			TestStore.empty("closebranch@adc", "dsubmit55@cbranch", "mapsme@adc", "movesale@adc", "nbinsured@cbranch", "ordmast@mstpolicy",
					"reservedpolicy@adc");
		} finally {
			TestStore.clear();
		}
		TestPrograms.run(dir.resolve("data"), dir, ShowDetail_OL_CL.class, "25691217");
		Row r = TestPrograms.sheet(dir.resolve("SuperRegionSME.xls").toString(), 0).getRow(7);
		String row = "";
		for (int c = 0; c < 8; c++)
			row += r.getCell(c) + "|";
		assertEquals("P|P1| SME|66101|1.0|4000.0|1.0|4000.0|", row); // submitted and approved this month
	}

	@Test
	void cimbDailyMailOfYesterdayCarriesTheBranchProductStaffAndPolicyWorkbooks() throws Exception {
		String day = utility.support.DateInfo.nextDay(utility.support.DateInfo.sysDate(), -1), yymm = day.substring(2, 6), yyyy = day.substring(0, 4);
		TestStore.home(dir.resolve("data"));
		try {
			TestStore.put("distributor@cunderwrite", "salesID=C804000007", "strID=C804000007", "parentStrID=B02200107", "employeeID=2212377",
					"firstName=MANEE", "lastName=SUKSAN");
			TestStore.put("distributor@cunderwrite", "salesID=B02200107", "strID=B02200107", "parentStrID=R022R0002");
			TestStore.put("branch@cimb", "branchCode=00107", "branchName=SILOM", "regionCode=B02");
			TestStore.put("region@cimb", "regionCode=B02");
			TestStore.put("preferbranch@cimb", "branchCode=00107", "zoneCode=002");
			TestStore.put("preferzone@cimb", "zoneCode=002", "zoneName=Zone Two");
			TestStore.put("staff@cimb", "employeeID=00012377", "firstName=MANEE", "lastName=SUKSAN", "workSection=00107", "employeeStatus=Y");
			// two cases submitted yesterday, one of them issued the same day
			for (String[] c : new String[][] {{"CO000071", "15000", "00000000", "D", ""}, {"CO000072", "8000", day, "M", "P0000072"}}) {
				TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0], "submitApp=" + day, "paymentDate=" + day, "issueDate=" + c[2],
						"approveDate=" + c[2], "cancelDate=00000000");
				TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "yymm=" + yymm, "applicationNo=804" + c[0].substring(2) + "0",
						"caseOwnerBranch=00107", "salesID=C804000007", "originSalesID=C804000007", "planCode=GE01", "totalPremium=" + c[1], "firstPay=1",
						"mode=0", "applicationStatus=" + c[3], "policyNo=" + c[4]);
				TestStore.put("pay_dsubmit@cimb", "submitNo=8040000000" + c[0].substring(6), "tempPolicyNo=" + c[0], "payPeriod=0101", "sysDate=" + day,
						"payDate=" + day, "planCode=GE01", "premium=" + c[1]);
				TestStore.put("appln" + yymm + "@cunderwrite", "applicationNo=804" + c[0].substring(2) + "0", "tempPolicyNo=" + c[0], "planCode=GE01");
			}
			TestStore.empty("dsubmit@cbranch", "employee@cimb", "prefer@cimb", "sellerposition@cimb", "scbranch@salesco", "scperson@salesco",
					"scstruct@salesco", "cancel804@cunderwrite", "refuse@cunderwrite", "nbrider@cimb", "nbinsured@cimb", "ordmast@mstpolicy",
					"job" + yymm + "@cunderwrite", "closebranch@adc", "dailynb@adc", "movesale@adc", "nbapplication@cbranch", "banktrans" + yyyy + "@adc",
					"banktrans" + (Integer.parseInt(yyyy) - 1) + "@adc", "banktrans" + (Integer.parseInt(yyyy) - 2) + "@adc");
		} finally {
			TestStore.clear();
		}
		GreenMail smtp = TestPrograms.smtp();
		try {
			TestPrograms.run(dir.resolve("data"), dir, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), SendEmailDailyCIMB.class.getName(), day);
			Multipart parts = (Multipart) TestPrograms.received(smtp, "the CIMB daily mail").getContent();
			List<String> names = new ArrayList<>();
			for (int i = 1; i < parts.getCount(); i++)
				names.add(parts.getBodyPart(i).getFileName());
			assertEquals(List.of("DailyByBranch", "DailyByBranchHealthPlus", "DailyByProduct", "DailyByStaff", "Sales_Performance_By_Policy_"),
					names.stream().map(n -> n.replace(day + ".xls", "")).toList());
		} finally {
			smtp.stop();
		}
		// the seller's month: two cases submitted (23,000), one issued (8,000)
		Row r = TestPrograms.sheet("/tmp/DailyByStaff" + day + ".xls", 0).getRow(7);
		assertEquals("00012377 MANEE SUKSAN 2.0 23000.0 1.0 8000.0", r.getCell(0) + " " + r.getCell(1) + " " + r.getCell(5) + " " + r.getCell(6) + " "
				+ r.getCell(12) + " " + r.getCell(13));
	}
}
