package rte.bl.adc.reconcile.loadbillpayment.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.adc.MutebillpaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SaveEditBillPaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SearchEditBillPaymentBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/**
 * Editing the bill payments loaded from a bank: those of the teller branch matched in the range are
 * listed, an edited copy is saved beside the original, and from then on the edited copy is listed
 * in its place.
 */
class EditBillPaymentTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("mutebillpayment@adc", "bankCode=030", "transID=T00000000001", "branchTL=889", "matchedDate=25690110",
				"reference1=1234567890", "cust_firstName=Malee", "amount=1500.00");
		TestStore.put("mutebillpayment@adc", "bankCode=030", "transID=T00000000002", "branchTL=889", "matchedDate=25690220",
				"reference1=1234567891", "cust_firstName=Out of range");
		TestStore.put("mutebillpayment@adc", "bankCode=030", "transID=T00000000003", "branchTL=878", "matchedDate=25690111",
				"reference1=1234567892", "cust_firstName=Other branch");
		TestStore.empty("editedmutebillpayment@adc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(Object param) {
		Result r = RteHost.run("rte.bl.adc.reconcile.loadbillpayment.service.RteEditBillPaymentService", param);
		assertEquals(0, r.status(), "" + r.value());
		return r.value();
	}

	static List<?> search() {
		SearchEditBillPaymentBean s = new SearchEditBillPaymentBean();
		s.setMethod("SEARCH_BY_PAYDATE");
		s.setTlBranch("889");
		s.setBankCode("030");
		s.setStartPayDate("25690101");
		s.setEndPayDate("25690131");
		s.setPlanType("PLAN_TYPE_ALL");
		return (List<?>) run(s);
	}

	@Test
	void editBillPaymentListsTheMatchedPaymentsAndSavesTheEditedCopy() {
		List<?> l = search();
		assertEquals(1, l.size());
		MutebillpaymentBean b = (MutebillpaymentBean) l.get(0);
		assertEquals("Malee", b.getCust_firstName().trim());

		b.setCust_firstName("Malee Edited");
		SaveEditBillPaymentBean save = new SaveEditBillPaymentBean();
		save.setMethod("SAVE_EDIT_BILLPAYMENT");
		save.setMuteBillPaymentBean(b);
		assertEquals(true, run(save));
		b.setReference2("R2");
		assertEquals(true, run(save));

		l = search();
		assertEquals(1, l.size());
		MutebillpaymentBean e = (MutebillpaymentBean) l.get(0);
		assertEquals("Malee Edited", e.getCust_firstName().trim());
		assertEquals("R2", e.getReference2().trim());
	}
}
