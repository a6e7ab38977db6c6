package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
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
import utility.underwrite.ProcessID;

/** The underwriting tasks of the bank office: the screening of an applicant and the hand-over of cases. */
class UnderwriterTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Mrecord find(String file, int key, String value) {
		Mrecord r = CFile.opens(file);
		r.start(key);
		assertTrue(r.equal(value), file + " " + value);
		return r;
	}

	@Test
	void primaryUnderwriteAnswersLaunderingBankruptAndYellowCardInOrder() {
		TestStore.put("amlolist@amlo", "listType=2", "idNo=3100000000077", "firstName=KLA", "lastName=HARN");
		TestStore.put("bankruptcy@mstperson", "idNo=3100000000077", "firstName=KLA", "lastName=HARN");
		TestStore.put("yellowindex@cunderwrite", "idNo=3100000000077", "firstName=KLA", "lastName=HARN", "yptr=0000000077");
		TestStore.put("yellowinfo@cunderwrite", "yptr=0000000077", "healthCode=EM1");
		TestStore.empty("person@mstperson", "name@mstperson");
		Result r = RteHost.run("rte.bl.adc.PrimaryUnderwrite", new String[] { "3100000000077", "KLA", "HARN", "25200101", "ML21" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals(List.of(true, true, true), r.value());
		r = RteHost.run("rte.bl.adc.PrimaryUnderwrite", new String[] { "3100000000078", "DAO", "DEE", "25200101", "GNT" });
		assertEquals(List.of(false, false, false), r.value());
	}

	@Test
	void transferBodCaseMovesTheCaseAndLogsTheTransfer() {
		TestStore.put("bankunderwrt@adc", "employeeID=1000011", "applicationNo=T00000001", "inYYMM=256403", "jobStatus=01");
		TestStore.put("bankunderwrt@adc", "employeeID=1000011", "applicationNo=T00000003", "inYYMM=256403", "jobStatus=01");
		TestStore.put("appln6403@cunderwrite", "applicationNo=T00000001", "underwriter=1000011");
		TestStore.put("appln6403@cunderwrite", "applicationNo=T00000003", "underwriter=1000011");
		TestStore.put("employee@cunderwrite", "employeeNo=1000011", "firstName=Anan", "lastName=Kit");
		Vector<String> p = new Vector<String>(List.of("T00000001", "T00000003", "1000012"));
		Result r = RteHost.run("rte.bl.adc.TransferBODCase", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("01", find("bankunderwrt@adc", 0, "1000012T00000001").get("jobStatus"));
		assertEquals("01", find("bankunderwrt@adc", 0, "1000012T00000003").get("jobStatus"));
		Mrecord q = CFile.opens("bankunderwrt@adc");
		assertFalse(q.equal("1000011T00000001"));
		assertEquals("1000012", find("appln6403@cunderwrite", 0, "T00000001").get("underwriter"));
		Mrecord job = find("job6403@cunderwrite", 0, "T0000000101");
		assertEquals(ProcessID.RECEIVE_TRANSFER_CASE, job.get("processNo"));
		assertTrue(job.get("remark").trim().endsWith("Anan Kit"), job.get("remark"));
	}

	@Test
	void transferBodCaseCommanderHandsTheLotToTheNewCommander() {
		TestStore.put("bankunderwrt@adc", "employeeID=1000021", "applicationNo=T00000002", "inYYMM=256404");
		TestStore.put("consult@cunderwrite", "referenceNo=T00000002", "commanderID=2000021");
		TestStore.put("employee@srvpayroll", "employeeID=2000021", "nameID=N200002100");
		TestStore.put("name@srvpayroll", "nameID=N200002100", "firstName=Boon", "lastName=Mee");
		TestStore.empty("employee@cunderwrite");
		Vector<String> p = new Vector<String>(List.of("T00000002", "2000022"));
		Result r = RteHost.run("rte.bl.adc.TransferBODCaseCommander", p);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("2000022", find("consult@cunderwrite", 0, "T00000002").get("commanderID"));
		Mrecord job = find("job6404@cunderwrite", 0, "T0000000201");
		assertEquals(ProcessID.RECEIVE_TRANSFER_CASE, job.get("processNo"));
		assertTrue(job.get("remark").trim().endsWith("Boon Mee"), job.get("remark"));
	}

	@Test
	void rushInformListShowsTheRushedBooksOfTheUnderwriterStillUnsent() {
		String year = utility.support.DateInfo.sysDate().substring(0, 4);
		TestStore.empty("ubook" + manit.M.dec(year) + "@cunderwrite");
		for (String app : new String[] { "R00000001", "R00000002" }) {
			TestStore.put("bankunderwrt@adc", "employeeID=1000031", "applicationNo=" + app);
			TestStore.put("ubook" + year + "@cunderwrite", "bookNo=B" + app.substring(4), "referenceNo=" + app, "seqNo=01",
					"yymm=6403", "bookType=01", "firstName=Noi", "lastName=" + app, "sendDate=25640301");
			TestStore.put("job6403@cunderwrite", "applicationNo=" + app, "seqNo=01", "processNo=" + ProcessID.INFORM,
					"sendDate=25640301");
			TestStore.put("job6403@cunderwrite", "applicationNo=" + app, "seqNo=02", "processNo=" + ProcessID.RUSH_PROCESS,
					"sendDate=25640315", "remark=U" + app.substring(4) + " rush");
		}
		// the rush letter of the second is on file in both years searched
		for (String y : new String[] { year, manit.M.dec(year) })
			TestStore.put("ubook" + y + "@cunderwrite", "bookNo=U00002", "referenceNo=X00000002", "seqNo=01",
					"bookType=02", "rushBook=U00002");
		Result r = RteHost.run("rte.bl.adc.RushInformList", new String[] { "1000031", "01", "0" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = (String[]) v.get(0);
		assertEquals("R00000001|Noi R00000001|25640315|U00001", row[0].trim() + "|" + row[1].trim()
				+ "|" + row[2] + "|" + row[3]);
		// two books of one case sent 11 days ago: both are past a cut-off of 7 days back
		TestStore.put("bankunderwrt@adc", "employeeID=1000001", "applicationNo=R00000003");
		for (String book : new String[] { "B00031", "B00032" })
			TestStore.put("ubook" + year + "@cunderwrite", "bookNo=" + book, "referenceNo=R00000003", "seqNo=" + book.substring(4),
					"yymm=6403", "bookType=01", "sendDate=" + manit.M.nextdate(utility.support.DateInfo.sysDate(), -11));
		assertEquals(2, ((Vector<?>) RteHost.run("rte.bl.adc.RushInformList", new String[] { "1000001", "01", "-7" }).value()).size());
	}
	@Test
	void calWorkingDaysCaseListsTheMonthsCasesOfTheCountedUnderwriters() {
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=UW000001", "submitApp=25690105", "faxApp=00000000",
				"issueDate=25690112", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UW000001", "yymm=6901", "applicationNo=A00000701", "caseOwnerBranch=805",
				"policyNo=P0000701", "policyDate=25690112");
		TestStore.put("appln6901@cunderwrite", "applicationNo=A00000701", "policyNo=P0000701", "underwriter=9004774");
		TestStore.put("job6901@cunderwrite", "applicationNo=A00000701", "seqNo=01", "processNo=02", "sendDate=25690105",
				"psReceiveDate=25690106");
		TestStore.put("job6901@cunderwrite", "applicationNo=A00000701", "seqNo=02", "processNo=C5", "sendDate=25690107",
				"psReceiveDate=25690108");
		TestStore.put("employee@cunderwrite", "employeeNo=9004774", "firstName=Anan", "lastName=Kit");
		TestStore.empty("region_forwardapp@cunderwrite", "region_forwardbook@cunderwrite", "holi2569@cbranch");
		Result r = RteHost.run("rte.bl.adc.RteCalWorkingDaysCase", new String[] { "25690101", "25690131" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		utility.cfile.XTempList t = (utility.cfile.XTempList) r.value();
		assertTrue(t.equal("9004774P0000701"));
		assertEquals("25690105|25690108|25690112|1", t.get("SubmitApp Date") + "|" + t.get("Pre Approve Date") + "|" + t.get("Approve Date")
				+ "|" + t.get("Type"));
	}

	@Test
	void calWorkingDaysCaseListsTheCaseOfTheSecondPartnerOfACaseOwnerBranch() {
		// a case of the second of the two cooperatives of case owner branch 777, sent in December, approved in January
		TestStore.put("bankmovement@adc", "bankCode=" + utility.underwrite.BankAssure.COOP2, "tempPolicyNo=UW000002", "submitApp=25681215", "faxApp=00000000",
				"issueDate=25690112", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UW000002", "yymm=6901", "applicationNo=A00000702",
				"caseOwnerBranch=" + utility.underwrite.BankAssure.TLBRANCH_COOP_TLP, "policyNo=P0000702", "policyDate=25690112");
		TestStore.put("appln6901@cunderwrite", "applicationNo=A00000702", "policyNo=P0000702", "underwriter=9004687");
		TestStore.put("job6901@cunderwrite", "applicationNo=A00000702", "seqNo=01", "processNo=02", "sendDate=25681215",
				"psReceiveDate=25681216");
		TestStore.put("employee@cunderwrite", "employeeNo=9004687", "firstName=Boon", "lastName=Kit");
		TestStore.empty("region_forwardapp@cunderwrite", "region_forwardbook@cunderwrite", "holi2569@cbranch");
		Result r = RteHost.run("rte.bl.adc.RteCalWorkingDaysCase", new String[] { "25690101", "25690131" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertTrue(((utility.cfile.XTempList) r.value()).equal("9004687P0000702"));
	}
}
