package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.support.DateInfo;

/** The programs that try the mail set-up: a file to a receiver, the day's report files zipped. */
class TestMailProgramsTest {
	@TempDir
	Path dir;
	GreenMail server;

	@BeforeEach
	void start() {
		server = TestPrograms.smtp();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	@Test
	void testSendMailSendsTheFileFromOneStaffToAnother() throws Exception {
		Path file = Files.writeString(dir.resolve("att.txt"), "hello");
		TestPrograms.run(dir, dir, "-Dmail.smtp.port=" + server.getSmtp().getPort(), TestSendMail.class.getName(), "staff.a",
				"staff.b", file.toString());
		MimeMessage m = TestPrograms.received(server, null);
		assertEquals("staff.a@company.example", m.getFrom()[0].toString());
		assertEquals("staff.b@company.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("hello", ((MimeMultipart) m.getContent()).getBodyPart(1).getContent());
	}

	@Test
	void testSenderZipsTheDaysReportFilesThatAreThere() throws Exception {
		String day = DateInfo.nextDay(DateInfo.sysDate(), -1);
		Files.writeString(dir.resolve("DailyByBranch" + day + ".xls"), "branch");
		TestPrograms.deploy();	// the script it runs first, /c/rte/bl/adc/report/gototmp.sh
		TestPrograms.run(dir, dir, "-Dmail.smtp.port=" + server.getSmtp().getPort(), ZTestSender.class.getName(), "tester@mail.example");
		MimeMessage m = TestPrograms.received(server, null);
		assertEquals("Test Sender tester@mail.example", m.getSubject());
		Map<String, String> zip = TestPrograms.unzip(((MimeMultipart) m.getContent()).getBodyPart(1));
		assertEquals(List.of("DailyByBranch" + day + ".xls=branch"), zip.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList());
	}
}
