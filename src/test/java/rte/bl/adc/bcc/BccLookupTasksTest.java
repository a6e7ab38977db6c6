package rte.bl.adc.bcc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The call centre's look-ups: the cancellation call of a case, the renumbered call types and the group mortgage policies. */
class BccLookupTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void cancellationCallIsTheLatestOfTheCase() {
		TestStore.put("callcanx@bcc", "tempPolicyNo=UC000001", "transDate=25691201", "transTime=090000", "receiveDate=25691201",
				"receiverID=U000001", "callType1=01");
		TestStore.put("callcanx@bcc", "tempPolicyNo=UC000001", "transDate=25691205", "transTime=090000", "receiveDate=25691205",
				"receiverID=U000002", "callType1=03");
		assertArrayEquals(new String[] {"25691205", "U000002", "03"}, (String[]) run(RteSearchCallCanX.class, new Object[] {"UC000001"}));
		assertArrayEquals(new String[] {"", "", ""}, (String[]) run(RteSearchCallCanX.class, new Object[] {"UC000009"}));
	}

	@Test
	void oldCallTypeIsMatchedToItsNewCode() {
		TestStore.put("matchcalltype@bcc", "type=O", "calltype1Old=07", "calltype1New=12");
		assertEquals("12", run(RteGetMatchCallType.class, new String[] {"O", "7"}));
		assertEquals("05", run(RteGetMatchCallType.class, new String[] {"O", "5"}));
	}

	@Test
	void mortgagePoliciesListLeavesOutBankAndPartnerPlans() {
		TestStore.put("mortpolicy@mortgage", "policyNo=MR01", "name=Somchai Credit", "planName=Home loan");
		TestStore.put("mortpolicy@mortgage", "policyNo=M001", "name=Anan Lending", "planName=Car loan");
		TestStore.put("mortpolicy@mortgage", "policyNo=ML21", "name=Bank plan", "planName=Mortgage");
		TestStore.put("mortpolicy@mortgage", "policyNo=PL04", "name=Partner plan", "planName=Personal loan");
		@SuppressWarnings("unchecked")
		Vector<String[]> v = (Vector<String[]>) run(RteGetListMortPolicy.class, "");
		assertEquals(2, v.size());
		assertEquals("Anan Lending", v.get(0)[0].trim());
		assertEquals("MR01", v.get(1)[1].trim());
		assertEquals("Home loan", v.get(1)[2].trim());
	}

	@Test
	void bankBranchesAreTheFiveCharacterCodesAndOneBranchGivesItsName() {
		String bay = utility.underwrite.BankAssure.BAY;
		TestStore.put("bankbranch@adc", "bankCode=" + bay, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("bankbranch@adc", "bankCode=" + bay, "bankBranchCode=00202", "bankBranchName=Sathorn");
		TestStore.put("bankbranch@adc", "bankCode=" + bay, "bankBranchCode=999", "bankBranchName=Head office");
		Vector<?> v = (Vector<?>) run(RteGetBankBranch.class, new String[] {"1", bay});
		assertEquals(2, v.size());
		assertEquals("00101  Silom", v.get(0).toString().trim());
		assertEquals("Sathorn", ((Vector<?>) run(RteGetBankBranch.class, new String[] {"2", bay, "00202"})).get(0).toString().trim());
	}
}
