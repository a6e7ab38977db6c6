package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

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

import utility.adc.Bcc;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The call-centre daily mails: the report of each mail subject due today, and the notice of a subject without report. */
class BccMailJobsTest {
	@TempDir
	static Path home;
	static GreenMail server;
	static final String BAY = BankAssure.BAY, TL = BankAssure.codeOfBranch(BAY);

	@BeforeAll
	static void start() {
		TestStore.home(home);
		server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		server.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
	}

	@AfterAll
	static void stop() {
		server.stop();
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		TestStore.clear();
	}

	static MimeMessage received(String subject) {
		for (MimeMessage m : server.getReceivedMessages())
			try {
				if (m.getSubject().trim().startsWith(subject))
					return m;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no mail " + subject);
	}

	static String cells(Part p) throws Exception {
		String rows = "";
		try (HSSFWorkbook book = new HSSFWorkbook(p.getInputStream())) {
			for (Row r : book.getSheetAt(0))
				for (Cell c : r)
					rows += c.toString() + "|";
		}
		return rows;
	}

	@Test
	void errorNoticeGoesToTheThreeFixedReceivers() throws Exception {
		BCCDailySendMail.main(new String[] {BAY, "Unknown subject"});
		MimeMessage m = received(manit.M.stou("\u00be\u00ba"));
		assertEquals(3, m.getRecipients(Message.RecipientType.TO).length);
		assertTrue(m.getContent().toString().contains("Subject.Unknown subject(" + BankAssure.abb(BAY) + ")"), m.getContent().toString());
	}

	@Test
	void dailyMailSendsTheBackPolicyReportOfADueSubject() throws Exception {
		String f = BankAssure.charBank(BAY);
		TestStore.put("mailsubject@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + Bcc.BACK_POLICY_SUB,
				"from=bcc@insurer.example", "toBE=N", "daySend=10000");
		TestStore.put("mailto@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + Bcc.BACK_POLICY_SUB, "seq=01", "email=to@bank.example");
		TestStore.put("mailcc@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + Bcc.BACK_POLICY_SUB, "seq=01", "email=cc@bank.example");
		TestStore.put("mailcontent@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + Bcc.BACK_POLICY_SUB, "seq=01", "content=Policies back ");
		TestStore.put("mailcontent@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + Bcc.BACK_POLICY_SUB, "seq=02", "content=from the post");
		// one open back-policy call of the bank, one closed
		for (String[] c : new String[][] {{"UI000001", "1", "P0000001"}, {"UI000002", "4", "P0000002"}}) {
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + c[0], "transDate=25691210", "transTime=090000", "callType1=02",
					"callType2=100000000", "causeType=10000000", "lastStatus1=" + c[1]);
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691210", "transTime=090000",
					"statusDate=25691210", "statusTime=090000", "status1=" + c[1], "status2=1");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=" + c[2], "salesID=S000000001", "planCode=GA01");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + c[2], "policyStatus1=I", "nameID=N000000001", "salesID=S000000001");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + TL + "000001", "parentStrID=B" + BAY + "00101");
		TestStore.put("bankbranch@adc", "bankCode=" + BAY, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("scstruct@salesco", "scperson@salesco");

		BCCDailyMail2.main(new String[] {"25691214", "N", "0", TL, BAY}); // a Monday
		MimeMessage m = received(Bcc.BACK_POLICY_SUB + "(" + BankAssure.abb(BAY) + ")");
		assertEquals("bcc@insurer.example", m.getFrom()[0].toString());
		assertEquals("to@bank.example", m.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("cc@bank.example", m.getRecipients(Message.RecipientType.CC)[0].toString());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		String body = parts.getBodyPart(0).getContent().toString();
		assertTrue(body.startsWith("Policies back") && body.trim().endsWith("from the post"), body);
		String rows = cells(parts.getBodyPart(1));
		assertTrue(rows.contains("P0000001") && rows.contains("Malee") && rows.contains("Silom"), rows);
		assertTrue(!rows.contains("P0000002"), rows);
	}

	@Test
	void responseBackPolicyReportHasTheBackPolicyCallsAnsweredOnTheLastWorkingDay() throws Exception {
		String day = SearchReportResponseBackPolicy.DATEOK;
		// two answered back-policy calls of that day (status2 7 and 8), one answered the day before it; these calls carry the
		// policy number in tempPolicyNo, as the report looks the application up by policy number
		for (String[] c : new String[][] {{"UP000001", "7", day}, {"UP000002", "8", day}, {"UP000003", "8", manit.M.nextdate(day, -1)}}) {
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + c[0], "transDate=25691101", "transTime=090000", "callType1=02",
					"callType2=100000000", "causeType=10000000", "lastStatus1=3", "statusDate=" + c[2], "statusTime=100000");
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691101", "transTime=090000",
					"statusDate=" + c[2], "statusTime=100000", "status1=3", "status2=" + c[1], "userID=U000001");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "policyNo=" + c[0], "salesID=S000000002", "planCode=GA01");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "firstName=Suda" + c[0].substring(7), "lastName=Jaidee");
		}
		TestStore.put("calldetail@bcc", "tempPolicyNo=UP000001", "statusDate=" + day, "statusTime=100000", "seqNo=01", "detail=Sent again");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=S" + TL + "000002", "parentStrID=B" + BAY + "00101");
		TestStore.empty("employee@srvpayroll", "name@srvpayroll");
		manit.rte.Result r = manit.rte.RteHost.run(RteSearchReportMail.class.getName(), new String[] {TL, BAY, Bcc.RESPONSE_BACK_POLICY_SUB});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String rows = "";
		for (Object o : (java.util.Vector<?>) r.value())
			rows += String.join("|", java.util.Arrays.stream((String[]) o).map(String::trim).toArray(String[]::new)) + "\n";
		assertTrue(rows.indexOf("UP000002") < rows.indexOf("UP000001") && rows.contains("Jaidee|UP000001|") && rows.contains("Sent again|U000001|7"), rows);
		assertTrue(!rows.contains("UP000003") && !rows.contains("UI000001"), rows);
	}

	@Test
	void couponAnswersAndPremiumsAndPs50sToFollowAreMailedWithTheirReports() throws Exception {
		// a coupon answered on the Monday, a premium short by 2,500 baht (paid 10,000 of 12,000 and a 500 rider), a lapsed policy to revive
		String[][] calls = {{"P0000021", "02", "001000000", "10000000", "3", "I"}, {"P0000022", "04", "100000000", "01000000", "1", "I"},
				{"P0000023", "04", "100000000", "00100000", "2", "L"}};
		for (String[] c : calls) {
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000", "receiverID=U000001",
					"callType1=" + c[1], "callType2=" + c[2], "causeType=" + c[3], "lastStatus1=" + c[4], "statusDate=25691214", "statusTime=100000");
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691201", "transTime=090000", "statusDate=25691214",
					"statusTime=100000", "status1=" + c[4], "status2=2");
			TestStore.put("calldetail@bcc", "tempPolicyNo=" + c[0], "statusDate=25691201", "statusTime=090000", "seqNo=01",
					"detail=ลูกค้าชำระเมื่อวันที่ 28/11/2569 จำนวนเงิน 10,000.00 บาท ช่องทาง ATM แต่ไม่สามารถ");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC" + c[0].substring(2), "policyNo=" + c[0]);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + c[0], "nameID=N000000021", "planCode=GA21", "salesID=2500000021", "effectiveDate=25681110",
					"dueDate=25691110", "payPeriod=0101", "mode=1", "insuredAge=40", "lifePremium=000012000", "policyStatus1=" + c[5]);
			TestStore.put("rider@mstpolicy", "policyNo=" + c[0], "riderType=T01", "riderPremium=500", "riderStatus=N");
		}
		// the coupon call was opened the day it came in, then answered
		TestStore.put("callstatus@bcc", "tempPolicyNo=P0000021", "transDate=25691201", "transTime=090000", "statusDate=25691201",
				"statusTime=090000", "status1=1");
		TestStore.put("name@mstperson", "nameID=N000000021", "preName=001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=2500000021", "strID=S" + TL + "000021", "parentStrID=B" + BAY + "00642");
		TestStore.put("bankbranch@adc", "bankCode=" + BAY, "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("plan@insure", "planCode=GA21", "name=Life Saver");
		TestStore.empty("extrapremium@mstpolicy", "orctrl@receipt", "employee@srvpayroll", "name@srvpayroll", "scstruct@salesco", "scperson@salesco",
				"mailcc@bcc");
		String[][] subjects = {{"7", Bcc.RESPONSE_RETURN_AND_REJECT_SUB, "|นายSomchai Dee|P0000021|"}, 
				{"5", Bcc.FOLLOWUP_PREMIUM_SUB, "|นายSomchai Dee|P0000022|Life Saver|12500.0|รายปี|02/01|10/11/2569|28/11/2569|10000.0|ATM|2500.0|"},
				{"6", Bcc.FOLLOWUP_PS50_SUB, "|นายSomchai Dee|P0000023|Life Saver|12500.0|รายปี|02/01|10/11/2569|28/11/2569|10000.0|ATM|2500.0|"}};
		for (String[] sub : subjects) {
			TestStore.put("mailsubject@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + sub[1], "from=bcc@insurer.example", "toBE=N", "daySend=11111");
			TestStore.put("mailto@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + sub[1], "seq=01", "email=to@bank.example");
			TestStore.put("mailcontent@bcc", "branchTL=" + TL, "bankCode=" + BAY, "subject=" + sub[1], "seq=01", "content=To follow");
			BCCDailyMail2.main(new String[] {"25691215", "N", sub[0], TL, BAY});
			String rows = cells(((MimeMultipart) received(sub[1] + "(" + BankAssure.abb(BAY) + ")").getContent()).getBodyPart(1));
			assertTrue(rows.contains(sub[2]), rows);
			for (String[] c : calls)
				assertTrue(sub[2].contains(c[0]) || !rows.contains(c[0]), rows);
		}
	}

	@Test
	void couponAnswerWhoseNoteHoldsAColonKeepsTheNoteWhole() throws Exception {
		TestStore.put("callmaster@bcc", "tempPolicyNo=P0000031", "transDate=25691201", "transTime=090000", "receiverID=U000001", "callType1=02",
				"callType2=001000000", "causeType=10000000", "lastStatus1=3", "statusDate=25691210", "statusTime=100000");
		TestStore.put("callstatus@bcc", "tempPolicyNo=P0000031", "transDate=25691201", "transTime=090000", "statusDate=25691210",
				"statusTime=100000", "status1=3", "status2=2");
		TestStore.put("calldetail@bcc", "tempPolicyNo=P0000031", "statusDate=25691210", "statusTime=100000", "seqNo=01", "detail=Paid at 10:30");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC0000031", "policyNo=P0000031");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000031", "nameID=N000000031", "salesID=2500000031");
		TestStore.put("name@mstperson", "nameID=N000000031", "preName=001", "firstName=Anan", "lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=2500000031", "strID=S" + TL + "000031", "parentStrID=B" + BAY + "00642");
		TestStore.empty("employee@srvpayroll", "name@srvpayroll");
		manit.rte.Result r = manit.rte.RteHost.run(RteSearchReportMail.class.getName(), new String[] {TL, BAY, Bcc.RESPONSE_RETURN_AND_REJECT_SUB});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String rows = "";
		for (Object o : (java.util.Vector<?>) r.value())
			rows += String.join("|", java.util.Arrays.stream((String[]) o).map(String::trim).toArray(String[]::new)) + "\n";
		assertTrue(rows.contains("|P0000031|") && rows.contains("|Paid at 10:30|"), rows);
	}

	@Test
	void mailEditorSavesShowsEditsAndRemovesASubjectWithAllItsAddressesAndLines() throws Exception {
		String sub = "Daily list", text = "x".repeat(100) + "end";
		java.util.Vector<String> to = new java.util.Vector<>(java.util.List.of("a@bank.example", "b@bank.example"));
		Object[] show = {RteMailEditor2.SHOW, sub, TL, BAY};
		run(new Object[] {RteMailEditor2.INSERT_REC, new String[] {sub, "bcc@insurer.example", TL, BAY, "Y", "YYYYN"}, to,
				new java.util.Vector<>(java.util.List.of("c@bank.example")), text});
		assertEquals(Arrays.asList("bcc@insurer.example", to, java.util.List.of("c@bank.example"), text, "Y", "YYYYN"),
				Arrays.asList((Object[]) run(show)));
		run(new Object[] {RteMailEditor2.EDIT, sub, sub, "bcc@insurer.example", new java.util.Vector<>(java.util.List.of("d@bank.example")),
				new java.util.Vector<>(), "short", TL, BAY, TL, BAY, "N", "YNYNY"});
		assertEquals(Arrays.asList("bcc@insurer.example", java.util.List.of("d@bank.example"), java.util.List.of(), "short", "N", "YNYNY"),
				Arrays.asList((Object[]) run(show)));
		run(new Object[] {RteMailEditor2.REMOVE, sub, TL, BAY});
		assertTrue(manit.rte.RteHost.run(RteMailEditor2.class.getName(), show).status() != 0);	// no subject left
	}

	@Test
	void mailEditorShowsAndRemovesASubjectSavedWithoutContent() {
		String sub = "No text";
		Object[] show = {RteMailEditor2.SHOW, sub, TL, BAY};
		run(new Object[] {RteMailEditor2.INSERT_REC, new String[] {sub, "bcc@insurer.example", TL, BAY, "N", "YYYYY"},
				new java.util.Vector<>(java.util.List.of("a@bank.example")), new java.util.Vector<>(), ""});
		assertEquals("", ((Object[]) run(show))[3]);
		run(new Object[] {RteMailEditor2.REMOVE, sub, TL, BAY});
		assertTrue(manit.rte.RteHost.run(RteMailEditor2.class.getName(), show).status() != 0);	// the subject is gone
	}

	static Object run(Object[] param) {
		manit.rte.Result r = manit.rte.RteHost.run(RteMailEditor2.class.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}
}
