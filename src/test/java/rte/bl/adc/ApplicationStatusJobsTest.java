package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** What the back office tells about policies and applications: effective dates, what an application still waits for, partner policy lists. */
class ApplicationStatusJobsTest {
	@TempDir
	static Path home;

	/** The memo line that asks the insured to fast before the check. */
	static final String FAST = "\u0e07\u0e14\u0e2d\u0e32\u0e2b\u0e32\u0e23\u0e41\u0e25\u0e30\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e14\u0e37\u0e48\u0e21\u0e2b\u0e27\u0e32\u0e19 8 hours";

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "effectiveDate=25680301");
		TestStore.put("cert@mortgage", "policyNo=9008", "certNo=C0000001", "effectiveDate=25680415");
		// an application signed at the bank, not paid, not issued, with an open extra-premium book
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000001", "signDate=25680301", "cancelDate=00000000",
				"paymentDate=00000000", "issueDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "applicationNo=A00000001", "yymm=6803", "planCode=GA01");
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00001", "referenceNo=A00000001", "seqNo=02", "bookType=02");
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00002", "referenceNo=A00000001", "seqNo=03", "bookType=02");
		TestStore.empty("ubook2567@cunderwrite");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000001", "seqNo=02", "sendDate=25680305", "psReceiveDate=00000000");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000001", "seqNo=03", "sendDate=25680305", "psReceiveDate=25680306");
		// and an open health memo: a fasting blood check (G4), then one more request
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00003", "referenceNo=A00000001", "seqNo=04", "bookType=01");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000001", "seqNo=04", "sendDate=25680305", "psReceiveDate=00000000");
		for (String q : new String[] { "01" + FAST, "02Bring your ID card" }) {
			TestStore.put("bookdetail2568@cunderwrite", "bookNo=B00003", "messageType=01", "sequence=" + q.substring(0, 2), "messageCode=I000001");
			TestStore.put("othertext2568@cunderwrite", "bookNo=B00003", "messageType=01", "sequence=" + q.substring(0, 2), "message=" + q.substring(2));
		}
		TestStore.put("informhealth2568@cunderwrite", "bookNo=B00003", "sequence=01", "medicalCode=G4");
		TestStore.empty("extradetail2568@cunderwrite");
		// CIMB customers: one with a blue card
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000011", "branch=804", "planCode=GA01", "nameID=N000000011", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000012", "branch=804", "planCode=GA01", "nameID=N000000012", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000011", "personID=3100000000011", "preName=002", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("name@mstperson", "nameID=N000000012", "personID=3100000000012", "firstName=Somchai", "lastName=Dee");
		TestStore.put("person@mstperson", "personID=3100000000012", "referenceID=REF12", "blueCard=N");
		// a TCRB policy issued from its application, with a loan interest
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000071");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000071", "applicationNo=A00000071", "yymm=6803", "policyNo=P0000071", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000071", "nameID=N000000011", "insuredAge=30", "mode=9", "payPeriod=6801", "policyStatus1=I");
		TestStore.put("person@mstperson", "personID=3100000000011", "referenceID=REF11", "blueCard=Y", "sex=F", "birthDate=25380101");
		TestStore.put("approveloan@adc", "bankCode=071", "loanID=L000000071", "tempPolicyNo=UI000071", "interest=5.25");
		// and a TCRB hire-purchase loan covered by a credit-life certificate
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000072");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000072", "applicationNo=A00000072", "yymm=6803", "policyNo=C0000072", "planCode=ML21");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000072", "nameID=N000000011", "age=31");
		TestStore.put("app256803@mortgage", "policyNo=ML21", "appNo=000A00000072", "loanType=H");
		// a TOYOTA hire-purchase loan covered by a credit-life certificate
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000081", "applicationNo=A00000081", "yymm=6803", "policyNo=C0000081",
				"planCode=ML21", "salesID=S000000081", "totalPremium=2500");
		TestStore.put("app256803@mortgage", "policyNo=ML21", "appNo=000A00000081", "loanAmount=100000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000081", "parentStrID=D905000011");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000081", "tempPolicyNo=UI000081", "premium=2500", "premiumHP=2000",
				"premiumCP=500", "notifyDate=25680301", "loanContractNo=HP-81", "branchCode=00101", "branchName=Ladprao");
		TestStore.put("bankmovement@adc", "bankCode=905", "tempPolicyNo=UI000081", "paymentDate=25680305");
		TestStore.put("bankappdetail@adc", "tempPolicyNo=UI000081", "productType=HP");
		// a cooperative application approved in principle and paid in full, not issued yet
		// (queued on 5 March, sold at branch 00101, with a memo book out and its underwriter)
		TestStore.put("bankmovement@adc", "bankCode=073", "tempPolicyNo=VL000090", "cancelDate=00000000", "issueDate=00000000",
				"signDate=25680301", "queueDate=25680305");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=VL000090", "applicationNo=A00000090", "yymm=6803", "policyNo=00000000",
				"policyDate=00000000", "caseOwnerBranch=889", "salesID=S000000090");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000090", "tempPolicyNo=VL000090", "policyNo=00000000", "preName=002",
				"firstName=Malee", "lastName=Srisuk", "planCode=PL04", "totalPrem=2500", "totalPaid=2500", "underwriter=U000001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000090", "strID=B07300101");
		TestStore.put("bankbranchT@adc", "bankCode=073", "bankBranchCode=00101", "bankBranchName=Korat");
		TestStore.put("ubook2568@cunderwrite", "bookNo=B00090", "referenceNo=A00000090", "seqNo=01", "bookType=01", "sendDate=25680311");
		TestStore.put("employee@cunderwrite", "employeeNo=U000001", "firstName=Somsri", "lastName=Dee");
		TestStore.empty("region_forwardapp@cunderwrite", "nbinsured@cbranch");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000090", "seqNo=01", "processNo=AM", "sendDate=25680310");
		TestStore.put("job6803@cunderwrite", "applicationNo=A00000090", "seqNo=02", "processNo=PM", "sendDate=25680312");
		// a hire-purchase loan sent by the partner, its application not in yet
		TestStore.put("approveloan@adc", "bankCode=907", "loanID=L000000091", "lotID=LOT0000091", "loanContractNo=HP0000000091",
				"status=N", "firstName=Somsak", "lastName=Rakdee", "idNo=3100000000091", "sex=M", "birthDate=25380101", "age=30",
				"planCode=HP1", "sysDate=25680302");
		TestStore.put("approveloanlog@adc", "bankCode=907", "lotID=LOT0000091", "sysDate=25680302");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void getEffectiveDateListsTheEffectiveDateOfEachPolicyInTheFile() throws Exception {
		Path in = Files.createTempFile(Paths.get("/tmp"), "policies", ".txt");
		try {
			Files.write(in, "P0000001\nC0000001\nX0000001\n".getBytes(StandardCharsets.US_ASCII));
			String name = in.getFileName().toString().replace(".txt", "");
			GetEffectiveDate.main(new String[] { name });
			assertEquals("P0000001|01/03/2568\nC0000001|15/04/2568\nX0000001|00/00/0000\n",
					new String(Files.readAllBytes(Paths.get("/tmp/effectiveDate.txt")), StandardCharsets.US_ASCII));
		} finally {
			Files.delete(in);
		}
	}

	@Test
	void getPendingListsWhatTheApplicationStillWaitsFor() throws Exception {
		GetPending p = new GetPending();
		assertEquals(p.fixText[0] + "\n" + p.fixText[2] + "\n" + p.fixText[3] + "\n" + FAST + "\n"
				+ "\u0e43\u0e2b\u0e49\u0e23\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e40\u0e25\u0e37\u0e2d\u0e14 Blood 1\nBring your ID card\n",
				p.textPending("025", "UI000001", "25680310"));
		assertEquals(false, p.isOnlyWaitPremium("025", "UI000001", "25680310"));
	}
	@Test
	void downloadCommercialBancaListsTheCIMBBlueCardCustomers() {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			DownloadCommercialBanca.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = b.toString().trim().split("\n");
		assertEquals(1, lines.length, b.toString());
		assertTrue(lines[0].matches(BankAssure.bankCodeFromPlan("GA01") + "\\|P0000011\\|REF11 *\\|\u0e19\u0e32\u0e07 Malee +Jaidee *\\|I"), lines[0]);
	}
	@Test
	void getMasterDataPolicyNoExportsThePartnersIssuedPolicies() throws Exception {
		GetMasterDataPolicyNo.main(new String[] { "071" });
		String[] lines = new String(Files.readAllBytes(Paths.get("/tmp/Data_TCRB.txt")), StandardCharsets.UTF_8).split("\n");
		assertEquals(3, lines.length);
		assertTrue(lines[1].matches("TCRB\\|GA01\\|OL\\|\\|5.2500\\|F\\|P0000071\\|REF11 *\\|01/01/2538\\|30"), lines[1]);
		assertTrue(lines[2].startsWith("TCRB|ML21|CL|H||F|C0000072|"), lines[2]);
	}
	@Test
	void getDataForGenerateCollectsTheLoanOfACertificate() throws Exception {
		String[] d = new GetDataForGenerate().getData("ML21", "C0000081");
		assertEquals("01/03/2025|HP", d[0].trim() + "|" + d[1]);
		assertEquals(2500.0, Double.parseDouble(d[3]));
		assertEquals(100000.0, Double.parseDouble(d[5]));
		assertEquals(102500.0, Double.parseDouble(d[6]));
		assertEquals("C0000081|HP-81|25680305|00101|Ladprao", d[7].trim() + "|" + d[8].trim() + "|" + d[10] + "|" + d[12].trim() + "|" + d[13].trim());
		assertEquals(2000.0, Double.parseDouble(d[19]));
	}
	@Test
	void getDataForGenerateKeepsNothingOfThePolicyBeforeForOneNotFound() throws Exception {
		GetDataForGenerate g = new GetDataForGenerate();
		g.getData("ML21", "C0000081");
		assertEquals(null, g.getData("ML21", "C0000089")[7]);
	}
	@Test
	void getAllStatusTellsAPaidApplicationIsUnderConsideration() throws Exception {
		String[] s = new RteTLPGetAllStatus().searchStatusWithDate("VL000090", "073");
		assertEquals("\u0e0a\u0e33\u0e23\u0e30\u0e40\u0e1a\u0e35\u0e49\u0e22\u0e41\u0e25\u0e49\u0e27 \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32", s[0]);
	}
	@Test
	void searchApproveDetailFindsTheLoanByContractWithItsStatus() {
		Result r = RteHost.run("rte.bl.adc.RteSearchApproveDetail", new String[] { "907", "", "HP0000000091", "", "", "", "", "00000000", "00000000" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] row = (String[]) ((Vector<?>) r.value()).get(0);
		assertEquals("HP0000000091|Somsak Rakdee|3100000000091|01/01/2538|30|HP1", row[0].trim() + "|" + row[1].trim() + "|" + row[2] + "|" + row[3] + "|" + row[5].trim() + "|" + row[6].trim());
		assertEquals("\u0e23\u0e2d\u0e04\u0e33\u0e02\u0e2d/\u0e23\u0e2d\u0e40\u0e1a\u0e35\u0e49\u0e22", row[7]);
	}
	@Test
	void searchApproveDetailShowsThePlanThatThePartnerMapsItsLoanTo() {
		TestStore.put("approveloan@adc", "bankCode=910", "loanID=L000000010", "loanContractNo=HP0000000010", "firstName=Somsak",
				"birthDate=25380101", "status=N", "planCode=HP1");
		Result r = RteHost.run("rte.bl.adc.RteSearchApproveDetail", new String[] { "910", "", "HP0000000010", "", "", "", "", "00000000", "00000000" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("LE13", ((String[]) ((Vector<?>) r.value()).get(0))[6]);
	}
	@Test
	void searchApproveDetailByTheStartOfAFirstNameFindsEveryLoanThatMatches() {
		TestStore.put("approveloan@adc", "bankCode=906", "loanID=L000000001", "loanContractNo=HP0000000001", "firstName=Kanok", "lastName=Dee",
				"birthDate=25380101", "status=N");
		TestStore.put("approveloan@adc", "bankCode=906", "loanID=L000000002", "loanContractNo=HP0000000002", "firstName=Kanya", "lastName=Dee",
				"birthDate=25380101", "status=N");
		Result r = RteHost.run("rte.bl.adc.RteSearchApproveDetail", new String[] { "906", "", "", "", "Kan", "Sri", "", "00000000", "00000000" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(2, v.size());
		assertEquals("HP0000000002", ((String[]) v.get(1))[0].trim());
	}
	@Test
	void searchPendingListsTheQueuedApplicationsNotIssuedYet() {
		Result r = RteHost.run("rte.bl.adc.RteSearchPending", new String[] { "073", "889", "25680301", "25680331", "A" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] p = (String[]) v.get(0);
		assertEquals("1|25680301|25680305|A00000090|VL000090|\u0e19\u0e32\u0e07 Malee Srisuk|PL04|00101|Korat|25680311|B00090|Somsri Dee",
				String.join("|", p[0].trim(), p[1], p[2], p[3].trim(), p[4], p[6], p[7].trim(), p[8], p[9], p[13], p[15].trim(),
						p[16].trim()));
	}
	@Test
	void checkRiderDownPlanListsTheRidersOfEachPolicyWhosePlanNowChanges() throws Exception {
		for (String[] d : new String[][] { { "DG3", "39959603" }, { "PT19", "39959601" } }) {
			TestStore.put("downplan@newservice", "policyNo=" + d[0], "certNo=" + d[1], "payPeriod=0201", "status=N");
			TestStore.put("downplandetail@newservice", "policyNo=" + d[0], "certNo=" + d[1], "riderType=ADD", "oldSum=100000", "newSum=50000");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + d[1], "planCode=" + d[0], "mode=1", "effectiveDate=25590701", "payPeriod=0301");
		}
		TestStore.empty("histdownplan@newservice", "histdownplandetail@newservice");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			CheckRiderDownPlan.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String rule = "---------------------------------------------------------------\n";
		assertEquals(("DownPlan == DG3 >> DG3C : 39959603\nADD\n" + rule + "DownPlan == PT19 >> PT01 : 39959601\nADD\n" + rule), b.toString());
	}
	@Test
	void getNameDiffMasterAndNBListsThePoliciesWhoseMasterNameDiffers() throws Exception {
		String[][] p = { { "P0000201", "N000000201", "Malee", "Malee" }, { "P0000202", "N000000202", "Somchai", "Somchay" } };
		for (String[] x : p) {
			TestStore.put("daily256111@cunderwrite", "regionCode=805", "policyType=O", "policyDate=05", "branch=805", "policyNo=" + x[0],
					"planCode=GA01");
			TestStore.put("ordmast@mstpolicy", "policyNo=" + x[0], "planCode=GA01", "nameID=" + x[1]);
			TestStore.put("name@mstperson", "nameID=" + x[1], "firstName=" + x[2], "lastName=Deemak");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI" + x[0].substring(2), "policyNo=" + x[0]);
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI" + x[0].substring(2), "firstName=" + x[3], "lastName=Deemak");
		}
		TestStore.empty("daily256112@cunderwrite");
		GetNameDiffMasterAndNB.main(new String[0]);
		List<String> lines = Files.readAllLines(Paths.get("/tmp/getName.txt"));
		assertEquals(2, lines.size());
		assertEquals("256111|UI000202|GA01|05|P0000202|Somchay Deemak|Somchai Deemak|805|N000000202|||", lines.get(1));
	}
	@Test
	void getTransferBankBranchLogListsTheCasesMovedFromAClosedBranch() throws Exception {
		for (String[] d : new String[][] { { "S000000301", "00101" }, { "S000000302", "00202" } })
			TestStore.put("distributor@cunderwrite", "salesID=" + d[0], "strID=A025" + d[1], "parentStrID=B025" + d[1] + "V",
					"employeeID=B000012399", "firstName=Somsri", "lastName=Sale");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000301", "applicationNo=A00000301", "yymm=6803", "policyNo=P0000301",
				"salesID=S000000301", "applicationStatus=N");
		TestStore.put("nbapplication@cimb", "tempPolicyNo=UI000301", "salesID=S000000301");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000301", "status=M");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000301");
		TestStore.put("remark@mstpolicy", "policyNo=P0000301", "department=12", "sequence=001", "message=\u0e1b\u0e34\u0e14\u0e2a\u0e32\u0e02\u0e32 00101");
		// the case of another seller, next in salesID order
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000399", "applicationNo=A00000399", "salesID=S000000399");
		Files.createDirectories(Paths.get("/logfile/banca"));
		// a longer list of an earlier run of the same day and branches
		Files.write(Paths.get("/logfile/banca/Detail_Application25680399_00101_00202.txt"), "earlier run\n".repeat(20).getBytes());
		GetTransferBankBranchLog.main(new String[] { "25680399", "025", "00101", "00202" });
		assertEquals(List.of("tempPolicyNo|applicationNo|policyNo|applicationStatus|policyStatus|oldBrach|newBranch|",
				"UI000301|A00000301|P0000301|N|M|00101|00202|"),
				Files.readAllLines(Paths.get("/logfile/banca/Detail_Application25680399_00101_00202.txt")));
		assertEquals("00101|00202|S000000302|Somsri Sale|A02500101|A02500202|",
				Files.readAllLines(Paths.get("/logfile/banca/Detail_Distributor25680399_00101_00202.txt")).get(1));
	}
	@Test
	void listExtraWithoutPolPrintsTheCooperativeCasesOfTheDayWithTheirRiders() {
		TestStore.put("daily256803@cunderwrite", "regionCode=898", "policyType=M", "policyDate=10", "branch=898", "policyNo=C0000401",
				"applicationNo=A00000401", "yymm=6803", "planCode=PL04");
		TestStore.put("app256803@mortgage", "policyNo=PL04", "appNo=000A00000401", "idNo=3100000000401", "lifePremium=2000",
				"extraPremium=100", "tpdPremium=50", "extraTpdPremium=5", "loanAmount=100000", "em=050", "sex=M", "age=40");
		// the riders of the month, the last of it, then one kept under 777777 and one of the next application there
		for (String[] r : new String[][] { { "256803", "1", "ADD", "100000", "300" }, { "256803", "1", "HB", "1000", "200" },
				{ "777777", "1", "B02", "20000", "80" }, { "777777", "2", "ADD", "5000", "10" } })
			TestStore.put("apprider@mortgage", "month=" + r[0], "policyNo=PL04", "appNo=000A0000040" + r[1],
					"idNo=310000000040" + r[1], "riderType=" + r[2], "sum=" + r[3], "premium=" + r[4]);
		TestStore.empty("appdetail@mortgage");
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			ListExtraWithoutPol.main(new String[] { "25680310" });
		} finally {
			System.setOut(out);
		}
		assertTrue(b.toString().contains("TXT:C0000401:PL04:2000.00:100.00:50.00:5.00:ADD:100000:300.00:HB:1000:200.00:B02:20000:80.00:100000:050:M:40:"),
				b.toString());
	}
	@Test
	void returnTransBranchGivesAPolicyBackToItsSellerAtTheClosedBranch() throws Exception {
		TestStore.put("distributor@cunderwrite", "salesID=S000000311", "strID=A02500900", "parentStrID=B02500900V");
		TestStore.put("distributor@cunderwrite", "salesID=S000000312", "strID=A02500106", "parentStrID=B02500106V");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000311", "salesID=S000000312");
		TestStore.put("remark@mstpolicy", "policyNo=P0000311", "department=12", "sequence=001", "message=\u0e1b\u0e34\u0e14\u0e2a\u0e32\u0e02\u0e32 00900");
		TestStore.put("remark@mstpolicy", "policyNo=P0000311", "department=12", "sequence=002", "message=other note");
		TestStore.empty("closebranch@adc");
		// the logs GetTransferBankBranchLog wrote for the day, the application one as the program names it
		Path dir = Files.createDirectories(Paths.get("/logfile/banca"));
		Files.write(dir.resolve("Detail_Distributor25570425_00900_00106.txt"),
				"oldBranch|newBranch|salesID|salesName|oldStrID|newStrID|\n00900|00106|S000000312|Somsri Sale|A02500900|A02500106|\n".getBytes());
		Files.write(dir.resolve("Detail_Applicationi25570425_00900_00106.txt"),
				"tempPolicyNo|applicationNo|policyNo|applicationStatus|policyStatus|oldBrach|newBranch|\nUI000311|A00000311|P0000311|M|M|00900|00106|\n".getBytes());
		ReturnTransBranch.main(new String[0]);
		manit.Mrecord ord = utility.cfile.CFile.opens("ordmast@mstpolicy");
		assertTrue(ord.equal("P0000311"));
		assertEquals("S000000311", ord.get("salesID"));
		manit.Mrecord rem = utility.cfile.CFile.opens("remark@mstpolicy");
		assertTrue(rem.equal("P000031112"));
		assertEquals("002", rem.get("sequence"));
	}
}
