package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
		TestStore.put("freelooklot@adc", "lotID=000000008", "applicationNo=KP0000022");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000022", "planCode=GA01", "policyStatus1=I", "branch=001", "nameID=N000000021");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000022", "policyNo=P0000022", "planCode=GA01", "yymm=6803",
				"applicationNo=A00000022", "caseOwnerBranch=001");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000022", "policyNo=P0000022", "planCode=GA01", "branch=001",
				"totalPrem=12000", "tempPolicyNo=UI000022");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000021", "planCode=GA01", "policyStatus1=I", "branch=001", "nameID=N000000021");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000021", "policyNo=P0000021", "planCode=GA01", "yymm=6803",
				"applicationNo=A00000021", "caseOwnerBranch=001");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000021", "policyNo=P0000021", "planCode=GA01", "branch=001",
				"totalPrem=15000", "tempPolicyNo=UI000021");
		TestStore.empty("person@mstperson");
		// a lot waiting at the TLP branch of bank 022: one credit-life certificate
		TestStore.put("freelooklotlog@adc", "lotID=000000009", "filename=CFLP_0401.xls", "tlbranch=892", "bankCode=022", "approveStatus=W");
		TestStore.put("freelooklot@adc", "lotID=000000009", "applicationNo=KC0000031", "contractNo=K-77", "contractDate=25680101",
				"holdDate=25680401");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000031", "policyNo=C0000031", "planCode=ML21", "totalPremium=3200");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000031", "nameID=N000000031");
		TestStore.put("name@mstperson", "nameID=N000000031", "firstName=Kanya", "lastName=Srisuk");
		// a free-look request of policy P0000041, queued for underwriting at the bank
		TestStore.put("freelook@cunderwrite", "policyNo=P0000041", "status=N", "branchCode=805", "firstName=Wanna", "lastName=Chai");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000041", "policyNo=P0000041", "planCode=GA01");
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000041", "planCode=GA01", "policyStatus1=I");
		TestStore.put("bankunderwrt@adc", "employeeID=1000001", "applicationNo=KP0000041");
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

	static Mrecord at(String file, String key) {
		Mrecord m = CFile.opens(file);
		assertTrue(m.equal(key), file + " " + key);
		return m;
	}

	@Test
	void flpEntryPreparesTheFreeLookOfAnIssuedPolicyWithItsFees() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000061", "branch=805", "planCode=GA01", "nameID=N000000061", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000061", "preName=002", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000061", "policyNo=P0000061", "yymm=6803", "applicationNo=A00000061",
				"planCode=GA01", "effectiveDate=25680305", "caseOwnerBranch=805");
		TestStore.put("appln6803@cunderwrite", "applicationNo=A00000061", "tempPolicyNo=UI000061", "policyNo=P0000061", "planCode=GA01",
				"branch=805", "agent=02500101", "policyDate=25680310", "totalPrem=000012000", "rpNo=RP0061");
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000061", "policyNo=P0000061", "branch=025", "receiveDate=25680320");
		TestStore.put("paytest@cbranch", "policyNo=P0000061", "realPay=300");
		TestStore.put("prepaidcredit@adc", "bankCode=025", "transID=000000000061", "tempPolicyNo=UI000061", "feeAmount=10", "vatAmount=0.70");
		TestStore.empty("applinker@adc", "bankunderwrt@adc", "adcfreelook@adc", "appln0000@cunderwrite", "reservedpolicy@adc",
				"policyissue@adc", "billpayment@adc", "postunderwrt@cunderwrite");
		Result r = RteHost.run("rte.bl.adc.FLPEntry", new String[] { "P0000061", "805", "025" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Rfreelook f = new Rfreelook();
		f.set(((String[][]) r.value())[0]);
		assertEquals("Malee|25680320|000012000|300", f.get("firstName") + "|" + f.get("receiveDate") + "|" + f.get("premium") + "|"
				+ Double.valueOf(f.get("medicalFee")).intValue());
		Radcfreelook a = new Radcfreelook();
		a.set(((String[][]) r.value())[2]);
		assertEquals("F|500|10.70|A00000061", a.get("requestStatus") + "|" + a.get("manageFee") + "|" + a.get("creditFee") + "|"
				+ a.get("referenceNo"));
		// a policy of another bank's branch is not found
		assertEquals(-1, RteHost.run("rte.bl.adc.FLPEntry", new String[] { "P0000061", "804", "022" }).status());
		// FLPEntrySave stores what FLPEntry prepared, with the screen's note, and queues the free look
		String[][] v = (String[][]) r.value();
		TestStore.empty("job0000@cunderwrite");
		Result saved = RteHost.run("rte.bl.adc.FLPEntrySave", new Object[] { "1000001", new String[][] { v[0], { "Refund by cheque" }, v[2] } });
		assertEquals(0, saved.status(), String.valueOf(saved.value()));
		assertEquals("000012000", at("freelook@cunderwrite", "P0000061").get("premium"));
		assertEquals("Refund by cheque", at("flpdetail@cunderwrite", "P0000061").get("text"));
		assertEquals("500", at("adcfreelook@adc", "P0000061").get("manageFee"));
		assertEquals("C6", at("job0000@cunderwrite", "KP0000061").get("processNo"));
		// the underwriter approves it with the fees: the free look is approved today and its refund opened
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UI000061");
		TestStore.empty("refundmain@adc", "refund@adc", "refuse@cunderwrite", "refundAdjust@adc", "refundwarning@adc", "refundcomment@adc",
				"refundprocess@adc");
		Result ok = RteHost.run("rte.bl.adc.RteApproveFLP", new Object[] { "1000001", "KP0000061", "#", "805", "025",
				new String[] { "500", "500", "10.70", "0" }, "1910", "I" });
		assertEquals(0, ok.status(), String.valueOf(ok.value()));
		Mrecord flp = at("adcfreelook@adc", "P0000061");
		assertEquals(manit.M.sysdate() + " 500", flp.get("approveDate") + " " + flp.get("manageFee"));
		assertEquals(manit.M.sysdate(), at("bankmovement@adc", "025UI000061").get("cancelDate"));
		Mrecord adjust = CFile.opens("refundAdjust@adc");
		StringBuilder fees = new StringBuilder();
		for (boolean b = adjust.first(); b; b = adjust.next())
			fees.append(adjust.get("refundID")).append(' ').append(adjust.get("adjustCode")).append(' ').append(adjust.get("amount")).append(';');
		String refund = ((String[]) ok.value())[2];
		assertEquals(refund + " C 10.70;" + refund + " F 500.00;" + refund + " M 500.00;", fees.toString());
	}

	@Test
	void flpEntryShowsEveryDetailLineOfAStoredFreeLook() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000071", "branch=805", "planCode=GA01", "policyStatus1=I");
		TestStore.put("freelook@cunderwrite", "policyNo=P0000071", "status=N", "branchCode=805", "medicalFee=100");
		TestStore.put("flpdetail@cunderwrite", "policyNo=P0000071", "sequence=1", "text=Customer asked to cancel");
		TestStore.put("flpdetail@cunderwrite", "policyNo=P0000071", "sequence=2", "text=Refund by cheque");
		TestStore.empty("applinker@adc", "delivery@adc", "adcfreelook@adc", "paytest@cbranch");
		Result r = RteHost.run("rte.bl.adc.FLPEntry", new String[] { "P0000071", "805", "025", "N" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertArrayEquals(new String[] { "Customer asked to cancel", "Refund by cheque", "", "", "" }, ((String[][]) r.value())[1]);
	}

	@Test
	void flpEntrySaveWithFewerLinesLeavesNoneOfTheOldOnes() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000072", "planCode=GA01", "policyStatus1=I");
		TestStore.put("freelook@cunderwrite", "policyNo=P0000072", "status=N", "branchCode=805");
		for (int i = 1; i <= 3; i++)
			TestStore.put("flpdetail@cunderwrite", "policyNo=P0000072", "sequence=" + i, "text=Old line " + i);
		TestStore.empty("adcfreelook@adc", "bankunderwrt@adc", "job0000@cunderwrite");
		Rfreelook f = new Rfreelook();
		f.set(' ');
		f.set("policyNo", "P0000072");
		Radcfreelook a = new Radcfreelook();
		a.set(' ');
		a.set("policyNo", "P0000072");
		Result saved = RteHost.run("rte.bl.adc.FLPEntrySave",
				new Object[] { "1000001", new String[][] { CFile.toString(f), { "New line" }, CFile.toString(a) } });
		assertEquals(0, saved.status(), String.valueOf(saved.value()));
		Mrecord d = CFile.opens("flpdetail@cunderwrite");
		String lines = "";
		for (boolean b = d.equalGreat("P0000072"); b && d.get("policyNo").equals("P0000072"); b = d.next())
			lines += d.get("text") + ";";
		assertEquals("New line;", lines);
	}

	@Test
	void approveFLPCancelsACertificateWithoutMasterUnderItsPolicyNumber() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000032", "policyNo=C0000032", "planCode=ML21", "caseOwnerBranch=892",
				"yymm=6803", "applicationNo=A00000032");
		TestStore.put("cert@mortgage", "policyNo=ML21", "certNo=C0000032", "nameID=N000000032", "statCer=I");
		TestStore.put("detcert@mortgage", "policyNo=ML21", "certNo=C0000032");
		TestStore.put("adr6803@cunderwrite", "applicationNo=A00000032", "addressType=I", "sequence=1", "address=1 Silom");
		TestStore.put("name@mstperson", "nameID=N000000032", "firstName=Kanya", "lastName=Srisuk");
		TestStore.put("freelook@cunderwrite", "policyNo=C0000032", "premium=3200");
		TestStore.put("reinsure@cunderwrite", "policyNo=C0000032", "reinsureDate=25680101");
		TestStore.put("bankunderwrt@adc", "employeeID=1000001", "applicationNo=KC0000032");
		String sysdate = utility.support.DateInfo.sysDate();
		String aatrans = "aatrans" + manit.M.subnum(sysdate.substring(0, 4), "543") + sysdate.substring(4, 6) + "@cunderwrite";
		TestStore.empty(aatrans, "refundmain@adc", "refund@adc", "refuse@cunderwrite", "refundAdjust@adc", "refundwarning@adc",
				"refundcomment@adc", "refundprocess@adc", "job0000@cunderwrite", "appln0000@cunderwrite", "bankmovement@adc");
		Result r = RteHost.run("rte.bl.adc.RteApproveFLP", new String[] { "1000001", "KC0000032", "*", "892", "022" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord a = CFile.opens(aatrans);
		assertTrue(a.first(), aatrans);
		assertEquals("C0000032 5CC", a.get("policyNo") + " " + a.get("cardCode"));
	}

	@Test
	void approveFLPLeavesThePolicyInForceWithoutItsFreeLook() {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000051", "planCode=GA01", "policyStatus1=I");
		TestStore.empty("refundAdjust@adc");
		Result r = RteHost.run("rte.bl.adc.RteApproveFLP", new String[] { "1000001", "KP0000051", "#", "805", "025" });
		assertTrue(r.status() != 0, String.valueOf(r.value()));
		assertEquals("I", at("ordmast@mstpolicy", "P0000051").get("policyStatus1"));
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
	void consultListTLPFreelookOfAnUnknownKLApplicationListsTheLowestLevel() {
		Result r = RteHost.run("rte.bl.adc.ConsultListTLPFreelook", new String[] { "6803", "KL0000099", "2000009", "", "P01", "01" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("2000001", ids((Vector<?>) r.value()));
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
		Result r = RteHost.run("rte.bl.adc.FLPLotEntrySave", new Object[] { "1000001", info, "000000008", "27000", "2" });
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
		assertTrue(CFile.opens("freelook@cunderwrite").equal("P0000022"));
	}

	@Test
	void searchFileFLPLotFindsTheLotOfTheBranchAndDetailListsItsCertificates() {
		String[] f = (String[]) RteHost.run("rte.bl.adc.RteSearchFileFLPLot", new String[] { "892", "", "W" }).value();
		assertEquals("000000009", f[0]);
		assertTrue(f[1].startsWith("CFLP_0401.xls") && f[1].contains(" 1 "), f[1]);
		assertArrayEquals(new String[] { "", "" }, (String[]) RteHost.run("rte.bl.adc.RteSearchFileFLPLot", new String[] { "892", "022", "A" }).value());
		Result r = RteHost.run("rte.bl.adc.RteSearchDetailFLPLot", new String[] { "000000009" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = trim((String[]) v.get(0));
		assertTrue(row[0].endsWith("ML21-C0000031"), row[0]);
		assertEquals("K-77", row[1]);
		assertEquals("Kanya Srisuk", row[2]);
		assertEquals("25680101", row[3]);
		assertEquals("25680401", row[4]);
		assertEquals(3200.0, Double.parseDouble(row[5]));
	}

	@Test
	void rejectFreeLookCancelsTheRequestAndIssuesTheRejectionLetter() {
		Result r = RteHost.run("rte.bl.adc.RteRejectFreeLook", new String[] { "P0000041", "R", "1000001", "025", "1910" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] book = (String[]) r.value();
		String today = utility.support.DateInfo.sysDate();
		assertEquals(today.substring(0, 4), book[0]);
		Mrecord f = CFile.opens("freelook@cunderwrite");
		assertTrue(f.equal("P0000041"));
		assertEquals("R", f.get("status"));
		assertEquals(today, f.get("cancelDate"));
		Mrecord u = CFile.opens("ubook" + book[0] + "@cunderwrite");
		assertTrue(u.equal(book[1]));
		assertEquals("KP0000041", u.get("referenceNo").trim());
		assertEquals("Wanna", u.get("firstName").trim());
		Mrecord l = CFile.opens("letterpool@cunderwrite");
		assertTrue(l.equal(book[0] + book[2]));
		assertEquals("KP0000041", l.get("referenceNo").trim());
		Mrecord d = CFile.opens("documentControl@adc");
		assertTrue(d.equal(book[0] + book[1] + "I"));
		assertTrue(d.equal(book[0] + book[1] + "B"));
		assertEquals("025", d.get("bankCode"));
		Mrecord q = CFile.opens("bankunderwrt@adc");
		q.start(1);
		assertFalse(q.equal("KP0000041"));
		// a request no longer new is not rejected again
		assertEquals(1, RteHost.run("rte.bl.adc.RteRejectFreeLook", new String[] { "P0000041", "R", "1000001", "025", "1910" }).status());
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
