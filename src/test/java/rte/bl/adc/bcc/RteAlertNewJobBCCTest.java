package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.bcc.CalladminworkBean;
import layout.bean.bcc.CalladminworkstatusBean;
import layout.bean.bcc.CallinboundBean;
import layout.bean.bcc.CallinboundstatusBean;
import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallstatusBean;
import manit.rte.Result;
import manit.rte.RteHost;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.BccCenter;

/** The call-centre jobs on the bcc files: the new-job alert and the numbers of calls without application. */
class RteAlertNewJobBCCTest {
	@TempDir
	static Path home;
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
	}

	@Test
	void newJobsAreUntakenCallsWhoseNewestStatusIsOpen() throws Exception {
		outbound("T0000001", "0000000", "1");       // new
		outbound("T0000002", "0000000", "1", "2");  // followed up since
		outbound("T0000003", "U000001", "1");       // taken
		CallinboundBean ib = CallinboundBean.newInstance();
		ib.setTempPolicyNo("T0000004");
		ib.setTransDate("25670105");
		ib.setTransTime("090000");
		ib.setReceiverID("0000000");
		BccCenter.insertCallinbound(USER, ib);
		CallinboundstatusBean ibs = CallinboundstatusBean.newInstance();
		ibs.setTempPolicyNo("T0000004");
		ibs.setTransDate("25670105");
		ibs.setTransTime("090000");
		ibs.setStatusDate("25670105");
		ibs.setStatusTime("090000");
		ibs.setStatus1("1");
		BccCenter.insertCallinboundstatus(USER, ibs);
		CalladminworkBean aw = CalladminworkBean.newInstance();
		aw.setTempPolicyNo("T0000005");
		aw.setTransDate("25670105");
		aw.setTransTime("090000");
		aw.setReceiverID("0000000");
		BccCenter.insertCalladminwork(USER, aw);
		aw.setTempPolicyNo("T0000006");	// followed up since
		BccCenter.insertCalladminwork(USER, aw);
		for (String[] st : new String[][] {{"T0000005", "25670105", "1"}, {"T0000006", "25670105", "1"}, {"T0000006", "25670106", "2"}}) {
			CalladminworkstatusBean aws = CalladminworkstatusBean.newInstance();
			aws.setTempPolicyNo(st[0]);
			aws.setTransDate("25670105");
			aws.setTransTime("090000");
			aws.setStatusDate(st[1]);
			aws.setStatusTime("090000");
			aws.setStatus1(st[2]);
			BccCenter.insertCalladminworkstatus(USER, aws);
		}

		Result r = RteHost.run(RteAlertNewJobBCC.class.getName(), "");
		assertEquals(0, r.status());
		assertEquals("3", r.value());
	}

	static void outbound(String temp, String receiver, String... statuses) throws Exception {
		CallmasterBean b = CallmasterBean.newInstance();
		b.setTempPolicyNo(temp);
		b.setTransDate("25670105");
		b.setTransTime("090000");
		b.setReceiverID(receiver);
		b.setLastStatus1(statuses[statuses.length - 1]);
		BccCenter.insertCallmaster(USER, b);
		for (int i = 0; i < statuses.length; i++) {
			CallstatusBean s = CallstatusBean.newInstance();
			s.setTempPolicyNo(temp);
			s.setTransDate("25670105");
			s.setTransTime("090000");
			s.setStatusDate("2567010" + (5 + i));
			s.setStatusTime("090000");
			s.setStatus1(statuses[i]);
			BccCenter.insertCallstatus(USER, s);
		}
	}

	@Test
	void aCustomerWithoutApplicationIsSavedUnderTheNextAaNumber() throws Exception {
		String[] p = {"1", "014", "00123", "Somchai", "Jaidee", "3100100012345"};
		assertEquals("aa000001", RteHost.run(RteNoAppManager.class.getName(), p).value());
		assertEquals("aa000002", RteHost.run(RteNoAppManager.class.getName(), p).value());
		assertEquals("Jaidee", BccCenter.getCallnoappByGenNo(USER, "aa000002").getLastName().trim());
	}
}
