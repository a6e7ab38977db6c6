package rte.bl.adc.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The bank master rebuilt over its fixed range of days (InitMaster), a day's new cases and status changes at a time. */
@ExtendWith(TestStore.Home.class)
class MasterRebuildJobsTest {
	@TempDir
	static Path work;

	@Test
	void initMasterTakesACaseIssuedInTheRangeIntoTheMasterAndItsLaterLapse() throws Exception {
		String bank = BankAssure.CIMB;
		TestStore.empty("bankrider@adc", "movesale@adc", "reservedpolicy@adc", "distributorEmployee@cunderwrite", "rider@mstpolicy",
				"extrapremium@mstpolicy", "cert@mortgage", "refuse@cunderwrite");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10");
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=UC000004", "submitApp=25531001", "faxApp=00000000",
				"issueDate=25531002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000004", "policyNo=P0000004", "planCode=GA01", "mode=0", "firstPay=1",
				"salesID=S000000004", "originSalesID=S000000004");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000004", "age=35");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UC000004", "contract=" + RiderType.LIFE, "sum=000100000", "premium=000001200",
				"extraEM=0", "extraEU=0", "status=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000004", "strID=S0220010100", "parentStrID=B02210101",
				"employeeID=0000012345");
		TestStore.put("distributor@cunderwrite", "salesID=B000000004", "strID=B02210101", "parentStrID=R0220R001");
		// the policy lapsed three days after its issue
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000004", "planCode=GA01", "policyStatus1=L", "policyStatusDate1=25531005",
				"salesID=S000000004");
		TestPrograms.run(Path.of(System.getProperty("masic.home")), work, InitMaster.class);
		Mrecord m = CFile.opens("bankmaster@adc");
		assertTrue(m.equal("UC000004"));
		assertEquals("P0000004 L", m.get("policyNo") + " " + m.get("policyStatus1"));
		m.close();
		Mrecord t = CFile.opens("banktrans2553@adc");
		List<String> rows = new ArrayList<>();
		for (boolean ok = t.equalGreat("UC000004"); ok && t.get("policyRef").equals("UC000004"); ok = t.next())
			rows.add(t.get("mmdd") + " " + t.get("transCode").trim() + " " + t.get("reference").trim());
		t.close();
		assertEquals(List.of("1002 NB A25531002", "1005 R10 L25531005"), rows);
	}
}
