package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The reports of policies sent to the bank and not yet received back: DailyAutoMail, on a day its
 * mail list names, runs the BAY report over January of last year to the end of last month and
 * mails the workbook; DeliveryPolicyReport writes one workbook a bank for the other banks with
 * policies out. The jobs write their files in the working folder and end the JVM, so they run in
 * their own JVM.
 */
class DeliveryReportMailTest {
	@TempDir
	static Path home;
	@TempDir
	static Path work;
	static GreenMail server;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String bay = BankAssure.BAY, f = BankAssure.charBank(bay);
		TestStore.put("sendemail@adc", "bankCode=" + bay, "sysMode=1", "subject=Policy Issue", "from=ops@insurer.example", "sendBE=N", "day1=15", "day2=99");
		TestStore.put("emailconts@adc", "bankCode=" + bay, "sysMode=1", "subject=Policy Issue", "seq=01", "content=Dear BAY team,");
		TestStore.put("emailto@adc", "bankCode=" + bay, "sysMode=1", "subject=Policy Issue", "seq=01", "to=ops.to@bank.example");
		TestStore.put("emailcc@adc", "bankCode=" + bay, "sysMode=1", "subject=Policy Issue", "seq=01", "cc=ops.cc@bank.example");
		for (int m = 1; m <= 14; m++)
			TestStore.empty(String.format("daily%d%02d@cunderwrite", m <= 12 ? 2567 : 2568, (m - 1) % 12 + 1));
		String region = BankAssure.codeOfBranch(bay);
		// one policy out at the bank, one already back
		String[][] pol = { { "P0000001", "UI000001", "00000000" }, { "P0000002", "UI000002", "25680220" } };
		for (String[] p : pol) {
			TestStore.put("daily256802@cunderwrite", "regionCode=" + region, "policyType=O", "policyDate=10", "policyNo=" + p[0]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + p[1], "policyNo=" + p[0], "salesID=S000000001", "planCode=GA01", "totalPremium=12000");
			TestStore.put("delivery@adc", "yymm=6802", "applicationNo=00000000" + p[0].charAt(7), "policyNo=" + p[0], "branch=" + bay,
					"viaAdr=B", "sendDate=25680212", "receiveDate=" + p[2]);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "policyStatus1=I", "nameID=N000000001", "sum=000500000");
		}
		TestStore.empty("nbinsured@cbranch", "cert@mortgage");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B02500101", "employeeID=B000012345", "firstName=Somsri", "lastName=Sale");
		TestStore.put("scbranch@salesco", "bankFlag=" + f, "branchCode=00101", "salesID=00077", "areaCode=R0001");
		TestStore.put("bankbranch@adc", "bankCode=" + bay, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("scstruct@salesco", "bankFlag=" + f, "salesID=00077", "parentID=00088", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=" + f, "salesID=00088", "parentID=00099", "salesPosition=RBE");
		TestStore.put("scperson@salesco", "bankFlag=" + f, "salesID=00077", "firstName=Ben", "email=be@bank.example");
		TestStore.put("scperson@salesco", "bankFlag=" + f, "salesID=00088", "firstName=Rob", "email=rbe@bank.example");
		// a TCRB policy out at the bank's branch 00201
		String tcrb = BankAssure.TCRB;
		TestStore.put("sendemail@adc", "bankCode=" + tcrb, "sysMode=1", "subject=Policy Issue", "from=ops@insurer.example", "sendBE=N", "day1=15", "day2=99");
		TestStore.put("emailto@adc", "bankCode=" + tcrb, "sysMode=1", "subject=Policy Issue", "seq=01", "to=ops.to@tcrb.example");
		TestStore.put("daily256802@cunderwrite", "regionCode=" + BankAssure.codeOfBranch(tcrb), "policyType=O", "policyDate=11", "policyNo=P0000003");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000003", "policyNo=P0000003", "salesID=S000000002", "planCode=GA01", "totalPremium=9000");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=000000003", "policyNo=P0000003", "branch=" + tcrb, "viaAdr=B",
				"sendDate=25680213", "receiveDate=00000000");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "policyStatus1=I", "nameID=N000000001", "sum=000300000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B07100201", "employeeID=T000054321", "firstName=Kasem");
		TestStore.put("bankbranch@adc", "bankCode=" + tcrb, "bankBranchCode=00201", "bankBranchName=Bangna");
		// a CIMB policy out at the bank's branch 00201 of zone Z01, its seller under a BE and a VP
		String cimb = BankAssure.CIMB, c = BankAssure.charBank(cimb);
		TestStore.put("daily256802@cunderwrite", "regionCode=" + BankAssure.codeOfBranch(cimb), "policyType=O", "policyDate=13", "policyNo=P0000004");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000004", "policyNo=P0000004", "salesID=S000000004", "planCode=GA01", "totalPremium=9000");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=000000004", "policyNo=P0000004", "branch=" + cimb, "viaAdr=B",
				"sendDate=25680213", "receiveDate=00000000");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000004", "policyStatus1=I", "nameID=N000000001", "sum=000300000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000004", "strID=B02200201", "employeeID=C000054321", "firstName=Kasem");
		TestStore.put("bankbranch@adc", "bankCode=" + cimb, "bankBranchCode=00201", "bankBranchName=Bangna");
		TestStore.put("preferbranch@cimb", "branchCode=00201", "zoneCode=Z01");
		// CIMB's mail list, on no day that DailyAutoMail runs it
		TestStore.put("sendemail@adc", "bankCode=" + cimb, "sysMode=1", "subject=Policy Issue", "from=ops@insurer.example", "sendBE=N", "day1=00", "day2=00");
		TestStore.put("emailto@adc", "bankCode=" + cimb, "sysMode=1", "subject=Policy Issue", "seq=01", "to=ops.to@cimb.example");
		TestStore.put("scbranch@salesco", "bankFlag=" + c, "branchCode=00201", "salesID=00177", "areaCode=0002");
		TestStore.put("scstruct@salesco", "bankFlag=" + c, "salesID=00177", "parentID=00199", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=" + c, "salesID=00199", "parentID=00000", "salesPosition=VP");
		TestStore.put("scperson@salesco", "bankFlag=" + c, "salesID=00177", "firstName=Cat", "email=be@cimb.example");
		TestStore.put("scperson@salesco", "bankFlag=" + c, "salesID=00199", "firstName=Vee", "email=vp@cimb.example");
		// a policy of TCRB, BAY and CIMB each issued on the first of the month
		String[][] first = { { tcrb, "5", "S000000002" }, { bay, "6", "S000000001" }, { cimb, "7", "S000000004" } };
		for (String[] p : first) {
			TestStore.put("daily256802@cunderwrite", "regionCode=" + BankAssure.codeOfBranch(p[0]), "policyType=O", "policyDate=01", "policyNo=P000000" + p[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI00000" + p[1], "policyNo=P000000" + p[1], "salesID=" + p[2], "planCode=GA01",
					"totalPremium=9000");
			TestStore.put("delivery@adc", "yymm=6802", "applicationNo=00000000" + p[1], "policyNo=P000000" + p[1], "branch=" + p[0], "viaAdr=B",
					"sendDate=25680203", "receiveDate=00000000");
		}
		server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
	}

	@AfterAll
	static void clear() {
		server.stop();
		TestStore.clear();
	}

	@Test
	void dailyAutoMailSendsTheBAYPoliciesNotYetBackFromTheBank() throws Exception {
		String out = runMain("rte.bl.adc.DailyAutoMail", "25680315", "Y", "N");
		MimeMessage m = received("(BAY) Policy Issue", out);
		assertEquals("ops@insurer.example", m.getFrom()[0].toString());
		assertEquals("ops.to@bank.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("ops.cc@bank.example", m.getRecipients(Message.RecipientType.CC)[0].toString());
		assertTrue(m.getSubject().endsWith(" 01/01/2567 - 28/02/2568"), m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		assertEquals("Dear BAY team,", parts.getBodyPart(0).getContent().toString().trim());
		Part file = parts.getBodyPart(1);
		assertEquals("Delivery_receipt_no_return(BAY).xls", file.getFileName());
		assertTrue(Files.exists(work.resolve("DeliveryPolicyRpt_BAY.zip")));

		String rows = cells(file.getInputStream());
		assertTrue(rows.matches("(?s).*\\|Malee +Jaidee *\\|P0000001\\|GA01\\|500,000\\|12,000\\|12/02/2568\\|.*"), rows);
		assertTrue(rows.contains("Silom"), rows);
		assertTrue(!rows.contains("P0000002"), rows);
	}

	/** The number of mails received whose subject starts with subject. */
	static int count(String subject) throws Exception {
		int n = 0;
		for (MimeMessage m : server.getReceivedMessages())
			if (m.getSubject().trim().startsWith(subject))
				n++;
		return n;
	}

	@Test
	void dailyAutoMailToldNotToSendMakesTheWorkbooksAndMailsNothing() throws Exception {
		Files.deleteIfExists(work.resolve("Delivery_receipt_no_return(BAY).xls"));
		int before = count("(BAY)");
		Files.deleteIfExists(work.resolve("Delivery_receipt_no_return(TCRB).xls"));
		int tcrbBefore = count("(TCRB)");
		String out = runMain("rte.bl.adc.DailyAutoMail", "25680315", "N", "N");
		assertTrue(Files.exists(work.resolve("Delivery_receipt_no_return(BAY).xls")), out);
		assertEquals(before, count("(BAY)"), out);
		assertTrue(Files.exists(work.resolve("Delivery_receipt_no_return(TCRB).xls")), out);
		assertEquals(tcrbBefore, count("(TCRB)"), out);
	}

	/** Runs a mailing job's main in its own JVM in the work folder; it must end with status 0. */
	static String runMain(String cls, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", SendEmailCommissionReportTest.classPath(), "-Dmasic.home=" + home, "-Dmail.smtp.host=127.0.0.1",
				"-Dmail.smtp.port=" + server.getSmtp().getPort(), cls));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	/** The cells of the workbook's first sheet, row by row, each followed by "|". */
	static String cells(InputStream in) throws Exception {
		String rows = "";
		try (HSSFWorkbook book = new HSSFWorkbook(in)) {
			for (Row r : book.getSheetAt(0))
				for (Cell c : r)
					rows += c.toString() + "|";
		}
		return rows;
	}

	/** The mail received whose subject starts with subject (the server keeps a copy a receiver). */
	static MimeMessage received(String subject, String out) throws Exception {
		for (MimeMessage m : server.getReceivedMessages())
			if (m.getSubject().trim().startsWith(subject))
				return m;
		throw new AssertionError("no mail " + subject + "\n" + out);
	}

	@Test
	void deliveryPolicyBAYAndCIMBWriteTheirBanksPoliciesNotYetBack() throws Exception {
		// four arguments: the workbooks only, no mail
		runMain("rte.bl.adc.DeliveryPolicyBAY", "25670101", "25680228", "N", "N");
		String rows = cells(Files.newInputStream(Path.of("/tmp/BAY_DeliveryPolicy.xls")));
		assertTrue(rows.matches("(?s).*\\|00101\\|Silom\\|Somsri Sale\\|00012345\\|Malee Jaidee\\|P0000001\\|GA01\\|500,000\\|.*"), rows);
		assertTrue(!rows.contains("P0000002") && !rows.contains("P0000004") && rows.contains("|P0000006|"), rows);
		runMain("rte.bl.adc.DeliveryPolicyCIMB", "25670101", "25680228", "N", "N");
		rows = cells(Files.newInputStream(Path.of("/tmp/CIMB_DeliveryPolicy.xls")));
		assertTrue(rows.matches("(?s).*\\|00201\\|Bangna\\|Kasem\\|00054321\\|Malee Jaidee\\|P0000004\\|GA01\\|300,000\\|.*"), rows);
		assertTrue(rows.contains("|P0000007|"), rows);
	}

	@Test
	void deliveryPolicyCIMBReportsAPeriodWithoutPoliciesAndEndsWell() throws Exception {
		// three arguments: test mode, which zips and mails the workbook when there is one
		String out = runMain("rte.bl.adc.DeliveryPolicyCIMB", "25670101", "25670131", "N");
		assertTrue(out.contains("CIMB have No Data"), out);
	}

	@Test
	void deliveryPolicyCIMB2MailsItsZonesPoliciesToTheTesters() throws Exception {
		String out = runMain("rte.bl.adc.DeliveryPolicyCIMB2", "25670101", "25680228", "Y", "Y");
		MimeMessage m = received("(CIMB)", out);
		assertEquals("Delivery_receipt_no_return(CIMB).xls", ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName());
		String rows = cells(Files.newInputStream(work.resolve("Delivery_receipt_no_return(CIMB).xls")));
		assertTrue(rows.contains("|P0000007|"), rows);
		assertTrue(rows.matches("(?s).*\\|Z01\\|00201\\|Bangna\\|Kasem\\|00054321\\|Malee Jaidee\\|P0000004\\|.*\\|Cat\\|Vee\\|.*"), rows);
	}

	@Test
	void deliveryPolicyCIMB2MailsTheReceiversOfItsMailListInLiveMode() throws Exception {
		String out = runMain("rte.bl.adc.DeliveryPolicyCIMB2", "25670101", "25680228", "Y", "N");
		assertEquals("ops.to@cimb.example", received("(CIMB) Policy Issue", out).getRecipients(Message.RecipientType.TO)[0].toString());
	}

	@Test
	void deliveryPolicyCIMB2ToldNotToSendMailsNothing() throws Exception {
		int before = count("(CIMB)");
		String out = runMain("rte.bl.adc.DeliveryPolicyCIMB2", "25670101", "25680228", "N", "N");
		assertEquals(before, count("(CIMB)"), out);
	}

	@Test
	void deliveryPolicyReportWritesAWorkbookForEachOtherBank() throws Exception {
		// four arguments: the workbooks only, no mail; ICBC has no policy out and gets none
		Path icbc = Path.of("/tmp/DeliveryReceiveNoReturn(" + BankAssure.abb(BankAssure.ICBC) + ").xls");
		Files.deleteIfExists(icbc);
		runMain("rte.bl.adc.DeliveryPolicyReport", "25680131", "25680228", "N", "N");
		assertTrue(!Files.exists(icbc));
		String rows = cells(Files.newInputStream(Path.of("/tmp/DeliveryReceiveNoReturn(" + BankAssure.abb(BankAssure.TCRB) + ").xls")));
		assertTrue(rows.contains("|P0000005|GA01|"), rows);
		assertTrue(rows.matches("(?s).*\\|00201\\|Bangna\\|Kasem\\|00054321\\|Malee Jaidee\\|P0000003\\|GA01\\|300,000\\|9,000\\|13/02/2568\\|.*"), rows);
		assertTrue(!rows.contains("P0000001"), rows);
	}
}
