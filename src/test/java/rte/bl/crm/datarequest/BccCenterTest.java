package rte.bl.crm.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.bcc.CalldetailBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The keys the call-centre jobs read and change the calls by (masic/bcc.schema). */
@ExtendWith(TestStore.Home.class)
class BccCenterTest {
	static final UserInfo USER = new UserInfo("tester");

	@Test
	void aCallsStatusesComeOldestFirstFromTheFileOfItsWorkType() throws Exception {
		CallinboundBean call = CallinboundBean.newInstance();
		call.setTempPolicyNo("T0000001");
		call.setTransDate("25670105");
		call.setTransTime("090000");
		BccCenter.insertCallinbound(USER, call);
		// the newer status first, as a history edit may write them
		for (String[] s : new String[][] {{"25670106", "100000", "2"}, {"25670105", "090000", "1"}}) {
			CallinboundstatusBean st = CallinboundstatusBean.newInstance();
			st.setTempPolicyNo("T0000001");
			st.setTransDate("25670105");
			st.setTransTime("090000");
			st.setStatusDate(s[0]);
			st.setStatusTime(s[1]);
			st.setStatus1(s[2]);
			BccCenter.insertCallinboundstatus(USER, st);
		}

		XTempList st = BccCenter.selectStatusRecord(USER, "IB", "T0000001", "25670105", "090000");
		assertEquals(true, st.first());
		assertEquals("1", st.get("status1"));
		assertEquals(true, st.last());
		assertEquals("25670106", st.get("statusDate"));
		assertNotNull(BccCenter.getCallRecord(USER, "IB", "T0000001", "25670105", "090000"));
		assertNull(BccCenter.getCallRecord(USER, "OB", "T0000001", "25670105", "090000"));
		assertThrows(Exception.class, () -> BccCenter.getCallRecord(USER, "RN", "T0000001", "25670105", "090000"));
		assertEquals("2", BccCenter.getCallinboundstatusByStatusTime(USER, "T0000001", "25670105", "090000", "25670106",
				"100000").getStatus1());
	}

	@Test
	void anUpdateWritesOverTheRecordAsItWasReadAndDeletesTakeOneDetailLineAtATime() throws Exception {
		CallmasterBean call = CallmasterBean.newInstance();
		call.setTempPolicyNo("T0000002");
		call.setTransDate("25670105");
		call.setTransTime("100000");
		call.setReceiverID("0000000");
		BccCenter.insertCallmaster(USER, call);
		assertThrows(Exception.class, () -> BccCenter.insertCallmaster(USER, call));

		CallmasterBean before = BccCenter.getCallmasterByTransTime(USER, "T0000002", "25670105", "100000");
		CallmasterBean taken = BccCenter.getCallmasterByTransTime(USER, "T0000002", "25670105", "100000");
		taken.setReceiverID("U000001");
		BccCenter.updateCallmaster(USER, before, taken);
		assertEquals("U000001", BccCenter.getCallmasterByTransTime(USER, "T0000002", "25670105", "100000").getReceiverID());
		// a second writer still holding the first image is refused
		assertThrows(Exception.class, () -> BccCenter.updateCallmaster(USER, before, taken));

		for (String seq : new String[] {"01", "02", "03"}) {
			CalldetailBean d = CalldetailBean.newInstance();
			d.setTempPolicyNo("T0000002");
			d.setStatusDate("25670105");
			d.setStatusTime("100000");
			d.setSeqNo(seq);
			d.setDetail("line " + seq);
			BccCenter.insertCalldetail(USER, d);
		}
		XTempList lines = new SelectCalldetailBcc().selectByTempPolicyNo("T0000002", "25670105", "100000");
		for (boolean ok = lines.first(); ok; ok = lines.next())
			BccCenter.deleteCalldetail(USER, lines.get("tempPolicyNo"), lines.get("statusDate"), lines.get("statusTime"));
		assertEquals(false, new SelectCalldetailBcc().selectByTempPolicyNo("T0000002", "25670105", "100000").first());
		assertThrows(Exception.class, () -> BccCenter.deleteCalldetail(USER, "T0000002", "25670105", "100000"));
	}
}
