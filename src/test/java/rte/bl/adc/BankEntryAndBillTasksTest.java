package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** The bank-office tasks that write: pay-ins, bill payments, data-entry status and bank movements. */
class BankEntryAndBillTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;
	static final String SPLIT = "914";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("payin@adc", "payinid@adc", "billpayment@adc", "billid@adc", "billheader@adc", "entrytt@adc");
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00101", "managerID=M1234567");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	static Mrecord find(String file, int key, String value) {
		Mrecord r = CFile.opens(file);
		r.start(key);
		assertTrue(r.equal(value), file + " " + value);
		return r;
	}

	@Test
	void payInIsOneRowAnAmountEachUnderItsOwnTransID() {
		Vector<String> amounts = new Vector<String>();
		amounts.add("100.00");
		amounts.add("250.50");
		Result r = run("RteInsertPayIn", new Object[] {BANK, "25690105", amounts});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Mrecord p = CFile.opens("payin@adc");
		p.start(3);
		assertTrue(p.equal(BANK + "25690105"));
		String first = p.get("transID"), amount1 = p.get("amount");
		assertTrue(p.next());
		assertFalse(first.equals(p.get("transID")));
		assertEquals("100.00+250.50", amount1 + "+" + p.get("amount"));
		assertEquals(BankAssure.codeOfBranch(BANK), p.get("branchTL"));
		assertEquals("N", p.get("accFlag1").trim());
	}

	@Test
	void billPaymentTakesTheNextBankIDTheBranchSellerAndAHeader() {
		TestStore.put("billid@adc", "bankCode=" + BANK, "nextID=000000000007");
		Mrecord bill = CFile.opens("billpayment@adc");
		bill.set(' ');
		bill.set("bankCode", BANK);
		bill.set("branchCode", "00101");
		bill.set("company_accountNo", "1234567890");
		bill.set("loadDate", "25690105");
		bill.set("amount", "900");
		Result r = run("RteInsertBillPayment", new Object[] {BANK, bill.getBytes()});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord b = find("billpayment@adc", 0, BANK + "000000000007");
		assertEquals("1234567", b.get("sellerID").trim());
		assertEquals("000000000008", find("billid@adc", 0, BANK).get("nextID"));
		find("billheader@adc", 0, BANK + "1234567890" + "25690105" + "1  ");
		// the bank's next ID already taken: the bill is not stored, and the task says so
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000008", "amount=100");
		assertEquals(-1, run("RteInsertBillPayment", new Object[] {BANK, bill.getBytes()}).status());
	}

	@Test
	void billPaymentIsMatchedToAPolicy() {
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000101", "amount=500");
		assertEquals(Boolean.FALSE, run("RteUpdateBillPayment",
				new String[] {BANK, "P0000001", "C", "000000000199", "25690110", "U"}).value());
		Result r = run("RteUpdateBillPayment", new String[] {BANK, "P0000001", "F", "000000000101", "25690110", "U"});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Mrecord b = find("billpayment@adc", 0, BANK + "000000000101");
		assertEquals("F", b.get("matched"));
		assertEquals("P0000001", b.get("tempPolicyNo"));
		assertEquals(DateInfo.sysDate(), b.get("matchedDate"));
		// the same from the program's start, its arguments those of the task
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000102", "amount=600");
		RteUpdateBillPayment.main(new String[] {BANK, "P0000002", "C", "000000000102", "25690111", "U"});
		b = find("billpayment@adc", 0, BANK + "000000000102");
		assertEquals("Y P0000002 25690111", b.get("matched") + " " + b.get("tempPolicyNo") + " " + b.get("signDate"));
	}

	@Test
	void dataEntryIsSavedThenOpenedForEditAndRefusedWhileQueued() {
		Result r = run("RteBankEntry", new String[] {"INSERT", "TT", "E0000001", BANK, "791", "00012345"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord e = find("entrytt@adc", 0, "791E0000001");
		assertEquals("F" + "N" + "N", e.get("editStatus") + e.get("entryStatus") + e.get("printStatus"));
		assertEquals(DateInfo.sysDate(), e.get("saveDate"));
		assertEquals(0, run("RteBankEntry", new String[] {"EDIT", "tt", "E0000001", "", "791", ""}).status());
		assertEquals("E", find("entrytt@adc", 0, "791E0000001").get("editStatus"));
		TestStore.put("entrytt@adc", "tlbranch=791", "tempPolicyNo=E0000002", "editStatus=Q");
		assertEquals(9, run("RteBankEntry", new String[] {"EDIT", "tt", "E0000002", "", "791", ""}).status());
		assertEquals(9, run("RteBankEntry", new String[] {"EDIT", "tt", "E0000009", "", "791", ""}).status());
	}

	@Test
	void entryStatusIsSetForTheListedTempPolicies() {
		TestStore.put("entrytt@adc", "tlbranch=792", "tempPolicyNo=E0000003", "entryStatus=N");
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] {"", "E0000003", "", ""});
		v.add(new String[] {"", "E0000099", "", ""});
		Result r = run("RteUpdateEntryStatus", new Object[] {"9004533", v, "F", "TT", "792"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("F", find("entrytt@adc", 0, "792E0000003").get("entryStatus"));
	}

	@Test
	void bankMovementShowsTheLicenseeAndTakesUpdates() {
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=B0000001", "licenseID=00012345");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BANK, "employeeID=00012345", "firstName=Somchai",
				"lastName=Dee", "licenseNo=L-99", "lcExpireDate=25701231");
		Result r = run("MaintainBankMovement", new Object[] {"F", BANK, "B0000001", new String[0][], "000"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertEquals("Somchai Dee|L-99|25701231", s[3].trim() + "|" + s[4].trim() + "|" + s[5]);
		r = run("MaintainBankMovement", new Object[] {"U", BANK, "B0000001",
				new String[][] {{"issueDate", "25690112"}, {"signDate", "25690111"}}});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord b = find("bankmovement@adc", 0, BANK + "B0000001");
		assertArrayEquals(new String[] {"25690112", "25690111"}, new String[] {b.get("issueDate"), b.get("signDate")});
	}

	@Test
	void billPaymentIsSplitIntoPartsLinkedToTheOriginalOnce() {
		TestStore.put("billpayment@adc", "bankCode=" + SPLIT, "transID=000000000020", "tempPolicyNo=S0000001", "amount=2500");
		TestStore.put("billid@adc", "bankCode=" + SPLIT, "nextID=000000000030");
		TestStore.put("generalsuspense@adc", "bankCode=" + SPLIT, "transType=B", "transID=000000000020", "amount=2500",
				"genAccFlag=N");
		TestStore.empty("paymentLink@adc");
		Vector<String> parts = new Vector<String>();
		parts.add("1000.00");
		parts.add("1500.00");
		Result r = run("RteAmountSplit", new Object[] {SPLIT, "B", "000000000020", parts});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		assertEquals("S", find("billpayment@adc", 0, SPLIT + "000000000020").get("matched"));
		assertEquals("1500.00S0000001", find("billpayment@adc", 0, SPLIT + "000000000031").get("amount")
				+ find("billpayment@adc", 0, SPLIT + "000000000031").get("tempPolicyNo"));
		assertEquals("000000000020", find("paymentLink@adc", 2, SPLIT + "000000000031").get("oldTransID"));
		assertEquals("X", find("generalsuspense@adc", 0, SPLIT + "B000000000020").get("genAccFlag"));
		assertEquals("N", find("generalsuspense@adc", 0, SPLIT + "B000000000030").get("genAccFlag"));
		assertEquals(-1, run("RteAmountSplit", new Object[] {SPLIT, "B", "000000000031", parts}).status());
		assertEquals("Not Equal", run("RteAmountSplit", new Object[] {SPLIT, "C", "000000000099", parts}).value());
	}

	@Test
	void entryToJobQueuesThePrintedEntriesToTheStaffAndSaysWhyOthersAreNot() {
		TestStore.put("entrycl@adc", "tlbranch=889", "tempPolicyNo=VL000001", "empID=9000001", "editStatus=L", "entryStatus=Y");
		TestStore.put("entrycl@adc", "tlbranch=889", "tempPolicyNo=VL000002", "empID=9000001", "editStatus=F", "entryStatus=N");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000001", "yymm=6903", "applicationNo=A00000701");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000002", "yymm=6903", "applicationNo=A00000702");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VL000001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=VL000002", "firstName=Somsri", "lastName=Dee");
		TestStore.put("appln6903@cunderwrite", "applicationNo=A00000701", "underwriter=9000001");
		TestStore.put("bankunderwrt@adc", "employeeID=9000001", "applicationNo=A00000701");
		java.util.ArrayList<String> list = new java.util.ArrayList<String>(java.util.List.of("VL000001", "VL000002", "VL000003"));
		Result r = run("RteEntryToJob", new Object[] {"9005493", "889", list, "CL", "Q"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		java.util.List<?> out = (java.util.List<?>) r.value();
		String[] ok = (String[]) ((java.util.List<?>) out.get(0)).get(0);
		assertArrayEquals(new String[] {"A00000701", "VL000001", "Somchai Dee", "SUCESS"}, ok);
		java.util.List<String> notOk = new java.util.ArrayList<String>();
		for (Object o : (java.util.List<?>) out.get(1))
			notOk.add(((String[]) o)[1] + " " + ((String[]) o)[3]);
		assertEquals(java.util.List.of("VL000002 Not Print", "VL000003 Not in entry file"), notOk);
		assertEquals("Q", find("entrycl@adc", 0, "889VL000001").get("editStatus"));
		assertEquals("9005493", find("appln6903@cunderwrite", 0, "A00000701").get("underwriter"));
		assertEquals("9005493", find("nbapplication@cbranch", 0, "VL000001").get("userID").trim());
		find("bankunderwrt@adc", 0, "9005493A00000701");
	}
}
