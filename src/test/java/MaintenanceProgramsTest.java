import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The maintenance and check programs of the default package, each from its main on a store of its
 * own: in this JVM where the program returns, in a JVM of its own where it ends the JVM or prints
 * its result.
 */
class MaintenanceProgramsTest {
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

	/** The values of the fields of each record of the file, in the order of its key 0. */
	static List<String> rows(String file, String... fields) {
		List<String> out = new ArrayList<>();
		Mrecord r = CFile.opens(file);
		for (boolean ok = r.first(); ok; ok = r.next()) {
			List<String> v = new ArrayList<>();
			for (String f : fields)
				v.add(r.get(f));
			out.add(String.join(" ", v));
		}
		r.close();
		return out;
	}

	@Test
	void addPremiumAddsTheReceiptsOfEachPolicyRefund() {
		TestStore.put("refundmain@adc", "refundID=00000001", "refundType=C", "refundReference=O12345678");
		TestStore.put("refundmain@adc", "refundID=00000002", "refundType=P", "refundReference=O12345678");
		TestStore.empty("refundSource@adc");
		TestStore.put("orctrl@receipt", "rpNo=000000000001", "policyNo=12345678", "payPeriod=0101", "currentStatus=P");
		TestStore.put("orctrl@receipt", "rpNo=000000000002", "policyNo=12345678", "payPeriod=0201", "currentStatus=C");
		AddPremium.main(new String[0]);
		assertEquals(List.of("00000001 R 000000000001"), rows("refundSource@adc", "refundID", "transType", "transID"));
	}

