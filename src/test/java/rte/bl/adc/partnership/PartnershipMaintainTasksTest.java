package rte.bl.adc.partnership;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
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
import utility.cfile.XTempList;

/** The partner-bank maintenance tasks: branches, managers, zones, sellers' branches, targets and employee look-ups. */
class PartnershipMaintainTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom", "managerID=00000001", "address=1 Road");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00102", "bankBranchName=Bangrak", "managerID=00000002");
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00101", "salesID=00001", "areaCode=A1");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B02500085V", "parentStrID=D0250N0R7V");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012345", "firstName=Somsri", "lastName=Dee",
				"businessGrp=S", "SMEcode=00011");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012346", "firstName=Somsri", "lastName=Jai",
				"businessGrp=S", "SMEcode=00011");
		TestStore.put("scstruct@salesco", "bankFlag=B", "salesID=00077", "salesPosition=BH");
		TestStore.put("dsatarget2568@salesco", "empCode=00099", "month=01", "bankCode=025", "target=1");
		TestStore.put("dsubmit@cbranch", "tempPolicyNo=UI000001", "rpNo=R1", "payDate=25680305", "adjustDate=00000000", "premium=500",
				"submitBranch=804", "paymentID=P00000000001", "paymentType=7");
		TestStore.put("credit@cbranch", "branch=804", "paymentID=P00000000001", "creditNo=4111111111111111");
		TestStore.put("branch@cimb", "branchCode=101", "regionCode=R01");
		TestStore.put("scperson@salesco", "bankFlag=C", "salesID=00011");
		TestStore.put("scbranch@salesco", "bankFlag=C", "branchCode=00999", "salesID=00001");
		TestStore.put("scstruct@salesco", "bankFlag=C", "salesID=00005", "parentID=00006", "salesPosition=BE");
		for (String t : new String[] { "UT000001", "UT000002" }) {
			TestStore.put("nbapplication@cimb", "tempPolicyNo=" + t, "payDate=00000000");
			TestStore.put("nbrider@cimb", "tempPolicyNo=" + t, "contract=A");
			TestStore.put("tlapplication@cimb", "TLtempPolicyNo=T" + t, "tempPolicyNo=" + t);
			TestStore.put("pay_dsubmit@cimb", "submitNo=S" + t, "tempPolicyNo=" + t, "payPeriod=0101");
			TestStore.put("pay_summaryvoucher@cimb", "submitNo=S" + t, "typeOfPolicy=1");
			TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=" + t);
		}
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UT000003", "payDate=25680301");
		TestStore.empty("nbapplication@cbranch", "nbinsured@cimb", "banktemprp@cimb", "pay_cdsubmit@cimb", "logtlnotcomplete@cimb");
		TestStore.put("section@cimb", "sectionCode=SEC001", "sectionName=Old");
		TestStore.put("controlbranch@cimb", "sectionCode=SEC001", "branchCode=0ZZ09");
		TestStore.put("preferbranch@cimb", "branchCode=00101", "zoneCode=Z01");
		TestStore.put("branch@cimb", "branchCode=00101", "branchName=CIMB Silom");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00012347", "firstName=Mana", "lastName=Dee",
				"branchCode=00101", "businessGrp=B");
		TestStore.put("distributor@cunderwrite", "salesID=S000000007", "strID=A025000007", "employeeID=2500012347", "firstName=Mana");
		TestStore.empty("mapsme@adc", "loginbay@adc");
		TestStore.put("kseteam@adc", "teamCode=KSE0001", "teamManagerID=00000009", "status=Y");
		TestStore.put("ksemember@adc", "employeeID=00000005", "teamCode=KSE0001");
		TestStore.put("region@cimb", "regionCode=R01", "regionName=Bangkok");
		TestStore.put("preferbranch@cimb", "branchCode=00555", "zoneCode=Z09");
		TestStore.put("preferzone@cimb", "zoneCode=Z01", "zoneName=Zone Z01 (North)", "managerID=C0000001");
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

	/** A sheet as the upload screens build it: "field width" columns, the first two the key, rows giving the leading columns. */
	static XTempList sheet(String spec, String[]... rows) {
		String[] cols = spec.split(",");
		String[] f = new String[cols.length];
		int[] w = new int[cols.length];
		for (int i = 0; i < cols.length; i++) {
			f[i] = cols[i].trim().split(" ")[0];
			w[i] = Integer.parseInt(cols[i].trim().split(" ")[1]);
		}
		XTempList t = new XTempList(f, w);
		t.addKey(new String[] { f[0], f[1] });
		for (String[] r : rows) {
			for (int i = 0; i < f.length; i++)
				t.set(f[i], i < r.length ? r[i] : "");
			t.insert();
		}
		return t;
	}

	static Mrecord find(String file, int key, String value) {
		Mrecord r = CFile.opens(file);
		r.start(key);
		assertTrue(r.equal(value), file + " " + value);
		return r;
	}

	@Test
	void loadBankBranchExcelAddsNewBranchesAndRenamesKnownOnes() {
		String cols = "bankCode 3,bankBranchCode 5,bankBranchName 60,engBranchName 60,managerID 10,region 5,address 60,tlbranch 3,status 1,"
				+ "street 60,tumbon 60,amphur 60,province 60,zipCode 5,clearing 5,SME_id 8,SME_name 60,AM 8";
		XTempList t = sheet(cols, new String[] { "025", "00101", "Silom New", "Silom", "00000009", "R9", "2 Road", "805", "" },
				new String[] { "025", "00103", "Sathorn", "Sathorn", "00000003", "R1", "3 Road", "805", "" });
		value("RteLoadBankBranchExcel", t);
		Mrecord b = find("bankbranch@adc", 0, "02500101");
		assertEquals("Silom New|00000009|1 Road", b.get("bankBranchName").trim() + "|" + b.get("managerID").trim() + "|" + b.get("address").trim());
		assertEquals("3 Road", find("bankbranch@adc", 0, "02500103").get("address").trim());
		assertEquals("R9", find("scbranch@salesco", 0, "B00101").get("areaCode").trim());
		String st = "";
		for (boolean b2 = t.first(); b2; b2 = t.next())
			st += t.get("status").trim();
		assertEquals("NN", st);
	}

	@Test
	void loadManagerForBaySetsBranchManagersAndSmeHeads() {
		XTempList t = sheet("orgType 1,orgCode 5,staffID 8,status 1", new String[] { "B", "00102", "555", "" },
				new String[] { "S", "00085", "777", "" }, new String[] { "B", "00999", "1", "" });
		value("RteLoadManagerForBay", t);
		assertEquals("00000555", find("bankbranch@adc", 0, "02500102").get("managerID").trim());
		assertEquals("2500000777", find("distributor@cunderwrite", 3, "B02500085V").get("employeeID").trim());
		String st = "";
		for (boolean b = t.first(); b; b = t.next())
			st += t.get("orgCode").trim() + "=" + t.get("status").trim() + ";";
		assertEquals("00102=U;00999=X;00085=U;", st);
	}

	@Test
	void findDisEmpFindsEmployeesByIdByNameAndBySmeGroup() {
		String[] e = (String[]) value("RteFindDisEmp", new String[] { "0", "025", "00012345" });
		assertArrayEquals(new String[] { "00012345", "", "Somsri", "Dee", "S", "00011" }, e);
		assertEquals("search not found", value("RteFindDisEmp", new String[] { "0", "025", "00099999" }));
		Vector<?> byName = (Vector<?>) value("RteFindDisEmp", new String[] { "1", "025", "Somsri", "Jai" });
		assertEquals(1, byName.size());
		assertEquals("00012346", ((String[]) byName.get(0))[0]);
		assertEquals(2, ((Vector<?>) value("RteFindDisEmp", new String[] { "2", "S", "00011" })).size());
	}

	@Test
	void uploadNewIncTargetDSAReplacesTheYearsMonthlyTargets() {
		String[] row = new String[14];
		row[0] = "00077";
		row[1] = "Malee";
		for (int m = 1; m <= 12; m++)
			row[m + 1] = String.valueOf(m * 100);
		ArrayList<String[]> rows = new ArrayList<>();
		rows.add(row);
		assertEquals("S", value("RteUploadNewIncTargetDSA", new Object[] { "025", "2025", rows }));
		assertFalse(CFile.opens("dsatarget2568@salesco").equal("0009901"));
		Mrecord d = find("dsatarget2568@salesco", 0, "0007712");
		assertEquals(1200.0, Double.parseDouble(d.get("target")));
		assertEquals("BH", d.get("position").trim());
	}

	@Test
	void uploadSalescoBranchGivesEachBranchItsSellerAndArea() {
		ArrayList<String[]> rows = new ArrayList<>();
		rows.add(new String[] { "90674", "5020010", "5020020", "85" });
		rows.add(new String[] { "90674", "5020010", "5020021", "101" });
		rows.add(new String[] { "90674", "5020010", "5020022", "999" });
		Result r = RteHost.run("rte.bl.adc.partnership.RteUploadSalescoBranch", rows);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord s = find("scbranch@salesco", 0, "B00085");
		assertEquals("20020|N0R7", s.get("salesID").trim() + "|" + s.get("areaCode").trim());
		assertArrayEquals(new String[] { "S", "2" }, (String[]) r.value());
	}

	@Test
	void loadRenewPreCRCardFindsTheCardOfEachRenewalPayment() {
		Vector<String[]> in = new Vector<>();
		in.add(new String[] { "Malee", "500", "UI00000125680305", "256803" });
		in.add(new String[] { "Nobody", "500", "UI000009", "256803" });
		in.add(new String[] { "Bad", "500", "UI0", "256803" });
		in.add(new String[] { "Malee", "500", "UI000001", "256803" });
		Vector<?> v = (Vector<?>) value("RteLoadRenewPreCRCard", in);
		assertEquals(4, v.size());
		assertEquals("R1|4111111111111111", ((String[]) v.get(3))[3].trim() + "|" + ((String[]) v.get(3))[5]);
		String[] r = (String[]) v.get(0);
		assertArrayEquals(new String[] { "R1", "00000000", "4111111111111111", "25680305", "" },
				new String[] { r[3].trim(), r[4], r[5], r[6], r[7] });
		assertEquals("", ((String[]) v.get(1))[3]);
		assertTrue(((String[]) v.get(1))[7].length() > 0);
	}

	@Test
	void loadSalesCoRebuildsTheCimbBranchSellersAndTheirStructure() {
		XTempList t = sheet("branchCode 5,BE 5,VP 5,BH 5,statusB 1,statusBE 1,statusVP 1,statusBH 1", new String[] { "00101", "00011", "00013", "00012" });
		assertEquals(Boolean.TRUE, value("RteLoadSalesCo", new Object[] { "S", t }));
		String st = "";
		for (boolean b = t.first(); b; b = t.next())
			st += t.get("branchCode") + t.get("statusB") + t.get("statusBE") + t.get("statusVP") + t.get("statusBH") + ";";
		assertEquals("00101YYII;", st);
		assertFalse(CFile.opens("scbranch@salesco").equal("C00999"));
		Mrecord b = find("scbranch@salesco", 0, "C00101");
		assertEquals("00011|R01", b.get("salesID") + "|" + b.get("areaCode").trim());
		assertEquals("00012", find("scstruct@salesco", 0, "C00011").get("parentID"));
		assertEquals("00013", find("scstruct@salesco", 0, "C00012").get("parentID"));
		assertEquals("90000", find("scstruct@salesco", 0, "C00013").get("parentID"));
		assertEquals("99999", find("scstruct@salesco", 0, "C90000").get("parentID"));
	}

	@Test
	void loadDeleteTLOnlineRemovesTheOnlineCasesOfTheListUnlessOneIsPaid() throws Exception {
		Path paid = home.resolve("paid.txt");
		Files.writeString(paid, "UT000001Wrong\nUT000003Paid\n");
		assertTrue(RteHost.run("rte.bl.adc.partnership.RteLoadDeleteTLOnline", new String[] { "x", paid.toString(), "E001" }).status() != 0);
		assertTrue(CFile.opens("nbapplication@cimb").equal("UT000001"));
		Path load = home.resolve("load.txt");
		Files.writeString(load, "UT000001Keyed twice\n");
		assertEquals(Boolean.TRUE, value("RteLoadDeleteTLOnline", new String[] { "x", load.toString(), "E001" }));
		for (String f : new String[] { "nbapplication@cimb", "nbrider@cimb", "pay_summaryvoucher@cimb" })
			assertFalse(CFile.opens(f).equal(f.startsWith("pay") ? "SUT000001" : "UT000001"), f);
		assertFalse(find("tlapplication@cimb", 2, "UT00000").get("tempPolicyNo").equals("UT000001"));
		assertFalse(find("pay_dsubmit@cimb", 1, "UT00000").get("tempPolicyNo").equals("UT000001"));
		assertTrue(CFile.opens("bankmovement@adc").equal("022UT000002"));
		assertFalse(CFile.opens("bankmovement@adc").equal("022UT000001"));
		Mrecord log = find("logtlnotcomplete@cimb", 0, "UT000001");
		assertEquals("D|Keyed twice|E001", log.get("status") + "|" + log.get("remark").trim() + "|" + log.get("employeeID").trim());
	}

	@Test
	void sectionControlSavesFindsAndDeletesASectionsZonesAndBranches() {
		Vector<Object> save = new Vector<>();
		save.add(new String[] { "SEC001", "Sales" });
		save.add(new Vector<>(List.of("Z01", "ALL")));
		save.add(new Vector<>(List.of("00101")));
		value("RteSectionControl", new Object[] { "S", save });
		Vector<?> v = (Vector<?>) value("RteSectionControl", new Object[] { "F", "SEC001" });
		assertEquals("SEC001|Sales", String.join("|", (String[]) v.get(0)).trim());
		String z = "";
		for (Object o : (Vector<?>) v.get(1))
			z += ((String[]) o)[0].trim() + ";";
		assertEquals("ALL;Z01;", z);
		String[] b = (String[]) ((Vector<?>) v.get(2)).get(0);
		assertEquals("00101|CIMB Silom|" + find("preferzone@cimb", 0, "Z01").get("zoneName").substring(0, 6), b[0] + "|" + b[1].trim() + "|" + b[2]);
		assertEquals(1, ((Vector<?>) v.get(2)).size());
		value("RteSectionControl", new Object[] { "D", "SEC001" });
		assertEquals(0, ((Vector<?>) value("RteSectionControl", new Object[] { "F", "SEC001" })).size());
		assertFalse(CFile.opens("controlbranch@cimb").equal("SEC001"));
	}

	@Test
	void loadZoneRegionBranchReplacesTheBranchZonesAndNamesTheZones() throws Exception {
		Path f = home.resolve("zones.txt");
		Files.writeString(f, String.format("%-3s%-30s%-3s%-5s%-50s%-5s%-60s\n", "Z01", "Central", "R01", "00101", "Silom", "C0009", "Head")
				+ String.format("%-3s%-30s%-3s%-5s%-50s%-5s%-60s\n", "Z04", "East", "R01", "00101", "Silom", "C0004", "Head"));
		assertEquals("success", value("RteLoadZoneRegionBranch", new Object[] { new String[] { f.toString(), "U0001", "z.xls" } }));
		assertFalse(CFile.opens("preferbranch@cimb").equal("00555"));
		assertEquals("Z04", find("preferbranch@cimb", 0, "00101").get("zoneCode"));
		assertEquals("R01", find("branch@cimb", 0, "00101").get("regionCode"));
		Mrecord z = find("preferzone@cimb", 0, "Z04");
		assertEquals("Zone Z04 (East)|C0004", z.get("zoneName").trim() + "|" + z.get("managerID").trim());
		Files.writeString(f, String.format("%-3s%-30s%-3s%-5s%-50s%-5s%-60s\n", "Z01", "Central", "R01", "00999", "Gone", "C0009", "Head"));
		assertTrue(String.valueOf(value("RteLoadZoneRegionBranch", new Object[] { new String[] { f.toString(), "U0001", "z.xls" } })).contains("00999"));
		Files.writeString(f, String.format("%-3s%-30s%-3s%-5s%-50s%-5s%-60s\n", "Z01", "Central", "R01", "00101", "Silom", "C0009", "Head"));
		value("RteLoadZoneRegionBranch", new Object[] { new String[] { f.toString(), "U0001", "z.xls" } });
	}

	@Test
	void loadAllStaffForBayRenamesKnownStaffAndTheirSellersAndAddsNewStaff() {
		XTempList t = sheet("companyCode 3,employeeID 8,preName 20,firstName 30,lastName 30,businessGrp 1,SMEcode 5,branchCode 5,license 20,expireDate 8,status 1",
				new String[] { "025", "00012347", "", "Manee", "Dee", "B", "", "00101", "", "" },
				new String[] { "025", "00012348", "Ms", "Nok", "Fah", "S", "00022", "00102", "L1", "25700101" });
		value("RteLoadAllStaffForBay", t);
		assertEquals("Manee", find("distributorEmployee@cunderwrite", 0, "02500012347").get("firstName").trim());
		Mrecord n = find("distributorEmployee@cunderwrite", 0, "02500012348");
		assertEquals("Nok|S|00022|L1|25700101", n.get("firstName").trim() + "|" + n.get("businessGrp") + "|" + n.get("SMEcode") + "|"
				+ n.get("licenseNo").trim() + "|" + n.get("lcExpireDate"));
		assertEquals("Manee", find("distributor@cunderwrite", 3, "A025000007").get("firstName").trim());
		String st = "";
		for (boolean b = t.first(); b; b = t.next())
			st += t.get("status");
		assertEquals("UN", st);
		// staff without a login get one with the default password
		assertEquals("bay", find("loginbay@adc", 0, "00012347").get("password"));
		assertEquals("bay", find("loginbay@adc", 0, "00012348").get("password"));
	}

	@Test
	void loadTISCOLoadsEmployeesThenBranchesWithTheirManagerAndSeller() throws Exception {
		Path f = home.resolve("tisco.txt");
		Files.writeString(f, String.format("%-8s%-30s%-30s \n", "00000071", "Wichai", "Tisco"));
		value("RteLoadTISCO", new String[] { "E", f.toString() });
		assertEquals("Wichai", find("distributorEmployee@cunderwrite", 0, "06700000071").get("firstName").trim());
		Files.writeString(f, String.format("%-3s%-90s%-60s%-50s%-50s%-50s%-50s%-5s%-30s%-30s \n", "001", "Sathorn Head Office", "1 Road", "", "", "", "Bangkok",
				"10120", "Wichai", "Tisco"));
		value("RteLoadTISCO", new String[] { "B", f.toString() });
		Mrecord b = find("bankbranch@adc", 0, "067001");
		assertEquals("Sathorn Head Office|Bangkok|0000071", b.get("bankBranchName").trim() + "|" + b.get("province").trim() + "|" + b.get("managerID").trim());
		Mrecord d = find("distributor@cunderwrite", 3, "B06700001V");
		assertEquals("Sathorn Head Office|D06700301V|B", d.get("firstName").trim() + "|" + d.get("parentStrID") + "|" + d.get("type"));
		assertTrue(d.get("salesID").startsWith("C"));
	}

	@Test
	void loadKSEReplacesTheMembersAndOpensTeamsForNewLeads() {
		XTempList t = sheet("KSECode 8,KSEFirstName 30,KSELastName 30,SectionCode 30,TeamLeadID 8,TeamLeadFirstName 30,TeamLeadLastName 30",
				new String[] { "00000001", "Anan", "One", "S1", "00000009", "Lead", "Nine" }, new String[] { "00000002", "Boon", "Two", "S2", "00000008", "Lead", "Eight" });
		assertEquals("SUCCESS", value("RteLoadKSE", t));
		assertFalse(CFile.opens("ksemember@adc").equal("00000005"));
		assertEquals("KSE0001", find("ksemember@adc", 0, "00000001").get("teamCode"));
		String team = find("kseteam@adc", 1, "00000008").get("teamCode");
		assertEquals("KSE0002", team);
		assertEquals(team, find("ksemember@adc", 0, "00000002").get("teamCode"));
		assertEquals("Boon", find("distributorEmployee@cunderwrite", 0, "02500000002").get("firstName").trim());
		assertEquals("Lead|Eight", find("distributorEmployee@cunderwrite", 0, "02500000008").get("firstName").trim() + "|"
				+ find("distributorEmployee@cunderwrite", 0, "02500000008").get("lastName").trim());
	}

	@Test
	void addZoneInsertsUpdatesAndDeletesAPreferZone() {
		value("RteAddZone", new String[] { "INSERT", "Z02", "South", "C0000002", "00000" });
		Mrecord z = find("preferzone@cimb", 0, "Z02");
		assertEquals("South|C0000002|", z.get("zoneName").trim() + "|" + z.get("managerID").trim() + "|" + z.get("preferManagerID").trim());
		value("RteAddZone", new String[] { "UPDATE", "Z01", "North West", "00000", "C0000005" });
		z = find("preferzone@cimb", 0, "Z01");
		assertEquals("North West||C0000005", z.get("zoneName").trim() + "|" + z.get("managerID").trim() + "|" + z.get("preferManagerID").trim());
		value("RteAddZone", new String[] { "DELETE", "Z02", "", "", "" });
		assertFalse(CFile.opens("preferzone@cimb").equal("Z02"));
	}

	@Test
	void loadZoneReplacesThePreferListKeepingTheLeaversAndSetsTheZoneAndTeamManagers() throws Exception {
		TestStore.put("preferbranch@cimb", "branchCode=00301", "zoneCode=Z31");
		TestStore.put("prefer@cimb", "employeeID=00000088", "preferType=P", "branchCode=00301", "startDate=25680101", "endDate=99999999",
				"parentID=T09");
		TestStore.put("prefer@cimb", "employeeID=00000077", "preferType=P", "branchCode=00301", "startDate=25680101", "endDate=99999999",
				"parentID=00000T01");
		Path f = home.resolve("prefer.txt");
		Files.writeString(f, String.format("%-3s%-50s%-8s%-5s%-8s%-1s%-8s%-8s%-3s%-50s\n", "007", "North", "C0000007", "00301", "00000077", "P",
				"25690101", "99999999", "T01", "Team One"));
		assertEquals("SUCCESS", value("RteLoadZone", new Object[] { new String[] { f.toString(), "U0001", "p.xls" } }));
		assertFalse(CFile.opens("prefer@cimb").equal("00000088"));
		assertEquals("P|00000T01", find("prefer@cimb", 0, "000000770030125690101").get("preferType") + "|"
				+ find("prefer@cimb", 0, "000000770030125690101").get("parentID").trim());
		assertEquals(utility.support.DateInfo.sysDate(), find("preferleaved@cimb", 0, "000000880030125680101").get("endDate"));
		assertFalse(CFile.opens("preferleaved@cimb").equal("00000077"));
		Mrecord z = find("preferzone@cimb", 0, "Z31");
		// the zone's name is "Zone " and its number before the file's name
		assertEquals("Zone 7 (North)|C0000007", z.get("zoneName") + "|" + z.get("preferManagerID"));
		z = find("preferzone@cimb", 0, "T01");
		assertEquals("Team One|C0000007", z.get("zoneName").trim() + "|" + z.get("preferManagerID"));
	}

	@Test
	void tabletIPManagerAddsEditsAndDeletesTheAddressesOfABranch() {
		TestStore.empty("branchmap@cimb");
		String[] r = (String[]) value("RteTabletIPManager", new String[] { "4", "00101", "127.000.000.001" });
		assertEquals("00101|CIMB Silom|127.000.000.001", String.join("|", r[0], r[1].trim(), r[2]));
		value("RteTabletIPManager", new String[] { "4", "00101", "127.000.000.002" });
		assertEquals(1, ((String[]) value("RteTabletIPManager", new String[] { "4", "00101", "127.000.000.002" })).length);
		r = (String[]) value("RteTabletIPManager", new String[] { "5", "127.000.000.001", "127.000.000.003" });
		assertEquals("127.000.000.002|127.000.000.003", String.join("|", java.util.Arrays.copyOfRange(r, 2, r.length)));
		r = (String[]) value("RteTabletIPManager", new String[] { "6", "127.000.000.002" });
		assertArrayEquals(new String[] { "127.000.000.003" }, java.util.Arrays.copyOfRange(r, 2, r.length));
		assertEquals(1, ((Vector<?>) value("RteTabletIPManager", new String[] { "2", "CIMB" })).size());
	}

	@Test
	void backDateFaxAppListsTheBanksMovementsOfTheDaysAndMovesAChosenOneToTheMonthBefore() {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UF000001", "issueDate=25680302", "faxApp=25680301", "submitApp=25680301",
				"cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UF000002", "issueDate=25680201", "cancelDate=25680303");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000001", "policyNo=PF000001", "yymm=6803", "applicationNo=000000001",
				"salesID=S000000009");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UF000001", "firstName=Suda", "lastName=Dee");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000002", "policyNo=PF000002", "yymm=6802", "applicationNo=000000002");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UF000002", "firstName=Mana", "lastName=Jai");
		TestStore.put("distributor@cunderwrite", "salesID=S000000009", "strID=S000000009", "parentStrID=B02500101V");
		TestStore.put("movesale@adc", "policyRef=UF000001", "moveDate=25680301", "seqNo=01", "tempPolicyNo=UF000001");
		TestStore.empty("reservedpolicy@adc", "payin@adc");
		String[] days = { "25680301", "25680303" };
		Vector<?> found = (Vector<?>) value("RteBackDateFaxApp", new Object[] { "S", "025", "", days, "805" });
		String s = "";
		for (Object o : found)
			s += ((String[]) o)[1] + "," + ((String[]) o)[2] + "," + ((String[]) o)[4].trim() + ";";
		assertEquals("UF000001,PF000001,Suda Dee;UF000002,PF000002,Mana Jai;", s);
		value("RteBackDateFaxApp", new Object[] { "B", "025", "", days, "805", new ArrayList<>(List.of("UF000001")) });
		Mrecord m = find("bankmovement@adc", 0, "025UF000001");
		assertEquals("25680228|25680228|25680228|00000000", String.join("|", m.get("issueDate"), m.get("faxApp"), m.get("submitApp"), m.get("cancelDate")));
		assertEquals("UF000001", find("movesale@adc", 0, "UF0000012568022801").get("tempPolicyNo"));
		assertFalse(CFile.opens("movesale@adc").equal("UF0000012568030101"));
	}

	@Test
	void backDateFaxAppListsEachMovementOfARangeAcrossTheYearOnceWithItsOwnApplication() {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UF000011", "issueDate=25671231", "cancelDate=25680102");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UF000012", "issueDate=25680101", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000011", "policyNo=PF000011", "yymm=6712", "applicationNo=000000011");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UF000011", "firstName=Ann", "lastName=Lee");
		TestStore.empty("reservedpolicy@adc", "payin@adc");
		Vector<?> found = (Vector<?>) value("RteBackDateFaxApp", new Object[] { "S", "025", "", new String[] { "25671230", "25680102" }, "805" });
		String s = "";
		for (Object o : found)
			s += ((String[]) o)[1] + "," + ((String[]) o)[2] + "," + ((String[]) o)[4].trim() + ";";
		assertEquals("UF000011,PF000011,Ann Lee;UF000012,00000000,;", s);
		// a CIMB row paid in its issue month without a REF pay-in is not listed on its issue day, so it is on its cancel day
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UF000013", "issueDate=25671231", "cancelDate=25680102", "paymentDate=25671215");
		TestStore.put("payin@adc", "tempPolicyNo=UF000013", "transType=CSH");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000013", "policyNo=PF000013", "yymm=6712", "applicationNo=000000013", "caseOwnerBranch=804");
		found = (Vector<?>) value("RteBackDateFaxApp", new Object[] { "S", "022", "", new String[] { "25671230", "25680102" }, "805" });
		assertEquals("UF000013", ((String[]) found.get(0))[1]);
		assertEquals(1, found.size());
	}
}
