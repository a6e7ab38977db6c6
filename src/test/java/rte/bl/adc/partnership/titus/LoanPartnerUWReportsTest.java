package rte.bl.adc.partnership.titus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.TestStore;

/** The loan partners' underwriting reports: a case issued in the period, after the loans still waiting for their case. */
@ExtendWith(TestStore.Home.class)
class LoanPartnerUWReportsTest {
	static final String[] BANKS = { "901", "902", "903", "904", "905", "906", "908", "909" };

	@BeforeAll
	static void store() {
		for (int i = 0; i < BANKS.length; i++) {
			String b = BANKS[i], temp = "UL00000" + i, app = "00000001" + i;
			TestStore.put("bankmovement@adc", "bankCode=" + b, "tempPolicyNo=" + temp, "queueDate=25680805", "submitApp=25680804",
					"receiveDate=25680806", "issueDate=25680810", "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + temp, "yymm=6808", "applicationNo=" + app, "policyNo=P000001" + i, "policyDate=25680810",
					"planCode=LN01", "salesID=S1", "effectiveDate=25680810", "totalPremium=000012000");
			TestStore.put("appln6808@cunderwrite", "applicationNo=" + app, "underwriter=U01", "policyDate=25680804", "status=N");
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=" + temp, "firstName=Somchai", "lastName=Jai", "sex=M", "age=41", "birthDate=25280101");
			TestStore.put("approveloan@adc", "bankCode=" + b, "loanID=L" + i, "status=N", "planCode=LN01", "firstName=Waiting", "lastName=Loan", "sex=F",
					"approvedDate=25680803", "loanFirstDueDate=25680901", "notifyDate=25680802", "premium=000001500", "lotID=LOT" + i, "carType=N");
			TestStore.put("approveloanlog@adc", "bankCode=" + b, "lotID=LOT" + i, "sysDate=25680801");
		}
		for (String plan : new String[] { "LN01", "LE01", "LE02", "LE03", "LE04", "PL03" })
			TestStore.put("plan@insure", "planCode=" + plan, "name=Loan " + plan);
		TestStore.put("employee@cunderwrite", "employeeNo=U01", "firstName=Uthai");
		// ORICO's waiting loan has an address; its second has neither an address nor a log of its lot, and its dates are zeros
		TestStore.put("approveloanaddress@adc", "bankCode=902", "loanID=L1", "address1=12 Moo 3");
		TestStore.put("approveloan@adc", "bankCode=902", "loanID=L1B", "status=N", "planCode=LN01", "firstName=Second", "lotID=LOT1B",
				"approvedDate=00000000", "loanFirstDueDate=00000000", "notifyDate=00000000");
		// so have WLC's: the first is of a new car (carType N, as every waiting loan), the second of no car type
		TestStore.put("approveloanaddress@adc", "bankCode=904", "loanID=L3", "address1=9 Moo 1", "mobilePhone=0811111111");
		TestStore.put("approveloan@adc", "bankCode=904", "loanID=L3B", "status=N", "planCode=LN01", "firstName=Second", "lotID=LOT3B",
				"approvedDate=00000000", "loanFirstDueDate=00000000", "notifyDate=00000000");
	}

