package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
import utility.underwrite.BankAssure;

/** Where a bank case stands: its application and payment, its free-look cancellation, its bill payment link. */
class CaseStatusTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=S0000001", "policyNo=P4400001", "yymm=6407",
				"applicationNo=000000701", "planCode=PL04", "salesID=S000000001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=D" + BANK + "000001");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=S0000001", "submitApp=25640701",
				"paymentDate=00000000");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	@Test
	void bankAppStatusSaysWhatTheCaseStillWaitsFor() {
		Result r = run("RteBankAppStatus", "S0000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		boolean[] s = (boolean[]) r.value();
		assertArrayEquals(new boolean[] {false, true, true}, s);	// submitted, not paid, its loan (an MRTA plan) not confirmed
		assertEquals(1, run("RteBankAppStatus", "S0000009").status());
	}

	@Test
	void freeLookCancellationShowsItsFeesAndDocumentDates() {
		TestStore.put("freelook@cunderwrite", "policyNo=P4400001");
		TestStore.put("adcfreelook@adc", "policyNo=P4400001", "requestDate=25640801", "manageFee=100", "medicalFee=50",
				"approveDate=25640805");
		TestStore.put("job0000@cunderwrite", "applicationNo=KP4400001", "seqNo=01", "processNo=C6", "sendDate=25640802");
		TestStore.put("job0000@cunderwrite", "applicationNo=KP4400001", "seqNo=02", "processNo=67", "sendDate=25640803",
				"psReceiveDate=25640804");
		Result r = run("RteCancelPolicyFLP", "P4400001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertArrayEquals(new String[] {"P4400001", "M", "100", "50", "25640802", "25640803", "25640804", "25640805"},
				new String[] {s[0], s[1], s[2], s[3], s[6], s[7], s[8], s[9]});
		assertEquals("M", ((String[]) run("RteCancelPolicyFLP", "KL000001").value())[1]);
		assertEquals(-1, run("RteCancelPolicyFLP", "P4400009").status());
	}

	@Test
	void billPaymentIsLinkedToTheTempPolicyItWasApprovedFor() {
		TestStore.empty("distributor@cunderwrite");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000801", "reference2=3100000000801",
				"branchCode=00101", "sellerID=1234567", "amount=1800");
		// the second look-up is on the file's whole key again: the payment's bank code and transID
		Result r = run("RteInsertPaymentRecord", new String[] {BANK, "S0000001", "Y", "000000000801", BANK + "000000000801"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		Object[] row = (Object[]) v.get(0);
		assertEquals("S0000001|1800.00", row[3] + "|" + row[4]);
		Mrecord b = CFile.opens("billpayment@adc");
		assertTrue(b.equal(BANK + "000000000801"));
		assertEquals("S0000001", b.get("tempPolicyNo"));
	}

	@Test
	void billPaymentOfACaseNotYetMadeBecomesANewApplication() {
		TestStore.empty("nbinsured@cbranch", "nbpayer@cbranch", "nbperson@cbranch", "nbrider@cbranch", "reservedpolicy@adc",
				"rider@insure");
		TestStore.put("temppolicyno@cbranch", "tlbranch=" + BankAssure.codeOfBranch(BANK), "policyType=O", "tempPolicyNo=BY000010");
		TestStore.put("policyno@cbranch", "tlbranch=" + BankAssure.codeOfBranch(BANK), "policyType=O", "policyNo=B0000100");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000803", "reference1=MC01",
				"reference2=3100000000803", "branchCode=00102", "sellerID=1234568", "amount=900", "payDate=25691215",
				"cust_firstName=NOK", "cust_lastName=SAI", "CIF=00012345678901", "smeCode=00001234");
		Result r = run("RteInsertPaymentRecord", new String[] {BANK, "", "N", "000000000803", BANK + "000000000803"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("BY000011|900.00", ((Object[]) ((Vector<?>) r.value()).get(0))[3] + "|" + ((Object[]) ((Vector<?>) r.value()).get(0))[4]);
		Mrecord n = CFile.opens("nbapplication@cbranch");
		assertTrue(n.equal("BY000011"));
		assertEquals("MC01", n.get("planCode"));
	}
}
