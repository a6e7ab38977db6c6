package rte.bl.adc.partnership.DuePay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

class RteDuePayMonthReportTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=A022000001", "parentStrID=B02200101V", "employeeID=C0000001",
				"firstName=Somchai", "lastName=Sale");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B02200101V", "parentStrID=D02200R01X", "firstName=Silom",
				"lastName=Branch");
		String[][] pols = { { "P0000001", "I", "25680315" }, { "P0000002", "X", "25680315" }, { "P0000003", "I", "25680415" } };
		for (String[] p : pols)
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "salesID=S000000001", "policyStatus1=" + p[1], "dueDate=" + p[2],
					"planCode=GA01", "sum=000100000", "payPeriod=0212", "mode=4", "nameID=N000000001", "contactAddressID=A000000001",
					"effectiveDate=25660315", "policyStatusDate1=00000000");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=3100000000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("person@mstperson", "personID=3100000000001", "referenceID=3100000000001");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=1 Silom Road", "tumbon=Bangrak", "zipCode=10500");
		TestStore.put("telephone@mstperson", "addressID=A000000001", "phoneType=M", "sequence=1", "phoneNo=0811111111");
		TestStore.put("telephone@mstperson", "addressID=A000000001", "phoneType=O", "sequence=1", "phoneNo=022222222");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=P0000001");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UI000001", "payDate=25660301", "policyDate=25660315");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000001", "smeCode=SME01");
		TestStore.empty("bttransferperm@srvservice", "paybanktype@fnapaybank");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void duePayMonthReportListsTheBanksInForcePoliciesDueInTheMonth() {
		Result r = RteHost.run("rte.bl.adc.partnership.DuePay.RteDuePayMonthReport", new String[] { "256803", "022" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = Masic.opens((String) ((Object[]) r.value())[0]);
		String got = "";
		for (boolean b = t.first(); b; b = t.next())
			for (String f : new String[] { "regionCode", "branchCode", "branchName", "policyNo", "insuredName", "citizenID", "staffID", "dueDate",
					"nextPayPeriod", "mobilePhone", "office", "zipCode", "policyRef", "appReceiveDate", "changeStatusDate", "group" })
				got += t.get(f).trim() + "|";
		assertEquals("R01|101|SilomBranch|P0000001|Malee|3100000000001|C0000001|25680315|0301|0811111111|022222222|10500|UI000001|25660301|25660315|SME01|",
				got);
		assertFalse(t.get("contactAddress").trim().isEmpty());
	}

	@Test
	void aPolicyWithoutANameRecordGetsNoInsuredOfTheRowBefore() {
		// P0000006's name record is missing
		for (String p : new String[] { "P0000005|N000000001", "P0000006|N000000009" })
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p.substring(0, 8), "salesID=S000000001", "policyStatus1=I", "dueDate=25680515",
					"planCode=GA01", "sum=000100000", "payPeriod=0212", "mode=4", "nameID=" + p.substring(9), "policyStatusDate1=00000000");
		Result r = RteHost.run("rte.bl.adc.partnership.DuePay.RteDuePayMonthReport", new String[] { "256805", "022" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = Masic.opens((String) ((Object[]) r.value())[0]);
		String got = "";
		for (boolean b = t.first(); b; b = t.next())
			got += t.get("policyNo").trim() + "|" + t.get("insuredName").trim() + "|" + t.get("citizenID").trim() + " ";
		assertEquals("P0000005|Malee|3100000000001 P0000006|| ", got);
	}
}
