package rte.bl.crm.datarequest.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.bcc.BccuserBean;
import layout.bean.bcc.CallmasterBean;
import manit.rte.UserInfo;
import rte.bl.crm.datarequest.BccCenter;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The selects behind the job lists and the call-centre reports. */
@ExtendWith(TestStore.Home.class)
class SelectBccTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		call("T0000003", "25670110", "0000000", "1", "03", "25670110");
		call("T0000001", "25670101", "U000001", "1", "02", "25670102");
		call("T0000002", "25670105", "U000001", "2", "02", "25670105");
		call("T0000004", "25670120", "U000002", "1", "02", "25670121");
		for (String[] u : new String[][] {{"U000003", "9"}, {"U000001", "2"}, {"U000002", "7"}}) {
			BccuserBean b = BccuserBean.newInstance();
			b.setUserID(u[0]);
			b.setPriority(u[1]);
			BccCenter.insertBccuser(USER, b);
		}
	}

	static void call(String temp, String transDate, String receiver, String status, String callType1,
			String receiveDate) throws Exception {
		CallmasterBean b = CallmasterBean.newInstance();
		b.setTempPolicyNo(temp);
		b.setTransDate(transDate);
		b.setTransTime("080000");
		b.setReceiverID(receiver);
		b.setLastStatus1(status);
		b.setCallType1(callType1);
		b.setReceiveDate(receiveDate);
		BccCenter.insertCallmaster(USER, b);
	}

	static List<String> values(XTempList l, String field) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next())
			out.add(l.get(field));
		return out;
	}

	@Test
	void jobListsTakeTheReceiverAndTheWholeStatusCode() throws Exception {
		SelectCallmasterBcc s = new SelectCallmasterBcc();
		assertEquals(List.of("T0000003"), values(s.selectByReceiverID("0000000"), "tempPolicyNo"));
		assertEquals(List.of("T0000001"), values(s.selectByReceiverID("1", "U000001"), "tempPolicyNo"));
		assertEquals(List.of("T0000002"), values(s.selectByReceiverID("2", "U000001"), "tempPolicyNo"));
		assertEquals(List.of(), values(s.selectByReceiverID("10", "U000001"), "tempPolicyNo"));
	}

	@Test
	void dateRangesIncludeBothEndsAndFollowTheDate() throws Exception {
		SelectCallmasterBcc s = new SelectCallmasterBcc();
		assertEquals(List.of("T0000001", "T0000002", "T0000003"),
				values(s.selectBetweenByTransDate("25670101", "25670110"), "tempPolicyNo"));
		assertEquals(List.of("T0000002", "T0000003"), values(s.selectBetweenReceiveDate("25670103", "25670120"), "tempPolicyNo"));
		assertEquals(List.of("T0000001", "T0000002"),
				values(s.selectBetweenCallType1("02", "25670101", "25670105"), "tempPolicyNo"));
	}

	@Test
	void usersComeInTheOrderAsked() throws Exception {
		assertEquals(List.of("U000001", "U000002", "U000003"),
				values(new SelectBccuserBcc().selectAllSortBy(new String[] {"priority"}), "userID"));
	}
}
