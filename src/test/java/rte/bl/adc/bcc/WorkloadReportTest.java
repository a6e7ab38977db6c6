package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The workload reports: each user's calls of each day counted by their last status (cancel, open, follow up, response, close), and each user's month. */
@ExtendWith(TestStore.Home.class)
class WorkloadReportTest {
	@BeforeAll
	static void store() {
		for (String u : new String[] {"U000002", "U000001"})
			TestStore.put("bccuser@bcc", "userID=" + u, "priority=1");
		// U000001: an open and a cancelled call on the first day; an untaken call answered by U000002 the next day;
		// a call of an unknown user; one after the range
		call("callmaster", "UW000001", "25691201", "U000001", "1");
		call("callmaster", "UW000002", "25691201", "U000001", "5");
		call("callmaster", "UW000003", "25691202", "0000000", "3");
		TestStore.put("callstatus@bcc", "tempPolicyNo=UW000003", "transDate=25691202", "transTime=090000", "statusDate=25691202",
				"statusTime=100000", "status1=3", "userID=U000002");
		call("callmaster", "UW000004", "25691202", "U000009", "1");
		call("callmaster", "UW000005", "25691203", "U000001", "1");
		// inbound and admin work of U000001 the first day (the all-work report only)
		call("callinbound", "UI000001", "25691201", "U000001", "2");
		call("calladminwork", "UA000001", "25691201", "U000001", "4");
		TestStore.empty("callinboundstatus@bcc", "calladminworkstatus@bcc");
	}

	static void call(String file, String temp, String date, String receiver, String status) {
		TestStore.put(file + "@bcc", "tempPolicyNo=" + temp, "transDate=" + date, "transTime=090000", "receiveDate=" + date,
				"receiverID=" + receiver, "callType1=01", "lastStatus1=" + status);
	}

	/** user: day cancel open follow response close; ... of each user with calls */
	static List<String> report(Class<?> task) {
		Result r = RteHost.run(task.getName(), new Object[] {"25691201", "25691202"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> l = new ArrayList<>();
		for (Object o : (Vector<?>) r.value()) {
			Object[] u = (Object[]) o;
			for (Object day : (Vector<?>) u[0])
				l.add(u[1] + ": " + String.join(" ", (String[]) day));
		}
		return l;
	}

	@Test
	void outboundWorkloadCountsEachUsersCallsOfEachDay() {
		assertEquals(List.of("U000001: 25691201 1 1 0 0 0", "U000002: 25691202 0 0 0 1 0"), report(RteReportWorkload.class));
	}

	@Test
	void allWorkAddsInboundAndAdminWorkToTheDayOfTheUser() {
		assertEquals(List.of("U000001: 25691201 1 1 1 0 1", "U000002: 25691202 0 0 0 1 0"), report(RteReportWorkloadAllWork.class));
	}

	@Test
	void agentPerformanceCountsAMonthsCallsOfEachUserWithTheWorkingDaysToFirstActionAndClose() {
		// U000001: followed up the next day, closed two working days after past the holiday of 5 October; an untaken call answered
		// by U000002 three working days after (the holiday of 13 October between, the one of the 5th before it)
		for (String[] c : new String[][] {{"UM000001", "25691001", "U000001", "4", "25691006"}, {"UM000002", "25691012", "0000000", "3", "25691016"}})
			TestStore.put("callmaster@bcc", "tempPolicyNo=" + c[0], "transDate=" + c[1], "transTime=090000", "receiveDate=" + c[1],
					"receiverID=" + c[2], "callType1=01", "lastStatus1=" + c[3], "statusDate=" + c[4]);
		for (String[] s : new String[][] {{"UM000001", "25691001", "25691001", "1", "U000001"}, {"UM000001", "25691001", "25691002", "2", "U000001"},
				{"UM000001", "25691001", "25691006", "4", "U000001"}, {"UM000002", "25691012", "25691012", "1", "U000002"},
				{"UM000002", "25691012", "25691016", "3", "U000002"}})
			TestStore.put("callstatus@bcc", "tempPolicyNo=" + s[0], "transDate=" + s[1], "transTime=090000", "statusDate=" + s[2],
					"statusTime=090000", "status1=" + s[3], "userID=" + s[4]);
		for (String d : new String[] {"05", "13"})
			TestStore.put("holi2569@cbranch", "zone=H", "monthOfYear=10", "dayOfMonth=" + d);
		TestStore.empty("employee@srvpayroll", "name@srvpayroll", "positionh@srvpayroll", "tlorganize@srvpayroll");
		Result r = RteHost.run(RteReportAgentPerformance.class.getName(), new Object[] {"10", "2569"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> l = new ArrayList<>();
		for (Object o : (Vector<?>) r.value())
			l.add(((Object[]) o)[1] + ": " + String.join(" ", (String[]) ((Object[]) o)[2]));
		// total, pending, response or close, first action in a day, closed in 1 day, in 2 days, in 3 or more
		assertEquals(List.of("U000001: 1 0 1 1 0 1 0", "U000002: 1 0 1 0 0 0 1"), l);
	}

	@Test
	void workingDaysLeaveOutHolidaysThatFallOnAWeekend() throws Exception {
		TestStore.put("holi2569@cbranch", "zone=H", "monthOfYear=11", "dayOfMonth=07");
		for (String d : new String[] {"01", "03"})
			TestStore.put("holi2570@cbranch", "zone=H", "monthOfYear=01", "dayOfMonth=" + d);
		// Friday to Monday past a Saturday holiday; New Year's Eve to the Monday past a Friday and a Sunday holiday
		assertEquals(1, RteReportAgentPerformance.countBetweenDate("25691106", "25691109"));
		assertEquals(1, RteReportAgentPerformance.countBetweenDate("25691231", "25700104"));
	}
}
