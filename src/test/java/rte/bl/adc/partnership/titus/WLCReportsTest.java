package rte.bl.adc.partnership.titus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The leasing partner's monthly reports of approved loans and their premiums. */
class WLCReportsTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String[][] loans = { { "L1", "Y", "UI000001", "25680305", "25680310", "000001000", "25680301" },
				{ "L2", "Y", "UI000002", "25680210", "25680220", "000002000", "00000000" },
				{ "L3", "N", "UI000003", "25680306", "25680312", "000004000", "25680301" } };
		for (String[] l : loans) {
			TestStore.put("approveloan@adc", "bankCode=904", "loanID=" + l[0], "status=" + l[1], "tempPolicyNo=" + l[2], "approvedDate=" + l[3],
					"loanFirstDueDate=" + l[4]);
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + l[2], "totalPremium=" + l[5], "payDate=" + l[6],
					"salesID=S000000001");
			TestStore.put("bankmovement@adc", "bankCode=904", "tempPolicyNo=" + l[2], "cancelDate=00000000");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B90400101V");
		TestStore.put("bankbranchT@adc", "bankCode=904", "bankBranchCode=00101", "bankBranchName=Bangna");
		TestStore.put("bankbranchT@adc", "bankCode=904", "bankBranchCode=00102", "bankBranchName=Rangsit");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String rows(String task, String param) {
		Result r = RteHost.run("rte.bl.adc.partnership.titus." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String s = "";
		for (Object o : (List<?>) r.value())
			s += String.join(",", (String[]) o).replaceAll("\\.00\\b", "") + " ";
		return s;
	}

	@Test
	void wlcReport1CountsTheApprovedLoansOfEachMonthOfTheYear() {
		assertEquals("256801,0,0 256802,1,2000 256803,1,1000 ", rows("RteWLCReport1", "25680331"));
	}

	@Test
	void wlcReport2CountsTheLoansFirstDueInEachMonthWithATotal() {
		assertEquals("256801,25671225,25680124,0,0 256802,25680125,25680224,1,2000 256803,25680225,25680324,1,1000 Total,0,0,2,3000 ",
				rows("RteWLCReport2", "256803"));
	}

	@Test
	void wlcReport3SplitsTheMonthsApprovedLoansByBranch() {
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteWLCReport3", "25680331");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Object[] o = (Object[]) ((List<?>) r.value()).get(0);
		String s = "";
		List<?> year = (List<?>) o[0];
		for (int m = 0; m < year.size(); m++)
			for (Object b : (List<?>) year.get(m))
				s += ((List<?>) o[1]).get(m) + ":" + String.join(",", (String[]) b).replaceAll("\\.00\\b", "") + " ";
		assertEquals("256801:0,0 256801:0,0 256802:1,2000 256802:0,0 256803:1,1000 256803:0,0 ", s);
		assertEquals("01", ((String[]) ((List<?>) o[2]).get(0))[0]);
	}
}
