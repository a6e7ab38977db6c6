package rte.bl.adc.reconcile.loadpaymentfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.adc.PaymentfileloadedBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The payment report: the rows of a matching status in the bank's payment files loaded in the date range. */
class PaymentFileReportTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("paymentfileid@adc", "id=0000000001", "branchTL=889", "bankCode=022", "loadDate=25690110");
		TestStore.put("paymentfileid@adc", "id=0000000002", "branchTL=889", "bankCode=014", "loadDate=25690111");
		TestStore.put("paymentfileid@adc", "id=0000000003", "branchTL=889", "bankCode=022", "loadDate=25690301");
		for (String id : new String[] {"0000000001", "0000000002", "0000000003"}) {
			TestStore.put("paymentfileloaded@adc", "loadID=" + id, "seqNo=000001", "status=M", "cifNumber=CIF" + id.substring(9));
			TestStore.put("paymentfileloaded@adc", "loadID=" + id, "seqNo=000002", "status=L", "cifNumber=CIF" + id.substring(9));
		}
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void searchPaymentReportListsTheRowsOfTheStatusInTheBanksFilesOfTheRange() {
		Result r = RteHost.run("rte.bl.adc.reconcile.loadpaymentfile.RteSearchPaymentReport",
				new String[] {"889", "022", "L", "25690101", "25690131"});
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		PaymentfileloadedBean b = (PaymentfileloadedBean) l.get(0);
		assertEquals("0000000001", b.getLoadID());
		assertEquals("000002", b.getSeqNo());
	}

	@Test
	void uploadPaymentFileKeepsTheBanksRowsAndMakesTheirPayIns() {
		String[] k = { "Date", "Bank Code", "SBU Code (CIF)", "SBU Code (Facility)", "CIF Number", "CIF Name English", "CIF Name Thai", "Customer Type",
				"Loan Account Number", "Product Type", "Bundle Code", "Product Code", "Campaign Code", "Origination  Reference No", "Agent ID/Sales ID",
				"Facility Limit Amount", "Life Insurance Amount", "Draw Down Amount", "Effective Date" };
		String[] v = { "20260105", "022", "SBU1", "SBU2", "CIF0009", "Somchai Dee", "Somchai", "I", "LN0000000009", "PL", "B1", "P1", "C1", "*REF0009*",
				"S0001", "500000.00", "12000.00", "500000.00", "20260105" };
		java.util.Hashtable<String, String> row = new java.util.Hashtable<>();
		for (int i = 0; i < k.length; i++)
			row.put(k[i], v[i]);
		Result r = RteHost.run("rte.bl.adc.reconcile.loadpaymentfile.RteUploadPaymentFile",
				new Object[] { "804", "022", new java.util.ArrayList<>(List.of(row)) });
		assertEquals(0, r.status(), "" + r.value());
		manit.Mrecord f = utility.cfile.CFile.opens("paymentfileloaded@adc");
		f.start(0);
		org.junit.jupiter.api.Assertions.assertTrue(f.last());
		assertEquals("CIF0009|REF0009|L", f.get("cifNumber") + "|" + f.get("originationReferenceNo") + "|" + f.get("status"));
		manit.Mrecord p = utility.cfile.CFile.opens("payin@adc");
		org.junit.jupiter.api.Assertions.assertTrue(p.equal("022" + f.get("payinTransID")));
		assertEquals("12000.00|804", p.get("amount") + "|" + p.get("branchTL"));
	}
}
