import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;

/**
 * The one-off check and fix programs (Z...) of the default package, each from its main in a JVM of
 * its own on a store of its own, read by what they print or write.
 */
class ZProgramsTest {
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

	/** The lines the program printed that start with one of the prefixes. */
	List<String> printed(String main, String[] prefixes, String... args) throws Exception {
		List<String> a = new ArrayList<>(List.of(main));
		a.addAll(List.of(args));
		List<String> out = new ArrayList<>();
		for (String l : TestPrograms.run(home, work, a.toArray(new String[0])).split("\n"))
			for (String p : prefixes)
				if (l.startsWith(p))
					out.add(l.trim());
		return out;
	}

	static List<String> lines(String file) throws Exception {
		List<String> l = Files.readAllLines(Path.of(file), StandardCharsets.ISO_8859_1);
		return l.subList(1, l.size());
	}

	static String field(String file, String key, String name) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), key);
		String v = r.get(name);
		r.close();
		return v;
	}

	@Test
	void auditorReportSplitsTheJobsOfTheApplicationsByYear() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "applicationNo=A00000001", "yymm=5401",
				"caseOwnerBranch=804", "recordDate=25540101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "applicationNo=A00000002", "yymm=5201",
				"caseOwnerBranch=804", "recordDate=25520101");
		TestStore.put("job5401@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=01", "sendDate=25540101",
				"psReceiveDate=25540102", "returnDate=00000000", "remark=SENT");
		printed("ZAuditorReport", new String[0]);
		assertEquals(List.of("5401|A00000001|01|01|01/01/2554|02/01/2554|00/00/0000|SENT|"), lines("/tmp/AuditorReport54.txt"));
		assertEquals(List.of(), lines("/tmp/AuditorReport53.txt"));
	}

	@Test
	void cimbAppProcessListsTheSubmissionsAndTheMemosOfThePendingCases() throws Exception {
		Files.createDirectories(Path.of("/bankdata/bay"));
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000001", "submitApp=25691210", "faxApp=00000000",
				"issueDate=00000000", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000002", "submitApp=25691211", "faxApp=00000000",
				"issueDate=25691215", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=A00000001");
		TestStore.empty("employee@cunderwrite", "bankbranch@adc", "ordmast@mstpolicy", "appln6912@cunderwrite");
		TestStore.put("ubook2569@cunderwrite", "bookNo=B00001", "referenceNo=A00000001", "seqNo=01", "yymm=6912");
		TestStore.put("bookdetail2569@cunderwrite", "bookNo=B00001", "messageType=05", "sequence=01", "messageCode=M001");
		TestStore.put("othertext2569@cunderwrite", "bookNo=B00001", "messageType=05", "sequence=01", "message=CHEST X-RAY");
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000001", "seqNo=01", "sendDate=25691212",
				"psReceiveDate=00000000", "remark=B00001");
		assertEquals(List.of("submit:000000000002", "memo:000000000001", "med:000000000001"),
				printed("ZCIMBAppProcess", new String[] { "submit:", "memo:", "med:0" }, "25691201", "25691220"));
		assertEquals(List.of("T0000001|A00000001|12/12/2569|M001 CHEST X-RAY", ""),
				Files.readAllLines(Path.of("/bankdata/bay/memocimb.txt")));
	}

	/** A CIMB seller of branch 101 and the policy of a coupon plan, as the cash-coupon reports read them. */
	void couponPolicy(String policyNo, String tempRpNo) {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T" + policyNo.substring(1), "policyNo=" + policyNo,
				"caseOwnerBranch=804", "salesID=S000000001", "tempRpNo=" + tempRpNo);
		TestStore.put("ordmast@mstpolicy", "policyNo=" + policyNo, "nameID=N000000001", "planCode=CI01", "sum=000100000",
				"payPeriod=0101", "effectiveDate=25540101", "policyStatus1=I", "policyStatusDate1=25540101", "insuredAge=30");
	}

	void couponStore() {
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=3100000000001", "birthDate=25200101", "sex=M");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B02200101V", "employeeID=00001234");
		TestStore.put("branch@cimb", "branchCode=101", "branchName=SILOM", "regionCode=002");
		TestStore.put("plan@insure", "planCode=CI01", "name=CIMB COUPON", "minAge=1", "maxAge=60", "endowYear=10");
		TestStore.put("dpspec@insure", "planCode=CI01", "couponYear=1", "couponRate=5.00");
		TestStore.empty("region@cimb", "employee@cimb", "nbapplication@cimb", "bttrfmaster@srvservice",
				"bttransferspec@srvservice", "bankmovement@adc", "paycmastord@mstpolicy");
	}

	@Test
	void checkMasterAndApplicationListsOnlyThePolicyWhoseApplicationDiffers() throws Exception {
		for (String n : new String[] {"1", "2"}) {
			TestStore.put("ordmast@mstpolicy", "policyNo=P000000" + n, "nameID=N00000000" + n, "salesID=S000000001", "branch=804",
					"planCode=GA01", "policyStatus1=I", "sum=000" + n + "00000", "lifePremium=00000" + n + "200", "insuredAge=35",
					"effectiveDate=25560301");
			TestStore.put("name@mstperson", "nameID=N00000000" + n, "personID=P" + n, "firstName=MALI", "lastName=SUK");
			TestStore.put("person@mstperson", "personID=P" + n, "birthDate=25210101", "sex=F");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + n, "policyNo=P000000" + n, "applicationNo=A0000000" + n,
					"yymm=5603", "planCode=GA01", "effectiveDate=25560301");
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T000000" + n, "contract=\u00aa\u00c7", "sum=000" + n + "00000",
					"premium=00000" + n + "200");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T000000" + n, "firstName=MALI", "lastName=SUK", "birthDate=25210101", "age=35");
			TestStore.put("appln5603@underwrite", "applicationNo=A0000000" + n, "firstName=MALI", "lastName=" + (n.equals("1") ? "SUK" : "DEE"));
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B02500119V");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00119", "bankBranchName=SILOM");
		TestStore.empty("alhistchange@srvservice", "orctrl@receipt", "orctrl2554@receipt", "orctrl2555@receipt", "remark@mstpolicy");
		printed("ZCheckMasterAndApplication", new String[0]);
		List<String> l = lines("/tmp/checkmaster.csv");
		assertEquals(1, l.size(), l.toString());
		assertTrue(l.get(0).startsWith("P0000002|MALI|SUK|F|01/01/2521|35|GA01|000200000|") && l.get(0).contains("|SILOM|Name, |"), l.get(0));
		// the name column shows the application's name that differs, against the master's
		assertTrue(l.get(0).contains("|Name, |MALI DEE:MALI SUK|"), l.get(0));
	}

	@Test
	void cimbCashCouponReportListsTheCouponsOfThePoliciesWithATransfer() throws Exception {
		couponStore();
		couponPolicy("P0000001", "022000000001");
		couponPolicy("P0000002", "022000000002");
		TestStore.put("bttransferperm@srvservice", "operationType=1", "policyNo=P0000001", "transferType=1",
				"bankCode=022", "bankAccount=1234567890");
		Files.createDirectories(Path.of("/logfile/underwrite"));
		printed("ZCIMBCashCouponReport", new String[0]);
		List<String> rows = lines("/logfile/underwrite/cashdrop.csv");
		assertEquals(1, rows.size(), rows.toString());
		// the due date, never set, prints as an unset date
		assertTrue(rows.get(0).startsWith("|022|002|101|SILOM|P0000001|T0000001|"), rows.get(0));
		assertTrue(rows.get(0).contains("|I|01/01/2554|00/00/0000|5000.00|00/00/0000|"), rows.get(0));
	}

	@Test
	void cimbCashCouponMasterPremiumOfTypeIAddsEachRidersPremiumAndExtra() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "lifePremium=000003000", "payPeriod=0101");
		TestStore.put("rider@mstpolicy", "policyNo=P0000001", "riderType=DD", "riderPremium=500.00");
		TestStore.put("extrapremium@mstpolicy", "policyNo=P0000001", "extraType=DD", "startYear=01", "extraPremium=100.00");
		assertEquals("600.00", ZCIMBCashCouponReport.getMasterPremium("I", "P0000001", "0101"));
	}

	@Test
	void cashCouponNotReturnListsTheUnpaidCouponsOfPoliciesWithoutTransfer() throws Exception {
		couponStore();
		TestStore.empty("bttransferperm@srvservice");
		couponPolicy("P0000001", "TCRB00000001");
		couponPolicy("P0000002", "022000000002");
		printed("ZCashcoponNotReturn", new String[0]);
		List<String> rows = lines("/tmp/noretur_tcrb.csv");
		assertEquals(1, rows.size(), rows.toString());
		assertTrue(rows.get(0).startsWith("|002|101|SILOM|P0000001|T0000001|"), rows.get(0));
		assertTrue(rows.get(0).contains("|01/01/2555|5000.00|00/00/0000|"), rows.get(0));
	}

	@Test
	void cashCouponNotReturnWritesEachPayYearOfThePolicy() throws Exception {
		couponStore();
		TestStore.empty("bttransferperm@srvservice");
		// in force since 2553: its coupons of 2554 and 2555 are due
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "caseOwnerBranch=804",
				"salesID=S000000001", "tempRpNo=TCRB00000001");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "planCode=CI01", "sum=000100000",
				"payPeriod=0101", "effectiveDate=25530101", "policyStatus1=I", "policyStatusDate1=25530101", "insuredAge=30");
		printed("ZCashcoponNotReturn", new String[0]);
		List<String> years = new ArrayList<>();
		for (String row : lines("/tmp/noretur_tcrb.csv"))
			years.add(row.split("\\|")[14] + " " + row.split("\\|")[19]);
		assertEquals(List.of("01 01/01/2554", "02 01/01/2555"), years);
	}

	@Test
	void changeDateSuneeAndChangePaymentPrintTheCases() throws Exception {
		TestStore.empty("payin@adc", "ordmast@mstpolicy", "orctrl@receipt", "generalsuspense@adc", "summaryvoucher@cbranch",
				"ac25560930@cbranch", "ac25561015@cbranch", "newcaseacc255609@cbranch", "newcaseacc255610@cbranch",
				"bankmovement@adc", "pay_dsubmit@cimb", "reservedpolicy@adc");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VK055365", "applicationNo=A00000001", "policyNo=P0000001",
				"totalPremium=000012000", "payDate=25561230", "caseOwnerBranch=804", "effectiveDate=25561230");
		TestStore.put("appln5609@cunderwrite", "applicationNo=A00000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VK055365", "firstName=MALI", "lastName=SUK");
		TestStore.put("dsubmit@cbranch", "submitNo=804000000001", "tempPolicyNo=VK055365", "payPeriod=0101",
				"forBranch=804", "payDate=25570102", "submitBranch=804", "rpNo=R00000000001", "premium=1200.00");
		assertEquals(List.of("VK055365|P0000001|MALI|SUK|000012000", "Not Found nbapplication@cbranch-->VK055366"),
				printed("ZChangeDateSunee", new String[] { "VK", "Not" }));
		assertEquals(List.of("02/01/2557|R00000000001|VK055365|MALI|SUK|804|1200.00|30/12/2556|P0000001|30/12/2556|P0000001"),
				printed("ZChangePayment", new String[] { "02/" }));
	}

	@Test
	void changePaymentDate2556RedatesTheCasesOfItsList() throws Exception {
		Files.write(work.resolve("804tmpno_15.txt"), List.of("T0000001"));
		TestStore.empty("payin@adc", "ordmast@mstpolicy", "orctrl@receipt", "nbinsured@cbranch", "ac25561231@cbranch",
				"newcaseacc255612@cbranch", "summaryvoucher@cbranch", "newcaseacc255701@cbranch");
		String o = "\u0e2d";
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "applicationNo=A00000001");
		TestStore.put("appln5612@cunderwrite", "applicationNo=A00000001", "submitNo=804000000001");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "tempPolicyNo=T0000001", "payDate=25561228");
		TestStore.put("generalsuspense@adc", "bankCode=025", "transType=B", "transID=000000000001",
				"submitNo=804000000001", "genDocNo=" + o + "0002", "genDocDate=25570105", "nbDocNo=" + o + "0009");
		TestStore.put("dsubmit@cbranch", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "payDate=25570105");
		TestStore.put("ac25570115@cbranch", "branch=804", "submitNo=804000000001", "payDate=25570105", "docNo=" + o + "0010",
				"policyNo=P0000001");
		printed("ZChangePaymentDate2556", new String[0], "804", "tmpno_15", "25561231", "5612");
		assertEquals("25561228 " + o + "5041 25561231 " + o + "5042", field("generalsuspense@adc", "025B000000000001", "payDate")
				+ " " + field("generalsuspense@adc", "025B000000000001", "genDocNo") + " "
				+ field("generalsuspense@adc", "025B000000000001", "genDocDate") + " "
				+ field("generalsuspense@adc", "025B000000000001", "nbDocNo"));
		assertEquals("25561231", field("dsubmit@cbranch", "804000000001", "payDate"));
		assertEquals(o + "5044", field("ac25561231@cbranch", "804", "docNo").trim());
	}

	@Test
	void changePaymentDate2556RedatesTheApplicationAndKeepsTheAccountingRowWithoutANewDocument() throws Exception {
		Files.write(work.resolve("804tmpno_15.txt"), List.of("T0000001"));
		TestStore.empty("payin@adc", "ordmast@mstpolicy", "orctrl@receipt", "nbinsured@cbranch", "ac25561231@cbranch",
				"newcaseacc255612@cbranch", "summaryvoucher@cbranch", "generalsuspense@adc");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "applicationNo=A00000001", "payDate=25570105");
		TestStore.put("appln5612@cunderwrite", "applicationNo=A00000001", "submitNo=804000000001", "payDate=25570105");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "tempPolicyNo=T0000001", "payDate=25561228");
		TestStore.put("dsubmit@cbranch", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "payDate=25570105");
		TestStore.put("newcaseacc255701@cbranch", "submitDate=15", "submitBranch=804", "policyType=O", "tempPolicyNo=T0000001",
				"submitNo=804000000001");
		// a document number that has no new number
		TestStore.put("ac25570115@cbranch", "branch=804", "submitNo=804000000001", "payDate=25570105", "docNo=\u0e2d0099",
				"policyNo=P0000001");
		printed("ZChangePaymentDate2556", new String[0], "804", "tmpno_15", "25561231", "5612");
		assertEquals("25561228 25561228", field("nbapplication@cbranch", "T0000001", "payDate") + " "
				+ field("appln5612@cunderwrite", "A00000001", "payDate"));
		assertEquals("T0000001", field("newcaseacc255612@cbranch", "31804OT0000001", "tempPolicyNo"));
		assertEquals("25570105", field("ac25570115@cbranch", "804", "payDate"));
	}

	@Test
	void checkAppBranchAndBankAppStatusTellTheStateOfTheBranchCases() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B02500119V");
		String[][] apps = { { "T0000001", "M", "P0000001", "25551201" }, { "T0000002", "A", "00000000", "25551202" },
				{ "T0000003", "A", "00000000", "25551203" } };
		for (String[] a : apps)
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "salesID=C805000001", "applicationStatus=" + a[1],
					"policyNo=" + a[2], "caseOwnerBranch=805", "recordDate=" + a[3], "planCode=GA01");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "issueDate=25690101", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "issueDate=00000000", "cancelDate=00000000");
		assertEquals(List.of("master:P0000001 C805000001 M", "application:T0000002 C805000001 A", "not found:=========025 T0000003"),
				printed("ZCheckAppBranch", new String[] { "master", "application", "not" }, "119"));
		assertEquals(List.of("Movement Not Found 025:T0000003"), printed("ZCheckBankAppStatus", new String[] { "Movement" }));
	}

	@Test
	void checkBankAppStatusGoesOnPastAnApplicationWhoseSellerIsMissing() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B02500119V");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "salesID=C805000009", "applicationStatus=A",
				"caseOwnerBranch=805", "recordDate=25551201", "planCode=GA01");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "salesID=C805000001", "applicationStatus=A",
				"caseOwnerBranch=805", "recordDate=25551202", "planCode=GA01");
		TestStore.empty("bankmovement@adc");
		assertEquals(List.of("Distributor Not Found C805000009", "Movement Not Found 025:T0000002"),
				printed("ZCheckBankAppStatus", new String[] { "Distributor", "Movement" }));
	}

	@Test
	void checkCimbAndCheckDataListTheirCases() throws Exception {
		TestStore.put("dsubmit@cbranch", "submitNo=939000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "forBranch=804",
				"reference=REF1", "payDate=25550101", "sysDate=25550102");
		TestStore.put("dsubmit@cbranch", "submitNo=939000000002", "tempPolicyNo=T0000002", "payPeriod=0101", "forBranch=805");
		TestStore.empty("dsubmit55@cbranch");
		assertEquals(List.of("===REF1:T0000001 25550101 25550102"), printed("ZCheckCIMB", new String[] { "===" }));
		TestStore.empty("nbaddress@cbranch", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "nbrider@cbranch",
				"bankbranch@adc", "distributor@cunderwrite", "distributorEmployee@cunderwrite", "reservedpolicy@adc",
				"ubook2555@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy", "billpayment@adc", "nbinsured@cbranch");
		for (String t : new String[] { "T0000001", "T0000002" }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + t, "issueDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "yymm=" + (t.endsWith("1") ? "5509" : "5510"),
					"caseOwnerBranch=805");
			TestStore.put("region_forwardapp@cunderwrite", "regionCode=805", "yyyy=2555", "bookNo=B0000" + t.charAt(7),
					"tempPolicyNo=" + t, "remark=SENT");
		}
		// the case found and then their count
		assertEquals(List.of("T0000001 SENT", "1"), printed("ZCheckData", new String[] { "T0", "1" }, "25550925", "025"));
	}

	@Test
	void checkMatureDateClAndCheckPaymentReportTheirMismatches() throws Exception {
		TestStore.put("cert@mortgage", "policyNo=ML23", "certNo=80000001", "effectiveDate=25551215", "matureDate=25651214");
		TestStore.put("cert@mortgage", "policyNo=ML23", "certNo=80000002", "effectiveDate=25551215", "matureDate=25651215");
		for (int i = 1; i <= 2; i++)
			TestStore.put("appln5512@cunderwrite", "applicationNo=80500000" + i, "planCode=ML23", "policyNo=8000000" + i,
					"dueDate=25561215");
		TestStore.empty("nbapplication@cbranch", "bankmovement@adc");
		for (String y : new String[] { "5601", "5602", "5603", "5604", "5605", "5606" })
			TestStore.empty("appln" + y + "@cunderwrite");
		assertEquals(List.of("^^^^^^^80000001----25551215:25651214 dueDate:25561215"),
				printed("ZCheckMatureDateCL", new String[] { "^" }));
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "loadDate=25560501", "reference1=GNV",
				"tempPolicyNo=T0000001");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000002", "loadDate=25560502", "reference1=GNV",
				"tempPolicyNo=T0000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "planCode=GA01");
		assertEquals(List.of("Not found nbapplication:T0000001", "bill plan:GNV nb Plan:GA01"),
				printed("ZCheckPayment", new String[] { "Not", "bill" }));
	}

	@Test
	void checkPremiumForBayListsTheIssuedCasesWithExtraPremium() throws Exception {
		TestStore.empty("nbaddress@cbranch", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "nbinsured@cbranch",
				"distributorEmployee@cunderwrite", "reservedpolicy@adc", "ubook2555@cunderwrite", "refuse@cunderwrite",
				"ordmast@mstpolicy", "billpayment@adc");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=119", "bankBranchName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B02500119V");
		TestStore.put("distributor@cunderwrite", "salesID=B025A", "strID=B02500119V", "parentStrID=R02500010");
		TestStore.put("distributor@cunderwrite", "salesID=R025A", "strID=R02500010");
		String[][] c = { { "T0000001", "P0000001", "00000300" }, { "T0000002", "P0000002", "00000000" } };
		for (String[] a : c) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + a[0], "issueDate=25551015", "paymentDate=25551001");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "salesID=C805000001", "planCode=GA01",
					"totalPremium=000012300", "policyNo=" + a[1]);
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + a[0], "contract=X1", "premium=000012000", "extraEM=" + a[2],
					"extraEU=00000000", "status=N");
		}
		List<String> l = printed("ZCheckPremiumForBAY", new String[] { "XXXXX" }, "25551101", "025");
		assertEquals(1, l.size(), l.toString());
		assertTrue(l.get(0).startsWith("XXXXX|0010|119|SILOM|15/10/2555|P0000001|GA01|"), l.get(0));
		assertTrue(l.get(0).endsWith("|000012000|000000300|000012300"), l.get(0));
	}

	@Test
	void checkQuotaInsureWarnsWhenTheNewPremiumCrossesAMark() throws Exception {
		TestStore.empty("nbapplication@cimb");
		TestStore.put("quotainsure@adc", "tempPolicyNo=T0000001", "planCode=GI06", "approvePremium=139990000.00");
		TestStore.put("quotainsure@adc", "tempPolicyNo=T0000002", "planCode=GI07", "approvePremium=5000000.00");
		List<String> l = printed("ZCheckQuotaInsure", new String[] { "MSG", "PlanCode" });
		assertTrue(l.get(0).endsWith(" Total Submit premium of plan 10/3 140.03 MB"), l.get(0));
		assertEquals("PlanCode:GI06   remainPremium:139940050.00", l.get(1));
	}

	@Test
	void checkSmeCodeAndSuneeFamilyListWhatTheyFind() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "issueDate=25560510", "smeCode=00119");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "issueDate=25560511", "smeCode=00120");
		for (String t : new String[] { "T0000001", "T0000002" })
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "salesID=C805000001", "applicationNo=A000000" + t.substring(6),
					"policyNo=P000000" + t.charAt(7));
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "employeeID=2500033175");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00033175", "SMEcode=00119");
		TestStore.empty("reservedpolicy@adc", "payin@adc");
		assertEquals(List.of("T0000002|A00000002|P0000002|00033175|00119|00120|11/05/2556"),
				printed("ZCheckSMECodeNotMatch", new String[] { "T0" }));
		TestStore.put("person@mstperson", "personID=0000000000001", "referenceID=1000000000001");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=0000000000001", "firstName=SUNEE", "lastName=A");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "planCode=GA01", "sum=000100000",
				"lifePremium=000001000");
		assertEquals(List.of("1|1000000000001|P0000001|GA01|SUNEE|A|000100000|000001000", "Error not Found:1000000000002"),
				printed("ZCheckSuneeFamily", new String[] { "1|", "Error not Found:1000000000002" }));
	}

	@Test
	void checkPaymentWithoutAppWritesTheWorkbookOfTheUnmatchedPayments() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.empty("nbapplication@cbranch", "nbinsured@cbranch");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000001", "payDate=25691201", "payTime=093015",
				"teller_No=0001", "branchCode=101", "amount=1500.00", "matched=N", "txCode=CSH", "cust_firstName=SOMCHAI");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000002", "payDate=25691202", "branchCode=101",
				"amount=900.00", "matched=N", "submitNo=804000000001");
		// CIMB's region of the branch: the summary totals its payments
		TestStore.put("distributor@cunderwrite", "salesID=R022A", "strID=D02200002V");
		TestPrograms.run(home, work, "ZCheckPaymentWithoutApp", "022", "25540101", "25691216", "N");
		org.apache.poi.ss.usermodel.Sheet s = TestPrograms.sheet("/tmp/Verify_PWOA_CIMB_261216.xls", 1);
		assertEquals("0002 101 SILOM", s.getRow(3).getCell(3).getStringCellValue() + " "
				+ s.getRow(3).getCell(4).getStringCellValue() + " " + s.getRow(3).getCell(5).getStringCellValue());
		assertEquals(null, s.getRow(4));
		s = TestPrograms.sheet("/tmp/Verify_PWOA_CIMB_261216.xls", 0);
		assertEquals("0002 1.0 1500.0", s.getRow(1).getCell(2).getStringCellValue() + " " + s.getRow(2).getCell(2).getNumericCellValue()
				+ " " + s.getRow(3).getCell(2).getNumericCellValue());
	}

	@Test
	void convertBranchCodeCopiesTheRowsWithTheirBranchOfFiveDigits() throws Exception {
		TestStore.put("ac25561231@cbranch", "branch=804", "payDate=25561231", "policyNo=P0000001", "submitNo=804000000001");
		TestStore.put("ac25561231@cbranch", "branch=119", "payDate=25561231", "policyNo=P0000002", "submitNo=804000000002");
		printed("ZConvertBranchCode", new String[0], "ac25561231@cbranch", "ac25561232@cbranch", "branch");
		assertEquals("804", field("ac25561232@cbranch", "804", "branch"));
		assertEquals("P0000002", field("ac25561232@cbranch", "001", "policyNo"));
	}

	@Test
	void continuePremiumTotalsTheMonthsPremiumsByBankAndKind() throws Exception {
		TestStore.empty("bankmaster@adc", "nbapplication@cbranch", "dsubmit55@cbranch");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101V");
		String[][] d = { { "1", "0101", "25551005", "1000.00" }, { "2", "0101", "25551020", "500.00" },
				{ "3", "0201", "25551101", "700.00" } };
		for (String[] a : d)
			TestStore.put("dsubmit@cbranch", "submitNo=80400000000" + a[0], "tempPolicyNo=T000000" + a[0],
					"payPeriod=" + a[1], "forBranch=804", "payDate=" + a[2], "planCode=GA01", "premium=" + a[3],
					"extraPrem=0.00", "ownerSalesID=C804000001");
		Path book = Path.of("/logfile/underwrite/ContinuePremuim.xls");
		Files.createDirectories(book.getParent());
		Files.deleteIfExists(book);
		// the program ends on its message box, after saving the workbook: no display here
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				TestPrograms.classPath(), "-Dmasic.home=" + home, "-Djava.awt.headless=true", "ZContinuePremium")
				.directory(work.toFile()).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		p.waitFor();
		org.apache.poi.ss.usermodel.Sheet s = TestPrograms.sheet(book.toString(), 0);
		assertEquals("022 N 10/2555 1,500.00", s.getRow(1).getCell(0).getStringCellValue() + " "
				+ s.getRow(1).getCell(1).getStringCellValue() + " " + s.getRow(1).getCell(2).getStringCellValue() + " "
				+ s.getRow(1).getCell(3).getStringCellValue());
		assertEquals("R 700.00", s.getRow(2).getCell(1).getStringCellValue() + " " + s.getRow(2).getCell(3).getStringCellValue());
	}
	/** A BAY branch 119 whose bank executive answers to a regional one. */
	void salesCo() {
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=119", "salesID=00001");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00001", "parentID=00002", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00002", "parentID=00002", "salesPosition=RBE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00001", "firstName=MALEE", "lastName=JAIDEE",
				"mobilePhone=081-234-5678");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00002", "firstName=SOMSRI", "lastName=DEE",
				"mobilePhone=089-765-4321,02-111-2222");
	}

	@Test
	void salesCoSmsFindsTheStaffOfTheBranchPosition() throws Exception {
		salesCo();
		assertEquals(List.of("s = 00002  SOMSRI DEE RBE 0897654321"), printed("ZSalesCoSMS", new String[] { "s =" }, "025", "119", "RBE"));
		assertEquals(List.of("ZSalesCoSMS.getSalesCoStruct() Invalid Position [022:BE,BH 025:BE,RBE]"),
				printed("ZSalesCoSMS", new String[] { "ZSalesCoSMS." }, "025", "119", "VP"));
	}

	@Test
	void trongDailySalesCoSmsSendsTheFaxApprovalsOfTheDay() throws Exception {
		salesCo();
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=00000000", "faxApp=25691210",
				"issueDate=25691216");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "submitApp=25691210", "faxApp=25691210",
				"issueDate=25691216");
		for (String t : new String[] { "1", "2" }) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + t, "yymm=6912", "applicationNo=A0000000" + t);
			TestStore.put("appln6912@cunderwrite", "applicationNo=A0000000" + t, "policyNo=P000000" + t, "agent=02500119",
					"planCode=GA01", "firstName=MALI", "lastName=SUK", "totalPrem=12000", "branch=805");
		}
		TestStore.put("plan@insure", "planCode=GA01", "name=BAY SAVE", "minAge=1", "maxAge=60");
		TestStore.put("seqno@cusms", "seqNo=00000041");
		TestStore.empty("daily256912@cunderwrite", "reservedpolicy@adc", "refuse@cunderwrite", "freelook@cunderwrite",
				"ubook2569@cunderwrite", "shortmsg@cusms", "forsend@cusms");
		assertEquals(List.of("Count of SalesCo SMS Cancel = 0 Process = 0 Approve = 0 Fax=1 Total = 1"),
				printed("TrongDailySalesCoSMS", new String[] { "Count" }, "25691217"));
		Mrecord sm = CFile.opens("shortmsg@cusms");
		assertTrue(sm.first());
		assertEquals("0812345678 B1 805", sm.get("receiver") + " " + sm.get("smsType") + " " + sm.get("branch"));
		assertTrue(sm.get("message").startsWith("119:OL:MALI SUK:") && sm.get("message").endsWith(":12,000:16/12/2569(fax app)"),
				sm.get("message"));
		sm.close();
	}
	/**
	 * The cases the audit files read: an issued case and a cancelled one of the bank, with their
	 * applications of 5503, insured, life rider, payment and the seller of the branch.
	 */
	void auditCases(String bank, String plan, String employee, String staff) throws Exception {
		String life = "\u0e0a\u0e27";
		Files.createDirectories(Path.of("/logfile/bay"));
		TestStore.empty("nbaddress@cbranch", "nbtelephone@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "cheque@cbranch",
				"dsubmit54@cbranch", "reservedpolicy@adc", "refuse@cunderwrite", "billpayment@adc", "payin@adc",
				"rider@mstpolicy", "generalsuspense@adc", "appln7777@cunderwrite", "extra7777@cunderwrite",
				"job7777@cunderwrite", "comment7777@cunderwrite", "region_forwardapp@cunderwrite",
				"region_forwardbook@cunderwrite", "delivery@adc", "insextpm@cunderwrite", "extra5503@cunderwrite",
				"job5503@cunderwrite", "comment5503@cunderwrite", "app777777@mortgage", "app255503@mortgage");
		TestStore.put("bankbranch@adc", "bankCode=" + bank, "bankBranchCode=119", "bankBranchName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B" + bank + "00119V",
				"employeeID=" + employee);
		TestStore.put("distributor@cunderwrite", "salesID=B1", "strID=B" + bank + "00119V", "parentStrID=R" + bank + "00010");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + bank, "employeeID=" + staff, "firstName=SOMSRI",
				"lastName=DEE", "businessGrp=N");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000001", "tempPolicyNo=T0000001", "payPeriod=0101",
				"payDate=25550301", "sysDate=25550302", "premium=12000.00", "rpNo=R00000000001");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "policyStatus1=I", "policyStatusDate1=25550310", "mode=0",
				"payPeriod=0101", "sum=000100000", "lifePremium=000012000");
		TestStore.put("plan@insure", "planCode=" + plan, "name=PLAN", "minAge=1", "maxAge=60", "endowYear=10", "payYear=5");
		String[][] c = { { "1", "P0000001", "25550310", "00000000", "25550301" }, { "2", "00000000", "00000000", "25550320", "00000000" } };
		for (String[] a : c) {
			TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=T000000" + a[0], "submitApp=2555030" + a[0],
					"issueDate=" + a[2], "cancelDate=" + a[3], "paymentDate=" + a[4], "faxApp=00000000", "signDate=25550228");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + a[0], "yymm=5503", "applicationNo=A0000000" + a[0],
					"policyNo=" + a[1], "planCode=" + plan, "salesID=C805000001", "originSalesID=C805000001", "caseOwnerBranch=805", "totalPremium=000012000",
					"mode=0", "firstPay=001", "effectiveDate=25550310", "payDate=" + a[4]);
			TestStore.put("appln5503@cunderwrite", "applicationNo=A0000000" + a[0]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=T000000" + a[0], "firstName=MALI" + a[0], "lastName=SUK",
					"birthDate=25210101", "age=35", "sex=F", "idNo=310000000000" + a[0]);
			TestStore.put("nbrider@cbranch", "tempPolicyNo=T000000" + a[0], "contract=" + life, "sum=000100000",
					"premium=000012000", "status=N");
		}
	}

	/** The rows of the audit file of today, each cut at its first fields. */
	static List<String> audit(String file, int fields) throws Exception {
		List<String> out = new ArrayList<>();
		for (String l : lines("/logfile/bay/" + file + utility.support.DateInfo.sysDate() + ".txt"))
			out.add(String.join("|", List.of(l.split("\\|", -1)).subList(0, fields)));
		return out;
	}

	@Test
	void createFileForAuditWritesTheBaysCases() throws Exception {
		auditCases("025", "GA01", "2500033175", "00033175");
		Files.deleteIfExists(Path.of("/logfile/bay/OL_Audit_" + utility.support.DateInfo.sysDate() + ".txt"));
		printed("ZCreateFileForAudit", new String[0]);
		assertEquals(List.of("01/03/2555|N|01/03/2555|||T0000001|119|SILOM|500033175|SOMSRI|DEE",
				"02/03/2555|N||||T0000002|119|SILOM|500033175|SOMSRI|DEE"), audit("OL_Audit_", 11));
	}

	@Test
	void createFileForAuditCimbWritesTheCimbCases() throws Exception {
		auditCases("022", "GA01", "2200033", "00000033");
		Files.deleteIfExists(Path.of("/logfile/bay/CIMB_Audit_" + utility.support.DateInfo.sysDate() + ".txt"));
		printed("ZCreateFileForAudit_CIMB", new String[0]);
		assertEquals(List.of("01/03/2555|N|01/03/2555|||T0000001|119|SILOM|200033|SOMSRI|DEE",
				"02/03/2555|N||||T0000002|119|SILOM|200033|SOMSRI|DEE"), audit("CIMB_Audit_", 11));
	}

	@Test
	void createFileForAuditClWritesTheLoansOfTheMrtaCases() throws Exception {
		auditCases("025", "ML23", "2500033175", "00033175");
		TestStore.put("app255503@mortgage", "policyNo=ML23", "appNo=000A00000001", "idNo=3100000000001", "loan_term=10",
				"period=10", "loanAmount=1000000", "lifeSum=001000000", "cash=N");
		Files.deleteIfExists(Path.of("/logfile/bay/CL_Audit_" + utility.support.DateInfo.sysDate() + ".txt"));
		printed("ZCreateFileForAudit_CL", new String[0]);
		List<String> rows = audit("CL_Audit_", 6);
		assertEquals(List.of("01/03/2555|N|01/03/2555|||T0000001", "02/03/2555|N||||T0000002"), rows);
		String first = lines("/logfile/bay/CL_Audit_" + utility.support.DateInfo.sysDate() + ".txt").get(0);
		assertTrue(first.contains("|ML23|MALI1|SUK|3100000000001|01/01/2521|35|F|10|10|1000000|001000000|"), first);
		assertTrue(first.endsWith("|LOAN||||"), first);
	}
	@Test
	void employeeReportListsTheDepartmentsStaffWithTheirPositionAndDirector() throws Exception {
		TestStore.put("employee@srvpayroll", "employeeID=9000001", "nameID=N000000001", "department=024040000000", "position=M01");
		TestStore.put("employee@srvpayroll", "employeeID=9000002", "nameID=N000000002", "department=024040100000", "position=X99");
		TestStore.put("name@srvpayroll", "nameID=N000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("positionh@srvpayroll", "code=M01", "name=MANAGER");
		TestStore.put("structure@cunderwrite", "subordinateNo=9000001", "directorNo=9000099");
		assertEquals(List.of("9000001|SOMCHAI|JAIDEE|MANAGER|9000099", "====== not found position9000002:X99"),
				printed("ZEmployeeReport", new String[] { "9", "=" }));
	}

	@Test
	void applicationNoIssueDateAndPolicyDateListThePoliciesOfTheirFiles() throws Exception {
		Path ref = Path.of("/c/rte/bl/adc/audit/reference.txt");
		Files.createDirectories(ref.getParent());
		Files.write(ref, List.of("P0000001", "P0000009"));
		Files.write(Path.of("/tmp/policy.txt"), List.of("P0000001"));
		Files.write(Path.of("/tmp/policyrc.txt"), List.of("P0000001", "P0000009"));
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "applicationNo=A00000001", "yymm=6912");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "effectiveDate=25690315");
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=A00000001", "sendDate=25691220");
		TestStore.empty("bankmovement@adc", "bankmaster@adc");
		printed("ZGetApplicationNo", new String[0]);
		assertEquals(List.of("A00000001|P0000001", "P0000009|P0000009"), Files.readAllLines(work.resolve("refPol.csv")));
		printed("ZGetIssueDate", new String[0]);
		assertEquals(List.of("P0000001|15/03/2569|0315"), Files.readAllLines(work.resolve("effDate.csv")));
		printed("ZGetPolicyDate", new String[0]);
		assertEquals(List.of("P0000001|20/12/2569", "P0000009|"), Files.readAllLines(Path.of("/tmp/policyrc_ok.txt")));
	}

	@Test
	void dailySmsApproveFaxPrintsTheApprovalOfTheFaxedCase() throws Exception {
		salesCo();
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=00000000", "faxApp=25691210",
				"issueDate=25691216");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=A00000001");
		TestStore.put("appln6912@cunderwrite", "applicationNo=A00000001", "policyNo=P0000001", "agent=02500119",
				"planCode=GA01", "firstName=MALI", "lastName=SUK", "totalPrem=12000", "branch=805");
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=C5", "sendDate=25691216");
		// a second faxed case of the day, not yet approved: it has no C5 step
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "submitApp=00000000", "faxApp=25691210",
				"issueDate=25691216");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "yymm=6912", "applicationNo=A00000002");
		TestStore.put("appln6912@cunderwrite", "applicationNo=A00000002", "policyNo=P0000002", "agent=02500119",
				"planCode=GA01", "firstName=MANA", "lastName=DEE", "totalPrem=9000", "branch=805");
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000002", "seqNo=01", "processNo=C1", "sendDate=25691216");
		TestStore.put("plan@insure", "planCode=GA01", "name=BAY SAVE", "minAge=1", "maxAge=60");
		TestStore.empty("daily256912@cunderwrite", "appln7777@cunderwrite", "job7777@cunderwrite");
		List<String> l = printed("ZDailySMSApproveFax", new String[] { "MSG", " ApproveFAX" }, "25691217");
		assertEquals(2, l.size(), l.toString());
		assertTrue(l.get(0).startsWith("MSG APV FAX:119:OL:MALI SUK:") && l.get(0).endsWith(":12,000:16/12/2569(fax app)"), l.get(0));
		// the count of the approvals built
		assertEquals("ApproveFAX = 1", l.get(1));
	}

	@Test
	void forSlaReportListsTheMemosAndThePaymentsOfTheMonth() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "queueDate=25691202", "issueDate=25691215",
				"cancelDate=00000000", "smeCode=00119");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6912", "applicationNo=A00000001", "policyNo=P0000001");
		// a case whose application is not in the month's file has no memo dates
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "queueDate=25691203", "issueDate=25691216",
				"cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "yymm=6912", "applicationNo=A00000002", "policyNo=P0000002");
		TestStore.empty("nbinsured@cbranch", "reservedpolicy@adc");
		// a payin of a case without insured: its row has the columns of a bill's
		TestStore.put("payin@adc", "bankCode=025", "transID=000000000003", "tempPolicyNo=T0000001", "payDate=25691203",
				"amount=300.00", "accountNo=1234567890", "loadDate=25691204");
		TestStore.put("appln6912@cunderwrite", "applicationNo=A00000001", "status=A");
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000001", "seqNo=01", "processNo=10", "sendDate=25691203",
				"psReceiveDate=25691205");
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000001", "seqNo=02", "processNo=AP", "sendDate=25691215");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "payDate=25691201", "teller_No=0001",
				"tempPolicyNo=T0000001", "amount=1200.00", "matched=Y", "txCode=CSH", "matchedDate=25691202");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000002", "payDate=25691202", "teller_No=0001",
				"amount=500.00", "matched=N", "txCode=HTR", "matchedDate=00000000");
		printed("ZForSLAReport", new String[0], "memo", "6912");
		assertEquals(List.of("T0000001|P0000001|03/12/2569|05/12/2569|15/12/2569"), Files.readAllLines(Path.of("/tmp/Memo6912.csv")));
		printed("ZForSLAReport", new String[0], "payment", "6912");
		// a bill of no case has no movement and no source
		assertEquals(List.of("T0000001|25691201||||1200.00||Y|CSH|sme|25691202", "|25691202||||500.00||N|HTR||",
				"T0000001|25691203||||300.00|1234567890||CSH|sme|25691204"), Files.readAllLines(Path.of("/tmp/payment.csv")));
	}

	@Test
	void forUatCloseBranchPairsTheSellersOfTheClosingBranch() throws Exception {
		TestStore.empty("bankmovement@adc", "ordmast@mstpolicy", "nbapplication@cbranch");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500119V", "employeeID=2500033175");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "parentStrID=B02500120V", "employeeID=2500033175");
		// the last employee in order has no seller in the new branch
		TestStore.put("distributor@cunderwrite", "salesID=C805000003", "parentStrID=B02500119V", "employeeID=2500033176");
		assertEquals(List.of("C805000001:C805000002", "Not Found New Distributor #######2500033176"),
				printed("ZForUATCloseBranch", new String[] { "C805", "Not" }, "119", "120", "Y"));
	}

	@Test
	void getPayerListsThePayersOfTheHalfYearsSubmissions() throws Exception {
		Files.createDirectories(Path.of("/bankdata/bay"));
		TestStore.empty("nborganization@cbranch", "nbrider@cbranch", "bankbranch@adc", "distributor@cunderwrite",
				"distributorEmployee@cunderwrite", "reservedpolicy@adc", "refuse@cunderwrite", "billpayment@adc",
				"region_forwardapp@cunderwrite", "nbinsured@cbranch");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000001", "submitApp=25550801");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000002", "submitApp=25550901");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000003", "submitApp=25551001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000003", "policyNo=P0000003", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000003", "policyStatus1=I");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "planCode=GA01");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "policyNo=00000000", "planCode=GA01", "applicationStatus=A");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "policyStatus1=I");
		TestStore.put("payer@mstperson", "policyNo=P0000001", "payerName=MALI PAYER");
		TestStore.put("nbpayer@cbranch", "tempPolicyNo=T0000002", "sequence=1", "personFlag=P");
		TestStore.put("nbperson@cbranch", "tempPolicyNo=T0000002", "type=P", "sequence=1", "firstName=PAYER", "lastName=TWO");
		printed("ZGetPayer", new String[0]);
		assertEquals(List.of("022|T0000001|01/08/2555|P0000001|MALI PAYER|I", "022|T0000002|01/09/2555|00000000|PAYER TWO|A",
				"025|T0000003|01/10/2555|P0000003||I"), Files.readAllLines(Path.of("/bankdata/bay/payer.csv")));
	}

	@Test
	void getStatusHistoryWritesTheStatusesOfTheBaysCases() throws Exception {
		auditCases("025", "GA01", "2500033175", "00033175");
		TestStore.put("movesale@adc", "policyRef=T0000001", "moveDate=25550305", "oldSalesID=C805000009", "oldLeadID=C805000009");
		TestStore.empty("cert@mortgage");
		Path f = Path.of("/logfile/bay/OL_Audit_Status" + utility.support.DateInfo.sysDate() + ".txt");
		Files.deleteIfExists(f);
		printed("ZGetStatusHistory", new String[0]);
		assertEquals(List.of("A00000001|T0000001|A|10/03/2555||A|05/03/2555|R7|", "A00000002|T0000002|R|||"),
				Files.readAllLines(f));
	}

	@Test
	void getStatusHistoryClWritesTheStatusesOfTheMrtaCases() throws Exception {
		auditCases("025", "ML23", "2500033175", "00033175");
		TestStore.empty("movesale@adc");
		TestStore.put("cert@mortgage", "policyNo=ML23", "certNo=P0000001", "statCer=C");
		Path f = Path.of("/logfile/bay/CL_Audit_Status" + utility.support.DateInfo.sysDate() + ".txt");
		Files.deleteIfExists(f);
		printed("ZGetStatusHistory_CL", new String[0]);
		assertEquals(List.of("A00000001|T0000001|A|10/03/2555||", "A00000002|T0000002|R|||"), Files.readAllLines(f));
	}
	@Test
	void initPolicyIssueAndInserLaserQueueFixTheIssueRecords() throws Exception {
		TestStore.put("policyissue@adc", "policyNo=P0000001", "issueDate=25690101", "reissueDate=25690101");
		TestStore.put("policyissue@adc", "policyNo=P0000002", "issueDate=25690101", "reissueDate=25690201");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "policyNo=P0000002");
		TestStore.empty("creceipt@cunderwrite", "delivery@adc", "bankmovement@adc", "employee@cunderwrite",
				"laser_printqueue@cunderwrite");
		printed("ZInitPolicyIssue", new String[0]);
		assertEquals("00000000 25690201", field("policyissue@adc", "P0000001", "reissueDate") + " "
				+ field("policyissue@adc", "P0000002", "reissueDate"));
		String[][] a = { { "805005272", "P0000011", "GA01" }, { "805005273", "00000000", "GA01" }, { "805005274", "P0000012", "ML23" } };
		for (String[] x : a)
			TestStore.put("appln5412@cunderwrite", "applicationNo=" + x[0], "policyNo=" + x[1], "planCode=" + x[2]);
		assertEquals(List.of("*****P0000011"), printed("ZInserLaserQueue", new String[] { "*" }));
	}

	@Test
	void initRefundAndRefundOverPremiumOpenTheRefundsOfAnApplication() throws Exception {
		TestStore.put("appln6912@cunderwrite", "applicationNo=A00000001", "agent=02500119", "tempPolicyNo=T0000001",
				"firstName=MALI", "lastName=SUK", "totalPrem=12000", "totalPaid=12500", "underwriter=0012345");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "applicationNo=A00000001", "yymm=6912");
		TestStore.empty("refundmain@adc", "refundprocess@adc", "refundcomment@adc", "refundwarning@adc", "refundSource@adc");
		printed("ZInitRefund", new String[0], "6912", "A00000001", "tester");
		printed("ZRefundOverPremium", new String[0], "6912", "A00000001");
		Mrecord r = CFile.opens("refundmain@adc");
		List<String> refunds = new ArrayList<>();
		for (boolean ok = r.first(); ok; ok = r.next())
			refunds.add(r.get("refundID") + " " + r.get("refundType") + " " + r.get("refundReference") + " " + r.get("bankCode"));
		r.close();
		assertEquals(List.of("00000001 R A000000016912 025", "00000002 O A000000016912 025"), refunds);
	}

	@Test
	void loadBayBranchAndUpdateBankBranchFillTheBankBranches() throws Exception {
		Files.write(work.resolve("bayBranch.txt"), List.of("119|BR. SILOM|12 SILOM RD|SILOM|SURIYAWONG|BANGRAK|BANGKOK|10500"));
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=119", "bankBranchName=OLD");
		printed("ZLoadBAYBranch", new String[0]);
		assertEquals("SILOM 12 SILOM RD 10500", field("bankbranch@adc", "025119", "bankBranchName") + " "
				+ field("bankbranch@adc", "025119", "address") + " " + field("bankbranch@adc", "025119", "zipCode"));
		Files.createDirectories(Path.of("/bankdata/bay"));
		Files.write(Path.of("/bankdata/bay/b070.txt"), List.of("070|00001|GSB SILOM|GSB SILOM|001|SILOM|0000099|A1|0000098|"
				+ "1 SILOM|SILOM RD|SURIYAWONG|BANGRAK|BANGKOK|10500|021111111|0811111111|01|00119|SME SILOM"));
		printed("ZUpdateBankBranch", new String[0]);
		assertEquals("GSB SILOM 0000099 00119", field("bankbranch@adc", "07000001", "bankBranchName") + " "
				+ field("bankbranch@adc", "07000001", "managerID") + " " + field("bankbranch@adc", "07000001", "SME_id"));
	}

	@Test
	void mapSmeCodeLoadsTheNumericCodesOfItsFile() throws Exception {
		// a blank line is passed over
		Files.write(work.resolve("map.csv"), List.of("", "\"00119\":x:y:\"00200\"", "\"ABCDE\":x:y:\"00300\""));
		TestStore.empty("mapsme@adc");
		printed("ZMapSMECode", new String[0], "map.csv");
		assertEquals("00200", field("mapsme@adc", "00119", "mapsmeCode"));
		assertEquals(1, CFile.opens("mapsme@adc").fileSize());
	}

	@Test
	void policyPayYear2ListsTheSecondYearReceiptsOfTheBranch() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "branch=805", "mode=0", "payPeriod=0203");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "branch=805", "mode=1", "payPeriod=0101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "policyNo=P0000002");
		TestStore.empty("orctrl@receipt", "orctrl2557@receipt", "orctrl2555@receipt", "orctrl2554@receipt",
				"orctrl2553@receipt", "orctrl2552@receipt");
		TestStore.put("orctrl2556@receipt", "rpNo=000000000001", "policyNo=P0000001", "payPeriod=0201", "currentStatus=P",
				"payDate=25560105", "mode=0", "effectiveDate=25560101");
		assertEquals(List.of("P0000001|T0000001|25560101|25560105|0|"), printed("ZPolicyPayYear2", new String[] { "P0" }));
	}

	@Test
	void listDeliveryListsTheSentPoliciesByBank() throws Exception {
		String[][] d = { { "A00000001", "P0000001", "I", "25691201" }, { "A00000002", "P0000009", "I", "25691201" } };
		for (String[] a : d)
			TestStore.put("delivery@adc", "yymm=6912", "applicationNo=" + a[0], "policyNo=" + a[1], "viaAdr=" + a[2],
					"sendDate=" + a[3], "receiveDate=25691205", "bankReceiveDate=00000000", "bankToTLDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "salesID=C805000001", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "salesID=C805000001", "nameID=N000000001",
				"contactAddressID=A000000001", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=MALI", "lastName=SUK");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=12 SILOM RD", "zipCode=10500");
		TestStore.empty("cert@mortgage", "detcert@mortgage");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B02500119V");
		TestStore.put("distributor@cunderwrite", "salesID=B1", "strID=B02500119V", "parentStrID=D02500001");
		TestStore.put("distributor@cunderwrite", "salesID=D1", "strID=D02500001");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=119", "bankBranchName=SILOM");
		printed("ZListDelivery", new String[0], "25691216");
		assertEquals(List.of("P0000001|MALI  SUK|I|12 SILOM RD 10500|025|119|SILOM|25691201|25691205|25691205|00000000|00000000|I"),
				lines("/tmp/ZListDeliveryBAY.txt"));
		assertEquals(List.of("P0000009|1"), Files.readAllLines(Path.of("/tmp/ZListDeliveryErr.txt")));
	}

	@Test
	void listDeliveryListsTheCasesWhoseSellerHasNoBankBranch() throws Exception {
		// the seller of P0000002 hangs under no branch; that of P0000003 is not in the file
		String[][] d = { { "A00000000", "P0000002", "I", "C805000002" }, { "A00000001", "P0000001", "I", "C805000001" },
				{ "A00000002", "P0000003", "B", "C805000003" } };
		for (String[] a : d) {
			TestStore.put("delivery@adc", "yymm=6912", "applicationNo=" + a[0], "policyNo=" + a[1], "viaAdr=" + a[2],
					"sendDate=25691201", "receiveDate=25691205", "bankReceiveDate=25691204", "bankToTLDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T" + a[1].substring(1), "policyNo=" + a[1], "planCode=GA01");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + a[1], "salesID=" + a[3], "nameID=N000000001",
					"contactAddressID=A000000001", "policyStatus1=I");
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=MALI", "lastName=SUK");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=12 SILOM RD", "zipCode=10500");
		TestStore.empty("cert@mortgage", "detcert@mortgage");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "strID=C805000001", "parentStrID=B02500119V");
		TestStore.put("distributor@cunderwrite", "salesID=C805000002", "strID=C805000002", "parentStrID=D02500001");
		TestStore.put("distributor@cunderwrite", "salesID=B1", "strID=B02500119V", "parentStrID=D02500001");
		TestStore.put("distributor@cunderwrite", "salesID=D1", "strID=D02500001");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=119", "bankBranchName=SILOM", "address=1 BANK RD");
		printed("ZListDelivery", new String[0], "25691216");
		assertEquals(List.of("P0000001|MALI  SUK|I|12 SILOM RD 10500|025|119|SILOM|25691201|25691205|25691205|25691204|00000000|I"),
				lines("/tmp/ZListDeliveryBAY.txt"));
		assertEquals(List.of("P0000002|MALI  SUK|I|12 SILOM RD 10500||||25691201|25691205|25691205|25691204|00000000|I",
				"P0000003|MALI  SUK|B|     ||||25691201|25691204|25691205|25691204|00000000|I"), lines("/tmp/ZListDeliveryXXX.txt"));
	}

	@Test
	void project6072AuditAndUpBillWorkOnTheBills() throws Exception {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "caseOwnerBranch=805",
				"recordDate=25550510", "planCode=GI10", "totalPremium=000012000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=25550510", "issueDate=25550520");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "tempPolicyNo=T0000001", "txCode=CRC",
				"reference2=3100000000001XXXXXXX");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000002");
		TestStore.empty("prepaidcredit@adc");
		assertEquals(List.of("P0000001|10/05/2555|20/05/2555|000012000|CRC"), printed("ZProject6072_Audit", new String[] { "P0" }));
		printed("ZUpBill", new String[0]);
		assertEquals("3100000000001 N000000000000", field("billpayment@adc", "025000000000001", "reference2") + " "
				+ field("billpayment@adc", "025000000000002", "reference2"));
	}

	@Test
	void refuseNotRefundNamesTheRefusedCasesWithoutRefund() throws Exception {
		for (String i : new String[] { "1", "2" }) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T000000" + i, "cancelDate=2569120" + i,
					"paymentDate=25691120");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=T000000" + i, "applicationNo=A0000000" + i, "yymm=6911",
					"policyNo=00000000");
			TestStore.put("refuse@cunderwrite", "flag=0", "refuseId=000000" + i, "referenceNo=A0000000" + i);
		}
		TestStore.put("refundmain@adc", "refundID=00000001", "refundType=R", "refundReference=A000000026911");
		TestStore.empty("refundDisbursement@adc", "reservedpolicy@adc", "nbinsured@cbranch", "distributor@cunderwrite");
		assertEquals(List.of("Not found Refund:T0000001 25691201 havePayment:true"),
				printed("ZRefuseNotRefund", new String[] { "Not" }, "022", "25691201"));
	}

	@Test
	void reformatDistributorGivesCimbItsFiveDigitBranchesAndEmployees() throws Exception {
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=119");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "employeeID=2233");
		TestStore.put("distributor@cunderwrite", "salesID=S2", "employeeID=2500033175");
		printed("ZReformatDistributor", new String[0]);
		assertEquals("00101 119", field("bankbranch@adc", "022", "bankBranchCode") + " " + field("bankbranch@adc", "025", "bankBranchCode"));
		assertEquals("2200033 2500033175", field("distributor@cunderwrite", "S1", "employeeID") + " "
				+ field("distributor@cunderwrite", "S2", "employeeID"));
	}

	@Test
	void searchDateInRangeAndShowProgramsPrintWhatTheyFind() throws Exception {
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=A00000001", "policyNo=P0000001", "viaAdr=I",
				"sendDate=25691202", "printDate=25691201");
		TestStore.put("delivery@adc", "yymm=6912", "applicationNo=A00000002", "policyNo=P0000002", "viaAdr=B",
				"bankReceiveDate=25691205", "bankToTLDate=25691220");
		printed("ZSearchDateInRange", new String[0], "25691201", "25691215");
		assertEquals(List.of("I|P0000001|02/12/2569|01/12/2569|"), lines("/tmp/SearchDateInRange.txt"));
		TestStore.put("baynetissue@adc", "date=25560105", "productType=O", "premiumType=F", "netIssue=1000.50");
		assertEquals(List.of("date = 25560105", "netIssue = 1000.50"), printed("ZShowBayNetIssue", new String[] { "date", "net" }));
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000001", "payDate=25691201", "amount=1500.00", "matched=N");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000002", "payDate=25691202", "amount=700.00", "matched=S");
		List<String> l = printed("ZShowBillPayment", new String[] { "1.", "2." }, "022", "25691201", "25691231");
		assertEquals(1, l.size(), l.toString());
		assertTrue(l.get(0).startsWith("1. 022 000000000001 25691201"), l.get(0));
	}

	@Test
	void updateFaxAppMovesTheDatesAfterTheIssueBackToIt() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "issueDate=25691210", "faxApp=25691212",
				"submitApp=25691205");
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=T0000002", "issueDate=25691210", "submitApp=25691215");
		printed("ZUpdateFaxApp", new String[0]);
		assertEquals("25691210 25691205 25691210", field("bankmovement@adc", "025T0000001", "faxApp") + " "
				+ field("bankmovement@adc", "025T0000001", "submitApp") + " " + field("bankmovement@adc", "071T0000002", "submitApp"));
	}
	@Test
	void preparePaymentWithoutAppWritesEachUnmatchedPaymentOnce() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		TestStore.empty("nbinsured@cbranch", "person@mstperson");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000001", "payDate=25691201", "payTime=093015",
				"teller_No=0001", "branchCode=101", "amount=1500.00", "matched=N", "txCode=CSH", "cust_firstName=SOMCHAI",
				"cust_lastName=JAIDEE");
		// the payer's name has a certificate of another branch only: it is no policy of the payment
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("cert@mortgage", "policyNo=ML23", "certNo=80000001", "branch=804", "nameID=N000000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=ML23");
		printed("ZPreparePaymentWithoutApp", new String[0], "022", "25540101", "25691216", "N");
		List<String> l = Files.readAllLines(Path.of("/tmp/billpayment.txt"));
		assertEquals(1, l.size(), l.toString());
		assertTrue(l.get(0).startsWith("1/12/2569||          |1500.00|0002|101|SILOM ") && l.get(0).endsWith("|JAIDEE||"), l.get(0));
	}
	@Test
	void preparePaymentWithoutAppWritesTheApplicationOfThePayment() throws Exception {
		TestStore.empty("distributor@cunderwrite", "bankbranch@adc", "person@mstperson");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000001", "payDate=25691201", "payTime=093015",
				"matched=N", "tempPolicyNo=T0000009");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=P0000009", "totalPremium=000012000",
				"applicationStatus=A");
		printed("ZPreparePaymentWithoutApp", new String[0], "022", "25540101", "25691216", "N");
		String l = Files.readAllLines(Path.of("/tmp/billpayment.txt")).get(0);
		assertTrue(l.endsWith("|T0000009|P0000009|000012000|A"), l);
	}
	@Test
	void preparePaymentWithoutAppMailsItsReportWhenTheFlagAsks() throws Exception {
		TestStore.empty("distributor@cunderwrite", "bankbranch@adc", "person@mstperson");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=690000000001", "payDate=25691201", "payTime=093015",
				"matched=N", "tempPolicyNo=T0000009", "company_accountNo=1111111111", "amount=1500.00", "txCode=CSH",
				"cust_firstName=SOMCHAI", "cust_lastName=JAIDEE");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=P0000009");
		File book = new File("/tmp/PWOA_CIMB_261216.xls");
		book.delete();
		GreenMail server = TestPrograms.smtp();
		try {
			String out = TestPrograms.run(home, work, "-Dmail.smtp.port=" + server.getSmtp().getPort(), "ZPreparePaymentWithoutApp",
					"022", "25540101", "25691216", "X");
			MimeMessage m = TestPrograms.received(server, out);
			assertEquals(book.getName(), ((MimeMultipart) m.getContent()).getBodyPart(1).getFileName(), out);
			org.apache.poi.ss.usermodel.Row r = TestPrograms.sheet(book.getPath(), 1).getRow(3);
			assertEquals("1111111111 SOMCHAI JAIDEE", r.getCell(1).getStringCellValue() + " " + r.getCell(10).getStringCellValue());
		} finally {
			server.stop();
		}
	}

	@Test
	void reportSubmitApproveTotalsTheMonthsByKind() throws Exception {
		TestStore.empty("distributorEmployee@cunderwrite", "distributor@cunderwrite", "nbrider@cbranch", "reservedpolicy@adc");
		String[][] c = { { "T0000001", "25550115", "25550201", "GA01", "000012000" }, { "T0000002", "25550120", "25550205", "ML23", "000005000" } };
		for (String[] a : c) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + a[0], "submitApp=" + a[1], "issueDate=" + a[2]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "planCode=" + a[3], "totalPremium=" + a[4]);
		}
		// the submissions of January, then the approvals of February
		List<String> l = printed("ZReportSubmitApprove", new String[] { "  Month:01", "Month:02" });
		assertEquals(List.of("Month:01  OL:1:12000  CL:1:5000", "Month:02  OL:1:12000  CL:1:5000"), l);
	}

	@Test
	void amountSplitSplitsABillIntoNewOnesOnce() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000001", "amount=50000.00", "matched=N");
		TestStore.put("billid@adc", "bankCode=022", "nextID=690000000010");
		TestStore.put("generalsuspense@adc", "bankCode=022", "transType=B", "transID=000000000001", "amount=50000.00",
				"genAccFlag=N");
		TestStore.empty("paymentLink@adc");
		printed("ZRteAmountSplit", new String[0], "022", "B", "000000000001");
		assertEquals("S 5000.00 45000.00 X", field("billpayment@adc", "022000000000001", "matched") + " "
				+ field("billpayment@adc", "022690000000010", "amount") + " " + field("billpayment@adc", "022690000000011", "amount")
				+ " " + field("generalsuspense@adc", "022B000000000001", "genAccFlag"));
		assertEquals(List.of("Exception = \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49\u0e21\u0e35\u0e01\u0e32\u0e23 split \u0e41\u0e25\u0e49\u0e27"),
				printed("ZRteAmountSplit", new String[] { "Exception" }, "022", "B", "000000000001"));
	}

	@Test
	void approveFlpCancelsTheFreeLookPolicyOfItsQueue() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=70033455", "nameID=N000000001", "salesID=C805000001", "planCode=GA01",
				"effectiveDate=25691101", "mode=0", "branch=805", "policyStatus1=I");
		TestStore.put("freelook@cunderwrite", "policyNo=70033455", "premium=12000.00", "medicalFee=500.00");
		TestStore.put("bankunderwrt@adc", "employeeID=9004738", "applicationNo=K70033455", "jobStatus=12");
		TestStore.put("appln0000@cunderwrite", "applicationNo=K70033455", "tempPolicyNo=T0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70033455", "applicationNo=A00000001",
				"yymm=6911", "caseOwnerBranch=805");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=MALI", "lastName=SUK");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "cancelDate=00000000");
		TestStore.put("distributor@cunderwrite", "salesID=C805000001", "parentStrID=B02500119V");
		TestStore.empty("indmast@mstpolicy", "job0000@cunderwrite", "refuse@cunderwrite", "refundprocess@adc",
				"refundcomment@adc", "refundwarning@adc", "refundSource@adc");
		TestStore.empty("ubook" + utility.support.DateInfo.sysDate().substring(0, 4) + "@cunderwrite");
		printed("ZRteApproveFLP", new String[0]);
		assertEquals("# 5", field("ordmast@mstpolicy", "70033455", "policyStatus1") + " " + field("ordmast@mstpolicy", "70033455", "policyStatus2"));
		assertEquals("#", field("refuse@cunderwrite", "5", "status"));
		assertEquals(0, CFile.opens("bankunderwrt@adc").fileSize());
		assertEquals(utility.support.DateInfo.sysDate(), field("bankmovement@adc", "025T0000001", "cancelDate"));
	}

	@Test
	void approveFlpLeavesThePolicyAsItIsWithoutItsFreeLook() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=70033455", "nameID=N000000001", "planCode=GA01", "policyStatus1=I");
		TestStore.put("bankunderwrt@adc", "employeeID=9004738", "applicationNo=K70033455", "jobStatus=12");
		TestStore.empty("freelook@cunderwrite", "job0000@cunderwrite", "refuse@cunderwrite", "name@mstperson", "appln0000@cunderwrite",
				"bankmovement@adc", "nbapplication@cbranch", "indmast@mstpolicy");
		printed("ZRteApproveFLP", new String[0]);
		assertEquals("I", field("ordmast@mstpolicy", "70033455", "policyStatus1"));
	}

	@Test
	void auditBodReportListsTheSubmittedCasesWithTheirUnderwriter() throws Exception {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=25560305", "faxApp=25560304",
				"issueDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=5603", "applicationNo=A00000001",
				"policyNo=00000000", "planCode=GA01", "effectiveDate=25560305");
		TestStore.put("appln5603@cunderwrite", "applicationNo=A00000001", "firstName=ANAN", "lastName=DEE", "insureAge=36",
				"lifeSum=000200000", "lifePremium=000024000", "underwriter=9004738");
		TestStore.put("employee@cunderwrite", "employeeNo=9004738", "firstName=KANYA", "lastName=UW");
		TestStore.empty("ubook2556@cunderwrite", "bankbranch@adc", "ordmast@mstpolicy", "cert@mortgage", "name@mstperson",
				"region_forwardapp@cunderwrite");
		printed("ZRteAuditBODReport", new String[0]);
		assertEquals(List.of("ANAN DEE|36|00000000|A00000001|GA01|200,000|24,000|05/03/2556|05/03/2556|04/03/2556|00/00/0000|"
				+ "00/00/0000|00/00/0000|00/00/0000||KANYA UW|"), lines("/tmp/BOD_Audit_Report1.xls"));
		// an issued ordinary case, then an issued MRTA case: the MRTA's insured is its certificate's
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=SOMSRI", "lastName=DEE");
		TestStore.put("name@mstperson", "nameID=N000000002", "firstName=MALI", "lastName=SUK");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "nameID=N000000001");
		TestStore.put("cert@mortgage", "policyNo=ML23", "certNo=00000003", "nameID=N000000002");
		for (String[] a : new String[][] { { "T0000002", "GA01", "P0000002", "A00000002" }, { "T0000003", "ML23", "00000003", "A00000003" } }) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + a[0], "submitApp=25560306", "faxApp=25560305", "issueDate=25560310");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "yymm=5603", "applicationNo=" + a[3], "policyNo=" + a[2],
					"planCode=" + a[1], "policyDate=25560310", "effectiveDate=25560310");
			TestStore.put("appln5603@cunderwrite", "applicationNo=" + a[3]);
		}
		printed("ZRteAuditBODReport", new String[0]);
		List<String> l = lines("/tmp/BOD_Audit_Report1.xls");
		assertTrue(l.get(1).startsWith("MALI SUK|") && l.get(2).startsWith("SOMSRI DEE|"), l.toString());
	}

	@Test
	void reportPremiumTotalsTheYearsPremiumsAsTheTaskAnswers() throws Exception {
		TestStore.empty("bankmaster@adc", "nbapplication@cbranch", "refundmain@adc", "dsubmit@cbranch");
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101V");
		TestStore.put("dsubmit55@cbranch", "submitNo=804000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "forBranch=804",
				"payDate=25550105", "planCode=GA01", "premium=1000.00", "extraPrem=100.00", "ownerSalesID=C804000001",
				"rpNo=R00000000001");
		TestStore.put("dsubmit55@cbranch", "submitNo=804000000002", "tempPolicyNo=T0000002", "payPeriod=0201", "forBranch=804",
				"payDate=25550120", "planCode=GA01", "premium=500.00", "extraPrem=0.00", "ownerSalesID=C804000001",
				"rpNo=R00000000002");
		assertEquals(List.of("---0 022 255501 F 1100.00", "---1 022 255501 R 500.00"), printed("ZRteReportPremium", new String[] { "---" }));
	}

	@Test
	void reportPremiumOfAMonthWithNoPremiumsOrRefundsGivesAnEmptyList() {
		TestStore.empty("bankmaster@adc", "nbapplication@cbranch", "refundmain@adc", "dsubmit@cbranch", "dsubmit68@cbranch");
		Result r = RteHost.run("ZRteReportPremium", new String[] { "256801", "256801" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of(), r.value());
	}
}
