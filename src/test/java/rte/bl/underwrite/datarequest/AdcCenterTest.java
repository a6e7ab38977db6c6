package rte.bl.underwrite.datarequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BillidBean;
import layout.bean.adc.RefundmainBean;
import manit.rte.UserInfo;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.BillidDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectPaymentfileidAdc;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.cfile.XTempList;

/** The query shapes the adc jobs rest on, on the files of masic/adc.schema. */
@ExtendWith(TestStore.Home.class)
class AdcCenterTest {
	static final UserInfo USER = new UserInfo("tester");

	@BeforeAll
	static void store() throws Exception {
		movement("014", "T0000003", "25640115");
		movement("014", "T0000001", "25640115");
		movement("014", "T0000002", "25640201");
		movement("022", "T0000004", "25640110");
	}

	static void movement(String bank, String temp, String issueDate) throws Exception {
		BankmovementBean b = BankmovementBean.newInstance();
		b.setBankCode(bank);
		b.setTempPolicyNo(temp);
		b.setIssueDate(issueDate);
		AdcCenter.insertBankmovement(USER, b);
	}

	static List<String> temps(XTempList l) {
		List<String> out = new ArrayList<>();
		for (boolean ok = l.first(); ok; ok = l.next())
			out.add(l.get("tempPolicyNo"));
		return out;
	}

	@Test
	void equalOnASecondaryKey() throws Exception {
		RefundmainDAO dao = new RefundmainDAO(USER);
		for (String[] r : new String[][] {{"00000001", "R", "M000000000001"}, {"00000002", "R", "M000000000002"}}) {
			RefundmainBean b = RefundmainBean.newInstance();
			b.setRefundID(r[0]);
			b.setRefundType(r[1]);
			b.setRefundReference(r[2]);
			dao.insert(b);
		}
		dao.close();
		assertEquals("00000002", AdcCenter.getRefundmainByRefundReference(USER, "R", "M000000000002").getRefundID());
		assertNull(AdcCenter.getRefundmainByRefundReference(USER, "R", "M000000000009"));

		// as RefundDataGetter.getRefundByReference asks a DAO for it
		PrimaryKey k = new PrimaryKey();
		k.addKey("refundType", "R");
		k.addKey("refundReference", "M000000000001");
		k.setKeyNumber(1);
		assertEquals("00000001", new RefundmainDAO(USER).equal(k).getRefundID());
	}

	@Test
	void selectsGiveSeveralRowsInKeyOrderAndBetweenDates() throws Exception {
		SelectBankmovementAdc s = new SelectBankmovementAdc();
		assertEquals(List.of("T0000001", "T0000003"), temps(s.selectByIssueDate("014", "25640115")));
		assertEquals(List.of("T0000001", "T0000003"), temps(s.selectBetweenIssueDate("014", "25640101", "25640131")));
		assertEquals(List.of("T0000001", "T0000003", "T0000002"), temps(s.selectBetweenIssueDate("014", "00000000", "99999999")));
	}

	@Test
	void anUpdateIsSeenByTheNextSelect() throws Exception {
		movement("025", "T0000005", "25640301");
		BankmovementBean old = AdcCenter.getBankmovementByTempPolicyNo(USER, "025", "T0000005");
		BankmovementBean moved = AdcCenter.getBankmovementByTempPolicyNo(USER, "025", "T0000005");
		moved.setIssueDate("25640305");
		AdcCenter.updateBankmovement(USER, old, moved);

		SelectBankmovementAdc s = new SelectBankmovementAdc();
		assertEquals(List.of(), temps(s.selectByIssueDate("025", "25640301")));
		assertEquals(List.of("T0000005"), temps(s.selectByIssueDate("025", "25640305")));
		// the old bean no longer matches the file: a second writer fails loudly
		assertThrows(Exception.class, () -> AdcCenter.updateBankmovement(USER, old, moved));
	}

	@Test
	void runningIdsAreNotGivenTwice() throws Exception {
		PrimaryKey k = new PrimaryKey();
		k.addKey("bankCode", "014");
		BillidBean first = new BillidDAO(USER).getRunning(k, 3);
		BillidBean next = new BillidDAO(USER).getRunning(k);
		assertEquals("000000000001", first.getNextID());
		assertEquals("000000000004", next.getNextID());

		// a payment or sale file load gets the next ID and its own record, found by ID or date
		assertEquals("0000000001", AdcCenter.getRunningPaymentfileid(USER, "101", "014"));
		assertEquals("0000000002", AdcCenter.getRunningPaymentfileid(USER, "102", "022"));
		XTempList loads = new SelectPaymentfileidAdc().selectBetweenDate(DateInfo.sysDate(), DateInfo.sysDate());
		assertEquals(true, loads.last());
		assertEquals("0000000002 102 022", loads.get("id") + " " + loads.get("branchTL") + " " + loads.get("bankCode"));
		String sale = AdcCenter.getRunningSalefileid(USER, "101", "014");
		assertEquals("0000000001", sale);
		assertEquals("101", AdcCenter.getSalefileidById(USER, sale).getBranchTL());
	}
}
