package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/** Lists, searches and mailed reports of rte.bl.adc, each from its main in a JVM of its own on a store of its own. */
class ListAndLetterJobsTest {
	@TempDir
	Path home;
	@TempDir
	Path work;

	@BeforeEach
	void store() {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	String run(Class<?> main, String... args) throws Exception {
		return TestPrograms.run(home, work, main, args);
	}

	/** Runs the main with its mail going to the server. */
	String run(GreenMail server, Class<?> main, String... args) throws Exception {
		String[] a = new String[args.length + 2];
		a[0] = "-Dmail.smtp.port=" + server.getSmtp().getPort();
		a[1] = main.getName();
		System.arraycopy(args, 0, a, 2, args.length);
		return TestPrograms.run(home, work, a);
	}

	/** The cells of a row joined with "|". */
	static String cells(Row r) {
		StringBuilder b = new StringBuilder();
		r.forEach(c -> b.append(c.toString().trim()).append('|'));
		return b.toString();
	}

	/** The first sheet of the workbook the mail carries as its second part. */
	static org.apache.poi.ss.usermodel.Sheet attached(MimeMessage m) throws Exception {
		return new HSSFWorkbook(((MimeMultipart) m.getContent()).getBodyPart(1).getInputStream()).getSheetAt(0);
	}

	/** A BAY case of the month paid by an accepted card gets its largest card payment; another card's case is left out. */
	@Test
	void kccPointListsTheMonthsCardPayments() throws Exception {
		Files.createDirectories(Path.of("/logfile/banca"));
		TestStore.empty("name@mstperson", "person@mstperson", "ordmast@mstpolicy", "nbinsured@cbranch");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=B0000001", "policyNo=P0000001");
		for (String[] c : new String[][] { { "B0000001", "25600115", "00000000" }, { "B0000002", "25600120", "P0000002" } }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "issueDate=" + c[1], "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "mode=1", "totalPremium=12000", "policyNo=" + c[2], "planCode=BL01");
		}
		String[][] pays = { { "1", "B0000001", "4541869930000001", "1000.00" }, { "2", "B0000001", "4541869930000001", "12000.00" },
				{ "3", "B0000002", "1111111111111111", "9000.00" } };
		for (String[] p : pays)
			TestStore.put("billpayment@adc", "bankCode=025", "transID=00000000000" + p[0], "tempPolicyNo=" + p[1], "txCode=CRC",
					"policyName=" + p[2], "amount=" + p[3], "payDate=2560011" + p[0], "cust_preName=MR.", "cust_firstName=SOMCHAI",
					"cust_lastName=JAIDEE");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = run(server, CampaignKCCPoint.class, "25600101", "25600131");
			org.apache.poi.ss.usermodel.Sheet s = attached(TestPrograms.received(server, out));
			assertEquals("1|4541869930000001|MR.SOMCHAI JAIDEE|12,000.00|12,000|12/01/2560||P0000001||", cells(s.getRow(2)), out);
			assertEquals(null, s.getRow(3));
		} finally {
			server.stop();
		}
	}

