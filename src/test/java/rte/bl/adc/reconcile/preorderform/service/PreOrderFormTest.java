package rte.bl.adc.reconcile.preorderform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.reconcile.preorderform.CheckingValueBean;
import layout.bean.bancamodel.reconcile.preorderform.SaveEDCCreditBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptDetailBean;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * A card payment read from the bank's EDC machine: saved as a prepaid credit with its suspense
 * entry and a temporary receipt (payment and phone rows), the receipt given back to print; and
 * the check whether a policy's card payment is a zero-interest instalment.
 */
class PreOrderFormTest {
	@TempDir
	static Path home;
	static final String TASK = "rte.bl.adc.reconcile.preorderform.service.RtePreOrderFormService";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("creditid@adc", "temprpno@adc", "prepaidcredit@adc", "generalsuspense@adc", "temprppayment@adc",
				"temprpaddress@adc", "temprptelephone@adc");
		TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=C00000000099", "tempPolicyNo=T0000009",
				"zeroInstallment=T");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void saveEdcCreditWritesThePaymentAndItsTemporaryReceipt() {
		SaveEDCCreditBean b = new SaveEDCCreditBean();
		b.setBankCode("022");
		b.setBranchTL("804");
		b.setPayDate("25690110");
		b.setCreditNo("4111222233334444");
		b.setAmount("1500.00");
		b.setPlanCode("GA03");
		b.setInsuredFirstName("Malee");
		b.setUserID("U1");
		b.setMode("0");
		ArrayList<String[]> phones = new ArrayList<>();
		phones.add(new String[] {"1", "M", "0811111111"});
		b.setPhoneList(phones);
		Result r = RteHost.run(TASK, b);
		assertEquals(0, r.status(), "" + r.value());
		TemporaryReceiptDetailBean d = (TemporaryReceiptDetailBean) r.value();
		assertEquals("4111-2222-3333-4444", d.getCreditNo());
		assertEquals("0811111111", d.getPhoneNo().trim());
		assertTrue(d.getTempRpNo().trim().length() > 0);

		Mrecord pay = CFile.opens("temprppayment@adc");
		assertTrue(pay.first());
		String transID = pay.get("transID");
		assertEquals("C", pay.get("transType"));
		pay.close();
		Mrecord pre = CFile.opens("prepaidcredit@adc");
		assertTrue(pre.equal("022" + transID));
		assertEquals("4444", pre.get("tellerNo"));
		assertEquals(d.getTempRpNo(), pre.get("tempRpNo"));
		pre.close();
		Mrecord gen = CFile.opens("generalsuspense@adc");
		assertTrue(gen.equal("022C" + transID));
		assertEquals("N", gen.get("genAccFlag"));
		gen.close();
	}

	@Test
	void checkingValueTellsAZeroInstallmentPayment() {
		CheckingValueBean c = new CheckingValueBean();
		c.setMethod("IS_ZERO_INSTALLMENT");
		c.setTempPolicyNo("T0000009");
		Result r = RteHost.run(TASK, c);
		assertEquals(0, r.status(), "" + r.value());
		assertEquals(true, r.value());
		c.setTempPolicyNo("T0000008");
		assertEquals(false, RteHost.run(TASK, c).value());
	}
}