	/** Each row's partner, plan, insured, temp policy, policy, status date and loan approval date. */
	static String rows(String task, String... param) {
		Result r = RteHost.run("rte.bl.adc.partnership.titus." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String s = "";
		for (Object o : (List<?>) r.value()) {
			String[] c = (String[]) o;
			s += String.join("|", c[0], c[3], c[7].trim(), c[30], c[31], c[34], c[41]) + "\n";
		}
		return s;
	}

	// the loan approved on 3 Aug, logged on 1 Aug, still waiting for its case; then the case issued on 10 Aug
	static String expected(String partner, String loanPlan, int i) {
		return partner + "|" + loanPlan + "|Waiting|||20250801|20250803\n" + partner + "|LN01|Somchai|UL00000" + i + "|P000001" + i + "|20250810|00000000\n";
	}

	@Test
	void jmtListsItsWaitingLoansThenItsCases() {
		assertEquals(expected("JMT", "PL03", 2), rows("RteUWReportJMT", "25680801", "25680831"));
	}

	@Test
	void tltListsItsWaitingLoansThenItsCasesUnderTheToyotaName() {
		TestStore.put("nbaddress@cbranch", "tempPolicyNo=UL000004", "addressType=I", "sequence=1", "address=12 Moo 3", "zipCode=10200");
		assertEquals(expected("TLT", "LN01", 4).replace("TLT|LN01|Somchai", "TOYOTA|LN01|Somchai"), rows("RteUWReportTLT", "25680801", "25680831"));
		// the case's insured address, as the other partners' reports read it
		String[] c = (String[]) ((List<?>) RteHost.run("rte.bl.adc.partnership.titus.RteUWReportTLT", new String[] { "25680801", "25680831" }).value()).get(1);
		assertEquals("12 Moo 3|10200", c[15] + "|" + c[19]);
	}

	@Test
	void amnListsItsWaitingLoansThenItsCases() {
		assertEquals(expected("AMN", "LE01", 5), rows("RteUWReportAMN", "25680801", "25680831"));
	}

	@Test
	void coopListsTheWaitingLoansThenTheCasesOfTheBankGiven() {
		assertEquals(expected("COOP", "LN01", 6), rows("RteUWReportCOOP", "25680801", "25680831", "908"));
	}

	@Test
	void coopGivesACaseWithoutUnderwritingOrInsuredRecordNoBirthDateOfTheCaseBefore() {
		// September: a case whose insured was born on 1 Jan 2528, then one with neither an underwriting nor an insured record
		for (String t : new String[] { "UC000001", "UC000002" }) {
			TestStore.put("bankmovement@adc", "bankCode=908", "tempPolicyNo=" + t, "queueDate=25680905", "issueDate=00000000", "cancelDate=00000000");
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "yymm=6809", "applicationNo=0000009" + t.substring(6), "planCode=LN01");
		}
		TestStore.put("appln6809@cunderwrite", "applicationNo=000000901", "status=N");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UC000001", "birthDate=25280101");
		String s = "";
		for (Object o : (List<?>) RteHost.run("rte.bl.adc.partnership.titus.RteUWReportCOOP", new String[] { "25680901", "25680930", "908" }).value())
			s += ((String[]) o)[30] + "|" + ((String[]) o)[9] + "\n";
		assertEquals("|00000000\nUC000001|19850101\n|00000000\n", s);
	}

