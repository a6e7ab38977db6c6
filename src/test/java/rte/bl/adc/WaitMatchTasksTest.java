package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestPrograms;
import utility.cfile.TestStore;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** Pay-ins waiting for their application: totalled for a case, and matched to it. */
class WaitMatchTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("applinker@adc", "payinapproveloan@adc");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000001", "tempPolicyNo=W0000001");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=W0000001", "yymm=6406", "applicationNo=000000601",
				"planCode=ML21", "caseOwnerBranch=805");
		for (String[] p : new String[][] {{"000000000031", "300", "00000000"}, {"000000000032", "200", ""},
				{"000000000033", "900", "25640601"}}) {
			TestStore.put("waitmatching@adc", "bankCode=" + BANK, "transType=P", "transID=" + p[0], "tempPolicyNo=W0000001");
			TestStore.put("payin@adc", "bankCode=" + BANK, "transID=" + p[0], "amount=" + p[1], "matchedDate=" + p[2],
					"branchTL=805");
		}
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void waitingPayInsOfACaseAreTotalledLeavingMatchedOnesOut() {
		Result r = RteHost.run("rte.bl.adc.RteGetWaitMatch", "W0000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(500, Double.parseDouble(r.value().toString().trim()), 0.001);
		assertEquals("0", RteHost.run("rte.bl.adc.RteGetWaitMatch", "W0000009").value());
	}

	@Test
	void matchPaymentDatesTheWaitingPayInsOfACase() {
		// a case of its own, with what the match books the pay-ins to
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000002", "tempPolicyNo=W0000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=W0000002", "yymm=6406", "applicationNo=000000602", "planCode=ML21",
				"caseOwnerBranch=805", "salesID=S000000001", "mode=1", "firstPay=001", "payDate=00000000", "effectiveDate=25640601");
		for (String[] p : new String[][] {{"000000000041", "300", "00000000"}, {"000000000042", "200", ""}, {"000000000043", "900", "25640601"}}) {
			TestStore.put("waitmatching@adc", "bankCode=" + BANK, "transType=P", "transID=" + p[0], "tempPolicyNo=W0000002");
			TestStore.put("payin@adc", "bankCode=" + BANK, "transID=" + p[0], "amount=" + p[1], "matchedDate=" + p[2], "branchTL=805");
		}
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=W0000002", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "strID=B02500101", "parentStrID=R02500001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000025", "strID=R02500001", "parentStrID=Z02500000");
		TestStore.put("temprprange@adc", "bankCode=" + BANK, "nextTempRp=BAY000000001");
		TestStore.put("appln6406@cunderwrite", "applicationNo=000000602", "tempPolicyNo=W0000002", "policyNo=00000000", "planCode=ML21",
				"insureYear=10", "mode=1", "firstPay=001", "effectiveDate=25640601", "submitNo=000000000000");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=W0000002", "paymentDate=00000000");
		TestStore.empty("generalsuspense@adc", "job6406@cunderwrite", "credit@cbranch");
		MatchPayment.main(new String[] {"805", BANK, "W0000002", "A", "00001234"});
		Mrecord w = CFile.opens("waitmatching@adc");
		assertTrue(w.equal(BANK + "P" + "000000000041"));
		assertEquals(DateInfo.sysDate(), w.get("matchedDate"));
		assertTrue(w.equal(BANK + "P" + "000000000043"));
		assertEquals("", w.get("matchedDate").trim());
		// the two waiting pay-ins are booked to the application, which has them as paid
		Mrecord a = CFile.opens("appln6406@cunderwrite");
		assertTrue(a.equal("000000602"));
		assertEquals("000000500", a.get("totalPaid"));
	}

	@Test
	void waitingListOfABalloonCaseHasItsHPCaseAndTheCertificateOnceEach(@TempDir Path store) throws Exception {
		// in a store of its own, closed before the program opens it: a hire-purchase case and its
		// balloon part, the loan's certificate number the HP policy number
		TestStore.home(store);
		TestStore.put("distributor@cunderwrite", "salesID=S000000003", "parentStrID=B02500101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000003", "policyNo=PH000003", "planCode=LE16", "salesID=S000000003");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=C0000003", "policyNo=PC000003", "planCode=LE17", "salesID=S000000003");
		TestStore.put("applinker@adc", "tempPolicyNoHP=H0000003", "tempPolicyNoCP=C0000003");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000003", "tempPolicyNo=H0000003", "status=Y",
				"certNo=PH000003", "loanContractNo=K3");
		TestStore.empty("approveloanaddress@adc");
		String[] nos = {"H0000003", "C0000003", "PH000003"};
		for (int i = 0; i < nos.length; i++)
			TestStore.put("waitmatching@adc", "bankCode=" + BANK, "transType=P", "transID=00000000010" + i,
					"tempPolicyNo=" + nos[i], "matchedDate=00000000");
		TestStore.home(home);
		String out = TestPrograms.run(store, null, WaitMatchingManager.class, "C0000003");
		for (int i = 0; i < nos.length; i++) {
			String id = "00000000010" + i;
			assertEquals(1, out.lines().filter(id::equals).count(), out);
		}
	}

	@Test
	void aHirePurchaseCaseWhoseLoanCertificateIsItsPolicyNumberWaitsForNothing() {
		// a hire-purchase case and its balloon part, the loan's certificate number the HP policy
		// number, and no pay-in waiting for any of them
		TestStore.put("distributor@cunderwrite", "salesID=S000000005", "parentStrID=B02500101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=H0000005", "policyNo=PH000005", "planCode=LE16", "salesID=S000000005");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=C0000005", "policyNo=PC000005", "planCode=LE17", "salesID=S000000005");
		TestStore.put("applinker@adc", "tempPolicyNoHP=H0000005", "tempPolicyNoCP=C0000005");
		TestStore.put("approveloan@adc", "bankCode=" + BANK, "loanID=L000000005", "tempPolicyNo=H0000005", "status=Y",
				"certNo=PH000005", "loanContractNo=K5");
		assertEquals(false, WaitMatchingManager.getInstance().isWaitMatching("H0000005"));
	}

	@Test
	void testWaitPayManagerFillsTheFirstTwoThousandTestCasesAndListsTodaysWaiting() {
		assertEquals(Boolean.TRUE, RteHost.run("rte.bl.adc.RteTestWaitPayManager", "1").value());
		java.util.List<?> l = (java.util.List<?>) RteHost.run("rte.bl.adc.RteTestWaitPayManager", "3").value();
		java.util.List<String> ours = new java.util.ArrayList<>();
		for (Object o : l)
			if (((String[]) o)[1].equals("999"))
				ours.add(((String[]) o)[0] + " " + ((String[]) o)[3]);
		assertEquals(2000, ours.size());
		assertEquals("VL000001 000000000001", ours.get(0));
		assertEquals("VL002000 000000002000", ours.get(1999));
	}

	@Test
	void runMatchWaitMatchingMatchesThePayInOfACaseApprovedAndWaitingForItsPremium() {
		for (String[] c : new String[][] { { "1", "2500" }, { "2", "900" } }) {
			TestStore.put("waitmatching@adc", "bankCode=905", "transType=P", "transID=00000000007" + c[0], "tempPolicyNo=TT00000" + c[0],
					"retrieveDate=25691216", "matchedDate=00000000");
			TestStore.put("payin@adc", "bankCode=905", "transID=00000000007" + c[0], "amount=" + c[1], "matchedDate=00000000",
					"branchTL=791", "payDate=25691215", "userID=U000001");
			TestStore.put("bankmovement@adc", "bankCode=905", "tempPolicyNo=TT00000" + c[0], "submitApp=25691201", "faxApp=00000000",
					"issueDate=00000000", "cancelDate=00000000", "paymentDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=TT00000" + c[0], "yymm=6912", "applicationNo=A0000007" + c[0],
					"planCode=PT21", "caseOwnerBranch=791", "totalPremium=" + c[1], "salesID=S000000071", "policyNo=00000000");
			TestStore.put("appln6912@cunderwrite", "applicationNo=A0000007" + c[0], "tempPolicyNo=TT00000" + c[0], "totalPrem=" + c[1],
					"mode=9", "insureYear=10", "effectiveDate=25691201", "submitNo=000000000000");
		}
		TestStore.put("job6912@cunderwrite", "applicationNo=A00000071", "seqNo=01", "processNo=AM", "sendDate=25691210");
		TestStore.put("distributor@cunderwrite", "salesID=S000000071", "strID=S000000071", "parentStrID=B90500101");
		TestStore.put("distributor@cunderwrite", "salesID=S000000072", "strID=B90500101", "parentStrID=R90500001");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=TT000001", "firstName=Malee", "lastName=Jai");
		TestStore.put("temprprange@adc", "bankCode=905", "nextTempRp=TYT000000001");
		TestStore.empty("reservedpolicy@adc");
		RunMatchWaitMatching.main(new String[] { "905", "25691216" });
		Mrecord p = CFile.opens("payin@adc");
		assertTrue(p.equal("905000000000071"));
		assertEquals("TT000001 " + DateInfo.sysDate(), p.get("tempPolicyNo") + " " + p.get("matchedDate"));
		assertTrue(p.equal("905000000000072"));
		assertEquals("", p.get("tempPolicyNo"), "no approval sent yet: still waiting");
	}
}
