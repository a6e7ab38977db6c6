package rte.bl.adc.dailysubmit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/**
 * The daily-submit mails of the month so far: each RBE gets the raw cases of his sellers and the
 * branch summary, the all-users mail carries every case, the RBM reminder sums today's cases
 * of the RBE's regions, the management and KSE reports yesterday's and the month's. An RBE (00100) with a seller (00101)
 * at branch 00642 who keyed in a case today (yesterday on the 1st, as the jobs do).
 */
@ExtendWith(TestStore.Home.class)
class WDSMailJobsTest {
	static GreenMail server;
	@TempDir
	Path work;

	@BeforeAll
	static void load() {
		server = TestPrograms.smtp();
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00100", "parentID=00050", "salesPosition=RBE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00101", "parentID=00100", "salesPosition=BE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00100", "firstName=PRASERT", "lastName=DEE",
				"email=prasert.dee@bank.example");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=SOMSRI", "lastName=JAIDEE");
		TestStore.put("scbranchwds@salesco", "bankFlag=B", "branchCode=00642", "salesID=00101", "areaCode=P001");
		for (String[] d : new String[][] {{"B02500642", "B025AP001"}, {"B02500642V", "B025AP001"}, {"B025AP001", "B025A0000"}, {"B025A0000", ""}})
			TestStore.put("distributor@cunderwrite", "salesID=" + d[0], "strID=" + d[0], "parentStrID=" + d[1],
					"lastName=BANGKOK M1");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=P001", "regionName=NORTH", "rmID=E0000001");
		TestStore.empty("distributorEmployee@cunderwrite", "dailysubmituser@adc", "ksemember@adc", "kseteam@adc",
				"mapsme@adc", "scsmewds@salesco");
		for (String d : new java.util.TreeSet<>(List.of(day(), DateInfo.sysDate(), DateInfo.nextDay(DateInfo.sysDate(), -1))))
			TestStore.put("dailysubmit" + d.substring(2, 6) + "@adc", "date=" + d, "bankCode=025", "branchCode=00642",
					"planCode=GNU2", "username=00101", "case=2", "premium=3000", "dateEdit=" + d, "timeEdit=093015",
					"editBy=00101");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@BeforeEach
	void reset() throws Exception {
		server.purgeEmailFromAllMailboxes();
	}

	static String day() {
		String d = DateInfo.sysDate();
		return d.endsWith("01") ? DateInfo.nextDay(d, -1) : d;
	}

	static String run(String job, String... args) throws Exception {
		List<String> a = new ArrayList<>(List.of("-Dmail.smtp.port=" + server.getSmtp().getPort(),
				"rte.bl.adc.dailysubmit." + job));
		a.addAll(List.of(args));
		return TestPrograms.run(Path.of(System.getProperty("masic.home")), null, a.toArray(new String[0]));
	}

	/** The cells of the first sheet of the attached workbook, row by row, each followed by "|". */
	static String cells(Part p) throws Exception {
		StringBuilder b = new StringBuilder();
		try (HSSFWorkbook book = new HSSFWorkbook(p.getInputStream())) {
			for (Row r : book.getSheetAt(0))
				for (Cell c : r)
					b.append(c.toString().trim()).append('|');
		}
		return b.toString();
	}

