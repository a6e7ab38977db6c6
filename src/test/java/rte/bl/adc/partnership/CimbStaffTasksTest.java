package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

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

/** The CIMB staff tasks: the employee screen, the staff uploads, the structure's staff steps and the name refresh. */
class CimbStaffTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("employee@cimb", "employeeID=C0000001", "firstName=Old", "branchCode=00101");
		TestStore.put("transferPlan@cimb", "employeeID=C0000001", "transferDate=25600101", "newBranch=000202");
		TestStore.put("staff@cimb", "employeeID=C0000002", "loginID=R1", "firstName=Same", "lastName=Staff", "workSection=00101",
				"strSection=D00001", "employeeStatus=Y");
		TestStore.put("staff@cimb", "employeeID=C0000003", "loginID=R1", "firstName=Before", "lastName=Staff", "workSection=00101",
				"strSection=D00001", "employeeStatus=Y");
		TestStore.put("employee@cimb", "employeeID=C0000003", "firstName=Before", "branchCode=00101");
		TestStore.put("staff@cimb", "employeeID=C0000006", "workSection=00101", "strSection=D00001", "employeeStatus=Y");
		TestStore.put("employee@cimb", "employeeID=C0000006", "branchCode=00101");
		TestStore.put("staff@cimb", "employeeID=C0000008", "firstName=Lic", "workSection=00101", "licenseNo=OLD", "employeeStatus=Y");
		TestStore.put("sellerposition@cimb", "sellerPositionCode=00001", "position=FC");
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=Silom");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=A022000001", "employeeID=2200012345", "firstName=Old");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B02200101V", "employeeID=2200012346", "firstName=Branch");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=022", "employeeID=00012345", "preName=Mr", "firstName=New",
				"lastName=Name");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=022", "employeeID=00012346", "firstName=Other");
		TestStore.empty("prefer@cimb", "position@cimb", "section@cimb", "staffjob@cimb", "staffcomment@cimb", "staffhistory@cimb");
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

	static Mrecord find(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), file + " " + key);
		return r;
	}

	@Test
	void employeeCIMBSavesTheEmployeeWithSectionPreferAndTransferPlan() {
		String[] data = { "C0000001", "Mr", "Somchai", "Dee", "L123", "29991231", "00101", "000101", "RM", "", "P", "Y", "29990101", "000202" };
		String[] r = (String[]) value("RteEmployeeCIMB", new Object[] { "S", data });
		assertEquals("C0000001|Somchai|Y|000101|00101|P|Y|29990101|000202", r[0] + "|" + r[2].trim() + "|" + find("employee@cimb", "C0000001").get("licenseOK")
				+ "|" + r[7].trim() + "|" + r[6].trim() + "|" + r[10] + "|" + r[11] + "|" + r[12] + "|" + r[13].trim());
		assertEquals("Somchai", find("distributorEmployee@cunderwrite", "022C0000001").get("firstName").trim());
		assertFalse(CFile.opens("transferPlan@cimb").equal("C000000125600101"));
		data[10] = "";
		data[11] = "N";
		r = (String[]) value("RteEmployeeCIMB", new Object[] { "S", data });
		assertEquals("|N", r[10].trim() + "|" + r[11]);
		assertFalse(CFile.opens("prefer@cimb").equal("C0000001"));
		assertEquals(r[0], ((String[]) value("RteEmployeeCIMB", new Object[] { "T", "C0000001" }))[0]);
	}

	@Test
	void loadEmployeeCIMBAddsAndUpdatesStaffAndMarksEachRow() throws Exception {
		String[][] rows = { { "C0000002", "", "Same", "Staff", "D00001", "", "00101", "R1" }, { "C0000003", "", "After", "Staff", "D00001", "", "00101", "R1" },
				{ "C0000004", "Ms", "New", "Staff", "D00001", "", "00101", "R2" }, { "C0000005", "", "Lost", "Staff", "D00001", "", "00999", "R1" } };
		StringBuilder sb = new StringBuilder();
		for (String[] r : rows)
			sb.append(String.format("%-8s%-30s%-30s%-30s%-6s%-80s%-5s%-10s  \n", (Object[]) r));
		Path f = home.resolve("staff.txt");
		Files.writeString(f, sb.toString());
		value("RteLoadEmployeeCIMB", new String[] { f.toString(), "U0001", "B1" });
		assertEquals("After", find("staff@cimb", "C0000003").get("firstName").trim());
		Mrecord n = find("staff@cimb", "C0000004");
		assertEquals("New|R2|00101|Y", n.get("firstName").trim() + "|" + n.get("loginID").trim() + "|" + n.get("workSection").trim() + "|"
				+ n.get("employeeStatus"));
		assertFalse(CFile.opens("staff@cimb").equal("C0000005"));
		assertEquals("00101", find("employee@cimb", "C0000004").get("branchCode").trim());
		assertTrue(CFile.opens("staffjob@cimb").equal("C0000004001"));
		assertFalse(CFile.opens("staffjob@cimb").equal("C0000002"));
	}

	@Test
	void loadLicenseSetsTheLicencesOfStaffAndAddsNewStaff() {
		String[] f = { "employeeID", "preName", "firstName", "lastName", "licenseNo", "licenseExpire", "sectionCode", "position", "sellerPosition", "status" };
		XTempList t = new XTempList(f, new int[] { 8, 30, 30, 30, 20, 8, 6, 5, 50, 1 });
		t.addKey(new String[] { "employeeID" });
		String[][] rows = { { "C0000008", "", "Lic", "", "L0008", "29991231", "00101", "", "FC", "" }, { "C0000009", "Ms", "Nine", "Staff", "L0009", "29991231", "00101", "P1", "XX", "" } };
		for (String[] r : rows) {
			for (int i = 0; i < f.length; i++)
				t.set(f[i], r[i]);
			t.insert();
		}
		// the sheet's seller positions; XX is new and takes the code after the last
		value("RteLoadLicense", new Object[] { new Object[] { t, "U0001", "lic.xls" }, new Vector<String>(java.util.List.of("FC", "XX")) });
		Mrecord s = find("staff@cimb", "C0000008");
		assertEquals("L0008|00001", s.get("licenseNo").trim() + "|" + s.get("sellerPositionCode"));
		s = find("staff@cimb", "C0000009");
		assertEquals("Nine|L0009|00101|Y|00002", s.get("firstName").trim() + "|" + s.get("licenseNo").trim() + "|" + s.get("workSection").trim() + "|"
				+ s.get("employeeStatus") + "|" + s.get("sellerPositionCode").trim());
		String st = "";
		for (boolean b = t.first(); b; b = t.next())
			st += t.get("status");
		assertEquals("UN", st);
	}

	@Test
	void structureCIMBDisablesAnEmployeeKeepingItsHistory() {
		assertEquals(Boolean.TRUE, value("StructureCIMB", new Object[] { "11", "C0000006", "U0001", "Left", "Resigned" }));
		assertEquals("999900", find("staff@cimb", "C0000006").get("workSection").trim());
		assertEquals("DIS", find("employee@cimb", "C0000006").get("branchCode").trim());
		assertEquals("00101", find("staffhistory@cimb", "C0000006").get("workSection").trim());
		assertEquals("Resigned", find("staffcomment@cimb", "C0000006").get("comment").trim());
	}

	@Test
	void structureCIMBListsTheStaffOfASectionInTheStaffLayout() {
		TestStore.put("organization@cimb", "sectionCode=S00201", "sectionType=S", "sectionLevel=3");
		TestStore.put("staff@cimb", "employeeID=C0000021", "firstName=Ploy", "workSection=S00201", "employeeStatus=Y");
		Vector<?> v = (Vector<?>) value("StructureCIMB", new Object[] { "6", "S00201" });
		assertEquals(1, v.size());
		manit.Record r = layout.bean.cimb.StaffRecord.getRecord(layout.bean.cimb.StaffBean.newInstance());
		r.putBytes((byte[]) v.get(0));
		assertEquals("C0000021|Ploy|S00201", r.get("employeeID") + "|" + r.get("firstName") + "|" + r.get("workSection"));
	}

	@Test
	void updateEmployeeNameCopiesTheEmployeeNamesIntoTheBanksSellers() throws Exception {
		RteUpdateEmployeeName.main(new String[] { "022" });
		Mrecord d = CFile.opens("distributor@cunderwrite");
		d.start(2);
		assertTrue(d.equal("2200012345"));
		assertEquals("Mr|New|Name", d.get("preName").trim() + "|" + d.get("firstName").trim() + "|" + d.get("lastName").trim());
		assertTrue(d.equal("2200012346"));
		assertEquals("Branch", d.get("firstName").trim());
	}

	@Test
	void testDataStaffDropsAndReKeysTheListedBayStaff() throws Exception {
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=DAA070", "firstName=Gone");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=DZA003", "firstName=Kept", "licenseNo=L3");
		new TestDataStaff();
		Mrecord e = CFile.opens("distributorEmployee@cunderwrite");
		assertFalse(e.equal("025DAA070"));
		assertFalse(e.equal("025DZA003"));
		e = find("distributorEmployee@cunderwrite", "02500DZA003");
		assertEquals("Kept|L3", e.get("firstName") + "|" + e.get("licenseNo"));
	}
}