	@Test
	void eachReportGivesACaseWithoutInsuredRecordNoBirthDateOfTheCaseBefore() {
		// October: a case whose insured was born on 1 Jan 2528, then one without an insured record
		for (String[] p : new String[][] { { "901", "BAF" }, { "902", "ORICO" }, { "903", "JMT" }, { "904", "WLC" }, { "905", "TLT" }, { "909", "NISSAN" } }) {
			for (int n = 1; n <= 2; n++) {
				String t = "UB" + p[0] + "00" + n, app = "0000" + p[0] + "0" + n;
				TestStore.put("bankmovement@adc", "bankCode=" + p[0], "tempPolicyNo=" + t, "queueDate=25681005", "issueDate=00000000", "cancelDate=00000000");
				TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + t, "yymm=6810", "applicationNo=" + app, "planCode=LN01");
				TestStore.put("appln6810@cunderwrite", "applicationNo=" + app, "status=N");
			}
			TestStore.put("nbinsured@cbranch", "tempPolicyNo=UB" + p[0] + "001", "birthDate=25280101");
			String s = "";
			for (Object o : (List<?>) RteHost.run("rte.bl.adc.partnership.titus.RteUWReport" + p[1], new String[] { "25681001", "25681031" }).value())
				if (((String[]) o)[30].startsWith("UB"))
					s += ((String[]) o)[30] + "|" + ((String[]) o)[9] + "\n";
			assertEquals("UB" + p[0] + "001|19850101\nUB" + p[0] + "002|00000000\n", s, p[1]);
		}
	}

	@Test
	void nissanListsItsWaitingLoansThenItsCases() {
		assertEquals(expected("NISSAN", "LN01", 7), rows("RteUWReportNISSAN", "25680801", "25680831"));
	}

	// BAF, WLC and ORICO start as the server started them: their no-argument constructor is not public and runs a fixed report of 2559
	@Test
	void bafListsItsWaitingLoansThenItsCases() {
		assertEquals(expected("BAF", "LE02", 0), rows("RteUWReportBAF", "25680801", "25680831"));
	}

	@Test
	void wlcListsItsWaitingLoansThenItsCases() {
		assertEquals(expected("WLC", "LE01", 3).replace("03\n", "03\nWLC|LE01|Second|||00000000|00000000\n"), rows("RteUWReportWLC", "25680801", "25680831"));
	}

	@Test
	void wlcListsEachWaitingLoanWithItsOwnAddressPhoneAndAssetCondition() {
		String s = "";
		for (Object o : ((List<?>) RteHost.run("rte.bl.adc.partnership.titus.RteUWReportWLC", new String[] { "25680801", "25680831" }).value()).subList(0, 2))
			s += String.join("|", ((String[]) o)[7].trim(), ((String[]) o)[15], ((String[]) o)[20], ((String[]) o)[52]) + "\n";
		assertEquals("Waiting|9 Moo 1|0811111111|New Individual\nSecond|||\n", s);
	}

	@Test
	void oricoListsEachWaitingLoanWithItsOwnAddressAndLogDateThenItsCases() {
		Result r = RteHost.run("rte.bl.adc.partnership.titus.RteUWReportORICO", new String[] { "25680801", "25680831" });
		String s = "";
		for (Object o : (List<?>) r.value())
			s += ((String[]) o)[7].trim() + "|" + ((String[]) o)[15] + "|" + ((String[]) o)[34] + "\n";
		assertEquals("Waiting|12 Moo 3|20250801\nSecond||00000000\nSomchai||20250810\n", s);
	}

	@Test
	void eachReportKeepsThreeDifferentMobileNumbersOfTheInsuredAndDropsARepeatOfTheFirst() {
		String[] tasks = { "RteUWReportBAF", "RteUWReportORICO", "RteUWReportJMT", "RteUWReportWLC", "RteUWReportTLT", "RteUWReportAMN",
				"RteUWReportCOOP", "RteUWReportNISSAN" };
		String s = "", want = "";
		for (int i = 0; i < tasks.length; i++) {
			String[] phones = { "0811111111", "0822222222", "0811111111", "0833333333" };
			for (int k = 0; k < phones.length; k++)
				TestStore.put("nbtelephone@cbranch", "tempPolicyNo=UL00000" + i, "addressType=I", "sequence=1", "phoneType=M", "phoneSeq=" + (k + 1),
						"phoneNo=" + phones[k]);
			List<?> rows = (List<?>) RteHost.run("rte.bl.adc.partnership.titus." + tasks[i],
					i == 6 ? new String[] { "25680801", "25680831", "908" } : new String[] { "25680801", "25680831" }).value();
			// AMN joins them with "," and the others with ", "
			s += tasks[i] + "|" + ((String[]) rows.get(rows.size() - 1))[20].replace(" ", "") + "\n";
			want += tasks[i] + "|0811111111,0822222222,0833333333\n";
		}
		assertEquals(want, s);
	}

	/** The first n rows' insured, birth date, notify date, loan approval date and first due date. */
	static String dates(int n, String task, String... param) {
		String s = "";
		for (Object o : ((List<?>) RteHost.run("rte.bl.adc.partnership.titus." + task, param).value()).subList(0, n)) {
			String[] c = (String[]) o;
			s += String.join("|", c[7].trim(), c[9], c[40], c[41], c[c.length - 1]) + "\n";
		}
		return s;
	}

	@Test
	void oricoAndCoopGiveAWaitingLoanWithZeroDatesZerosNotTheDatesOfTheLoanBefore() {
		// the cooperative 911: a loan born on 1 Jan 2528, then one born 00000000
		TestStore.put("approveloan@adc", "bankCode=911", "loanID=C1", "status=N", "planCode=LN01", "firstName=Born", "birthDate=25280101");
		TestStore.put("approveloan@adc", "bankCode=911", "loanID=C2", "status=N", "planCode=LN01", "firstName=Zeros", "birthDate=00000000");
		assertEquals("Waiting|00000000|20250802|20250803|20250901\nSecond|00000000|00000000|00000000|00000000\n"
				+ "Born|19850101|00000000|00000000|00000000\nZeros|00000000|00000000|00000000|00000000\n",
				dates(2, "RteUWReportORICO", "25680801", "25680831") + dates(2, "RteUWReportCOOP", "25680801", "25680831", "911"));
	}

	/** The row of a September case of the bank, pending, approved (job step AM) on 9 Sep with no premium yet: dated by its approval. */
	static String pendingApproved(String task, String bank) {
		TestStore.put("bankmovement@adc", "bankCode=" + bank, "tempPolicyNo=UP00" + bank, "queueDate=25680905", "submitApp=25680904",
				"issueDate=00000000", "cancelDate=00000000");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UP00" + bank, "yymm=6809", "applicationNo=000000" + bank, "policyNo=00000000",
				"policyDate=00000000", "planCode=LN01");
		TestStore.put("appln6809@cunderwrite", "applicationNo=000000" + bank, "status=N");
		TestStore.put("job6809@cunderwrite", "applicationNo=000000" + bank, "seqNo=01", "processNo=AM", "psReceiveDate=25680909");
		String s = rows(task, "25680901", "25680930");
		return s.substring(s.indexOf('\n') + 1);
	}

	@Test
	void amnDatesAPendingCaseApprovedWithoutPremiumByItsApproval() {
		assertEquals("AMN|LN01||UP00906||20250909|00000000\n", pendingApproved("RteUWReportAMN", "906"));
	}

	@Test
	void nissanDatesAPendingCaseApprovedWithoutPremiumByItsApproval() {
		assertEquals("NISSAN|LN01||UP00909||20250909|00000000\n", pendingApproved("RteUWReportNISSAN", "909"));
	}

	/** The rows of partner, plan, name and status that a report's main wrote to its workbook. */
	static String sheet(String bank) throws Exception {
		String s = "";
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(
				utility.adc.excel.DrawListReport.tmpFile("UWReport_" + bank, utility.support.DateInfo.sysDate(), "xls")))) {
			for (org.apache.poi.ss.usermodel.Row r : wb.getSheetAt(0))
				if (r.getRowNum() > 2 && r.getCell(7) != null)
					s += r.getCell(0) + "|" + r.getCell(3) + "|" + r.getCell(7) + "|" + r.getCell(33) + "\n";
		}
		return s;
	}

	// their mains report a fixed range of 2559, so only the loans still waiting for their case show
	@Test
	void bafMainWritesItsWaitingLoansUnderItsLoanPlan() throws Exception {
		new RteUWReportBAF();
		assertEquals("BAF|LE02|Waiting|" + manit.M.stou("\u00c3\u00cd\u00a4\u00d3\u00a2\u00cd/\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2") + "\n", sheet("901"));
	}

	@Test
	void oricoMainWritesItsWaitingLoans() throws Exception {
		new RteUWReportORICO();
		String waiting = "|" + manit.M.stou("\u00c3\u00cd\u00a4\u00d3\u00a2\u00cd/\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2") + "\n";
		assertEquals("ORICO|LN01|Waiting" + waiting + "ORICO|LN01|Second" + waiting, sheet("902"));
	}

	@Test
	void wlcMainWritesItsWaitingLoans() throws Exception {
		new RteUWReportWLC();
		String waiting = "|" + manit.M.stou("\u00c3\u00cd\u00a4\u00d3\u00a2\u00cd/\u00c3\u00cd\u00e0\u00ba\u00d5\u00e9\u00c2") + "\n";
		assertEquals("WLC|LE01|Waiting" + waiting + "WLC|LE01|Second" + waiting, sheet("904"));
	}
}
