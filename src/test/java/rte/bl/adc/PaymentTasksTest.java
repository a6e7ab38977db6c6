package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.adc.reconcile.transactionmgr.PayinCreatior;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;

/** The payment tasks of the back office: pay-ins and bill payments keyed in, cancelled, and the small clean-up tasks. */
class PaymentTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("payin@adc", "payinid@adc", "generalsuspense@adc", "paycancel@adc");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000041", "amount=100", "status= ");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000900", "amount=100");
		TestStore.put("refundCheque@adc", "refundID=R0000001", "sequence=01", "amount=50");
		TestStore.put("refundCheque@adc", "refundID=R0000001", "sequence=02", "amount=60");
		TestStore.put("lastdecision@cunderwrite", "yymm=6801", "applicationNo=000000123", "decision=A");
		TestStore.put("approveloan@adc", "bankCode=025", "loanID=L000000001", "status=N");
		TestStore.put("approveloan@adc", "bankCode=025", "loanID=L000000002", "status=A");
		// a Phithan loan not keyed in yet, its premium paid at the counter
		TestStore.put("approveloan@adc", "bankCode=922", "loanID=L000000922", "loanContractNo=PPC-9", "status=N", "planCode=LE28",
				"premium=1500");
		TestStore.empty("payinapproveloan@adc");
		TestStore.put("faxday@adc", "month=256802", "bankCode=025", "confirmDate=00000000");
		TestStore.put("faxday@adc", "month=256803", "bankCode=025", "confirmDate=25680305");
		// a premium of 1,000 paid at the branch: 600 by card, the rest in cash
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "payDate=" + DateInfo.sysDate());
		TestStore.put("dsubmit@cbranch", "submitNo=001000000001", "sequenceRpno=001", "tempPolicyNo=UI000001", "premium=1000",
				"paymentType=1", "paymentID=000000000000", "originalStatus=N");
		TestStore.empty("nboldsubmit@cbranch");
		TestStore.put("prepaidcredit@adc", "bankCode=025", "transID=000000000007", "tempPolicyNo=UI000001", "submitNo=001000000001",
				"amount=600", "cardType=VI", "creditNo=4000123412341234", "transStatus=N");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Mrecord at(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		return r;
	}

	@Test
	void insertPaymentAddsNextBillPaymentOfTheBankWithItsSuspenseRow() {
		Result r = RteHost.run("rte.bl.adc.InsertPayment", new String[] { "025", "T001", "25680210", "5840001601", "101", "2500" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("Complete", r.value());
		Mrecord b = at("billpayment@adc", "025000000000042");
		assertEquals("T001", b.get("teller_No").trim());
		assertEquals(2500.0, Double.parseDouble(b.get("amount")));
		Mrecord g = at("generalsuspense@adc", "025B000000000042");
		assertEquals("N", g.get("genAccFlag"));
		assertEquals("25680210", g.get("payDate"));
		// a bank without bill payments yet (022, before it, has some)
		assertEquals(1, RteHost.run("rte.bl.adc.InsertPayment", new String[] { "023", "T001", "25680210", "5840001601", "101", "2500" }).status());
	}

	@Test
	void insertPayinNumbersThePayinAndBooksItToTheAccount() {
		String[] p = { "001", "025", "T002", "25680211", "5840001601", "201", "1500", "MR", "Somchai", "Dee" };
		Result r = RteHost.run("rte.bl.adc.InsertPayin", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Result again = RteHost.run("rte.bl.adc.InsertPayin", p);
		assertEquals(0, again.status(), String.valueOf(again.value()));
		Mrecord pay = at("payin@adc", "025000000000001");
		assertEquals("L", pay.get("payinStatus"));
		assertEquals("201", pay.get("transType"));
		assertEquals("Somchai", pay.get("firstName").trim());
		at("payin@adc", "025000000000002");
		Mrecord g = at("generalsuspense@adc", "025P000000000001");
		assertEquals("O", g.get("accountType"));
		assertEquals("025", g.get("bankCodeOfAcc"));
		assertEquals("001", g.get("branchTL"));
	}

	@Test
	void payinCreatorKeepsNoPayinWhoseSuspenseRowIsRefused() {
		// the suspense row of the bank's first pay-in is there already
		TestStore.put("generalsuspense@adc", "bankCode=030", "transType=P", "transID=000000000001");
		assertThrows(Exception.class, () -> new PayinCreatior().create(new UserInfo("tester"), "001", "030", "201", "5840001601",
				"25680211", "1500", "T002", "MR", "Somchai", "Dee"));
		assertFalse(CFile.opens("payin@adc").equal("030000000000001"));
	}

	@Test
	void cancelPaymentRecordsTheReasonAndVoidsThePayment() {
		Result r = RteHost.run("rte.bl.adc.CancelPayment", new String[] { "022", "B", "000000000900", "E0001", "04", "", "" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("V", at("billpayment@adc", "022000000000900").get("status"));
		Mrecord c = at("paycancel@adc", "022B000000000900");
		assertEquals("04", c.get("cancelReason").trim());
		assertEquals("E0001", c.get("userID").trim());
	}

	@Test
	void cancelPaymentOfATypeWithoutThatPaymentRecordsNoCancellation() {
		// 000000000900 is a bill payment (B), not a prepaid card payment (C)
		Result r = RteHost.run("rte.bl.adc.CancelPayment", new String[] { "022", "C", "000000000900", "E0001", "04", "", "" });
		assertTrue(r.status() != 0, String.valueOf(r.value()));
		assertFalse(CFile.opens("paycancel@adc").equal("022C000000000900"));
	}

	@Test
	void clearRefundChequeDeletesOneChequeLine() {
		assertEquals(0, RteHost.run("rte.bl.adc.ClearRefundCheque", "R000000101").status());
		Mrecord c = CFile.opens("refundCheque@adc");
		assertFalse(c.equal("R000000101"));
		assertTrue(c.equal("R000000102"));
	}

	@Test
	void clearLastDecisionDeletesTheApplicationsDecision() {
		assertTrue(CFile.opens("lastdecision@cunderwrite").equal("6801000000123"));
		assertEquals(0, RteHost.run("rte.bl.adc.ClearLastDecision", "6801000000123").status());
		assertFalse(CFile.opens("lastdecision@cunderwrite").equal("6801000000123"));
	}

	@Test
	void deleteTemppolicynoRemovesOnlyTheListedB78Riders() {
		TestStore.put("nbrider@cbranch", "tempPolicyNo=TW019380", "contract=B78", "sum=100000", "premium=500");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=TW019380", "contract=B01", "sum=100000", "premium=500");
		TestStore.put("certrider@mortgage", "policyNo=PL37", "certNo=02141230", "riderType=B78", "sum=100000");
		TestStore.put("certrider@mortgage", "policyNo=PL37", "certNo=02141231", "riderType=B78", "sum=100000");
		DeleteTemppolicyno.main(new String[0]);
		assertFalse(CFile.opens("nbrider@cbranch").equal("TW019380B78"));
		assertTrue(CFile.opens("nbrider@cbranch").equal("TW019380B01"));
		assertFalse(CFile.opens("certrider@mortgage").equal("PL3702141230B78"));
		assertTrue(CFile.opens("certrider@mortgage").equal("PL3702141231B78"));
	}

	@Test
	void deleteApproveMarksOnlyANewLoanDeleted() {
		assertEquals(0, RteHost.run("rte.bl.adc.DeleteApprove", new String[] { "025", "", "L000000001" }).status());
		assertEquals("D", at("approveloan@adc", "025L000000001").get("status"));
		assertEquals(1, RteHost.run("rte.bl.adc.DeleteApprove", new String[] { "025", "", "L000000002" }).status());
		assertEquals("A", at("approveloan@adc", "025L000000002").get("status"));
	}

	@Test
	void confirmDateIsSetOnceOnTheNextMonthAndThenCounts() {
		String[] have = { "025", "25680201", "25680220" };
		assertEquals(false, RteHost.run("rte.bl.adc.HaveConfirmDate", have).value());
		Result r = RteHost.run("rte.bl.adc.InsertConfirmDate", new String[] { "025", "25680115", "25680210" });
		assertEquals("", r.value());
		assertEquals("25680210", at("faxday@adc", "256802025").get("confirmDate"));
		assertEquals(true, RteHost.run("rte.bl.adc.HaveConfirmDate", have).value());
		assertEquals(false, RteHost.run("rte.bl.adc.HaveConfirmDate", new String[] { "025", "25680201", "25680209" }).value());
		// a date already confirmed stays
		RteHost.run("rte.bl.adc.InsertConfirmDate", new String[] { "025", "25680215", "25680310" });
		assertEquals("25680305", at("faxday@adc", "256803025").get("confirmDate"));
	}
	@Test
	void getPayDetailADCSplitsWhatWasPaidByCardAndInCash() {
		Result r = RteHost.run("rte.bl.adc.GetPayDetailADC", new Object[] { Boolean.TRUE, "UI000001", "001000000001" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals("1000", v.get(0));
		assertEquals(3, v.size());
		assertEquals(600.0, Double.parseDouble(((String[]) v.get(1))[1]));
		assertTrue(((String[]) v.get(1))[3].endsWith("4000123412341234"));
		assertEquals(400.0, Double.parseDouble(((String[]) v.get(2))[1]));
		assertEquals("1000", RteHost.run("rte.bl.adc.GetPayDetailADC", new Object[] { Boolean.FALSE, "UI000001", "001000000001" }).value());
	}

	@Test
	void debitOrCreditOfARenewalIsSavedAndShownForTheBanksPolicy() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR000001", "policyNo=R0000001", "salesID=S0000001",
				"caseOwnerBranch=805");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UR000001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=S0000001", "strID=S0000001", "parentStrID=B02500101");
		Vector<String[]> save = new Vector<String[]>();
		save.add(new String[] {"R0000001", "D", "25690105", "9000001"});
		Result r = RteHost.run("rte.bl.adc.RteDEBITCREDIT", new Object[] {"3", save});
		assertEquals("success", r.value());
		Vector<?> v = (Vector<?>) RteHost.run("rte.bl.adc.RteDEBITCREDIT", new Object[] {"1", "R0000001", "025"}).value();
		Object[] row = (Object[]) v.get(0);
		assertEquals("R0000001|Somchai Dee|25690105|true|false", row[1] + "|" + row[2].toString().trim()
				+ "|" + row[3] + "|" + row[4] + "|" + row[5]);
		assertEquals(0, ((Vector<?>) RteHost.run("rte.bl.adc.RteDEBITCREDIT", new Object[] {"1", "R0000001", "022"}).value()).size());
		// by date: the bank's policies issued from 10 to 20 January without a debit or credit yet
		for (String p : new String[] {"215", "325"}) {
			TestStore.put("daily256901@cunderwrite", "policyDate=" + p.substring(1), "policyNo=R000000" + p.charAt(0),
					"tempPolicyNo=UR00000" + p.charAt(0), "insuredName=Insured " + p);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UR00000" + p.charAt(0), "salesID=S0000001", "caseOwnerBranch=805");
		}
		v = (Vector<?>) RteHost.run("rte.bl.adc.RteDEBITCREDIT", new Object[] {"2", "25690110", "25690120", "025"}).value();
		assertEquals("1 R0000002 Insured 215", ((Object[]) v.get(0))[0] + " " + ((Object[]) v.get(0))[1] + " " + ((Object[]) v.get(0))[2]);
		assertEquals(1, v.size());
	}

	@Test
	void cancelMatchPaymentUnmatchesTheBillPaymentReversesItsNewCaseAccountAndRefusesAMatchedApplication() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000001", "yymm=6803", "applicationNo=A00000091");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000002", "yymm=6803", "applicationNo=A00000092");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000091", "firstName=Somchai", "status=N");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000092", "status=M");
		for (String t : new String[] { "UM000001", "UM000002" })
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + t, "issueDate=00000000");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000051", "payDate=25680305", "tempPolicyNo=UM000001",
				"submitNo=005000000001", "amount=1500", "matched=Y", "matchedDate=25680306");
		TestStore.put("generalsuspense@adc", "bankCode=025", "transType=B", "transID=000000000051", "submitNo=005000000001",
				"nbAccFlag=Y", "nbDocNo=NB001", "nbDocDate=25680307", "refAccFlag=N");
		TestStore.put("summaryvoucher@cbranch", "submitNo=005000000001", "typeOfPolicy=O", "payStatus=P");

		Result r = RteHost.run("rte.bl.adc.RteCancelMatchPayment", new String[] { "s", "025", "UM000001", "E000001" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertTrue(((String) r.value()).contains("NB001"));
		Mrecord bill = at("billpayment@adc", "025000000000051");
		assertEquals("N", bill.get("matched"));
		assertEquals("", bill.get("tempPolicyNo").trim());
		assertEquals("", bill.get("submitNo").trim());
		Mrecord gs = at("generalsuspense@adc", "025B000000000051");
		assertEquals("X", gs.get("nbAccFlag"));
		assertEquals("", gs.get("nbDocNo").trim());
		Mrecord log = CFile.opens("banclog@adc");
		log.start(2);
		assertTrue(log.equalGreat("025MUM000001"));
		assertEquals("CP", log.get("changeType").trim());
		assertFalse(CFile.opens("summaryvoucher@cbranch").first());

		assertEquals(9, RteHost.run("rte.bl.adc.RteCancelMatchPayment", new String[] { "f", "025", "UM000002" }).status());
	}

	@Test
	void cancelMatchPaymentOfAPaymentWhoseReferenceIsBookedDeletesNothing() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UM000004", "yymm=6803", "applicationNo=A00000094");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000094", "status=N");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UM000004", "issueDate=00000000");
		TestStore.put("billpayment@adc", "bankCode=022", "transID=000000000071", "payDate=25680305", "tempPolicyNo=UM000004",
				"submitNo=005000000071", "amount=1500", "matched=Y", "matchedDate=25680306");
		TestStore.put("generalsuspense@adc", "bankCode=022", "transType=B", "transID=000000000071", "submitNo=005000000071",
				"nbAccFlag=Y", "nbDocNo=NB071", "nbDocDate=25680307", "refAccFlag=Y");
		TestStore.put("dsubmit@cbranch", "tempPolicyNo=UM000004", "submitNo=005000000071", "payDate=25680305");
		TestStore.put("ac25680315@cbranch", "submitNo=005000000071", "payDate=25680305");
		TestStore.empty("banclog@adc");
		assertEquals(-1, RteHost.run("rte.bl.adc.RteCancelMatchPayment", new String[] { "s", "022", "UM000004", "E000001" }).status());
		at("dsubmit@cbranch", "005000000071UM000004");
		Mrecord log = CFile.opens("banclog@adc");
		log.start(2);
		assertFalse(log.equal("022MUM000004"));
	}

	@Test
	void saveBillingPayDatePaysInTheLoanPremiumAndLinksItToTheLoan() {
		java.util.Vector<java.util.Map<String, String>> items = new java.util.Vector<>();
		items.add(java.util.Map.of("planCode", "LE28", "referenceNo", "PPC-9"));
		Result r = RteHost.run("rte.bl.adc.RteSaveBillingPayDate",
				new Object[] { "879", "922", "", items, "201", "T003", "", "", "25680212", "", "" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("", r.value());
		Mrecord payin = at("payin@adc", "922000000000001");
		assertEquals("25680212|T003|201|", payin.get("payDate") + "|" + payin.get("tellerNo") + "|" + payin.get("transType") + "|"
				+ payin.get("firstName").trim());
		assertEquals(1500.0, Double.parseDouble(payin.get("amount")));
		Mrecord link = at("payinapproveloan@adc", "922000000000001");
		assertEquals("L000000922|879", link.get("loanID").trim() + "|" + link.get("branchTL"));
	}
}
