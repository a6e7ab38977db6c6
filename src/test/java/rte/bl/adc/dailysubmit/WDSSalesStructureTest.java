package rte.bl.adc.dailysubmit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * The daily-submit screens' view of the sales structure: an RBE (00100) with two sellers under
 * him, one of them (00101) looking after branch 00642 and two SME teams; the branch sits in
 * region P001 of the distributor tree (B02500642V -> B025AP001 -> B025A0000).
 */
class WDSSalesStructureTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00100", "parentID=00050", "salesPosition=RBE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00101", "parentID=00100", "salesPosition=BE");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00102", "parentID=00100", "salesPosition=BE");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00100", "firstName=PRASERT", "lastName=DEE");
		TestStore.put("scbranchwds@salesco", "bankFlag=B", "branchCode=00642", "salesID=00101", "areaCode=P001");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0001", "salesID=00101");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0003", "salesID=00101");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0009", "salesID=00102");
		TestStore.put("mapsme@adc", "smeCode=S0001", "mapsmeCode=M0001", "smeName=SME ONE");
		TestStore.put("mapsme@adc", "smeCode=X0003", "mapsmeCode=S0003", "smeName=SME THREE");
		TestStore.put("mapsme@adc", "smeCode=S0009", "mapsmeCode=M0009", "smeName=SME NINE");
		for (String[] d : new String[][] { { "B02500642V", "B025AP001" }, { "B02500642", "B025AP001" },
				{ "B025AP001", "B025A0000" }, { "B025A0000", "" } })
			TestStore.put("distributor@cunderwrite", "salesID=" + d[0], "strID=" + d[0], "parentStrID=" + d[1]);
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=P001", "regionName=NORTH", "rmID=E0000001");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=P002", "regionName=SOUTH", "rmID=E0000404");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=E0000001",
				"firstName=MALEE", "lastName=SUK");
		TestStore.empty("dailysubmituser@adc");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.dailysubmit." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	static String field(Object row, String name) {
		return ((String) ((Hashtable<?, ?>) row).get(name)).trim();
	}

	@Test
	void rbeListsAndTheRbeOfASeller() {
		Vector<?> v = (Vector<?>) run("RteWDSGetAllRBE", null);
		assertEquals(1, v.size());
		assertEquals("00100", field(v.get(0), "branchCode"));
		assertEquals("00100", run("RteWDSGetRBEBySBE", "00100"));
	}

	@Test
	void generateLoginMakesAUserForEachRbe() {
		assertEquals("S", run("RteWDSGenerateLogin", null));
		Mrecord u = CFile.opens("dailysubmituser@adc");
		assertTrue(u.equal("5000100"));
		assertEquals("5000100", u.get("password").trim());
		u.close();
		assertEquals("S", run("RteWDSGenerateLogin", null));
	}

	@Test
	void smeSetsOfTheSellersAndOfAnRbe() {
		Vector<String> users = new Vector<String>(List.of("00101"));
		assertEquals(List.of("M0001"), ((Vector<?>) run("RteWDSSMESet", users)).stream().map(o -> ((String) o).trim()).toList());

		Vector<?> v = (Vector<?>) run("RteWDSSMESetByRBE", "00100");
		assertEquals(1, v.size());
		assertEquals("S0003", field(v.get(0), "smeCode"));
		assertEquals("SME THREE", field(v.get(0), "smeName"));
		assertEquals("PRASERT DEE", field(v.get(0), "RBEName").replaceAll(" +", " "));
	}

	@Test
	void branchesAndRegionsOfTheSellers() {
		Vector<?> b = (Vector<?>) run("RteWDSBranchSet", new Vector<String>(List.of("00101")));
		assertEquals(1, b.size());
		assertEquals("P001 00642 SILOM",
				field(b.get(0), "areaCode") + " " + field(b.get(0), "branchCode") + " " + field(b.get(0), "branchName"));

		Vector<?> r = (Vector<?>) run("RteWDSGetRegion", "025");
		assertEquals(1, r.size());
		assertEquals("P001", field(r.get(0), "regionCode"));
		assertEquals("MALEE SUK", field(r.get(0), "rmName").replaceAll(" +", " "));

		Vector<?> byRbe = (Vector<?>) run("RteWDSGetRegionByRBE", "00100");
		assertEquals(1, byRbe.size());
		assertEquals("NORTH", field(byRbe.get(0), "regionName"));
		assertEquals("00100", field(byRbe.get(0), "RBECode"));
		assertNull(((Hashtable<?, ?>) byRbe.get(0)).get("areaCode"));
	}

	@Test
	void checkSubmitKeepsTheCasesOfBranchesInTheTree() {
		TestStore.put("dailysubmit6704@adc", "date=25670402", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "case=2", "premium=3000");
		TestStore.put("dailysubmit6704@adc", "date=25670403", "bankCode=025", "branchCode=00999", "planCode=GNU2",
				"username=00101", "case=1", "premium=1000");
		Vector<?> v = (Vector<?>) run("RteWDSReportCheckSubmit", new String[] { "25670401", "25670430" });
		assertEquals(1, v.size());
		assertEquals("P001", field(v.get(0), "region"));
		assertEquals("3000.00", field(v.get(0), "premium"));
	}
}
