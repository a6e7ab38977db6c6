package rte.bl.adc.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/** The applications faxed in but not yet submitted, pending at a branch, one row a reason. */
@ExtendWith(TestStore.Home.class)
class PendingFaxAppTest {

	@Test
	void faxedUnsubmittedApplicationsOfTheBranchAreListedWithWhatTheyWaitFor() {
		String bay = BankAssure.BAY;
		TestStore.empty("distributor@cunderwrite", "appdetail@mortgage", "nbinsured@cbranch", "scdsa@salesco",
				"bankbranch@adc", "scbranch@salesco", "scperson@salesco");
		TestStore.put("app256912@mortgage", "policyNo=GA01", "appNo=000000000101", "filler= "); // loan not yet approved
		// UB000001 faxed and pending, UB000002 already submitted, UB000003 of another branch
		for (String[] m : new String[][] { { "UB000001", "00000000" }, { "UB000002", "25691206" }, { "UB000003", "00000000" } })
			TestStore.put("bankmovement@adc", "bankCode=" + bay, "tempPolicyNo=" + m[0], "faxApp=25691205", "submitApp=" + m[1],
					"cancelDate=00000000", "paymentDate=00000000", "signDate=25691201");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "caseOwnerBranch=001", "yymm=6912",
				"applicationNo=000000101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000002", "caseOwnerBranch=001", "yymm=6912",
				"applicationNo=000000102");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000003", "caseOwnerBranch=002", "yymm=6912",
				"applicationNo=000000103");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000101", "policyNo=00000000", "planCode=GA01",
				"agent=B0100101", "underwriter=U000001", "firstName=Malee", "lastName=Jaidee", "totalPrem=12000", "firstPay=12");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=UB000001", "policyNo=P0000001");
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=Wipa", "lastName=Sook");
		TestStore.put("job6912@cunderwrite", "applicationNo=000000101", "seqNo=01", "processNo=" + ProcessID.INFORM,
				"sendDate=25691210", "psReceiveDate=00000000", "remark=INFORM 12345 medical check");
		Result r = RteHost.run(RteSearchPendingFaxApp.class.getName(), new String[] { bay, "256911", "256912", "001" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : (Vector<?>) r.value()) {
			String[] row = (String[]) o;
			rows.add(String.join(" ", row[0], row[3], row[4], row[5].trim(), row[6], row[13], row[15],
					row[17].trim(), row[18]));
		}
		assertEquals(List.of("1 000000101 P0000001 Malee Jaidee 00101 1000 25691210 Wipa Sook 12345/2569",
				"1 000000101 P0000001 Malee Jaidee 00101 1000 25691210 Wipa Sook " + manit.M.stou("ยังไม่ชำระเงิน"),
				"1 000000101 P0000001 Malee Jaidee 00101 1000 25691210 Wipa Sook " + manit.M.stou("รออนุมัติสินเชื่อ")), rows);
	}
}
