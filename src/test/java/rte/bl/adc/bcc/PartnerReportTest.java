package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.adc.Bcc;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The partner reports: the calls of a period counted by bank (and TL branch) and call type, cancelled calls left out. */
class PartnerReportTest {
	@TempDir
	static Path home;
	static final String BAY = BankAssure.BAY, TL = BankAssure.codeOfBranch(BAY);

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + TL + "000001", "parentStrID=B" + BAY + "00101");
		for (String t : new String[] {"UB000001", "UB000002", "UB000003", "UB000004"})
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "salesID=S000000001");
		// two open calls of type 2 and one of type 3 in the period, one cancelled, one after it
		call("callmaster@bcc", "UB000001", "25691201", "02", "1");
		call("callmaster@bcc", "UB000002", "25691202", "02", "1");
		call("callmaster@bcc", "UB000003", "25691203", "03", "2");
		call("callmaster@bcc", "UB000004", "25691203", "02", "5");
		call("callmaster@bcc", "UB000001", "25691220", "02", "1");
		TestStore.put("callinbound@bcc", "tempPolicyNo=UB000001", "transDate=25691202", "transTime=090000", "callType1=01",
				"callType2=010000000", "contactBy=010100", "lastStatus1=1");
		// admin work (one call type) after the period: two open calls, one cancelled
		call("calladminwork@bcc", "UB000002", "25691230", "01", "1");
		call("calladminwork@bcc", "UB000003", "25691230", "01", "2");
		call("calladminwork@bcc", "UB000004", "25691230", "01", "5");
		TestStore.empty("callstatus@bcc", "nbapplication@cimb", "matchtemppolicyno@bcc");
	}

	static void call(String file, String temp, String date, String type, String status) {
		TestStore.put(file, "tempPolicyNo=" + temp, "transDate=" + date, "transTime=090000", "receiveDate=" + date,
				"receiverID=U000001", "callType1=" + type, "lastStatus1=" + status);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	static String[] row(Vector<?> v, int at, String first) {
		for (Object o : v)
			if (((String[]) o)[at].equals(first))
				return (String[]) o;
		throw new AssertionError(first);
	}

	@Test
	void partnerReportCountsOpenCallsOfEachBankByType() {
		Vector<?> v = (Vector<?>) run(RteReportPartner.class, new Object[] {"25691201", "25691215"});
		assertEquals(Bcc.getBCCBankAbb().length, v.size());
		assertArrayEquals(new String[] {BankAssure.abb(BAY), "0", "2", "1", "0", "0", "0", "0", "0"}, row(v, 0, BankAssure.abb(BAY)));
	}

	@Test
	void centreReportCountsOutboundCallsAndInboundContactsOfEachBranchAndBank() {
		Object[] o = (Object[]) run(RteReportPartnerCenter.class, new Object[] {"25691201", "25691215"});
		String[] ob = row((Vector<?>) o[1], 1, BAY), ib = row((Vector<?>) o[0], 1, BAY), contact = row((Vector<?>) o[3], 1, BAY);
		assertEquals(TL + " " + BAY + " 0 2 1 0 0 0 0", String.join(" ", ob));
		assertEquals(TL + " " + BAY + " 0 1 0", String.join(" ", ib).substring(0, 13)); // the second detail of inbound type 1
		assertEquals(TL + " " + BAY + " 0 1 0 1 0 0", String.join(" ", contact));
	}
	@Test
	void bankCallReportCountsEveryCallOfEachBankByTypeCancelledOnesToo() {
		Vector<?> v = (Vector<?>) run(RteReportNoTemp.class, new Object[] {RteReportNoTemp.REPORT_2, "25691201", "25691215"});
		assertEquals(RteReportNoTemp.MAX_BANK, v.size());
		assertArrayEquals(new String[] {RteReportNoTemp.BANK_1, "0", "3", "1", "0", "0", "0", "0", "0"}, (String[]) v.get(0));
		assertArrayEquals(new String[] {RteReportNoTemp.BANK_2, "0", "0", "0", "0", "0", "0", "0", "0"}, (String[]) v.get(1));
	}

	@Test
	void workloadReportCountsTheCallsOfEachUserAndDayByTheirLastStatus() {
		// an open and a closed call of U000001 on one day
		for (String[] c : new String[][] {{"UB000001", "1"}, {"UB000002", "4"}}) {
			call("callmaster@bcc", c[0], "25691228", "02", c[1]);
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + c[0], "transDate=25691228", "transTime=090000", "statusDate=25691228",
					"statusTime=100000", "status1=" + c[1], "userID=U000001");
		}
		TestStore.put("bccuser@bcc", "userID=U000001", "priority=1");
		Object[] u = (Object[]) ((Vector<?>) run(RteReportNoTemp.class, new Object[] {RteReportNoTemp.REPORT_4, "25691228", "25691228"})).get(0);
		// day, cancel, open, follow up, response, close
		assertEquals("U000001 25691228 0 1 0 0 1", u[1] + " " + String.join(" ", (String[]) ((Vector<?>) u[0]).get(0)));
	}

	@Test
	void tempReportThatFailsOnACallWithoutCallTypeRegistersItsStreamAsFailed() throws Exception {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UB000001", "transDate=25700301", "transTime=090000", "lastStatus1=1");
		new RteReportTemp().makeReport(new String[] {"false", "test", "t1@rptcunw", RteReportTemp.REPORT_1, "25700301", "25700301"});
		Mrecord status = Masic.opens("reportstatus@test");
		assertTrue(status.equal("t1@rptcunw"));
		assertEquals("9", status.get("status"));
		status.close();
	}

	@Test
	void partnerReportsOfEachKindCountTheOpenCallsOfEachBranchAndBank() {
		Object[] period = {"25691201", "25691215"};
		assertEquals(TL + " " + BAY + " 0 2 1 0 0 0 0", String.join(" ", row((Vector<?>) run(RteReportPartnerOutBound.class, period), 1, BAY)));
		assertEquals(TL + " " + BAY + " 0 1 0", String.join(" ", row((Vector<?>) run(RteReportPartnerInBound.class, period), 1, BAY)).substring(0, 13));
		assertEquals(TL + " " + BAY + " 2", String.join(" ", row((Vector<?>) run(RteReportPartnerAdmin.class, new Object[] {"25691230", "25691230"}), 1, BAY)));
	}

	@Test
	void backPolicyReportCountsTheCausesAndTheResponsesOfEachBank() {
		// a back-policy call answered three times (status2 6, 7 and 12), and a call of another type
		TestStore.put("callmaster@bcc", "tempPolicyNo=UB000002", "transDate=25691225", "transTime=090000", "callType1=02", "causeType=01000000", "lastStatus1=4");
		TestStore.put("callmaster@bcc", "tempPolicyNo=UB000003", "transDate=25691225", "transTime=090000", "callType1=03", "causeType=10000000", "lastStatus1=4");
		for (String[] st : new String[][] {{"100000", "6"}, {"110000", "7"}, {"120000", "12"}})
			TestStore.put("callstatus@bcc", "tempPolicyNo=UB000002", "transDate=25691225", "transTime=090000", "statusDate=25691225",
					"statusTime=" + st[0], "status1=4", "status2=" + st[1]);
		java.util.List<?> l = (java.util.List<?>) run(RteReportBackPolicyPartner.class, new Object[] {"25691225", "25691225"});
		assertEquals(TL + " " + BAY + " 0 1 0", String.join(" ", row(new Vector<>((java.util.List<?>) l.get(0)), 1, BAY)).substring(0, 13));
		assertEquals(TL + " " + BAY + " 1 1 0 0 0 0 1 0 0", String.join(" ", row(new Vector<>((java.util.List<?>) l.get(1)), 1, BAY)));
	}
}
