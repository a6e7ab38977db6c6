package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.Pay_dsubmitBean;
import layout.bean.cimb.PreferBean;
import layout.bean.cimb.StaffmoveBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.dataaccess.cimb.PaydsubmitOCDAO;
import rte.bl.underwrite.datarequest.internal.SelectPay_dsubmitCimb;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;
import utility.cfile.TestStore;

/** The keys and query shapes the cimb jobs rest on, on the files of masic/cimb.schema. */
@ExtendWith(TestStore.Home.class)
class CimbCenterTest {
	static final UserInfo USER = new UserInfo("tester");

	@Test
	void applicationByItsKeysAndTheFieldClass() throws Exception {
		NbapplicationBean a = NbapplicationBean.newInstance();
		a.setTempPolicyNo("CM000011");
		a.setPolicyNo("P0000011");
		a.setJclass("N");
		CimbCenter.insertNbapplication(USER, a);
		for (String[] r : new String[][] {{RiderType.LIFE, "000500000"}, {"B78", "000100000"}}) {
			NbriderBean b = NbriderBean.newInstance();
			b.setTempPolicyNo("CM000011");
			b.setContract(r[0]);
			b.setSum(r[1]);
			CimbCenter.insertNbrider(USER, b);
		}
		assertEquals("CM000011", CimbCenter.getNbapplicationByPolicyNo(USER, "P0000011").getTempPolicyNo());
		assertEquals("000500000", CimbCenter.getNbriderByContract(USER, "CM000011", RiderType.LIFE).getSum());
		assertNull(CimbCenter.getNbriderByContract(USER, "CM000011", "B79"));
		// The field class travels as the bean property jclass, both ways.
		assertEquals("N", CimbCenter.getNbapplicationByTempPolicyNo(USER, "CM000011").getJclass());
		assertEquals("N", CimbCenter.getNbapplicationCimbRecordByTempPolicyNo(USER, "CM000011").get("class"));
		assertEquals("N", NbapplicationRecord.getRecord(a).get("class"));
		CimbCenter.deleteNbrider(USER, "CM000011", RiderType.LIFE);
		assertNull(CimbCenter.getNbriderByContract(USER, "CM000011", RiderType.LIFE));
	}

	@Test
	void submitsOfAnApplicationInPayPeriodOrder() throws Exception {
		for (String p : new String[] {"0102", "0101", "0201"}) {
			Pay_dsubmitBean b = Pay_dsubmitBean.newInstance();
			b.setSubmitNo("804000000" + p.substring(1));
			b.setTempPolicyNo("CM000021");
			b.setPayPeriod(p);
			b.setPremium("100");
			new DAO<>(USER, "pay_dsubmit@cimb", Pay_dsubmitBean.class).insert(b);
		}
		assertEquals(List.of("0101", "0102", "0201"),
				TestStore.column(new SelectPay_dsubmitCimb().selectByTempPolicyNo("CM000021"), "payPeriod"));
		assertEquals("0101", new PaydsubmitOCDAO().searchByTempPolicyNo("CM000021").get(0).getPayPeriod());
		assertEquals(0, new PaydsubmitOCDAO().searchByTempPolicyNo("CM000029").size());
	}

	@Test
	void preferRowsOfAnEmployeeByBranchAndStart() throws Exception {
		for (String[] r : new String[][] {{"00200", "25670101"}, {"00100", "25660101"}, {"00100", "25670101"}}) {
			PreferBean b = PreferBean.newInstance();
			b.setEmployeeID("00012345");
			b.setPreferType("R");
			b.setBranchCode(r[0]);
			b.setStartDate(r[1]);
			CimbCenter.insertPrefer(USER, b);
		}
		assertEquals("25660101", CimbCenter.getPreferByEmployeeID(USER, "00012345").getStartDate());
		CimbCenter.deletePrefer(USER, "00012345", "00100", "25660101");
		assertEquals(List.of("00100", "00200"),
				TestStore.column(new SelectPreferCimb().selectByEmployeeID("00012345"), "branchCode"));
		assertNull(CimbCenter.getPreferByEmployeeID(USER, "00012399"));
	}

	@Test
	void theOpenMoveIsTheOneWithUpdateSequenceZero() throws Exception {
		StaffmoveBean m = StaffmoveBean.newInstance();
		m.setEmployeeID("00012345");
		m.setMoveSequence("003");
		m.setUpdateSequence("000");
		m.setToSectionCode("012345");
		CimbCenter.insertStaffmove(USER, m);
		StaffmoveBean open = CimbCenter.getStaffmoveByUpdateSequence(USER, "00012345", "00");
		assertNotNull(open);
		StaffmoveBean done = CimbCenter.getStaffmoveByUpdateSequence(USER, "00012345", "00");
		done.setUpdateSequence("005");
		CimbCenter.updateStaffmove(USER, open, done);
		assertNull(CimbCenter.getStaffmoveByUpdateSequence(USER, "00012345", "00"));
		assertEquals("012345", CimbCenter.getStaffmoveByUpdateSequence(USER, "00012345", "005").getToSectionCode());
	}
}
