package rte.bl.adc.iservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import rte.bl.adc.iservice.bay.branch.RteGetUserPosition;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** The bank's self-service: a branch user's new password, the branch's report of applications sent in, the CIMB branches a user may choose, a BAY user's branch and position, an application's state for the bank, a policy's case as the bank searches it. */
class IserviceTasksTest {
	static final String BAY = BankAssure.BAY;

	@BeforeEach
	void store(@TempDir Path home) {
		TestStore.home(home);
	}

	@AfterEach
	void clear() {
		TestStore.clear();
	}

	static Object run(Class<?> task, Object param) {
		Result r = RteHost.run(task.getName(), param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void passwordIsChangedForAKnownUserOnly() {
		TestStore.put("loginbay@adc", "employeeID=12345678", "password=old");
		assertEquals(Boolean.TRUE, run(RteBAYBranchChangePassword.class, new String[] {"12345678", "secret"}));
		Mrecord r = CFile.opens("loginbay@adc");
		r.equal("12345678");
		assertEquals("secret", r.get("password").trim());
		assertEquals(Boolean.FALSE, run(RteBAYBranchChangePassword.class, new String[] {"87654321", "secret"}));
	}

	@Test
	void submitReportListsTheBranchsRecentApplicationsOnce() {
		String today = DateInfo.sysDate(), old = DateInfo.nextMonth(today, -4);
		// UB000001 sent and faxed, UB000002 of another branch, UB000003 sent too long ago
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000001", "submitApp=" + today, "faxApp=" + today);
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000002", "submitApp=" + today);
		TestStore.put("bankmovement@adc", "bankCode=" + BAY, "tempPolicyNo=UB000003", "submitApp=" + old);
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B" + BAY + "00101");
		TestStore.put("distributor@cunderwrite", "salesID=S2", "strID=S2", "parentStrID=B" + BAY + "00202");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000001", "applicationNo=000000101", "salesID=S1", "planCode=GA01",
				"totalPremium=1200.00");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000002", "salesID=S2");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000003", "salesID=S1");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000001", "firstName=Malee", "lastName=Jaidee");
		Hashtable<String, String> p = new Hashtable<>();
		p.put("reportType", "submit");
		p.put("bankCode", BAY);
		p.put("branchCode", "00101");
		@SuppressWarnings("unchecked")
		ArrayList<Hashtable<String, String>> rows = (ArrayList<Hashtable<String, String>>) run(RteIserviceReport.class, p);
		assertEquals(1, rows.size());
		assertEquals("000000101", rows.get(0).get("applicationNo").trim());
		assertEquals("GA01", rows.get(0).get("planCode"));
		assertEquals("Malee", rows.get(0).get("firstName").trim());
	}

