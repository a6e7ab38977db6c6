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
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00100", "firstName=PRASERT", "lastName=DEE",
				"email=prasert.dee@bank.example");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=SOMSRI", "lastName=JAIDEE");
		TestStore.put("scbranchwds@salesco", "bankFlag=B", "branchCode=00642", "salesID=00101", "areaCode=P001");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0001", "salesID=00101");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0003", "salesID=00101");
		TestStore.put("scsmewds@salesco", "bankFlag=B", "smeCode=S0009", "salesID=00102");
		TestStore.put("mapsme@adc", "smeCode=S0001", "mapsmeCode=M0001", "smeName=SME ONE");
		TestStore.put("mapsme@adc", "smeCode=X0003", "mapsmeCode=S0003", "smeName=SME THREE");
		TestStore.put("mapsme@adc", "smeCode=S0009", "mapsmeCode=M0009", "smeName=SME NINE");
		for (String[] d : new String[][] { { "B02500642V", "B025AP001" }, { "B02500642", "B025AP001" },
				{ "B025AP001", "B025A0000" }, { "B025A0000", "" } })
			TestStore.put("distributor@cunderwrite", "salesID=" + d[0], "strID=" + d[0], "parentStrID=" + d[1],
					"lastName=BANGKOK M1");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00642", "bankBranchName=SILOM");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=P001", "regionName=NORTH", "rmID=E0000001");
		TestStore.put("bankregion@adc", "bankCode=025", "regionCode=P002", "regionName=SOUTH", "rmID=E0000404");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=E0000001",
				"firstName=MALEE", "lastName=SUK");
		TestStore.empty("dailysubmituser@adc", "ksemember@adc", "kseteam@adc");
		TestStore.put("faxday@adc", "month=256803", "bankCode=025", "confirmDate=25680305");
		// May: a plain case and an SME case of seller 00101 at branch 00642
		TestStore.put("dailysubmit6705@adc", "date=25670502", "bankCode=025", "branchCode=00642", "planCode=GNU2",
				"username=00101", "case=2", "premium=3000", "dateEdit=25670502", "timeEdit=093015", "editBy=00101");
		TestStore.put("dailysubmit6705@adc", "date=25670503", "bankCode=025", "branchCode=00642", "planCode=GNU3",
				"username=00101", "case=1", "premium=500", "smeCode=S0001", "dateEdit=25670503", "timeEdit=101500",
				"editBy=00101");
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
		assertEquals("00100", run("RteWDSGetRBEBySBE", "00102"));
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

	@Test
	void reportDailySubmitGivesRegionProvinceAndHeadOfEachCase() {
		Vector<?> v = (Vector<?>) run("RteWDSReportDailySubmit", new String[] { "25670501", "25670531" });
		assertEquals(2, v.size());
		Object r = v.get(0);
		assertEquals("P001 M1 00642 SILOM 00100 PRASERT DEE 25670502 3000.00",
				String.join(" ", field(r, "region"), field(r, "province"), field(r, "branchCode"), field(r, "branchName"),
						field(r, "RBECode"), field(r, "RBEName"), field(r, "date"), field(r, "premium")).replaceAll(" +", " "));
		assertEquals("SOMSRI JAIDEE", field(r, "inserterName").replaceAll(" +", " "));
		assertEquals("S0001", field(v.get(1), "smeCode"));
	}

	@Test
	void regionPremiumSumsTheCasesUnderEachRbm() {
		Vector<?> plain = (Vector<?>) run("SendRegionPremium", new String[] { "25670501", "25670531", "false" });
		assertEquals(1, plain.size());
		assertEquals(List.of("P0", "PD", "3000.00"), List.of((String[]) plain.get(0)));
		Vector<?> all = (Vector<?>) run("SendRegionPremium", new String[] { "25670501", "25670531", "true" });
		assertEquals("3500.00", ((String[]) all.get(0))[2]);
	}

	@Test
	void rawDataListsTheCasesOfTheRbmAndHisSellers() {
		List<String> first = List.of("02/05/2567", "09.30.15", "02/05/2567");
		Vector<?> report = (Vector<?>) run("RteWDSReportRawData", new String[] { "25670501", "25670531", "00100" });
		assertEquals(2, report.size());
		String[] r = (String[]) report.get(0);
		assertEquals(first, List.of(r).subList(0, 3));
		assertEquals("00642 00101 P001", r[4] + " " + r[9] + " " + r[11]);
		assertEquals("S0001", ((String[]) report.get(1))[5].trim());
		Vector<?> gen = (Vector<?>) run("RteWDSGenerateRawData", new String[] { "25670501", "00100" });
		assertEquals(2, gen.size());
		assertEquals(List.of(r), List.of((String[]) gen.get(0)));
		assertEquals(0, ((Vector<?>) run("RteWDSReportRawData", new String[] { "25670501", "25670531", "00777" })).size());
	}

	@Test
	void rawDataOfARangeOfTwoMonthsListsTheCasesOfBoth() {
		TestStore.put("dailysubmit6706@adc", "date=25670603", "bankCode=025", "branchCode=00642", "planCode=GNU2", "username=00101",
				"case=1", "premium=700", "dateEdit=25670603", "timeEdit=101500", "editBy=00101");
		Vector<?> report = (Vector<?>) run("RteWDSReportRawData", new String[] { "25670501", "25670630", "00100" });
		assertEquals(List.of("02/05/2567", "03/05/2567", "03/06/2567"), report.stream().map(r -> ((String[]) r)[0]).toList());
	}

	static String[] pending(String region, String branch, String plan, String policyNo, String premium) {
		String[] s = new String[12];
		java.util.Arrays.fill(s, "");
		s[0] = region;
		s[1] = branch;
		s[3] = plan;
		s[5] = s[6] = policyNo;
		s[11] = premium;
		return s;
	}

	static Hashtable<?, ?> row(Object rows, String key, String value) {
		for (Object o : (Vector<?>) rows)
			if (value.equals(((Hashtable<?, ?>) o).get(key)))
				return (Hashtable<?, ?>) o;
		throw new AssertionError("no row " + key + "=" + value);
	}

	@Test
	void pendingCasesAreTotalledByRegionAndBranch() {
		Object[] arr = { pending("P001", "00642", "GNU2", "T0000001", "1000"),
				pending("P001", "00642", "GNU2", "T0000002", "2000"), pending("HO", "0000001", "GNU2", "T0000003", "500"),
				pending(" ", "00642", "GNU2", "T0000004", "9000") };
		Object[] r = (Object[]) run("RteGetPendingDailySubmit", arr);
		Hashtable<?, ?> p1 = row(r[0], "region", "P001"), pc = row(r[0], "region", "PC"), rm = row(r[0], "region", "RM");
		assertEquals("2 3000", p1.get("Totalcase") + " " + ((String) p1.get("Totalprem")).replaceFirst("\\.0+$", ""));
		assertEquals("1 500", pc.get("Totalcase") + " " + ((String) pc.get("Totalprem")).replaceFirst("\\.0+$", ""));
		assertEquals("0", rm.get("Totalcase"));
		Hashtable<?, ?> b = row(r[1], "branchCode", "00642");
		assertEquals("P001 2", ((String) b.get("region")).trim() + " " + b.get("Totalcase"));
		assertEquals(1, ((Vector<?>) r[1]).stream().filter(o -> "00642".equals(((Hashtable<?, ?>) o).get("branchCode"))).count());
	}

	/** The bank's approved cases of 2 and 3 March 2568 (fields 3, 8, 9, 12-15, 48, 65 of 114), one of a second year. */
	static void approvedCases() throws Exception {
		String[][] cases = { { "250302", "0642", "P0000001", "1", "15000.00", "0001234" },
				{ "250303", "0642", "P0000002", "1", "5000.00", "0001234" }, { "250303", "0642", "P0000003", "2", "7000.00", "0001234" } };
		for (String day : new String[] { "250302", "250303" }) {
			StringBuilder b = new StringBuilder(String.join("|", java.util.Collections.nCopies(114, "COL")) + "\n");
			for (String[] c : cases)
				if (c[0].equals(day)) {
					String[] f = new String[114];
					java.util.Arrays.fill(f, "");
					f[2] = "P001"; f[3] = c[1]; f[8] = "GNU2"; f[9] = c[2]; f[12] = c[3]; f[13] = "A";
					f[14] = day.substring(4) + "/" + day.substring(2, 4) + "/20" + day.substring(0, 2); f[15] = "AP"; f[48] = c[4]; f[65] = c[5];
					b.append(String.join("|", f)).append("\n");
				}
			java.nio.file.Files.writeString(Path.of("/bankdata/bay/ITF_BANC_D_TL_DATA_" + day + ".txt"), b);
		}
	}

	@Test
	void approvedFirstYearCasesOfTheMonthByBranch() throws Exception {
		approvedCases();
		Hashtable<?, ?> h = (Hashtable<?, ?>) ((Vector<?>) run("RteGet114FieldDailySubmit", new String[] { "25680303", "Branch" })).get(0);
		assertEquals("00642 P001 2 20000.00", h.get("branchCode") + " " + h.get("region") + " " + h.get("TotalCase") + " " + h.get("TotalPrem"));
	}

	@Test
	void approvedFirstYearCasesOfTheMonthByKseTeam() throws Exception {
		approvedCases();
		TestStore.put("ksemember@adc", "employeeID=00001234", "teamCode=T000001");
		TestStore.put("kseteam@adc", "teamCode=T000001", "teamManagerID=00009001", "status=A");
		Hashtable<?, ?> h = (Hashtable<?, ?>) ((Vector<?>) run("RteGet114FieldKSE", new String[] { "25680303", "Team Lead TL" })).get(0);
		assertEquals("00009001 2 20000.00", h.get("teamID") + " " + h.get("TotalCase") + " " + h.get("TotalPrem"));
	}
}
