package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/** The tasks that the back-office screens ask for one value: names, branches, statuses, load checks, document numbers and targets. */
class LookupTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012345", "firstName=Somsri", "lastName=Sale");
		TestStore.put("prefer@cimb", "employeeID=C0000001", "preferType=P", "branchCode=00101", "startDate=25680101");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("bankbranchT@adc", "bankCode=022", "bankBranchCode=00101", "bankBranchName=Silom TLP");
		TestStore.put("entryT@adc", "tlbranch=892", "tempPolicyNo=UI000001", "editStatus=E");
		TestStore.put("mortpolicy@mortgage", "policyNo=ML21", "tlbranch=799");
		TestStore.put("billheader@adc", "bankCode=025", "accountNo=5840001601", "loadDate=25680301", "seqNo=H");
		TestStore.put("billheader@adc", "bankCode=025", "accountNo=5840001601", "loadDate=25680302", "seqNo=P");
		TestStore.put("refundmain@adc", "refundID=R0000001", "bankCode=025", "firstName=Malee", "lastName=Jaidee", "refundAmount=1500",
				"approveDate=25680301");
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=1", "firstName=Malee", "lastName=Jaidee", "refundAmount=900",
				"approveDate=25680301", "refDocNo=DOC-OTHER");
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=2", "firstName=Malee", "lastName=Jaidee", "refundAmount=1500",
				"approveDate=25680301", "refDocNo=DOC-0042");
		TestStore.put("incentivetarget256803@salesco", "bankCode=025", "branchCode=00019", "target=100000");
		TestStore.put("appln6802@cunderwrite", "applicationNo=A00000001", "tempPolicyNo=UI000009", "policyNo=00000000", "planCode=ML21",
				"firstName=Malee", "lastName=Jaidee");
		TestStore.put("appln6802@cunderwrite", "applicationNo=A00000002", "policyNo=P0000009", "planCode=ML21");
		TestStore.put("app256802@mortgage", "policyNo=ML21", "appNo=000A00000001", "prmiseNo=PR1", "prmiseNo2=PR2", "filler=F",
				"loanApproveDate=25680115");
		TestStore.put("entryT@adc", "tlbranch=892", "tempPolicyNo=UI000002", "refNo=REF001", "editStatus=N");
		TestStore.put("entryT@adc", "tlbranch=892", "tempPolicyNo=UI000003", "refNo=REF001", "editStatus=Y");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000002", "applicationNo=A00000002", "policyNo=P0000003");
		TestStore.put("employee@cunderwrite", "employeeNo=1000001", "section=" + Branch.branchToSection("805"), "position=MB", "reserve=R");
		TestStore.put("employee@cunderwrite", "employeeNo=1000002", "section=" + Branch.branchToSection("805"), "position=MN", "reserve= ");
		// letters of delay: three policies in force, one lapsed
		String[][] letters = { { "P0000001", "25680301", "I" }, { "P0000002", "25680305", "I" }, { "P0000003", "25680303", "X" },
				{ "P0000004", "25680320", "I" } };
		for (String[] l : letters) {
			TestStore.put("endorseLetter@adc", "policyNo=" + l[0], "letterNo=0000" + l[0].charAt(7), "printDate=" + l[1]);
			TestStore.put("ordmast@mstpolicy", "policyNo=" + l[0], "policyStatus1=" + l[2], "nameID=N000000001", "contactAddressID=A000000001",
					"salesID=S000000003");
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("address@mstperson", "addressID=A000000001", "address=1 Silom Road", "tumbon=Bangrak", "zipCode=10500");
		TestStore.put("distributor@cunderwrite", "salesID=S000000003", "strID=B02500101", "parentStrID=D025000011");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000002", "submitApp=25680201", "issueDate=25680210");
		TestStore.put("distributor@cunderwrite", "salesID=S000000010", "strID=B02200101", "parentStrID=D02200105V", "firstName=Silom");
		TestStore.put("distributor@cunderwrite", "salesID=S000000011", "strID=B02200102", "parentStrID=D02200105V", "firstName=Sathorn");
		TestStore.put("distributor@cunderwrite", "salesID=S000000012", "strID=B02200201", "parentStrID=D02200205V", "firstName=Chiang Mai");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000005", "salesID=S000000020");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000005", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=S000000020", "strID=A022000101", "parentStrID=D022001010", "employeeID=C000012345",
				"firstName=Somchai", "lastName=Sale");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=Silom 101");
		TestStore.put("branch@cimb", "branchCode=101", "branchName=CIMB Silom");
		TestStore.put("prospectus@adc", "idNo=3100000000001", "sequence=0000000001", "firstName=Old", "status=X");
		TestStore.put("prospectus@adc", "idNo=3100000000001", "sequence=0000000002", "firstName=Malee", "lastName=Jaidee",
				"proposeDate=25680301", "status=N");
		TestStore.put("prodetail@adc", "sequence=0000000002", "productID=PRD1");
		TestStore.put("prodetail@adc", "sequence=0000000002", "productID=PRD2");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000006", "caseOwnerBranch=804", "applicationStatus=N");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000006", "firstName=Dao", "lastName=Sawang");
		TestStore.put("dsateam@adc", "bankCode=025", "teamCode=DSA0001", "teamManagerID=00012345");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object value(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc." + task, param);
		assertEquals(0, r.status(), task + ": " + r.value());
		return r.value();
	}

	@Test
	void getEmpNameNamesTheBanksSellerByEightDigitCode() {
		assertEquals("Somsri", value("GetEmpName", new String[] { "025", "12345" }).toString().split(" ")[0]);
		assertEquals("", value("GetEmpName", new String[] { "025", "99" }));
	}

	@Test
	void getPreferGivesTheEmployeesPreferType() {
		assertEquals("P", value("GetPrefer", "C0000001"));
		assertEquals("", value("GetPrefer", "C0000002"));
	}

	@Test
	void getBankBranchReadsTheBranchTableOfTheChannel() {
		assertEquals("Silom", value("GetBankBranch", BankAssure.TLBRANCH_CIMB + "02200101").toString().trim());
		assertEquals("Silom TLP", value("GetBankBranch", BankAssure.TLBRANCH_CIMB_TLP + "02200101").toString().trim());
	}

	@Test
	void getStatusEditGivesTheEditStatusOfAnEntry() {
		assertEquals("E", value("GetStatusEdit", new Object[] { "892", "022UI000001", "T" }));
	}

	@Test
	void getLastWorkDayTellsTheLastWorkingDaysOfTheMonthPastWeekendsAndHolidays() throws Exception {
		TestStore.put("holi2569@cbranch", "zone=H", "monthOfYear=12", "dayOfMonth=31");
		// December 2569: the 31st a holiday, the 26th and 27th a weekend
		assertTrue(GetLastWorkDay.checkInLastWorkDay("25691228", "3"));
		assertFalse(GetLastWorkDay.checkInLastWorkDay("25691231", "3"));
		assertFalse(GetLastWorkDay.checkInLastWorkDay("25691225", "3"));
	}

	@Test
	void getTLBranchInMortPolicyGivesTheMasterPolicysBranch() {
		assertEquals("799", value("GetTLBranchInMortPolicy", "ML21"));
	}

	@Test
	void checkLoadTasksTellWhetherTheirKindOfBillFileWasLoaded() {
		String[] day1 = { "", "025", "5840001601", "25680301" }, day2 = { "", "025", "5840001601", "25680302" };
		assertEquals(true, value("CheckLoadCenter", day1));
		assertEquals(false, value("CheckLoadCenter", day2));
		assertEquals(true, value("CheckLoadPayin", day2));
		assertEquals(false, value("CheckLoading", day1));
	}

	@Test
	void docNoFindsTheAccountingDocumentOfTheSameRefund() {
		assertEquals("DOC-0042", value("DocNo", new String[] { "025", "R0000001" }));
		assertTrue(value("DocNo", new String[] { "025", "R0000009" }).toString().endsWith("refundID:R0000009"));
	}

	@Test
	void editTargetStoresTheBranchsNewMonthlyTarget() {
		Result r = RteHost.run("rte.bl.adc.EditTarget", new String[] { "025", "256803", "00019", "555682.2884" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = CFile.opens("incentivetarget256803@salesco");
		t.equal("02500019");
		assertEquals(555682.29, Double.parseDouble(t.get("target")));
		assertEquals(1, RteHost.run("rte.bl.adc.EditTarget", new String[] { "025", "256803", "00020", "1" }).status());
	}

	@Test
	void getLoanInfoGivesTheMortgageLoanOfAnOpenApplication() {
		assertArrayEquals(new String[] { "ML21", "Malee Jaidee", "PR1", "PR2", "F", "UI000009", "25680115" },
				trim((String[]) value("GetLoanInfo", new String[] { "6802", "A00000001" })));
		assertEquals(1, RteHost.run("rte.bl.adc.GetLoanInfo", new String[] { "6802", "A00000002" }).status());
	}

	@Test
	void getEntryByRefNoListsTheApplicationsKeyedUnderAReference() {
		@SuppressWarnings("unchecked")
		java.util.List<String[]> l = (java.util.List<String[]>) value("GetEntryByRefNo", new Object[] { "892", "REF001", "T" });
		assertEquals(1, l.size());
		assertArrayEquals(new String[] { "A00000002", "N" }, l.get(0));
	}

	@Test
	void getStaffCodeGivesTheSignerOfTheBranchsSection() {
		assertEquals("1000002", value("GetStaffCode", new String[] { "805", "01" }));
	}

	@Test
	void delayListsGiveTheLettersOfPoliciesInForceWithinTheRange() {
		String byDate = "", byPolicy = "";
		for (Object o : (java.util.Vector<?>) value("GetDelayListByDate", new String[] { "25680301", "25680310" }))
			byDate += ((String[]) o)[0] + ((String[]) o)[4] + " ";
		for (Object o : (java.util.Vector<?>) value("GetDelayListInfo", new String[] { "P0000001", "P0000003" }))
			byPolicy += ((String[]) o)[0] + " ";
		assertEquals("P000000100001 P000000200002 ", byDate);
		assertEquals("P0000001 P0000002 ", byPolicy);
	}

	@Test
	void getBankDateGivesTheIssueOrSubmitDateTheBankRecorded() {
		assertEquals("25680210", value("GetBankDate", new String[] { "I", "P0000003" }));
		assertEquals("25680201", value("GetBankDate", new String[] { "S", "P0000003" }));
		assertEquals(1, RteHost.run("rte.bl.adc.GetBankDate", new String[] { "I", "P0000009" }).status());
	}

	@Test
	void compBranchListsTheBranchesOfACIMBRegion() {
		String b = "";
		for (Object o : (java.util.Vector<?>) value("CompBranch", new String[] { "022", "B05" }))
			b += ((String[]) o)[0] + "=" + ((String[]) o)[1].trim() + " ";
		assertEquals("101=Silom 102=Sathorn ", b);
	}

	@Test
	void findSaleGivesTheSellerAndBankBranchOfATempPolicy() {
		assertArrayEquals(new String[] { "UI000005", "Malee Jaidee", "101", "Silom 101", BankAssure.chEmpID("022", "C000012345"), "Somchai Sale" },
				trim((String[]) value("FindSale", new String[] { "UI000005", "022" })));
		assertEquals(1, RteHost.run("rte.bl.adc.FindSale", new String[] { "UI000005", "025" }).status());
	}

	@Test
	void findCIMBSaleNamesTheCIMBBranchOfTheSeller() {
		assertEquals("CIMB Silom", ((String[]) value("FindCIMBSale", "UI000005"))[3].trim());
	}

	@Test
	void findProposeGivesTheOpenProposalOfAPersonWithItsProducts() {
		String v = "";
		for (Object o : (java.util.Vector<?>) value("FindPropose", "3100000000001"))
			v += o.toString().trim() + " ";
		assertEquals("Malee Jaidee 25680301 PRD1 PRD2 ", v);
	}

	@Test
	void getSMENameNamesTheTeamManagerOrTheCIMBBranch() {
		assertEquals("Somsri Sale", value("GetSMEName", new String[] { "025", "dsa0001" }).toString().trim());
		assertEquals("CIMB Silom", value("GetSMEName", new String[] { "022", "101" }).toString().trim());
		assertEquals("CIMB@Work Team 1", value("GetSMEName", new String[] { "022", "00CW1" }));
	}

	@Test
	void findDupCIMBTellsWhetherTheCustomerAlreadyAppliedAtCIMB() {
		assertEquals("", value("FindDupCIMB", new String[] { "Dao", "Sawang" }));
		assertEquals(Boolean.FALSE, value("FindDupCIMB", new String[] { "Malee", "Jaidee" }));
	}

	@Test
	void searchPolicyByCitizenIDListsThePoliciesOfEachNameOfThePerson() {
		TestStore.put("person@mstperson", "personID=1000000000041", "referenceID=3100000000041");
		TestStore.put("name@mstperson", "nameID=N000000041", "personID=1000000000041", "preName=001", "firstName=Somchai", "lastName=Dee");
		TestStore.put("name@mstperson", "nameID=N000000042", "personID=1000000000041", "firstName=Somchai", "lastName=Deedee");
		for (String[] p : new String[][] { { "P0000041", "N000000041" }, { "P0000042", "N000000041" }, { "P0000043", "N000000042" } })
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "nameID=" + p[1]);
		TestStore.put("specialchannel@receipt", "policyNo=P0000042");
		assertEquals("[001:Somchai:Dee, 3100000000041, P0000041:N, P0000042:Y, P0000043:N]",
				value("SearchPolicyByCitizenID", new String[] { "3100000000041", "" }).toString());
	}

	static String[] trim(String[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] = a[i].trim();
		return a;
	}
}