	@Test
	void cimbBranchesAreAllBranchesOrTheBranchesOfTheSellerAndTheTeamUnderHim() {
		String cimb = BankAssure.CIMB;
		TestStore.put("bankbranch@adc", "bankCode=" + cimb, "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("bankbranch@adc", "bankCode=" + cimb, "bankBranchCode=00202", "bankBranchName=Sathorn");
		TestStore.put("bankbranchT@adc", "bankCode=" + cimb, "bankBranchCode=00202", "bankBranchName=Sathorn T");
		TestStore.put("bankbranchT@adc", "bankCode=" + cimb, "bankBranchCode=00303", "bankBranchName=Bangna");
		TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=S0002", "parentID=S0001");
		TestStore.put("scbranch@salesco", "bankFlag=C", "branchCode=00202", "salesID=S0002");
		TestStore.empty("scbranchT@salesco", "scstructT@salesco");
		Vector<?> all = (Vector<?>) run(RteSearchAllCIMBBranch.class, new Object[] {""});
		List<String> codes = new ArrayList<>();
		for (Object o : all)
			codes.add(((String[]) o)[0] + " " + ((String[]) o)[1].trim());
		assertEquals(List.of("00101 Silom", "00202 Sathorn", "00303 Bangna"), codes);
		Vector<?> team = (Vector<?>) run(RteSearchAllCIMBBranch.class, new Object[] {"S0001"});
		assertEquals(1, team.size());
		assertEquals("00202 Sathorn", ((String[]) team.get(0))[0] + " " + ((String[]) team.get(0))[1].trim());
	}

	@Test
	void userPositionIsTheBranchHeManagesAndHisName() {
		TestStore.put("bankbranch@adc", "bankCode=" + BAY, "bankBranchCode=00101", "managerID=00000000");
		TestStore.put("bankbranch@adc", "bankCode=" + BAY, "bankBranchCode=00202", "managerID=12345678");
		TestStore.put("bankbranch@adc", "bankCode=" + BankAssure.CIMB, "bankBranchCode=00303", "managerID=87654321");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BAY, "employeeID=12345678", "firstName=Somsri",
				"lastName=Dee");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BAY, "employeeID=87654321", "firstName=Mana",
				"lastName=Jai");
		String[] manager = (String[]) run(RteGetUserPosition.class, "12345678");
		assertEquals(List.of("00202", "M", "Somsri Dee"), List.of(manager[0].trim(), manager[1], manager[2].trim()));
		// the manager of a branch of another bank manages none of this bank's
		String[] staff = (String[]) run(RteGetUserPosition.class, "87654321");
		assertEquals(List.of("", "E"), List.of(staff[0], staff[1]));
	}

	@Test
	void bayAnswerListsTheMemoBooksOfAnApplicationThatWaitForTheBranch() {
		String today = DateInfo.sysDate(), yyyy = today.substring(0, 4), sent = manit.M.nextdate(today, -5);
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000011", "idNo=3100000000011", "firstName=Somchai");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000011", "yymm=6912", "applicationNo=000000111",
				"caseOwnerBranch=805", "salesID=S000000011", "applicationStatus=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000011", "parentStrID=B02500101V", "strID=B025001011");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000111", "payDate=" + sent, "sysDate=" + today);
		TestStore.put("job6912@cunderwrite", "applicationNo=000000111", "seqNo=01", "psReceiveDate=00000000");
		TestStore.put("ubook" + yyyy + "@cunderwrite", "bookNo=B00011", "referenceNo=000000111", "seqNo=01", "bookType=02",
				"sendDate=" + sent);
		TestStore.empty("bankmovement@adc", "refuse@cunderwrite", "employee@cunderwrite");
		Vector<?> answer = (Vector<?>) run(BlIserviceBay.class, new String[] { "3100000000011", "admin", "" });
		assertEquals(2, answer.size(), answer.toString());
		assertEquals("B00011/" + yyyy + "##" + sent, String.join("##", (String[]) ((Vector<?>) answer.get(1)).get(0)));
	}

	@Test
	void bayAnswerTellsTheIssuedPolicyAndAnswersTheRequestedApplicationOnly() {
		String[][] apps = { { "UB000021", "000000121", "M", "P0000021" }, { "UB000022", "000000122", "N", "" },
				{ "UB000023", "000000123", "N", "" } };
		for (String[] a : apps) {
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + a[0], "idNo=3100000000021", "firstName=Somchai");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "yymm=6912", "applicationNo=" + a[1], "caseOwnerBranch=805",
					"salesID=S000000011", "applicationStatus=" + a[2], "policyNo=" + a[3], "policyDate=25691201");
		}
		TestStore.put("distributor@cunderwrite", "salesID=S000000011", "parentStrID=B02500101V", "strID=B025001011");
		TestStore.empty("bankmovement@adc", "refuse@cunderwrite", "employee@cunderwrite");
		String a = text(run(BlIserviceBay.class, new String[] { "3100000000021", "admin", "000000122" }));
		assertTrue(a.contains("P0000021") && a.contains("000000122") && !a.contains("000000123"), a);
	}

	@Test
	void infoOfAnUnpaidApplicationTellsSoWithTheUnderwritersExtension() {
		String yyyy = DateInfo.sysDate().substring(0, 4);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000009", "yymm=6912", "applicationNo=000000109");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000109", "planCode=GA01", "payDate=00000000",
				"underwriter=U000001", "sysDate=" + DateInfo.sysDate());
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=Wipa", "extendedNo=1234");
		TestStore.empty("bankmovement@adc", "job6912@cunderwrite", "ubook" + yyyy + "@cunderwrite");
		Vector<?> info = (Vector<?>) run(IserviceInfo.class, "UB000009");
		assertEquals(2, info.size(), info.toString());
		String from = info.get(0).toString().trim();
		assertTrue(from.startsWith("Wipa ") && from.endsWith(" 1234"), from);
		assertEquals(manit.M.stou("\u00c2\u00d1\u00a7\u00e4\u00c1\u00e8\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
				info.get(1));
		assertEquals(null, RteHost.run(IserviceInfo.class.getName(), "UB000099").value());
	}

	@Test
	void infoShowsTheTextOfAMemoWhoseFirstLineHasNone() {
		String today = DateInfo.sysDate(), yyyy = today.substring(0, 4);
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000012", "yymm=6912", "applicationNo=000000112");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000112", "planCode=GA01", "payDate=" + today, "sysDate=" + today);
		TestStore.put("job6912@cunderwrite", "applicationNo=000000112", "seqNo=01", "psReceiveDate=00000000");
		TestStore.put("ubook" + yyyy + "@cunderwrite", "bookNo=B00012", "referenceNo=000000112", "seqNo=01", "bookType=01",
				"sendDate=" + manit.M.nextdate(today, -1));
		TestStore.put("bookdetail" + yyyy + "@cunderwrite", "bookNo=B00012", "messageType=A0", "sequence=01", "messageCode=M000001");
		TestStore.put("bookdetail" + yyyy + "@cunderwrite", "bookNo=B00012", "messageType=A0", "sequence=02", "messageCode=M000002");
		TestStore.put("othertext" + yyyy + "@cunderwrite", "bookNo=B00012", "messageType=A0", "sequence=02", "message=SEND ID CARD");
		TestStore.empty("bankmovement@adc", "employee@cunderwrite");
		Vector<?> info = (Vector<?>) run(IserviceInfo.class, "UB000012");
		assertEquals(List.of("B00012/" + yyyy, "SEND ID CARD", "*****"), info.subList(1, info.size()));
	}

	@Test
	void caseOfABranchShowsTheMemoSentOnItsApplication() {
		String today = DateInfo.sysDate(), yyyy = today.substring(0, 4), sent = manit.M.nextdate(today, -1);
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB000011", "idNo=3100000000001", "firstName=Malee");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UB000011", "applicationNo=123456789", "yymm=6912",
				"caseOwnerBranch=805", "salesID=S000000011", "applicationStatus=N");
		TestStore.put("distributor@cunderwrite", "salesID=S000000011", "strID=B02500642V", "parentStrID=B025AP001X");
		TestStore.put("appln6912@cunderwrite", "applicationNo=123456789", "payDate=" + today, "sysDate=" + today);
		TestStore.put("job6912@cunderwrite", "applicationNo=123456789", "seqNo=01", "psReceiveDate=00000000");
		TestStore.put("ubook" + yyyy + "@cunderwrite", "bookNo=B00001", "referenceNo=123456789", "seqNo=01", "bookType=02",
				"sendDate=" + sent);
		TestStore.empty("bankmovement@adc", "refuse@cunderwrite", "employee@cunderwrite");
		Vector<?> r = (Vector<?>) run(BlIserviceBay.class, new String[] {"3100000000001", "00642", "123456789"});
		assertEquals(2, r.size(), r.toString());	// the answer, then the memos
		assertEquals(List.of("B00001/" + yyyy, sent), List.of((String[]) ((Vector<?>) r.get(1)).get(0)));
	}

	@Test
	void searchDataShowsAPolicysCaseWithTheKindOfTheInsuredsCard() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=P0000001", "applicationNo=000000101", "yymm=6912",
				"planCode=GA01", "cardType=04", "effectiveDate=25691210", "payDate=25691210");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "firstName=JOHN", "birthDate=25200101", "idNo=GBR12345678");
		TestStore.put("appln6912@cunderwrite", "applicationNo=000000101", "status=A", "insureYear=10");
		TestStore.put("plan@insure", "planCode=GA01", "payYear=10");
		TestStore.empty("paycmastord@mstpolicy", "name6912@cunderwrite", "bankmovement@adc", "nbaddress@cbranch", "nbtelephone@cbranch",
				"ordmast@mstpolicy", "bankpolicy@fnapaybank", "creditpolicy@fnapaybank", "bttransferperm@srvservice",
				"bttransferspec@srvservice", "policydelivery@adc", "delivery@adc", "paybanktype@fnapaybank");
		Vector<?> v = (Vector<?>) run(RteSearchData.class, new String[] {"2", "T0000001", "", "", "", ""});
		// the passport (card type 04) and its number
		assertEquals(List.of("P0000001", "JOHN", utility.support.StatusInfo.cardStatus("04"), "GBR12345678"),
				List.of(v.get(0), v.get(13), v.get(21), v.get(22)));
		assertTrue(v.get(21).toString().length() > 0);
	}

	/** Two applications of one insured sold at BAY branch 00642 (seller employee 12345678): one issued, one declined. */
	static void bayCases(String db) {
		String[][] apps = { { "T5000001", "805000101", "M", "P5000001" }, { "T5000002", "805000102", "R", "00000000" } };
		for (String[] a : apps) {
			TestStore.put("nbinsured@" + db, "tempPolicyNo=" + a[0], "preName=001", "firstName=SOMCHAI", "lastName=DEE",
					"idNo=3100100123456", "birthDate=25200101", "sex=M");
			TestStore.put("nbapplication@" + db, "tempPolicyNo=" + a[0], "yymm=6911", "applicationNo=" + a[1], "applicationStatus=" + a[2],
					"caseOwnerBranch=805", "salesID=B025006421", "policyNo=" + a[3], "policyDate=25691125", "planCode=GNU2",
					"totalPremium=12000", "effectiveDate=25691125");
			TestStore.put("appln6911@cunderwrite", "applicationNo=" + a[1], "tempPolicyNo=" + a[0], "policyNo=" + a[3], "planCode=GNU2",
					"idNo=3100100123456", "status=" + a[2], "firstName=SOMCHAI", "lastName=DEE");
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + a[0], "submitApp=25691120", "paymentDate=25691121",
					"approveDate=25691125");
		}
		TestStore.put("distributor@cunderwrite", "salesID=B025006421", "strID=B025006421", "parentStrID=B02500642V",
				"employeeID=2512345678");
		TestStore.put("ordmast@mstpolicy", "policyNo=P5000001", "planCode=GNU2", "branch=805", "salesID=B025006421", "policyStatus1=I",
				"sum=000200000", "lifePremium=000012000", "payPeriod=0101", "dueDate=25701125", "nameID=N000000001");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T5000001", "contract=" + manit.M.stou("\u00aa\u00c7  "), "sum=200000", "premium=12000");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.empty("refuse@cunderwrite", "employee@cunderwrite", "job6911@cunderwrite", "cert@mortgage", "delivery@adc",
				"rider@mstpolicy", "extrapremium@mstpolicy", "name@mstperson", "person@mstperson");
	}

	static String text(Object answer) {
		return ((Vector<?>) answer).get(0).toString();
	}

	@Test
	void bankBayAnswersTheCasesOfTheBranchByCitizenId() {
		bayCases("cbranch");
		String a = text(run(IserviceBankBay.class, new String[] { "3100100123456", "00642" }));
		assertTrue(a.contains("805000101") && a.contains("P5000001 : GNU2") && a.contains("805000102"), a);
		assertTrue(!text(run(IserviceBankBay.class, new String[] { "3100100123456", "00999" })).contains("805000101"));
	}

	@Test
	void bankBayTestAnswersByTheThreeDigitBranchCode() {
		bayCases("cbranch");
		String a = text(run(IserviceBankBayTest.class, new String[] { "3100100123456", "642" }));
		assertTrue(a.contains("805000101") && a.contains("P5000001<br>"), a);
	}

	@Test
	void bankCimbAnswersFromTheCimbApplicationsOfTheSellersBranch() {
		bayCases("cimb");
		String a = text(run(IserviceBankCimb.class, new String[] { "3100100123456", "642" }));
		assertTrue(a.contains("805000101") && a.contains("P5000001") && a.contains("805000102"), a);
		assertTrue(!text(run(IserviceBankCimb.class, new String[] { "3100100123456", "111" })).contains("805000101"));
	}

	@Test
	void bayBankSearch7220GivesTheSumAndPremiumOfTheRiders() {
		bayCases("cbranch");
		Vector<?> v = (Vector<?>) run(SearchBayBankForIservice7220.class, new String[] { "1", "3100100123456", "642", "", "", "" });
		assertEquals(2, v.size());
		String[] r = (String[]) v.get(0);
		assertEquals("T5000001 P5000001 200000 12000", r[0] + " " + r[3] + " " + r[9] + " " + r[10]);
	}

	@Test
	void bayBankSearch8892FindsAPolicyOfTheBranch() {
		bayCases("cbranch");
		Vector<?> v = (Vector<?>) run(SearchBayBankForIservice8892Main.class, new String[] { "1", "", "642", "", "", "P5000001" });
		assertEquals(1, v.size());
		assertEquals("T5000001 805000101", ((String[]) v.get(0))[0] + " " + ((String[]) v.get(0))[21]);
	}

	@Test
	void branchSearchListsTheCasesOfTheEmployeesBranch() {
		bayCases("cbranch");
		Vector<?> v = (Vector<?>) run(SearchBayBankForIserviceBranch.class, new String[] { "1", "3100100123456", "12345678", "", "", "" });
		assertEquals(2, v.size());
		assertEquals("00642 : SILOM", ((String[]) v.get(0))[24]);
		assertEquals(0, ((Vector<?>) run(SearchBayBankForIserviceBranch.class, new String[] { "1", "3100100123456", "99999999", "", "", "" })).size());
	}

	@Test
	void policyInterestGivesThePremiumOfTheNextPeriodAndTheBranch() {
		bayCases("cbranch");
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=PE00000001", "preName=001", "firstName=SOMCHAI", "lastName=DEE");
		TestStore.put("person@mstperson", "personID=PE00000001", "referenceID=3100100123456");
		Vector<?> v = (Vector<?>) run(RteSearchPolicyInterest.class, new String[] { "025", "00642", "25691217", "P", "P5000001" });
		String[] r = (String[]) v.get(0);
		assertEquals("P5000001 DEE 000200000 12000.00 00642 SILOM", String.join(" ", r[0], r[2], r[5], r[6], r[9], r[10]));
	}

	@Test
	void cimbSearchOfAHeadOfficeUserFindsTheInsuredsCases(@TempDir Path dir) throws Exception {
		bayCases("cimb");
		java.nio.file.Files.writeString(dir.resolve("directory.txt"), "000-0001 C0001 HQ\n");
		System.setProperty("ldap.directory", dir.resolve("directory.txt").toString());
		try {
			Vector<?> v = (Vector<?>) run(SearchCIMBForIserviceTest2.class, new String[] { "1", "3100100123456", "C0001", "", "", "", "" });
			assertEquals("T5000001 P5000001", ((String[]) v.get(0))[0] + " " + ((String[]) v.get(0))[4]);
		} finally {
			System.clearProperty("ldap.directory");
		}
	}
}
