package rte.bl.adc.report.tlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.adc.txt.tlp.policypack.PolicyPackMain;
import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The policy-pack text files of a partner (CIMB through its TLP branch) for two plans issued in
 * the range, and the re-issue file of a certificate asked for again. Files are TIS-620, a head
 * line "H|..." and one line a policy.
 */
class RunTxtPolicyIssueTest {
	@TempDir
	static Path home;
	static final String ROUND = "9";
	static final String THAI_NAME = "\u0e2a\u0e21\u0e0a\u0e32\u0e22"; // stored as TIS-620 below

	static void put(String file, String... kv) {
		if (!CFile.isFileExist(file)) CFile.build(file);
		Mrecord r = CFile.opens(file);
		r.set(' ');
		for (int i = 0; i < kv.length; i += 2) r.set(kv[i], kv[i + 1]);
		assertTrue(r.insert(), file);
		r.close();
	}

	@BeforeAll
	static void store() {
		System.setProperty("masic.home", home.toString());
		put("distributor@cunderwrite", "salesID", "2200000001", "strID", "A022000001", "parentStrID", "B02200101B", "bankCode", "022");
		String[][] pols = {{"10000001", "PL01", "10", "001", new String(M.utos(THAI_NAME), java.nio.charset.StandardCharsets.ISO_8859_1)},
				{"10000002", "PL02", "11", "010", "Jane"}, {"10000003", "ML30", "12", "010", "Other"}};
		for (String[] p : pols) {
			String temp = "T" + p[0].substring(1);
			put("daily256912@cunderwrite", "policyDate", p[2], "branch", p[1].equals("ML30") ? "889" : "892",
					"policyNo", p[0], "tempPolicyNo", temp, "planCode", p[1]);
			put("nbapplication@cbranch", "tempPolicyNo", temp, "yymm", "6912", "applicationNo", "6912" + p[0].substring(3), "caseOwnerBranch", "892",
					"salesID", "2200000001", "effectiveDate", "256912" + p[2], "policyNo", p[0], "planCode", p[1]);
			put("nbinsured@cbranch", "tempPolicyNo", temp, "preName", p[3], "firstName", p[4], "lastName", "Doe");
		}
		// asked for again on 10000002 only
		put("treissuecerttext@service", "certNo", "10000002", "policyNo", "10000002", "prefix", "Miss", "name", "Jane",
				"surname", "Doe", "requestDate", DateInfo.sysDate(), "sendFlag", "");
		put("treissuecerttextsub@service", "certNo", "10000002", "planCode", "PL02", "tlPlanCode", "PL02");
		ObjectReIssueManager.getInstance().removeObjectFile();
		// retrieved: 10000001 not yet sent, 10000002 sent already
		put("sendpolicypack@adc", "planCode", "PL01", "policyNo", "10000001", "retrieveDate", "25691213", "sendDate", "00000000",
				"holdDate", "00000000", "unholdDate", "00000000");
		put("sendpolicypack@adc", "planCode", "PL02", "policyNo", "10000002", "retrieveDate", "25691213", "sendDate", "25691214",
				"holdDate", "00000000", "unholdDate", "00000000");
		utility.cfile.TestStore.empty("cancelnewpolicy@cunderwrite");
	}

	@AfterAll
	static void clear() {
		for (String f : new String[] {"/tmp/TLI_Cert_CIMB_PL01_25691215_R9.txt", "/tmp/TLI_Cert_CIMB_PL02_25691215_R9.txt",
				"/tmp/reissue/TLI_Cert_CIMB_PL01_25691215_R9.txt", "/tmp/reissue/TLI_Cert_CIMB_PL02_25691215_R9.txt"})
			new File(f).delete();
		ObjectReIssueManager.getInstance().removeObjectFile();
		System.clearProperty("masic.home");
	}

	static List<String> lines(String path) throws Exception {
		return List.of(M.stou(Files.readAllBytes(Path.of(path))).split("\r\n"));
	}

	@Test
	void issueFilesOfTwoPlans() throws Exception {
		new RunTxtPolicyIssue("892", "022", "PL01", "25691201", "25691215", ROUND, true);
		new RunTxtPolicyIssue("892", "022", "PL02", "25691201", "25691215", ROUND, true);

		List<String> pl01 = lines("/tmp/TLI_Cert_CIMB_PL01_25691215_R9.txt");
		assertEquals(2, pl01.size());
		assertTrue(pl01.get(0).startsWith("H|892|022|CIMB|"), pl01.get(0));
		assertTrue(pl01.get(1).contains("|" + THAI_NAME + "|Doe|") && pl01.get(1).contains("|10000001|"), pl01.get(1));

		List<String> pl02 = lines("/tmp/TLI_Cert_CIMB_PL02_25691215_R9.txt");
		assertEquals(2, pl02.size());
		assertTrue(pl02.get(0).contains("|PL02|"));
		assertTrue(pl02.get(1).contains("|Jane|Doe|") && pl02.get(1).contains("|10000002|"), pl02.get(1));
	}

