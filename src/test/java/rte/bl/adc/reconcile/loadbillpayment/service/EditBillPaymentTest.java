package rte.bl.adc.reconcile.loadbillpayment.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.adc.MutebillpaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.PUNWAfterLoadMuteBillBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SaveEditBillPaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SearchPUNWAfterLoadMuteBillBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.SearchEditBillPaymentBean;
import manit.M;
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
		// an edited copy matched in March, of a customer with no yellow card
		TestStore.put("editedmutebillpayment@adc", "bankCode=030", "transID=T00000000011", "branchTL=889", "matchedDate=25690305",
				"branchCode=00101", "planCode=GA03", "cust_firstName=Somchai", "cust_lastName=Dee", "citizenID=3100000000011",
				"amount=2000.00", "payDate=25690304");
		TestStore.put("distributor@cunderwrite", "salesID=B030", "strID=B03000101V", "firstName=Silom");
		TestStore.empty("yellowindex@cunderwrite");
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
	void punwAfterLoadMuteBillListsTheEditedPaymentsWithTheirBranchAndPlan() {
		SearchPUNWAfterLoadMuteBillBean s = new SearchPUNWAfterLoadMuteBillBean();
		s.setMethod("SEARCH_BY_PAYDATE");
		s.setTlBranch("889");
		s.setBankCode("030");
		s.setStartPayDate("25690301");
		s.setEndPayDate("25690331");
		Result r = RteHost.run("rte.bl.adc.reconcile.loadbillpayment.service.RtePUNWAfterLoadMuteBillService", s);
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		PUNWAfterLoadMuteBillBean b = (PUNWAfterLoadMuteBillBean) l.get(0);
		assertEquals("Silom", b.getBranchName().trim());
		assertEquals("Somchai", b.getFirstName().trim());
		assertEquals("25690304", b.getPayDate());
		assertEquals(M.stou("\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19"), b.getPunwResult());
	}

	@Test
	void punwAfterLoadMuteBillListsAPaymentOfABranchWithNoDistributor() {
		TestStore.put("editedmutebillpayment@adc", "bankCode=030", "transID=T00000000021", "branchTL=889", "matchedDate=25690405",
				"branchCode=00999", "planCode=GA03", "cust_firstName=Wichai", "cust_lastName=Dee", "citizenID=3100000000021",
				"amount=1000.00", "payDate=25690404");
		SearchPUNWAfterLoadMuteBillBean s = new SearchPUNWAfterLoadMuteBillBean();
		s.setMethod("SEARCH_BY_PAYDATE");
		s.setTlBranch("889");
		s.setBankCode("030");
		s.setStartPayDate("25690401");
		s.setEndPayDate("25690430");
		Result r = RteHost.run("rte.bl.adc.reconcile.loadbillpayment.service.RtePUNWAfterLoadMuteBillService", s);
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		PUNWAfterLoadMuteBillBean b = (PUNWAfterLoadMuteBillBean) l.get(0);
		assertEquals("|Wichai", b.getBranchName().trim() + "|" + b.getFirstName().trim());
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

	@Test
	void uploadBillPaymentGHBKeepsTheFilesRowAndMakesItsBillPayment() {
		String[] k = { "branchCode", "branchName", "region", "accountNo", "appNo", "orgCode", "orgName", "preName", "firstName", "lastName", "idNo",
				"transactionType", "period", "startEffectiveDate", "endEffectiveDate", "sum", "premium", "bankIncome", "tax", "transactionDate", "is_case2" };
		String[] v = { "00101", "Silom", "R1", "ACC0000001", "APP0000001", "ORG1", "Org One", "Mr", "Wichai", "Dee", "3100000000001", "Y", "12",
				"25690101", "25700101", "500000", "12000", "100.00", "7.00", "20260105", "1" };
		java.util.Hashtable<String, String> row = new java.util.Hashtable<>();
		for (int i = 0; i < k.length; i++)
			row.put(k[i], v[i]);
		layout.bean.bancamodel.reconcile.loadbillpayment.BillPaymentGHBBean b = new layout.bean.bancamodel.reconcile.loadbillpayment.BillPaymentGHBBean();
		b.setDataFromFile(new java.util.ArrayList<>(List.of(row)));
		assertEquals(0, RteHost.run("rte.bl.adc.reconcile.loadbillpayment.service.RteUploadBillPaymentGHB", b).status());
		manit.Mrecord f = utility.cfile.CFile.opens("paymentfileghbloaded@adc");
		org.junit.jupiter.api.Assertions.assertTrue(f.first());
		assertEquals("Wichai|L|APP0000001", f.get("firstName") + "|" + f.get("status") + "|" + f.get("loanApplicationNo"));
		manit.Mrecord bill = utility.cfile.CFile.opens("billpayment@adc");
		org.junit.jupiter.api.Assertions.assertTrue(bill.equal("033" + f.get("billPaymentTransID")));
		assertEquals("Wichai|25690105", bill.get("cust_firstName") + "|" + bill.get("payDate"));
	}
}
