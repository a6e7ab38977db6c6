package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;

/** The partner-bank tasks that the staff, branch and target screens call: checks, look-ups and uploads. */
class PartnershipLookupTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012345", "firstName=Somsri", "lastName=Sale Dee",
				"branchCode=00101", "licenseNo=L1");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012399", "firstName=Gone", "resignDate=25600101");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012346", "firstName=Dsa");
		TestStore.put("dsamember@adc", "bankCode=025", "teamCode=DSA0001", "employeeID=00012346");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B02500101V", "parentStrID=D0250N0001",
				"firstName=SME Silom");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00077", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom", "tel=021111111");
		TestStore.put("bankbranch@adc", "bankCode=912", "bankBranchCode=00001", "bankBranchName=Coop A");
		TestStore.put("bankbranchT@adc", "bankCode=912", "bankBranchCode=00001", "bankBranchName=Coop A T");
		TestStore.put("bankbranchT@adc", "bankCode=912", "bankBranchCode=00002", "bankBranchName=Coop B T");
		TestStore.put("faxday@adc", "month=256803", "bankCode=025", "startFaxDate=25680301", "endFaxDate=25680331",
				"startBackDate=25680215", "endBackDate=25680228", "confirmDate=00000000", "lastKeyDate=25680405");
		TestStore.put("preferzone@cimb", "zoneCode=Z01", "zoneName=North", "managerID=C0000001");
		TestStore.put("preferzone@cimb", "zoneCode=Z02", "zoneName=North East");
		TestStore.put("preferzone@cimb", "zoneCode=Z03", "zoneName=South");
		TestStore.put("staff@cimb", "employeeID=C0000001", "preName=Mr", "firstName=Somchai", "lastName=Zone");
		TestStore.put("preferbranch@cimb", "branchCode=00101", "zoneCode=Z01");
		TestStore.put("preferbranch@cimb", "branchCode=00102", "zoneCode=Z01");
		TestStore.put("preferbranch@cimb", "branchCode=00201", "zoneCode=Z02");
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=CIMB Silom");
		TestStore.put("cooptliplan@adc", "coopCode=00101", "planCode=CT01");
		TestStore.put("cooptliplan@adc", "coopCode=00101", "planCode=CT02");
		TestStore.put("cooptliplan@adc", "coopCode=00102", "planCode=CT09");
		TestStore.put("dsateamtarget@adc", "bankCode=025", "month=256803", "teamCode=DSA0009", "target=5");
		TestStore.put("dsateamtarget@adc", "bankCode=025", "month=256802", "teamCode=DSA0009", "target=7");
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
	void checkDuplicateTellsWhetherTheBankSellerIsOnFile() {
		assertEquals(true, value("partnership.RteCheckDuplicate", new String[] { "025", "00012345" }));
		assertEquals(false, value("partnership.RteCheckDuplicate", new String[] { "025", "00012347" }));
	}

	@Test
	void getSmeNameNamesTheSmeCentreOfABranch() {
		assertEquals("SME Silom", value("partnership.RteGetSmeName", new String[] { "025", "00101" }).toString().trim());
		assertEquals("", value("partnership.RteGetSmeName", new String[] { "025", "00102" }));
	}

	@Test
	void checkBAYTelephoneListsTheBranchCodesThatAreNotOnFile() {
		Vector<String[]> rows = new Vector<>(List.of(new String[] { "00101", "021" }, new String[] { "00999", "022" }));
		assertEquals(List.of("00999"), value("partnership.RteCheckBAYTelephone", rows));
	}

	@Test
	void chkBayStaffNameComparesTheSheetsNameWithoutTitleOrSpaces() {
		String[] seller = { "seller", "00012345", M.stou("\u00b9\u00d2\u00a7") + "Somsri SaleDee" };
		assertArrayEquals(new String[] { "same", "Somsri Sale Dee" }, (String[]) value("partnership.RteChkBayStaffName", seller));
		assertArrayEquals(new String[] { "diff", "Malee Jaidee" },
				(String[]) value("partnership.RteChkBayStaffName", new String[] { "be", "00077", "Malee Jaidi" }));
		assertArrayEquals(new String[] { "no", null }, (String[]) value("partnership.RteChkBayStaffName", new String[] { "be", "00078", "X" }));
	}

	@Test
	void getCurrentFaxGivesTheFaxAndBackDatesOfTheMonth() {
		assertArrayEquals(new String[] { "256803", "25680301", "25680331", "25680201", "25680228", "25680405" },
				(String[]) value("partnership.RteGetCurrentFax", new String[] { "025", "256803" }));
		assertEquals("000000", ((String[]) value("partnership.RteGetCurrentFax", new String[] { "025", "256804" }))[0]);
	}

	@Test
	void checkZoneTellsWhetherAZoneExistsAndNamesItsManager() {
		assertArrayEquals(new String[] { "0" }, (String[]) value("partnership.RteCheckZone", new String[] { "CODE", "Z01" }));
		assertArrayEquals(new String[] { "1" }, (String[]) value("partnership.RteCheckZone", new String[] { "CODE", "Z09" }));
		assertEquals("Mr Somchai Zone", ((String[]) value("partnership.RteCheckZone", new String[] { "MANAGER", "C0000001" }))[0].trim());
	}

	@Test
	void searchBranchListsTheBranchesOfAZone() {
		String b = "";
		for (Object o : (Vector<?>) value("partnership.RteSearchBranch", new String[] { "Z01" }))
			b += ((String[]) o)[0].trim() + "=" + ((String[]) o)[1].trim() + " ";
		assertEquals("00101=CIMB Silom = ", b);
	}

	@Test
	void serviceForProductFactoryListsTheCoopBranches() {
		@SuppressWarnings("unchecked")
		List<String[]> l = (List<String[]>) value("partnership.RteServiceForProductFactory", new String[] { "GET_ALL_COOPTLI" });
		String b = "";
		for (String[] s : l)
			b += s[0] + "=" + s[1].trim() + " ";
		assertEquals("00001=Coop A T 00002=Coop B T ", b);
	}

	@Test
	void collectPlanListsThePlansOfTheCoop() {
		assertEquals(List.of("CT01", "CT02"), value("common.data.cooptli.RteCollectPlan", new String[] { "770", "912", "00101" }));
	}

	@Test
	void loadScSmeInsertsTheSheetsSmeSellersAndMarksThemLoaded() {
		XTempList t = new XTempList(new String[] { "bankFlag", "deptCode", "rmID", "beCode", "status" }, new int[] { 1, 5, 8, 5, 1 });
		t.addKey(new String[] { "deptCode", "rmID" });
		t.set("bankFlag", "B");
		t.set("deptCode", "SME01");
		t.set("rmID", "00012345");
		t.set("beCode", "00077");
		t.set("status", " ");
		t.insert();
		value("partnership.RteLoadScSme", t);
		Mrecord r = CFile.opens("scsme@salesco");
		assertEquals(true, r.equal("BSME0100012345"));
		assertEquals("00077", r.get("salesID"));
		t.first();
		assertEquals("N", t.get("status"));
	}

	@Test
	void loadTargetDSAReplacesTheTargetsOfTheMonth() {
		XTempList t = new XTempList(new String[] { "bankCode", "yyyymm", "teamCode", "target" }, new int[] { 3, 6, 7, 13 });
		t.addKey(new String[] { "yyyymm", "teamCode" });
		t.set("bankCode", "025");
		t.set("yyyymm", "256803");
		t.set("teamCode", "DSA0001");
		t.set("target", "100000");
		t.insert();
		assertEquals("SUCCESS", value("partnership.RteLoadTargetDSA", new Object[] { t, "user", "target.xls" }));
		Mrecord r = CFile.opens("dsateamtarget@adc");
		assertEquals(false, r.equal("025DSA0009256803"));
		assertEquals(true, r.equal("025DSA0009256802"));
		assertEquals(true, r.equal("025DSA0001256803"));
		assertEquals(100000.0, Double.parseDouble(r.get("target")));
	}

	@Test
	void salesBAYLoginSignsOnABranchOrDsaSellerAndRefusesOthers() {
		String[] r = (String[]) value("partnership.RteSalesBAYLogin", new String[] { "", "12345" });
		assertEquals("Somsri|00012345|021111111|00101|Silom|N|Branch|L1", r[1].trim() + "|" + r[3] + "|" + r[4].trim() + "|" + r[5] + "|" + r[6].trim()
				+ "|" + r[7] + "|" + r[8] + "|" + r[9].trim());
		assertEquals("DSA", ((String[]) value("partnership.RteSalesBAYLogin", new String[] { "", "00012346" }))[8]);
		assertEquals(1, RteHost.run("rte.bl.adc.partnership.RteSalesBAYLogin", new String[] { "", "00012399" }).status());
		assertEquals(1, RteHost.run("rte.bl.adc.partnership.RteSalesBAYLogin", new String[] { "", "00077777" }).status());
	}

	@Test
	void findZoneFindsZonesByCodeOrByPartOfTheName() {
		String byCode = "", byName = "";
		for (Object o : (Vector<?>) value("partnership.RteFindZone", new String[] { "Z01", "0" }))
			byCode += ((String[]) o)[0] + "=" + ((String[]) o)[3].trim() + " ";
		for (Object o : (Vector<?>) value("partnership.RteFindZone", new String[] { "North", "1" }))
			byName += ((String[]) o)[0] + " ";
		assertEquals("Z01=Mr Somchai Zone ", byCode);
		assertEquals("Z01 Z02 ", byName);
	}
}
