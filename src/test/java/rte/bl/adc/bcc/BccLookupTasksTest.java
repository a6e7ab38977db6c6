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

/** The call centre's look-ups: the cancellation call of a case, the renumbered call types, the group mortgage policies and the case a call opens with. */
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

	@Test
	void outboundCallOpensWithItsIssuedPolicyTheSellerAndTheLastStatus() {
		TestStore.put("callmaster@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "receiveDate=25691201",
				"receiverID=U000001", "callType1=02", "callType2=100000000", "causeType=10000000");
		for (String[] st : new String[][] {{"090000", "1", "U000001"}, {"100000", "2", "U000002"}})
			TestStore.put("callstatus@bcc", "tempPolicyNo=UO000001", "transDate=25691201", "transTime=090000", "statusDate=25691202",
					"statusTime=" + st[0], "status1=" + st[1], "userID=" + st[2]);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UO000001", "yymm=6911", "applicationNo=A00000001", "caseOwnerBranch=805",
				"salesID=2500000001", "policyNo=P0000001", "planCode=GA01", "planPA=01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "contactAddressID=A000000001", "planCode=GA01", "planPA=01",
				"salesID=2500000001", "effectiveDate=25691110", "payPeriod=0101", "mode=1", "sum=000500000", "lifePremium=000012000", "policyStatus1=I");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=1 Silom Rd", "zipCode=10500");
		TestStore.put("telephone@mstperson", "addressID=A000000001", "phoneType=M", "sequence=1", "phoneNo=0812345678");
		TestStore.put("distributor@cunderwrite", "salesID=2500000001", "strID=S805000001", "parentStrID=B02500642", "preName=001",
				"firstName=Sale", "lastName=Person");
		TestStore.put("distributor@cunderwrite", "salesID=2500000009", "strID=B02500642", "firstName=Silom", "lastName=Branch");
		TestStore.put("plan@insure", "planCode=GA01", "name=Life Saver", "payYear=10");
		TestStore.empty("matchtemppolicyno@bcc", "appln6911@cunderwrite", "delivery@adc", "bankmovement@adc", "rider@mstpolicy",
				"extrapremium@mstpolicy", "viaaccount@fnapaybank", "viacredit@fnapaybank", "scstruct@salesco", "scperson@salesco");
		String[] r = (String[]) run(RteOpenRequestBCC2.class, new String[] {"P0000001", "GA01", "UO000001", "25691201", "090000", "OB"});
		assertArrayEquals(new String[] {"1 Silom Rd 10500", "0812345678", "Partnership BAY", "SilomBranch", "นายSale Person",
				"GA01   Life Saver  01", "000500000", "12000.00", "25691110", "I มีผลบังคับ"}, java.util.Arrays.copyOf(r, 10));
		assertArrayEquals(new String[] {"25691201", "U000001", "U000002", "", "02", "100000000", "10000000", "2"},
				java.util.Arrays.copyOfRange(r, 18, 26));
		assertEquals("805 00642 025", r[36] + " " + r[33] + " " + r[34]);
	}

	@Test
	void anIdNumberHasAnApplicationOfACallCentreBankThroughItsPolicyOrItsApplication() {
		TestStore.put("person@mstperson", "personID=3100000000031", "referenceID=3100000000031");
		TestStore.put("name@mstperson", "nameID=N000000031", "personID=3100000000031");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000031", "nameID=N000000031", "salesID=2500000031");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UA000031", "policyNo=P0000031", "salesID=2500000031");
		TestStore.put("distributor@cunderwrite", "salesID=2500000031", "strID=S805000031", "parentStrID=B02500642");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UA000032", "idNo=3100000000032");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UA000032", "policyNo=00000000", "salesID=0010000032");
		TestStore.put("distributor@cunderwrite", "salesID=0010000032", "strID=S001000032", "parentStrID=B00100001");	// not a call-centre bank
		TestStore.empty("cert@mortgage", "nbinsured@cimb");
		assertEquals(Boolean.TRUE, run(RteCheckApplication.class, "3100000000031"));
		assertEquals(Boolean.FALSE, run(RteCheckApplication.class, "3100000000032"));
		assertEquals(Boolean.FALSE, run(RteCheckApplication.class, "3100000000039"));
	}

	@Test
	void salesStructureOfABranchOrASellerShowsTheBeItsHeadsAndItsBranches() {
		String[][] people = {{"00101", "00100", "BE", "Wichai", "Be"}, {"00102", "00100", "BE", "Suda", "Be"}, {"00100", "00010", "RBE", "Prasert", "Rbe"},
				{"00010", "00000", "VP", "Manop", "Vp"}};
		for (String[] p : people) {
			TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=" + p[0], "parentID=" + p[1], "salesPosition=" + p[2]);
			TestStore.put("scperson@salesco", "bankFlag=B", "salesID=" + p[0], "preName=001", "firstName=" + p[3], "lastName=" + p[4],
					"mobilePhone=08" + p[0], "email=" + p[3] + "@bank.example");
		}
		for (String[] b : new String[][] {{"00642", "00101", "SILOM"}, {"00643", "00101", "BANGRAK"}, {"00700", "00102", "CHIANGMAI"}}) {
			TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=" + b[0], "salesID=" + b[1], "areaCode=01001");
			TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=" + b[0], "bankBranchName=" + b[2]);
		}
		Vector<?> v = (Vector<?>) run(RteSearchSalesCo.class, new String[] {"1", "805", "025", "642", "", ""});
		assertArrayEquals(new String[] {"นายWichai Be", "0800101", "Wichai@bank.example", ""}, (String[]) v.get(0));
		assertEquals("นายPrasert Rbe นายManop Vp", ((String[]) v.get(1))[0] + " " + ((String[]) v.get(2))[0]);
		assertArrayEquals(new String[] {"2", "01", "01001", "00643", "BANGRAK", "นายWichai Be", "นายPrasert Rbe"}, (String[]) v.get(4));
		assertEquals(5, v.size());
		assertEquals(java.util.Arrays.deepToString(v.toArray()),
				java.util.Arrays.deepToString(((Vector<?>) run(RteSearchSalesCo.class, new String[] {"3", "805", "025", "Wich", "", ""})).toArray()));
		assertEquals(2, ((Vector<?>) run(RteSearchSalesCo.class, new String[] {"3", "805", "025", "", "Be", ""})).size());	// two to choose from
	}

	@Test
	void aSellerIdIsLookedUpInTheBankOfTheSearch() {
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00020", "parentID=00000", "salesPosition=VP");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00020", "preName=001", "firstName=Somsak", "lastName=Vp");
		Vector<?> v = (Vector<?>) run(RteSearchSalesCo.class, new String[] {"4", "805", "025", "00020", "", ""});
		assertEquals("นายSomsak Vp", ((String[]) v.get(2))[0]);
	}

	@Test
	void headsAboveTheBesOfABankAndTheBeAndHeadOfABranch() {
		String cimb = utility.underwrite.BankAssure.CIMB;
		// BEs 00501 and 00502 under the sales manager 00500; a BE under a head with no person record
		for (String[] st : new String[][] {{"00501", "00500", "BE"}, {"00502", "00500", "BE"}, {"00503", "00600", "BE"}, {"00500", "00050", "SM"}})
			TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=" + st[0], "parentID=" + st[1], "salesPosition=" + st[2]);
		TestStore.put("scperson@salesco", "bankFlag=C", "salesID=00501", "preName=002", "firstName=Malee", "lastName=Be");
		TestStore.put("scperson@salesco", "bankFlag=C", "salesID=00500", "preName=001", "firstName=Anan", "lastName=Sm");
		TestStore.put("scbranch@salesco", "bankFlag=C", "branchCode=00105", "salesID=00501");
		assertEquals("[00500 นายAnan Sm]", run(RteGetRBEBH.class, new String[] {"0", cimb, ""}).toString());
		assertEquals("นางMalee Be", run(RteGetRBEBH.class, new String[] {"1", cimb, "00501"}));
		assertArrayEquals(new String[] {"00501  นาง Malee Be", "00500  นาย Anan Sm"}, (String[]) run(RteGetRBEBH.class, new String[] {"2", cimb, "00105"}));
	}
}
