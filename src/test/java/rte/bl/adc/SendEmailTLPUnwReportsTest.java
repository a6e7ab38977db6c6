package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipInputStream;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import manit.M;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The daily underwriting result mails to the partners, run for 11 March 2564 (a Thursday) as their
 * mains do: each searches the day before, draws the partner's workbook and mails it; the case
 * issued on 10 March is a row of the attached workbook.
 */
class SendEmailTLPUnwReportsTest {
	@TempDir
	static Path home;
	static GreenMail server;
	static final String RUN = "25640311", DAY = "25640310";

	@BeforeAll
	static void start() {
		TestStore.home(home);
		server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		TestStore.empty("holi2564@cbranch", "adcfreelook@adc", "cert@mortgage", "appdetail@mortgage",
				"region_forwardapp@cunderwrite", "refuse@cunderwrite", "bankappdetail@adc", "policyissue@adc", "job6403@cunderwrite");
		TestStore.put("plan@insure", "planCode=ML21", "name=Mortgage life");
		TestStore.put("plan@insure", "planCode=PL04", "name=Loan protection");
		int n = 1;
		for (String[] c : new String[][] { { BankAssure.GBB, BankAssure.TLBRANCH_GBB, "G0000001" },
				{ BankAssure.GHB, BankAssure.TLBRANCH_GHB, "H0000001" }, { BankAssure.QL, "", "Q0000001" },
				{ BankAssure.BAAC, "", "B0000001" }, { BankAssure.IBANK, "", "I0000001" },
				{ BankAssure.RATCHTHANI, "", "R0000001" }, { BankAssure.SGC, "", "S0000001" },
				{ BankAssure.PPC, "", "P0000001" }, { BankAssure.ISUZU, "", "Z0000001" },
				{ BankAssure.AEON_TMK, "", "A0000001" }, { BankAssure.AEON_POS, "", "E0000001" },
				{ BankAssure.KTC_TMK, "", "K0000001" }, { BankAssure.COOP_TLI, "", "C0000001" },
				{ BankAssure.TCRB_TLP, BankAssure.TLBRANCH_TCRB_TLP, "VL000001" },
				{ BankAssure.COOP, BankAssure.TLBRANCH_COOP_TLP, "VL000002", "PL04" } }) {
			String appNo = String.format("%06d", n++);
			TestStore.put("bankmovement@adc", "bankCode=" + c[0], "tempPolicyNo=" + c[2], "issueDate=" + DAY,
					"cancelDate=00000000", "submitApp=25640301", "faxApp=00000000", "receiveDate=25640302",
					"queueDate=25640303");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[2], "caseOwnerBranch=" + c[1], "yymm=6403",
					"applicationNo=" + appNo, "planCode=" + (c.length > 3 ? c[3] : "ML21"), "policyNo=P" + c[2].substring(1), "effectiveDate=" + DAY,
					"policyDate=" + DAY, "totalPremium=2500.00", "mode=1", "firstPay=001");
			TestStore.put("appln6403@cunderwrite", "applicationNo=" + appNo, "status=A", "totalPrem=2500.00",
					"totalPaid=2500.00", "policyDate=25640304", "sysDate=25640305");
		}
		// A case still under consideration is listed on every run, once.
		for (String[] c : new String[][] { { BankAssure.GHB, BankAssure.TLBRANCH_GHB, "H0000002" },
				{ BankAssure.QL, "", "Q0000002" }, { BankAssure.RATCHTHANI, "", "R0000002" },
				{ BankAssure.BAAC, "", "B0000002" }, { BankAssure.COOP_TLI, "", "C0000002" } }) {
			TestStore.put("bankmovement@adc", "bankCode=" + c[0], "tempPolicyNo=" + c[2], "issueDate=00000000",
					"cancelDate=00000000", "submitApp=25640301", "faxApp=00000000", "queueDate=25640303");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[2], "caseOwnerBranch=" + c[1], "yymm=6403",
					"applicationNo=" + String.format("%06d", n++), "planCode=ML21", "policyNo=00000000", "totalPremium=2500.00");
			TestStore.put("appln6403@cunderwrite", "applicationNo=" + String.format("%06d", n - 1), "status=A",
					"totalPrem=2500.00", "totalPaid=2500.00");
		}
	}

	@AfterAll
	static void stop() {
		server.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		TestStore.clear();
	}

	@BeforeEach
	void purge() throws Exception {
		server.purgeEmailFromAllMailboxes();
	}

	/** The mail sent (one copy a receiver): its receiver and subject checked, the attached workbook's first sheet returned. */
	static Sheet mailed(String to) throws Exception {
		MimeMessage[] got = server.getReceivedMessages();
		assertTrue(got.length > 0, "no mail");
		MimeMessage m = got[0];
		assertEquals(to, m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertTrue(m.getSubject().startsWith("(UAT) Underwriting Result file As of "), m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		Part file = parts.getBodyPart(1);
		assertEquals(Part.ATTACHMENT, file.getDisposition());
		return new HSSFWorkbook(file.getInputStream()).getSheetAt(0);
	}

	/** True when some cell of the sheet holds the text. */
	static boolean has(Sheet s, String text) {
		return count(s, text) > 0;
	}

	/** The number of cells of the sheet that hold the text. */
	static int count(Sheet s, String text) {
		int n = 0;
		for (Row r : s)
			for (Cell c : r)
				if (c.getCellType() == Cell.CELL_TYPE_STRING && c.getStringCellValue().trim().equals(text))
					n++;
		return n;
	}

	@Test
	void mailsQuickLeasingResult() throws Exception {
		new SendEmailTLPUnwReportQls(RUN, "F");
		Sheet s = mailed("dev.tester@mailhost.example");
		assertTrue(has(s, "Q0000001"));
		assertEquals(1, count(s, "Q0000002"));
	}

	@Test
	void mailsGbbResult() throws Exception {
		new SendEmailTLPUnwReportGbb(RUN, "F");
		assertTrue(has(mailed("dev.user@insurer.example"), "G0000001"));
	}

	@Test
	void mailsGhbResult() throws Exception {
		new SendEmailTLPUnwReportGhb(RUN, "F");
		Sheet s = mailed("dev.user@insurer.example");
		assertTrue(has(s, "H0000001"));
		assertEquals(1, count(s, "H0000002"));
	}

	@Test
	void mailsBaacResult() throws Exception {
		new SendEmailTLPUnwReportBaac(RUN, "F");
		Sheet s = mailed("developer@mail.example");
		assertTrue(has(s, "B0000001"));
		assertEquals(1, count(s, "B0000002"));
	}

	@Test
	void mailsIbankResult() throws Exception {
		new SendEmailTLPUnwReportIbank(RUN, "F");
		assertTrue(has(mailed("uat.tester@mail.example"), "I0000001"));
	}

	@Test
	void mailsRatchthaniResult() throws Exception {
		new SendEmailTLPUnwReportRtn(RUN, "F");
		Sheet s = mailed("dev.tester@mailhost.example");
		assertTrue(has(s, "R0000001"));
		assertEquals(1, count(s, "R0000002"));
	}

	@Test
	void mailsSgcResult() throws Exception {
		new SendEmailTLPUnwReportSgc(RUN, "F");
		assertTrue(has(mailed("dev.tester@mailhost.example"), "S0000001"));
	}

	@Test
	void mailsPhithanResult() throws Exception {
		new SendEmailTLPUnwReportPhithan(RUN, "F");
		assertTrue(has(mailed("uat.tester@mail.example"), "P0000001"));
	}

	@Test
	void mailsAeonTelesalesResult() throws Exception {
		new SendEmailTLPUnwReportAeon(RUN, "F");
		assertTrue(has(mailed("uat.tester@insurer.example"), "A0000001"));
	}

	@Test
	void mailsAeonPosResult() throws Exception {
		new SendEmailTLPUnwReportAeonPos(RUN, "F");
		assertTrue(has(mailed("uat.tester@insurer.example"), "E0000001"));
	}

	@Test
	void mailsKtcTelesalesResult() throws Exception {
		new SendEmailTLPUnwReportKtc(RUN, "F");
		assertTrue(has(mailed("uat.tester@mail.example"), "K0000001"));
		// The PA90 listings go along zipped; the zip is left in the working folder.
		Part zip = ((MimeMultipart) server.getReceivedMessages()[0].getContent()).getBodyPart(2);
		assertTrue(zip.getFileName().startsWith("Underwriting Result File_KTC(TMK)_"), zip.getFileName());
		try (ZipInputStream in = new ZipInputStream(zip.getInputStream())) {
			assertTrue(in.getNextEntry().getName().startsWith("UnderwritingResult_KTC_PA90_1_"));
		}
		Files.delete(Path.of(zip.getFileName()));
	}

	@Test
	void mailsCoopTliResult() throws Exception {
		new SendEmailTLPUnwReportCOOP_TLI(RUN, "F");
		Sheet s = mailed("dev.user@insurer.example");
		assertTrue(has(s, "C0000001"));
		assertEquals(1, count(s, "C0000002"));
	}

	@Test
	void mailsTcrbResult() throws Exception {
		new SendEmailTLPUnwReport(RUN, BankAssure.TCRB_TLP, "F");
		assertTrue(has(mailed("user22@insurer.example"), "VL000001"));
	}

	@Test
	void mailsCooperativeResult() throws Exception {
		new SendEmailTLPUnwReportCOOP(RUN, "F");
		assertTrue(has(mailed("developer@mail.example"), "VL000002"));
	}

	@Test
	void mailsLoanPartnersResultWithoutTheRowsOfTheReportsOwnFixedDay() throws Exception {
		TestStore.empty("nbrider@cbranch", "nbinsured@cbranch", "distributor@cunderwrite", "employee@cunderwrite", "approveloanlog@adc",
				"approveloanaddress@adc", "nbtelephone@cbranch", "applinker@adc");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.WLC, "loanID=LW0", "status=N", "firstName=Wlcfirst");
		TestStore.put("approveloanaddress@adc", "bankCode=" + BankAssure.WLC, "loanID=LW0", "address1=9 Wlc Road", "mobilePhone=0811111111");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.WLC, "loanID=LW1", "status=N", "firstName=Wlcpending");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.BAF, "loanID=LB0", "lotID=B1", "status=N");
		TestStore.put("approveloanlog@adc", "bankCode=" + BankAssure.BAF, "lotID=B1", "sysDate=25640227");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.BAF, "loanID=LB1", "lotID=B2", "status=N");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.ORICO, "loanID=LO0", "status=N");
		TestStore.put("approveloanaddress@adc", "bankCode=" + BankAssure.ORICO, "loanID=LO0", "officeName=Orico Office");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.ORICO, "loanID=LO1", "status=N");
		TestStore.put("approveloan@adc", "bankCode=" + BankAssure.AMN, "loanID=LA1", "status=N", "firstName=Amnpending");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.COOP, "tempPolicyNo=VL000004", "issueDate=00000000", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000004", "yymm=6403", "applicationNo=000099", "planCode=PL06");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000099", "status=A");
		new SendEmailTLPUnwReport(RUN, BankAssure.WLC, "F");
		Sheet wlc = mailed("user22@insurer.example");
		assertEquals(1, count(wlc, "Wlcpending"));
		assertEquals(1, count(wlc, "9 Wlc Road")); // the second loan has no address of its own
		purge();
		new SendEmailTLPUnwReport(RUN, BankAssure.BAF, "F");
		assertEquals(1, count(mailed("user22@insurer.example"), "27/02/2021")); // the log date of the first loan's lot only
		purge();
		new SendEmailTLPUnwReport(RUN, BankAssure.ORICO, "F");
		assertEquals(1, count(mailed("user22@insurer.example"), "Orico Office"));
		purge();
		new SendEmailTLPUnwReport(RUN, BankAssure.TOYOTA, "F");
		assertEquals(0, count(mailed("user22@insurer.example"), "Amnpending"));
		purge();
		new SendEmailTLPUnwReportCOOP(RUN, "F");
		assertEquals(0, count(mailed("developer@mail.example"), "VL000004"));
	}

	@Test
	void mailsIsuzuResult() throws Exception {
		new SendEmailTLPUnwIsuzu(RUN, "F");
		assertTrue(has(mailed("uat.tester@insurer.example"), "Z0000001"));
	}

	/** A case cancelled on the day, its application of the status given. */
	static void cancelled(String bank, String temp, String appNo, String status) {
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + temp, "issueDate=00000000", "cancelDate=" + DAY,
				"submitApp=25640301", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6403", "applicationNo=" + appNo, "planCode=ML21",
				"policyNo=00000000");
		TestStore.put("appln6403@cunderwrite", "applicationNo=" + appNo, "status=" + status);
	}

	/** The row of the report that holds the temporary policy number. */
	static List<String> row(List<String[]> rows, String temp) {
		for (String[] r : rows)
			if (Arrays.asList(r).contains(temp))
				return Arrays.asList(r);
		return List.of();
	}

	@Test
	void baacAndPhithanCancelAnOpenCaseThatHasNoRefuseRecordOfItsOwn() throws Exception {
		String refused = M.stou("ปฏิเสธรับประกัน"), cancel = M.stou("ยกเลิกรับประกัน");
		TestStore.empty("nbrider@cbranch", "nbinsured@cbranch", "distributor@cunderwrite", "employee@cunderwrite", "approveloan@adc",
				"approveloanlog@adc", "approveloanaddress@adc", "nbtelephone@cbranch", "app256403@mortgage");
		cancelled(BankAssure.BAAC, "B0000003", "000093", "O");
		TestStore.put("refuse@cunderwrite", "referenceNo=000093", "status=S");
		cancelled(BankAssure.BAAC, "B0000004", "000094", "O");
		List<String[]> baac = new RteTLPUnwReportBaac().searchData(new String[] { DAY });
		assertTrue(row(baac, "B0000003").contains(refused));
		assertTrue(row(baac, "B0000004").contains(cancel));
		cancelled(BankAssure.PPC, "P0000005", "000095", "O");
		assertTrue(row(new RteTLPUnwReportPhithan().searchData(new String[] { DAY }, BankAssure.PPC), "P0000005").contains(cancel));
	}

	@Test
	void isuzuReportGoesOnPastABankRowWithNoIssueDate() throws Exception {
		TestStore.empty("nbrider@cbranch", "nbinsured@cbranch", "distributor@cunderwrite", "employee@cunderwrite", "nbtelephone@cbranch");
		TestStore.put("bankmovement@adc", "bankCode=" + BankAssure.ISUZU, "tempPolicyNo=Z0000000", "cancelDate=00000000");
		assertEquals("Z0000001", row(new RteTLPUnwReportIsuzu().searchData(new String[] { DAY }), "Z0000001").get(13));
	}
}