	@Test
	void rawInfoMailsEachRbeTheCasesOfHisSellers() throws Exception {
		String out = run("SendEmailRawInfo");
		MimeMessage m = TestPrograms.received(server, out);
		assertEquals("prasert.dee@bank.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		assertEquals(3, parts.getCount());
		Part raw = parts.getBodyPart(1);
		assertTrue(raw.getFileName().startsWith("WDSDailySubmitRaw_00100"), raw.getFileName());
		String rows = cells(raw);
		assertTrue(rows.contains("|00642|") && rows.contains("|GNU2|") && rows.contains("|00101|"), rows);
		assertTrue(cells(parts.getBodyPart(2)).contains("SILOM"), cells(parts.getBodyPart(2)));
	}

	@Test
	void allRawInfoMailsEveryCaseToTheTestReceiverInUat() throws Exception {
		String out = run("SendEmailAllRawInfo", "F");
		MimeMessage m = TestPrograms.received(server, out);
		assertTrue(m.getSubject().startsWith("(UAT) ") && m.getSubject().endsWith(" (ALL)"), m.getSubject());
		assertEquals("user02@corp.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		Part raw = parts.getBodyPart(1);
		assertTrue(raw.getFileName().startsWith("WDSDailySubmitRaw_8888"), raw.getFileName());
		String rows = cells(raw);
		assertTrue(rows.contains("|00642|") && rows.contains("|00101|"), rows);
	}

	@Test
	void rbmReminderSumsTodaysCasesOfTheRegionsOfTheRbe() throws Exception {
		String out = run("SendEmailRBM", "T");
		MimeMessage m = TestPrograms.received(server, out);
		assertEquals("prasert.dee@bank.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		String text = parts.getBodyPart(0).getContent().toString();
		assertTrue(text.matches("(?s).*P001 \\S+ Submit Case : 2 \\S+ : 3,000.00 .*"), text);
		assertTrue(cells(parts.getBodyPart(1)).contains("|P001|M1|00100|"), cells(parts.getBodyPart(1)));
	}

	@Test
	void dailySubmitReportSumsYesterdayAndTheMonthByProduct() throws Exception {
		assumeFalse(DateInfo.isHoliday(DateInfo.sysDate()), "the report sends nothing on a holiday");
		String out = run("SendEmailDailySubmitReport");
		MimeMessage m = TestPrograms.received(server, out);
		assertTrue(m.getSubject().startsWith("TL Submit manual Report (as of "), m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		String text = parts.getBodyPart(0).getContent().toString().replaceAll("<[^>]*>|&nbsp;", " ").replaceAll(" +", " ");
		assertTrue(text.contains("Branch Product Life = Total 2 Case / FYP 3,000.00 BHT Product MRTA = Total 0 Case / FYP 0.00"),
				text);
		assertTrue(text.contains("(Branch + SME) Product Life = Grand Total 2 Case / FYP 3,000.00 BHT"), text);
		Part file = parts.getBodyPart(1);
		assertEquals("WDS_DailySubmit_" + DateInfo.nextDay(DateInfo.sysDate(), -1) + ".xls", file.getFileName());
		assertTrue(cells(file).contains("|P001|M1|00100|"), cells(file));
	}

	@Test
	void kseSubmissionReportMailsTheSheetAndItsPicture() throws Exception {
		String out = run("SendEmailDailySubmitReportKSE", DateInfo.sysDate(), "F");
		MimeMessage m = TestPrograms.received(server, out);
		assertTrue(m.getSubject().startsWith("(UAT) KSE Manual Submission Report as of "), m.getSubject());
		assertEquals("user02@mail.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		MimeMultipart body = (MimeMultipart) parts.getBodyPart(0).getContent();
		assertTrue(body.getBodyPart(1).isMimeType("image/png"), body.getBodyPart(1).getContentType());
		Part file = parts.getBodyPart(1);
		String d = DateInfo.sysDate();
		assertEquals("KSE_Manual_Submission_Daily_" + d.substring(6) + d.substring(4, 6) + d.substring(0, 4) + ".xls",
				file.getFileName());
		// the month to the day before, the KSE case of the seller (no team) in the OL columns, the day before's too
		assertTrue(cells(file).contains("|Total 1|0.0|0.0|0.0|0.0|2.0|3000.0|2.0|3000.0|"), cells(file));
	}

	@Test
	void phaseTwoReportMailsThePictureOfItsRegionSheet() throws Exception {
		String out = run("SendEmailDailySubmitReportPhaseII", DateInfo.sysDate(), "T");
		MimeMessage m = TestPrograms.received(server, out);
		assertTrue(m.getSubject().startsWith("TL Manual Submission Report as of "), m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		assertTrue(((MimeMultipart) parts.getBodyPart(0).getContent()).getBodyPart(1).isMimeType("image/png"));
		Part file = parts.getBodyPart(1);
		try (HSSFWorkbook book = new HSSFWorkbook(file.getInputStream())) {
			// the day before in the NONGIO and All columns of its region
			assertEquals("P001|2.0|3000.0|", book.getSheetAt(1).getRow(3).getCell(0) + "|" + book.getSheetAt(1).getRow(3).getCell(13)
					+ "|" + book.getSheetAt(1).getRow(3).getCell(14) + "|");
		}
	}

	@Test
	void bayDailySubmitMailsYesterdaysMonthSheetUnderItsTime() throws Exception {
		assumeFalse(DateInfo.isHoliday(DateInfo.sysDate()), "the report sends nothing on a holiday");
		String out = run("SendEmailDailySubmitBay");
		MimeMessage m = TestPrograms.received(server, out);
		String d = DateInfo.nextDay(DateInfo.sysDate(), -1);
		assertTrue(m.getSubject().startsWith("TL Manual Submission Report as of "), m.getSubject());
		Part file = ((MimeMultipart) m.getContent()).getBodyPart(1);
		assertTrue(file.getFileName().matches("WDS_DailySubmit_" + d + "_\\d+\\.xls"), file.getFileName());
		assertTrue(cells(file).contains("|P001|M1|00100|"), cells(file));
	}
}
