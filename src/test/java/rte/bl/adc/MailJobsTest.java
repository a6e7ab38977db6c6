package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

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

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The mailed reports of the bank office and the editor of the mail setups. */
class MailJobsTest {
	@TempDir
	static Path home;
	static GreenMail server;
	static final String BANK = BankAssure.BAY;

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

	static String text(Row row) {
		StringBuilder b = new StringBuilder();
		for (Cell c : row)
			b.append(c.toString()).append('|');
		return b.toString();
	}

	@Test
	void zeroInstallmentReportMailsTheMonthsZeroPercentCardPayments() throws Exception {
		String tl = BankAssure.codeOfBranch(BANK);
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=000000000001", "branchTL=" + tl, "payDate=25640305",
				"tempPolicyNo=Z0000001", "zeroInstallment=T", "insuredFirstName=Malee", "insuredLastName=Dee", "amount=12000",
				"matchedDate=25640306");
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=000000000002", "branchTL=" + tl, "payDate=25640307",
				"tempPolicyNo=Z0000002", "zeroInstallment=F", "insuredFirstName=Other", "amount=500");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=Z0000001", "policyNo=P7000001", "planCode=ML21", "salesID=S1");
		TestStore.empty("reservedpolicy@adc", "distributor@cunderwrite");
		int before = server.getReceivedMessages().length;
		RunZeroInstallmentReport.main(new String[] {tl, BANK, "", "25640315"});
		File file = new File("/tmp/" + BankAssure.abb(BANK) + "_Installment_25640315.xls");
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
			StringBuilder all = new StringBuilder();
			for (Row r : wb.getSheetAt(0))
				all.append(text(r)).append('\n');
			assertTrue(all.toString().contains("P7000001") && all.toString().contains("Malee"), all.toString());
			assertTrue(!all.toString().contains("Other"), all.toString());
		} finally {
			file.delete();
		}
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(before + 5, got.length);	// one copy a recipient: the bank's two and its three in copy
		assertTrue(got[before].getSubject().contains(BankAssure.abb(BANK) + " Installment 0%"), got[before].getSubject());
		assertEquals(BankAssure.abb(BANK) + "_Installment_25640315.xls",
				((MimeMultipart) got[before].getContent()).getBodyPart(1).getFileName());
	}

	@Test
	void nissanConfirmationLetterPricesTheLoansCoverAndIsMailed() throws Exception {
		String bank = BankAssure.NISSAN;
		TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=L000000001", "planCode=LE01", "status=A",
				"letterDate=00000000", "insuranceTerm=003", "sex=M", "age=35", "preName=001", "firstName=Somchai", "lastName=Jaidee",
				"remark1=1", "remark2=1", "ia=300000", "balloonAmount=0", "premium=2000", "interest=3.0000",
				"notifyDate=25691201", "loanFirstDueDate=25700101");
		TestStore.put("approveloanaddress@adc", "bankCode=" + bank, "loanID=L000000001", "address1=1 Silom",
				"homePostcode=10500");
		// LE01's life, TPD and accident-medical (AME) covers, a man of 35 for 3 years
		TestStore.put("mortpolicy@mortgage", "policyNo=LE01", "type=A", "rate=10");
		TestStore.put("premrate@mortgage", "type=A", "rate=09", "age=35", "sex=M", "term=03", "premrate=5.0000");
		TestStore.put("tpdrate@mortgage", "type=A", "rate=09", "age=35", "sex=M", "term=03", "tpdrate=1.0000");
		TestStore.put("amerate@mortgage", "type=A", "rate=03", "age=35", "sex=M", "term=03", "amerate=0.0100");
		File letter = new File("/tmp/TLI_Cert_W_Nissan_LE01_" + manit.M.sysdate() + ".txt");
		letter.delete();
		int before = server.getReceivedMessages().length;
		Confirmation.main(new String[] {"F", bank});
		String[] w = java.nio.file.Files.readAllLines(letter.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).get(1)
				.split("\\|", -1);
		// the sum that the premium of 2,000 buys with the AME premium of 1 counted (without it 335,520), the term of 3 years
		assertEquals("335,340|2,000|3|909L000000001", w[24] + "|" + w[25] + "|" + w[28] + "|" + w[29]);
		assertTrue(server.getReceivedMessages().length > before);
	}

	@Test
	void toyotaConfirmationLetterWritesTheOpenLoansAndStampsThem() throws Exception {
		String bank = BankAssure.TOYOTA;
		for (String[] l : new String[][] { { "L000000005", "A" }, { "L000000006", "D" } }) {
			TestStore.put("approveloan@adc", "bankCode=" + bank, "loanID=" + l[0], "planCode=LE15", "productType=HP", "status=" + l[1],
					"letterDate=00000000", "insuranceTerm=003", "sex=M", "age=035", "preName=001", "firstName=Somchai", "lastName=Jaidee",
					"remark1=1", "remark2=1", "ia=300000", "balloonAmount=0", "premium=2000", "interest=3.0000", "notifyDate=25691201",
					"loanFirstDueDate=25700101");
			TestStore.put("approveloanaddress@adc", "bankCode=" + bank, "loanID=" + l[0], "address1=1 Silom", "homePostcode=10500");
		}
		TestStore.put("mortpolicy@mortgage", "policyNo=LE15", "type=A", "rate=10");
		TestStore.put("premrate@mortgage", "type=A", "rate=22", "age=35", "sex=M", "term=03", "premrate=5.0000");
		TestStore.put("tpdrate@mortgage", "type=A", "rate=22", "age=35", "sex=M", "term=03", "tpdrate=1.0000");
		TestStore.empty("nbapplication@cbranch", "nbrider@cbranch");
		File letter = new File("/tmp/TLI_Cert_W_HP_" + manit.M.sysdate() + ".txt");
		letter.delete();
		int before = server.getReceivedMessages().length;
		Confirmation.main(new String[] { "F", bank });
		java.util.List<String> lines = java.nio.file.Files.readAllLines(letter.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertEquals(2, lines.size());
		String[] w = lines.get(1).split("\\|", -1);
		assertEquals("335,520|2,000|3|905L000000005", w[24] + "|" + w[25] + "|" + w[28] + "|" + w[29]);
		assertEquals(manit.M.sysdate(), at("approveloan@adc", bank + "L000000005").get("letterDate"));
		assertTrue(server.getReceivedMessages().length > before);
	}

	static manit.Mrecord at(String file, String key) {
		manit.Mrecord r = utility.cfile.CFile.opens(file);
		assertTrue(r.equal(key), key);
		return r;
	}

	@Test
	void paymentsWithoutApplicationAreWrittenDrawnAndMailed() throws Exception {
		String tl = BankAssure.codeOfBranch(BANK);
		TestStore.empty("distributor@cunderwrite", "holi2564@cbranch");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000501", "payDate=25640910", "payTime=093015",
				"branchTL=" + tl, "matched=N", "company_accountNo=1111111111", "amount=2500", "branchCode=00101",
				"txCode=CSH", "cust_firstName=Anan", "cust_lastName=Sri", "reference2=3100000000001");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000502", "payDate=25640910", "branchTL=" + tl,
				"matched=N", "tempPolicyNo=T0000009", "amount=99", "cust_firstName=Matched");
		int before = server.getReceivedMessages().length;
		new PreparePaymentWithoutApp(tl, BANK, "25640901", "25640910", "Y");
		String text = new String(java.nio.file.Files.readAllBytes(Path.of("/tmp/billpayment.txt")), "ISO-8859-1");
		assertTrue(text.startsWith("10/9/2564||1111111111|2500.00|0000|00101|") && text.contains("|09:30:15|CSH|Anan Sri"), text);
		assertTrue(!text.contains("Matched"), text);
		String name = "PWOA_" + BankAssure.abb(BANK) + "_210910_" + tl + ".xls";
		File file = new File("/tmp/" + name);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
			StringBuilder all = new StringBuilder();
			for (Row r : wb.getSheet("Payment without app Data"))
				all.append(text(r)).append('\n');
			assertTrue(all.toString().contains("1111111111") && all.toString().contains("3100000000001"), all.toString());
		} finally {
			file.delete();
		}
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(before + 6, got.length);	// the six of the bank's list
		assertTrue(got[before].getSubject().contains("Payment without application report"), got[before].getSubject());
		assertEquals(name, ((MimeMultipart) got[before].getContent()).getBodyPart(1).getFileName());
	}

	@Test
	void freelookReturnDailyMailsTheReturnedPoliciesOfTheMonth() throws Exception {
		// printed on the first of the month before the report date, returned by the customer
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=F00000001", "policyNo=P0000031", "branch=" + BANK,
				"printDate=25680201", "receiveDate=25680205");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=F00000002", "policyNo=P0000032", "branch=" + BANK,
				"printDate=25680201", "receiveDate=00000000");
		TestStore.empty("nbapplication@cbranch");
		int before = server.getReceivedMessages().length;
		new SendEmailFreelookReturnDaily("25680315", "F");
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(before + 2, got.length);	// the tester, to and in copy
		assertTrue(got[before].getSubject().startsWith("(UAT) freelook return report"), got[before].getSubject());
		String name = ((MimeMultipart) got[before].getContent()).getBodyPart(1).getFileName();
		File file = new File("/tmp/" + name);
		try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(file))) {
			StringBuilder all = new StringBuilder();
			for (Row r : wb.getSheetAt(0))
				all.append(text(r)).append('\n');
			assertTrue(all.toString().contains("P0000031") && all.toString().contains("05/02/2025"), all.toString());
			assertTrue(!all.toString().contains("P0000032"), all.toString());
		} finally {
			file.delete();
		}
	}

	@Test
	void freelookReturnDailyOfADateGivenAloneMailsTheReport(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			TestStore.put("delivery@adc", "yymm=6805", "applicationNo=F00000003", "policyNo=P0000033", "branch=" + BANK,
					"printDate=25680501", "receiveDate=25680505");
			TestStore.empty("nbapplication@cbranch");
		} finally {
			TestStore.home(home);
		}
		GreenMail smtp = TestPrograms.smtp();	// a server of its own, as it mails the production list
		try {
			TestPrograms.run(own, own, "-Dmail.smtp.port=" + smtp.getSmtp().getPort(), SendEmailFreelookReturnDaily.class.getName(),
					"25680615");
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			MimeMessage m = smtp.getReceivedMessages()[0];
			assertTrue(m.getSubject().startsWith("freelook return report"), m.getSubject());
			new File("/tmp/" + ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName()).delete();
		} finally {
			smtp.stop();
		}
	}

	@Test
	void mrtaTextfileOfAMonthStartsEveryLineWithTheDate(@TempDir Path work, @TempDir Path store) throws Exception {
		File dir = new File("/bankdata/bay");
		assumeTrue(dir.isDirectory() || dir.mkdirs(), "the program writes into " + dir);
		// in a store of its own, closed before the program opens it: two certificates that came in
		// force in the month, one sold by a seller on file, one not
		TestStore.home(store);
		for (String n : new String[] {"1", "2"}) {
			TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=8000000" + n, "appNo=A" + n, "certyyyymm=256703",
					"nameID=N00000000" + n, "effectiveDate=2567030" + n, "matureDate=25770301", "deadDate=00000000", "statCer=I");
			TestStore.put("detcert@mortgage", "policyNo=ML21", "certNo=8000000" + n);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T800000" + n, "policyNo=8000000" + n, "salesID=S00000000" + n);
			TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=T800000" + n, "paymentDate=25670310");
			TestStore.put("name@mstperson", "nameID=N00000000" + n, "personID=P" + n, "preName=001", "firstName=Somchai");
			TestStore.put("person@mstperson", "personID=P" + n, "birthDate=25200101");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B025001234");
		TestStore.empty("appdetail@mortgage");
		TestStore.home(home);
		int before = server.getReceivedMessages().length;
		String out = TestPrograms.run(store, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), RptMRTATextfile.class.getName(),
				"25670301", "25670331");
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(before + 1, got.length, out);
		String[] lines = new String(((MimeMultipart) got[before].getContent()).getBodyPart(1).getInputStream().readAllBytes(),
				"ISO-8859-1").split("\n");
		assertEquals(2, lines.length);
		// each line starts with the day its certificate came in force
		assertEquals("20240301" + "501" + "80000001", lines[0].substring(0, 19));
		assertEquals("20240302" + "501" + "80000002", lines[1].substring(0, 19));
		assertEquals(lines[0].length(), lines[1].length());
		new File(dir, "MRTA_Daily_25670301.txt").delete();
	}

	@Test
	void oricoSmileCareListsTheFirstHalfMonthsCasesAndCountsThoseWithAMobile() throws Exception {
		String orico = BankAssure.ORICO;
		String[][] cases = { { "VL000001", "25640303", "25640310", "P0000061", "0812345678" },
				{ "VL000002", "25640306", "00000000", "00000000", "02123456" }, { "VL000003", "25640221", "00000000", "00000000", "" } };
		for (String[] c : cases) {
			String app = "O0000000" + c[0].charAt(7);
			TestStore.put("bankmovement@adc", "bankCode=" + orico, "tempPolicyNo=" + c[0], "submitApp=25640301", "receiveDate=25640301",
					"queueDate=" + c[1], "issueDate=" + c[2], "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "yymm=6403", "applicationNo=" + app, "policyNo=" + c[3]);
			TestStore.put("appln6403@cunderwrite", "applicationNo=" + app, "totalPrem=3000.00", "totalPaid=3000.00", "sysDate=25640309");
			TestStore.put("nbtelephone@cbranch", "tempPolicyNo=" + c[0], "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=1",
					"phoneNo=" + c[4]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "preName=001", "firstName=Somchai", "lastName=Jaidee");
		}
		TestStore.empty("job6403@cunderwrite");
		int before = server.getReceivedMessages().length;
		new SendSmsORICOSmileCare("25640316", "F");
		MimeMessage m = server.getReceivedMessages()[before];
		MimeMultipart parts = (MimeMultipart) m.getContent();
		assertTrue(parts.getBodyPart(0).getContent().toString().contains(manit.M.stou("ทั้งหมด : 2 ราย ที่ส่ง 1 ราย")));
		StringBuilder all = new StringBuilder();
		for (Row r : new HSSFWorkbook(parts.getBodyPart(1).getInputStream()).getSheetAt(0))
			all.append(text(r)).append('\n');
		assertTrue(all.toString().contains("VL000001|" + manit.M.stou("นายSomchai Jaidee|01/03/2021|อนุมัติออกกรมธรรม์|10/03/2021|0812345678")),
				all.toString());
		assertTrue(all.toString().contains("VL000002|") && !all.toString().contains("VL000003"), all.toString());
	}

	@Test
	void dashboardTestMailsTheWorkbookWithItsSheetsAsImages() throws Exception {
		File desk = new File("/home/master/Desktop"), bay = new File("/bankdata/bay");
		assumeTrue((desk.isDirectory() || desk.mkdirs()) && (bay.isDirectory() || bay.mkdirs()), "the program reads and writes there");
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(new File(desk, "PN3.xls"))) {
			for (String name : new String[] { "PN3", "TCRB", "TISCO", "ICBC" })
				wb.createSheet(name).createRow(1).createCell(1).setCellValue(name);
			wb.write(out);
		}
		if (!new File(bay, "logo.jpg").exists())
			java.nio.file.Files.write(new File(bay, "logo.jpg").toPath(), new byte[] { (byte) 0xff, (byte) 0xd8 });
		int before = server.getReceivedMessages().length;
		new TestDashboard("25691216");
		MimeMessage m = server.getReceivedMessages()[before];
		assertEquals("TEST PN3: Internal Dashboard 16 December 2569 ( MB to 100% Target)", m.getSubject());
		java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
		m.writeTo(raw);
		for (String name : new String[] { "PN3.xls", "db_PN3_1.png", "db_PN3_2.png", "db_TCRB.png", "db_TISCO.png", "db_ICBC.png", "logo.jpg" })
			assertTrue(raw.toString().contains(name), name);
	}

	@Test
	void productionMailTestSendsItsFilesAsOftenAsAsked() throws Exception {
		for (int i = 1; i <= 4; i++)
			java.nio.file.Files.writeString(Path.of("/tmp/TestFile0" + i + ".txt"), "test " + i);
		int before = server.getReceivedMessages().length;
		new TestSendEmailProduction22("0", "2");
		MimeMessage[] got = server.getReceivedMessages();
		assertEquals(before + 4, got.length);	// two mails, to and in copy the same address
		assertTrue(got[before].getSubject().startsWith(manit.M.stou("ทดสอบการส่งอีเมล์ Production")), got[before].getSubject());
		MimeMultipart parts = (MimeMultipart) got[before].getContent();
		assertEquals("TestFile04.txt", parts.getBodyPart(4).getFileName());
	}

	@Test
	void fatcaReportMailsTheCasesWhoseFatcaMemoCameBack() throws Exception {
		TestStore.empty("job5707@cunderwrite", "appln5707@cunderwrite", "movesale@adc", "prepaidcredit@adc", "payin@adc",
				"scperson@salesco", "scstruct@salesco", "scbranch@salesco");
		TestStore.put("job5706@cunderwrite", "applicationNo=804000001", "seqNo=01", "processNo=03", "psReceiveDate=25570605",
				"remark=FATCA W9 received");
		TestStore.put("job5706@cunderwrite", "applicationNo=804000002", "seqNo=01", "processNo=03", "psReceiveDate=00000000",
				"remark=FATCA");
		TestStore.put("appln5706@cunderwrite", "applicationNo=804000001", "tempPolicyNo=UF000001", "agent=02200101", "preName=001",
				"firstName=Somchai", "lastName=Jaidee", "lifeSum=000500000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000001", "salesID=C804000001", "planCode=GA03", "totalPremium=000012000");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UF000001", "signDate=25570520", "queueDate=25570521",
				"approveDate=25570606");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "strID=A80400001Z", "parentStrID=B02200101V");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("pay_dsubmit@cimb", "submitNo=804000000001", "tempPolicyNo=UF000001", "payPeriod=0101", "sysDate=25570603");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000801", "tempPolicyNo=UF000001", "payDate=25570602",
				"teller_No=T001");
		int before = server.getReceivedMessages().length;
		new ZAllowToGrantFatca(true);
		MimeMessage m = server.getReceivedMessages()[before];
		assertEquals("Allow to Grant Fatca (test)", m.getSubject());
		String[] lines = new String(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream().readAllBytes(), "ISO-8859-1").split("\r?\n");
		assertEquals(2, lines.length);
		assertTrue(lines[1].startsWith("CIMB|Silom|") && lines[1].endsWith("|GA03|500,000|12,000|20/05/2557|21/05/2557|03/06/2557|06/06/2557|C00101 |C00101 |02/06/2557|T001|"),
				lines[1]);
	}

	@Test
	void getEmailTrialListsTheSenderAndSubjectOfEachMessageOfTheMailbox() throws Exception {
		GreenMail pop = new GreenMail(ServerSetupTest.POP3.dynamicPort());
		pop.start();
		try {
			pop.setUser("user@mail.example", "user@mail.example", "secret");
			javax.mail.internet.MimeMessage m = new javax.mail.internet.MimeMessage((javax.mail.Session) null);
			m.setFrom("bank@bank.example");
			m.setSubject("Daily file");
			m.setText("attached");
			pop.getManagers().getUserManager().getUser("user@mail.example").deliver(m);
			String out = TestPrograms.run(home, null, "-Dmail.pop3.host=127.0.0.1", "-Dmail.pop3.port=" + pop.getPop3().getPort(),
					ZTestGetEmail.class.getName(), "secret");
			assertTrue(out.contains("mail size : 1\nsender    : bank@bank.example\nsubject   : Daily file"), out);
		} finally {
			pop.stop();
		}
	}

	@Test
	void mailSetupIsStoredShownEditedAndRemoved() {
		TestStore.empty("sendemail@adc", "emailto@adc", "emailcc@adc", "emailconts@adc");
		String task = "rte.bl.adc.RteADCMailEditor";
		Vector<String> to = new Vector<String>(), cc = new Vector<String>();
		to.add("a@bank.example");
		to.add("b@bank.example");
		cc.add("c@bank.example");
		String content = "x".repeat(150);
		Result r = RteHost.run(task, new Object[] {"103", new String[] {"D", "Daily", "me@insurer.example", BANK, "Y", "01", "31"},
				to, cc, content});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Object[] shown = (Object[]) RteHost.run(task, new Object[] {"102", "D", BANK, "Daily"}).value();
		assertEquals("me@insurer.example", shown[0].toString().trim());
		assertEquals("[a@bank.example, b@bank.example]", ((Vector<?>) shown[1]).toString());
		assertEquals(content, shown[3].toString().trim());
		Object[] subjects = (Object[]) RteHost.run(task, new Object[] {"106", "D", BANK}).value();
		assertEquals(2, ((Vector<?>) subjects[0]).size());
		Vector<String> to2 = new Vector<String>();
		to2.add("z@bank.example");
		r = RteHost.run(task, new Object[] {"105", "Daily", "Weekly", "me@insurer.example", to2, new Vector<String>(), "hi", BANK,
				BANK, "N", "02", "28", "D"});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		shown = (Object[]) RteHost.run(task, new Object[] {"102", "D", BANK, "Weekly"}).value();
		assertArrayEquals(new Object[] {"z@bank.example", "hi", "N"},
				new Object[] {((Vector<?>) shown[1]).get(0).toString().trim(), shown[3].toString().trim(), shown[4]});
		assertEquals(-1, RteHost.run(task, new Object[] {"102", "D", BANK, "Daily"}).status());
		assertEquals(Boolean.TRUE, RteHost.run(task, new Object[] {"104", "Weekly", BANK, "D"}).value());
		assertEquals(1, ((Vector<?>) ((Object[]) RteHost.run(task, new Object[] {"106", "D", BANK}).value())[0]).size());
	}

	@Test
	void slaReportMailsTheYearsMemoAndPaymentWorkbookOfBay(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "queueDate=25690305", "issueDate=25690320",
					"cancelDate=00000000", "smeCode=00001234");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000002", "queueDate=25690405", "issueDate=00000000",
					"cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001", "applicationNo=A00000001", "yymm=6903");
			TestStore.put("appln6903@cunderwrite", "applicationNo=A00000001", "status=A");
			TestStore.put("job6903@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=10", "sendDate=25690307",
					"psReceiveDate=25690309");
			for (String[] b : new String[][] { { "1", "25690310", "UI000001", "HTR", "1200", "Y" }, { "2", "25690410", "", "CSH", "900", "N" } })
				TestStore.put("billpayment@adc", "bankCode=025", "transID=00000000000" + b[0], "payDate=" + b[1], "tempPolicyNo=" + b[2],
						"txCode=" + b[3], "amount=" + b[4], "matched=" + b[5], "matchedDate=00000000");
			TestStore.empty("nbinsured@cbranch", "reservedpolicy@adc", "distributorEmployee@cunderwrite", "payin@adc",
					"prepaidcredit@adc", "dsubmit@cbranch");
		} finally {
			TestStore.home(home);
		}
		java.nio.file.Files.createDirectories(Path.of("/logfile/banca"));
		int before = server.getReceivedMessages().length;
		TestPrograms.run(own, own, "-Dmail.smtp.port=" + server.getSmtp().getPort(), SLAReportExcel.class.getName(), "69", "Y");
		assertTrue(server.waitForIncomingEmail(5000, before + 1));
		MimeMessage m = server.getReceivedMessages()[before];
		assertTrue(m.getSubject().startsWith("Test Memo And Payment For SLA"), m.getSubject());
		assertTrue(((MimeMultipart) m.getContent()).getBodyPart(1).getFileName().matches("ForSLA25\\d{4}\\.xls\\.zip"));
		assertEquals(List.of("UI000001|P0000001|07/03/2569|09/03/2569"), java.nio.file.Files.readAllLines(Path.of("/logfile/banca/Memo025_6901.csv")));
		StringBuilder pay = new StringBuilder();
		for (String l : java.nio.file.Files.readAllLines(Path.of("/logfile/banca/payment.csv"))) {
			String[] f = l.split("\\|", -1);
			pay.append(String.join("|", f[0], f[1], f[5], f[7], f[8])).append(';');
		}
		assertEquals("UI000001|25690310|1200.00|Y|HTR;|25690410|900.00|N|CSH;", pay.toString());
	}

	@Test
	void tlpIssueReportMailsThePrintHouseThePolicysIssueRowAndThePrintFiles(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000071", "issueDate=25680310", "cancelDate=00000000",
					"submitApp=25680301", "faxApp=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000071", "applicationNo=A00000071", "yymm=6803", "policyNo=P0000071",
					"planCode=GA01", "policyDate=25680310", "caseOwnerBranch=889");
			TestStore.put("ordmast@mstpolicy", "policyNo=P0000071", "nameID=N000000071", "mode=9", "policyStatus1=I", "planCode=GA01",
					"sum=000100000", "lifePremium=000002500", "salesID=S000000071");
			TestStore.put("name@mstperson", "nameID=N000000071", "personID=P71", "preName=002", "firstName=Malee", "lastName=Jaidee");
			TestStore.put("policyissue@adc", "policyNo=P0000071", "bankCode=071", "issueDate=25680310", "issueTime=101500", "approveBy=U",
					"issueReason=N", "reissueDate=00000000");
			TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000071", "policyNo=P0000071", "viaAdr=B", "sendDate=25680312",
					"printDate=25680311", "receiveDate=25680315");
			TestStore.put("distributor@cunderwrite", "salesID=S000000071", "strID=S000000071", "parentStrID=B07100101V");
			TestStore.empty("bankbranch@adc", "policydelivery@adc", "detcert@mortgage", "bankbranchT@adc", "rider@mstpolicy",
					"address@mstperson", "cert@mortgage", "name@srvpayroll", "employee@srvpayroll");
		} finally {
			TestStore.home(home);
		}
		for (String f : new String[] { "TestTXT_1", "TestTXT_4 (copy)", "TestTXT_3", "TestTXT_4" })
			java.nio.file.Files.write(Path.of("/tmp/" + f + ".txt"), List.of("header", "line 1", "line 2"));
		int before = server.getReceivedMessages().length;
		TestPrograms.run(own, own, "-Dmail.smtp.port=" + server.getSmtp().getPort(), SendEmailTLPIssueReport.class.getName(), "071",
				"P0000071");
		assertTrue(server.waitForIncomingEmail(5000, before + 1));
		MimeMultipart parts = (MimeMultipart) server.getReceivedMessages()[before].getContent();
		assertTrue(parts.getBodyPart(1).getFileName().startsWith("PolicyIssue_071_"), parts.getBodyPart(1).getFileName());
		assertEquals("TestTXT_4.txt", parts.getBodyPart(5).getFileName());
		try (HSSFWorkbook wb = new HSSFWorkbook(parts.getBodyPart(1).getInputStream())) {
			String row = "", total = "";
			for (Row r : wb.getSheetAt(0))
				if (text(r).contains("|P0000071|"))
					row = text(r);
				else if (text(r).startsWith("Total"))
					total = text(r);
			assertTrue(row.contains("|10/03/2568|UNW|10/03/2568|10:15:00|01/03/2568|A00000071|P0000071|I|"), row);
			assertTrue(row.contains("|12/03/2568|") && row.contains("|15/03/2568|"), row);
			// the whole-baht sum insured and premium are amounts, totalled
			assertTrue(row.contains("|GA01|100000.0|2500.0|") && total.equals("Total 1|100000.0|2500.0|"), row + "\n" + total);
		}
	}

	@Test
	void tlpIssueReportGivesNoRowForAPolicyNotIssuedAndTheCustomerLabelForADeliveryWithNoViaAdr(@TempDir Path own) throws Exception {
		TestStore.home(own);
		try {
			for (String n : new String[] { "72", "73", "74" }) {
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI0000" + n, "applicationNo=A000000" + n, "yymm=6803",
						"policyNo=P00000" + n, "planCode=GA01", "policyDate=25680310", "caseOwnerBranch=889");
				TestStore.put("ordmast@mstpolicy", "policyNo=P00000" + n, "planCode=GA01", "sum=000100000", "lifePremium=000002500",
						"salesID=S0000000" + (n.equals("74") ? "99" : "73"));
			}
			TestStore.put("distributor@cunderwrite", "salesID=S000000073", "strID=S000000073", "parentStrID=B07100101V");
			// P0000072 is not issued; P0000073 is issued and delivered, its delivery naming no place;
			// P0000074 is issued for CIMB, its seller not on file
			for (String n : new String[] { "73", "74" }) {
				String bank = n.equals("74") ? "022" : "071";
				TestStore.put("policyissue@adc", "policyNo=P00000" + n, "bankCode=" + bank, "issueDate=25680310", "issueTime=101500",
						"approveBy=U", "issueReason=N", "reissueDate=00000000");
				TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=UI0000" + n, "submitApp=2568030" + n.charAt(1));
			}
			TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000073", "policyNo=P0000073", "sendDate=25680312",
					"receiveDate=25680315");
			TestStore.empty("name@mstperson", "bankbranch@adc",
					"policydelivery@adc", "detcert@mortgage", "bankbranchT@adc", "rider@mstpolicy", "address@mstperson", "cert@mortgage",
					"name@srvpayroll", "employee@srvpayroll");
			Vector<?> rows = new RteTLPIssueReport().searchData(new Vector<>(List.of("P0000072", "P0000073", "P0000074")));
			assertEquals(3, rows.size());
			assertEquals(null, rows.get(0));
			String[] row = (String[]) rows.get(1);
			assertEquals("P0000073", row[8]);
			assertEquals(manit.M.stou("ลูกค้า"), row[17]);
			// P0000074 keeps the bank it was issued for, not that of P0000073's seller, and its movement
			row = (String[]) rows.get(2);
			assertEquals("P0000074|" + utility.underwrite.BankAssure.name("022") + "|04/03/2568", row[8] + "|" + row[10] + "|" + row[6]);
		} finally {
			TestStore.home(home);
		}
	}

	@Test
	void dailyMetroMailsTheApprovedCasesOfTheBanksDailyFilesAndThePendingOnes(@TempDir Path own) throws Exception {
		String today = utility.support.DateInfo.sysDate(), last = utility.support.DateInfo.nextMonth(today, -1);
		TestStore.home(own);
		try {
			// no confirm date this month: the mail goes by last month's back-date window
			TestStore.put("faxday@adc", "month=" + today.substring(0, 6), "bankCode=025", "confirmDate=00000000");
			TestStore.put("faxday@adc", "month=" + last.substring(0, 6), "bankCode=025", "endBackDate=" + today, "confirmDate=" + last);
		} finally {
			TestStore.home(home);
		}
		String[] f = new String[102];
		java.util.Arrays.fill(f, "-");
		f[0] = "SOMCHAI"; f[3] = "P0000001"; f[12] = "1"; f[13] = "A"; f[48] = ".00"; f[65] = "1200";
		java.nio.file.Files.createDirectories(Path.of("/bankdata/bay"));
		for (String d = utility.support.DateInfo.nextDay(last.substring(0, 6) + "01", 1); d.compareTo(today) <= 0; d = utility.support.DateInfo.nextDay(d, 1))
			java.nio.file.Files.write(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_" + utility.support.DateInfo.toAD(d).substring(2) + ".txt"),
					d.equals(today) ? List.of(String.join("|", f)) : List.of());
		try (HSSFWorkbook wb = new HSSFWorkbook(); java.io.FileOutputStream out = new java.io.FileOutputStream("/tmp/SuperRegionBranch_Metro_New.xls")) {
			wb.createSheet("a");
			wb.createSheet("b");
			org.apache.poi.ss.usermodel.Sheet p = wb.createSheet("pending");
			p.createRow(0);
			for (int c = 0; c < 28; c++)
				p.createRow(1).createCell(c).setCellValue("pending " + c);
			wb.write(out);
		}
		int before = server.getReceivedMessages().length;
		TestPrograms.run(own, own, "-Dmail.smtp.port=" + server.getSmtp().getPort(), SendEmailDailyMetroARP.class.getName(), "F");
		assertTrue(server.waitForIncomingEmail(5000, before + 1));
		MimeMessage m = server.getReceivedMessages()[before];
		assertTrue(m.getSubject().startsWith("(UAT) Metro_Approve Reject and Pending as of "), m.getSubject());
		try (HSSFWorkbook wb = new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream())) {
			String rows = "";
			for (Row r : wb.getSheetAt(0))
				rows += text(r) + "\n";
			assertTrue(rows.contains("\nSOMCHAI|-|-|P0000001|"), rows);
		}
	}

	@Test
	void dailyMetroReadsALineWhoseLastFieldsAreEmpty(@TempDir Path own) throws Exception {
		String today = utility.support.DateInfo.sysDate(), last = utility.support.DateInfo.nextMonth(today, -1);
		String[] f = new String[102];
		java.util.Arrays.fill(f, "-");
		f[3] = "P0000002"; f[12] = "1"; f[13] = "A"; f[65] = "1200"; f[100] = ""; f[101] = "";
		java.nio.file.Files.createDirectories(Path.of("/bankdata/bay"));
		for (String d = utility.support.DateInfo.nextDay(last.substring(0, 6) + "01", 1); d.compareTo(today) <= 0; d = utility.support.DateInfo.nextDay(d, 1))
			java.nio.file.Files.write(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_" + utility.support.DateInfo.toAD(d).substring(2) + ".txt"),
					d.equals(today) ? List.of(String.join("|", f)) : List.of());
		TestStore.home(own);
		try {
			// no confirm date this month: the files are read from the start of last month
			TestStore.put("faxday@adc", "month=" + today.substring(0, 6), "bankCode=025", "confirmDate=00000000");
			List<String[]> rows = new RteGet114FieldMetro().readFile();
			assertEquals(1, rows.size());
			assertEquals("P0000002|", rows.get(0)[3] + "|" + rows.get(0)[31]);
		} finally {
			TestStore.home(home);
		}
	}
}
