import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import insure.RiderType;
import manit.Mrecord;
import utility.cfile.TestStore;
import utility.underwrite.BankAssure;

/**
 * The BAY detail report jobs (Submit025, Issue, Reject) as the report programs ask the report file
 * server for them through DetailReport.
 */
@ExtendWith(TestStore.Home.class)
class ReportJobsTest {
	@BeforeAll
	static void load() {
		TestStore.empty("nbaddress@cbranch", "nbtelephone@cbranch", "nbaddress@cimb", "nbtelephone@cimb",
				"nbapplication@cimb", "nbinsured@cimb", "nbrider@cimb", "cancel804@cunderwrite", "ordmast@mstpolicy",
				"person@mstperson", "name@mstperson", "address@mstperson", "telephone@mstperson",
				"compensateid@mstperson");
		// seller S1 of branch 101 (region 0010)
		TestStore.put("distributor@cunderwrite", "salesID=S1", "strID=S1", "parentStrID=C02500101", "employeeID=00001234",
				"firstName=MALEE");
		TestStore.put("distributor@cunderwrite", "salesID=B101", "strID=C02500101", "parentStrID=R02500010",
				"firstName=SILOM");
		String[][] apps = { { "T0000001", "A00000001", "2" }, { "T0000002", "A00000002", "1" },
				{ "T0000004", "A00000004", "1" } };
		for (String[] a : apps) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + a[0], "tempRpNo=R" + a[0], "yymm=0000",
					"applicationNo=" + a[1], "firstPay=" + a[2], "salesID=S1", "planCode=BA01", "mode=0");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + a[0], "firstName=SOMCHAI", "age=35");
		}
		// the premium counts riders in force (N, S) only
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=" + RiderType.LIFE, "sum=000100000",
				"premium=000001000", "status=N");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=B78 ", "sum=000050000",
				"premium=000000200", "status=S");
		TestStore.put("nbrider@cbranch", "tempPolicyNo=T0000001", "contract=B79 ", "sum=000050000",
				"premium=000000300", "status=C");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000001", "tempPolicyNo=T0000001", "payPeriod=0101",
				"rpNo=RT0000001", "payDate=25690110", "forBranch=805", "payStatus=N", "planCode=BA01", "mode=0",
				"premium=1200.00");
		TestStore.put("dsubmit@cbranch", "submitNo=805000000002", "tempPolicyNo=T0000002", "payPeriod=0101",
				"rpNo=RT0000002", "payDate=25690111", "forBranch=805", "payStatus=C", "premium=900.00");
		// T0000001 sent by fax before its submission, issued in February; T0000002 refused in March;
		// T0000003 and T0000009 have no application
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "submitApp=25690108",
				"faxApp=25690105", "paymentDate=25690110", "issueDate=25690204", "cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000002", "submitApp=25690201",
				"faxApp=00000000", "issueDate=00000000", "cancelDate=25690310");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000003", "issueDate=25690206",
				"cancelDate=00000000");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000009", "issueDate=00000000",
				"cancelDate=25690301");
		TestStore.put("refuse@cunderwrite", "flag=R", "refuseId=0000001", "referenceNo=A00000002", "bookNo=B00001",
				"status=R");
		TestStore.put("bookdetail2569@cunderwrite", "bookNo=B00001", "messageType=01", "sequence=01",
				"messageCode=R0004");
		TestStore.put("othertext2569@cunderwrite", "bookNo=B00001", "messageType=01", "sequence=01",
				"message=DECLINED ON HEALTH");
		// T0000004 refused in April by a code longer than five characters
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000004", "submitApp=25690301",
				"faxApp=00000000", "issueDate=00000000", "cancelDate=25690405");
		TestStore.put("refuse@cunderwrite", "flag=R", "refuseId=0000002", "referenceNo=A00000004", "bookNo=B00002",
				"status=R");
		TestStore.put("bookdetail2569@cunderwrite", "bookNo=B00002", "messageType=01", "sequence=01",
				"messageCode=R000790");
	}

	static DetailReport run(int kind, String from, String to) {
		return assertTimeoutPreemptively(Duration.ofSeconds(60), () -> new DetailReport(kind, BankAssure.BAY, from, to));
	}

	@Test
	void submitListsThePaidSubmissionsOfTheBranchWithTheEarlierFaxDate() throws Exception {
		Mrecord r = run(DetailReport.SUBMIT, "25690101", "25690131").rpt;
		assertEquals(1, r.fileSize());
		assertTrue(r.first());
		assertEquals("T0000001 0101 Y 1200", r.get("tempPolicyNo") + " " + r.get("payPeriod") + " "
				+ r.get("caseCount") + " " + r.get("premium"));
		assertEquals("25690105 25690105 25690110", r.get("submitTL") + " " + r.get("submitCampaign") + " "
				+ r.get("trxDate"));
		assertEquals("0010 101 SILOM 1234", r.get("regionCode") + " " + r.get("branchCode") + " "
				+ r.get("branchName").trim() + " " + r.get("sellerCode").trim());
	}

	@Test
	void issueWritesOneRowAPeriodOfTheFirstPayWithTheRidersInForce() throws Exception {
		Mrecord r = run(DetailReport.ISSUE, "25690201", "25690228").rpt;
		assertEquals(2, r.fileSize());
		assertTrue(r.first());
		assertEquals("T0000001 0101 Y 1200 100000 25690204", r.get("tempPolicyNo") + " " + r.get("payPeriod") + " "
				+ r.get("caseCount") + " " + r.get("premium") + " " + r.get("sum") + " " + r.get("issueDate"));
		assertTrue(r.next());
		assertEquals("T0000001 0102 N", r.get("tempPolicyNo") + " " + r.get("payPeriod") + " " + r.get("caseCount"));
	}

	@Test
	void rejectTakesTheRefusalReasonFromTheBookText() throws Exception {
		Mrecord r = run(DetailReport.REJECT, "25690301", "25690331").rpt;
		assertEquals(1, r.fileSize());
		assertTrue(r.first());
		assertEquals("T0000002 0101 Y 25690310", r.get("tempPolicyNo") + " " + r.get("payPeriod") + " "
				+ r.get("caseCount") + " " + r.get("trxDate"));
		assertEquals("R R0004 DECLINED ON HEALTH", r.get("statusCode") + " " + r.get("statusCode2") + " "
				+ r.get("statusDesc").trim());
	}

	@Test
	void rejectKeepsThePartOfTheRefusalCodeAfterItsFirstFiveCharacters() throws Exception {
		Mrecord r = run(DetailReport.REJECT, "25690401", "25690430").rpt;
		assertEquals(1, r.fileSize());
		assertTrue(r.first());
		assertEquals("T0000004 R 90", r.get("tempPolicyNo") + " " + r.get("statusCode") + " "
				+ r.get("statusDesc").trim());
	}
}
