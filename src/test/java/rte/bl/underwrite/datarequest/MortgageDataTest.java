package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppdetailBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.PayingBean;
import manit.Mrecord;
import manit.rte.UserInfo;
import rte.bl.underwrite.datarequest.external.SelectAppdetailMortgage;
import rte.bl.underwrite.datarequest.external.SelectCertMortgage;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The query shapes the mortgage jobs rest on, on the files of masic/mortgage.schema. */
@ExtendWith(TestStore.Home.class)
class MortgageDataTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		cert("R901", "00000003", "S", "0000000011", "25600501");
		cert("R901", "00000001", "I", "0000000011", "25600420");
		cert("R901", "00000002", "S", "0000000012", "25600410");
		cert("R902", "00000004", "S", "0000000011", "25600430");
	}

	static void cert(String policyNo, String certNo, String statCer, String nameID, String statDate2) {
		TestStore.put("cert@mortgage", "policyNo=" + policyNo, "certNo=" + certNo, "statCer=" + statCer,
				"nameID=" + nameID, "statDate2=" + statDate2, "lifePremium=00001500.00");
	}

	@Test
	void certificatesAreFoundByPlanAndNumberByStatusAndByPerson() throws Exception {
		Mrecord c = CFile.opens("cert@mortgage");
		// planCode + policyNo, as the jobs look a certificate up
		assertTrue(c.equal("R901" + "00000002"));
		assertEquals("S", c.get("statCer"));
		assertEquals("1500.00", c.get("lifePremium"));
		// key 4: a plan's certificates of one status, in certNo order (the refund report's walk)
		c.start(4);
		List<String> walked = new ArrayList<>();
		for (boolean ok = c.equalGreat("R901" + "S"); ok && c.get("policyNo").equals("R901")
				&& c.get("statCer").equals("S"); ok = c.next())
			walked.add(c.get("certNo"));
		assertEquals(List.of("00000002", "00000003"), walked);
		c.close();

		assertEquals("I", MortgageData.getCertByCertNo(USER, "R901", "00000001").getStatCer());
		assertNull(MortgageData.getCertByCertNo(USER, "R901", "00000009"));
		List<String> ofPerson = TestStore.column(MortgageData.selectCertByNameID("0000000011"), "policyNo", "certNo");
		ofPerson.sort(null);
		assertEquals(List.of("R90100000001", "R90100000003", "R90200000004"), ofPerson);
		// a range of second status dates, from " " (the start) to the day
		assertEquals(List.of("00000002", "00000001", "00000004"),
				TestStore.column(new SelectCertMortgage().selectByStatDate2(" ", "25600430"), "certNo"));
	}

	@Test
	void anApplicationMovesOutOfTheOpenMonth() throws Exception {
		AppYYYYMMBean app = AppYYYYMMBean.newInstance();
		app.setPolicyNo("R901");
		app.setAppNo("000123456789");
		app.setIdNo("3100100123456");
		app.setCash("N");
		MortgageData.insertAppYYYYMM(USER, "777777", app);
		AppdetailBean det = AppdetailBean.newInstance();
		det.setMonth("777777");
		det.setPolicyNo("R901");
		det.setAppNo("000123456789");
		det.setIdNo("3100100123456");
		det.setLoanAcc1("LN-0099");
		MortgageData.insertAppdetail(USER, det);

		MortgageData.moveAppFrom7777(USER, "256703", "R901", "000123456789");
		assertNull(MortgageData.getAppYYYYMMByAppNo(USER, "777777", "R901", "000123456789"));
		assertEquals("N", MortgageData.getAppYYYYMMByIdNo(USER, "256703", "R901", "000123456789", "3100100123456")
				.getCash());
		// the report reads app + month by planCode + "000" + applicationNo
		Mrecord m = CFile.opens("app256703@mortgage");
		assertTrue(m.equal("R901" + "000" + "123456789"));
		m.close();

		AppdetailBean old = MortgageData.getAppdetailByIdNo(USER, "777777", "R901", "000123456789", "3100100123456");
		AppdetailBean moved = MortgageData.getAppdetailByIdNo(USER, "777777", "R901", "000123456789", "3100100123456");
		moved.setMonth("256703");
		MortgageData.updateAppdetail(USER, old, moved);
		assertNull(MortgageData.getAppdetailRecordByIdNo(USER, "777777", "R901", "000123456789", "3100100123456"));
		Mrecord d = CFile.opens("appdetail@mortgage");
		assertTrue(d.equal("256703" + "R901" + "000123456789" + "3100100123456"));
		d.close();
		assertEquals("256703", MortgageData.getAppdetailByIdNo(USER, "R901", "000123456789", "3100100123456").getMonth());
		assertEquals(List.of("256703"),
				TestStore.column(new SelectAppdetailMortgage().selectByLoanAcc1("LN-0099"), "month"));
		assertEquals(1, new SelectAppdetailMortgage().selectByPolicyNo("R901", "000123456789").getRecords().size());
	}

	@Test
	void refundsPaidOnACertificateAreNumberedAndMarkedOnIt() throws Exception {
		for (int i = 1; i <= 10; i++) {
			PayingBean p = PayingBean.newInstance();
			p.setPolicyNo("R902");
			p.setCertNo("00000004");
			p.setSeqNo(String.valueOf(i));
			p.setAmount("0000500.00");
			MortgageData.insertPaying(USER, p);
		}
		XTempList paid = MortgageData.selectPayingByCertNo("R902", "00000004");
		String last = "";
		for (boolean b = paid.first(); b; b = paid.next())
			last = paid.get("seqNo");
		assertEquals("10", last);

		CertBean cert = MortgageData.getCertByCertNo(USER, "R902", "00000004");
		CertBean paidCert = CertRecord.getCertBean(CertRecord.getRecord(cert));
		paidCert.setPayDate1("25600515");
		paidCert.setAmount1("0005000.00");
		MortgageData.updateCert(USER, cert, paidCert);
		CertBean now = MortgageData.getCertByCertNo(USER, "R902", "00000004");
		assertNotNull(now);
		assertEquals("25600515", now.getPayDate1());
		assertEquals("5000.00", now.getAmount1());
	}
}
