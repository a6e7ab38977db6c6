package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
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

/** The staff kept by the back office: underwriters taken on from the payroll, and the CIMB prefer sellers. */
class StaffTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("employee@srvpayroll", "employeeID=2000001", "nameID=N000000001");
		TestStore.put("name@srvpayroll", "nameID=N000000001", "preNameCode=002", "firstName=Dara", "lastName=Sook");
		TestStore.empty("employee@cunderwrite", "prefer@cimb");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	@Test
	void addEmployeeTakesTheNameFromPayrollThenSavesAndEditsTheUnderwriter() {
		assertEquals("002:Dara:Sook", run("RteAddEmployee", new String[] {"N", "2000001"}).value().toString().replace(" ", ""));
		assertEquals(Boolean.TRUE, run("RteAddEmployee", new String[] {"X", "2000001"}).value());
		String[] save = {"S", "2000001", "002", "Dara", "Sook", "F", "25200101", "25600101", "P1", "500000", "12",
				"021234567", "BA", "Bangkok", "1 Silom", "Bangrak"};
		assertEquals(0, run("RteAddEmployee", save).status());
		save[8] = "P2";
		assertEquals(0, run("RteAddEmployee", save).status());
		assertEquals(Boolean.FALSE, run("RteAddEmployee", new String[] {"X", "2000001"}).value());
		Result f = run("RteAddEmployee", new String[] {"F", "2000001"});
		String[] t = f.value().toString().split(":", -1);
		assertEquals(List.of("002", "Dara", "F", "P2", "Bangrak"), List.of(t[0].trim(), t[1].trim(), t[3], t[6], t[13].trim()));
		Mrecord emp = CFile.opens("employee@cunderwrite");
		assertTrue(emp.equal("2000001"));
		assertEquals("2404", emp.get("section"));
	}

	@Test
	void preferSellersAreSavedOnceUpdatedListedAndDeleted() {
		assertEquals(0, run("RteFrmMainPrefer", new Object[] {"2", new String[] {"00001234", "A"}}).status());
		assertEquals(1, run("RteFrmMainPrefer", new Object[] {"2", new String[] {"00001234", "B"}}).status());
		assertEquals(0, run("RteFrmMainPrefer", new Object[] {"3", new String[] {"00001234", "B"}}).status());
		List<String> all = new ArrayList<>();
		for (Object o : (Vector<?>) run("RteFrmMainPrefer", new Object[] {"1"}).value())
			all.add(String.join(" ", (String[]) o));
		assertEquals(List.of("00001234 B"), all);
		assertEquals(0, run("RteFrmMainPrefer", new Object[] {"4", "00001234"}).status());
		assertEquals(0, ((Vector<?>) run("RteFrmMainPrefer", new Object[] {"1"}).value()).size());
	}

	@Test
	void partnerStaffSavedAtATlpBranchIsFoundAndItsLicenceChangeLogged() {
		// ORICO's TL branch 787 keeps its staff in distributorEmployeeT
		TestStore.empty("banclog@adc", "distributorEmployee@cunderwrite", "distributorEmployeeT@cunderwrite");
		TestStore.put("distributor@cunderwrite", "salesID=S000000787", "employeeID=9020012345", "firstName=Old", "lastName=Name");
		String[] save = {"902", "12345", "001", "Wichai", "Deejai", "LIC0001", "25701231", "U001", "00123"};
		assertEquals(Boolean.TRUE, run("Staff", new Object[] {"S", "902", save, "787"}).value());
		save[5] = "LIC0002";
		assertEquals(Boolean.TRUE, run("Staff", new Object[] {"S", "902", save, "787"}).value());
		Vector<?> found = (Vector<?>) run("Staff", new Object[] {"F", "902", 0, new String[] {"12345"}, "787"}).value();
		assertEquals(1, found.size());
		assertTrue(String.join(" ", (String[]) found.get(0)).contains("LIC0002"));
		Mrecord log = CFile.opens("banclog@adc");
		List<String> rows = new ArrayList<>();
		for (boolean ok = log.first(); ok; ok = log.next())
			rows.add(log.get("keyType") + log.get("seqNo") + log.get("changeType") + " " + log.get("detail"));
		assertEquals(List.of("I0001N LIC0001|25701231", "U0001CL LIC0001|LIC0002"), rows);
		Mrecord dis = CFile.opens("distributor@cunderwrite");
		assertTrue(dis.equal("S000000787"));
		assertEquals("Wichai", dis.get("firstName"));
	}
}
