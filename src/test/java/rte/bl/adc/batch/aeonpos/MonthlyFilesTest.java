package rte.bl.adc.batch.aeonpos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.bankassurecomps.PartnerConfig;

/** The partner's monthly policy files of the cases issued or cancelled in the month, mailed to the partner. */
@ExtendWith(TestStore.Home.class)
class MonthlyFilesTest {
	static final String BANK = PartnerConfig.AEON_POS;
	static GreenMail server;

	@BeforeAll
	static void load() {
		server = TestPrograms.smtp();
		TestStore.put("linkemail@adc", "id=0002", "subjectid=0201");
		TestStore.put("linkemail@adc", "id=0003", "subjectid=0201");
		TestStore.put("subjectemail@adc", "id=0201", "group=01", "subject=Policy file", "sender=nb@insurer.example", "active=A");
		TestStore.put("toemail@adc", "id=0201", "group=01", "to=ops@partner.example");
		TestStore.empty("ccemail@adc", "contentemail@adc");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	@AfterEach
	void purge() throws Exception {
		server.purgeEmailFromAllMailboxes();
	}

	static Path home() {
		return Path.of(System.getProperty("masic.home"));
	}

	@Test
	void monthlyApproveFileListsTheMonthsIssuedCasesWithTheirPolicy() throws Exception {
		// T0000001 issued in the month, T0000002 the month after
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=T0000001", "issueDate=25691115");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=T0000002", "issueDate=25691201");
		TestStore.put("salefileloaded@adc", "loadID=0000000001", "seqNo=000001", "tempPolicyNo=T0000001",
				"insurerAppNo=APP001", "customerNameTH=Somchai");
		TestStore.put("salefileloaded@adc", "loadID=0000000001", "seqNo=000002", "tempPolicyNo=T0000002",
				"insurerAppNo=APP002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "planCode=PA01",
				"effectiveDate=25691115", "yymm=6911", "applicationNo=000000101", "mode=0");
		TestStore.put("appln6911@cunderwrite", "applicationNo=000000101", "totalPaid=100", "totalPrem=100", "insureYear=01");
		TestPrograms.run(home(), null, "-Dmail.smtp.port=" + server.getSmtp().getPort(), MonthlyApprove.class.getName(), "256911");
		String[] row = mailedRow();
		// approved (2), the policy and its year of cover in AD dates, the month's premium
		assertEquals(List.of("T0000001", "P0000001", "APP001", "2", "20261115", "20271115", "100.00"),
				List.of(row[2], row[3], row[4], row[6], row[9], row[10], row[33]));
	}

	@Test
	void monthlyFilesGoToEachGroupWithOnlyItsReceiversAndTheFileOnce(@TempDir Path store) throws Exception {
		// a store of its own whose mail of the files has two groups of receivers
		Path home = home();
		TestStore.home(store);
		try {
			for (String link : new String[] { "0002", "0003" })
				TestStore.put("linkemail@adc", "id=" + link, "subjectid=0202");
			for (String g : new String[] { "01", "02" }) {
				TestStore.put("subjectemail@adc", "id=0202", "group=" + g, "subject=Policy file", "sender=nb@insurer.example", "active=A");
				TestStore.put("toemail@adc", "id=0202", "group=" + g, "to=group" + g + "@partner.example");
			}
			TestStore.empty("ccemail@adc", "contentemail@adc", "bankmovement@adc", "salefileloaded@adc");
		} finally {
			TestStore.home(home);
		}
		for (Class<?> job : List.of(MonthlyApprove.class, MonthlyCancel.class)) {
			TestPrograms.run(store, null, "-Dmail.smtp.port=" + server.getSmtp().getPort(), job.getName(), "256909");
			assertTrue(server.waitForIncomingEmail(5000, 2), job.getName());
			MimeMessage second = server.getReceivedMessages()[1];
			assertEquals("group02@partner.example", second.getHeader("To", ","), job.getName());
			assertEquals(2, ((MimeMultipart) second.getContent()).getCount(), job.getName() + ": the text and the file");
			server.purgeEmailFromAllMailboxes();
		}
	}

	/** The one case of the file the mail carries, its fields. */
	static String[] mailedRow() throws Exception {
		MimeMessage m = TestPrograms.received(server, "no mail");
		Part file = ((MimeMultipart) m.getContent()).getBodyPart(1);
		String text = new String(file.getInputStream().readAllBytes(), "ISO-8859-1");
		List<String> lines = text.lines().filter(l -> !l.isBlank()).toList();
		assertEquals(2, lines.size(), text);
		return lines.get(1).split("\\|", -1);
	}

	@Test
	void monthlyCancelFileListsTheMonthsCancelledCasesAsCancelled() throws Exception {
		// T0000011 cancelled in the month, T0000012 issued only
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=T0000011", "cancelDate=25691020");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=T0000012", "issueDate=25691020");
		TestStore.put("salefileloaded@adc", "loadID=0000000002", "seqNo=000001", "tempPolicyNo=T0000011",
				"insurerAppNo=APP011", "recordStatus=K");
		TestStore.put("salefileloaded@adc", "loadID=0000000002", "seqNo=000002", "tempPolicyNo=T0000012",
				"insurerAppNo=APP012");
		TestPrograms.run(home(), null, "-Dmail.smtp.port=" + server.getSmtp().getPort(), MonthlyCancel.class.getName(), "256910");
		String[] row = mailedRow();
		assertEquals(List.of("T0000011", "APP011", "C", "9", "00000000"), List.of(row[2], row[4], row[5], row[6], row[11]));
		assertTrue(row[7].trim().length() > 0, "cancel message");
	}
}
