package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.M;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** Call-centre jobs from their start: the owner search. */
@ExtendWith(TestStore.Home.class)
class CallCentreJobsTest {

	static void call(String file, String temp, String day, String receiver, String type, String... status) {
		TestStore.put(file + "@bcc", "tempPolicyNo=" + temp, "transDate=" + day, "transTime=090000", "receiveDate=" + day, "receiverID=" + receiver,
				"callType1=" + type, "callType2=100000000", "causeType=10000000", "lastStatus1=" + status[status.length - 1],
				"statusDate=" + day, "statusTime=090000");
		for (int i = 0; i < status.length; i++)
			TestStore.put((file.equals("callmaster") ? "call" : file) + "status@bcc", "tempPolicyNo=" + temp, "transDate=" + day,
					"transTime=090000", "statusDate=" + M.nextdate(day, i), "statusTime=090000", "status1=" + status[i], "userID=" + receiver);
	}

	@Test
	void ownerSearchListsTheUsersCallsOfEachKindThoseWithoutApplicationToo() {
		call("callmaster", "UW000001", "25691201", "U000001", "02", "1");
		call("callinbound", "UW000002", "25691202", "U000001", "01", "2");
		call("calladminwork", "UW000003", "25691203", "U000001", "01", "3");
		call("callmaster", "UW000004", "25691204", "U000002", "02", "1");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UW000001", "policyNo=P0000001", "planCode=GA01");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UW000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("callcanx@bcc", "callcanxstatus@bcc");
		// the inbound and admin calls have no application in either file
		Result r = RteHost.run(RteSearchOwerBCC2.class.getName(), new String[] {"U000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : ((Vector<?>[]) r.value())[0])
			rows.add(String.join(" ", ((String[]) o)[0], ((String[]) o)[20], ((String[]) o)[10]).trim());
		assertEquals(List.of("UW000002 IB", "UW000001 OB Malee", "UW000003 AW"), rows);
	}
}
