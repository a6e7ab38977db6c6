import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.mail.Message;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * ListPolicyAndTran2 and ListPolicyAndTranV2 list the CIMB sellers' policies into /tmp/ETLMSTBA.txt
 * and those that changed on the day into /tmp/ETLTXNBA.txt (the files the list-and-transaction mail
 * sends; V2 and the CheckSendEmail check mail them); SelectPolicyStatus lists those of the
 * statuses asked into /tmp/SELECT.txt; ZListPolicyCIMB totals the CIMB applications' payments by kind into
 * /tmp/ZListPolicyCIMB.txt. Run in their own JVM, as the jobs end the JVM on an error.
 */
class ListPolicyAndTranTest {
	static final Path TXN = Path.of("/tmp/ETLTXNBA.txt"), MST = Path.of("/tmp/ETLMSTBA.txt");
	@TempDir
	Path home;

	/** Child JVM entry: the constructor that the job's main calls for a given day. */
	public static void main(String[] args) {
		new ListPolicyAndTran2(args[0]);
	}

	@AfterEach
	void clear() throws Exception {
		TestStore.clear();
		Files.deleteIfExists(TXN);
		Files.deleteIfExists(MST);
	}

	@Test
	void listsTheSellersPoliciesAndTheDaysChanges() throws Exception {
		load(home);
		String out = TestPrograms.run(home, null, getClass().getName(), "25691216");

		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
		assertEquals(3, mst.size(), out + mst);
		assertTrue(mst.get(0).startsWith("RegionCode|BranchCode|"), mst.get(0));
		assertTrue(mst.get(1).contains("|T0000001|P0000001|1234567890123|CI01|"), mst.get(1));
		assertTrue(mst.get(2).contains("|T0000002|P0000002|"), mst.get(2));
		assertEquals(2, txn.size(), txn.toString());
		assertEquals(mst.get(1), txn.get(1));
	}

	@Test
	void listsTheDaysPaymentOfAnIssuedPolicyByItsPolicyNumber() throws Exception {
		load(home);
		TestStore.put("dsubmit@cbranch", "submitNo=805000000002", "tempPolicyNo=P0000002", "payPeriod=0102", "submitBranch=805",
				"premium=1000.00", "payDate=25691216", "sysDate=25691216");
		String out = TestPrograms.run(home, null, getClass().getName(), "25691216");
		List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
		assertEquals(3, txn.size(), out + txn);
		assertTrue(txn.get(1).contains("|T0000002|P0000002|") && txn.get(1).contains("|1000.00|"), txn.get(1));
	}

