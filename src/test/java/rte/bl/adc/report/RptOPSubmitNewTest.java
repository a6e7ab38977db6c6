package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/** The operation reports of a bank's applications: sent in and faxed over a range of days, issued. */
@ExtendWith(TestStore.Home.class)
class RptOPSubmitNewTest {
	static final String BAY = BankAssure.BAY;

	@Test
	void listsTheRangesSubmittedAndFaxedApplicationsWithSellerInsuredAndUnderwriter() {
		TestStore.empty("billpayment@adc", "reservedpolicy@adc", "bankbranch@adc");
		// UB000001 sent in and faxed in the range, UB000002 sent in with no insured on file, UB000003 sent in after it
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000001", "submitApp=25691201", "faxApp=25691202");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000002", "submitApp=25691203", "faxApp=00000000");
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000003", "submitApp=25691220", "faxApp=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "yymm=6912", "applicationNo=691200101", "salesID=1400000001",
				"planCode=GA01", "recordDate=25691201", "totalPremium=000001200");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000002", "yymm=6912", "applicationNo=691200102", "salesID=1400000001",
				"planCode=GA01", "recordDate=25691203", "totalPremium=000002400");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000003", "yymm=6912", "applicationNo=691200103", "salesID=1400000001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000001", "firstName=Malee", "lastName=Jaidee", "idNo=1234567890123");
		TestStore.put("distributor@cunderwrite", "salesID=1400000001", "strID=A014000001", "parentStrID=B" + BAY + "00101B",
				"employeeID=2500012345", "firstName=Somchai", "lastName=Dee");
		TestStore.put("appln6912@cunderwrite", "applicationNo=691200101", "underwriter=U000001");
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=Wipa");
		Result r = RteHost.run(RptOPSubmitNew.class.getName(), new String[] { BAY, "25691201", "25691210" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> rows = new ArrayList<>();
		for (Object o : (Vector<?>) r.value()) {
			String[] a = (String[]) o;
			rows.add(String.join("|", a[0], a[2].trim(), a[3].trim(), a[5], a[8].trim(), a[10].trim(), a[12].trim(), a[13], a[16].trim(),
					a[17], a[18].trim(), a[19]));
		}
		// a row for each sending in, one for the fax; UB000002 shows no insured (not UB000001's)
		assertEquals(List.of("101|500012345|Somchai|UB000001|1234567890123|Malee|000001200|s|Wipa|B|U000001|O",
				"101|500012345|Somchai|UB000002|||000002400|s||B||O",
				"101|500012345|Somchai|UB000001|1234567890123|Malee|000001200|f|Wipa|B|U000001|O"), rows);
	}

	@Test
	void aSellerWithNoDistributorRecordGetsNoOtherSellersEmployeeID() {
		TestStore.empty("billpayment@adc", "reservedpolicy@adc", "bankbranch@adc", "nbinsured@cbranch", "employee@cunderwrite");
		// US000002's seller has no distributor record
		for (int i = 1; i <= 2; i++) {
			TestStore.put("bankmovement@adc", "bankCode=030", "tempPolicyNo=US00000" + i, "submitApp=2569111" + i, "faxApp=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=US00000" + i, "yymm=6911", "applicationNo=69110040" + i,
					"salesID=300000000" + i);
		}
		TestStore.put("distributor@cunderwrite", "salesID=3000000001", "strID=A030000001", "parentStrID=B03000101B",
				"employeeID=3000001111");
		TestStore.put("appln6911@cunderwrite", "applicationNo=691100401");
		Result r = RteHost.run(RptOPSubmitNew.class.getName(), new String[] { "030", "25691111", "25691112" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("US000001|000001111", "US000002|"), rows(r.value(), 5, 2));
	}

	static List<String> rows(Object list, int... cols) {
		List<String> rows = new ArrayList<>();
		for (Object o : (Vector<?>) list) {
			List<String> r = new ArrayList<>();
			for (int c : cols)
				r.add(((String[]) o)[c].trim());
			rows.add(String.join("|", r));
		}
		return rows;
	}

	@Test
	void submitReportNamesEachCasesOwnBranch() {
		// UT000002's seller is in branch 00202, which the branch file does not hold
		for (int i = 1; i <= 2; i++) {
			TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UT00000" + i, "submitApp=2569120" + (4 + i), "faxApp=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT00000" + i, "yymm=6912", "applicationNo=69120020" + i,
					"caseOwnerBranch=889", "planCode=ML38", "salesID=710000000" + i, "recordDate=2569120" + (4 + i),
					"totalPremium=000001500");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UT00000" + i, "firstName=MANA" + i, "idNo=310000000020" + i);
			TestStore.put("distributor@cunderwrite", "salesID=710000000" + i, "strID=A07100000" + i, "parentStrID=B07100" + i + "0" + i
					+ "B", "employeeID=071000123" + i);
		}
		TestStore.put("bankbranchT@adc", "bankCode=071", "bankBranchCode=00101", "bankBranchName=SILOM");
		Result r = RteHost.run("rte.bl.adc.report.RptOPSubmit", new String[] { "889", "071", "25691201", "25691210" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("00101|SILOM|UT000001|MANA1|s", "00202||UT000002|MANA2|s"), rows(r.value(), 0, 1, 5, 11, 14));
	}

	@Test
	void issueReportNamesTheBranchOfEachSource() {
		// CT000001 issued with no fax, CT000002 fax-approved, CT000003 faxed and in the daily issues of 892
		for (int i = 1; i <= 3; i++) {
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=CT00000" + i, "faxApp=" + (i == 1 ? "00000000" : "2569120" + i),
					"queueDate=2569120" + i, "approveDate=2569120" + (4 + i));
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=CT00000" + i, "yymm=6912", "applicationNo=69120030" + i,
					"caseOwnerBranch=892", "planCode=PL01", "policyNo=0000030" + i, "salesID=2200000301");
			TestStore.put("appln6912@cunderwrite", "applicationNo=69120030" + i, "tempPolicyNo=CT00000" + i, "agent=22000301",
					"firstName=KANDA" + i, "planCode=PL01", "lifeSum=000500000", "totalPrem=000001500", "totalPaid=000001500");
		}
		TestStore.put("faxApprove@adc", "tempPolicyNo=CT000002", "approveDate=25691206");
		TestStore.put("daily256912@cunderwrite", "regionCode=892", "policyType=M", "policyDate=08", "branch=892",
				"policyNo=00000303", "applicationNo=691200303", "yymm=6912", "tempPolicyNo=CT000003");
		TestStore.put("distributor@cunderwrite", "salesID=2200000301", "strID=A022000301", "parentStrID=B02200101B");
		TestStore.put("bankbranchT@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=SILOM");
		TestStore.empty("nbinsured@cbranch");
		Result r = RteHost.run("rte.bl.adc.report.RptOPIssue", new String[] { "892", "022", "25691201", "25691210" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of("A00000301SILOM", "F00000302SILOM", "S00000303SILOM"),
				TestStore.column((XTempList) r.value(), "issueType", "policyNo", "branch"));
	}

	@Test
	void issueTempFileShowsAFaxApprovedCaseWithItsOwnNumber() throws Exception {
		// UI000011 issued on the day under its reserved number; UI000012 fax-approved, with no reserved number
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000011", "faxApp=00000000", "submitApp=25691101",
				"issueDate=25691110");
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000012", "faxApp=25691105", "submitApp=25691103",
				"issueDate=00000000");
		TestStore.put("faxApprove@adc", "tempPolicyNo=UI000012", "approveDate=25691110");
		TestStore.put("reservedpolicy@adc", "tempPolicyNo=UI000011", "policyNo=71000011");
		for (int i = 11; i <= 12; i++) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI0000" + i, "yymm=6911", "applicationNo=6911000" + i,
					"policyNo=00000000");
			TestStore.put("appln6911@cunderwrite", "applicationNo=6911000" + i, "firstName=MANEE" + i, "planCode=ML38");
		}
		TestStore.empty("daily256911@cunderwrite");
		Result r = RteHost.run("rte.bl.adc.report.RptOPIssue_Temp", new String[] { "071", "25691110" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = Masic.opens((String) r.value());
		List<String> rows = new ArrayList<>();
		for (boolean b = t.first(); b; b = t.next())
			rows.add(t.get("issueType") + "|" + t.get("policyNo") + "|" + t.get("firstName") + "|" + t.get("submitDate"));
		assertEquals(List.of("A|71000011|MANEE11|25691101", "F|00000000|MANEE12|25691105"), rows);
	}
}
