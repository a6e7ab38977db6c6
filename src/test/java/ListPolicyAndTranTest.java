import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;

/**
 * ListPolicyAndTran2 lists the CIMB sellers' policies into /tmp/ETLMSTBA.txt and those that changed
 * on the day into /tmp/ETLTXNBA.txt (the files the list-and-transaction mail sends). Run in its own
 * JVM, as the job ends the JVM on an error.
 */
class ListPolicyAndTranTest {
	static final Path TXN = Path.of("/tmp/ETLTXNBA.txt"), MST = Path.of("/tmp/ETLMSTBA.txt");
	@TempDir
	Path home;

	/** Child JVM entry: the constructor that the job's main calls for a given day. */
	public static void main(String[] args) {
		new ListPolicyAndTran2(args[0]);
	}

	@AfterEach
	void clear() throws Exception {
		TestStore.clear();
		Files.deleteIfExists(TXN);
		Files.deleteIfExists(MST);
	}

	@Test
	void listsTheSellersPoliciesAndTheDaysChanges() throws Exception {
		TestStore.home(home);
		TestStore.empty("dsubmit@cbranch", "nbrider@cimb", "nbinsured@cimb", "nbperson@cimb", "refuse@cunderwrite",
				"cancel804@cunderwrite", "compensateid@mstperson", "paybanktype@fnapaybank", "banktrans2569@adc",
				"bankmovement@adc");
		TestStore.put("distributor@cunderwrite", "salesID=B022A", "strID=B02200101", "parentStrID=R02200002",
				"firstName=SILOM");
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02200101",
				"employeeID=00001234", "firstName=SOMSRI", "lastName=DEE");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=101", "bankBranchName=SILOM");
		// P1 changed status on the day, P2 did not
		String[][] pols = { { "P0000001", "T0000001", "25691216" }, { "P0000002", "T0000002", "25691101" } };
		for (String[] p : pols) {
			TestStore.put("ordmast@mstpolicy", "policyNo=" + p[0], "salesID=S1", "nameID=N000000001", "planCode=CI01",
					"mode=0", "sum=100000.00", "lifePremium=1000.00", "payPeriod=0101", "effectiveDate=25691201", "policyStatus1=I",
					"policyStatusDate1=" + p[2]);
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + p[1], "policyNo=" + p[0], "salesID=S1",
					"applicationStatus=A", "payDate=25691001", "firstPay=1", "yymm=0000");
		}
		TestStore.put("name@mstperson", "nameID=N000000001", "personID=P1", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.put("person@mstperson", "personID=P1", "referenceID=1234567890123");

		List<String> cmd = List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				SavedFileJobsTest.classPath(), "-Dmasic.home=" + home, getClass().getName(), "25691216");
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);

		List<String> mst = Files.readAllLines(MST, StandardCharsets.ISO_8859_1);
		List<String> txn = Files.readAllLines(TXN, StandardCharsets.ISO_8859_1);
		assertEquals(3, mst.size(), out + mst);
		assertTrue(mst.get(0).startsWith("RegionCode|BranchCode|"), mst.get(0));
		assertTrue(mst.get(1).contains("|T0000001|P0000001|1234567890123|CI01|"), mst.get(1));
		assertTrue(mst.get(2).contains("|T0000002|P0000002|"), mst.get(2));
		assertEquals(2, txn.size(), txn.toString());
		assertEquals(mst.get(1), txn.get(1));
	}
}
