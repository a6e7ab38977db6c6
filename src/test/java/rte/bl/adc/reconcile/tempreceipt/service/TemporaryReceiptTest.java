package rte.bl.adc.reconcile.tempreceipt.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.reconcile.tempreceipt.SearchTemporaryReceiptPrintingBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptPrintingBean;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The temporary receipts of a bank to print: those whose prepaid credit was taken in the date range. */
class TemporaryReceiptTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String[][] rp = {{"RP0000000001", "C00000000001", "25690110", "Malee"}, {"RP0000000002", "C00000000002", "25690215", "Somsri"}};
		for (String[] r : rp) {
			TestStore.put("temprppayment@adc", "bankCode=022", "tempRpNo=" + r[0], "transType=C", "transID=" + r[1]);
			TestStore.put("prepaidcredit@adc", "bankCode=022", "transID=" + r[1], "transDate=" + r[2], "tempRpNo=" + r[0],
					"insuredFirstName=" + r[3]);
		}
		TestStore.put("temprppayment@adc", "bankCode=014", "tempRpNo=RP0000000003", "transType=C", "transID=C00000000003");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void searchTemporaryReceiptPrintingListsTheReceiptsOfTheRange() {
		SearchTemporaryReceiptPrintingBean s = new SearchTemporaryReceiptPrintingBean();
		s.setTlBranch("892");
		s.setBankCode("022");
		s.setStartDate("25690101");
		s.setEndDate("25690131");
		Result r = RteHost.run("rte.bl.adc.reconcile.tempreceipt.service.RteSearchTemporaryReceiptPrintingService", s);
		assertEquals(0, r.status(), "" + r.value());
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		TemporaryReceiptPrintingBean b = (TemporaryReceiptPrintingBean) l.get(0);
		assertEquals("RP0000000001", b.getTempRpNo().trim());
		assertEquals("Malee", b.getInsuredFirstName().trim());
	}
}
