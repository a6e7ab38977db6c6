package rte.bl.adc.reconcile.tempreceipt.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bancamodel.reconcile.tempreceipt.GetTemporaryReceiptDetailBean;
import layout.bean.bancamodel.reconcile.tempreceipt.SearchTemporaryReceiptPrintingBean;
import layout.bean.bancamodel.reconcile.tempreceipt.TemporaryReceiptDetailBean;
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
					"insuredFirstName=" + r[3], "creditNo=1111222233334444", "amount=1500.00", "mode=0");
		}
		TestStore.put("temprptelephone@adc", "bankCode=022", "tempRpNo=RP0000000001", "seq=01", "phoneNo=021");
		TestStore.put("temprptelephone@adc", "bankCode=022", "tempRpNo=RP0000000001", "seq=02", "phoneNo=022");
		TestStore.empty("temprpaddress@adc");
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

	@Test
	void getTemporaryReceiptDetailBuildsThePrintableReceipt() {
		GetTemporaryReceiptDetailBean g = new GetTemporaryReceiptDetailBean();
		g.setBankCode("022");
		g.setTempRpNo("RP0000000001");
		g.setUserID("U1");
		Result r = RteHost.run("rte.bl.adc.reconcile.tempreceipt.service.RteGetTemporaryReceiptDetailService", g);
		assertEquals(0, r.status(), "" + r.value());
		TemporaryReceiptDetailBean d = (TemporaryReceiptDetailBean) r.value();
		assertEquals("Malee", d.getInsuredFirstName().trim());
		assertEquals("1111-2222-3333-4444", d.getCreditNo());
		assertEquals("021,022", d.getPhoneNo().replace(" ", ""));
		assertEquals("1", d.getMode());
		assertEquals("1,500", d.getPremium());
	}
}
