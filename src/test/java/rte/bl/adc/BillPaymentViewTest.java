package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Record;
import manit.rte.Result;
import manit.rte.RteHost;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.BillpaymentRecord;
import utility.cfile.TestStore;

/** The bill payments a bank loaded, shown by load date and account, with who sold the case. */
class BillPaymentViewTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// two loads of account 5840001601: a payment of an application sold at a bank branch, a
		// counter payment without an application, and one to another account
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000001", "loadDate=25680210", "payDate=25680209",
				"company_accountNo=5840001601", "txCode=HTR", "tempPolicyNo=UI000001", "cust_firstName=Somchai", "cust_lastName=Dee",
				"citizenID=3100000000001", "amount=2500");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000002", "loadDate=25680211", "payDate=25680210",
				"company_accountNo=5840001601", "txCode=CSH", "branchCode=123", "reference2=3100000000002", "amount=900");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000003", "loadDate=25680211", "company_accountNo=5840009999",
				"txCode=CSH", "amount=100");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "salesID=S000000001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B025007771", "parentStrID=B02500777V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B02500777V", "preName=BAY", "firstName=Ratchada");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00123", "bankBranchName=Silom");
		// a card payment of a submitted premium, booked to general accounting; a pay-in
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000004", "loadDate=25680301", "company_accountNo=5840001601",
				"txCode=CRC", "policyName=4000123412341234 123456", "cust_firstName=Somchai", "cust_lastName=Dee",
				"submitNo=001000000001", "amount=700", "matched=Y");
		TestStore.put("dsubmit@cbranch", "submitNo=001000000001", "sequenceRpno=001", "payDate=25680228");
		TestStore.put("generalsuspense@adc", "bankCode=025", "transType=B", "transID=000000000004", "genAccFlag=Y",
				"genDocNo=GD0001");
		TestStore.put("payin@adc", "bankCode=025", "transID=000000000005", "transType=201", "accountNo=5840001601", "tellerNo=T002",
				"amount=1500", "payinStatus=L");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String[] row(List<?> v, int i) {
		return (String[]) v.get(i);
	}

	@Test
	void showBillPaymentListsTheAccountsPaymentsWithTheBankBranchTheyCameFrom() {
		Result r = RteHost.run("rte.bl.adc.RteShowBillPayment", new String[] { "805", "025", "25680201", "25680228", "5840001601", "A" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(2, v.size());
		assertEquals("3100000000001", row(v, 0)[5]);
		assertEquals("BAY", row(v, 0)[13].trim());
		assertEquals("Ratchada", row(v, 0)[14].trim());
		assertEquals(2500.0, Double.parseDouble(row(v, 0)[7]));
		assertEquals("3100000000002", row(v, 1)[5].trim(), "no citizen ID: the second reference");
		assertEquals("Silom", row(v, 1)[14].trim());
		// H: the transfers only, B: the rest; one load date
		List<?> h = (List<?>) RteHost.run("rte.bl.adc.RteShowBillPayment", new String[] { "805", "025", "25680201", "25680228", "5840001601", "H" }).value();
		assertEquals(1, h.size());
		assertEquals("UI000001", row(h, 0)[12]);
		List<?> b = (List<?>) RteHost.run("rte.bl.adc.RteShowBillPayment", new String[] { "805", "025", "25680211", "5840001601", "B" }).value();
		assertEquals(1, b.size());
		assertEquals("CSH", row(b, 0)[18]);
		// a counter payment at an unknown branch after a sold case's: no bank and branch of its own
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000006", "loadDate=25680212", "company_accountNo=5840001602",
				"txCode=CSH", "tempPolicyNo=UI000001", "amount=2500");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000007", "loadDate=25680212", "company_accountNo=5840001602",
				"txCode=CSH", "branchCode=909", "amount=900");
		v = (List<?>) RteHost.run("rte.bl.adc.RteShowBillPayment", new String[] { "805", "025", "25680201", "25680228", "5840001602", "A" }).value();
		assertEquals("BAY Ratchada|", row(v, 0)[13] + " " + row(v, 0)[14] + "|" + row(v, 1)[13] + row(v, 1)[14]);
		b = (List<?>) RteHost.run("rte.bl.adc.RteShowBillPayment", new String[] { "805", "025", "25680212", "5840001602", "A" }).value();
		assertEquals("", row(b, 1)[13] + row(b, 1)[14]);
	}

	static String field(String[] tp, String name) {
		return tp[java.util.Arrays.asList(new utility.adc.TmpPayment().layout().fieldName()).indexOf(name)];
	}

	@Test
	void paymentDetailGathersTheCardTheSubmissionAndTheBooking() {
		Result r = RteHost.run("rte.bl.adc.RtePaymentDetail", new String[] { "025", "B", "000000000004" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] tp = (String[]) r.value();
		assertEquals("4000123412341234", field(tp, "creditNo"));
		assertEquals("VISA", field(tp, "cardName"));
		assertEquals("123456", field(tp, "approveCode"));
		assertEquals("Somchai Dee", field(tp, "ownerName"));
		assertEquals("25680228", field(tp, "submitDate"));
		assertEquals("Y", field(tp, "genAccFlag"));
		assertEquals("GD0001", field(tp, "genDocNo"));
		String[] pin = (String[]) RteHost.run("rte.bl.adc.RtePaymentDetail", new String[] { "025", "P", "000000000005" }).value();
		assertEquals("201", field(pin, "txCode"));
		assertEquals("T002", field(pin, "tellerNo"));
		assertEquals("L", field(pin, "transStatus"));
		assertEquals(1, RteHost.run("rte.bl.adc.RtePaymentDetail", new String[] { "025", "C", "000000000009" }).status(), "not found");
	}

	@Test
	void showBillPaymentRecordGivesTheRecordsThemselves() {
		Result r = RteHost.run("rte.bl.adc.RteShowBillPaymentRecord", new String[] { "805", "025", "25680201", "25680228", "5840001601", "B" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(1, v.size());
		Record rec = BillpaymentRecord.getRecord(BillpaymentBean.newInstance());
		rec.putBytes((byte[]) v.get(0));
		assertEquals("000000000002", rec.get("transID"));
		assertEquals(1, ((List<?>) RteHost.run("rte.bl.adc.RteShowBillPaymentRecord", new String[] { "805", "025", "25680210", "5840001601", "A" }).value()).size());
	}
}
