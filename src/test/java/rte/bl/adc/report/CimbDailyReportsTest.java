package rte.bl.adc.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/**
 * The CIMB daily new-business reports by staff (CIMByyyymmdd to CIMByyyymmdd4) as their mains write
 * them for "file:endDate": a case submitted and issued in January, one submitted and pending.
 */
@ExtendWith(TestStore.Home.class)
class CimbDailyReportsTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void store() {
		String[][] cases = { { "UC000001", "1", "12000", "25690110", "25690115" }, { "UC000002", "2", "8000", "25690112", "00000000" } };
		for (String[] c : cases) {
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + c[0], "tempRpNo=RP000000000" + c[1], "salesID=S00000000" + c[1], "planCode=CI01",
					"totalPremium=" + String.format("%09d", Integer.parseInt(c[2])));
			TestStore.put("pay_dsubmit@cimb", "submitNo=SUB00000000" + c[1], "tempPolicyNo=" + c[0], "payPeriod=0101", "rpNo=RP000000000" + c[1],
					"sysDate=" + c[3], "payDate=" + c[3], "premium=" + c[2], "planCode=CI01");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + c[0], "submitApp=" + c[3], "issueDate=" + c[4],
					"cancelDate=00000000", "paymentDate=" + c[3]);
			TestStore.put("distributor@cunderwrite", "salesID=S00000000" + c[1], "strID=A02200000" + c[1], "parentStrID=B0220010" + c[1] + "V",
					"employeeID=C000000" + c[1]);
			TestStore.put("staff@cimb", "employeeID=C000000" + c[1], "firstName=Seller" + c[1], "strSection=01010" + c[1], "workSection=0010" + c[1],
					"employeeStatus=Y");
			TestStore.put("branch@cimb", "branchCode=0010" + c[1], "branchName=Branch " + c[1], "regionCode=R01");
		}
		TestStore.empty("prefer@cimb", "preferzone@cimb", "preferbranch@cimb", "cancel804@cunderwrite", "refuse@cunderwrite", "ordmast@mstpolicy",
				"banktrans2569@adc", "banktrans2568@adc", "banktrans2567@adc");
	}

	/** The staff row of the seller C0000001: ID, name, then MTD submit cases and premium, as shown. */
	static String seller(String name) throws Exception {
		return seller(name, "C0000001");
	}

	static String seller(String name, String id) throws Exception {
		try (HSSFWorkbook b = new HSSFWorkbook(new FileInputStream(dir.resolve(name + ".xls").toFile()))) {
			DataFormatter f = new DataFormatter();
			for (Row r : b.getSheetAt(0))
				if (r.getCell(0) != null && f.formatCellValue(r.getCell(0)).equals(id))
					return f.formatCellValue(r.getCell(1)) + "|" + f.formatCellValue(r.getCell(5)) + "|" + f.formatCellValue(r.getCell(6));
		}
		return null;
	}

	static String run(String name, java.util.function.Consumer<String[]> main) throws Exception {
		main.accept(new String[] { dir.resolve(name + ".xls") + ":25690131" });
		return seller(name);
	}

	@Test
	void cimbyyyymmddCountsTheSellersSubmissionsOfTheMonth() throws Exception {
		assertEquals("Seller1|1|12,000", run("r1", CIMByyyymmdd::main));
	}

	@Test
	void cimbyyyymmdd2CountsTheSellersSubmissionsOfTheMonth() throws Exception {
		assertEquals("Seller1|1|12,000", run("r2", CIMByyyymmdd2::main));
	}

	@Test
	void cimbyyyymmdd3CountsTheSellersSubmissionsOfTheMonth() throws Exception {
		assertEquals("Seller1|1|12,000", run("r3", CIMByyyymmdd3::main));
	}

	@Test
	void cimbyyyymmdd4CountsTheSellersSubmissionsOfTheMonth() throws Exception {
		assertEquals("Seller1|1|12,000", run("r4", CIMByyyymmdd4::main));
	}

	/** Seller 2's payment of 12 January is after an end date of 11 January: none of it is premium of the month. */
	static String beforeThePayment(String name, java.util.function.Consumer<String[]> main) throws Exception {
		main.accept(new String[] { dir.resolve(name + ".xls") + ":25690111" });
		return seller(name, "C0000002");
	}

	@Test
	void cimbyyyymmdd2LeavesOutPaymentsAfterTheEndDate() throws Exception {
		assertEquals("Seller2|0|0", beforeThePayment("e2", CIMByyyymmdd2::main));
	}

	@Test
	void cimbyyyymmddLeavesOutPaymentsAfterTheEndDate() throws Exception {
		assertEquals("Seller2|0|0", beforeThePayment("e1", CIMByyyymmdd::main));
	}

	@Test
	void cimbyyyymmdd3LeavesOutPaymentsAfterTheEndDate() throws Exception {
		assertEquals("Seller2|0|0", beforeThePayment("e3", CIMByyyymmdd3::main));
	}

	@Test
	void cimbyyyymmdd4LeavesOutPaymentsAfterTheEndDate() throws Exception {
		assertEquals("Seller2|0|0", beforeThePayment("e4", CIMByyyymmdd4::main));
	}

	/** Runs job on a store of its own in folder, where none of the CIMB files is loaded yet. */
	static void onAnEmptyStore(Path folder, org.junit.jupiter.api.function.Executable job) throws Throwable {
		String home = System.getProperty("masic.home");
		System.setProperty("masic.home", folder.toString());
		try {
			job.execute();
		} finally {
			System.setProperty("masic.home", home);
		}
	}

	@Test
	void cimbyyyymmddIntoTheCallersTempFailsWhereTheFilesAreMissing(@TempDir Path empty) throws Throwable {
		onAnEmptyStore(empty, () -> assertThrows(Exception.class,
				() -> new CIMByyyymmdd("022", "25690101", "25690131", new Temp_EmployeeID().getTmpFile())));
	}

	@Test
	void cimbyyyymmdd4IntoTheCallersTempFailsWhereTheFilesAreMissing(@TempDir Path empty) throws Throwable {
		onAnEmptyStore(empty, () -> assertThrows(Exception.class,
				() -> new CIMByyyymmdd4("022", "25690131", new Temp_EmployeeIDV3().getTmpFile())));
	}
}
