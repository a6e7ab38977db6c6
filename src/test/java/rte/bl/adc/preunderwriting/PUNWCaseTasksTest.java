package rte.bl.adc.preunderwriting;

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

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.adc.structure.Message;
import utility.adc.structure.PUNWCase;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** A pre-underwriting case given its partner's reference number, and a case removed with its parts. */
class PUNWCaseTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("punwlog@adc", "punwgenno@adc");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.preunderwriting." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void generateRefNoNumbersTheCaseOnceByItsPartner() {
		TestStore.put("punwcase@adc", "caseNo=C000000001", "userID=00101", "bankCode=025");
		TestStore.put("punwcase@adc", "caseNo=C000000002", "userID=00101", "bankCode=025");
		PUNWCase p = new PUNWCase();
		p.setCaseNo("C000000001");
		p.setBankCode("025");
		p.setUserID("00101");
		Object first = run("RtePUNWGenerateRefNo", p);
		assertTrue(first instanceof PUNWCase, String.valueOf(first));
		String refNo = ((PUNWCase) first).getRefNo();
		assertTrue(refNo.startsWith("PSM2"), refNo);
		Mrecord c = CFile.opens("punwcase@adc");
		assertTrue(c.equal("C000000001"));
		assertEquals(refNo, c.get("refNo").trim());
		c.close();
		assertEquals(refNo, ((PUNWCase) run("RtePUNWGenerateRefNo", p)).getRefNo().trim());

		p.setCaseNo("C000000002");
		String next = ((PUNWCase) run("RtePUNWGenerateRefNo", p)).getRefNo();
		assertTrue(next.compareTo(refNo) > 0, refNo + " " + next);
		Mrecord log = CFile.opens("punwlog@adc");
		assertTrue(log.equalGreat("C000000001"));
		assertEquals("U", log.get("process").trim());
		log.close();
	}

	@Test
	void removeCaseDeletesTheCaseWithItsRidersAnswersAndResults() {
		TestStore.put("punwcase@adc", "caseNo=C000000009", "userID=00101");
		TestStore.put("punwcaserider@adc", "caseNo=C000000009", "type=R1");
		TestStore.put("punwcaserider@adc", "caseNo=C000000009", "type=R2");
		TestStore.put("punwanswer@adc", "caseNo=C000000009", "seqNo=01");
		TestStore.put("punwresult@adc", "caseNo=C000000009", "sysDate=25670101", "seqNo=001");
		TestStore.put("punwresult@adc", "caseNo=C000000009", "sysDate=25670101", "seqNo=002");
		TestStore.put("punwcase@adc", "caseNo=C000000010", "userID=00101");
		assertEquals(Boolean.TRUE, run("RtePUNWRemoveCase", "C000000009"));
		for (String f : new String[] {"punwcase", "punwcaserider", "punwanswer", "punwresult"}) {
			Mrecord r = CFile.opens(f + "@adc");
			assertFalse(r.equalGreat("C000000009") && r.get("caseNo").equals("C000000009"), f);
			r.close();
		}
		Mrecord log = CFile.opens("punwlog@adc");
		assertTrue(log.equalGreat("C000000009"));
		assertEquals("R", log.get("process").trim());
		log.close();
		assertFalse(run("RtePUNWRemoveCase", "C000000009") instanceof Boolean);
	}

	static PUNWCase punwCase(String caseNo, String sum, String answer) {
		PUNWCase p = new PUNWCase();
		p.setCaseNo(caseNo);
		p.setStatus("S");
		p.setFirstName("Somchai");
		p.setWeight("60");
		p.setHeight("170");
		p.setUserID("00101");
		p.setSum(sum);
		p.setLifeSum("500000");
		p.setAddSum("100000");
		p.setLifePremium("12000");
		p.setLoanAmount("0");
		p.getAnswer().add(new String[] { "1", answer });
		p.getAnswer().add(new String[] { "2", "Y" });
		return p;
	}

	@Test
	void saveRecordLogsWhatAnUpdateChangesOnly() {
		TestStore.empty("punwcaserider@adc", "punwanswer@adc", "punwresult@adc");
		TestStore.put("punwgenno@adc", "type=CASE", "no=0000000030");
		String caseNo = ((PUNWCase) run("RtePUNWSaveRecord", new Object[] { "1", punwCase("", "500000", "N") })).getCaseNo();
		run("RtePUNWSaveRecord", new Object[] { "2", punwCase(caseNo, "600000", "Y") });
		Mrecord log = CFile.opens("punwlog@adc");
		String detail = "";
		for (boolean ok = log.equalGreat(caseNo); ok && log.get("caseNo").equals(caseNo); ok = log.next())
			detail = log.get("detail");
		log.close();
		assertEquals("sum 000500000 -> 000600000,some answer edited,", detail);
	}

	@Test
	void searchCaseByStatusKeepsTheSellersRecentCasesSorted() {
		String today = M.sysdate(), lastYear = M.nextdate(today, -365);
		String[][] cases = { { "C000000021", "S", "U0000001", today, "100000" },
				{ "C000000022", "A", "U0000001", today, "090000" }, { "C000000023", "S", "U0000002", today, "100000" },
				{ "C000000024", "S", "U0000001", lastYear, "100000" }, { "C000000025", "S", "U0000001", today, "110000" } };
		for (String[] c : cases)
			TestStore.put("punwcase@adc", "caseNo=" + c[0], "status=" + c[1], "userID=" + c[2], "editDate=" + c[3],
					"editTime=" + c[4], "bankCode=025", "planCode=BA01");
		TestStore.put("punwcaserider@adc", "caseNo=C000000021", "type=R1", "sum=100000");
		Vector<?> found = (Vector<?>) run("RtePUNWSearchCase",
				new String[] { "", "", "", "", "", "", "", "SA", "U0000001", "S", "" });
		List<String> order = new ArrayList<String>();
		for (Object o : found)
			order.add(((PUNWCase) o).getCaseNo().trim());
		assertEquals(List.of("C000000022", "C000000025", "C000000021"), order);

		PUNWCase one = (PUNWCase) run("RtePUNWSearchCase",
				new String[] { "C000000021", "", "", "", "", "", "", "", "", "", "" });
		assertEquals(1, one.getRider().size());
		assertEquals("R1", one.getRider().get(0)[0].trim());
		assertTrue(run("RtePUNWSearchCase", new String[] { "C000000099", "", "", "", "", "", "", "", "", "", "" })
				instanceof Message);
	}

	@Test
	void searchCaseByBankCodeKeepsTheSellersRecentCases() {
		String today = M.sysdate(), lastYear = M.nextdate(today, -365);
		String[][] cases = { { "C000000031", "U0000003", today }, { "C000000032", "U0000004", today }, { "C000000033", "U0000003", lastYear } };
		for (String[] c : cases)
			TestStore.put("punwcase@adc", "caseNo=" + c[0], "status=S", "userID=" + c[1], "editDate=" + c[2], "bankCode=014", "planCode=BA01");
		Vector<?> found = (Vector<?>) run("RtePUNWSearchCase", new String[] { "", "", "", "", "", "", "", "", "U0000003", "S", "014" });
		assertEquals("C000000031 1", ((PUNWCase) found.get(0)).getCaseNo().trim() + " " + found.size());
	}

	/** What a program printed while it ran in this JVM. */
	static String printed(Runnable program) {
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(b, true));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	@Test
	void generateNoStartsAsAProgramAndNumbersItsType(@TempDir Path own) throws Exception {
		// a store of its own: the jobs run here keep this class's store files open
		assertTrue(utility.cfile.TestPrograms.run(own, null, GetGenerateNo.class, "CASE").contains("return:0000000001"));
	}

	@Test
	void txtPunwCaseToUATPrintsTheCasesEditedInThePeriodWithTheirParts() throws Exception {
		TestStore.put("punwcase@adc", "caseNo=C000000091", "status=A", "firstName=Somchai", "planCode=GA01", "editDate=25680305", "editTime=101010");
		TestStore.put("punwcase@adc", "caseNo=C000000092", "status=N", "firstName=Late", "editDate=25680401", "editTime=090000");
		TestStore.put("punwcaserider@adc", "caseNo=C000000091", "type=AD", "sum=100000", "premium=500");
		TestStore.put("punwanswer@adc", "caseNo=C000000091", "seqNo=01", "answer=Y");
		TestStore.put("punwresult@adc", "caseNo=C000000091", "sysDate=25680305", "seqNo=001", "detail=Pass");
		String s = printed(() -> GetTxtPunwCaseToUAT.main(new String[] { "25680301", "25680331", "GET" }));
		assertTrue(s.contains("CASE|C000000091|"), s);
		assertFalse(s.contains("C000000092"), s);
		assertTrue(s.contains("RIDER|C000000091|AD|100000.00|500.00;\nANSWER|C000000091|01|Y;\nRESULT|C000000091|25680305|001|Pass;"), s);
	}

	@Test
	void preUnderwriteWritesTheChecksResultAndHistoryFindsTheCaseOfAnId() {
		TestStore.empty("person@mstperson", "name@mstperson", "ordmast@mstpolicy", "cert@mortgage", "claim@cclaim");
		TestStore.put("punwcase@adc", "caseNo=C000000081", "refNo=R0000000000081", "bankCode=025", "status=N", "idType=C", "idNo=3100000000081",
				"firstName=Somchai", "lastName=Jaidee", "sex=M", "birthDate=25280101", "age=40", "height=170", "weight=65", "planCode=GA01",
				"sum=000100000", "effectiveDate=25680301", "editDate=25680305");
		TestStore.put("punwresult@adc", "caseNo=C000000081", "sysDate=25680305", "seqNo=001", "detail=Old");
		Object c = run("RtePUNWSearchCase", new String[] { "C000000081", "", "", "", "", "", "", "", "", "D", "" });
		assertTrue(run("RtePUNWPreUnderwrite", c) instanceof PUNWCase);
		Mrecord r = CFile.opens("punwresult@adc");
		assertTrue(r.equal("C000000081"));
		assertEquals(M.sysdate(), r.get("sysDate"));
		assertFalse(r.next() && r.get("caseNo").equals("C000000081"));
		Mrecord k = CFile.opens("punwcase@adc");
		assertTrue(k.equal("C000000081"));
		assertEquals("S", k.get("status"));
		Object h = run("RtePUNWHistory", new String[] { "C", "", "3100000000081" });
		assertEquals("Somchai", ((PUNWCase) h).getFirstName());
	}

	@Test
	void historyOfAForeignerGivesTheCountriesOfHisApplicationOrOfHisCase() {
		TestStore.empty("person@mstperson");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UF000001", "birthDate=25200101", "idNo=USAA1234567");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UF000001", "yymm=6804", "applicationNo=000000501", "planCode=GA01");
		TestStore.put("foreignadr6804@cunderwrite", "applicationNo=000000501", "addressType=I", "sequence=2", "countryCode=USA");
		TestStore.put("foreignadr6804@cunderwrite", "applicationNo=000000501", "addressType=I", "sequence=4", "countryCode=SGP");
		PUNWCase a = (PUNWCase) run("RtePUNWHistory", new String[] { "04", "USA", "A1234567" });
		assertEquals("USA SGP", a.getHouseRegisterationCountry() + " " + a.getWorkplaceCountry());
		TestStore.put("punwcase@adc", "caseNo=C000000701", "idType=04", "idCountry=JPN", "idNo=JPNP7777777", "birthDate=25200101", "workplaceCountry=JPN");
		assertEquals("JPN", ((PUNWCase) run("RtePUNWHistory", new String[] { "04", "JPN", "P7777777" })).getWorkplaceCountry());
	}

	@Test
	void checkForRegionTakesTheApplicationOffTheQueueAndSendsAnUnapprovedOneOn() {
		TestStore.empty("region_checkqueuei@cunderwrite", "region_checkqueuep@cunderwrite", "fatca@amlo", "fatca_mrta@amlo", "foreignadr6803@cunderwrite",
				"familypolicy6803@cunderwrite", "name6803@cunderwrite", "person6803@cunderwrite", "hkbn6803@cunderwrite", "hdpd6803@cunderwrite",
				"hrid6803@cunderwrite", "adr6803@cunderwrite", "hiv6803@cunderwrite", "region_approve6803@cunderwrite", "person@mstperson",
				"name@mstperson");
		TestStore.put("region_checkqueueo@cunderwrite", "regionCode=R01", "applicationNo=000000001");
		TestStore.put("amlolist@amlo", "listType=1", "idNo=3999999999999", "firstName=Other", "lastName=Person");
		TestStore.put("appln6803@cunderwrite", "applicationNo=000000001", "tempPolicyNo=UI000001", "planCode=GA01", "preName=003", "firstName=Malee",
				"lastName=Jaidee", "sex=F", "birthDate=25380101", "cardType=01", "idNo=3100000000001", "insureAge=30", "insureYear=10", "payYear=10",
				"lifeSum=000300000", "totalSum=000300000", "lifePremium=000012000", "totalPrem=000012000", "totalPaid=000012000",
				"effectiveDate=25680301", "policyDate=25680301", "status=N");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000001", "preName=003", "firstName=Malee", "lastName=Jaidee", "sex=F", "idNo=3100000000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "yymm=6803", "applicationNo=000000001", "planCode=GA01");
		Result r = PublicRte.getResult("adc", "rte.bl.adc.preunderwriting.RtePUNWCheckForRegion", new String[] { "R01", "E0001", "6803", "000000001" });
		// not approved before its premium (uApprove) and no region comment: more to do, at the head office
		assertEquals(103, r.status(), String.valueOf(r.value()));
		assertFalse(CFile.opens("region_checkqueueo@cunderwrite").equal("R01000000001"));
	}
}
