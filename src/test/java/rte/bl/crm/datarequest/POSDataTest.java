package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.newservice.CrftempBean;
import layout.bean.newservice.DownplanBean;
import layout.bean.newservice.DownplandetailBean;
import layout.receipt.Rorctrl;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.crm.datarequest.external.SelectOrctrlReceipt;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/**
 * The shapes the down-plan, cancel-and-refund and receipt jobs read their files by
 * (masic/newservice.schema, masic/receipt.schema): plan code + certificate keys, the latest
 * request of a certificate last, a policy's receipts by pay period in every receipt file.
 */
@ExtendWith(TestStore.Home.class)
class POSDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@Test
	void aCertificatesDownPlanRequestsComeByPayPeriodAndItsRidersByPlanCodeAndCertificate() throws Exception {
		DAO<DownplanBean> plans = new DAO<>(USER, "downplan@newservice", DownplanBean.class);
		DAO<DownplandetailBean> riders = new DAO<>(USER, "downplandetail@newservice", DownplandetailBean.class);
		for (String[] p : new String[][] {{"PT01", "39959604", "0301"}, {"PT01", "39959604", "0201"}, {"PT01", "39959605", "0101"}}) {
			DownplanBean b = DownplanBean.newInstance();
			b.setPolicyNo(p[0]);
			b.setCertNo(p[1]);
			b.setPayPeriod(p[2]);
			b.setNewPackage("02");
			plans.insert(b);
		}
		for (String r : new String[] {"TPD", "ADD"}) {
			DownplandetailBean d = DownplandetailBean.newInstance();
			d.setPolicyNo("PT01");
			d.setCertNo("39959604");
			d.setRiderType(r);
			d.setNewSum("100000");
			riders.insert(d);
		}
		plans.close();
		riders.close();

		XTempList t = new POSData().selectDownplanNewserviceByCertNo("PT01", "39959604");
		assertEquals(2, t.getRecords().size());
		t.last();
		assertEquals("0301", t.get("payPeriod"));
		assertFalse(new POSData().selectDownplanNewserviceByCertNo("PT01", "39959606").first());

		// CheckRiderDownPlan walks the riders from plan code + policy number
		Mrecord d = CFile.opens("downplandetail@newservice");
		assertEquals(true, d.equalGreat("PT01" + "39959604"));
		assertEquals("ADD", d.get("riderType"));
		assertEquals("100000.00", d.get("newSum"));
		d.close();
	}

	@Test
	void cancelRequestsAreFoundByTypeOrByCertificateAndOneRequestIsNotTakenTwice() throws Exception {
		DAO<CrftempBean> crf = new DAO<>(USER, "crftemp@newservice", CrftempBean.class);
		for (String[] c : new String[][] {{"C", ""}, {"R", "0201"}, {"F", "0101"}}) {
			CrftempBean b = CrftempBean.newInstance();
			b.setType(c[0]);
			b.setPolicyNo("PT11");
			b.setCertNo("40000001");
			b.setPayPeriod(c[1]);
			b.setTransactionDate("25670301");
			b.setRefundPremium("350");
			crf.insert(b);
		}
		CrftempBean again = CrftempBean.newInstance();
		again.setType("C");
		again.setPolicyNo("PT11");
		again.setCertNo("40000001");
		again.setTransactionDate("25670301");
		assertThrows(Exception.class, () -> crf.insert(again));
		crf.close();

		POSData pos = new POSData();
		assertEquals(3, pos.selectCrftempNewserviceByPolicyNoAndCertNo("PT11", "40000001").getRecords().size());
		XTempList r = pos.selectCrftempNewserviceByCertNo("R", "PT11", "40000001");
		assertEquals(1, r.getRecords().size());
		r.first();
		assertEquals("350.00", r.get("refundPremium"));
		assertFalse(pos.selectHiscrftempNewserviceByCertNo("R", "PT11", "40000001").first());
	}

	@Test
	void aPolicysReceiptsComeByPayPeriodInTheCurrentAndTheYearlyFiles() throws Exception {
		for (String file : new String[] {"orctrl@receipt", "orctrl2566@receipt"}) {
			String[][] rows = {{"R00000000003", "00000001", "0102", "P"}, {"R00000000001", "00000001", "0101", "P"},
					{"R00000000002", "00000002", "0101", "C"}};
			for (String[] row : rows)
				TestStore.put(file, "rpNo=" + row[0], "policyNo=" + row[1], "payPeriod=" + row[2],
						"currentStatus=" + row[3], "premium=1200");
			// CheckReceipt walks key 1 from the policy number
			Mrecord o = CFile.opens(file);
			o.start(1);
			assertEquals(true, o.equalGreat("00000001"));
			assertEquals("0101", o.get("payPeriod"));
			o.next();
			assertEquals("0102", o.get("payPeriod"));
			o.next();
			assertEquals("00000002", o.get("policyNo"));
			// a receipt travels as the bytes of its record
			Rorctrl r = new Rorctrl();
			r.putBytes(o.copy().getBytes());
			assertEquals("R00000000002", r.get("rpNo"));
			o.close();
		}
		XTempList t = new SelectOrctrlReceipt().selectByPolicyNo("00000001");
		assertEquals(2, t.getRecords().size());
		t.first();
		assertEquals("0101", t.get("payPeriod"));
		assertEquals("1200.00", t.get("premium"));
	}
}