	@Test
	void bankruptListsTheInsolventWithAndWithoutACourt() throws Exception {
		TestStore.put("bankruptcy@mstperson", "idNo=3100000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("bankruptcy@mstperson", "idNo=3100000000002", "firstName=MALI", "lastName=SUK", "courtName=CENTRAL");
		TestPrograms.run(home, work, Bankrupt.class);
		assertEquals(List.of("Y;3100000000001;SOMCHAI;JAIDEE", "N;3100000000002;MALI;SUK"),
				Files.readAllLines(work.resolve("insolvent.txt"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void changeAgentGivesTheRegionsCasesTheBanksBranchesInTurn() throws Exception {
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=101");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=102");
		for (int i = 1; i <= 3; i++)
			TestStore.put("daily255405@cunderwrite", "regionCode=805", "policyDate=2554050" + i, "policyNo=P000000" + i,
					"applicationNo=00000000" + i, "yymm=5405");
		TestStore.put("appln5405@cunderwrite", "applicationNo=000000002");
		ChangeAgent.main(new String[0]);
		assertEquals(List.of("P0000001 02500101", "P0000002 02500102", "P0000003 02500101"),
				rows("daily255405@cunderwrite", "policyNo", "agent"));
		assertEquals(List.of("02500102"), rows("appln5405@cunderwrite", "agent"));
	}

	@Test
	void checkFacePrintsThePoliciesWhoseDueDateDiffers() throws Exception {
		String[][] p = { { "P0000001", "C12345678901", "25680101" }, { "P0000002", "012345678901", "25680101" },
				{ "P0000003", "C12345678901", "25690101" } };
		for (String[] a : p) {
			TestStore.put("appln0000@cunderwrite", "applicationNo=A" + a[0].substring(1), "policyNo=" + a[0], "dueDate=25690101");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + a[0], "rpNo=" + a[1], "dueDate=" + a[2], "mode=1",
					"effectiveDate=25670101", "payPeriod=0201", "policyStatus1=I");
		}
		assertEquals("P0000001 25680101 25690101 25690101 I", TestPrograms.run(home, work, "CheckFace").trim());
	}

	@Test
	void checkNetIssueSumsTheFirstYearNetIssueOfEachMonth() throws Exception {
		String[][] n = { { "25560105", "O", "F", "1000.50" }, { "25560120", "M", "F", "200.00" },
				{ "25560121", "O", "R", "999.00" }, { "25560301", "O", "F", "300.25" } };
		for (String[] a : n)
			TestStore.put("baynetissue@adc", "date=" + a[0], "productType=" + a[1], "premiumType=" + a[2], "netIssue=" + a[3]);
		String[] out = TestPrograms.run(home, work, CheckNetIssue.class).split("\n");
		assertEquals(List.of("25560101:1000.50:200.00", "25560201:0:0", "25560301:300.25:0"), List.of(out).subList(0, 3));
	}

	@Test
	void checkPaymentWithoutAppListsTheBanksUnmatchedPaymentsWithTheirRegion() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.empty("nbapplication@cbranch");
		// {pay date, submission, matched}: the second has its submission, the third is matched
		String[][] b = { { "25691201", "", "N" }, { "25691202", "804000000001", "N" }, { "25691203", "", "Y" } };
		for (String[] a : b)
			TestStore.put("billpayment@adc", "bankCode=022", "transID=69000000000" + a[0].substring(7), "payDate=" + a[0],
					"payTime=093015", "teller_No=0001", "branchCode=101", "company_accountNo=9003226942",
					"amount=1500.00", "submitNo=" + a[1], "matched=" + a[2], "txCode=CSH", "cust_firstName=SOMCHAI",
					"cust_lastName=JAIDEE");
		TestPrograms.run(home, work, CheckPaymentWithoutApp.class, "022", "25540101", "25691216", "N");
		assertEquals(List.of("1/12/2569||9003226942|1500.00|0002|101|SILOM" + " ".repeat(55)
				+ "|0001|1/12/2569|09:30:15|CSH|SOMCHAI JAIDEE|"),
				Files.readAllLines(Path.of("/tmp/billpayment.txt"), StandardCharsets.ISO_8859_1));
	}

	@Test
	void checkPaymentWithoutAppMailsTheListWhenAskedTo() throws Exception {
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.empty("distributor@cunderwrite", "nbapplication@cbranch");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000001", "payDate=25691201", "payTime=093015",
				"branchCode=101", "amount=1500.00", "matched=N");
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(),
					CheckPaymentWithoutApp.class.getName(), "022", "25540101", "25691216", "X");
			MimeMessage m = TestPrograms.received(server, out);
			assertTrue(m.getSubject().endsWith("Payment without application report as 16/12/2026"), m.getSubject());
			assertEquals("billpayment.txt", ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName());
		} finally {
			server.stop();
		}
	}

	@Test
	void clearProgramsRemoveTheTestCasesAndTheirBills() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VI000001", "yymm=7777");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VI000002", "yymm=5401");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VJ000001", "yymm=7777");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VI000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VI000002");
		for (String f : new String[] { "nbrider", "nbguardian", "nbdependent", "nborganization", "nbperson", "nbpayer",
				"nbbeneficiary", "nbaddress", "nbtelephone", "nbpreviousname", "nbmedical" })
			TestStore.empty(f + "@cbranch");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000001", "tempPolicyNo=VI000002");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000002", "tempPolicyNo=T0000001");
		Clear7777.main(new String[0]);
		assertEquals(List.of("VI000002", "VJ000001"), rows("nbapplication@cbranch", "tempPolicyNo"));
		assertEquals(List.of("VI000002"), rows("nbinsured@cbranch", "tempPolicyNo"));
		ClearVI.main(new String[0]);
		assertEquals(List.of("VJ000001"), rows("nbapplication@cbranch", "tempPolicyNo"));
		assertEquals(List.of("000000000001 ", "000000000002 T0000001"), rows("billpayment@adc", "transID", "tempPolicyNo"));
	}

	@Test
	void clearProgramsOfBillsQueuesDocumentsAndTransactions() {
		String[][] bills = { { "025", "25540811" }, { "025", "25540813" }, { "022", "25540814" } };
		for (int i = 0; i < bills.length; i++)
			TestStore.put("billpayment@adc", "bankCode=" + bills[i][0], "transID=00000000000" + i, "loadDate=" + bills[i][1]);
		ClearBill.main(new String[0]);
		assertEquals(List.of("022 25540814", "025 25540811"), rows("billpayment@adc", "bankCode", "loadDate"));
		TestStore.put("bankunderwrt@adc", "employeeID=00001234", "applicationNo=000000001", "inYYMM=257777");
		TestStore.put("bankunderwrt@adc", "employeeID=00001234", "applicationNo=000000002", "inYYMM=256812");
		ClearQueue7777.main(new String[0]);
		assertEquals(List.of("000000002"), rows("bankunderwrt@adc", "applicationNo"));
		TestStore.put("refund@adc", "bankCode=022", "refundType=C", "referenceNo=T0000001", "refDocNo=000000000000");
		TestStore.put("refund@adc", "bankCode=022", "refundType=C", "referenceNo=T0000002", "refDocNo=DOC000000001");
		ClearDocNo.main(new String[0]);
		assertEquals(List.of("", "DOC000000001"), rows("refund@adc", "refDocNo"));
		String[][] t = { { "T0000001", "R4", "A" }, { "T0000002", "R1", "I" }, { "T0000003", "R1", "A" } };
		for (String[] a : t)
			TestStore.put("banktrans2569@adc", "policyRef=" + a[0], "seqNo=001", "transCode=" + a[1], "activeRecord=" + a[2]);
		ClearR4.main(new String[] { "2569" });
		assertEquals(List.of("T0000002 A", "T0000003 A"), rows("banktrans2569@adc", "policyRef", "activeRecord"));
	}
	@Test
	void fakeBillBillsTheMonthsApplicationsWithTheBanksPlansInTurn() throws Exception {
		for (int i = 1; i <= 3; i++)
			TestStore.put("appln5207@cunderwrite", "applicationNo=00000000" + i, "planCode=GA01", "birthDate=25200101",
					"sex=M", "mode=0", "lifeSum=100000", "idNo=310000000000" + i, "firstName=A" + i, "cardType=01");
		TestStore.put("phone5207@cunderwrite", "applicationNo=000000001", "type=M", "phoneNo=0811111111");
		TestStore.empty("hpay5207@cunderwrite", "dsubmit@cbranch", "dsubmit53@cbranch", "cheque@cbranch");
		for (String p : new String[] { "GA01", "GA02" })
			TestStore.put("plan@insure", "planCode=" + p, "name=BAY " + p, "minAge=1", "maxAge=60");
		FakeBill.main(new String[] { "1", "0" });
		assertEquals(List.of("540000000001 GA01 1 0811111111", "540000000002 GA02 1 "),
				rows("billpayment@adc", "transID", "reference1", "cardType", "mobile"));
		assertEquals(List.of("540000000003"), rows("billid@adc", "nextID"));
	}

	@Test
	void fixReserveReservesAPolicyNumberForEachTestCase() throws Exception {
		for (String t : new String[] { "VI000001", "VI000002", "VJ000001" })
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t);
		TestStore.put("policyno@cbranch", "tlbranch=805", "policyType=O", "policyNo=00100000");
		TestStore.empty("reservedpolicy@adc");
		FixReserve.main(new String[0]);
		assertEquals(List.of("VI000001 00100000", "VI000002 00100001"), rows("reservedpolicy@adc", "tempPolicyNo", "policyNo"));
	}

	@Test
	void iTestOpensARefundOfABillPayment() {
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000001", "payDate=25691201", "branchTL=804",
				"amount=1500.00", "cust_firstName=SOMCHAI", "cust_lastName=JAIDEE");
		TestStore.empty("refundprocess@adc", "refundcomment@adc", "refundwarning@adc", "refundSource@adc");
		ITest.main(new String[] { "022", "tester", "G", "B", "000000000001" });
		assertEquals(List.of("00000001 G B000000000001 022 804 1500.00 SOMCHAI"), rows("refundmain@adc", "refundID",
				"refundType", "refundReference", "bankCode", "branchTL", "refundAmount", "firstName"));
		assertEquals(List.of("00000001 tester"), rows("refundprocess@adc", "refundTransID", "employeeID"));
	}

	@Test
	void iTestOpensAVoidOfAPolicy() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.empty("refundprocess@adc", "refundcomment@adc", "refundwarning@adc", "refundSource@adc", "refuse@cunderwrite",
				"nbapplication@cbranch", "freelook@cunderwrite");
		ITest.main(new String[] { "022", "tester", "X", "P0000001" });
		assertEquals(List.of("00000001 X OP0000001 SOMCHAI"), rows("refundmain@adc", "refundID", "refundType", "refundReference",
				"firstName"));
	}

	@Test
	void initEmpAndInsertPstLoadTheirFilesOfTheWorkingFolder() throws Exception {
		Files.write(work.resolve("License112011.csv"), List.of("33175,SOMCHAI,JAIDEE", "1234,MALI,SUK"));
		Files.write(work.resolve("position.txt"), List.of("00001234SEC01MANAGER"));
		TestStore.empty("distributorEmployee@cunderwrite", "position@cimb");
		TestPrograms.run(home, work, InitEmp.class);
		TestPrograms.run(home, work, InsertPST.class);
		assertEquals(List.of("067 00001234 MALI SUK", "067 00033175 SOMCHAI JAIDEE"),
				rows("distributorEmployee@cunderwrite", "companyCode", "employeeID", "firstName", "lastName"));
		assertEquals(List.of("00001234 SEC01 MANAGER"), rows("position@cimb", "employeeID", "sectionCode", "position"));
	}

	@Test
	void insertDeliveryQueuesTheRegionsOrdinaryPolicies() throws Exception {
		String[][] d = { { "012", "O", "000000001" }, { "012", "I", "000000002" }, { "013", "O", "000000003" } };
		for (String[] a : d)
			TestStore.put("daily255310@cunderwrite", "regionCode=" + a[0], "policyType=" + a[1], "policyDate=01",
					"policyNo=P" + a[2].substring(2), "applicationNo=" + a[2], "yymm=5310", "rpNo=R" + a[2]);
		InsertDelivery.main(new String[0]);
		assertEquals(List.of("5310 000000001 025 1 I"), rows("delivery@adc", "yymm", "applicationNo", "branch", "label", "viaAdr"));
	}

	@Test
	void insertPaymentCopiesTheDaysBillsWithNewNumbersAndSuspense() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "payDate=25541212", "teller_No=0001",
				"company_accountNo=9003430000", "amount=1500.00", "submitNo=804000000001", "matched=Y");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000002", "payDate=25541213", "amount=100.00");
		TestStore.put("billid@adc", "bankCode=025", "nextID=000000000101");
		TestStore.empty("generalsuspense@adc");
		InsertPayment.main(new String[] { "25541212" });
		assertEquals(List.of("000000000001 25541212 Y", "000000000002 25541213 ", "000000000101 25541213 N"),
				rows("billpayment@adc", "transID", "payDate", "matched"));
		assertEquals(List.of("000000000101 1500.00"), rows("generalsuspense@adc", "transID", "amount"));
		assertEquals(List.of("000000000102"), rows("billid@adc", "nextID"));
	}

	@Test
	void insertPmReplacesThePlansRatesByThoseOfAnother() throws Exception {
		TestStore.put("pmrate@commontable", "planCode=GA01", "sex=M", "age=030", "rate=12.50");
		TestStore.put("pmrate@commontable", "planCode=GA02", "sex=F", "age=030", "rate=99.00");
		InsertPm.main(new String[] { "GA01", "GA02" });
		assertEquals(List.of("GA01 M 12.50", "GA02 M 12.50"), rows("pmrate@commontable", "planCode", "sex", "rate"));
	}

	@Test
	void loadAndSaveBpMoveRecordsBetweenFilesAndText() throws Exception {
		TestStore.put("pmrate@commontable", "planCode=GA01", "sex=M", "age=030", "rate=12.50");
		Files.write(work.resolve("pm.bin"), "GA02F0300000000011.50\nGA02M0300000000012.50\n".getBytes());
		TestPrograms.run(home, work, Load.class, "pmrate@commontable", "pm.bin");
		assertEquals(List.of("GA01 M 12.50", "GA02 F 11.50", "GA02 M 12.50"), rows("pmrate@commontable", "planCode", "sex", "rate"));
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "teller_No=0001");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000002");
		TestPrograms.run(home, work, SaveBP.class, "billpayment@adc");
		List<String> bp = Files.readAllLines(work.resolve("billpayment.txt"));
		assertEquals(2, bp.size());
		assertTrue(bp.get(1).startsWith("025;000000000001;;;;;;;0001;"), bp.get(1));
	}

	@Test
	void makeEmployeeAndNbaKeepOnlyWhatTheyFind() throws Exception {
		TestStore.put("person@mstperson", "personID=0000000012345", "referenceID=3130000000001");
		TestStore.put("person@mstperson", "personID=0000000012346", "referenceID=3130000000002");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=0000000012345", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.empty("distributorEmployee@cunderwrite");
		TestPrograms.run(home, work, MakeEmployee.class);
		assertEquals(List.of("067 00012345 SOMCHAI"), rows("distributorEmployee@cunderwrite", "companyCode", "employeeID", "firstName"));
		assertEquals(List.of("12345;SOMCHAI;JAIDEE"), Files.readAllLines(work.resolve("demployee.txt")));
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000001", "tempPolicyNo=T0000002");
		NBA.main(new String[0]);
		assertEquals(List.of("T0000002"), rows("nbapplication@cbranch", "tempPolicyNo"));
	}

	@Test
	void refBpTakesTheOldBillsWithTheirAmountInBaht() throws Exception {
		TestStore.put("oldbillpayment@adc", "bankCode=025", "transID=000000000001", "amount=0000000001500");
		TestStore.put("oldbillpayment@adc", "bankCode=025", "transID=000000000002", "amount=0000000000075");
		TestStore.empty("billpayment@adc");
		RefBP.main(new String[0]);
		assertEquals(List.of("000000000001 1500.00", "000000000002 75.00"), rows("billpayment@adc", "transID", "amount"));
	}
	@Test
	void fakeAppMakesEveryFifthApplicationABayCase() throws Exception {
		for (int i = 1; i <= 5; i++)
			TestStore.put("appln5309@cunderwrite", "applicationNo=00000000" + i, "tempPolicyNo=T000000" + i, "planCode=GA01",
					"birthDate=25200101", "sex=M", "mode=0", "lifeSum=100000", "idNo=310000000000" + i, "firstName=A" + i,
					"lastName=B" + i);
		for (String p : new String[] { "GA01", "GA02", "GE05", "GE11", "GE12" })
			TestStore.put("plan@insure", "planCode=" + p, "name=BAY " + p, "minAge=1", "maxAge=60");
		TestStore.put("temppolicyno@cbranch", "tlbranch=805", "policyType=O", "tempPolicyNo=VK000100");
		TestStore.put("policyno@cbranch", "tlbranch=805", "policyType=O", "policyNo=00100000");
		TestStore.empty("nbapplication@cbranch", "nbinsured@cbranch", "nbrider@cbranch", "distributor@cunderwrite",
				"bankmovement@adc");
		TestPrograms.run(home, work, FakeApp.class);
		assertEquals(List.of("VK000101 A5 B5"), rows("nbinsured@cbranch", "tempPolicyNo", "firstName", "lastName"));
		assertEquals(List.of("025 VK000101 " + utility.support.DateInfo.sysDate()),
				rows("bankmovement@adc", "bankCode", "tempPolicyNo", "submitApp"));
	}
}
