package rte.bl.adc.structure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

/**
 * Where a case stands in the bank's structure, by temp policy number (0) or policy number (1): the
 * status of its application, the bank branch that sold it and the branch's seller.
 */
class PolicyStructureTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		String bay = BankAssure.BAY;
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "yymm=6801", "applicationNo=680100001", "salesID=2500000001",
				"policyNo=P0000001");
		TestStore.put("appln6801@cunderwrite", "applicationNo=680100001", "status=I", "tempPolicyNo=UI000001", "policyNo=P0000001");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "salesID=2500000001");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=A025000001", "parentStrID=B" + bay + "00101V");
		TestStore.put("bankbranch@adc", "bankCode=" + bay, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00101", "salesID=00077");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00077", "firstName=Ben", "lastName=Seller");
		// a UOB policy: the seller of its branch under the bank's letter U, by either number
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UU000002", "salesID=0240000001", "policyNo=P0000002");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "salesID=0240000001");
		TestStore.put("distributor@cunderwrite", "salesID=0240000001", "strID=A024000001", "parentStrID=B02400202V");
		TestStore.put("bankbranch@adc", "bankCode=024", "bankBranchCode=00202", "bankBranchName=Sathorn");
		TestStore.put("scbranch@salesco", "bankFlag=U", "branchCode=00202", "salesID=00088");
		TestStore.put("scperson@salesco", "bankFlag=U", "salesID=00088", "firstName=Uma", "lastName=Seller");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static String[] run(String task, String... param) {
		Result r = RteHost.run("rte.bl.adc.structure." + task, param);
		assertEquals(0, r.status(), "" + r.value());
		String[] v = (String[]) r.value();
		for (int i = 0; i < v.length; i++)
			v[i] = v[i].trim();
		return v;
	}

	@Test
	void applnStatusGivesTheStatusOfTheApplicationAndItsName() {
		String[] s = {"I", UNW.appStatus("I")};
		assertArrayEquals(s, run("RteGetApplnStatus", "0", "UI000001"));
		assertArrayEquals(s, run("RteGetApplnStatus", "1", "P0000001"));
		assertArrayEquals(new String[] {"", ""}, run("RteGetApplnStatus", "0", "UI000009"));
	}

	@Test
	void policyBranchGivesTheBankBranchThatSoldTheCase() {
		assertArrayEquals(new String[] {"00101", "Silom"}, run("RteGetPolicyBranch", "0", "UI000001"));
		assertArrayEquals(new String[] {"00101", "Silom"}, run("RteGetPolicyBranch", "1", "P0000001"));
	}

	@Test
	void policySalesCoGivesTheSellerOfTheBranch() {
		assertArrayEquals(new String[] {"00077", "Ben Seller"}, run("RteGetPolicySalesCo", "0", "UI000001"));
		assertArrayEquals(new String[] {"00077", "Ben Seller"}, run("RteGetPolicySalesCo", "1", "P0000001"));
		assertArrayEquals(new String[] {"00088", "Uma Seller"}, run("RteGetPolicySalesCo", "1", "P0000002"));
	}
}
