package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.Pay_dsubmitBean;
import manit.rte.Result;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import rte.bl.underwrite.datarequest.CimbCenter;

/** The summary of a CIMB application: riders and submits counted as the task's rules say. */
class DetailCIMBTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		System.setProperty("masic.home", home.toString());
		NbapplicationBean a = NbapplicationBean.newInstance();
		a.setTempPolicyNo("CM000031");
		a.setCaseOwnerBranch("00123");
		a.setPlanCode("CM01");
		CimbCenter.insertNbapplication(USER, a);
		NbinsuredBean i = NbinsuredBean.newInstance();
		i.setTempPolicyNo("CM000031");
		i.setFirstName("Malee");
		CimbCenter.insertNbinsured(USER, i);
		rider(RiderType.LIFE, "000500000", "000012000", "00000100", "N");
		rider("คบ2", "000100000", "000001500", "00000020", "S");
		rider("B78", "000100000", "000000900", "00000300", "C");
		submit("0101", "25670115", "13500");
		submit("0102", "00000000", "13500");
	}

	@AfterAll
	static void clear() {
		System.clearProperty("masic.home");
	}

	static void rider(String contract, String sum, String premium, String extraEM, String status) throws Exception {
		NbriderBean r = NbriderBean.newInstance();
		r.setTempPolicyNo("CM000031");
		r.setContract(contract);
		r.setSum(sum);
		r.setPremium(premium);
		r.setExtraEM(extraEM);
		r.setStatus(status);
		CimbCenter.insertNbrider(USER, r);
	}

	static void submit(String payPeriod, String payDate, String premium) throws Exception {
		Pay_dsubmitBean s = Pay_dsubmitBean.newInstance();
		s.setSubmitNo("804000000" + payPeriod.substring(1));
		s.setTempPolicyNo("CM000031");
		s.setPayPeriod(payPeriod);
		s.setPayDate(payDate);
		s.setPremium(premium);
		new DAO<>(USER, "pay_dsubmit@cimb", Pay_dsubmitBean.class).insert(s);
	}

	@Test
	void countsRidersOfStatusNOrSAndPaidSubmits() {
		Result r = new DetailCIMB().execute(USER, "CM000031");
		assertEquals(0, r.status());
		String[] s = (String[]) r.value();
		// No branchpayment row: the case-owner branch itself; no guardian: the defaults.
		assertEquals("00123", s[1]);
		assertArrayEquals(new String[] {"00000000", "0"}, new String[] {s[16], s[17]});
		// Life rider in 22/23, other counted riders add into 24, a Kb rider sets 19, extras of the
		// counted riders in 25; the rider of status C counts nowhere.
		assertArrayEquals(new String[] {"Y", "000500000", "000012000", "1500", "120"},
				new String[] {s[19], s[22], s[23], s[24], s[25]});
		// Every submit in 26, the paid ones (payDate not all '0') in 29.
		assertArrayEquals(new String[] {"27000.00", "13500.00"}, new String[] {s[26], s[29]});
		// An unknown application ends the task with its message.
		assertNotEquals(0, new DetailCIMB().execute(USER, "CM000039").status());
	}
}
