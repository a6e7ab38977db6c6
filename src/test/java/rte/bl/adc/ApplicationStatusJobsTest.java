package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** What the back office tells about policies and applications: effective dates, what an application still waits for, partner policy lists. */
class ApplicationStatusJobsTest {
	@TempDir
	static Path home;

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
		// CIMB customers: one with a blue card
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000011", "branch=804", "planCode=GA01", "nameID=N000000011", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000012", "branch=804", "planCode=GA01", "nameID=N000000012", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000011", "personID=3100000000011", "preName=002", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("name@mstperson", "nameID=N000000012", "personID=3100000000012", "firstName=Somchai", "lastName=Dee");
		TestStore.put("person@mstperson", "personID=3100000000012", "referenceID=REF12", "blueCard=N");
		// a TCRB policy issued from its application, with a loan interest
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UI000071");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000071", "applicationNo=A00000071", "yymm=6803", "policyNo=P0000071", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000071", "nameID=N000000011", "insuredAge=30", "mode=9", "policyStatus1=I");
		TestStore.put("person@mstperson", "personID=3100000000011", "referenceID=REF11", "blueCard=Y", "sex=F", "birthDate=25380101");
		TestStore.put("approveloan@adc", "bankCode=071", "loanID=L000000071", "tempPolicyNo=UI000071", "interest=5.25");
		// a TOYOTA hire-purchase loan covered by a credit-life certificate
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000081", "applicationNo=A00000081", "yymm=6803", "policyNo=C0000081",
				"planCode=ML21", "salesID=S000000081", "totalPremium=2500");
		TestStore.put("app256803@mortgage", "policyNo=ML21", "appNo=000A00000081", "loanAmount=100000");
		TestStore.put("distributor@cunderwrite", "salesID=S000000081", "parentStrID=D905000011");
		TestStore.put("approveloan@adc", "bankCode=905", "loanID=L000000081", "tempPolicyNo=UI000081", "premium=2500", "premiumHP=2000",
				"premiumCP=500", "notifyDate=25680301", "loanContractNo=HP-81", "branchCode=00101", "branchName=Ladprao");
		TestStore.put("bankmovement@adc", "bankCode=905", "tempPolicyNo=UI000081", "paymentDate=25680305");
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
		assertEquals(p.fixText[0] + "\n" + p.fixText[2] + "\n" + p.fixText[3] + "\n", p.textPending("025", "UI000001", "25680310"));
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
		assertEquals(2, lines.length);
		assertTrue(lines[1].matches("TCRB\\|GA01\\|OL\\|\\|5.2500\\|F\\|P0000071\\|REF11 *\\|01/01/2538\\|30"), lines[1]);
	}
	@Test
	void getDataForGenerateCollectsTheLoanOfACertificate() throws Exception {
		String[] d = new GetDataForGenerate().getData("ML21", "C0000081");
		assertEquals("01/03/2025", d[0].trim());
		assertEquals(2500.0, Double.parseDouble(d[3]));
		assertEquals(100000.0, Double.parseDouble(d[5]));
		assertEquals(102500.0, Double.parseDouble(d[6]));
		assertEquals("C0000081|HP-81|25680305|00101|Ladprao", d[7].trim() + "|" + d[8].trim() + "|" + d[10] + "|" + d[12].trim() + "|" + d[13].trim());
		assertEquals(2000.0, Double.parseDouble(d[19]));
	}
}
