package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Layout;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

/** The tasks about a partner's cases: SME codes, closed branches, loans and their policies, payers, approvals, free-look lot files. */
class PartnerCaseTasksTest {
	@TempDir
	static Path home;
	static final String TOYOTA = BankAssure.TOYOTA;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("mapsme@adc", "smeCode=00001234", "mapsmeCode=SME0001");
		// branch 00010 closed into 00020 on 1 March
		TestStore.put("closebranch@adc", "bankCode=014", "branchCodeClose=00010", "branchCodeTrans=00020",
				"currentBrnTrans=00020", "transferDate=25680301");
		// 00050 closed into 00060, which closed in turn into the open 00070 (current branch moved on)
		TestStore.put("closebranch@adc", "bankCode=014", "branchCodeClose=00050", "branchCodeTrans=00060",
				"currentBrnTrans=00070", "transferDate=25680301");
		TestStore.put("closebranch@adc", "bankCode=014", "branchCodeClose=00060", "branchCodeTrans=00070",
				"currentBrnTrans=00070", "transferDate=25680401");
		// a health and a credit certificate of one Toyota loan, cross-linked through sendTCLD
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=TH000001", "policyNo=H0000001", "planCode=PT22",
				"caseOwnerBranch=" + BankAssure.TLBRANCH_TOYOTA, "yymm=6803", "applicationNo=A00000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=TC000001", "policyNo=C0000001", "planCode=PT21",
				"caseOwnerBranch=" + BankAssure.TLBRANCH_TOYOTA);
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000001", "tempPolicyNo=TH000001",
				"sendTCLD=L000000002");
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000002", "tempPolicyNo=TC000001",
				"sendTCLD=L000000001");
		// its payer: the insured's mother
		TestStore.put("payer6803@cunderwrite", "applicationNo=A00000001", "sequence=1", "payerType=P", "relationshipCode=03");
		TestStore.put("person6803@cunderwrite", "applicationNo=A00000001", "type=P", "sequence=1", "preName=003",
				"firstName=Malee", "lastName=Dee");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	@Test
	void mapSMECodeGivesTheSmeCodeAndItsMappedCodeEitherWay() {
		assertArrayEquals(new String[] {"00001234", "SME0001"}, trim(run("MapSMECode", new String[] {"00001234"}).value()));
		assertArrayEquals(new String[] {"00001234", "SME0001"}, trim(run("MapSMECode", new String[] {"SME0001"}).value()));
		assertArrayEquals(new String[] {"00009999", "00009999"}, trim(run("MapSMECode", new String[] {"00009999"}).value()));
	}

	@Test
	void checkBranchFollowsTheClosedBranchesInForceOnTheDate() {
		assertEquals("00010", run("RteCheckBranch", new String[] {"014", "00010", "25680201"}).value());
		assertEquals("00020", run("RteCheckBranch", new String[] {"014", "00010", "25680401"}).value());
		assertEquals("00070", run("RteCheckBranch", new String[] {"014", "00050", "25680501"}).value());
	}

	@Test
	void checkBranchStaysAtTheCurrentBranchUntilItsOwnClosingTakesEffect() {
		// 00110 closed into 00120, its current branch 00130 closes into 00140 only on 1 June
		TestStore.put("closebranch@adc", "bankCode=015", "branchCodeClose=00110", "branchCodeTrans=00120",
				"currentBrnTrans=00130", "transferDate=25680301");
		TestStore.put("closebranch@adc", "bankCode=015", "branchCodeClose=00130", "branchCodeTrans=00140",
				"currentBrnTrans=00140", "transferDate=25680601");
		assertEquals("00130", run("RteCheckBranch", new String[] {"015", "00110", "25680501"}).value());
	}

	@Test
	void healthAndCreditPolicyPairsTheCertificatesOfOneLoan() {
		Result r = run("RteHealthAndCreditPolicy", new String[] {"PT22", "H0000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertArrayEquals(new String[] {"PT21", "C0000001", "PT22", "H0000001"}, trim(r.value()));
	}

	@Test
	void tempPolicyNoIsStampedOnTheApprovedLoan() {
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000009", "status=N");
		Result r = run("RteInsertTempPolicyNoApproveLoan",
				new String[] {BankAssure.TLBRANCH_TOYOTA, TOYOTA, "TT000009", "L000000009"});
		assertEquals(Boolean.TRUE, r.value());
		Mrecord loan = CFile.opens("approveloan@adc");
		assertTrue(loan.equal(TOYOTA + "L000000009"));
		assertEquals("TT000009Y", loan.get("tempPolicyNo") + loan.get("status"));
		assertEquals(Boolean.FALSE, run("RteInsertTempPolicyNoApproveLoan",
				new String[] {BankAssure.TLBRANCH_TOYOTA, TOYOTA, "TT000010", "L000000010"}).value());
	}

	@Test
	void payerForMRTAIsTheNamedPayerWithTheRelationship() {
		Result r = run("RteGetPayerForMRTA", new String[] {"H0000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("\u0e19.\u0e2a.Malee Dee(\u0e21\u0e32\u0e23\u0e14\u0e32)", r.value());
	}

	@Test
	void appFromUnderwriteListsTheDaysApprovalsWithTheInsured() {
		TestStore.put("approveBankApp@adc", "tempPolicyNo=TH000001", "approveDate=25680310", "status=A", "underwriter=1000001");
		TestStore.put("approveBankApp@adc", "tempPolicyNo=TC000001", "approveDate=25680311", "status=A", "underwriter=1000001");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000001", "preName=003", "firstName=Somchai", "lastName=Dee");
		Result r = run("RteAppFromUnderwrite", new String[] {"25680310"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Layout l = new Layout();
		for (String[] f : new String[][] {{"tempPolicyNo", "8"}, {"applicationNo", "9"}, {"name", "80"}, {"status", "1"}, {"underwriter", "7"}})
			l.field(f[0], 'T', Integer.parseInt(f[1]));
		Mrecord t = Masic.opent((String) r.value(), l);
		List<String> rows = new ArrayList<>();
		for (boolean ok = t.first(); ok; ok = t.next())
			rows.add(t.get("tempPolicyNo") + " " + t.get("applicationNo") + " " + t.get("name").trim() + " " + t.get("status"));
		assertEquals(List.of("TH000001 A00000001 \u0e19.\u0e2a.Somchai Dee A"), rows);
	}

	@Test
	void freelookLotFileIsLoggedAndItsCasesStoredOnceOnly() {
		ArrayList<String[]> file = new ArrayList<>();
		file.add(new String[] {"C_19012025_09"});
		file.add(new String[] {"LE01", "00050363", "", "", "123456789", "25680920", "25681120"});
		file.add(new String[] {"LE01", "00050364", "", "", "123456790", "25680920", "25681120"});
		Result r = run("RteInsertFileFreelookLot", file);
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Mrecord log = CFile.opens("freelooklotlog@adc");
		log.start(1);
		assertTrue(log.equal("C_19012025_09"));
		assertEquals("N" + BankAssure.branchCodeFromPlan("LE01"), log.get("approveStatus") + log.get("tlbranch"));
		Mrecord lot = CFile.opens("freelooklot@adc");
		assertTrue(lot.equal(log.get("lotID") + "K00050364"));
		assertEquals("123456790", lot.get("contractNo").trim());
		// the same file again, or another while this one waits, is refused
		assertNotEquals(0, run("RteInsertFileFreelookLot", file).status());
		file.set(0, new String[] {"C_20012025_01"});
		assertNotEquals(0, run("RteInsertFileFreelookLot", file).status());
	}

	@Test
	void closeBranchSavesTheClosingsMovesEarlierOnesOnAndDeletes() {
		String[][] branches = {{"00010", "Silom"}, {"00020", "Sathorn"}, {"00030", "Rama4"}};
		for (String[] b : branches) {
			TestStore.put("bankbranch@adc", "bankCode=002", "bankBranchCode=" + b[0], "bankBranchName=" + b[1]);
			TestStore.put("distributor@cunderwrite", "salesID=V" + b[0], "strID=B002" + b[0] + "V", "parentStrID=R0020R001");
		}
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"002", "save", "00010", "25680301", "00020", "a;b;c;d"}).value());
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"002", "save", "00020", "25680601", "00030", "e;f;g;h"}).value());
		Mrecord c = CFile.opens("closebranch@adc");
		assertTrue(c.equal("00200010"));
		assertEquals("00020 00030", c.get("branchCodeTrans") + " " + c.get("currentBrnTrans"));
		String[] found = run("RteCloseBranch", new String[] {"002", "find", "code", "00010"}).value().toString().split(":");
		assertEquals(List.of("R001", "00010", "Silom", "25680301", "R001", "00030", "Rama4"),
				List.of(found[0], found[1], found[2].trim(), found[3], found[5], found[6], found[7].trim()));
		assertEquals("\u0e2a\u0e32\u0e02\u0e32 00020 \u0e1b\u0e34\u0e14\u0e44\u0e1b\u0e41\u0e25\u0e49\u0e27",
				run("RteCloseBranch", new String[] {"002", "trans", "00020", "25690101"}).value());
		assertEquals(-1, run("RteCloseBranch", new String[] {"002", "save", "00040", "25690101", "00020", "i;j;k;l"}).status());
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"002", "delete", "00020"}).value());
		assertFalse(CFile.opens("closebranch@adc").equal("00200020"));
	}

	@Test
	void closeBranchMovesEveryClosingIntoItOnAndSavesEditedComments() {
		for (String b : new String[] {"00210", "00220", "00230", "00240"}) {
			TestStore.put("bankbranch@adc", "bankCode=003", "bankBranchCode=" + b, "bankBranchName=Branch " + b);
			TestStore.put("distributor@cunderwrite", "salesID=W" + b, "strID=B003" + b + "V",
					"parentStrID=R0030" + (b.equals("00240") ? "R009" : "R002"));
		}
		// two branches closed into 00230, which then closes into 00240 of another region
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"003", "save", "00220", "25680201", "00230", "e;f;g;h"}).value());
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"003", "save", "00210", "25680301", "00230", "a;b;c;d"}).value());
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"003", "save", "00230", "25680601", "00240", "i;j;k;l"}).value());
		Mrecord c = CFile.opens("closebranch@adc");
		for (String b : new String[] {"00210", "00220"}) {
			assertTrue(c.equal("003" + b));
			assertEquals("00240", c.get("currentBrnTrans"));
		}
		// the branch that 00210 went to is shown with its own region
		String[] found = run("RteCloseBranch", new String[] {"003", "find", "code", "00210"}).value().toString().split(":");
		assertEquals("R002 00230 Branch 00230", found[5] + " " + found[6] + " " + found[7].trim());
		assertEquals(Boolean.TRUE, run("RteCloseBranch", new String[] {"003", "save", "00230", "25680601", "00240", "m;n;o;p"}).value());
		// the first comment, the one that the search shows
		assertEquals("m;", run("RteCloseBranch", new String[] {"003", "find", "code", "00230"}).value().toString().split(":")[4]);
	}

	@Test
	void newLoadApproveLoanFileStoresAnUnknownOccupationUnderTheOtherCode() {
		TestStore.empty("approveloanaddress@adc", "approveloanlog@adc", "approveloanid@adc", "approveloanlot@adc");
		// the uploaded sheet as the screen hands it on: one row a loan, with its row number
		Layout loan = CFile.opens("approveloan@adc").layout(), l = new Layout();
		for (String f : loan.fieldName())
			l.field(f, 'T', loan.length(f));
		l.field("row", 'T', 5);
		XTempList rows = new XTempList(l);
		rows.set("row", "1");
		rows.set("bankCode", BankAssure.CIMB);
		rows.set("occupationName", "Astronaut");
		rows.insert();
		XTempList addresses = new XTempList(new String[] {"row"}, new int[] {5});
		addresses.addKey(new String[] {"row"});
		Result r = run("RteNewLoadApproveLoanFile", new Object[] {rows, addresses, "U0000001", "loans.xls", BankAssure.CIMB, "B", "N"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord stored = CFile.opens("approveloan@adc");
		assertTrue(stored.equalGreat(BankAssure.CIMB));
		assertEquals(BankAssure.CIMB + " 26", stored.get("bankCode") + " " + stored.get("occupationCode").trim());
	}

	@Test
	void newLoadApproveLoanFileRefusesALoanWithoutAPlan() {
		TestStore.empty("approveloanaddress@adc", "approveloanlog@adc", "approveloanid@adc", "approveloanlot@adc");
		Layout loan = CFile.opens("approveloan@adc").layout(), l = new Layout();
		for (String f : loan.fieldName())
			l.field(f, 'T', loan.length(f));
		l.field("row", 'T', 5);
		XTempList rows = new XTempList(l);
		rows.set("row", "1");
		rows.set("bankCode", BankAssure.QL);
		rows.set("loanContractNo", "QL-1");
		rows.insert();
		XTempList addresses = new XTempList(new String[] {"row"}, new int[] {5});
		addresses.addKey(new String[] {"row"});
		Result r = run("RteNewLoadApproveLoanFile", new Object[] {rows, addresses, "U0000001", "ql.xls", BankAssure.QL, "B", "N"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord stored = CFile.opens("approveloan@adc");
		assertTrue(stored.equalGreat(BankAssure.QL));
		assertEquals(BankAssure.QL + " D", stored.get("bankCode") + " " + stored.get("status"));
	}

	@Test
	void loadApproveLoanNumbersEachLoanOfTheListAndKeepsItsAddress() {
		TestStore.empty("approveloanaddress@adc", "approveloanlog@adc", "approveloanid@adc", "approveloanlot@adc");
		XTempList loans = list("approveloan@adc",
				"row=1;idNo=3100000000001;firstName=SOMCHAI;birthDate=01/02/1980;approvedDate=10/12/2026;planCode=MC01;insuranceTerm=36",
				"row=2;idNo=3100000000002;firstName=SUDA;birthDate=15/06/1985;approvedDate=11/12/2026;planCode=MC01;insuranceTerm=60");
		XTempList address = list("approveloanaddress@adc", "row=1;address1=1 Silom Rd;mobilePhone=0812345678");
		Result r = run("RteLoadApproveLoan", new Object[] {loans, address, "U000001", "cimb_od.xls", "022", "B", "N",
				list("approveloan@adc"), list("approveloanaddress@adc")});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> got = new ArrayList<>();
		Mrecord m = CFile.opens("approveloan@adc"), a = CFile.opens("approveloanaddress@adc");
		for (boolean b = m.first(); b; b = m.next())
			if (m.get("idNo").startsWith("31000000000"))
				got.add(String.join(" ", m.get("idNo"), m.get("status"), m.get("birthDate"), m.get("approvedDate"),
						m.get("insuranceTerm"), a.equal("022" + m.get("loanID")) ? a.get("address1") : "-"));
		assertEquals(List.of("3100000000001 N 25230201 25691210 36 1 Silom Rd", "3100000000002 N 25280615 25691211 60 -"), got);
	}

	@Test
	void newLoadYesFileStoresEachApplicationWithItsRowsUnderANewLot() {
		TestStore.empty("yesfilelotid@adc", "yesfilelog@adc", "dmapplicationload@adc", "dmaddressload@adc", "dmphoneload@adc",
				"dmbeneficiaryload@adc", "dmpayerload@adc", "dmpaymentload@adc");
		XTempList app = byApp("dmapplicationload@adc", "applicationNo=Y00000001;firstName=Malee;lastName=Dee;planCode=PA01;sum=100000;applicationDate=15/01/2023;birthDate=20/06/1987",
				"applicationNo=Y00000002;firstName=Suda;lastName=Jai;planCode=PA01;sum=200000");
		XTempList address = byApp("dmaddressload@adc", "applicationNo=Y00000001;addressType=01;address1=1 Silom",
				"applicationNo=Y00000002;addressType=01;address1=2 Sathorn");
		XTempList phone = byApp("dmphoneload@adc", "applicationNo=Y00000002;phoneType=01;seq=01;phoneNo=0812345678");
		Result r = run("RteNewLoadYesFile", new Object[] {"U000001", "yes.xls", "805", "", app, address, phone,
				byApp("dmbeneficiaryload@adc"), byApp("dmpayerload@adc"), byApp("dmpaymentload@adc")});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<String> got = new ArrayList<>();
		Mrecord m = CFile.opens("dmapplicationload@adc"), a = CFile.opens("dmaddressload@adc"), p = CFile.opens("dmphoneload@adc");
		for (boolean b = m.first(); b; b = m.next())
			got.add(String.join(" ", m.get("lotID"), m.get("applicationNo"), m.get("firstName"), m.get("sum"), m.get("status"), m.get("insuredAge"),
					a.equal(m.get("lotID") + m.get("applicationNo")) ? a.get("address1") : "-",
					p.equal(m.get("lotID") + m.get("applicationNo")) ? p.get("phoneNo") : "-"));
		assertEquals(List.of("0000000001 Y00000001 Malee 100000.00 N 36 1 Silom -", "0000000001 Y00000002 Suda 200000.00 N 00 2 Sathorn 0812345678"), got);
	}

	/** A list of the file's fields keyed by application number, as the yes-file screen hands its sheets on. */
	static XTempList byApp(String file, String... rows) {
		Layout l = CFile.opens(file).layout();
		XTempList t = new XTempList(l.fieldName(), java.util.Arrays.stream(l.fieldName()).mapToInt(x -> 100).toArray());
		t.addKey(new String[] {"applicationNo"});
		for (String row : rows) {
			t.initRecord();
			for (String kv : row.split(";"))
				t.set(kv.split("=")[0], kv.split("=")[1]);
			t.insert();
		}
		return t;
	}

	static XTempList list(String file, String... rows) {
		Mrecord r = CFile.opens(file);
		List<String> f = new ArrayList<>(List.of(r.layout().fieldName()));
		r.close();
		f.add("row");
		XTempList t = new XTempList(f.toArray(new String[0]), f.stream().mapToInt(x -> 100).toArray());
		t.addKey(new String[] {"row"});
		for (String row : rows) {
			t.initRecord();
			t.set("bankCode", "022");
			for (String kv : row.split(";"))
				t.set(kv.split("=")[0], kv.split("=")[1]);
			t.insert();
		}
		return t;
	}

	static String[] trim(Object value) {
		String[] s = ((String[]) value).clone();
		for (int i = 0; i < s.length; i++)
			s[i] = s[i].trim();
		return s;
	}
	@Test
	void approveDetailShowsTheLoanOfAContract() {
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000011", "loanContractNo=HP0000000011", "idNo=1234567890123",
				"status=A", "firstName=Malee", "lastName=Jaidee", "planCode=LE15", "premium=2000", "notifyDate=25690110", "sex=F", "age=035",
				"birthDate=25340101", "lotID=LOT0000011");
		TestStore.put("approveloanaddress@adc", "bankCode=" + TOYOTA, "loanID=L000000011", "address1=1 Silom", "homePostcode=10500");
		TestStore.put("approveloanlog@adc", "bankCode=" + TOYOTA, "lotID=LOT0000011", "sysDate=25690110", "userID=U0001");
		TestStore.put("plan@insure", "planCode=LE15", "name=Credit Care", "issueDate=25500101");
		Result r = run("RteApproveDetail", new String[] {TOYOTA, "HP0000000011", "", "A"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] a = (String[]) r.value();
		assertEquals("HP0000000011|LE15|Malee|Jaidee|1234567890123|L000000011", String.join("|", a[0], a[4], a[8].trim(), a[9], a[10],
				a[a.length - 1]));
	}

	@Test
	void approveDetailShowsTheLastLoanOfAContractWithoutTheCarTypeOrLogOfTheOther() {
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000012", "loanContractNo=HP0000000012", "idNo=1234567890124",
				"status=A", "carType=1", "lotID=LOT0000012", "tempPolicyNo=TY000012");
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000013", "loanContractNo=HP0000000012", "idNo=1234567890124",
				"status=A", "carType=9", "lotID=LOT0000013", "tempPolicyNo=TY000013");
		for (String l : new String[] {"L000000012", "L000000013"})
			TestStore.put("approveloanaddress@adc", "bankCode=" + TOYOTA, "loanID=" + l, "address1=1 Silom");
		TestStore.put("approveloanlog@adc", "bankCode=" + TOYOTA, "lotID=LOT0000012", "sysDate=25690110", "userID=U0001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=TY000012", "policyNo=Y0000012");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=TY000013", "policyNo=Y0000013");
		for (String[] p : new String[][] {{"HP0000000012", ""}, {"", "1234567890124"}}) {
			Result r = run("RteApproveDetail", new String[] {TOYOTA, p[0], p[1], "A"});
			String[] a = (String[]) r.value();
			assertEquals("L000000013||", a[55] + "|" + a[32] + "|" + a[54]);
		}
	}

	@Test
	void insertCaseCLMakesTheLoansCaseBringsItInAndMatchesItsBillPayment() {
		TestStore.put("temppolicyno@cbranch", "tlbranch=791", "policyType=M", "tempPolicyNo=TY000100");
		TestStore.put("distributor@cunderwrite", "salesID=T791000001", "parentStrID=B90500101V", "bankCode=" + TOYOTA,
				"bankBranchCode=00101", "employeeID=9050001234");
		TestStore.put("distributor@cunderwrite", "salesID=B90500101", "strID=B90500101V", "bankCode=" + TOYOTA);
		TestStore.put("approveloan@adc", "bankCode=" + TOYOTA, "loanID=L000000021", "planCode=LE16", "status=A", "occupationCode=0101");
		TestStore.put("billpayment@adc", "bankCode=" + TOYOTA, "transID=000000000601", "payDate=25691205", "branchTL=791", "matched=N",
				"amount=2000", "txCode=CSH", "submitNo=000000000000");
		TestStore.put("temprprange@adc", "bankCode=" + TOYOTA, "nextTempRp=TOY000000001");
		TestStore.put("plan@insure", "planCode=LE16", "name=Credit Care");
		TestStore.put("rider@insure", "riderType=TPD1", "kind=TPD");
		TestStore.put("planrider@insure", "planCode=LE16", "seq=1", "riderType=TPD1");
		TestStore.put("appno@cunderwrite", "tlbranch=791", "policyType=" + insure.PlanType.planType("LE16"), "yymm=6912",
				"applicationNo=000000100");
		// the 62 fields of a new case: branch, bank, no temp policy yet, insured, seller, plan, document A, bill payment B, loan
		String[] s = ("791|905||Somchai|Jaidee|00101|1234|1234|LE16|25300101|3100000000001|2000|25691201|A|E0001|B|000000000601|M|N"
				+ "|L1|L2|1|03|03|335520|035|2000|0|0|0|0|0|0|0|0|300000|CIF1|SME1|LIC1|25691201|ACC1|ACC2|905L000000021|3.0000"
				+ "|25691130|C1|25700101|25691201|25691201|36|25691201|FP|R1|R2|R3|HPA|0|2000|SMI||001|").split("\\|", -1);
		java.util.Vector<Object> v = new java.util.Vector<>();
		v.add(s);
		v.add(null);
		Result r = run("RteBankInsertCase_CL", v);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] a = (String[]) r.value();
		assertEquals("TY000101 000000101 6912", a[0] + " " + a[1] + " " + a[2]);
		Mrecord nb = CFile.opens("nbapplication@cbranch"), bill = CFile.opens("billpayment@adc");
		assertTrue(nb.equal("TY000101"));
		assertEquals(a[2] + a[1] + "25691205", nb.get("yymm") + nb.get("applicationNo") + nb.get("payDate"));
		assertTrue(bill.equal(TOYOTA + "000000000601"));
		assertEquals("Y TY000101", bill.get("matched") + " " + bill.get("tempPolicyNo"));
		Mrecord app = CFile.opens("appln" + a[2] + "@cunderwrite");
		assertTrue(app.equal(a[1]));
		assertEquals("2 " + bill.get("submitNo") + " 90500101", app.get("paymentType") + " " + app.get("submitNo") + " " + app.get("agent"));
		assertEquals("TY000101Y", PartnerCaseTasksTest.at("approveloan@adc", TOYOTA + "L000000021"));
		// a second case whose pay-in is not there: it comes in unpaid
		s[15] = "P";
		s[16] = "000000000699";
		r = run("RteBankInsertCase_CL", v);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		a = (String[]) r.value();
		assertTrue(nb.equal(a[0]));
		assertEquals("00000000", nb.get("payDate"));
	}


	@Test
	void insertCaseMakesTheBankCaseReservesItsPolicyAndMatchesItsBillPayment() {
		TestStore.put("temppolicyno@cbranch", "tlbranch=805", "policyType=O", "tempPolicyNo=UB000100");
		TestStore.put("policyno@cbranch", "tlbranch=805", "policyType=O", "policyNo=P0000100");
		TestStore.put("distributor@cunderwrite", "salesID=B805000001", "parentStrID=B02500101V", "bankCode=025",
				"bankBranchCode=00101", "employeeID=2512345678");
		TestStore.put("distributor@cunderwrite", "salesID=B02500101", "strID=B02500101V", "bankCode=025");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000701", "payDate=25691205", "branchTL=805", "matched=N",
				"amount=1200", "txCode=CSH", "submitNo=000000000000");
		TestStore.put("temprprange@adc", "bankCode=025", "nextTempRp=BAY000000001");
		TestStore.put("plan@insure", "planCode=GE01", "name=Life");
		// the 33 fields of a new BAY case paid by bill payment B
		String[] s = "805|025||Malee|Jaidee|00101|12345678|12345678|GE01|25300101|3100000000002|1200|25691201|A|E0001|B|000000000701|F|00000000||25691201|37|1|100000|CIF1|SME1|0101|LIC1|25691201|1||003|"
				.split("\\|", -1);
		java.util.Vector<Object> v = new java.util.Vector<>();
		v.add(s);
		v.add(null);
		Result r = run("RteBankInsertCase", v);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] a = (String[]) r.value();
		assertEquals("UB000101 000000001", a[0] + " " + a[1]);
		Mrecord app = CFile.opens("appln" + a[2] + "@cunderwrite");
		assertTrue(app.equal(a[1]));
		assertEquals("000001200 805000000001", app.get("totalPaid") + " " + app.get("submitNo"));
		assertTrue(CFile.opens("reservedpolicy@adc").equal("UB000101"));
		// a second case whose pay-in is not there: it comes in unpaid
		s[15] = "P";
		s[16] = "000000000799";
		r = run("RteBankInsertCase", v);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord nb = CFile.opens("nbapplication@cbranch");
		assertTrue(nb.equal(((String[]) r.value())[0]));
		assertEquals("00000000", nb.get("payDate"));
	}
	static String at(String file, String key) {
		Mrecord r = CFile.opens(file);
		assertTrue(r.equal(key), key);
		return r.get("tempPolicyNo") + r.get("status");
	}
}
