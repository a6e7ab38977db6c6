package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import rte.bl.underwrite.datarequest.external.SelectDsubmitYYCbranch;
import rte.bl.underwrite.datarequest.external.SelectHoliYYYYCbranch;
import utility.cfile.TestStore;

/** The query shapes the cbranch jobs rest on, on the files of masic/cbranch.schema. */
@ExtendWith(TestStore.Home.class)
class CbranchCenterTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		submit("dsubmit", "805000000001", "VK000002", "805", "25551103", "0101");
		submit("dsubmit", "804000000002", "VK000001", "804", "25551020", "0201");
		submit("dsubmit", "804000000001", "VK000001", "804", "25551005", "0101");
		submit("dsubmit", "803000000001", "VK000009", "803", "25551130", "0101");
		submit("dsubmit54", "804000000009", "VK000001", "804", "25541231", "0101");
		Mrecord h = DAO.open("holi2567@cbranch");
		for (String k : new String[] {"H0415", "S0417", "H0406", "H0501", "H1205"}) {
			h.set("zone", k.substring(0, 1));
			h.set("monthOfYear", k.substring(1, 3));
			h.set("dayOfMonth", k.substring(3));
			h.insert();
		}
		h.close();
	}

	static void submit(String file, String submitNo, String temp, String forBranch, String payDate,
			String payPeriod) throws Exception {
		DsubmitBean b = DsubmitBean.newInstance();
		b.setSubmitNo(submitNo);
		b.setTempPolicyNo(temp);
		b.setForBranch(forBranch);
		b.setPayDate(payDate);
		b.setPayPeriod(payPeriod);
		b.setPremium("1000");
		new DAO<>(USER, file + "@cbranch", DsubmitBean.class).insert(b);
	}

	@Test
	void applicationsByTheirKeys() throws Exception {
		NbapplicationBean a = NbapplicationBean.newInstance();
		a.setTempPolicyNo("VK000001");
		a.setTempRpNo("014000000123");
		a.setPolicyNo("00000000");
		a.setApplicationStatus("N");
		CbranchCenter.insertNbapplication(USER, a);
		assertThrows(Exception.class, () -> CbranchCenter.insertNbapplication(USER, a));

		NbapplicationBean issued = CbranchCenter.getNbapplicationByTempPolicyNo(USER, "VK000001");
		issued.setPolicyNo("70057468");
		issued.setApplicationStatus("I");
		CbranchCenter.updateNbapplication(USER, a, issued);
		assertEquals("I", CbranchCenter.getNbapplicationByPolicyNo(USER, "70057468").getApplicationStatus());
		assertEquals("VK000001", CbranchCenter.getNbapplicationByTempRpNo(USER, "014000000123").getTempPolicyNo());
		Record r = CbranchCenter.getNbapplicationRecordByTempPolicyNo(USER, "VK000001");
		assertEquals("70057468", r.get("policyNo"));
		assertNull(CbranchCenter.getNbapplicationByTempPolicyNo(USER, "VK999999"));

		// The life contract is the Thai code padded with blanks; callers give it with and without them.
		NbriderBean life = NbriderBean.newInstance();
		life.setTempPolicyNo("VK000001");
		life.setContract(RiderType.LIFE);
		life.setSum(M.setlen("100000", 9));
		CbranchCenter.insertNbrider(USER, life);
		assertEquals("000100000", CbranchCenter.getNbriderByContract(USER, "VK000001", M.stou("ชว")).getSum());
		assertNotNull(CbranchCenter.getNbriderRecordByContract(USER, "VK000001", RiderType.LIFE));
		CbranchCenter.deleteNbrider(USER, "VK000001", RiderType.LIFE);
		assertNull(CbranchCenter.getNbriderByContract(USER, "VK000001", RiderType.LIFE));
		assertThrows(Exception.class, () -> CbranchCenter.deleteNbapplication(USER, "VK999999"));
	}

	@Test
	void submissionsByBranchDateTempAndSubmitNo() throws Exception {
		// ZContinuePremium's walk: key 3 from forBranch + payDate, in that order.
		Mrecord d = DAO.open("dsubmit@cbranch");
		d.start(3);
		List<String> walk = new ArrayList<>();
		for (boolean ok = d.equalGreat("80425551001"); ok && d.get("forBranch").compareTo("805") <= 0; ok = d.next())
			walk.add(d.get("forBranch") + d.get("payDate"));
		d.close();
		assertEquals(List.of("80425551005", "80425551020", "80525551103"), walk);

		// By temporary policy number and pay period.
		assertEquals(List.of("804000000001", "804000000002"),
				TestStore.column(CbranchCenter.selectDsubmitByTempPolicyNo("VK000001"), "submitNo"));
		assertEquals(List.of("804000000009"),
				TestStore.column(new SelectDsubmitYYCbranch().selectByTempPolicyNo("54", "VK000001"), "submitNo"));
		assertEquals(List.of("VK000002"),
				TestStore.column(new SelectDsubmitCbranch().selectBySubmitNo("805000000001"), "tempPolicyNo"));
		assertEquals(List.of(),
				TestStore.column(new SelectDsubmitYYCbranch().selectBySubmitNo("54", "805000000001"), "tempPolicyNo"));
	}

	@Test
	void holidaysOfAYear() throws Exception {
		// Every zone of a month, by day; a range of months; a day is a holiday only in zone H.
		assertEquals(List.of("H0406", "H0415", "S0417"),
				TestStore.column(new SelectHoliYYYYCbranch().selectByMM("2567", "04"),
						"zone", "monthOfYear", "dayOfMonth"));
		assertEquals(List.of("H0501", "H1205"),
				TestStore.column(new SelectHoliYYYYCbranch().selectBetweenMM("2567", "05", "12"),
						"zone", "monthOfYear", "dayOfMonth"));
		assertNotNull(GeneralAdminData.getHoliYYYYByDate(USER, "2567", "0415"));
		assertNull(GeneralAdminData.getHoliYYYYByDate(USER, "2567", "0417"));
		assertNotNull(GeneralAdminData.getHoliYYYYByDayOfMonth(USER, "2567", "S", "04", "17"));
		// GetLastWorkDay gives the year as yyyymm.
		assertNotNull(GeneralAdminData.getHoliYYYYByDate(USER, "256704", "0406"));
	}

	@Test
	void accountingRowsOfASubmission() throws Exception {
		FinanceAccountingData acc = new FinanceAccountingData();
		for (String[] x : new String[][] {{"1", "301", "C"}, {"1", "601", "D"}}) {
			Record r = acc.getInitialAcYYYYMMDDRecord();
			r.set("branch", "804");
			r.set("payDate", "25551005");
			r.set("policyNo", "VK000001");
			r.set("paySeq", x[0]);
			r.set("acType", x[1]);
			r.set("dcFlag", x[2]);
			r.set("submitNo", "804000000001");
			r.set("amount", "1000.00");
			acc.insertAcYYYYMMDD(USER, "25551015", r);
		}
		assertEquals(List.of("301", "601"),
				TestStore.column(acc.selectAcYYYYMMDDByPolicyNo("25551015", "804", "25551005", "VK000001"), "acType"));
		assertEquals("301", acc.getAcYYYYMMDDBySubmitNo(USER, "25551015", "804000000001").getAcType());
		acc.deleteAcYYYYMMDD(USER, "25551015", "804", "25551005", "VK000001", "1", "301", "C");
		assertEquals(List.of("601"),
				TestStore.column(acc.selectAcYYYYMMDDBySubmitNo("25551015", "804000000001"), "acType"));
		assertNull(CbranchCenter.getNewcaseaccYYYYMMBySubmitNo(USER, "255510", "05", "804", "O", "VK000001", "804000000001"));
	}
}
