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
}
