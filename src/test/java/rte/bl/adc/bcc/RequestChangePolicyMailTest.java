package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** The call centre's lists run as programs: the daily mail of the requests to change a policy (yesterday's change requests in a workbook, mailed to the service desk), the BAY confirmation calls, the calls opened for failed debits and card charges. */
class RequestChangePolicyMailTest {
	@BeforeEach
	void store(@TempDir Path home) {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	@Test
	void yesterdaysChangeRequestsAreMailedAsAWorkbook(@TempDir Path work) throws Exception {
		String bay = BankAssure.BAY, tl = BankAssure.codeOfBranch(bay);
		// an inbound change request of the day before, an inbound call of another type, an outbound call of another type
		for (String[] c : new String[][] {{"callinbound", "UR000001", "04"}, {"callinbound", "UR000002", "02"}, {"callmaster", "UR000003", "02"}}) {
			TestStore.put(c[0] + "@bcc", "tempPolicyNo=" + c[1], "transDate=25691201", "transTime=090000", "receiveDate=25691201",
					"receiverID=U000001", "callType1=" + c[2], "callType2=010000000", "lastStatus1=7", "statusDate=25691201", "statusTime=100000");
			TestStore.put(c[0].replace("master", "") + "status@bcc", "tempPolicyNo=" + c[1], "transDate=25691201", "transTime=090000",
					"statusDate=25691201", "statusTime=100000", "status1=7", "userID=U000001");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[1], "policyNo=P" + c[1].substring(2), "planCode=GA01",
					"salesID=S000000001");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[1], "firstName=Malee" + c[1].substring(7), "lastName=Jaidee",
					"idNo=3100100000001");
			TestStore.put("ordmast@mstpolicy", "policyNo=P" + c[1].substring(2), "planCode=GA01", "effectiveDate=25690101", "salesID=S000000001");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + tl + "000001", "parentStrID=B" + bay + "00101");
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		TestStore.empty("matchtemppolicyno@bcc", "callnoapp@bcc", "holi2569@cbranch", "employee@srvpayroll", "name@srvpayroll");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					RunAutoMailRequestChangePolicy.class.getName(), "25691202", "N");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals("service@mailer.example", m.getAllRecipients()[0].toString());
			Part book = ((MimeMultipart) m.getContent()).getBodyPart(1);
			String[] rows = {"", ""};
			try (HSSFWorkbook b = new HSSFWorkbook(book.getInputStream())) {
				for (int s = 0; s < 2; s++)
					for (Row r : b.getSheetAt(s))
						if (r.getRowNum() > 0)
							for (Cell c : r)
								rows[s] += c.toString() + "|";
			}
			assertEquals("", rows[0]); // the outbound sheet: no outbound change request
			assertTrue(rows[1].startsWith("25691201|Inbound|") && rows[1].contains("|Malee1|Jaidee|P000001|BAY|GA01|Group accident|"), rows[1] + out);
			assertTrue(!rows[1].contains("P000002"), rows[1]);
		} finally {
			server.stop();
			java.nio.file.Files.deleteIfExists(Path.of("/tmp/RequestChangePolicy_25691202.xls"));
		}
	}

	/** BAY ordinary policies of the daily files: {daily yyyymm, day, policy, life premium (whole baht), insured age}. */
	static void bayPolicies(String[][] cases) {
		for (String[] c : cases) {
			String temp = "T" + c[2].substring(1);
			TestStore.put("daily" + c[0] + "@cunderwrite", "regionCode=805", "policyType=O", "policyDate=" + c[1], "policyNo=" + c[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "policyNo=" + c[2], "policyDate=" + c[0] + c[1], "planCode=GA01");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + temp);
			TestStore.put("delivery@adc", "yymm=6911", "applicationNo=A" + c[2], "policyNo=" + c[2], "viaAdr=B");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + c[2], "nameID=N000000001", "contactAddressID=A000000001", "planCode=GA01",
					"salesID=2500000001", "payPeriod=0101", "mode=1", "insuredAge=" + c[4], "sum=000500000", "lifePremium=" + c[3], "policyStatus1=I");
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "preName=001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("person@mstperson", "personID=3100000000001", "blueCard=Y");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=S025006421", "parentStrID=B02500642", "employeeID=2500001234");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("telephone@mstperson", "addressID=A000000001", "phoneType=M", "sequence=1", "phoneNo=0812345678");
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		TestStore.empty("address@mstperson", "payer@mstperson", "branch@cimb", "rider@mstpolicy", "extrapremium@mstpolicy", "holi2569@cbranch");
	}

	@Test
	void lastMonthsBayConfirmationCallsArePolicyHoldersUpTo65WithAMillionBahtPremium(@TempDir Path work) throws Exception {
		String month = DateInfo.nextMonth(DateInfo.sysDate(), -1).substring(0, 6);
		bayPolicies(new String[][] {{month, "05", "P0000011", "001200000", "40"}, {month, "06", "P0000012", "001200000", "70"},
				{month, "07", "P0000013", "000012000", "40"}});
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, ConfirmationCallBAY.class.getName());
		assertTrue(out.contains("|P0000011|นายSomchai Dee|40|SILOM|GA01 Group accident|1200000.00|500000.00|"), out);
		assertTrue(!out.contains("|P0000012|") && !out.contains("|P0000013|"), out);
	}

	@Test
	void theBayConfirmationCallsOfType1ListThePoliciesOfTwoMonthsBackUnderThreeMillionBaht(@TempDir Path work) throws Exception {
		bayPolicies(new String[][] {{"256910", "05", "P0000031", "000012000", "40"}, {"256910", "06", "P0000032", "003200000", "40"}});
		String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, RteConfirmationCallBAY.class.getName(), "25691215", "1");
		assertTrue(out.contains("|P0000031|นายSomchai Dee|40|") && !out.contains("|P0000032|"), out);
	}

	@Test
	void theBayConfirmationCallsOfThe19thAreMailedWithThePoliciesOfThreeMillionBahtUp(@TempDir Path work) throws Exception {
		String day = DateInfo.sysDate().substring(0, 6) + "19";
		if (DateInfo.isHoliday(day))
			day = DateInfo.nextWorkDay(day, 1);
		bayPolicies(new String[][] {{DateInfo.nextMonth(day, -1).substring(0, 6), "28", "P0000021", "003200000", "40"},
				{day.substring(0, 6), "05", "P0000022", "000900000", "40"}});
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ConfirmationCallMail.class.getName(), day, BankAssure.BAY, "F");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals("(UAT) Monthly Report of outbound Confirmation Call (BAY 3MB up)", m.getSubject(), out);
			String rows = "";
			assertTrue(m.getContent() instanceof MimeMultipart, out);
			try (HSSFWorkbook b = new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream())) {
				for (Row r : b.getSheetAt(0))
					for (Cell c : r)
						rows += c.toString() + "|";
			}
			assertTrue(rows.contains("P0000021") && !rows.contains("P0000022"), rows);
		} finally {
			server.stop();
		}
	}

	/** Two BAY policies whose premium could not be collected, one of a seller of branch 00642 (BE Wichai, BH Suda), and a policy of another branch. */
	static void unpaidPolicies() {
		for (String[] p : new String[][] {{"P0000001", "805", "2500000001"}, {"P0000002", "001", "2500000001"}, {"P0000004", "805", "2500000002"}}) {
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "nameID=N000000001", "branch=" + p[1], "salesID=" + p[2], "dueDate=25691215",
					"payPeriod=0201", "mode=1", "policyStatus1=I");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UA" + p[0].substring(2), "policyNo=" + p[0], "salesID=" + p[2]);
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=S805000001", "parentStrID=B02500642");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00642", "salesID=00101");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00101", "parentID=00100", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00100", "salesPosition=BH");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "preName=001", "firstName=Wichai", "lastName=Be", "email=be@bank.example");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00100", "preName=002", "firstName=Suda", "lastName=Bh", "email=bh@bank.example");
		TestStore.empty("viaaccount@fnapaybank", "employee@srvpayroll", "name@srvpayroll", "callmaster@bcc", "callstatus@bcc", "calldetail@bcc",
				"matchtemppolicyno@bcc", "holi2569@cbranch");
	}

	@Test
	void failedDebitsOfThe10thOpenClosedCallsAndGoToTheBhOfTheBranchWithItsBe(@TempDir Path work) throws Exception {
		unpaidPolicies();
		for (String p : new String[] {"P0000001", "P0000002", "P0000004"})
			TestStore.put("datlpaybankpost2569@receipt", "bankCode=025", "periodicDate=25691215", "policyNo=" + p, "payPeriod=0202", "status=N");
		TestStore.empty("datlpaybankerror2569@receipt", "datlpaybank2569@receipt");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(Path.of(System.getProperty("masic.home")), work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					RunInsertAccount.class.getName(), "25691210", "Y", "N");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals("be@bank.example", m.getRecipients(javax.mail.Message.RecipientType.TO)[0].toString());
			String rows = "";
			try (HSSFWorkbook b = new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream())) {
				for (Cell c : b.getSheetAt(0).getRow(b.getSheetAt(0).getLastRowNum()))
					rows += c.toString() + "|";
			}
			assertEquals("1.0|BAY|00642|SILOM|นาง Suda Bh|นาย Wichai Be|Somchai Dee|P0000001|15/12/2569|01/12/2569|16/12/2569|", rows);
			assertEquals(java.util.List.of("UA000001 4", "UA000004 4"), calls());
		} finally {
			server.stop();
		}
	}

	@Test
	void failedCardChargesOfTheDayBeforeOpenACallForEachPolicyStillPaidByCard(@TempDir Path work) throws Exception {
		unpaidPolicies();
		for (String p : new String[] {"P0000001", "P0000002", "P0000004"})
			TestStore.put("crtlpaybankerror2569@receipt", "bankCode=025", "periodicDate=25691216", "policyNo=" + p, "status=X");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000001", "status=W");
		TestStore.put("viacreditA@fnapaybank", "policyNo=P0000002", "status=W");
		TestStore.put("viacreditB@fnapaybank", "policyNo=P0000004", "status=C");	// no longer paid by card
		TestStore.empty("crtlpaybankpost2569@receipt");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), work, RunInsertCredit.class.getName(), "25691217");
		assertEquals(java.util.List.of("UA000001 4"), calls());
	}

	static java.util.List<String> calls() {
		java.util.List<String> l = new java.util.ArrayList<>();
		manit.Mrecord r = utility.cfile.CFile.opens("callmaster@bcc");
		for (boolean ok = r.first(); ok; ok = r.next())
			l.add(r.get("tempPolicyNo") + " " + r.get("lastStatus1"));
		r.close();
		return l;
	}
}
