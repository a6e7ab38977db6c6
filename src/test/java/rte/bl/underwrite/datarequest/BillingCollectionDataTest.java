package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.cbranch.bpc.DsubmitBean;
import layout.bean.fnapaybank.PaybanktypeBean;
import layout.bean.fnapaybank.ViacreditBean;
import layout.bean.receipt.SpecialchannelBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMBean;
import layout.bean.receipt.Warn_warnbpolYYYYMMRecord;
import manit.rte.UserInfo;
import rte.bl.dataaccess.DAO;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/**
 * The keys the billing and collection jobs read and change by: the warning letters of a month by
 * their send flag (SearchSpecialChannelPolicy, UpdateFlagSendTo), one line of a submission by its
 * receipt (ForceMatch), the cards and pay types of a policy (the call-centre and iservice searches).
 */
@ExtendWith(TestStore.Home.class)
class BillingCollectionDataTest {
	static final UserInfo USER = new UserInfo("tester");
	final BillingCollectionData data = new BillingCollectionData();

	@Test
	void aLetterSentMovesFromTheLettersToSendToTheSentOnes() throws Exception {
		DAO<Warn_warnbpolYYYYMMBean> warn = new DAO<>(USER, "warn_warnbpol256709@receipt", Warn_warnbpolYYYYMMBean.class);
		for (String[] w : new String[][] {{"00000001", "8"}, {"00000002", "8"}, {"00000003", "1"}}) {
			Warn_warnbpolYYYYMMBean b = Warn_warnbpolYYYYMMBean.newInstance();
			b.setPolicyNo(w[0]);
			b.setPayPeriod("0201");
			b.setDueDate("25670915");
			b.setPremium("1500");
			b.setFlagSendTo(w[1]);
			warn.insert(b);
		}
		warn.close();
		assertEquals(2, data.selectWarn_warnnbpolYYYYMMbyFlagSendTo(USER, "256709", "8").getRecords().size());

		Warn_warnbpolYYYYMMBean old = data.getWarn_warnnbpolYYYYMMbyFlagSendTo(USER, "256709", "8", "00000001", "0201", "25670915");
		assertNotNull(old);
		Warn_warnbpolYYYYMMBean sent = Warn_warnbpolYYYYMMRecord.getWarn_warnbpolYYYYMMBean(Warn_warnbpolYYYYMMRecord.getRecord(old));
		sent.setFlagSendTo("9");
		data.updateWarn_warnbpolYYYYMM(USER, "256709", old, sent);

		assertEquals(1, data.selectWarn_warnnbpolYYYYMMbyFlagSendTo(USER, "256709", "8").getRecords().size());
		XTempList nine = data.selectWarn_warnnbpolYYYYMMbyFlagSendTo(USER, "256709", "9");
		nine.first();
		assertEquals("00000001", nine.get("policyNo"));
		assertNull(data.getWarn_warnnbpolYYYYMMbyFlagSendTo(USER, "256709", "8", "00000001", "0201", "25670915"));
		// a month without letters is an empty file, not an error
		assertEquals(0, data.selectWarn_warnnbpolYYYYMMbyPolicyNo(USER, "256710", "00000001").getRecords().size());
	}

	@Test
	void oneLineOfASubmissionIsNamedByItsReceiptAndSequence() throws Exception {
		for (String[] l : new String[][] {{"001", "RP0000000001"}, {"002", "RP0000000002"}}) {
			DsubmitBean b = DsubmitBean.newInstance();
			b.setSubmitNo("804000000001");
			b.setTempPolicyNo("T0000001");
			b.setPayPeriod("0101");
			b.setSequenceRpno(l[0]);
			b.setRpNo(l[1]);
			data.insertDsubmit(USER, b);
		}
		assertEquals("001", data.getDsubmitRecord(USER, "804000000001", "RP0000000001", "001").get("sequenceRpno"));
		assertNull(data.getDsubmitRecord(USER, "804000000001", "RP0000000001", "002"));

		data.deleteDsubmit(USER, "804000000001", "RP0000000002", "002");
		assertEquals(1, data.selectDsubmitBySubmitNo("804000000001").getRecords().size());
		assertEquals("RP0000000001", data.getDsubmitCbranchByTempPolicyNo(USER, "T0000001").getRpNo());
		assertThrows(Exception.class, () -> data.deleteDsubmit(USER, "804000000001", "RP0000000002", "002"));
	}

	@Test
	void aPolicysCardsAndPayTypesAreFoundByKind() throws Exception {
		for (String[] c : new String[][] {{"A", "4111111111111111"}, {"B", "5500000000000004"}}) {
			ViacreditBean v = ViacreditBean.newInstance();
			v.setPolicyNo("00000009");
			v.setCreditNo(c[1]);
			v.setStatus("Y");
			new DAO<>(USER, "viacredit" + c[0] + "@fnapaybank", ViacreditBean.class).insert(v);
		}
		PaybanktypeBean p = PaybanktypeBean.newInstance();
		p.setPolicyNo("00000009");
		p.setRtype("E");
		new DAO<>(USER, "paybanktype@fnapaybank", PaybanktypeBean.class).insert(p);

		assertEquals("5500000000000004", data.getViacreditTByPolicyNo(USER, "B", "00000009").getCreditNo());
		rte.bl.crm.datarequest.BillingCollectionData crm = new rte.bl.crm.datarequest.BillingCollectionData();
		assertEquals("4111111111111111", crm.getViacreditByPolicyNo(USER, "00000009", "A").getCreditNo());
		assertNotNull(crm.getPaybanktypeByRtype(USER, "00000009", "E"));
		assertNull(crm.getPaybanktypeByRtype(USER, "00000009", "A"));
		assertNull(data.getViaaccountByPolicyNo(USER, "00000009"));

		SpecialchannelBean s = SpecialchannelBean.newInstance();
		s.setPolicyNo("00000009");
		data.insertSpecialchannel(USER, s);
		data.deleteSpecialchannel(USER, "00000009");
		assertNull(data.getSpecialchannelByPolicyNo(USER, "00000009"));
	}
}
