package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

import com.icegreen.greenmail.util.GreenMail;

/** The result of a credit-card payment coming back from the bank, and the text messages about applications. */
class CreditAndSmsTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=P1", "psReceiveDate=00000000");
		TestStore.put("creditqueue@adc", "applicationNo=6803", "applicationNoTEMP=A00000001");
		TestStore.empty("shortmsg@cusms", "forsend@cusms");
		TestStore.put("seqno@cusms", "seqNo=00000009");
		// a BAY application approved by fax, its policy issued on 10 March
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "issueDate=25680310", "faxApp=25680305",
				"submitApp=25680301");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "yymm=6803", "applicationNo=A00000002");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000002", "policyNo=P0000001", "planCode=GA01", "agent=AG00080501",
				"branch=805", "preName=002", "firstName=Malee", "lastName=Jaidee", "totalPrem=12000");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000002", "seqNo=01", "processNo=C5", "sendDate=25680310");
		TestStore.empty("daily256803@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void creditResultNotesTheBanksAnswerOnTheJobAndLeavesTheQueue() {
		Result r = RteHost.run("rte.bl.adc.CreditResult", new String[] { "025", "6803", "A00000001", "UI000001", "01", "25680305", "N" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord job = CFile.opens("job6803@cunderwrite");
		assertTrue(job.equal("A0000000101"));
		assertTrue(job.get("remark").trim().endsWith("/25680305"), job.get("remark"));
		assertFalse(job.get("remark").startsWith("/"));
		assertFalse(M.itis(job.get("psReceiveDate"), '0'));
		assertFalse(CFile.opens("creditqueue@adc").equal("6803A00000001"));
	}

	@Test
	void cimbSendSMSQueuesAMessageForEachMobileGiven() {
		Vector<Object> v = new Vector<Object>(Arrays.asList("022", "UI000001", "0811111111", "0000000000", "Malee Jaidee", "P0000001"));
		Result r = RteHost.run("rte.bl.adc.CIMBSendSMS", v);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord sm = CFile.opens("shortmsg@cusms");
		assertTrue(sm.first());
		assertEquals("0811111111", sm.get("receiver").trim());
		assertEquals("UW07", sm.get("smsType").trim());
		assertTrue(sm.get("message").contains("Malee Jaidee"), sm.get("message"));
		assertFalse(sm.next());
	}
	@Test
	void dailySalesCoSMSFindsTheDaysApprovalsAndCancellationsAtTheBank() {
		TestStore.put("daily255801@cunderwrite", "regionCode=805", "policyType=O", "policyDate=05", "branch=805", "policyNo=P0000011",
				"agent=02500101", "planCode=GA01", "insuredName=Malee Jaidee", "totalPremium=12000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000011", "policyNo=P0000011", "yymm=5801", "applicationNo=A00000011");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000011", "faxApp=00000000", "issueDate=25580105");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000012", "faxApp=00000000", "issueDate=00000000");
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=R000012", "tempPolicyNo=UI000012", "branchCode=805", "unitCode=02500101",
				"cancelDate=25580105", "status=A", "firstName=Dao", "lastName=Dee", "planCode=GA01", "totalPremium=5000");
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=R000013", "tempPolicyNo=UI000013", "branchCode=805", "unitCode=02500101",
				"cancelDate=25580104", "status=A");
		TestStore.empty("reservedpolicy@adc", "bankbranch@adc", "daily255812@cunderwrite", "ubook2558@cunderwrite", "freelook@cunderwrite");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			new DailySalesCoSMS("25580105");
		} finally {
			System.setOut(out);
		}
		String log = b.toString();
		assertTrue(log.contains("Cancel #######UI000012") && log.contains("Approve #######UI000011"), log);
		assertFalse(log.contains("UI000013"), log);
	}

	@Test
	void dailySalesCoSMSCountsTheDaysCancellationAndMailsItsSheet() throws Exception {
		Files.createDirectories(Path.of("/logfile/banca"));
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000015", "faxApp=00000000", "issueDate=00000000");
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=R000015", "tempPolicyNo=UI000015", "branchCode=805", "unitCode=02500101",
				"cancelDate=25580107", "status=A", "firstName=Somsri", "lastName=Dee", "planCode=GA01", "totalPremium=5000");
		TestStore.empty("reservedpolicy@adc", "bankbranch@adc", "ubook2558@cunderwrite", "daily255801@cunderwrite", "daily255712@cunderwrite");
		GreenMail server = TestPrograms.smtp();
		String host = System.getProperty("mail.smtp.host"), port = System.getProperty("mail.smtp.port");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		MimeMessage m;
		try {
			System.setProperty("mail.smtp.host", "127.0.0.1");
			System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
			System.setOut(new PrintStream(b, true));
			new DailySalesCoSMS("25580107");
			m = TestPrograms.received(server, b.toString());
		} finally {
			System.setOut(out);
			restore("mail.smtp.host", host);
			restore("mail.smtp.port", port);
			server.stop();
		}
		String log = b.toString();
		assertTrue(log.contains("Cancel = 1 ") && log.contains("Total = 1"), log);
		assertEquals("DailyBranchSMS_20150107.xls", ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName());
		Sheet sheet = TestPrograms.sheet("/logfile/banca/DailyBranchSMS_20150107.xls", 0);
		assertTrue(sheet.getRow(1).getCell(4).getStringCellValue().contains("Somsri Dee"), log);
	}

	private static void restore(String name, String value) {
		if (value == null)
			System.clearProperty(name);
		else
			System.setProperty(name, value);
	}

	@Test
	void dailySMSApproveFaxWritesTheApprovalMessageOfAFaxedApplication() {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			new DailySMSApproveFax("25680310");
		} finally {
			System.setOut(out);
		}
		String msg = "";
		int n = 0;
		for (String l : b.toString().split("\n"))
			if (l.startsWith("MSG APV FAX:")) {
				msg += l.trim();
				n++;
			}
		// the walk back over the month reads each day's issues: the approval is written once
		assertEquals(1, n, b.toString());
		assertTrue(msg.startsWith("MSG APV FAX:805:OL:\u0e19\u0e32\u0e07Malee Jaidee:"), b.toString());
		assertTrue(msg.endsWith(":12,000:10/03/2568(fax app)"), msg);
	}

	@Test
	void dailySMSApproveFaxCountsOnlyTheApplicationsApprovedOnTheDay() {
		// two BAY applications issued on 10 April: only the first has its approval (C5) job of that day
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI00002" + n, "issueDate=25680410", "faxApp=25680405",
					"submitApp=25680401");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI00002" + n, "yymm=6804", "applicationNo=A0000002" + n);
			TestStore.put("appln6804@cunderwrite", "applicationNo=A0000002" + n, "policyNo=P000002" + n, "planCode=GA01",
					"agent=AG00080501", "branch=805", "firstName=Somchai" + n, "lastName=Jaidee", "totalPrem=12000");
		}
		TestStore.put("job6804@cunderwrite", "applicationNo=A00000021", "seqNo=01", "processNo=C5", "sendDate=25680410");
		TestStore.put("job6804@cunderwrite", "applicationNo=A00000022", "seqNo=01", "processNo=P1", "sendDate=25680408");
		TestStore.empty("daily256804@cunderwrite");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			new DailySMSApproveFax("25680410");
		} finally {
			System.setOut(out);
		}
		String log = b.toString();
		assertTrue(log.contains("Somchai1 Jaidee") && !log.contains("Somchai2"), log);
		assertTrue(log.contains(" ApproveFAX = 1\n"), log);
	}

	@Test
	void creditSubmitBooksTheCardPaymentAndMarksTheApplicationPaid() {
		String today = utility.support.DateInfo.sysDate();
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000001", "yymm=6803", "applicationNo=A00000091", "planCode=GA01",
				"mode=1", "firstPay=001", "payDate=00000000", "effectiveDate=25680301", "applicationStatus=N", "salesID=C800000091", "tempRpNo=BAY000000007");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000001", "firstName=Malee", "lastName=Card");
		TestStore.put("distributor@cunderwrite", "salesID=C800000091", "strID=C800000091", "parentStrID=B02500191");
		TestStore.put("distributor@cunderwrite", "salesID=C800000025", "strID=B02500191", "parentStrID=R02500002");
		TestStore.put("temprprange@adc", "bankCode=025", "nextTempRp=BAY000000001");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UC000001", "paymentDate=00000000");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000091", "tempPolicyNo=UC000001", "submitNo=000000000000");
		layout.branch.Rtempcredit card = new layout.branch.Rtempcredit();
		card.set("sysDate", today);
		card.set("reference", "UC000001");
		card.set("approvedNo", "123456");
		card.set("cardName", "VISA");
		card.set("cardType", "1");
		card.set("creditNo", "4111111111111111");
		card.set("ownerName", "Malee Card");
		card.set("amount", "0000120000");
		card.set("feeAmount", "0000000000");
		card.set("vatAmount", "0000000000");
		card.set("printCRFee", "N");
		card.set("submitBranch", "805");
		card.set("forBranch", "805");
		Vector<Object> cards = new Vector<Object>(Arrays.asList((Object) card.getBytes()));
		Result r = RteHost.run("rte.bl.adc.CreditSubmit", new Object[] { "025", "UC000001", "1200", "7", "7", "7", "E0001", cards });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord app = CFile.opens("nbapplication@cbranch");
		assertTrue(app.equal("UC000001"));
		assertEquals(today + "|" + today + "|D", app.get("payDate") + "|" + app.get("effectiveDate") + "|" + app.get("applicationStatus"));
		Mrecord cr = CFile.opens("credit@cbranch");
		assertTrue(cr.first());
		assertEquals("4111111111111111|123456", cr.get("creditNo").trim() + "|" + cr.get("approvedNo").trim());
		Mrecord uw = CFile.opens("appln6803@cunderwrite");
		assertTrue(uw.equal("A00000091"));
		assertEquals(cr.get("submitNo"), uw.get("submitNo"));
		assertEquals("2|BAY000000007", uw.get("paymentType") + "|" + uw.get("tempRpNo").trim());
		Mrecord mv = CFile.opens("bankmovement@adc");
		assertTrue(mv.equal("025UC000001"));
		assertEquals(today, mv.get("paymentDate"));
		Mrecord job = CFile.opens("job6803@cunderwrite");
		boolean paid = false;
		for (boolean ok = job.equalGreat("A00000091"); ok && job.get("applicationNo").equals("A00000091"); ok = job.next())
			paid |= job.get("processNo").equals(BankApp.getProcessID(BankApp.PAY));
		assertTrue(paid);
	}
}
