package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/** The search tasks of the back-office screens: refunds, refusals, letters and the follow-up lists. */
class SearchTasksTest {
	@TempDir
	static Path home;
	static final String BANK = "025";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("refundfee@adc", "refunddisbursement@adc", "billpayment@adc");
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=101", "bankBranchName=Silom 101");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B02500101V", "parentStrID=D02500101V", "firstName=Somsri",
				"lastName=Sale");
		// a refund of an issued policy, and one of a refused case, approved the same day; a third paid another way
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001", "planCode=ML21", "salesID=S000000001",
				"caseOwnerBranch=804", "totalPremium=12000", "userID=U000001", "yymm=6803", "applicationNo=A00000001", "policyDate=25680302");
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=O", "referenceNo=P0000001", "sequence=1", "letterNo=00001",
				"refundMethod=T", "approveDate=25680310", "firstName=Malee", "lastName=Jaidee", "refundAmount=1500");
		TestStore.put("refuse@cunderwrite", "flag=4", "refuseId=R000001", "referenceNo=A00000002", "tempPolicyNo=UI000002",
				"unitCode=02500101", "planCode=PA01", "status=#", "preName=Ms", "firstName=Dao", "lastName=Sawang", "bookNo=B00001",
				"cancelDate=25680305");
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=R", "referenceNo=RR000001", "sequence=1", "letterNo=00002",
				"refundMethod=T", "approveDate=25680310", "firstName=Dao", "lastName=Sawang", "refundAmount=800", "exemptFee=N");
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=O", "referenceNo=P0000009", "sequence=1", "refundMethod=C",
				"approveDate=25680310");
		// a case cancelled before payment, refused by the bank's underwriter, its refund paid by transfer
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UI000002", "cancelDate=25680305", "paymentDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000002", "policyNo=00000000", "planCode=PA01", "salesID=S000000001",
				"caseOwnerBranch=805", "totalPremium=5000", "yymm=6803", "applicationNo=A00000002");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=UI000002", "policyNo=R0000002");
		TestStore.put("refundmain@adc", "refundID=F0000001", "refundType=R", "refundReference=A000000026803");
		TestStore.put("refundDisbursement@adc", "refundID=F0000001", "sequence=01", "refundMethod=T");
		// a refusal of a case not yet paid, with its letter book and the insured's address
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=R000003", "referenceNo=A00000003", "tempPolicyNo=UI000003",
				"unitCode=02500101", "branchCode=805", "planCode=ML21", "status=P", "firstName=Fah", "lastName=Sai", "bookNo=B00003", "cancelDate=25680306");
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00003", "letterNo=00033", "yymm=6803");
		TestStore.put("adr6803@cunderwrite", "applicationNo=A00000003", "addressType=I", "sequence=1", "address=9 Sathorn Road",
				"zipCode=10120");
		// a refund of an application paid back on one day
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=O", "referenceNo=UI000001", "sequence=2", "letterNo=00044",
				"refundMethod=C", "refundDate=25680320", "firstName=Malee", "lastName=Jaidee", "address=1 Silom Road", "zipCode=10500");
		// follow-up: a bill paid at the branch without an application, and an application submitted without payment
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=T00000000001", "payDate=25680311", "matched=N", "branchCode=00101",
				"tempPolicyNo=UI000005", "reference1=ML21", "reference2=3100000000001", "cust_firstName=Fon", "cust_lastName=Dee",
				"amount=2500", "company_accountNo=5840001601", "teller_No=T001");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=T00000000002", "payDate=25680311", "matched=Y", "branchCode=00101");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=UI000004", "paymentDate=00000000", "submitApp=25680312",
				"faxApp=00000000", "cancelDate=00000000", "signDate=25680301");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000004", "idNo=3100000000004", "firstName=Nok", "lastName=Fah");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000004", "planCode=ML21", "salesID=S000000001", "caseOwnerBranch=805",
				"totalPremium=7000", "userID=U000004", "applicationNo=A00000004");
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=C00000000001", "creditNo=4000000000000001", "tempPolicyNo=UI000004",
				"tempRpNo=RP0000000004", "payDate=25680312", "ownPreName=Mr", "ownFirstName=Somchai", "ownLastName=Dee", "amount=7000",
				"approveCode=A12345", "monthInstallment=10");
		// the branch, its manager, and the two levels of sales structure above it
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=00202", "bankBranchName=Sathorn", "zipCode=10120",
				"managerID=00000077");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=022", "employeeID=00000077", "preName=Mr", "firstName=Manop",
				"lastName=Boss");
		TestStore.put("distributor@cunderwrite", "salesID=S000000031", "strID=B02200202V", "parentStrID=D02200202V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000032", "strID=D02200202V", "parentStrID=R022007V", "firstName=Area",
				"lastName=One");
		TestStore.put("distributor@cunderwrite", "salesID=S000000033", "strID=R022007V", "firstName=Zone", "lastName=Seven");
		// deliveries: to the customer, through the bank, and one printed outside the range
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "nameID=N000000001", "planCode=ML21");
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000001", "policyNo=P0000001", "viaAdr=I", "receiveDate=25680301",
				"sendDate=25680302", "printDate=25680303");
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000011", "policyNo=P0000001", "viaAdr=B", "receiveDate=25680301",
				"bankReceiveDate=25680304", "bankToTLDate=25680305");
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000012", "policyNo=P0000001", "viaAdr=I", "receiveDate=25680301",
				"sendDate=25680302", "printDate=25680401");
		// the daily issue file of the bank's branch: one of the bank's own sales, one of another agent
		TestStore.put("daily256803@cunderwrite", "regionCode=805", "policyType=O", "policyDate=10", "policyNo=P0000061",
				"applicationNo=A00000061", "yymm=6803", "planCode=GA01", "agent=02500101", "insuredName=Malee Jaidee");
		TestStore.put("daily256803@cunderwrite", "regionCode=805", "policyType=O", "policyDate=11", "policyNo=P0000062",
				"applicationNo=A00000062", "yymm=6803", "planCode=GA01", "agent=09900101");
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000061", "policyNo=P0000061", "viaAdr=B");
		TestStore.put("incentivetarget256803@salesco", "bankCode=" + BANK, "branchCode=00101", "target=100000");
		TestStore.put("incentivetarget256803@salesco", "bankCode=" + BANK, "branchCode=00102", "target=5000"); // no branch name on file
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object value(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc." + task, param);
		assertEquals(0, r.status(), task + ": " + r.value());
		return r.value();
	}

	@Test
	void searchRefundListsTheDaysApprovedRefundsOfOneMethodWithBranchAndFee() {
		// the refused case's refund is charged its fee (not exempt)
		TestStore.put("refundfee@adc", "bankCode=" + BANK, "refundType=R", "referenceNo=RR000001", "sequence=1", "feeType=F", "feeAmount=50",
				"exemptFee=50");
		Vector v = (Vector) value("SearchRefund", new String[] { BANK, "25680310", "T" });
		assertEquals(2, v.size());
		String[] o = (String[]) v.get(0), r = (String[]) v.get(1);
		assertEquals("P0000001", o[2].trim());
		assertEquals("Silom 101", o[3].trim());
		assertEquals("ML21", o[4].trim());
		assertEquals("R000001", r[0].trim());
		assertEquals("UI000002", r[2].trim());
		assertEquals("F", r[7]);
		assertEquals("50.00 750.00", r[11] + " " + r[12].trim());
	}

	@Test
	void searchRefuseListsTheUnpaidCasesCancelledThatDayForTheBanksUnderwriter() {
		Vector v = (Vector) value("SearchRefuse", new String[] { BANK, "25680305", "BUW", "No" });
		assertEquals(1, v.size());
		assertArrayEquals(new String[] { "R000001", "B00001", "R0000002", "101", "Silom 101", "Ms", "Dao", "Sawang", "PA01", "5000",
				"F", "", "T" }, trim((String[]) v.get(0)));
		assertEquals(0, ((Vector) value("SearchRefuse", new String[] { BANK, "25680305", "U/W", "No" })).size());
	}

	@Test
	void searchReportLetterNoRefundGivesTheLetterAndAddressOfEachRefusal() {
		// a refusal of another bank and TL branch cancelled the same day is not this branch's letter
		TestStore.put("refuse@cunderwrite", "flag=1", "refuseId=R000013", "referenceNo=A00000013", "tempPolicyNo=UI000013",
				"unitCode=02200101", "branchCode=804", "planCode=GA01", "status=Q", "cancelDate=25680306");
		Vector v = (Vector) value("SearchReportLetterNoRefund", new String[] { BANK, "25680306", "805" });
		assertEquals(1, v.size());
		String[] d = trim((String[]) v.get(0));
		assertEquals("R000003 00033 UI000003 Silom 101 ML21", String.join(" ", d[0], d[1], d[2], d[3], d[4]));
		assertTrue(d[8].contains("9 Sathorn Road"), d[8]);
		assertEquals("10120", d[11]);
	}

	@Test
	void searchReportLetterGivesTheLetterOfEachRefundPaidThatDay() {
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=R", "referenceNo=RR000055", "sequence=1", "letterNo=00055",
				"refundDate=25680320");
		Vector v = (Vector) value("SearchReportLetter", new String[] { BANK, "25680320" });
		assertEquals(2, v.size());
		assertEquals("00055", ((String[]) v.get(1))[1]);
		String[] d = trim((String[]) v.get(0));
		assertEquals("00044 UI000001 Silom 101 ML21 Malee", String.join(" ", d[1], d[2], d[3], d[4], d[6]));
		assertEquals("C", d[10]);
		assertEquals("10500", d[11]);
	}

	@Test
	void searchRefuseNewGivesThePayDateOfEachRefusedCase() {
		Vector v = (Vector) value("SearchRefuseNew", new String[] { BANK, "25680305", "All", "No" });
		assertEquals(1, v.size());
		String[] d = trim((String[]) v.get(0));
		assertEquals("R000001 R0000002 Silom 101 5000 F T", String.join(" ", d[0], d[2], d[4], d[9], d[10], d[12]));
	}

	@Test
	void searchFollowUpApplicationListsUnmatchedBillsOfThePayDates() {
		XTempList t = (XTempList) value("SearchFollowUpApplication", new String[] { "app", "f", "", "805", BANK, "25680301", "25680331" });
		assertTrue(t.first());
		assertEquals("UI000005 D02 001 Silom ML21 3100000000001 Fon 250000", String.join(" ", t.get("policyNo"), t.get("region"),
				t.get("branchID").trim(), t.get("branchName").trim(), t.get("productCode"), t.get("idNo"), t.get("firstName").trim(),
				t.get("premium").trim()));
		assertTrue(!t.next());
	}

	@Test
	void searchFollowUpBillPaymentListsUnpaidApplicationsSubmittedInTheRange() {
		XTempList t = (XTempList) value("SearchFollowUpBillPayment", new String[] { "app", "f", "", "805", BANK, "25680301", "25680331" });
		assertTrue(t.first());
		assertEquals("UI000004 101 Somsri 25680301 25680312 3100000000004 Nok ML21 7000 U000004", String.join(" ", t.get("policyNo"),
				t.get("branchID"), t.get("sellerName").trim(), t.get("appDate"), t.get("submitDate"), t.get("idNo"),
				t.get("firstName").trim(), t.get("productCode"), t.get("premium").trim(), t.get("buw").trim()));
		assertTrue(!t.next());
	}

	@Test
	void followUpSearchesThatFailPartWayEndInAnErrorNotInAShortList() {
		// a seller of bank 026 whose parent in the sales structure is not on file
		TestStore.put("distributor@cunderwrite", "salesID=S000000009", "strID=B02600109V", "firstName=Wan");
		TestStore.put("bankbranch@adc", "bankCode=026", "bankBranchCode=00109", "bankBranchName=Bangna");
		TestStore.put("billpayment@adc", "bankCode=026", "transID=T00000000009", "payDate=25680311", "matched=N", "branchCode=00109",
				"tempPolicyNo=UI000009", "reference1=ML21", "reference2=3100000000009", "amount=900");
		TestStore.put("bankmovement@adc", "bankCode=026", "tempPolicyNo=UI000008", "paymentDate=00000000", "submitApp=25680312",
				"faxApp=00000000", "cancelDate=00000000", "signDate=25680301");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000008", "idNo=3100000000008", "firstName=Pim");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000008", "planCode=ML21", "salesID=S000000009", "caseOwnerBranch=805");
		String[] param = { "app", "f", "", "805", "026", "25680301", "25680331" };
		assertTrue(RteHost.run("rte.bl.adc.SearchFollowUpApplication", param).status() != 0);
		assertTrue(RteHost.run("rte.bl.adc.SearchFollowUpBillPayment", param).status() != 0);
	}

	@Test
	void searchTargetListsTheMonthsBranchTargetsWithBranchNames() {
		Result r = RteHost.run("rte.bl.adc.SearchTarget", new String[] { BANK, "256803" });
		assertEquals(0, r.status());
		String[] d = trim((String[]) ((Vector) r.value()).get(0));
		assertEquals("025 Silom 00101", String.join(" ", d[0], d[1], d[2]));
		assertTrue(d[3].startsWith("100,000"), d[3]);
		String[] unnamed = trim((String[]) ((Vector) r.value()).get(1));
		assertEquals("025||00102", String.join("|", unnamed[0], unnamed[1], unnamed[2]));
		assertEquals(1, RteHost.run("rte.bl.adc.SearchTarget", new String[] { BANK, "256804" }).status());
	}

	@Test
	void incentiveTargetLoadReplacesTheTargetsOfTheMonthItIsGiven() {
		TestStore.put("incentivetarget256812@salesco", "bankCode=" + BANK, "branchCode=00009", "target=999.00");
		XTempList t = new XTempList(new String[] { "bankCode", "branchCode", "yyyymm", "target" }, new int[] { 3, 5, 6, 12 });
		// two branches in two months
		for (String[] v : new String[][] { { "00002", "1500.50", "256812" }, { "00001", "2000.00", "256812" }, { "00002", "10.00", "256811" },
				{ "00001", "20.00", "256811" } }) {
			t.set("bankCode", BANK); t.set("branchCode", v[0]); t.set("yyyymm", v[2]); t.set("target", v[1]);
			t.insert();
		}
		assertEquals("SUCCESS", value("RteIncentiveTargetload", t));
		List<String> got = new ArrayList<>();
		for (String month : new String[] { "256811", "256812" }) {
			Mrecord m = CFile.opens("incentivetarget" + month + "@salesco");
			for (boolean b = m.first(); b; b = m.next())
				got.add(m.get("branchCode") + " " + m.get("target"));
			m.close();
		}
		assertEquals(List.of("00001 20.00", "00002 10.00", "00001 2000.00", "00002 1500.50"), got);
	}

	@Test
	void searchBankGivesTheBranchWithItsManagerAndSalesStructure() {
		Vector v = (Vector) value("SearchBank", new Object[] { new String[] { "022", "00202" }, 0, "805" });
		String[] d = trim((String[]) v.get(0));
		assertEquals("00202 Sathorn 10120 00000077", String.join(" ", d[0], d[1], d[8], d[9]));
		assertEquals("Mr Manop Boss", d[10]);
		assertEquals("0202 Area One", d[11] + " " + d[12]);
		assertEquals("Zone Seven", d[14]);
	}

	@Test
	void searchBankByNameGivesEachBranchOfTheName() {
		List<String> codes = new ArrayList<>();
		for (String c : new String[] { "10001", "10002", "10003" })
			TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=" + c, "bankBranchName=Central");
		for (Object o : (Vector<?>) value("SearchBank", new Object[] { new String[] { BANK, "Central" }, 1, "805" }))
			codes.add(((String[]) o)[0]);
		assertEquals(List.of("10001", "10002", "10003"), codes);
	}

	@Test
	void closeBranchFindsABranchByItsWholeName() {
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00105", "bankBranchName=Ratchada");
		TestStore.put("distributor@cunderwrite", "salesID=S000000105", "strID=B02500105V", "parentStrID=D02500105V");
		assertEquals("00105:Ratchada:", value("RteCloseBranch", new String[] { BANK, "find", "name", "Ratchada" }));
	}

	@Test
	void bankSavesABranchWithItsManagerThatSearchBankShowsAgain() {
		// the manager as the screen sends it, the employee's eight digits; the branch keeps it without the first
		String[] b = "N|022|00151|Bangrak|Bangrak Eng|1 Silom|Silom Rd|Suriyawong|Bangrak|Bangkok|10500|00000077||Z01|021234567|P01|"
				.split("\\|", -1);
		assertEquals(0, RteHost.run("rte.bl.adc.RteBank", new Object[] { b, "805" }).status());
		assertEquals(-1, RteHost.run("rte.bl.adc.RteBank", new Object[] { b, "805" }).status());
		Vector v = (Vector) value("SearchBank", new Object[] { new String[] { "022", "00151" }, 0, "805" });
		String[] d = trim((String[]) v.get(0));
		assertEquals("00151 Bangrak 10500 00000077 Mr Manop Boss", String.join(" ", d[0], d[1], d[8], d[9], d[10]));
		b[0] = "D";
		assertEquals(0, RteHost.run("rte.bl.adc.RteBank", new Object[] { b, "805" }).status());
		assertFalse(CFile.opens("bankbranch@adc").equal("02200151"));
	}

	@Test
	void bankAddsACimbBranchWhoseMortgageBranchIsThereAlready() {
		String tl = BankAssure.TLBRANCH_CIMB;
		TestStore.put("mortbranch@mortgage", "code=" + BankAssure.getMortBranch(tl, "022", "00153"), "name=Old");
		TestStore.empty("branch@cimb", "branchpayment@cimb", "branchremark@cimb", "preferbranch@cimb");
		String[] b = "N|022|00153|Bangrak|Bangrak Eng|1 Silom|Silom Rd|Suriyawong|Bangrak|Bangkok|10500|00000000||Z01|021234567|P01|"
				.split("\\|", -1);
		// a credit-life plan of the CIMB branch, so that its branches have mortgage branches
		System.setProperty("plans.022", "ML21");
		Result r;
		try {
			r = RteHost.run("rte.bl.adc.RteBank", new Object[] { b, tl });
		} finally {
			System.clearProperty("plans.022");
		}
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertTrue(CFile.opens("branch@cimb").equal("00153"));
		Mrecord m = CFile.opens("mortbranch@mortgage");
		assertTrue(m.equal(BankAssure.getMortBranch(tl, "022", "00153")));
		assertEquals("Bangrak", m.get("name"));
	}

	@Test
	void bankUpdatesATlpBranchWithoutAManager() {
		TestStore.put("bankbranchT@adc", "bankCode=905", "bankBranchCode=00154", "bankBranchName=Old", "managerID=0000077");
		String[] b = "U|905|00154|Rama 4|Rama 4 Eng|1 Rama 4|Rama 4 Rd|Klongtoey|Klongtoey|Bangkok|10110|||Z01|021234567|P01|"
				.split("\\|", -1);
		Result r = RteHost.run("rte.bl.adc.RteBank", new Object[] { b, BankAssure.TLBRANCH_TOYOTA });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = CFile.opens("bankbranchT@adc");
		assertTrue(t.equal("90500154"));
		assertEquals("Rama 4|", t.get("bankBranchName") + "|" + t.get("managerID"));
	}

	@Test
	void searchHistoryPaybyCreditFindsTheCardPaymentsWithTheirApplication() {
		layout.bean.bancamodel.reconcile.credithistory.CreditHistorySearchBean q = new layout.bean.bancamodel.reconcile.credithistory.CreditHistorySearchBean();
		q.setSearchBy("CREDIT NO");
		q.setCreditNo("4000000000000001");
		java.util.List<?> l = (java.util.List<?>) value("SearchHistoryPaybyCredit", q);
		assertEquals(1, l.size());
		String[] d = trim((String[]) l.get(0));
		assertEquals("RP0000000004 25680312 MrSomchai Dee A00000004 A12345", String.join(" ", d[0], d[1], d[2], d[4], d[6]));
		assertEquals("Nok Fah", d[3]);
		assertTrue(d[7].startsWith("10 "), d[7]);
	}

	@Test
	void searchDateInRangeListsTheDeliveriesPrintedOrReturnedInTheRange() {
		Vector v = (Vector) value("SearchDateInRange", new String[] { "25680301", "25680331" });
		assertEquals(2, v.size());
		String i = (String) v.get(0), b = (String) v.get(1);
		assertTrue(i.startsWith("1:"), i);
		assertTrue(i.contains(":02/03/2568:P0000001:") && i.contains("Malee") && i.contains(":ML21:") && i.contains("Silom 101"), i);
		assertTrue(b.startsWith("2:") && b.endsWith(":\n"), b);
	}

	@Test
	void searchDailyListsTheBanksPoliciesIssuedDayByDayWithTheirDelivery() {
		Vector v = (Vector) value("SearchDaily", new String[] { "D", "805", BANK, "25680310", "25680311", "O", "" });
		assertEquals(1, v.size());
		assertEquals("P0000061 Malee Jaidee 6803 A00000061 B", String.join(" ", trim((String[]) v.get(0))));
		assertEquals(-1, RteHost.run("rte.bl.adc.SearchDaily", new String[] { "D", "805", BANK, "25680312", "25680312", "O", "" }).status());
	}

	@Test
	void searchDailyOfAnIssuedPolicyWithoutApplicationScansFromThisMonth() {
		TestStore.put("firstissue@mstpolicy", "policyNo=P0000063");
		TestStore.put("daily" + utility.support.DateInfo.sysDate().substring(0, 6) + "@cunderwrite", "regionCode=805", "policyType=O", "policyDate=01",
				"policyNo=P0000063", "applicationNo=A00000063", "yymm=6912", "planCode=GA01", "agent=02500101", "insuredName=Suda Dee");
		Vector v = (Vector) value("SearchDaily", new String[] { "P", "805", BANK, "", "", "O", "P0000063" });
		assertEquals("P0000063 Suda Dee 6912 A00000063 S", String.join(" ", trim((String[]) v.get(0))));
	}

	static String[] trim(String[] a) {
		String[] t = new String[a.length];
		for (int i = 0; i < a.length; i++)
			t[i] = a[i] == null ? null : a[i].trim();
		return t;
	}

	@Test
	void familyDataListsTheMainAndItsMembersReadyToBillOnlyWhenAllAreApproved() {
		String bank = BankAssure.bankCodeFromPlan("ML21");
		String[][] fam = { { "VF000001", "A00000071", "Main" }, { "VF000002", "A00000072", "Member" } };
		for (String[] f : fam) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + f[0], "yymm=6804", "applicationNo=" + f[1], "planCode=ML21",
					"totalPremium=3000");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + f[0], "idNo=310000000007" + f[0].charAt(7), "firstName=" + f[2],
					"lastName=Fam");
			TestStore.put("appln6804@cunderwrite", "applicationNo=" + f[1], "status=A");
			TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=" + f[0], "cancelDate=00000000");
			TestStore.put("job6804@cunderwrite", "applicationNo=" + f[1], "seqNo=01", "processNo=AM");
		}
		TestStore.put("applinker@adc", "tempPolicyNoHP=VF000001", "tempPolicyNoCP=VF000002");
		TestStore.put("appdetail@mortgage", "month=256804", "policyNo=ML21", "appNo=000A00000071", "idNo=3100000000071",
				"familyType=1");
		List<String> got = new ArrayList<String>();
		for (Object o : (List<?>) RteHost.run("rte.bl.adc.RteSearchFamilyData", "VF000002").value()) {
			String[] r = (String[]) o;
			got.add(r[0] + " " + r[1] + " " + r[2].trim() + " " + r[5] + " " + r[6]);
		}
		assertEquals(List.of("1 A00000071 Main Fam VF000001 T", "2 A00000072 Member Fam VF000002 T"), got);
		// a member not yet approved keeps the whole family from billing
		TestStore.put("job6804@cunderwrite", "applicationNo=A00000072", "seqNo=02", "processNo=AB");
		Mrecord j = CFile.opens("job6804@cunderwrite");
		assertTrue(j.equal("A0000007201"));
		j.delete();
		List<?> rows = (List<?>) RteHost.run("rte.bl.adc.RteSearchFamilyData", "VF000001").value();
		assertEquals("F F", ((String[]) rows.get(0))[6] + " " + ((String[]) rows.get(1))[6]);
	}
}
