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
		// two calls without application of BAY branches; a BE of branch 00101 and the bank's own entry
		String bay = utility.underwrite.BankAssure.BAY;
		TestStore.put("callnoapp@bcc", "genNo=aa000001", "bankCode=" + bay, "branchCode=00101", "firstName=Malee", "lastName=Jaidee",
				"citizenID=3100100000001");
		TestStore.put("callnoapp@bcc", "genNo=aa000002", "bankCode=" + bay, "branchCode=00202", "firstName=Manop", "lastName=Sukjai",
				"citizenID=3100100000002");
		TestStore.put("distributor@cunderwrite", "salesID=B00101", "strID=B" + bay + "001011", "firstName=Silom");
		TestStore.put("distributor@cunderwrite", "salesID=X123", "strID=D" + bay + "01", "firstName=Ayudhya");
		TestStore.put("brafile@commontable", "branch=123", "branchName=Bangkok");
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
	@Test
	void callsWithoutApplicationAreFoundByCitizenIdOrNamesWithTheirBankAndBranch() {
		Vector<?> v = (Vector<?>) run(RteSearchShowNoApp.class, new String[] {"3", "3100100000001"});
		assertEquals(1, v.size());
		assertEquals("Bangkok|Silom|Malee|Jaidee", String.join("|", v.get(0).toString().trim().split(" *:")));
		v = (Vector<?>) run(RteSearchShowNoApp.class, new String[] {"1", "Ma", "Suk"});
		// no distributor for branch 00202: the branch name stays blank
		assertEquals("Bangkok||Manop|Sukjai", String.join("|", v.get(0).toString().trim().split(" *:")));
		assertEquals(2, ((Vector<?>) run(RteSearchShowNoApp.class, new String[] {"1", "", ""})).size());
	}
	@Test
	void callWithoutApplicationOpensWithItsBankBranchAndBE() {
		String[] r = (String[]) run(RteOpenRequestBCC2_NoApp.class, new String[] {"aa000001"});
		assertEquals(36, r.length);
		assertEquals("Ayudhya Silom 00101 " + utility.underwrite.BankAssure.BAY + " no",
				String.join(" ", r[2].trim(), r[3].trim(), r[33], r[34], r[35]));
		r = (String[]) run(RteOpenRequestBCC2_NoApp.class, new String[] {"aa000009"});
		assertEquals(" no 00000000", r[33] + r[34] + " " + r[35] + " " + r[8]);
	}
	@Test
	void callWithoutApplicationOpensWithItsCallAndLatestStatusOfTheKind() {
		TestStore.put("callmaster@bcc", "tempPolicyNo=aa000001", "transDate=25691201", "transTime=090000", "receiveDate=25691201",
				"receiverID=U000001", "callType1=02", "callType2=100000000", "causeType=10000000", "lastStatus1=3");
		for (String[] st : new String[][] {{"100000", "1", "U000001"}, {"110000", "3", "U000002"}})
			TestStore.put("callstatus@bcc", "tempPolicyNo=aa000001", "transDate=25691201", "transTime=090000", "statusDate=25691201",
					"statusTime=" + st[0], "status1=" + st[1], "userID=" + st[2]);
		String[] r = (String[]) run(RteOpenRequestBCCNoApp.class, new String[] {"aa000001", "25691201", "090000", "OB"});
		assertEquals(45, r.length);
		// the answer is due 8 working days back from the call (weekends skipped), the payment on the 5th of the next month
		assertEquals("Bangkok|00101|" + utility.underwrite.BankAssure.BAY + "|no|25691201|U000001|U000002|02|10000000|3|25691119|25700105",
				String.join("|", r[2].trim(), r[33], r[34], r[35], r[18], r[19], r[20], r[22], r[24], r[25], r[27], r[28]));
		r = (String[]) run(RteOpenRequestBCCNoApp.class, new String[] {"aa000001", "25691201", "090000", "IB"});
		assertEquals("00000000 0000000 0", r[18] + " " + r[19] + " " + r[25]);
	}
}