	/** A BAY policy sent to the branch and not received back is listed with its seller, BE and RBE; one received back is not. */
	@Test
	void bayDeliveryListsThePoliciesNotReceivedBack() throws Exception {
		TestStore.empty("name@mstperson", "ordmast@mstpolicy", "cert@mortgage");
		String[][] cases = { { "1", "12000", "00000000" }, { "2", "15000", "25640320" } };
		for (String[] c : cases) {
			TestStore.put("daily256403@cunderwrite", "regionCode=805", "policyType=O", "policyDate=1" + c[0], "branch=805",
					"policyNo=P000000" + c[0]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=B000000" + c[0], "policyNo=P000000" + c[0], "salesID=S1",
					"planCode=BL01", "totalPremium=" + c[1]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=B000000" + c[0], "firstName=INSURED" + c[0], "lastName=JAIDEE");
			TestStore.put("delivery@adc", "yymm=6403", "applicationNo=00000000" + c[0], "policyNo=P000000" + c[0], "branch=025",
					"viaAdr=B", "sendDate=2564031" + c[0], "receiveDate=" + c[2]);
		}
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=B02512345", "employeeID=0011112222", "firstName=SELLER",
				"lastName=ONE");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=12345", "salesID=00001", "areaCode=A001");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=12345", "bankBranchName=SILOM");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00001", "parentID=00002", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00002", "parentID=99999", "salesPosition=RBE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00001", "firstName=BE", "lastName=PERSON", "email=be@bank.example");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00002", "firstName=RBE", "lastName=PERSON", "email=rbe@bank.example");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = run(server, DeliveryPolicyBAY2.class, "25640301", "25640331");
			org.apache.poi.ss.usermodel.Sheet s = attached(TestPrograms.received(server, out));
			assertEquals("A001|12345|SILOM|SELLER ONE|11112222|INSURED1 JAIDEE|P0000001|BL01|0|12,000|11/03/2564|BE PERSON|RBE PERSON|",
					cells(s.getRow(3)), out);
			assertEquals(null, s.getRow(4));
		} finally {
			server.stop();
		}
	}

	/** The bank's delivery mail on DailyAutoMail's list for the 15th, mailed to the BEs too, and the months of its period. */
	static void deliveryMailToTheBEsOf(String bank) {
		TestStore.put("sendemail@adc", "bankCode=" + bank, "sysMode=1", "subject=Policy Issue", "from=ops@insurer.example", "sendBE=Y",
				"day1=15", "day2=99");
		TestStore.put("emailconts@adc", "bankCode=" + bank, "sysMode=1", "subject=Policy Issue", "seq=01", "content=Dear team,");
		TestStore.put("emailto@adc", "bankCode=" + bank, "sysMode=1", "subject=Policy Issue", "seq=01", "to=ops.to@bank.example");
		TestStore.put("emailcc@adc", "bankCode=" + bank, "sysMode=1", "subject=Policy Issue", "seq=01", "cc=ops.cc@bank.example");
		for (int m = 1; m <= 14; m++)
			TestStore.empty(String.format("daily%d%02d@cunderwrite", m <= 12 ? 2567 : 2568, (m - 1) % 12 + 1));
		TestStore.empty("nbinsured@cbranch", "name@mstperson", "ordmast@mstpolicy", "cert@mortgage");
	}

	/** Mailed to the BEs, a BAY policy not received back goes to its BE with its RBE copied; the zip takes its workbook's number. */
	@Test
	void bayDeliveryMailToTheBEsCopiesTheRBE() throws Exception {
		deliveryMailToTheBEsOf("025");
		TestStore.put("daily256802@cunderwrite", "regionCode=805", "policyType=O", "policyDate=10", "branch=805", "policyNo=P0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=B0000001", "policyNo=P0000001", "salesID=S1", "planCode=BL01", "totalPremium=12000");
		TestStore.put("delivery@adc", "yymm=6802", "applicationNo=000000001", "policyNo=P0000001", "branch=025", "viaAdr=B",
				"sendDate=25680212", "receiveDate=00000000");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=B02512345", "employeeID=0011112222", "firstName=SELLER");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=12345", "salesID=00001", "areaCode=A001");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=12345", "bankBranchName=SILOM");
		// the RBE has a BE above it
		String[][] chain = { { "00001", "00002", "BE", "be" }, { "00002", "00003", "RBE", "rbe" }, { "00003", "99999", "BE", "top" } };
		for (String[] c : chain) {
			TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=" + c[0], "parentID=" + c[1], "salesPosition=" + c[2]);
			TestStore.put("scperson@salesco", "bankFlag=B", "salesID=" + c[0], "firstName=" + c[3], "email=" + c[3] + "@bank.example");
		}
		GreenMail server = TestPrograms.smtp();
		try {
			String out = run(server, DailyAutoMail.class, "25680315", "Y", "N");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals("[ops.cc@bank.example, rbe@bank.example]", java.util.Arrays.toString(m.getRecipients(javax.mail.Message.RecipientType.CC)), out);
			assertTrue(Files.exists(work.resolve("DeliveryPolicyRpt_BAY_01.zip")), out);
		} finally {
			server.stop();
		}
	}

	/** Mailed to the BEs, CIMB's policies go in a mail a BH; those of a BH without an email are mailed too. */
	@Test
	void cimbDeliveryMailToTheBEsSendsTheGroupOfABHWithoutEmail() throws Exception {
		deliveryMailToTheBEsOf("022");
		TestStore.empty("preferbranch@cimb");
		for (String[] p : new String[][] { { "1", "00201", "" }, { "2", "00202", "bh2@cimb.example" } }) {
			TestStore.put("daily256802@cunderwrite", "regionCode=" + utility.underwrite.BankAssure.codeOfBranch("022"), "policyType=O",
					"policyDate=1" + p[0], "policyNo=P000000" + p[0]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC00000" + p[0], "policyNo=P000000" + p[0], "salesID=S" + p[0], "planCode=GA01",
					"totalPremium=9000");
			TestStore.put("delivery@adc", "yymm=6802", "applicationNo=00000000" + p[0], "policyNo=P000000" + p[0], "branch=022", "viaAdr=B",
					"sendDate=25680213", "receiveDate=00000000");
			TestStore.put("distributor@cunderwrite", "salesID=S" + p[0], "strID=B022" + p[1], "employeeID=C00005432" + p[0], "firstName=Kasem");
			TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=" + p[1], "bankBranchName=Bangna");
			TestStore.put("scbranch@salesco", "bankFlag=C", "branchCode=" + p[1], "salesID=0" + p[0] + "01", "areaCode=0002");
			// the seller's BE under a BH under the VP
			TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=0" + p[0] + "01", "parentID=0" + p[0] + "02", "salesPosition=BE");
			TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=0" + p[0] + "02", "parentID=00900", "salesPosition=BH");
			TestStore.put("scperson@salesco", "bankFlag=C", "salesID=0" + p[0] + "01", "firstName=Cat", "email=be" + p[0] + "@cimb.example");
			TestStore.put("scperson@salesco", "bankFlag=C", "salesID=0" + p[0] + "02", "firstName=Bee", "email=" + p[2]);
		}
		TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=00900", "parentID=99999", "salesPosition=VP");
		TestStore.put("scperson@salesco", "bankFlag=C", "salesID=00900", "firstName=Vee", "email=vp@cimb.example");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = run(server, DailyAutoMail.class, "25680315", "Y", "N");
			assertTrue(server.waitForIncomingEmail(5000, 1), out);
			String policies = "";
			for (MimeMessage m : server.getReceivedMessages())
				for (Row r : attached(m))
					policies += cells(r);
			assertTrue(policies.contains("|P0000001|") && policies.contains("|P0000002|"), out);
		} finally {
			server.stop();
		}
	}

	/** A line with a last name finds the name's policies from the cut-off on; one with a phone only, the first name's with that phone. */
	@Test
	void acsPolicyCheckWritesThePoliciesOfTheNamesAndPhones() throws Exception {
		Files.createDirectories(Path.of("/home/oper"));
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("name@mstperson", "nameID=N000000002", "firstName=MANEE", "lastName=MEENA");
		TestStore.put("indmast@mstpolicy", "policyNo=I0000001", "nameID=N000000001", "effectiveDate=25530101", "payDate=25530105");
		TestStore.put("indmast@mstpolicy", "policyNo=I0000002", "nameID=N000000001", "effectiveDate=25500101", "payDate=25500105");
		TestStore.put("ordmast@mstpolicy", "policyNo=O0000002", "nameID=N000000002", "effectiveDate=25540201", "payDate=25540205",
				"contactAddressID=A000000002");
		TestStore.put("telephone@mstperson", "addressID=A000000002", "phoneType=M", "sequence=1", "phoneNo=0812345678");
		Path in = work.resolve("acs.txt");
		Files.writeString(in, "L1:x:SOMCHAI:JAIDEE:\nL2:x:MANEE::081-234-5678\n");
		run(CheckACSPolicy.class, in.toString());
		assertEquals("25530101:25530105:I0000001:x:SOMCHAI:JAIDEE:25540201:25540205:O0000002:x:MANEE::0812345678:",
				Files.readString(Path.of("/home/oper/data_out.txt")));
	}

	@Test
	void confirmationLetterMainCountsToyotasLoansNotCancelled() throws Exception {
		for (String l : new String[] { "905 L1 N", "905 L2 D", "905 L3 A", "904 L4 N" }) {
			String[] f = l.split(" ");
			TestStore.put("approveloan@adc", "bankCode=" + f[0], "loanID=" + f[1], "status=" + f[2]);
		}
		assertTrue(run(ConfirmationLetter.class).startsWith("~ Records size : 2\n"));
	}

	/** Of the positions asked, in their order, the first found above the branch's seller; its first phone without dashes. */
	@Test
	void salesCoSmsFindsTheBranchsSalesCoordinators() throws Exception {
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=12345", "salesID=00001", "areaCode=A001");
		String[][] chain = { { "00001", "00002", "BE", "BEFIRST", "081-111-1111" }, { "00002", "00003", "RBE", "RBEFIRST", "082-222-2222,02-123-4567" },
				{ "00003", "", "VP", "VPFIRST", "0833333333" } };
		for (String[] c : chain) {
			TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=" + c[0], "parentID=" + c[1], "salesPosition=" + c[2]);
			TestStore.put("scperson@salesco", "bankFlag=B", "salesID=" + c[0], "preName=001", "firstName=" + c[3], "lastName=X",
					"mobilePhone=" + c[4]);
		}
		assertTrue(run(SalesCoSMS.class, "025", "12345", "RBE,BE").endsWith("s = 00002 001 RBEFIRST X RBE 0822222222\n"));
	}

	/** AEON's refunds of each type made in the range, one row each; one made after the range is left out. */
	@Test
	void consumerRefundSearchTakesThePartnersRefundsOfTheRange() throws Exception {
		TestStore.empty("ordmast@mstpolicy", "nbapplication@cbranch", "certmapping@mortgage", "tlp_migration@tlp", "name@mstperson",
				"cert@mortgage");
		TestStore.put("mortpolicy@mortgage", "policyNo=PT12", "planName=Health Care");
		String[][] refunds = { { "R", "1", "0101", "25611105", "1000.00" }, { "F", "2", "0201", "25611110", "500.00" },
				{ "R", "3", "0101", "25611125", "700.00" } };
		for (String[] r : refunds) {
			TestStore.put("crftemp@newservice", "type=" + r[0], "policyNo=PT12", "certNo=0000000" + r[1], "payPeriod=" + r[2],
					"transactionDate=" + r[3], "refundPremium=" + r[4], "crfDate=" + r[3]);
			TestStore.put("creditmortgage@fnapaybank", "partnerCode=878", "policyType=0", "policyNo=PT12", "cert=0000000" + r[1],
					"billingType=01");
		}
		String out = run(SearchRefundConsumerNew.class);
		assertTrue(out.contains("TEST PT1200000001:R:1000.00\n>>>>>>>>>>>> YEL :F|25611101|25611120|AEON|00\nHELLO .... 1\n"
				+ "TEST PT1200000002:F:500.00\n>>>>>>>>>>>> YEL :C|25611101|25611120|AEON|00\nHELLO .... 0\nobject size :3\n"), out);
		assertFalse(out.contains("00000003"), out);
	}

	/** KTC's approved cases, an OL policy and a certificate, with the insured of each; an unapproved case is left out. */
	@Test
	void retrievedSearchListsKtcsApprovedCases() throws Exception {
		TestStore.empty("nbapplication@cimb", "address@mstperson");
		TestStore.put("plan@insure", "planCode=BL01", "name=Bancassurance Life");
		String[][] cases = { { "1", "25611010", "P0000001", "BL01" }, { "2", "25611011", "C0000002", "ML21" }, { "3", "00000000", "P0000003", "BL01" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=K000000" + c[0], "approveDate=" + c[1]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=K000000" + c[0], "policyNo=" + c[2], "planCode=" + c[3]);
		}
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=BL01", "branch=774", "nameID=N000000001", "mode=0");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000002", "nameID=N000000002", "mode=9");
		TestStore.put("mortpolicy@mortgage", "policyNo=ML21", "planName=Mortgage Life", "tlbranch=774");
		for (String[] n : new String[][] { { "1", "SOMCHAI", "M" }, { "2", "MANEE", "F" } }) {
			TestStore.put("name@mstperson", "nameID=N00000000" + n[0], "personID=P00000000000" + n[0], "firstName=" + n[1]);
			TestStore.put("person@mstperson", "personID=P00000000000" + n[0], "referenceID=" + n[0].repeat(13), "sex=" + n[2]);
		}
		String out = run(SearchRetrieved.class);
		assertTrue(out.contains("temppolicyno :K0000001\n-----------OL----------- :BL01 :P0000001\npaymentMethod :MONTHLY\n"
				+ "salesChannel :KTC\nproductName :Bancassurance Life\niDNo :1111111111111\ngender : M\ncustomerName : SOMCHAI\n"), out);
		assertTrue(out.contains("productName :Mortgage Life\niDNo :2222222222222\ngender : F\ncustomerName : MANEE\n"), out);
		assertFalse(out.contains("K0000003"), out);
	}

	/** A case whose application is on no file gets a row of its own, not the values of the case before it. */
	@Test
	void retrievedRowOfACaseWithoutApplicationCarriesNothingOfThePreviousCase() throws Exception {
		TestStore.empty("nbapplication@cimb", "address@mstperson");
		TestStore.put("plan@insure", "planCode=BL01", "name=Bancassurance Life");
		TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=K0000001", "approveDate=25611010");
		TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=K0000002", "approveDate=25611011");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000001", "policyNo=P0000001", "planCode=BL01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=BL01", "branch=774", "nameID=N000000001", "mode=0");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P000000000001", "firstName=SOMCHAI");
		TestStore.put("person@mstperson", "personID=P000000000001", "referenceID=1111111111111", "sex=M");
		java.util.List<String[]> rows = new SearchRetrieved().searchData("917");
		assertEquals(2, rows.size());
		assertEquals("P0000001|BL01|Bancassurance Life|SOMCHAI|1111111111111", String.join("|", rows.get(0)[11], rows.get(0)[7],
				rows.get(0)[8], rows.get(0)[24], rows.get(0)[26]));
		assertEquals("||||", String.join("|", rows.get(1)[11], rows.get(1)[7], rows.get(1)[8], rows.get(1)[24], rows.get(1)[26]));
	}

	/** An OL policy's row carries the address its master names. */
	@Test
	void retrievedRowOfAnOlPolicyCarriesItsAddress() throws Exception {
		TestStore.empty("nbapplication@cimb", "name@mstperson");
		TestStore.put("plan@insure", "planCode=BL01", "name=Bancassurance Life");
		TestStore.put("bankmovement@adc", "bankCode=917", "tempPolicyNo=K0000001", "approveDate=25611010");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000001", "policyNo=P0000001", "planCode=BL01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=BL01", "branch=774", "localAddressID=A000000001");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=N99/1", "zipCode=10500");
		assertEquals("99/1 10500", new SearchRetrieved().searchData("917").get(0)[31]);
	}
}
