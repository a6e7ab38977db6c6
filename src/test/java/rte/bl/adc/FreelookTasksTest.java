package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.adc.Radcfreelook;
import layout.underwrite.Rfreelook;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/** The free-look (cancellation in the look period) tasks: the checks before a request, the lots, and who is consulted. */
class FreelookTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		// an individual policy in force, one with a claim, and a credit-life certificate waiting for its start date
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000001", "planCode=GA01", "policyStatus1=I");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000002", "planCode=GA01", "policyStatus1=I");
		TestStore.put("claim@cclaim", "claimType=A", "mstType=O", "policyNo=P0000002", "okDate=25680101");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000001", "policyNo=C0000001", "planCode=ML21");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000001", "statCer=I", "statCer2=W");
		// a lot of free-look requests
		TestStore.put("appln0000@cunderwrite", "applicationNo=000000007", "totalSum=2", "totalPrem=15000", "sysDate=25680301");
		TestStore.put("freelooklotlog@adc", "lotID=000000007", "filename=KFLP_0301.xls", "tlbranch=001", "bankCode=025");
		TestStore.put("freelooklot@adc", "lotID=000000007", "applicationNo=KP0000001");
		TestStore.put("flpdetail@cunderwrite", "policyNo=P0000001", "sequence=01", "text=Customer asked to cancel");
		TestStore.put("flpdetail@cunderwrite", "policyNo=P0000001", "sequence=02", "text= ");
		TestStore.put("flpdetail@cunderwrite", "policyNo=P0000001", "sequence=03", "text=Refund by cheque");
		// a second lot, saved as one queued job: its policy in force at TL branch 001
		TestStore.put("freelooklotlog@adc", "lotID=000000008", "filename=KFLP_0302.xls", "tlbranch=001", "bankCode=025", "approveStatus=N");
		TestStore.put("freelooklot@adc", "lotID=000000008", "applicationNo=KP0000021");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000021", "planCode=GA01", "policyStatus1=I", "branch=001", "nameID=N000000021");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000021", "policyNo=P0000021", "planCode=GA01", "yymm=6803",
				"applicationNo=A00000021", "caseOwnerBranch=001");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000021", "policyNo=P0000021", "planCode=GA01", "branch=001",
				"totalPrem=15000", "tempPolicyNo=UI000021");
		TestStore.empty("person@mstperson");
		// underwriters to consult
		TestStore.put("employee@cunderwrite", "employeeNo=1000001", "section=1910", "position=M1", "level=1", "reserve=K", "firstName=Anan");
		TestStore.put("employee@cunderwrite", "employeeNo=1000002", "section=1910", "position=M2", "level=1", "reserve= ");
		TestStore.put("employee@cunderwrite", "employeeNo=1000003", "section=1910", "position=P1", "level=1", "reserve=K");
		TestStore.put("employee@cunderwrite", "employeeNo=1000004", "section=1910", "position=P5", "level=1", "reserve=K", "firstName=Boon");
		TestStore.put("employee@cunderwrite", "employeeNo=9000289", "section=2000", "position=A1", "level=1", "firstName=Chai");
		// policy service staff
		String[][] staff = { { "2000001", "P01", "Dara" }, { "2000002", "P03", "Ekk" }, { "2000003", "P04", "Fon" } };
		for (String[] s : staff) {
			TestStore.put("employee@srvpayroll", "employeeID=" + s[0], "nameID=N" + s[0], "department=POS01A", "position=" + s[1]);
			TestStore.put("name@srvpayroll", "nameID=N" + s[0], "firstName=" + s[2], "lastName=Staff");
		}
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000001", "planCode=GA01", "totalPaid=200000", "totalPrem=50000");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	@Test
	void canApproveFLPRefusesPoliciesWithAClaimOrNotYetStarted() {
		Result ok = RteHost.run("rte.bl.adc.CanApproveFLP", new String[] { "P0000001", "E0001" });
		assertEquals(0, ok.status(), String.valueOf(ok.value()));
		assertEquals(Boolean.TRUE, ok.value());
		Result claim = RteHost.run("rte.bl.adc.CanApproveFLP", new String[] { "P0000002", "E0001" });
		assertEquals(1, claim.status());
		assertEquals("\u0e21\u0e35\u0e01\u0e32\u0e23\u0e40\u0e23\u0e35\u0e22\u0e01\u0e23\u0e49\u0e2d\u0e07\u0e2a\u0e34\u0e19\u0e44\u0e2b\u0e21\u0e41\u0e25\u0e49\u0e27", claim.value());
		Result cert = RteHost.run("rte.bl.adc.CanApproveFLP", new String[] { "C0000001", "E0001", "N" });
		assertEquals(1, cert.status());
		assertTrue(String.valueOf(cert.value()).contains(" I W"), String.valueOf(cert.value()));
	}

	@Test
	void complyFLPAsksToWaiveOnlyForCreditLifePlans() {
		assertTrue(String.valueOf(RteHost.run("rte.bl.adc.ComplyFLP", new String[] { "C0000001", "E0001" }).value()).contains("Cancel/Freelook"));
		assertEquals("", RteHost.run("rte.bl.adc.ComplyFLP", new String[] { "P0000001", "E0001" }).value());
	}

	@Test
	void genFreelookLotIDGivesTheNextLotNumber() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			GenFreelookLotID.main(new String[0]);
			GenFreelookLotID.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("GenFreelookLotID >> 000000001\nGenFreelookLotID >> 000000002\n", b.toString().replace("\r", ""));
	}

	@Test
	void consultingFormOfALotHasItsTotalsAndTheFirstPolicysNotes() {
		Result r = RteHost.run("rte.bl.adc.GetConsultingFormFLPLot", new String[] { "000000007" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertArrayEquals(new String[] { BankAssure.getShortAbb("025"), "K", "2", "15000", "00000000", "25680301", "000000007",
				"Customer asked to cancel", "Refund by cheque" }, trim((String[]) r.value()));
	}

	@Test
	void consultListHasTheKeptUnderwritersOfTheSectionAndTheFixedOne() {
		Result r = RteHost.run("rte.bl.adc.ConsultList", "2404");
		assertEquals("9000289 1000004 1000001", ids((Vector<?>) r.value()));
	}

	@Test
	void consultListTLPFreelookPicksStaffByPaidPremiumOrAbovePosition() {
		Result level = RteHost.run("rte.bl.adc.ConsultListTLPFreelook", new String[] { "6803", "A00000001", "2000009", "", "P01", "01" });
		assertEquals(0, level.status(), String.valueOf(level.value()));
		assertEquals("2000002", ids((Vector<?>) level.value()));
		Result above = RteHost.run("rte.bl.adc.ConsultListTLPFreelook", new String[] { "6803", "A00000001", "2000002", "", "P02", "03" });
		assertEquals("2000003", ids((Vector<?>) above.value()));
	}

	@Test
	void flpLotEntrySaveQueuesTheLotAsOneFreeLookJob() throws Exception {
		Rfreelook lot = new Rfreelook();
		lot.set(' ');
		lot.set("freelookDate", "25680302");
		lot.set("status", "N");
		lot.set("employeeID", "1000001");
		Radcfreelook fee = new Radcfreelook();
		fee.set(' ');
		fee.set("requestStatus", "F");
		fee.set("approveDate", "00000000");
		fee.set("manageFee", "500");
		String[][] info = { CFile.toString(lot), new String[] { "Lot of March", "", "", "", "" }, CFile.toString(fee) };
		Result r = RteHost.run("rte.bl.adc.FLPLotEntrySave", new Object[] { "1000001", info, "000000008", "15000", "1" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord log = CFile.opens("freelooklotlog@adc");
		assertTrue(log.equal("000000008"));
		assertEquals("Q", log.get("approveStatus"));
		assertTrue(CFile.opens("appln0000@cunderwrite").equal("000000008"));
		Mrecord job = CFile.opens("job0000@cunderwrite");
		assertTrue(job.equal("00000000801"));
		assertEquals("C6", job.get("processNo"));
		Mrecord queue = CFile.opens("bankunderwrt@adc");
		queue.start(1);
		assertTrue(queue.equal("000000008"));
		assertEquals("12", queue.get("jobStatus"));
		assertTrue(CFile.opens("freelook@cunderwrite").equal("P0000021"));
		assertTrue(CFile.opens("adcfreelook@adc").equal("P0000021"));
	}

	static String[] trim(String[] a) {
		for (int i = 0; i < a.length; i++)
			a[i] = a[i].trim();
		return a;
	}

	static String ids(Vector<?> v) {
		StringBuilder s = new StringBuilder();
		for (Object o : v)
			s.append(s.length() > 0 ? " " : "").append(((String[]) o)[0].trim());
		return s.toString();
	}
}