	@Test
	void getPolicyIssueListsThePoliciesOfTheBranchAndPlansIssuedOrRetrievedInTheRange() {
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyIssue", new String[] {"892", "022", "25691130", "25691215",
				"PL01,PL02", PolicyPackMain.BY_POLICYDATE});
		assertEquals(0, r.status(), "" + r.value());
		assertEquals(List.of("10000001: :PL01", "10000002: :PL02"), List.of((String[]) r.value()));
		r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyIssue", new String[] {"892", "022", "25691201", "25691215",
				"PL01,PL02", PolicyPackMain.BY_RETRIEVEDATE});
		assertEquals(List.of("10000001: :PL01"), List.of((String[]) r.value()));
	}

	@Test
	void getPolicyIssueListsTheBalloonCertificateOfARetrievedPolicyOnlyWhereItIsOne() {
		// retrieved policies of a balloon contract: the linked certificate of the first has no
		// application, that of the second is of a plan that is no balloon one, that of the third is one
		for (String[] p : new String[][] {{"10000005", "10000006"}, {"10000007", "10000008"}, {"10000009", "10000010"}}) {
			put("sendpolicypack@adc", "planCode", "LE06", "policyNo", p[0], "retrieveDate", "25691220", "sendDate", "00000000",
					"holdDate", "00000000", "unholdDate", "00000000");
			put("nbapplication@cbranch", "tempPolicyNo", "T" + p[0].substring(1), "caseOwnerBranch", "892", "policyNo", p[0], "planCode", "LE06");
			put("certlinker@mortgage", "policyNoHP", "LE06", "certNoHP", p[0], "policyNoCP", "LE07", "certNoCP", p[1]);
		}
		put("nbapplication@cbranch", "tempPolicyNo", "T0000008", "caseOwnerBranch", "892", "policyNo", "10000008", "planCode", "PL24");
		put("nbapplication@cbranch", "tempPolicyNo", "T0000010", "caseOwnerBranch", "892", "policyNo", "10000010", "planCode", "LE07");
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyIssue", new String[] {"892", "022", "25691220", "25691220",
				"LE06", PolicyPackMain.BY_RETRIEVEDATE});
		assertEquals(0, r.status(), "" + r.value());
		assertEquals(List.of("10000005: :LE06", "10000007: :LE06", "10000009: :LE06", "10000010:CP:LE07"), List.of((String[]) r.value()));
	}

	@Test
	void getPolicyReIssueListsTheCertificatesAskedForOfThePlan() {
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyReIssue", new String[] {"892", "022", "25691201", "25691215", "PL02"});
		assertEquals(0, r.status(), "" + r.value());
		assertEquals(List.of("10000002: :PL02"), List.of((String[]) r.value()));
		ObjectReIssueManager.getInstance().removeObjectFile();
		r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyReIssue", new String[] {"892", "022", "25691201", "25691215", "PL01"});
		assertEquals(null, r.value());
	}

	@Test
	void getPolicyIssueDetailGivesThePolicyPackFieldsOfAPolicy() {
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyIssueDetail", new String[] {"PL02", "10000002"});
		assertEquals(0, r.status(), "" + r.value());
		java.util.Map<?, ?> h = (java.util.Map<?, ?>) r.value();
		assertEquals("Jane", ((String) h.get("name")).trim());
		assertEquals("691200002", h.get("customerCode"));
		assertEquals("10000002", h.get("certNo"));
		assertEquals("PL02", h.get("planCode"));
		assertEquals("Personal Loan Credit Life (PL02)", h.get("productName"));
	}

	@Test
	void getPolicyIssueDetailPrintsTheFirstDeclarationOfAConsumerFinancePolicy() {
		put("nbapplication@cbranch", "tempPolicyNo", "T0000004", "yymm", "6912", "applicationNo", "691200004", "caseOwnerBranch", "892",
				"salesID", "2200000001", "effectiveDate", "25691210", "policyNo", "10000004", "planCode", "PT19");
		put("ordmast@mstpolicy", "policyNo", "10000004", "planCode", "PT19", "effectiveDate", "25691210", "dueDate", "25700110", "mode", "0",
				"contactAddressID", "A000000004");
		put("address@mstperson", "addressID", "A000000004", "address", "1 Silom Road", "tumbon", "", "zipCode", "10500");
		for (String q : new String[] {"01", "02", "03", "04"})
			put("healthans6912@cunderwrite", "applicationNo", "691200004", "questionNo", q, "answer", "N", "detail", "Answer " + q);
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyIssueDetail", new String[] {"PT19", "10000004"});
		assertEquals(0, r.status(), "" + r.value());
		java.util.Map<?, ?> h = (java.util.Map<?, ?>) r.value();
		assertEquals("N|Answer 04", h.get("healthFlag3") + "|" + h.get("healthInfo4"));
	}

	@Test
	void getPolicyReIssueDetailGivesTheFieldsOfTheCertificateAskedFor() {
		Result r = RteHost.run("rte.bl.adc.report.tlp.RteGetPolicyReIssueDetail", new String[] {"PL02", "10000002"});
		assertEquals(0, r.status(), "" + r.value());
		java.util.Map<?, ?> h = (java.util.Map<?, ?>) r.value();
		assertEquals("Jane", ((String) h.get("name")).trim());
		assertEquals("10000002", h.get("certNo"));
	}

	@Test
	void reIssueFileOfTheCertificateAskedFor() throws Exception {
		new RunTxtPolicyReIssue("892", "022", "PL02", "25691201", "25691215", ROUND, true);
		new RunTxtPolicyReIssue("892", "022", "PL01", "25691201", "25691215", ROUND, true);

		List<String> pl02 = lines("/tmp/reissue/TLI_Cert_CIMB_PL02_25691215_R9.txt");
		assertEquals(2, pl02.size());
		assertTrue(pl02.get(1).contains("|10000002|"), pl02.get(1));
		assertFalse(new File("/tmp/reissue/TLI_Cert_CIMB_PL01_25691215_R9.txt").exists());
	}

	@Test
	void reIssueRunWhoseReprintFolderIsMissingLeavesTheCertificatesUnsent() throws Exception {
		Assumptions.assumeFalse(new File("/home/TBDP").exists());
		new RunTxtPolicyReIssue("25691201", "25691215", ROUND, false).runReIssueReport();

		Mrecord r = CFile.opens("treissuecerttext@service");
		assertTrue(r.equal("10000002"));
		assertEquals("", r.get("sendFlag").trim());
		r.close();
	}
}
