package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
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
import utility.cfile.XTempList;

/** A partner's sales structure: the uploads of the direct-sales teams and of the TLP branch sellers, and the team maintenance of a month. */
class PartnershipStructureLoadTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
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
	void loadDSARebuildsTheTeamsMembersHeadsAndTeamSellersOfTheFile() throws Exception {
		TestStore.put("dsateam@adc", "bankCode=025", "teamCode=DSA0009", "status=Y");
		TestStore.put("dsamember@adc", "bankCode=025", "teamCode=DSA0009", "employeeID=00000099");
		TestStore.put("dsateamhead@adc", "bankCode=025", "teamHeadNo=00009", "teamHeadID=00000098");
		TestStore.put("scdsa@salesco", "bankFlag=B", "teamCode=DSA0009", "salesID=00009");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00000001", "firstName=Old");
		String row = "%-8s%-30s%-30s%-10s%-8s%-7s%-8s%-8s%-8s%-1s%-5s%-5s%n";
		Path f = home.resolve("dsa.txt");
		Files.writeString(f, String.format(row, "00000001", "Somsri", "Dee", "L1", "25691231", "DSA0001", "00000010", "00000020", "00000030",
				"Y", "00001", "00011")
				+ String.format(row, "00000002", "Mana", "Jai", "L2", "25691231", "DSA0002", "00000011", "00000020", "00000030", "Y", "00001",
						"00012"));
		assertEquals("", value("RteLoadDSA", f.toString()));
		assertEquals("Somsri|L1", find("distributorEmployee@cunderwrite", "02500000001").get("firstName").trim() + "|"
				+ find("distributorEmployee@cunderwrite", "02500000001").get("licenseNo").trim());
		assertEquals("N", find("dsateam@adc", "025DSA0009").get("status"));
		assertEquals("Y00000011", find("dsateam@adc", "025DSA0002").get("status") + find("dsateam@adc", "025DSA0002").get("teamManagerID"));
		assertFalse(CFile.opens("dsamember@adc").equal("025DSA000900000099"));
		find("dsamember@adc", "025DSA000200000002");
		assertEquals("00000020", find("dsateamhead@adc", "02500001").get("teamHeadID"));
		assertFalse(CFile.opens("dsateamhead@adc").equal("02500009"));
		assertEquals("00011", find("scdsa@salesco", "BDSA0001").get("salesID"));
		assertEquals("00012", find("scdsa@salesco", "BDSA0002").get("salesID"));
		assertFalse(CFile.opens("scdsa@salesco").equal("BDSA0009"));
	}

	@Test
	void loadSalesCoTLPRebuildsTheTLPBranchSellersUnderTheirHeads() {
		TestStore.put("scbranchT@salesco", "bankFlag=C", "branchCode=00999", "salesID=00009");
		TestStore.put("scstructT@salesco", "bankFlag=C", "salesID=00009", "parentID=90000", "salesPosition=BH");
		TestStore.put("scpersonT@salesco", "bankFlag=C", "salesID=00011", "firstName=Old", "citizenID=1111111111111");
		String[] f = { "branchCode", "BE", "BH", "preName", "firstName", "lastName", "mobilePhone", "email" };
		XTempList t = new XTempList(f, new int[] { 5, 5, 5, 3, 30, 30, 20, 50 });
		t.addKey(new String[] { "branchCode" });
		String[][] rows = { { "00101", "00011", "00020", "003", "Somsri", "Dee", "0811111111", "" },
				{ "00102", "00020", "00020", "003", "Mana", "Jai", "0822222222", "" } };
		for (String[] r : rows) {
			for (int i = 0; i < f.length; i++)
				t.set(f[i], r[i]);
			t.insert();
		}
		assertEquals(Boolean.TRUE, value("RteLoadSalesCoTLP", new Object[] { "022", "892", t }));
		assertFalse(CFile.opens("scbranchT@salesco").equal("C00999"));
		assertFalse(CFile.opens("scstructT@salesco").equal("C00009"));
		assertEquals("00011", find("scbranchT@salesco", "C00101").get("salesID"));
		assertEquals("00020", find("scbranchT@salesco", "C00102").get("salesID"));
		assertEquals("00020BE", find("scstructT@salesco", "C00011").get("parentID") + find("scstructT@salesco", "C00011").get("salesPosition"));
		assertEquals("90000BH", find("scstructT@salesco", "C00020").get("parentID") + find("scstructT@salesco", "C00020").get("salesPosition"));
		assertEquals("99999", find("scstructT@salesco", "C90000").get("parentID"));
		Mrecord p = find("scpersonT@salesco", "C00011");
		assertEquals("Somsri|1111111111111", p.get("firstName").trim() + "|" + p.get("citizenID"));
		assertEquals(13, find("scpersonT@salesco", "C00020").get("citizenID").trim().length());
	}

	@Test
	void dsaMaintainSavesFindsEditsAndRemovesATeamOfTheMonth() {
		TestStore.put("dsateam6803@adc", "bankCode=025", "teamCode=DSA0077", "status=Y");
		TestStore.empty("dsamember6803@adc", "dsateamhead6803@adc", "scdsa6803@salesco", "dsateamtarget@adc");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00000041", "firstName=Head", "lastName=One");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00051", "firstName=Be", "lastName=Two");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00051", "parentID=00052");
		utility.adc.structure.DSATeam team = new utility.adc.structure.DSATeam();
		team.setTeamCode("DSA0005");
		team.setManagerID("00000040");
		team.setHeadNo("00005");
		team.setHeadID("00000041");
		team.setVPID("00000042");
		team.setBEID("00051");
		team.setTarget("150000");
		team.setMember(new java.util.Vector<>(java.util.List.of(new String[] { "00000043", "" }, new String[] { "00000044", "" })));
		assertEquals(Boolean.TRUE, value("RteDSAMaintain", new Object[] { "SAVE_NEW", team, "6803" }));
		utility.adc.structure.DSATeam found = (utility.adc.structure.DSATeam) value("RteDSAMaintain", new Object[] { "SEARCH_TEAM", "DSA0005", "6803" });
		assertEquals("00000040|00000041|Head One|00000042|00051|Be Two|00052|150000.00|2", String.join("|", found.getManagerID(), found.getHeadID(),
				found.getHeadName().trim(), found.getVPID(), found.getBEID(), found.getBEName().trim(), found.getRBMID(),
				found.getTarget().trim(), "" + found.getMember().size()));
		team.setMember(new java.util.Vector<>(java.util.List.<String[]>of(new String[] { "00000045", "" })));
		assertEquals(Boolean.TRUE, value("RteDSAMaintain", new Object[] { "SAVE_EDIT", team, "6803" }));
		assertFalse(CFile.opens("dsamember6803@adc").equal("025DSA000500000043"));
		find("dsamember6803@adc", "025DSA000500000045");
		assertEquals(Boolean.TRUE, value("RteDSAMaintain", new Object[] { "REMOVE_TEAM", team, "6803" }));
		assertFalse(CFile.opens("dsateam6803@adc").equal("025DSA0005"));
		assertFalse(CFile.opens("scdsa6803@salesco").equal("BDSA0005"));
		assertTrue(value("RteDSAMaintain", new Object[] { "CHECK_TEAM", "DSA0077", "6803" }) instanceof String);
	}

	@Test
	void branchSMEDailySubmitSavesABranchOfASellerFindsItByHeadAndAddsTheSellersSmeCode() throws Exception {
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00061", "firstName=Rbm", "lastName=One");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00062", "firstName=Sbe", "lastName=Two");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00062", "parentID=00061", "salesPosition=BE");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00201", "bankBranchName=Asoke");
		TestStore.put("scsme@salesco", "bankFlag=B", "smeCode=00310", "employeeID=00000001", "salesID=00062");
		TestStore.empty("scbranchwds@salesco", "scsmewds@salesco", "mapsme@adc");
		java.util.Vector<String[]> save = new java.util.Vector<>(java.util.List.<String[]>of(new String[] { "SAVE", "", "", "00062", "", "00201", "", "A1" }));
		Object r = value("RteBranchSMEDailySubmit", save);
		assertEquals("SAVE", ((String[]) ((java.util.Vector<?>) r).get(0))[0]);
		assertEquals("00062A1", find("scbranchwds@salesco", "B00201").get("salesID") + find("scbranchwds@salesco", "B00201").get("areaCode").trim());
		java.util.Vector<?> found = (java.util.Vector<?>) value("RteBranchSMEDailySubmit",
				new java.util.Vector<>(java.util.List.<String[]>of(new String[] { "FIND", "00061", "", "", "" })));
		String[] row = (String[]) found.get(0);
		for (int i = 0; i < row.length; i++)
			row[i] = row[i].trim();
		assertEquals("00061|Rbm One|00062|Sbe Two|00201|Asoke|A1", String.join("|", row));
		java.util.Vector<?> sme = (java.util.Vector<?>) value("RteBranchSMEDailySubmit",
				new java.util.Vector<>(java.util.List.<String[]>of(new String[] { "SME", "SAVE", "00062", "00311", "00311" })));
		find("scsmewds@salesco", "B0031100062");
		assertEquals("00310", ((String[]) sme.get(0))[0]);
	}
}
