package rte.bl.adc.reconcile.unmatchpremium;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.reconcile.unmatchpremium.PaymentTransactionBean;
import layout.bean.bancamodel.reconcile.unmatchpremium.UnMatchedMainSearchResultBean;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;

/**
 * The payments matched to a temp policy (pay-ins, bill payments, prepaid credits of the bank and
 * teller branch, each with its suspense entry), and a pay-in taken off its policy again.
 */
class UnmatchPremiumTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// the same payments on T0000001 (gathered whole) and T0000002 (searched, then one taken off)
		for (String n : new String[] {"1", "2"}) {
			TestStore.put("payin@adc", "bankCode=022", "transID=P0000000000" + n, "tempPolicyNo=T000000" + n, "branchTL=804",
					"submitNo=S0000000000" + n, "matchedDate=25690110", "amount=1000.00", "userID=U1");
			TestStore.put("payin@adc", "bankCode=014", "transID=P0000000001" + n, "tempPolicyNo=T000000" + n, "branchTL=804");
			TestStore.put("billpayment@adc", "bankCode=022", "transID=B0000000000" + n, "tempPolicyNo=T000000" + n,
					"branchTL=804", "matched=Y");
			TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=C0000000000" + n, "tempPolicyNo=T000000" + n,
					"branchTL=804", "transStatus=N");
			TestStore.put("generalsuspense@adc", "bankCode=022", "transType=P", "transID=P0000000000" + n,
					"submitNo=S0000000000" + n, "genDocNo=G" + n);
		}
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6901", "applicationNo=A00000001", "planCode=GA03");
		TestStore.put("appln6901@cunderwrite", "applicationNo=A00000001", "tempPolicyNo=T0000001", "policyNo=P0000001");
		TestStore.put("dsubmit@cbranch", "submitNo=S00000000001", "tempPolicyNo=T0000001", "payPeriod=0101", "sysDate=25690110");
		TestStore.empty("mrtasnewcase@accountbranch");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void searchAllDataGathersTheApplicationAndThePaymentsOfItsPartner() {
		Result r = RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteSearchAllData", "T0000001");
		assertEquals(0, r.status(), "" + r.value());
		UnMatchedMainSearchResultBean b = (UnMatchedMainSearchResultBean) r.value();
		assertEquals("P0000001", b.getApplnBean().getPolicyNo());
		assertEquals(1, b.getPayinList().size());
		assertEquals(1, b.getBillpaymentList().size());
		assertEquals(1, b.getPrepaidcreditList().size());
		assertEquals("G1", b.getGeneralsuspenseList().get(0).getGenDocNo().trim());
		assertEquals("S00000000001", b.getDsubmitList().get(0).getSubmitNo());
	}

	@Test
	void searchPaymentTransactionListsTheBanksPaymentsOfThePolicyAndUnmatchTakesOneOff() {
		Result r = RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteSearchPaymentTransaction",
				new String[] {"804", "022", "T0000002"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(3, l.size());
		PaymentTransactionBean p = (PaymentTransactionBean) l.get(0);
		assertEquals("P", p.getTransType());
		assertEquals("P00000000002", p.getTransID());
		assertEquals("G2", p.getGenDocNo().trim());
		assertEquals("B", ((PaymentTransactionBean) l.get(1)).getTransType());
		assertEquals("C", ((PaymentTransactionBean) l.get(2)).getTransType());

		r = RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteUnMatchedPayment", p);
		assertEquals(0, r.status(), "" + r.value());
		Mrecord pay = CFile.opens("payin@adc");
		assertEquals(true, pay.equal("022P00000000002"));
		assertEquals("", pay.get("tempPolicyNo").trim());
		assertEquals("00000000", pay.get("matchedDate"));
		pay.close();
		Mrecord gen = CFile.opens("generalsuspense@adc");
		assertEquals(true, gen.equal("022PP00000000002"));
		assertEquals("", gen.get("submitNo").trim());
		gen.close();
		for (int i = 1; i < 3; i++) {
			p = (PaymentTransactionBean) l.get(i);
			TestStore.put("generalsuspense@adc", "bankCode=022", "transType=" + p.getTransType(), "transID=" + p.getTransID());
			assertEquals(0, RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteUnMatchedPayment", p).status());
		}
		Mrecord bil = CFile.opens("billpayment@adc");
		assertEquals(true, bil.equal("022B00000000002"));
		assertEquals("N", bil.get("matched") + bil.get("tempPolicyNo").trim());
		bil.close();
		Mrecord cre = CFile.opens("prepaidcredit@adc");
		assertEquals(true, cre.equal("022C00000000002"));
		assertEquals("", cre.get("tempPolicyNo").trim());
		cre.close();
	}

	@Test
	void unmatchTakesOffAPaymentThatHasNoSuspenseEntry() {
		TestStore.put("payin@adc", "bankCode=022", "transID=P00000000003", "tempPolicyNo=T0000003", "branchTL=804",
				"submitNo=S00000000003", "matchedDate=25690110");
		List<?> l = (List<?>) RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteSearchPaymentTransaction",
				new String[] {"804", "022", "T0000003"}).value();
		Result r = RteHost.run("rte.bl.adc.reconcile.unmatchpremium.RteUnMatchedPayment", l.get(0));
		assertEquals(0, r.status(), "" + r.value());
		Mrecord pay = CFile.opens("payin@adc");
		assertEquals(true, pay.equal("022P00000000003"));
		assertEquals("", pay.get("tempPolicyNo").trim());
		pay.close();
	}
}