	@Test
	void listsTheDaysPaymentOfACancelledApplicationWithItsCancelDate() throws Exception {
		load(home);
		TestStore.empty("appln0000@cunderwrite");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000005", "policyNo=00000000", "salesID=S1", "applicationStatus=K",
				"payDate=25691201", "firstPay=1", "yymm=0000", "applicationNo=000000005");
		TestStore.put("cancel804@cunderwrite", "tempPolicyNo=T0000005", "cancelDate=25691215", "reason=NO NEED");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000005", "tempPolicyNo=T0000005", "payPeriod=0101", "forBranch=805",
				"submitBranch=805", "premium=1000.00", "payDate=25691201", "sysDate=25691216");
		String out = TestPrograms.run(home, null, getClass().getName(), "25691216");
		List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
		assertTrue(txn.get(1).contains("|T0000005|") && txn.get(1).contains("|NO NEED|20261215|"), out + txn);
	}

	@Test
	void versionTwoListsThePoliciesAndMailsTheZippedExtracts(@TempDir Path work) throws Exception {
		load(home);
		TestStore.empty("corctrl@receipt", "rprider@receipt");
		// a paid receipt counts toward the premium accumulated, a cancelled one does not
		TestStore.put("orctrl@receipt", "rpNo=R00000001", "policyNo=P0000001", "currentStatus=P", "premium=1000.00");
		TestStore.put("orctrl@receipt", "rpNo=R00000002", "policyNo=P0000001", "currentStatus=C", "premium=500.00");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyAndTranV2.class.getName(), "25691216");
			MimeMessage m = TestPrograms.received(server, out);
			assertTrue(m.getSubject().startsWith("daily report : ListAndTranReport ("), m.getSubject());
			assertEquals(8, m.getRecipients(Message.RecipientType.TO).length);
			Part zip = ((MimeMultipart) m.getContent()).getBodyPart(1);
			assertEquals("ListAndTranReport161269.zip", zip.getFileName());
			Map<String, String> entries = TestPrograms.unzip(zip);
			String[] mst = entries.get(MST.toString()).split("\n"), txn = entries.get(TXN.toString()).split("\n");
			assertEquals(3, mst.length, out);
			assertTrue(mst[0].endsWith("|Policy_Status_Code|policyDate"), mst[0]);
			assertTrue(mst[1].contains("|T0000001|P0000001|1234567890123|CI01|"), mst[1]);
			assertEquals("1000.00", mst[1].split("\\|")[35]);
			assertEquals(List.of(mst[0], mst[1]), List.of(txn));
		} finally {
			server.stop();
		}
	}

	@Test
	void versionTwoListsAPolicyWhoseReceiptOfAnotherModeHasNoRiderText(@TempDir Path work) throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "salesID=S1", "nameID=N000000001", "planCode=CI01", "mode=0",
				"sum=000100000", "lifePremium=000001000", "payPeriod=0101", "policyStatus1=S", "policyStatusDate1=25691101");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000003", "tempPolicyNo=P0000003", "payPeriod=0101", "mode=1",
				"rpNo=R00000003", "submitBranch=805", "premium=1000.00");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyAndTranV2.class.getName(), "25691216");
			TestPrograms.received(server, out);
			List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
			assertEquals(4, mst.size(), out + mst);
			assertTrue(mst.get(3).contains("|P0000003|"), mst.get(3));
		} finally {
			server.stop();
		}
	}

	@Test
	void versionTwoGivesTheDaysPaymentOfACancelledApplicationItsCancelDate(@TempDir Path work) throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "appln0000@cunderwrite");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000005", "policyNo=00000000", "salesID=S1", "applicationStatus=K",
				"payDate=25691201", "firstPay=1", "yymm=0000", "applicationNo=000000005");
		TestStore.put("cancel804@cunderwrite", "tempPolicyNo=T0000005", "cancelDate=25691215", "reason=NO NEED");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000005", "tempPolicyNo=T0000005", "payPeriod=0101", "forBranch=805",
				"submitBranch=805", "premium=1000.00", "payDate=25691201", "sysDate=25691216");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyAndTranV2.class.getName(), "25691216");
			TestPrograms.received(server, out);
			List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
			assertTrue(txn.get(1).contains("|T0000005|") && txn.get(1).contains("|NO NEED|20261215|"), out + txn);
		} finally {
			server.stop();
		}
	}

	@Test
	void versionThreeListsTheApplicationsMaturingAfterTheirYearsOfCover() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "movesale@adc", "rider@mstpolicy");
		TestStore.put("plan@insure", "planCode=CI01", "payYear=10", "endowYear=10");
		// an application paid on the day, not issued yet, of a 35-year-old for 10 years
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000004", "policyNo=00000000", "salesID=S1", "applicationStatus=A",
				"payDate=25691216", "effectiveDate=25691216", "firstPay=001", "yymm=6912", "applicationNo=691200004", "planCode=CI01");
		TestStore.put("nbinsured@cimb", "tempPolicyNo=T0000004", "firstName=MANEE", "age=35", "birthDate=25341216");
		TestStore.put("appln6912@cunderwrite", "applicationNo=691200004", "insureYear=10", "payDate=25691216");
		String out = TestPrograms.run(home, null, "rte.bl.adc.report.ListPolicyAndTranV3", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(5, mst.size(), out + mst);
		assertTrue(mst.get(3).contains("|T0000004||") && mst.get(3).contains("|20361216|10|20261216|"), mst.get(3));
		assertEquals(4, Files.readAllLines(TXN, StandardCharsets.ISO_8859_1).size());
	}

	@Test
	void versionThreeListsAStoppedPolicyWhoseReceiptOfAnotherModeHasNoRiderText() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "rprider2569@receipt", "movesale@adc", "rider@mstpolicy");
		TestStore.put("plan@insure", "planCode=CI01", "payYear=10", "endowYear=10");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "salesID=S1", "nameID=N000000001", "planCode=CI01", "mode=0",
				"sum=000100000", "lifePremium=000001000", "payPeriod=0101", "effectiveDate=25691201", "policyStatus1=S",
				"policyStatusDate1=25691101");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000003", "tempPolicyNo=P0000003", "payPeriod=0101", "mode=1",
				"rpNo=R00000003", "submitBranch=805", "premium=1000.00", "payDate=25691201");
		String out = TestPrograms.run(home, null, "rte.bl.adc.report.ListPolicyAndTranV3", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(5, mst.size(), out + mst);
		assertTrue(mst.get(3).contains("|P0000003|"), mst.get(3));
	}

	@Test
	void versionThreeGivesTheDaysPaymentOfACancelledApplicationItsCancelDate() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "movesale@adc", "rider@mstpolicy", "appln0000@cunderwrite");
		TestStore.put("plan@insure", "planCode=CI01", "payYear=10", "endowYear=10");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000005", "policyNo=00000000", "salesID=S1", "applicationStatus=K",
				"payDate=25691201", "effectiveDate=25691201", "firstPay=001", "yymm=0000", "applicationNo=000000005", "planCode=CI01");
		TestStore.put("cancel804@cunderwrite", "tempPolicyNo=T0000005", "cancelDate=25691215", "reason=NO NEED");
		TestStore.put("dsubmit@cbranch", "submitNo=804000000005", "tempPolicyNo=T0000005", "payPeriod=0101", "forBranch=804",
				"submitBranch=804", "premium=1000.00", "payDate=25691201", "sysDate=25691216");
		String out = TestPrograms.run(home, null, "rte.bl.adc.report.ListPolicyAndTranV3", "25691216");
		List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
		assertTrue(txn.get(1).contains("|T0000005|") && txn.get(1).contains("|NO NEED|20261215|"), out + txn);
	}

	@Test
	void checkSendEmailMailsTheExtractsWithTheirHeadersOnly(@TempDir Path work) throws Exception {
		load(home);
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					CheckSendEmail.class.getName(), "25691216");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals(7, m.getRecipients(Message.RecipientType.TO).length);
			assertEquals("ListAndTranReport161269.zip", ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName());
			List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
			assertEquals(1, txn.size(), txn.toString());
			assertTrue(txn.get(0).startsWith("RegionCode|BranchCode|") && txn.get(0).endsWith("|As_of_Date"), txn.get(0));
		} finally {
			server.stop();
		}
	}

	@Test
	void selectPolicyStatusListsTheSellersPoliciesOfTheStatusesAsked() throws Exception {
		load(home);
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "salesID=S1", "nameID=N000000001", "planCode=CI01",
				"mode=0", "sum=000100000", "lifePremium=000001000", "payPeriod=0101", "effectiveDate=25691201",
				"policyStatus1=L", "policyStatusDate1=25691210");
		// this job reads the applications of the branch files
		TestStore.empty("nbrider@cbranch");
		for (int i = 1; i <= 3; i++)
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + i, "policyNo=P000000" + i, "salesID=S1",
					"applicationStatus=A", "payDate=25691001", "firstPay=1", "yymm=0000");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "submitBranch=805",
				"premium=1000.00", "extraPrem=50.00", "payDate=25691201", "sysDate=25691202");
		Path select = Path.of("/tmp/SELECT.txt");
		try {
			String out = TestPrograms.run(home, null, SelectPolicyStatus.class.getName(), "I");
			List<String> rows = Files.readAllLines(select, StandardCharsets.ISO_8859_1);
			assertEquals(3, rows.size(), out + rows);
			assertTrue(rows.get(0).startsWith("RegionCode|BranchCode|"), rows.get(0));
			assertTrue(rows.get(1).contains("|T0000001|P0000001|1234567890123|CI01|"), rows.get(1));
			assertTrue(rows.get(1).contains("|1000.00|50.00|0.00|1050.00|12600.00|"), rows.get(1));
			assertTrue(rows.get(2).contains("|T0000002|P0000002|"), rows.get(2));
		} finally {
			Files.deleteIfExists(select);
		}
	}

	@Test
	void zListPolicyCimbTotalsEachApplicationsPaymentsByKindUpToTheDay() throws Exception {
		load(home);
		TestStore.empty("banktemprp@cimb", "appln0000@cunderwrite", "dsubmit53@cbranch", "dsubmit54@cbranch",
				"dsubmit55@cbranch", "dsubmit56@cbranch");
		TestStore.put("nbinsured@cimb", "tempPolicyNo=T0000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		String[][] pays = { { "0101", "1", "25691001" }, { "0102", "4", "25691101" }, { "0103", "7", "25691220" } };
		for (String[] p : pays)
			TestStore.put("pay_dsubmit@cimb", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=" + p[0],
					"paymentType=" + p[1], "payDate=" + p[2], "premium=1000.00");
		Path list = Path.of("/tmp/ZListPolicyCIMB.txt");
		try {
			String out = TestPrograms.run(home, null, ZListPolicyCIMB.class, "25691216");
			List<String> rows = Files.readAllLines(list, StandardCharsets.ISO_8859_1);
			assertEquals(2, rows.size(), out + rows);
			// cash and cheque up to the day; the card payment after it is left out
			assertTrue(rows.get(1).contains("|T0000001|P0000001|") && rows.get(1).endsWith("|1000.00|0|1000.00|0"), rows.get(1));
		} finally {
			Files.deleteIfExists(list);
		}
	}

	@Test
	void listPolicyAndTranMailsTheSellersPoliciesAndTheDaysChanges(@TempDir Path work) throws Exception {
		load(home);
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyAndTran.class.getName(), "25691216");
			assertEquals("ListAndTranReport161269.zip",
					((MimeMultipart) TestPrograms.received(server, out).getContent()).getBodyPart(1).getFileName());
			List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
			assertEquals(3, mst.size(), out + mst);
			assertTrue(mst.get(1).startsWith("0002|00101|SILOM|T0000001|P0000001|1234567890123|CI01|"), mst.get(1));
			assertEquals(List.of(mst.get(0), mst.get(1)), Files.readAllLines(TXN, StandardCharsets.ISO_8859_1));
		} finally {
			server.stop();
		}
	}

	@Test
	void listPolicyAndTranGivesTheDaysPaymentOfACancelledApplicationItsCancelDate(@TempDir Path work) throws Exception {
		load(home);
		TestStore.empty("appln0000@cunderwrite");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000005", "policyNo=00000000", "salesID=S1", "applicationStatus=K",
				"payDate=25691201", "firstPay=1", "yymm=0000", "applicationNo=000000005");
		TestStore.put("cancel804@cunderwrite", "tempPolicyNo=T0000005", "cancelDate=25691215", "reason=NO NEED");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000005", "tempPolicyNo=T0000005", "payPeriod=0101", "forBranch=805",
				"submitBranch=805", "premium=1000.00", "payDate=25691201", "sysDate=25691216");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					ListPolicyAndTran.class.getName(), "25691216");
			TestPrograms.received(server, out);
			List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
			assertTrue(txn.get(1).contains("|T0000005|") && txn.get(1).contains("|NO NEED|20261215|"), out + txn);
		} finally {
			server.stop();
		}
	}

	@Test
	void checkAllPremiumListsTheOnePolicyWithItsPaidPremium() throws Exception {
		load(home);
		TestStore.empty("corctrl@receipt", "rprider@receipt", "nbrider@cbranch");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "salesID=S1",
				"originSalesID=S1", "payDate=25691001", "firstPay=1", "yymm=0000");
		TestStore.put("orctrl@receipt", "rpNo=R00000001", "policyNo=P0000001", "currentStatus=P", "premium=1000.00");
		TestStore.put("orctrl@receipt", "rpNo=R00000002", "policyNo=P0000001", "currentStatus=C", "premium=500.00");
		String out = TestPrograms.run(home, null, CheckAllPremium.class.getName(), "P0000001", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(2, mst.size(), out + mst);
		String[] row = mst.get(1).split("\\|");
		assertEquals("T0000001 P0000001 1234567890123 100000.00 1234 1000.00", String.join(" ", row[3], row[4], row[5],
				row[11], row[29], row[35]));
	}

	@Test
	void checkAllPremiumGivesAPolicyInTheMasterItsSellersBranch() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "nbapplication@cbranch");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=100", "bankBranchName=BANGRAK");
		String out = TestPrograms.run(home, null, CheckAllPremium.class.getName(), "P0000001", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(2, mst.size(), out + mst);
		assertTrue(mst.get(1).startsWith("|00101|SILOM|"), mst.get(1));
	}

	@Test
	void checkAllPremiumListsAPolicyNotInTheMasterFromItsApplication() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "nbapplication@cbranch", "appln0000@cunderwrite");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=T0000003", "policyNo=P0000003", "salesID=S1",
				"applicationStatus=A", "payDate=25691216", "firstPay=1", "yymm=0000");
		String out = TestPrograms.run(home, null, CheckAllPremium.class.getName(), "P0000003", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(2, mst.size(), out + mst);
		assertTrue(mst.get(1).startsWith("0002|00101|SILOM|T0000003|P0000003|"), mst.get(1));
	}

	@Test
	void checkAllPremiumListsAStoppedPolicyWhoseReceiptOfAnotherModeHasNoRiderText() throws Exception {
		load(home);
		TestStore.empty("orctrl@receipt", "corctrl@receipt", "rprider@receipt", "nbapplication@cbranch");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "salesID=S1", "nameID=N000000001", "planCode=CI01", "mode=0",
				"sum=000100000", "lifePremium=000001000", "payPeriod=0101", "effectiveDate=25691201",
				"policyStatus1=S", "policyStatusDate1=25691101");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000003", "tempPolicyNo=P0000003", "payPeriod=0101", "mode=1",
				"rpNo=R00000003", "submitBranch=805", "premium=1000.00");
		String out = TestPrograms.run(home, null, CheckAllPremium.class.getName(), "P0000003", "25691216");
		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		assertEquals(2, mst.size(), out + mst);
		assertTrue(mst.get(1).contains("|P0000003|"), mst.get(1));
	}

	/** The sellers of CIMB branch 101 and their two policies, one of them changed on 16 December. */
	static void load(Path home) {
		TestStore.home(home);
		TestStore.empty("dsubmit@cbranch", "nbrider@cimb", "nbinsured@cimb", "nbperson@cimb", "refuse@cunderwrite",
				"cancel804@cunderwrite", "compensateid@mstperson", "paybanktype@fnapaybank", "banktrans2569@adc",
				"bankmovement@adc");
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002",
				"firstName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02200101",
				"employeeID=00001234", "firstName=SOMSRI", "lastName=DEE");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		// P1 changed status on the day, P2 did not
		String[][] pols = { { "P0000001", "T0000001", "25691216" }, { "P0000002", "T0000002", "25691101" } };
		for (String[] p : pols) {
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "salesID=S1", "nameID=N000000001", "planCode=CI01",
					"mode=0", "sum=000100000", "lifePremium=000001000", "payPeriod=0101", "effectiveDate=25691201",
					"policyStatus1=I", "policyStatusDate1=" + p[2]);
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + p[1], "policyNo=" + p[0], "salesID=S1",
					"applicationStatus=A", "payDate=25691001", "firstPay=1", "yymm=0000");
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123");
	}
}
