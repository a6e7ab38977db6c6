package rte.bl.adc.partnership.titus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.M;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;
import utility.underwrite.ProcessID;

/** The partners' underwriting reports: each case queued in the period with its status, loan, seller and delivery. */
@ExtendWith(TestStore.Home.class)
class UWReportsTest {
	@BeforeAll
	static void store() {
		// the government bank's (025) seller S1 of branch 00101, region and zone above; an issued case and one approved waiting for its premium
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=B02500101V", "employeeID=B00012345", "firstName=Malee",
				"lastName=Dee");
		TestStore.put("distributor@cunderwrite", "salesID=S2", "strID=B02500101V", "parentStrID=R02500001V", "firstName=Silom");
		TestStore.put("distributor@cunderwrite", "salesID=S3", "strID=R02500001V", "parentStrID=Z02500001V", "firstName=Region");
		TestStore.put("distributor@cunderwrite", "salesID=S4", "strID=Z02500001V", "parentStrID=X", "firstName=Zone");
		TestStore.put("bankbranch@adc", "bankCode=025", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("employee@cunderwrite", "employeeNo=U01", "firstName=Uthai");
		String[][] cases = { { "UG000001", "000000001", "P0000001", "25680810" }, { "UG000002", "000000002", "00000000", "00000000" } };
		for (String[] c : cases) {
			TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=" + c[0], "queueDate=25680805", "submitApp=25680804",
					"faxApp=00000000", "receiveDate=25680806", "deliverDate=00000000", "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + c[0], "caseOwnerBranch=805", "yymm=6808", "applicationNo=" + c[1],
					"policyNo=" + c[2], "policyDate=" + c[3], "planCode=GV01", "salesID=S1", "effectiveDate=" + c[3], "totalPremium=000012000");
			TestStore.put("appln6808@cunderwrite", "applicationNo=" + c[1], "underwriter=U01", "policyDate=25680804", "status=N");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + c[0], "preName=003", "firstName=Somchai", "lastName=Jai", "sex=F", "age=41",
					"birthDate=25280101", "idNo=310000000000" + c[1].charAt(8));
			TestStore.put("nbrider@cbranch", "tempPolicyNo=" + c[0], "contract=" + M.stou("\u00aa\u00c7"), "sum=000300000", "extraEU=100",
					"extraEM=50");
			TestStore.put("app256808@mortgage", "policyNo=GV01", "appNo=000" + c[1], "period=5", "loan_term=10", "loanAmount=500000",
					"reqDate=25680801", "loanApproveDate=25680802");
		}
		TestStore.put("appdetail@mortgage", "month=256808", "policyNo=GV01", "appNo=000000000001", "idNo=3100000000001", "loanAcc1=ACC1");
		TestStore.put("policyissue@adc", "policyNo=P0000001", "issueDate=25680810");
		TestStore.put("delivery@adc", "policyNo=P0000001", "viaAdr=B");
		TestStore.put("postdelivery@adc", "referenceNo=P0000001", "rcNo=RC0000000001");
		TestStore.put("job6808@cunderwrite", "applicationNo=000000002", "processNo=" + ProcessID.PRIMARY_APPROVE, "psReceiveDate=25680807");
		// the sales coordinator of branch 00101 is the scbranch's seller 00007, not a seller numbered as the branch
		TestStore.put("scbranch@salesco", "bankFlag=B", "branchCode=00101", "salesID=00007");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00007", "firstName=Co", "lastName=Ord");
		TestStore.put("scperson@salesco", "bankFlag=B", "salesID=00101", "firstName=Not", "lastName=Her");
		TestStore.empty("refuse@cunderwrite");
	}

	@Test
	void govListsEachQueuedCaseWithItsStatusLoanAndSeller() {
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteUWReportGOV", new String[] { "25680801", "25680831", "025", "805" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String s = "";
		for (Object o : (List<?>) r.value()) {
			String[] c = (String[]) o;
			s += String.join("|", c[0], c[1], c[4].trim(), c[6], c[9].trim(), c[10], c[11], c[12], c[13], c[14], c[15], c[16], c[17], c[18],
					c[20], c[21], c[25], c[27].trim(), c[29], c[30].trim(), c[31], c[32], c[33], c[34], c[35], c[36], c[37], c[38].trim(), c[39]) + "\n";
		}
		assertEquals("20250805|GV01|Jai|FEMALE|ACC1|500000.00|512000.00|12000.00|150.00|300000.00|5|10|UG000001|P0000001|"
				+ M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec")
				+ "|20250810|20250810|RC0000000001|00101|Silom|Zone |Region |00012345|Malee Dee|Co Ord|Branch|NB&ISSUW|Uthai|Application\n", s.substring(0, s.indexOf('\n') + 1));
		// not issued, approved with no premium job yet: dated by the approval job
		String[] second = s.substring(s.indexOf('\n') + 1).split("\\|");
		assertEquals("UG000002|00000000|" + M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00a4\u00d3\u00a2\u00cd\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2")
				+ "|20250807", String.join("|", second[12], second[13], second[14], second[15]));
	}

	@Test
	void tcrbReportsACancelledCaseOfItsTlpBranchWithItsPlanAndSeller() {
		// TCRB (071), its TLP branch 889: a case faxed, then cancelled with its application
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=UT000001", "queueDate=25680805", "submitApp=00000000",
				"faxApp=25680803", "receiveDate=00000000", "cancelDate=25680812");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UT000001", "caseOwnerBranch=889", "yymm=6808", "applicationNo=000000003",
				"policyNo=00000000", "planCode=TC01", "salesID=S5", "totalPremium=000002500");
		TestStore.put("appln6808@cunderwrite", "applicationNo=000000003", "rpNo=R000001", "status=C", "policyDate=25680803");
		TestStore.put("plan@insure", "planCode=TC01", "name=Loan Shield");
		TestStore.put("distributor@cunderwrite", "salesID=S5", "strID=S5", "parentStrID=B07100123V", "employeeID=TC00054321", "firstName=Anan");
		TestStore.put("bankbranchT@adc", "bankCode=071", "bankBranchCode=00123", "bankBranchName=Rama");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UT000001", "firstName=Suda", "lastName=Dee", "sex=F", "age=30");
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteUWReportTCRB", new String[] { "25680801", "25680831" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		List<?> rows = (List<?>) r.value();
		assertEquals(1, rows.size());
		String[] c = (String[]) rows.get(0);
		assertEquals("TCRB|R000001|TC01|Loan Shield|Suda|FEMALE|2500.00|UT000001||" + M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19")
				+ "|20250812|20250803|123|000054321|Anan|Fax", String.join("|", c[0], c[2], c[3], c[4].trim(), c[7].trim(), c[10], c[24], c[30], c[31],
						c[33], c[34], c[37], c[46], c[48], c[49].trim(), c[50]));
		assertTrue(c[47].endsWith("Rama"), c[47]);
	}

	@Test
	void aeonListsTheCasesIssuedInThePeriodWithTheSaleOfTheYesFile() throws Exception {
		// AEON's telemarketing (919): a case issued in the period, its sale confirmed in the yes file
		TestStore.put("bankmovement@adc", "bankCode=919", "tempPolicyNo=UA000001", "queueDate=25680805", "issueDate=25680810",
				"receiveDate=25680806", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UA000001", "yymm=6808", "applicationNo=000000004", "policyNo=P0000004",
				"planCode=AE01", "salesID=S6", "effectiveDate=25680810", "totalPremium=000001200");
		TestStore.put("appln6808@cunderwrite", "applicationNo=000000004", "underwriter=U01", "insureYear=10", "policyDate=25680804");
		TestStore.put("plan@insure", "planCode=AE01", "name=Card Care");
		TestStore.put("distributor@cunderwrite", "salesID=S6", "strID=S6", "employeeID=AEO0000077", "firstName=Nok", "lastName=Fah");
		TestStore.put("yesconfirm@adc", "tempPolicyNo=UA000001", "bankCode=919", "subProduct=CC", "accountNo=AC4", "leadNumber=LD4",
				"voiceId=V4", "effectiveDate=03/08/2025");
		TestStore.put("nbtelephone@cbranch", "tempPolicyNo=UA000001", "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=1", "phoneNo=0811111111");
		TestStore.put("nbtelephone@cbranch", "tempPolicyNo=UA000001", "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=2", "phoneNo=0822222222");
		TestStore.put("policyissue@adc", "policyNo=P0000004", "issueDate=25680810");
		TestStore.empty("region_forwardapp@cunderwrite", "job6808@cunderwrite");
		List<String[]> rows = new RteUWReportAEON("25680801", "25680831").arrLtGetCase;
		assertEquals(1, rows.size());
		String[] c = rows.get(0);
		assertEquals("20250805|AE01|Card Care|CC|AC4|20250803|LD4|V4|1200.00|10|UA000001|P0000004|"
				+ M.stou("\u00cd\u00b9\u00d8\u00c1\u00d1\u00b5\u00d4\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec")
				+ "|20250810|20250810|00000077|Nok Fah|Uthai|0811111111,0822222222", String.join("|", c[0], c[1], c[2], c[3].trim(), c[4].trim(), c[5],
						c[6].trim(), c[7], c[15], c[17], c[19], c[20], c[22], c[23], c[27], c[28], c[29].trim(), c[32].trim(),
						c[34].replace(" ", "")));
	}
}
