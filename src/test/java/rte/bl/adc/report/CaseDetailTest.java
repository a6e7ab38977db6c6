package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The CIMB bank-submit case detail: the pay-in slips printed in the period, by branch. */
@ExtendWith(TestStore.Home.class)
class CaseDetailTest {
	@Test
	void cimbBankSubmitListsTheSlipsPrintedInThePeriod() throws Exception {
		TestStore.empty("distributor@cunderwrite", "bankbranch@adc", "bankmovement@adc", "ordmast@mstpolicy", "name@mstperson",
				"rider@mstpolicy", "payer@mstperson", "address@mstperson");
		for (String db : new String[] { "cbranch", "cimb" })
			for (String f : new String[] { "nbapplication", "nbinsured", "nbrider", "nbpayer", "nbperson", "nborganization", "nbaddress",
					"nbtelephone" })
				TestStore.empty(f + "@" + db);
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=SILOM", "regionCode=R01");
		TestStore.put("banktemprp@cimb", "tempRpNo=RP0000000001", "tempPolicyNo=UC000001", "planCode=CI01", "printDate=25690110",
				"bankBranch=00101");
		TestStore.put("banktemprp@cimb", "tempRpNo=RP0000000002", "tempPolicyNo=UC000002", "planCode=CI01", "printDate=25690210",
				"bankBranch=00101");
		CaseDetail c = new CaseDetail(BankAssure.CIMB);
		c.requestReport(CaseDetail.BANK_SUBMIT, "25690101", "25690131", null);
		assertTrue(c.ftemp.first());
		assertEquals("R01|SILOM|UC000001|CI01", c.ftemp.get("regionCode") + "|" + c.ftemp.get("branchName") + "|"
				+ c.ftemp.get("policyRef") + "|" + c.ftemp.get("planCode"));
		assertEquals(false, c.ftemp.next());
	}
}
