import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;

/**
 * The daily list-and-transaction mail jobs: they zip the two extract files of /tmp under the
 * day's name (ddmmyy) and mail the zip, to the list (SendEmailListAndTranReport) or to the test
 * receiver (SendEmailListAndTranReportV2).
 */
class ListAndTranMailTest {
	static final Path TXN = Path.of("/tmp/ETLTXNBA.txt"), MST = Path.of("/tmp/ETLMSTBA.txt");
	static final Path ZIP = Path.of("ListAndTranReport161226.zip");
	GreenMail server;

	@BeforeEach
	void start() throws Exception {
		server = TestPrograms.smtp();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
		Files.write(TXN, "TXN ROWS\n".getBytes(StandardCharsets.US_ASCII));
		Files.write(MST, "MST ROWS\n".getBytes(StandardCharsets.US_ASCII));
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		Files.deleteIfExists(TXN);
		Files.deleteIfExists(MST);
		Files.deleteIfExists(ZIP);
	}

	@Test
	void mailsTheZippedExtractsToTheList() throws Exception {
		SendEmailListAndTranReport.main(new String[] { "20261216" });
		MimeMessage m = received();
		assertEquals(7, m.getRecipients(Message.RecipientType.TO).length);
		assertEquals("reporter@company.example", m.getFrom()[0].toString());
		assertTrue(m.getSubject().startsWith("daily report : ListAndTranReport ("), m.getSubject());
		assertEquals(List.of("/tmp/ETLTXNBA.txt=TXN ROWS\n", "/tmp/ETLMSTBA.txt=MST ROWS\n"), zipped(m));
	}

	@Test
	void mailsTheZipOfTheLastWorkingDayWithoutAnArgument() throws Exception {
		Path zip = dayZip(new SendEmailListAndTranReport().forDate());
		try {
			SendEmailListAndTranReport.main(new String[0]);
			assertEquals(zip.toString(), ((MimeMultipart) received().getContent()).getBodyPart(1).getFileName());
		} finally {
			Files.deleteIfExists(zip);
		}
	}

	@Test
	void testVersionMailsTheZipToTheTestReceiver() throws Exception {
		SendEmailListAndTranReportV2.main(new String[] { "20261216" });
		MimeMessage m = received();
		assertEquals("report.user1@company.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals(1, m.getRecipients(Message.RecipientType.TO).length);
		assertTrue(m.getSubject().startsWith("=== TEST ==== daily report : ListAndTranReport ("), m.getSubject());
		assertEquals(List.of("/tmp/ETLTXNBA.txt=TXN ROWS\n", "/tmp/ETLMSTBA.txt=MST ROWS\n"), zipped(m));
	}

	@Test
	void testVersionMailsTheZipOfTheLastWorkingDayWithoutAnArgument() throws Exception {
		Path zip = dayZip(new SendEmailListAndTranReportV2().forDate());
		try {
			SendEmailListAndTranReportV2.main(new String[0]);
			assertEquals(zip.toString(), ((MimeMultipart) received().getContent()).getBodyPart(1).getFileName());
		} finally {
			Files.deleteIfExists(zip);
		}
	}

	@Test
	void reportVersionMailsTheZipToItsTwoTestReceivers() throws Exception {
		rte.bl.adc.report.SendEmailListAndTranReportV2.main(new String[] { "20261216" });
		MimeMessage m = received();
		assertEquals("[staff.a@company.example, staff.f@company.example]", List.of(m.getRecipients(Message.RecipientType.TO)).toString());
		assertTrue(m.getSubject().startsWith("=== TEST ==== daily report : ListAndTranReport ("), m.getSubject());
		assertEquals(List.of("/tmp/ETLTXNBA.txt=TXN ROWS\n", "/tmp/ETLMSTBA.txt=MST ROWS\n"), zipped(m));
	}

	/** The zip that the jobs name after a day (yyyymmdd): ListAndTranReport + ddmmyy. */
	static Path dayZip(String day) {
		return Path.of("ListAndTranReport" + day.substring(6, 8) + day.substring(4, 6) + day.substring(2, 4) + ".zip");
	}

	@Test
	void reportVersionMailsTheZipOfTheLastWorkingDayWithoutAnArgument() throws Exception {
		// the same day as the list's job counts it
		Path zip = dayZip(new SendEmailListAndTranReport().forDate());
		try {
			rte.bl.adc.report.SendEmailListAndTranReportV2.main(new String[0]);
			assertEquals(zip.toString(), ((MimeMultipart) received().getContent()).getBodyPart(1).getFileName());
		} finally {
			Files.deleteIfExists(zip);
		}
	}

	MimeMessage received() {
		return TestPrograms.received(server, null);
	}

	/** The entries of the attached zip, as "name=text", after checking the attachment's name. */
	static List<String> zipped(MimeMessage m) throws Exception {
		Part file = ((MimeMultipart) m.getContent()).getBodyPart(1);
		assertEquals(ZIP.toString(), file.getFileName());
		List<String> entries = new ArrayList<>();
		TestPrograms.unzip(file).forEach((name, text) -> entries.add(name + "=" + text));
		return entries;
	}
}
