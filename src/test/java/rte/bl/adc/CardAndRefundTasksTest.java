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
import manit.Record;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** Card payments taken at the bank and the refunds approved for them. */
class CardAndRefundTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("prepaidcredit@adc", "generalsuspense@adc", "creditid@adc", "refundfee@adc", "billpayment@adc");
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
	void cardPaymentIsSavedWithItsFeeVatAndSuspenseUnderOneTransID() {
		String[] p = {BANK, "1234567890", "791", "1", "self", "01", "MAST", "Mr", "Somchai", "Dee", "10000.00", "A12345",
				"5000000000001234", "S", "3100000000001", "REF1", "25640305", "ML21"};
		Result r = run("RteSaveCredit", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String id = (String) r.value();
		assertEquals(id, "000000000001");
		assertEquals("000000000002", find("creditid@adc", 0, BANK).get("nextID"));
		Mrecord c = find("prepaidcredit@adc", 0, BANK + id);
		assertArrayEquals(new String[] {"1234", "155.01", "10.85", "N"},
				new String[] {c.get("tellerNo"), c.get("feeAmount"), c.get("vatAmount"), c.get("transStatus")});
		Mrecord g = find("generalsuspense@adc", 0, BANK + "C" + id);
		assertEquals("10000.00", g.get("amount"));
		assertEquals("N", g.get("genAccFlag"));
		assertEquals("000000000002", run("RteSaveCredit", p).value());
	}

	@Test
	void prepaidCreditReportListsTheAccountsLiveCardPayments() {
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=000000000901", "branchTL=792", "payDate=25640310",
				"accountNo=9999999999", "creditNo=4000000000000001", "tempPolicyNo=R0000001", "amount=300",
				"insuredFirstName=Old", "transStatus=N");
		TestStore.put("prepaidcredit@adc", "bankCode=" + BANK, "transID=000000000902", "branchTL=792", "payDate=25640311",
				"accountNo=9999999999", "creditNo=4000000000000002", "amount=400", "transStatus=C");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=R0000001", "firstName=Malee", "lastName=Dee");
		Result r = run("ReportPrepaidCredit", new String[] {"792", BANK, "9999999999", "25640301", "25640331"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		XTempList x = (XTempList) r.value();
		assertTrue(x.first());
		assertEquals("4000000000000001", x.get("creditNo").trim());
		assertEquals("Malee Dee", x.get("insuredName").trim());
		assertFalse(x.next());
	}

	@Test
	void creditCardOfAPolicyComesFromItsBillPaymentWithoutACardRecord() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000001", "policyNo=P5000001");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000301", "tempPolicyNo=K0000001", "txCode=CRC",
				"policyName=4111222233334444:X", "cust_firstName=Anan", "cust_lastName=Sri");
		Result r = run("RteGetCreditCard", "P5000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertArrayEquals(new String[] {"4111222233334444", "0", "Anan Sri"},
				new String[] {s[0], s[1], s[2].trim()});
	}

	@Test
	void aBillPaymentWithoutACardNumberGivesAnEmptyCard() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=K0000002", "policyNo=P5000002");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=000000000302", "tempPolicyNo=K0000002", "txCode=CRC",
				"policyName=:", "cust_firstName=Anan", "cust_lastName=Sri");
		Result r = run("RteGetCreditCard", "P5000002");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertArrayEquals(new String[] {"", "1", "Anan Sri"}, new String[] {s[0], s[1], s[2].trim()});
	}

	@Test
	void refundIsApprovedAndItsSuspenseMarkedRefunded() {
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=S", "referenceNo=C000000000777", "sequence=1",
				"refundStatus=N", "refundAmount=700");
		TestStore.put("generalsuspense@adc", "bankCode=" + BANK, "transType=C", "transID=000000000777");
		String key = BANK + "S" + "C000000000777" + "1";	// the reference is the suspense's type and transID
		assertEquals(Boolean.TRUE, run("RteRefundApprove", key).value());
		Mrecord f = find("refund@adc", 0, key);
		assertEquals("A" + DateInfo.sysDate(), f.get("refundStatus") + f.get("approveDate"));
		Mrecord g = CFile.opens("generalsuspense@adc");
		assertTrue(g.equal(BANK + "C000000000777"));
		assertEquals("Y", g.get("refundFlag"));
		assertEquals(1, run("RteRefundApprove", BANK + "S" + "C000000000778" + "1").status());
	}

	@Test
	void refundInfoIsTheRefundWithItsFees() {
		TestStore.put("refund@adc", "bankCode=" + BANK, "refundType=F", "referenceNo=0000000008881", "sequence=1",
				"refundAmount=900");
		TestStore.put("refundfee@adc", "bankCode=" + BANK, "refundType=F", "referenceNo=0000000008881", "sequence=1",
				"feeType=1", "feeAmount=50");
		TestStore.put("refundfee@adc", "bankCode=" + BANK, "refundType=F", "referenceNo=0000000008881", "sequence=1",
				"feeType=2", "feeAmount=25");
		Result r = run("RteRefundInfo", BANK + "F" + "0000000008881" + "1");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(3, v.size());
		Record fee = CFile.opens("refundfee@adc").copy();
		fee.putBytes((byte[]) v.get(2));
		assertEquals("25.00", fee.get("feeAmount"));
		assertEquals(0, ((Vector<?>) run("RteRefundInfo", "short").value()).size());
	}
}
