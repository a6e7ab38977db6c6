package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

/** The small maintenance tasks (back dates, SME code maps, print and AR-date marks) and the checks before an upload. */
class MaintainAndCheckTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("backdate@adc");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B022123V", "firstName=Somsri");
		TestStore.put("distributor@cunderwrite", "salesID=S000000002", "strID=B022124V", "firstName=Wichai");
		TestStore.put("mapsme@adc", "smeCode=123", "mapsmeCode=M01");
		// sellers of bank 022 at the bank's own branch (804) and its TLP branch (892)
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=022", "employeeID=00000001", "firstName=Somchai", "lastName=Jaidee");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=022", "employeeID=00000002", "firstName=Somsak", "lastName=Rakdee");
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00000003", "firstName=Somporn", "lastName=Jaidee");
		TestStore.put("distributorEmployeeT@cunderwrite", "companyCode=022", "employeeID=00000009", "firstName=Somying", "lastName=Dee");
		// policies delivered: two receipts of P0000001, one letter of P0000002
		TestStore.put("policydelivery@adc", "policyNo=P0000001", "insertType=R", "sysDate=25680101", "rcNo=RC1");
		TestStore.put("policydelivery@adc", "policyNo=P0000001", "insertType=R", "sysDate=25680102", "rcNo=RC2");
		TestStore.put("policydelivery@adc", "policyNo=P0000002", "insertType=L", "sysDate=25680101");
		// applications keyed in and their policies
		TestStore.put("entryol@adc", "tlbranch=892", "tempPolicyNo=UI000001", "printStatus=N");
		TestStore.put("entrycl@adc", "tlbranch=892", "tempPolicyNo=UI000002", "printStatus=N");
		TestStore.put("entrycl@adc", "tlbranch=786", "tempPolicyNo=UI000003", "entryStatus=N", "saveDate=25680301", "empID=E0000001");
		TestStore.put("entrycl@adc", "tlbranch=786", "tempPolicyNo=UI000004", "entryStatus=Q", "saveDate=25680301", "empID=E0000001");
		// an entry whose application is not keyed in yet
		TestStore.put("entrycl@adc", "tlbranch=786", "tempPolicyNo=UI000009", "entryStatus=N", "saveDate=25680302", "empID=E0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000003", "applicationNo=A00000003", "policyNo=P0000003", "caseOwnerBranch=892",
				"yymm=6803");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000005", "applicationNo=A00000005", "policyNo=P0000005", "caseOwnerBranch=804");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000003", "firstName=Anong", "lastName=Sukjai");
		// entries saved and fixed at 892, waiting in the queue: one by the checker himself
		TestStore.put("entryol@adc", "tlbranch=892", "tempPolicyNo=UI000003", "entryStatus=Y", "editStatus=F", "empID=2000001",
				"saveDate=25680302", "refNo=R01");
		TestStore.put("entryol@adc", "tlbranch=892", "tempPolicyNo=UI000006", "entryStatus=Y", "editStatus=F", "empID=20000020");
		TestStore.put("entryol@adc", "tlbranch=892", "tempPolicyNo=UI000008", "entryStatus=Y", "editStatus=F", "empID=2000001"); // not keyed in
		TestStore.put("entryol@adc", "tlbranch=892", "tempPolicyNo=UI000007", "entryStatus=N", "editStatus=F", "empID=2000001");
		TestStore.put("employee@srvpayroll", "employeeID=2000001", "nameID=N2000001");
		TestStore.put("name@srvpayroll", "nameID=N2000001", "firstName=Dara", "lastName=Staff");
		// CIMB applications for the special cases
		TestStore.put("nbapplication@cimb", "tempPolicyNo=CT000001");
		// a CIMB application sold at bank branch 00123 by a seller of that branch
		TestStore.put("nbapplication@cimb", "tempPolicyNo=CT000002", "salesID=S000000021", "payDate=25680310");
		TestStore.put("nbinsured@cimb", "tempPolicyNo=CT000002", "firstName=Malee", "lastName=Thong");
		TestStore.put("distributor@cunderwrite", "salesID=S000000021", "strID=B022001231", "parentStrID=B02200123V");
		TestStore.put("bankbranch@adc", "bankCode=022", "bankBranchCode=00123", "bankBranchName=Silom");
		TestStore.empty("banclog@adc");
		// three applications keyed in at 805, to be printed on reports of two a page
		for (String t : new String[] { "VK000011", "VK000012", "VK000013" })
			TestStore.put("entrycl@adc", "tlbranch=805", "tempPolicyNo=" + t, "entryStatus=N", "empID=2000001");
		TestStore.empty("refno@adc");
		// at 806: an entry printed on an earlier day and one still open
		TestStore.put("entrycl@adc", "tlbranch=806", "tempPolicyNo=UI000003", "entryStatus=N", "empID=2000001", "saveDate=25680301");
		TestStore.put("entrycl@adc", "tlbranch=806", "tempPolicyNo=UI000005", "entryStatus=Y", "empID=2000001", "saveDate=25680301");
		// printed data-entry reports of branch 786: one summed up by 2000001, one not
		TestStore.put("printrefno@adc", "tlbranch=786", "refNo=000000000001", "printDate=25680303", "empIDSummary=2000001");
		TestStore.put("printrefno@adc", "tlbranch=786", "refNo=000000000002", "printDate=25680303");
		TestStore.put("entryol@adc", "tlbranch=786", "tempPolicyNo=UI000003", "refNo=000000000001", "empID=00000000");
		TestStore.put("entryol@adc", "tlbranch=786", "tempPolicyNo=UI000008", "refNo=000000000002", "empID=20000020");
		TestStore.empty("productlauncher@commontable");
		// a BAY seller in SME team 11 (the team's seller S0001), and one in no team yet
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00000004", "preName=MR", "firstName=Preecha",
				"lastName=Mankong", "SMEcode=S0011");
		TestStore.put("scsme@salesco", "bankFlag=B", "smeCode=S0011", "employeeID=00000004", "salesID=S0001");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=S0001", "firstName=Suda", "lastName=Kaew");
		TestStore.put("distributor@cunderwrite", "salesID=S000000011", "strID=B025S0011V", "firstName=Team", "lastName=Eleven");
		TestStore.empty("mapsme@adc", "dsateam@adc", "kseteam@adc");
		// CIMB cases scored for money laundering at 804
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000011", "queueDate=25680305", "scoreDate=25680304", "amlScore=150");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000012", "queueDate=25680306", "amlScore=050");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=UI000013", "queueDate=25680307", "amlScore=300");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000011", "applicationNo=A00000011", "yymm=6803", "policyNo=P0000011",
				"caseOwnerBranch=804");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000012", "applicationNo=A00000012", "yymm=6803", "caseOwnerBranch=804");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000013", "applicationNo=A00000013", "yymm=6803", "caseOwnerBranch=892");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000011", "firstName=Mana", "lastName=Ngam", "planCode=GA01",
				"lifeSum=100000", "lifePremium=5000", "status=A");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000012", "firstName=Piti", "lastName=Ngam");
		// certificates sent by post from the TLP print house
		TestStore.put("delivery@adc", "policyNo=C0000041", "sendDate=00000000");
		TestStore.put("policyissue@adc", "policyNo=C0000041", "issueReason=N");
		TestStore.put("policyissue@adc", "policyNo=C0000042", "issueReason=N");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void maintainBackDateInsertsMovesListsAndDeletesADate() {
		String task = "rte.bl.adc.RteMaintainBackDate";
		assertEquals(0, RteHost.run(task, new String[] { RteMaintainBackDate.INSERT, "25680105" }).status());
		assertEquals(0, RteHost.run(task, new String[] { RteMaintainBackDate.INSERT, "25680101" }).status());
		assertEquals(-1, RteHost.run(task, new String[] { RteMaintainBackDate.INSERT, "25680101" }).status());
		RteHost.run(task, new String[] { RteMaintainBackDate.UPDATE, "25680105", "25680110" });
		// an update onto a date already there changes nothing
		RteHost.run(task, new String[] { RteMaintainBackDate.UPDATE, "25680110", "25680101" });
		assertEquals(List.of("25680110", "25680101"), RteHost.run(task, new String[] { RteMaintainBackDate.GET }).value());
		RteHost.run(task, new String[] { RteMaintainBackDate.DELETE, "25680101" });
		assertEquals(List.of("25680110"), RteHost.run(task, new String[] { RteMaintainBackDate.GET }).value());
	}

	@Test
	void mapSMECodeFindsAndSavesTheMapOfASeller() {
		String task = "rte.bl.adc.RteMapSMECode";
		Result r = RteHost.run(task, new String[] { "022", "find", "123" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("123:Somsri:M01:", r.value());
		assertEquals(-1, RteHost.run(task, new String[] { "022", "find", "999" }).status());
		assertEquals(Boolean.TRUE, RteHost.run(task, new String[] { "022", "save", "123", "M02" }).value());
		Mrecord m = CFile.opens("mapsme@adc");
		assertTrue(m.equal("123"));
		assertEquals("M02", m.get("mapsmeCode").trim());
		Result add = RteHost.run(task, new String[] { "022", "save", "124", "M05" });
		assertEquals(Boolean.TRUE, add.value(), "a seller without a map gets one");
		assertTrue(RteHost.run(task, new String[] { "022", "find", "124" }).value().toString().contains(":M05"));
	}

	@Test
	void searchSalesByNameReadsTheFileOfTheBranchAndFiltersTheLastName() {
		String task = "rte.bl.adc.RteSearchSalesByName";
		List<?> all = (List<?>) RteHost.run(task, new String[] { "804", "022", "Som", "" }).value();
		assertEquals(2, all.size());
		List<?> one = (List<?>) RteHost.run(task, new String[] { "804", "022", "Som", "Rak" }).value();
		assertEquals(1, one.size());
		assertEquals("00000002", ((String[]) one.get(0))[0]);
		List<?> tlp = (List<?>) RteHost.run(task, new String[] { "892", "022", "Som", "" }).value();
		assertEquals("00000009", ((String[]) tlp.get(0))[0]);
		assertEquals(1, tlp.size());
	}

	@Test
	void updateARDateSetsTheDateOnEveryReceiptOfThePolicy() {
		Vector<String[]> v = new Vector<>();
		v.add(new String[] { "P0000001", "15/03/2025" });
		Result r = RteHost.run("rte.bl.adc.RteUpdatARDateTLPCer", v);
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Mrecord d = CFile.opens("policydelivery@adc");
		int n = 0;
		for (boolean ok = d.equal("P0000001R"); ok && d.get("policyNo").equals("P0000001"); ok = d.next(), n++)
			assertEquals("25680315", d.get("receiverARDate"));
		assertEquals(2, n);
		Vector<String[]> none = new Vector<>();
		none.add(new String[] { "P0000002", "15/03/2025" });
		assertEquals(Boolean.FALSE, RteHost.run("rte.bl.adc.RteUpdatARDateTLPCer", none).value());
	}

	@Test
	void uploadTLPCerPassesOnlyPoliciesOfATLPBranch() {
		Vector<String[]> v = new Vector<>();
		v.add(new String[] { "", "", "", "", "", "P0000003" });
		assertArrayEquals(new String[] { "S", "" }, (String[]) RteHost.run("rte.bl.adc.RteUploadTLPCer", v).value());
		v.add(new String[] { "", "", "", "", "", "P0000005" });
		String[] f = (String[]) RteHost.run("rte.bl.adc.RteUploadTLPCer", v).value();
		assertEquals("F", f[0]);
		assertTrue(f[1].contains("P0000005") && f[1].contains("2"), f[1]);
		v.set(1, new String[] { "", "", "", "", "", "P0000009" });
		assertEquals("F", ((String[]) RteHost.run("rte.bl.adc.RteUploadTLPCer", v).value())[0]);
	}

	@Test
	void printDFLAppUpdateStatusMarksEachApplicationPrintedInItsTypesFile() {
		ArrayList<String[]> l = new ArrayList<>();
		l.add(new String[] { "UI000001", "OL" });
		l.add(new String[] { "UI000002", "cl" });
		Result r = RteHost.run("rte.bl.adc.RtePrintDFLAppUpdateStatus", new Object[] { "892", "022", l });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord ol = CFile.opens("entryol@adc");
		assertTrue(ol.equal("892UI000001"));
		assertEquals("Y", ol.get("printStatus"));
		Mrecord cl = CFile.opens("entrycl@adc");
		assertTrue(cl.equal("892UI000002"));
		assertEquals("Y", cl.get("printStatus"));
	}

	@Test
	void printDFLAppListsTheEntriesSavedInThePeriodThatNoOneHolds() {
		TestStore.put("entryol@adc", "tlbranch=807", "tempPolicyNo=UI000003", "empID=00000000", "printStatus=N",
				"saveDate=25680305", "saveTime=101010");
		TestStore.put("entryol@adc", "tlbranch=807", "tempPolicyNo=UI000005", "empID=2000001", "printStatus=N",
				"saveDate=25680305", "saveTime=101011");
		Result r = RteHost.run("rte.bl.adc.RtePrintDFLApp",
				new String[] { "807", "022", "Date", "25680301", "25680331", "Y", "N", "", "", "" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = (String[]) v.get(0);
		assertEquals("25680305 101010 A00000003 UI000003 N ol",
				String.join(" ", row[0], row[1], row[2].trim(), row[3], row[5], row[7]));
		assertEquals("Anong Sukjai", row[4].trim());
	}

	@Test
	void queuingListsTheFixedEntriesOfOthersWithWhoKeyedThemIn() {
		Result r = RteHost.run("rte.bl.adc.RteQueuing", new String[] { "022", "20000020", "OL", "892" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> l = (List<?>) r.value();
		assertEquals(2, l.size(), String.valueOf(r.value()));
		assertEquals("UI000008||", ((String[]) l.get(1))[2] + "|" + ((String[]) l.get(1))[1].trim() + "|" + ((String[]) l.get(1))[3].trim());
		String[] row = (String[]) l.get(0);
		assertEquals("25680302", row[0]);
		assertEquals("A00000003", row[1].trim());
		assertEquals("UI000003", row[2]);
		assertTrue(row[3].trim().endsWith("Anong Sukjai"), row[3]);
		assertEquals("Dara", row[4]);
		assertEquals("R01", row[5].trim());
	}

	@Test
	void uploadSpecialCaseGivesACIMBApplicationItsSMECodeAndTellsTheOldOne() {
		String task = "rte.bl.adc.RteUploadSpecialCase";
		assertEquals(" ", RteHost.run(task, new String[] { "CT000001", "S1" }).value());
		Mrecord m = CFile.opens("bankmovement@adc");
		assertTrue(m.equal("022CT000001"));
		assertEquals("S1", m.get("smeCode").trim());
		assertEquals("00000000", m.get("submitApp"));
		assertEquals("S1", RteHost.run(task, new String[] { "CT000001", "S2" }).value().toString().trim());
		assertEquals("S2", RteHost.run(task, new String[] { "CT000001", "S3" }).value().toString().trim());
		assertTrue(RteHost.run(task, new String[] { "CT000009", "S1" }).value().toString().startsWith("not found"));
	}

	@Test
	void uploadProductLauncherAddsAPlanOrMovesItsEndDate() {
		Vector<String[]> v = new Vector<>();
		v.add(new String[] { "GA01", "25680101", "25681231" });
		v.add(new String[] { "GA02", "25680101", "25681231" });
		assertEquals("S", ((String[]) RteHost.run("rte.bl.adc.RteUploadProductLauncher", v).value())[0]);
		v.clear();
		v.add(new String[] { "GA01", "25680101", "25690630" });
		RteHost.run("rte.bl.adc.RteUploadProductLauncher", v);
		Mrecord p = CFile.opens("productlauncher@commontable");
		assertTrue(p.equal("GA0125680101"));
		assertEquals("25690630", p.get("endDate"));
		assertTrue(p.next());
		assertEquals("GA02", p.get("planCode"));
		assertEquals("25681231", p.get("endDate"));
	}

	@Test
	void smeManageFindsTheTeamOfASellerAndMovesHimToAnother() {
		String task = "rte.bl.adc.RteSMEManage";
		Result r = RteHost.run(task, new String[] { "find", "00000004" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] c = trim((String[]) r.value());
		assertEquals("S0011", c[1]);
		assertEquals("Team", c[2].split(" +")[0]);
		assertEquals("S0001", c[3]);
		assertTrue(c[4].endsWith("Suda Kaew"), c[4]);
		Result save = RteHost.run(task, new String[] { "save", "00000004", "S0012", "S0002", "S0011" });
		assertEquals(0, save.status(), String.valueOf(save.value()));
		Mrecord d = CFile.opens("distributorEmployee@cunderwrite");
		assertTrue(d.equal("02500000004"));
		assertEquals("S0012", d.get("SMEcode"));
		assertEquals("S", d.get("businessGrp"));
		Mrecord t = CFile.opens("scsme@salesco");
		assertTrue(t.equal("BS001200000004"));
		assertEquals("S0002", t.get("salesID"));
		assertFalse(t.equal("BS001100000004"));
		assertEquals(-1, RteHost.run(task, new String[] { "save", "00000099", "S0012", "S0002", "S0011" }).status());
	}

	@Test
	void smeManageSavingNoTeamForASellerWithoutOneAddsNoTeamRow() {
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=025", "employeeID=00000005", "firstName=Manee", "lastName=Dee");
		Result save = RteHost.run("rte.bl.adc.RteSMEManage", new String[] { "save", "00000005", "", "S0003", "" });
		assertEquals(0, save.status(), String.valueOf(save.value()));
		Mrecord t = CFile.opens("scsme@salesco");
		boolean found = false;
		for (boolean b = t.first(); b; b = t.next())
			found |= t.get("employeeID").equals("00000005");
		assertFalse(found);
	}

	@Test
	void protectSuppressLaunderListsTheBranchsCasesScoredOver100() {
		Result r = RteHost.run("rte.bl.adc.RteProtectSuppressLaunder", new String[] { "999", "25680301", "25680331", "S", "804" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		String[] row = trim((String[]) l.get(0));
		assertEquals("1", row[0]);
		assertEquals("022", row[1]);
		assertEquals("P0000011", row[4]);
		assertEquals("Mana Ngam", row[6]);
		assertEquals("150", row[11]);
		assertEquals(1, ((List<?>) RteHost.run("rte.bl.adc.RteProtectSuppressLaunder", new String[] { "022", "25680301", "25680331", "R", "804" })
				.value()).size());
	}

	@Test
	void uploadTLPPrintSetsTheSendDateAndMarksTheIssueDelivered() {
		String[] row = new String[22];
		java.util.Arrays.fill(row, "");
		row[10] = "C0000041";
		row[16] = "5/03/2025";
		String[] row2 = row.clone();
		row2[10] = "C0000042";
		Vector<String[]> v = new Vector<>(List.of(row, row2));
		assertArrayEquals(new String[] { "S", "1" }, (String[]) RteHost.run("rte.bl.adc.RteUploadTLPPrint", v).value());
		Mrecord d = CFile.opens("delivery@adc");
		d.start(6);
		assertTrue(d.equal("C0000041"));
		assertEquals("25680305", d.get("sendDate"));
		Mrecord i = CFile.opens("policyissue@adc");
		assertTrue(i.equal("C0000042"));
		assertEquals("D", i.get("issueReason").trim());
	}

	@Test
	void updateSpecialCaseCIMBShowsTheCaseAndSetsItsTeamWithALog() {
		String task = "rte.bl.adc.RteUpdateSpecialCaseCIMB";
		Result f = RteHost.run(task, new String[] { "find", "CT000002" });
		assertEquals(0, f.status(), String.valueOf(f.value()));
		String[] c = f.value().toString().split(";");
		assertEquals("Malee Thong", c[0].trim());
		assertEquals("00123:Silom", c[1].trim());
		assertEquals("25680310", c[2]);
		assertEquals("9", c[3], "no team yet");
		assertEquals(2, RteHost.run(task, new String[] { "find", "CT000009" }).status());
		assertEquals("Silom", RteHost.run(task, new String[] { "branch", "00123" }).value().toString().trim());
		// the first save makes the movement, each later one changes it and logs the change
		assertEquals(0, RteHost.run(task, new String[] { "save", "CT000002", "4", "E0001" }).status());
		assertEquals("Update Complete", RteHost.run(task, new String[] { "save", "CT000002", "6", "E0001" }).value());
		assertEquals("6", RteHost.run(task, new String[] { "find", "CT000002" }).value().toString().split(";")[3]);
		assertEquals("Update Complete", RteHost.run(task, new String[] { "save", "CT000002", "3", "E0002" }).value());
		Mrecord m = CFile.opens("bankmovement@adc");
		assertTrue(m.equal("022CT000002"));
		assertEquals("00CW1", m.get("smeCode").trim());
		Mrecord log = CFile.opens("banclog@adc");
		assertTrue(log.first());
		assertEquals("0001 USC", log.get("seqNo") + " " + log.get("changeType"));
		assertEquals("00CW2|00PB1", log.get("detail"));
		assertEquals("E0001", log.get("employeeID").trim());
		assertTrue(log.next());
		assertEquals("0002 00PB1|00CW1", log.get("seqNo") + " " + log.get("detail"));
	}

	@Test
	void searchReportSavaDataEntryGivesAPageForEachReportOfTheDayOfItsKind() {
		Object[] p = { "786", "25680303", "00000", "OL", "00000000", "" };
		Result r = RteHost.run("rte.bl.adc.RteSearchReportSavaDataEntry", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> pages = (List<?>) r.value();
		assertEquals(1, pages.size());
		List<?> page = (List<?>) pages.get(0);
		assertEquals("000000000001", ((String[]) page.get(0))[0]);
		assertTrue(((String[]) page.get(0))[1].contains("Dara Staff"));
		assertArrayEquals(new String[] { "A00000003", "UI000003", "Anong Sukjai" }, trim((String[]) page.get(1)));
		Object[] one = { "786", "", "000000000002", "ol", "20000020", "" };
		List<?> own = (List<?>) RteHost.run("rte.bl.adc.RteSearchReportSavaDataEntry", one).value();
		assertEquals(1, own.size());
		assertEquals("UI000008", ((String[]) ((List<?>) own.get(0)).get(1))[1]);
	}

	@Test
	void updateRefNoNumbersThePagesAndGivesEachEntryItsPagesNumber() {
		ArrayList<String[]> rows = new ArrayList<>();
		for (String t : new String[] { "VK000011", "VK000012", "VK000013" })
			rows.add(new String[] { "A" + t, t, "Name " + t, "" });
		Object[] p = { "2000001", "805", rows, "", "CL", "2", "" };
		Result r = RteHost.run("rte.bl.adc.RteUpdateRefNo", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> pages = (List<?>) r.value();
		assertEquals(2, pages.size());
		List<?> first = (List<?>) pages.get(0);
		assertEquals("00001", ((String[]) first.get(0))[0]);
		assertTrue(((String[]) first.get(0))[1].contains("Dara Staff"));
		assertEquals(3, first.size());
		List<?> second = (List<?>) pages.get(1);
		assertEquals("00002", ((String[]) second.get(0))[0]);
		assertEquals("VK000013", ((String[]) second.get(1))[1]);
		Mrecord e = CFile.opens("entrycl@adc");
		assertTrue(e.equal("805VK000013"));
		assertEquals("Y", e.get("entryStatus"));
		assertEquals("00002", e.get("refNo").trim());
		Mrecord ref = CFile.opens("printrefno@adc");
		assertTrue(ref.equal("80500002"));
		assertEquals(utility.support.DateInfo.sysDate(), ref.get("printDate"));
	}

	@Test
	void printDataEntryListsTheStaffsOpenEntriesAndThosePrintedToday() {
		Result r = RteHost.run("rte.bl.adc.RtePrintDataEntry", new String[] { "022", "2000001", "CL", "806" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim((String[]) v.get(0));
		assertArrayEquals(new String[] { "A00000003", "UI000003", "Anong Sukjai", "N", "256803", "806" }, row);
	}

	@Test
	void printDataEntryShowsNoApplicationForAnEntryWithoutOne() {
		TestStore.put("entrycl@adc", "tlbranch=807", "tempPolicyNo=UI000003", "entryStatus=N", "empID=2000007");
		TestStore.put("entrycl@adc", "tlbranch=807", "tempPolicyNo=UX000001", "entryStatus=N", "empID=2000007");
		Result r = RteHost.run("rte.bl.adc.RtePrintDataEntry", new String[] { "022", "2000007", "CL", "807" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> v = (List<?>) r.value();
		assertEquals(2, v.size());
		assertArrayEquals(new String[] { "", "UX000001", "", "N", "", "807" }, trim((String[]) v.get(1)));
	}

	static String[] trim(String[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] = a[i] == null ? null : a[i].trim();
		return a;
	}

	@Test
	void searchQueuingDataEntryListsTheEntriesNotQueuedEachWithItsOwnApplication() {
		Result r = RteHost.run("rte.bl.adc.RteSearchQueuingDataEntry", new Object[] { "cl", "786" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> l = (List<?>) r.value();
		assertEquals(2, l.size());
		String[] row = (String[]) l.get(0);
		assertEquals("25680301", row[0]);
		assertEquals("A00000003", row[1].trim());
		assertEquals("UI000003", row[2]);
		assertEquals("Anong Sukjai", row[3].trim());
		assertArrayEquals(new String[] { "25680302", "", "UI000009", "", "E0000001" }, trim((String[]) l.get(1)));
	}

	@Test
	void searchQueuingDataEntryListsTheEntriesOfTheTypeAndBranchAsked() {
		TestStore.put("entryol@adc", "tlbranch=787", "tempPolicyNo=UI000031", "entryStatus=N", "saveDate=25680305", "empID=E0000031");
		Result r = RteHost.run("rte.bl.adc.RteSearchQueuingDataEntry", new Object[] { "ol", "787" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> l = (List<?>) r.value();
		assertEquals(1, l.size());
		assertArrayEquals(new String[] { "25680305", "", "UI000031", "", "E0000031" }, trim((String[]) l.get(0)));
	}

	@Test
	void updateToCIMBCopiesTheCaseOfACimbSellerKeepingTheCimbPayDate() {
		TestStore.put("distributor@cunderwrite", "salesID=C804000001", "parentStrID=B02200101V");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UC000001", "yymm=6403", "applicationNo=000000001", "salesID=C804000001",
				"planCode=GA03", "totalPremium=000012000", "payDate=25640301");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=UC000001", "contract=" + manit.M.stou("ชว"), "sum=500000");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UC000001", "payDate=25640305", "tempRpNo=804000000001");
		TestStore.put("nbrider@cimb", "tempPolicyNo=UC000001", "contract=OLD", "sum=100000");
		for (String f : new String[] { "nbinsured", "nbguardian", "nborganization", "nbperson", "nbbeneficiary", "nbpayer", "nbaddress",
				"nbtelephone", "nbpreviousname", "nbunderwrite" })
			TestStore.empty(f + "@cbranch", f + "@cimb");
		TestStore.empty("refuse@cunderwrite");
		assertEquals(0, RteHost.run("rte.bl.adc.UpdateToCIMB", "UC000001").status());
		Mrecord app = CFile.opens("nbapplication@cimb");
		assertTrue(app.equal("UC000001"));
		assertEquals("GA03 000012000 25640305 00101", app.get("planCode") + " " + app.get("totalPremium") + " " + app.get("payDate") + " "
				+ app.get("caseOwnerBranch"));
		Mrecord rider = CFile.opens("nbrider@cimb");
		assertTrue(rider.equal("UC000001") && rider.get("contract").startsWith(manit.M.stou("ชว")));
		assertTrue(!rider.next() || !rider.get("tempPolicyNo").equals("UC000001"));
	}

	@Test
	void copyApplicationCopiesTheUnderwriteRowOfACimbCase() throws Exception {
		TestStore.put("nbunderwrite@cimb", "tempPolicyNo=UC000002");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000002", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("nbunderwrite@cbranch");
		utility.cfile.XTempList rows = new rte.bl.underwrite.datarequest.internal.SelectNbunderwriteCimb().selectByTempPolicyNo("UC000002");
		assertTrue(rows.first());
		new CopyApplication(utility.underwrite.BankAssure.CIMB, "cimb").insertRecord("nbunderwrite", rows, manit.rte.UserInfo.getInstance());
		assertTrue(CFile.opens("nbunderwrite@cbranch").equal("UC000002"));
		Mrecord ins = CFile.opens("nbinsured@cbranch");
		assertTrue(ins.equal("UC000002"));
		assertEquals("Malee Jaidee", ins.get("firstName") + " " + ins.get("lastName"));
	}
}
