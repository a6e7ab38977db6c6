package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The call centre's job lists (a user's open jobs, the untaken ones, the answered ones, calls by number or call type) and the call-type and view-all reports of the same calls. */
class BccJobSearchTest {
	@TempDir
	static Path home;
	static final String BAY = BankAssure.BAY, TL = BankAssure.codeOfBranch(BAY);

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=S" + TL + "000001", "parentStrID=B" + BAY + "00101");
		for (String t : new String[] {"UB000001", "UB000002", "UB000003", "UB000004", "UB000005"}) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "policyNo=P" + t.substring(2), "planCode=GA01", "salesID=S000000001");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + t, "firstName=Name" + t.substring(7), "lastName=Jaidee");
		}
		TestStore.put("plan@insure", "planCode=GA01", "name=Group accident");
		// U000001 holds an open outbound, inbound and admin-work call and one answered outbound call; one call is untaken
		call("callmaster@bcc", "callstatus@bcc", "UB000001", "U000001", "02", "1");
		call("callinbound@bcc", "callinboundstatus@bcc", "UB000002", "U000001", "01", "2");
		call("calladminwork@bcc", "calladminworkstatus@bcc", "UB000003", "U000001", "01", "2");
		call("callmaster@bcc", "callstatus@bcc", "UB000004", "U000001", "02", "3");
		call("callmaster@bcc", "callstatus@bcc", "UB000005", "0000000", "05", "1");
		TestStore.empty("callcanx@bcc", "callcanxstatus@bcc", "calldetail@bcc", "matchtemppolicyno@bcc", "nbapplication@cimb",
				"ordmast@mstpolicy", "name@mstperson", "employee@srvpayroll", "name@srvpayroll", "bankbranch@adc", "scperson@salesco",
				"scbranch@salesco", "scstruct@salesco", "scsme@salesco", "bankmovement@adc");
	}

	static void call(String file, String status, String temp, String receiver, String type, String last) {
		TestStore.put(file, "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "receiveDate=25691201", "receiverID=" + receiver,
				"callType1=" + type, "callType2=000000000", "causeType=00000000", "lastStatus1=" + last, "statusDate=25691202", "statusTime=100000");
		TestStore.put(status, "tempPolicyNo=" + temp, "transDate=25691201", "transTime=090000", "statusDate=25691202", "statusTime=100000",
				"status1=" + last, "userID=" + receiver);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Vector<?>[] run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return (Vector<?>[]) r.value();
	}

	/** tempPolicyNo and source of each row. */
	static List<String> rows(Vector<?>[] v) {
		List<String> l = new ArrayList<>();
		for (Object o : v[0])
			l.add(((String[]) o)[0] + " " + ((String[]) o)[20]);
		return l;
	}

	@Test
	void myJobsAreTheUsersOpenCallsOfEachKindInboundFirst() {
		Vector<?>[] v = run(RteSearchMyJobBCC2.class, new String[] {"U000001", "1"});
		assertEquals(List.of("UB000002 IB", "UB000001 OB", "UB000003 AW"), rows(v));
		String[] ob = (String[]) v[0].get(1);
		assertEquals("P000001", ob[7]);
		assertEquals("Name1", ob[10]);
		assertEquals(BAY, ob[23]);
		assertEquals(1, ((Vector<?>) v[1].get(1)).size());
	}

	@Test
	void newJobsAreTheUntakenCallsStillOpen() {
		assertEquals(List.of("UB000005 OB"), rows(run(RteSearchNewJobBCC2.class, "1")));
	}

	@Test
	void answeredJobsAreTheUsersCallsOfStatusThree() {
		assertEquals(List.of("UB000004 OB"), rows(run(RteSearchResponseBCC2.class, new String[] {"U000001", ""})));
	}

	@Test
	void callsAreFoundByTempPolicyNoAndByCallTypeOfTheBank() {
		assertEquals(List.of("UB000001 OB", "UB000004 OB"), rows(run(RteSearchBCCByTempPolicyNo.class, new String[] {"UB000004", "UB000001"})));
		assertEquals(List.of("UB000001 OB", "UB000004 OB"), rows(run(RteSearchCallType.class, new String[] {BAY, "02", "25691201", "25691231"})));
		assertEquals(List.of(), rows(run(RteSearchCallType.class, new String[] {BankAssure.CIMB, "02", "25691201", "25691231"})));
	}

	@Test
	void detailIsGivenForEachOfUpToFourTempPolicyNos() {
		Result r = RteHost.run(RteSearchDetailBCC.class.getName(), new String[] {"UB000004", "", "UB000001", ""});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> l = new ArrayList<>();
		for (Object o : (Vector<?>) r.value())
			l.add(String.join(" ", ((String[]) o)[0], ((String[]) o)[4].trim(), ((String[]) o)[5].trim(), ((String[]) o)[13]));
		assertEquals(List.of("UB000004 P000004 Name4 " + BAY, "UB000001 P000001 Name1 " + BAY), l);
	}

	@Test
	void beSearchIsTheBanksCallsReceivedInTheRange() {
		// the open calls before the answered one; no BE is known for the branch, so the blank name matches
		assertEquals(List.of("UB000001 OB", "UB000005 OB", "UB000004 OB"), rows(run(RteSearchBE.class, new String[] {BAY, "", "25691201", "25691231"})));
		assertEquals(List.of(), rows(run(RteSearchBE.class, new String[] {BankAssure.CIMB, "", "25691201", "25691231"})));
	}

	@Test
	void callTypeCentreReportHasARowForEachCallOfEachKind() {
		Result r = RteHost.run(RteReportCallTypeCenter.class.getName(), new Object[] {"25691201", "25691231"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Object[] o = (Object[]) r.value();
		Vector<?> ob = (Vector<?>) o[0], ib = (Vector<?>) o[1], aw = (Vector<?>) o[2];
		assertEquals(3, ob.size());
		// the answered call: bank and branch of its seller, first action and close one day after it came in
		String[] answered = (String[]) ob.get(1);
		assertEquals("P000004 BAY 00101 Response U000001 1 1", String.join(" ", answered[7].trim(), answered[2], answered[3], answered[15],
				answered[16], answered[18], answered[19]));
		assertEquals("Open -1", ((String[]) ob.get(0))[15] + " " + ((String[]) ob.get(0))[19]);
		assertEquals("P000002 Follow up", ((String[]) ib.get(0))[7] + " " + ((String[]) ib.get(0))[15]);
		assertEquals("P000003", ((String[]) aw.get(0))[7].trim());
	}

	@Test
	void viewAllListsEachDaysCallsOfEachKindWithPlanAndStatus() {
		Result r = RteHost.run(RteReportViewAll.class.getName(), new Object[] {"25691201", "25691202", "1"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> days = (List<?>) r.value();
		List<Integer> sizes = new ArrayList<>();
		for (Object l : days)
			sizes.add(((List<?>) l).size());
		// outbound, inbound, admin work and cancellation calls of the first day, then of the second
		assertEquals(List.of(3, 1, 1, 0, 0, 0, 0, 0), sizes);
		String[] answered = (String[]) ((List<?>) days.get(0)).get(1);
		assertEquals("25691201 OB/Email P000004 Group accident GA01 Response", String.join(" ", answered[0], answered[1], answered[4].trim(),
				answered[11], answered[12], answered[18]));
		assertEquals("IB Follow up", ((String[]) ((List<?>) days.get(1)).get(0))[1] + " " + ((String[]) ((List<?>) days.get(1)).get(0))[18]);
	}

	@Test
	void viewAllOverAMonthEndListsOnlyTheDaysOfTheCalendar() {
		Result r = RteHost.run(RteReportViewAll.class.getName(), new Object[] {"25691130", "25691201", "1"});
		List<Integer> sizes = new ArrayList<>();
		for (Object l : (List<?>) r.value())
			sizes.add(((List<?>) l).size());
		assertEquals(List.of(0, 0, 0, 0, 3, 1, 1, 0), sizes);
	}

	@Test
	void viewAllCancellationsOfProductTypeTwoLeaveOutAPlanNotOfConsumerFinance() {
		TestStore.put("callcanx@bcc", "tempPolicyNo=UB000001", "transDate=25700110", "transTime=090000", "receiveDate=25700110",
				"receiverID=U000001", "callType1=01", "callType2=000000000", "lastStatus1=1", "statusDate=25700110", "statusTime=100000");
		TestStore.put("callcanxstatus@bcc", "tempPolicyNo=UB000001", "transDate=25700110", "transTime=090000", "statusDate=25700110",
				"statusTime=100000", "status1=1", "userID=U000001");
		for (String type : new String[] {"1", "2"})
			assertEquals(type.equals("1") ? 1 : 0, ((List<?>) RteHost.run(RteReportViewAllCX.class.getName(),
					new Object[] {"25700110", "25700110", type}).value()).size(), type);
	}

	@Test
	void viewAllOutboundRowOfAnUnissuedCaseTakesNoDateOrRefundOfTheRowBefore() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P000004", "planCode=GA01", "effectiveDate=25690101");
		TestStore.put("crftemp@newservice", "type=C", "policyNo=GA01", "certNo=P000004", "refundPremium=500", "remark=cancel");
		Result r = RteHost.run(RteReportViewAllOB.class.getName(), new Object[] {"25691201", "25691201", "1"});
		Mrecord ord = CFile.opens("ordmast@mstpolicy");
		assertTrue(ord.equal("P000004") && ord.delete());
		List<String> l = new ArrayList<>();
		for (Object o : (List<?>) r.value())
			l.add(String.join(" ", ((String[]) o)[4], ((String[]) o)[13], ((String[]) o)[23], ((String[]) o)[24]));
		assertEquals(List.of("P000001 00000000  ", "P000004 25690101 500.00 cancel", "P000005 00000000  "), l);
	}
}
