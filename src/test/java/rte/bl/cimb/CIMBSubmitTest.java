package rte.bl.cimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/** A CIMB pay-in submitted period by period, and its cancelling. */
@ExtendWith(TestStore.Home.class)
class CIMBSubmitTest {
	@BeforeAll
	static void store() {
		for (String f : new String[] { "nbapplication@cimb", "banktemprp@cimb", "pay_dsubmit@cimb", "pay_cdsubmit@cimb",
				"pay_summaryvoucher@cimb" })
			CFile.build(f);
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UI000001", "mode=4", "planCode=GE01", "salesID=C804000001");
		TestStore.put("banktemprp@cimb", "tempRpNo=022000000041", "amount=000000000", "paidAmount=0", "chequeAmount=0");
	}

	static Vector<Object> pay(String amount, String perPeriod) {
		Vector<Object> v = new Vector<Object>();
		for (String s : new String[] { "N", "804", "022", "25670312", "1", "UI000001", amount, perPeriod, "0000000", "000000000000" })
			v.add(s);
		v.add(new Vector<Object>());
		v.add(new Vector<Object>());
		return v;
	}

	@Test
	void submitsTheNextPeriodsUnderNewNumbersAndCancelsByReceipt() throws Exception {
		String[] first = (String[]) new CIMBSubmit().result(pay("600", "300"));
		assertEquals("000000042", first[0]);
		assertEquals("804000000001", first[1]);
		String[] second = (String[]) new CIMBSubmit().result(pay("300", "300"));
		assertEquals("804000000002", second[1]);
		Mrecord pay = CFile.opens("pay_dsubmit@cimb");
		pay.start(1);
		String periods = "";
		for (boolean b = pay.equal("UI000001"); b; b = pay.next())
			periods += pay.get("payPeriod") + pay.get("rpNo").substring(9) + pay.get("paymentType") + " ";
		// quarterly: 0101 and 0102 on the first pay-in, 0103 on the second (the pay-in number stays
		// 42 as no receipt was printed in between), each paid in cash (pay type 1)
		assertEquals("01010421 01020421 01030421 ", periods);
		assertTrue(CFile.opens("pay_summaryvoucher@cimb").equal("804000000001ON"));

		assertEquals(3, new CancelPremium().result(new String[] { "00116", "022000000042", "022000000042" }));
		assertFalse(CFile.opens("pay_dsubmit@cimb").first());
		assertTrue(CFile.opens("pay_cdsubmit@cimb").first());
	}
}
