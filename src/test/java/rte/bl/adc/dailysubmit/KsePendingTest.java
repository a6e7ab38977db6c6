package rte.bl.adc.dailysubmit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The pending cases of the KSE sellers, summed per team lead and per member by kind of plan. */
@ExtendWith(TestStore.Home.class)
class KsePendingTest {
	static String[] row(String plan, String policyNo, String premium, String member) {
		String[] r = new String[23];
		Arrays.fill(r, "");
		r[0] = "025";
		r[3] = plan;
		r[6] = policyNo;
		r[11] = premium;
		r[22] = member;
		return r;
	}

	static List<String> sums(Hashtable<?, ?> h) {
		List<String> l = new ArrayList<>();
		for (String k : new String[] {"GIO", "NONGIO", "MRTA", "Total"})
			l.add(k + " " + h.get(k + "case") + " " + h.get(k + "prem"));
		return l;
	}

	@Test
	void pendingCasesAddUpPerTeamLeadAndPerMember() {
		TestStore.empty("distributorEmployee@cunderwrite");
		TestStore.put("kseteam@adc", "teamCode=T000001", "teamManagerID=K0000001", "status=A");
		TestStore.put("ksemember@adc", "employeeID=K0000001", "teamCode=T000001");
		TestStore.put("ksemember@adc", "employeeID=K0000002", "teamCode=T000001");
		TestStore.put("ksemember@adc", "employeeID=K0000003", "teamCode=T000009");	// of a team no longer in kseteam
		ArrayList<String[]> rows = new ArrayList<>(List.of(row("GI03", "P0000001", "1000", "K0000001"),
				row("ML01", "P0000002", "2000", "K0000002"), row("GNU2", "P0000003", "3000", "K0000002"),
				row("GNU2", "P0000004", "9000", "K0000009"), row("GNU2", "P0000005", "5000", "K0000003")));

		Result r = PublicRte.getResult("adc", "rte.bl.adc.dailysubmit.RteGetPendingKSE", rows);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> teams = (Vector<?>) ((Object[]) r.value())[0], members = (Vector<?>) ((Object[]) r.value())[1];
		assertEquals(1, teams.size());
		Hashtable<?, ?> team = (Hashtable<?, ?>) teams.get(0);
		assertEquals("K0000001", team.get("teamID"));
		assertEquals(List.of("GIO 1 1000", "NONGIO 1 3000", "MRTA 1 2000", "Total 3 6000"), sums(team));
		assertEquals(2, members.size());
		Hashtable<?, ?> lead = (Hashtable<?, ?>) members.get(0), member = (Hashtable<?, ?>) members.get(1);
		assertEquals("K0000001", lead.get("memberID"));
		assertEquals(List.of("GIO 1 1000", "NONGIO 0 0", "MRTA 0 0", "Total 1 1000"), sums(lead));
		assertEquals("K0000002", member.get("memberID"));
		assertEquals(List.of("GIO 0 0", "NONGIO 1 3000", "MRTA 1 2000", "Total 2 5000"), sums(member));
	}
}
