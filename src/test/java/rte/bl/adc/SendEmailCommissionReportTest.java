package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URLClassLoader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import utility.mail.GMessage;
import utility.mail.PostBox;

/**
 * The commission mail job run in its own JVM (its entry ends the JVM), against an in-process mail
 * server: the report leaves through SMTP with its receivers, Thai text and attachment, and a
 * refused connection takes the job's error exit.
 */
class SendEmailCommissionReportTest {
	static final String FROM = "\u0e21\u0e01\u0e23\u0e32\u0e04\u0e21 2568";	// January 2568 in Thai
	static final String TO = "\u0e21\u0e35\u0e19\u0e32\u0e04\u0e21 2568";	// March 2568 in Thai

	GreenMail server;
	@TempDir Path dir;

	/** Child JVM entry: args are the test flag, then the files to attach. */
	public static void main(String[] args) throws Exception {
		ArrayList<ArrayList<String>> paths = new ArrayList<ArrayList<String>>();
		paths.add(new ArrayList<String>(Arrays.asList(args).subList(1, args.length)));
		new SendEmailCommissionReport().SendEmailCommissionReport(paths, FROM, TO, args[0]);
	}

	@BeforeEach
	void start() {
		server = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3));
		server.start();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	@Test
	void mailsReportWithThaiTextAndAttachment() throws Exception {
		Path xls = dir.resolve("Commission_KTC.xls");
		Files.write(xls, "commission rows".getBytes(StandardCharsets.US_ASCII));
		String out = run(server.getSmtp().getPort(), 0, "N", xls.toString());
		assertTrue(out.contains(" send mail complete"), out);

		assertTrue(server.waitForIncomingEmail(5000, 8));
		MimeMessage m = server.getReceivedMessages()[0];
		assertEquals("sender@insurer.example", m.getFrom()[0].toString());
		assertEquals(5, m.getRecipients(Message.RecipientType.TO).length);
		assertEquals(3, m.getRecipients(Message.RecipientType.CC).length);
		assertEquals("Commission ACME CARD Data as of " + FROM + " to " + TO, m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		assertTrue(parts.getBodyPart(0).isMimeType("text/html"));
		assertEquals("Dear All,<br>Commission ACME CARD Data as of " + FROM + " to " + TO,
			parts.getBodyPart(0).getContent());
		Part file = parts.getBodyPart(1);
		assertEquals(Part.ATTACHMENT, file.getDisposition());
		assertEquals("Commission_KTC.xls", file.getFileName());
		assertEquals("commission rows", new String(GreenMailUtil.getBodyAsBytes(file), StandardCharsets.US_ASCII));

		// A receiver reads the mailbox back through POP3.
		System.setProperty("mail.pop3.host", "127.0.0.1");
		System.setProperty("mail.pop3.port", String.valueOf(server.getPop3().getPort()));
		try {
			GMessage[] inbox = new PostBox("staff.k@insurer.example", "staff.k@insurer.example").receiveAllMessage();
			assertEquals(1, inbox.length);
			assertEquals("sender@insurer.example", inbox[0].getFrom());
			assertEquals(m.getSubject(), inbox[0].getSubject());
		} finally {
			System.clearProperty("mail.pop3.host");
			System.clearProperty("mail.pop3.port");
		}
	}

	@Test
	void refusedServerEndsJobWithErrorStatus() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		String out = run(closed, 1, "N");
		assertTrue(out.contains("Err.. = com.sun.mail.util.MailConnectException: Couldn't connect to host"), out);
		assertFalse(out.contains(" send mail complete"), out);
		assertEquals(0, server.getReceivedMessages().length);
	}

	/** Runs main above in a new JVM pointed at the given SMTP port; checks the exit status. */
	String run(int smtpPort, int status, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(
			new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", classPath(), "-Dmail.smtp.host=127.0.0.1", "-Dmail.smtp.port=" + smtpPort,
			getClass().getName()));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(status, p.waitFor(), out);
		return out;
	}

	/** The class path of this JVM, including what a launcher's class loader added. */
	static String classPath() throws Exception {
		StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
		for (ClassLoader l = SendEmailCommissionReportTest.class.getClassLoader(); l != null; l = l.getParent())
			if (l instanceof URLClassLoader)
				for (URL u : ((URLClassLoader) l).getURLs())
					cp.append(File.pathSeparator).append(new File(u.toURI()).getPath());
		return cp.toString();
	}
}
