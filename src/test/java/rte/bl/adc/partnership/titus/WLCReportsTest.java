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

	@Test
	void wlcReport3CountsAlikeOnASecondRun() {
		wlcReport3SplitsTheMonthsApprovedLoansByBranch();
		wlcReport3SplitsTheMonthsApprovedLoansByBranch();
	}

	@Test
	void wlcReports1And3LeaveOutALoanCancelledUnpaidInItsMonthAndCountAlikeOnASecondRun() {
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L4", "status=Y", "tempPolicyNo=UI000004", "approvedDate=25680307");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000004", "totalPremium=000008000", "payDate=00000000", "salesID=S000000001");
		TestStore.put("bankmovement@adc", "bankCode=904", "tempPolicyNo=UI000004", "cancelDate=25680310");
		wlcReport1CountsTheApprovedLoansOfEachMonthOfTheYear();
		wlcReport1CountsTheApprovedLoansOfEachMonthOfTheYear();
		wlcReport3SplitsTheMonthsApprovedLoansByBranch();
	}

	@Test
	void wlcReport5ListsTheIssuedCasesOfTheLoansApprovedInTheMonthsPeriod() {
		String t = "UI000009";
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L9", "status=Y", "tempPolicyNo=" + t, "approvedDate=25680610",
				"loanInstallment=2500", "loanTerminationDate=25730610");
		TestStore.put("bankmovement@adc", "bankCode=904", "tempPolicyNo=" + t, "cancelDate=00000000", "issueDate=25680615",
				"receiveDate=25680612");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "policyNo=P0000009", "yymm=6806", "applicationNo=000000009",
				"planCode=WL01", "salesID=S000000009", "effectiveDate=25680615", "totalPremium=000012000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000009", "parentStrID=B90400102V", "employeeID=9040012345");
		TestStore.put("appln6806@cunderwrite", "applicationNo=000000009", "policyDate=25680611");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=" + t, "contract=" + manit.M.stou("\u00aa\u00c7  "), "sum=000300000");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + t, "firstName=Somchai", "lastName=Dee", "sex=M", "age=40",
				"birthDate=25280101", "idNo=3100000000009");
		TestStore.put("nbtelephone@cbranch", "tempPolicyNo=" + t, "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=1",
				"phoneNo=0812345678");
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=" + t, "addressType=I", "sequence=1", "zipCode=10110");
		TestStore.put("app256806@mortgage", "policyNo=WL01", "appNo=000000000009", "period=5", "loanAmount=500000",
				"reqDate=25680601", "loanApproveDate=25680610");
		TestStore.put("appdetail@mortgage", "month=256806", "policyNo=WL01", "appNo=000000000009", "idNo=3100000000009",
				"loanAcc1=ACC9", "loanMonth=060");
		TestStore.put("policyissue@adc", "policyNo=P0000009", "issueDate=25680615");
		TestStore.put("bankappdetail@adc", "tempPolicyNo=" + t, "loanFirstDueDate=25680710");
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteWLCReport5", "256806");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> rows = (List<?>) r.value();
		assertEquals(1, rows.size());
		String[] c = (String[]) rows.get(0);
		// plan, title (none), name, gender, phones, loan account, amounts, terms, policy and its dates, seller
		assertEquals("WL01||Somchai|MALE|0812345678,|ACC9|500000.00|512000.00|12000.00|300000.00|60|60|P0000009|20250615|20250611|20250615"
				+ "|20250610|20250710|20300610|20300615|2500.00|102|12345", String.join("|", c[1], c[3], c[4], c[7], c[10].replace(" ", ""), c[12].trim(), c[13], c[14],
						c[15], c[16], c[17], c[18], c[20], c[21], c[26], c[27], c[33], c[34], c[35], c[36], c[37], c[38], c[39]));
	}

	@Test
	void wlcReport5ListsACaseWithoutInsuredAddressOrLoanApplicationRecords() {
		String t = "UI000010";
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L10", "status=Y", "tempPolicyNo=" + t, "approvedDate=25680710");
		TestStore.put("bankmovement@adc", "bankCode=904", "tempPolicyNo=" + t, "cancelDate=00000000", "issueDate=25680715");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "policyNo=P0000010", "yymm=6807", "applicationNo=000000010",
				"planCode=WL01", "effectiveDate=25680715");
		TestStore.put("appln6807@cunderwrite", "applicationNo=000000010");
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteWLCReport5", "256807");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] c = (String[]) ((List<?>) r.value()).get(0);
		assertEquals("P0000010 00000000", c[20] + " " + c[36]);
	}
}
