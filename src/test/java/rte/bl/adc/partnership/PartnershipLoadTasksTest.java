package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The partner-bank upload tasks: sheets of branches, regions, resignations, sellers and targets written to the store. */
class PartnershipLoadTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom", "mobilePhone=0800000000");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=R01", "regionName=Old", "rmID=00000001");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012345", "firstName=Somsri");
		TestStore.put("loginbay@adc", "employeeID=00012345", "password=x");
		TestStore.put("loginbay@adc", "employeeID=00012346", "password=y");
		TestStore.put("distributor@cunderwrite", "salesID=0000000009", "strID=B025SME01V", "firstName=Old");
		TestStore.put("dsateam@adc", "bankCode=025", "teamCode=DSA0001", "teamHeadNo=00001", "teamManagerID=00012345");
		TestStore.put("dsamember@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00012346");
		TestStore.put("dsateamhead@adc", "bankCode=025", "teamHeadNo=00001", "teamHeadID=00012347");
		TestStore.put("dsateam6802@adc", "bankCode=025", "teamCode=DSA0009");
		TestStore.put("ksemember@adc", "employeeID=K0000001", "teamCode=KSE0001");
		TestStore.put("kseteam@adc", "teamCode=KSE0001", "teamManagerID=K0000009");
		TestStore.put("ksetarget@adc", "employeeID=K0000002", "month=256803", "target=9");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Object value(String task, Object param) {
		Result r = RteHost.run("rte.bl.adc.partnership." + task, param);
		assertEquals(0, r.status(), task + ": " + r.value());
		return r.value();
	}

	/** A sheet as the upload screens pass it: the named columns, one row a String[]. */
	static XTempList sheet(String[] fields, String[]... rows) {
		int[] w = new int[fields.length];
		java.util.Arrays.fill(w, 30);
		XTempList t = new XTempList(fields, w);
		t.addKey(new String[] { fields[0], fields[1] });
		for (String[] r : rows) {
			for (int i = 0; i < fields.length; i++)
				t.set(fields[i], r[i]);
			t.insert();
		}
		return t;
	}

	static Mrecord find(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		return r;
	}

	@Test
	void uploadBAYTelephoneSetsTheMobileOfEachKnownBranch() {
		Vector<String[]> v = new Vector<>(List.of(new String[] { "00101", "0811111111" }, new String[] { "00999", "0822222222" }));
		assertArrayEquals(new String[] { "S", "1" }, (String[]) value("RteUploadBAYTelephone", v));
		assertEquals("0811111111", find("bankbranch@adc", "02500101").get("mobilePhone").trim());
	}

	@Test
	void loadRegionForBayUpdatesKnownRegionsAndAddsNewOnes() {
		value("RteLoadRegionForBay", sheet(new String[] { "regionCode", "regionName", "rmID" }, new String[] { "R01", "North", "123" },
				new String[] { "R02", "South", "00000456" }));
		assertEquals("North", find("bankregion@adc", "025R01").get("regionName").trim());
		assertEquals("00000123", find("bankregion@adc", "025R01").get("rmID").trim());
		assertEquals("South", find("bankregion@adc", "025R02").get("regionName").trim());
	}

	@Test
	void loadResignEmployeeForBAYDatesTheResignationAndRemovesTheLogin() {
		value("RteLoadResignEmployeeForBAY", sheet(new String[] { "empID", "resignDate" }, new String[] { "12345", "25680331" }));
		assertEquals("25680331", find("distributorEmployee@cunderwrite", "02500012345").get("resignDate"));
		assertFalse(CFile.opens("loginbay@adc").equal("00012345"));
		assertTrue(CFile.opens("loginbay@adc").equal("00012346"));
	}

	@Test
	void moveDSAToMonthCopiesTheTeamsOfTodayIntoTheMonthFiles() {
		assertEquals("", value("RteMoveDSAToMonth", "6802"));
		assertFalse(CFile.opens("dsateam6802@adc").equal("025DSA0009"));
		assertEquals("00012345", find("dsateam6802@adc", "025DSA0001").get("teamManagerID"));
		find("dsamember6802@adc", "025DSA000100012346");
		assertEquals("00012347", find("dsateamhead6802@adc", "02500001").get("teamHeadID"));
	}

	@Test
	void loadSmeCodeAddsTheSmeGroupsThatAreNotOnFile() {
		String[] cols = { "strID", "parentStrID", "preName", "firstName", "lastName", "license", "validDate", "employeeID", "type", "status" };
		XTempList t = sheet(cols, new String[] { "B025SME01V", "D025000001", "", "Again", "", "", "", "", "S", " " },
				new String[] { "B025SME02V", "D025000001", "", "SME Two", "", "", "", "", "S", " " },
				new String[] { "B025SME03V", "D025000001", "", "SME Three", "", "", "", "", "S", " " });
		TestStore.put("distributor@cunderwrite", "salesID=C805000007", "strID=B02500101V");
		value("RteLoadSmeCode", t);
		Mrecord d = CFile.opens("distributor@cunderwrite");
		d.start(3);
		assertTrue(d.equal("B025SME02V"));
		assertEquals("SME Two C805000008", d.get("firstName").trim() + " " + d.get("salesID"));
		assertTrue(d.equal("B025SME03V"));
		assertEquals("C805000009", d.get("salesID"));
		assertTrue(d.equal("B025SME01V"));
		assertEquals("Old", d.get("firstName").trim());
		String st = "";
		for (boolean b = t.first(); b; b = t.next())
			st += t.get("status").trim() + ";";
		assertEquals(";N;N;", st);
	}

	@Test
	void loadTargetKSEReplacesTheMonthsTargetsOfMembersAndManagers() {
		XTempList t = sheet(new String[] { "month", "KSECode", "target" }, new String[] { "256803", "K0000001", "1000" },
				new String[] { "256803", "K0000009", "2000" }, new String[] { "256803", "K0000077", "3000" });
		assertEquals("SUCCESS 2 Record", value("RteLoadTargetKSE", t));
		assertFalse(CFile.opens("ksetarget@adc").equal("K0000002256803"));
		assertEquals(1000.0, Double.parseDouble(find("ksetarget@adc", "K0000001256803").get("target")));
		find("ksetarget@adc", "K0000009256803");
	}

	@Test
	void manageFaxDayKeepsTheFaxAndBackDatesOfABanksMonth() {
		String rec = "025256805&25680501&25680531&25680415&25680430&25680605&25680420&00000000";
		assertArrayEquals(new String[] { "025256805" }, (String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.INSERT_STATE, rec }));
		assertArrayEquals(new String[] { RteManageFaxDay.DUP }, (String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.CHECKDUP, "025256805" }));
		value("RteManageFaxDay", new String[] { RteManageFaxDay.INSERT_STATE, rec.replace("025256805", "025256806") });
		assertEquals("256806", ((String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.NEXT, "025256805" }))[0]);
		assertEquals("256805", ((String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.PREV, "025256806" }))[0]);
		assertArrayEquals(new String[] { RteManageFaxDay.SAME }, (String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.NEXT, "025256806" }));
		value("RteManageFaxDay", new String[] { RteManageFaxDay.UPDATE_STATE, rec.replace("&00000000", "&25680410"), "025256805" });
		assertArrayEquals(new String[] { "256805", "25680501", "25680531", "25680415", "25680430", "25680605", "25680420", "25680410" },
				(String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.SEARCH, "025256805" }));
		assertArrayEquals(new String[] { RteManageFaxDay.COMPLETE }, (String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.DELETE, "025256805" }));
		assertArrayEquals(new String[] { RteManageFaxDay.NO_DUP }, (String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.CHECKDUP, "025256805" }));
	}

	@Test
	void manageFaxDayGetsTheBackDateOfTheRecordOfTheCurrentKey() {
		String rec = "022256805&25680501&25680531&25680415&25680430&25680605&25680420&25680410";
		value("RteManageFaxDay", new String[] { RteManageFaxDay.INSERT_STATE, rec });
		assertArrayEquals(new String[] { "256805", "25680501", "25680531", "25680415", "25680430", "25680605", "25680420", "25680410" },
				(String[]) value("RteManageFaxDay", new String[] { RteManageFaxDay.GET_CURKEY, "022256805" }));
	}

	@Test
	void manageFaxDayAnswersAnErrorForAMonthThatIsNotThere() {
		for (String func : new String[] { RteManageFaxDay.GET_CURKEY, RteManageFaxDay.DELETE })
			assertTrue(RteHost.run("rte.bl.adc.partnership.RteManageFaxDay", new String[] { func, "025256512" }).status() != 0, func);
	}

	@Test
	void loadOrderSetsThePromotionRemarkAndLotOfEachKnownPolicy() throws Exception {
		String life = manit.M.stou("\u00aa\u00c7");
		for (String n : new String[] { "1", "2" }) {
			TestStore.put("nbapplication@cimb", "tempPolicyNo=UO00000" + n, "policyNo=PO00000" + n, "planCode=CI01", "totalPremium=5000",
					"payDate=25680301");
			TestStore.put("nbrider@cimb", "tempPolicyNo=UO00000" + n, "contract=" + life, "sum=200000");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UO00000" + n, "issueDate=25680305");
		}
		TestStore.put("promotion@cimb", "proID=P001", "planCode=CI01", "startDate=25680101", "endDate=25681231", "minPremium=1000",
				"minSum=100000");
		TestStore.put("promotion@cimb", "proID=P002", "planCode=CI01", "startDate=25680201", "endDate=25681231", "minPremium=9000",
				"minSum=100000");
		TestStore.put("receivepro@cimb", "tempPolicyNo=UO000002", "proID=P001", "receiveDate=25680302", "accept=1", "remark=old");
		Path f = home.resolve("order.txt");
		java.nio.file.Files.writeString(f, String.format("%-8s%-120s%-12s%n%-8s%-120s%-12s%n%-8s%-120s%-12s%n", "PO000001", "first",
				"LOT1", "PO000002", "second", "LOT2", "PO000009", "unknown", "LOT9"));
		assertEquals(Boolean.TRUE, value("RteLoadOrder", new String[] { "order", f.toString() }));
		Mrecord r = find("receivepro@cimb", "UO000001P001");
		assertEquals("first|LOT1|25680301|9", r.get("remark").trim() + "|" + r.get("lot").trim() + "|" + r.get("receiveDate") + "|" + r.get("accept"));
		r = find("receivepro@cimb", "UO000002P001");
		assertEquals("second|LOT2|25680302|1", r.get("remark").trim() + "|" + r.get("lot").trim() + "|" + r.get("receiveDate") + "|" + r.get("accept"));
	}

	@Test
	void loadApproveLoanFileNumbersTheLoansAndLotsOfItsTypeApartFromTheBanks() throws Exception {
		TestStore.empty("approveloanid@adc", "approveloanlog@adc", "approveloancimb@adc");
		TestStore.put("approveloanlot@adc", "type=022", "bankCode=022", "lotID=0000000050");
		Path f = home.resolve("loan.txt");
		// branch 60, requested and paid out 8 each, application 20, sum 9, term 3 (months)
		java.nio.file.Files.writeString(f, String.format("%-60s%-8s%-8s%-20s%-9s%-3s%n", "Silom", "01122026", "05122026", "APP0001",
				"000500000", "120"));
		for (int i = 0; i < 2; i++)
			value("RteLoadApproveLoanFile", new String[] { f.toString(), "0001234", "December", "A" });
		Mrecord r = CFile.opens("approveloancimb@adc");
		String loans = "";
		for (boolean b = r.first(); b; b = r.next())
			loans += r.get("type") + r.get("loanID") + " " + r.get("lotID") + " " + r.get("creditTerm") + "|";
		assertEquals("A0000000001 0000000001 10|A0000000002 0000000002 10|", loans);
		assertEquals("0000000050", find("approveloanlot@adc", "022").get("lotID"));
	}

	@Test
	void loadApproveLoanFileOfOverdraftsTurnsItsDatesToBuddhistYearMonthDay() throws Exception {
		TestStore.empty("approveloanlot@adc", "approveloanid@adc", "approveloanlog@adc", "approveloancimbod@adc");
		Path f = home.resolve("od.txt");
		// approved 8, application 20, branch to applicant type 257, names 90, ID 13, age 2, birth date 8 (DDMMYYYY)
		java.nio.file.Files.writeString(f, String.format("%-8s%-20s%-257s%-90s%-13s%-2s%-8s%n", "05122026", "APP0002", "", "", "", "45", "15061980"));
		value("RteLoadApproveLoanFile", new String[] { f.toString(), "0001234", "December", "B" });
		Mrecord r = CFile.opens("approveloancimbod@adc");
		assertTrue(r.first());
		assertEquals("25691205 25230615", r.get("approveDate") + " " + r.get("birthDate"));
	}
}
