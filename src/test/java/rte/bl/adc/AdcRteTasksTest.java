package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.RteHost;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** The bank-office look-up and update tasks, run through the RTE host as their screens call them. */
class AdcRteTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;
	static final String MONTH = DateInfo.sysDate().substring(0, 6);

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00101", "bankBranchName=Silom",
				"engBranchName=Silom", "address=1 Silom", "street=Silom", "tumbon=Silom", "amphur=Bangrak",
				"province=\u0e01\u0e23\u0e38\u0e07\u0e40\u0e17\u0e1e", "zipCode=10500");
		TestStore.put("bankbranch@adc", "bankCode=" + BANK, "bankBranchCode=00102", "bankBranchName=Hatyai",
				"address=2 Main", "street=Main", "tumbon=Hatyai", "amphur=Hatyai", "province=Songkhla", "zipCode=90110");
		TestStore.empty("bankbranchT@adc");
		// a fax application waiting for its papers, its delivery and its job file
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000901", "tempPolicyNo=F0000001", "agent=" + BANK + "00001");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=F0000001", "faxApp=25640301",
				"submitApp=00000000");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000901", "viaAdr=1");
		TestStore.empty("job6403@cunderwrite");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	static Mrecord find(String file, int key, String value) {
		Mrecord r = CFile.opens(file);
		r.start(key);
		assertTrue(r.equal(value), file + " " + value);
		return r;
	}

	@Test
	void bankBranchCodeIsRefusedWhenTaken() {
		assertEquals(-1, run("SearchBankBranchCode", new String[] {BANK, "00101", "825"}).status());
		Result free = run("SearchBankBranchCode", new String[] {BANK, "00199", "825"});
		assertEquals(0, free.status());
		assertEquals("", free.value());
	}

	@Test
	void viewBankBranchListsTheBranchesOfABank() {
		Result r = run("ViewBankBranch", BANK);
		assertEquals(0, r.status());
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(2, v.size());
		String[] up = (String[]) v.get(1);
		assertEquals("00102", up[1]);
		assertEquals("\u0e15.Hatyai", up[6].trim());	// tambon, province elsewhere
		assertEquals("\u0e08.Songkhla", up[8].trim());
	}

	@Test
	void billPaymentsOfATempPolicyWithTheirBranchNames() {
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=1", "tempPolicyNo=T0000001", "branchCode=00101",
				"chequeBank=" + BANK, "chequeBranchCode=00102", "amount=1500");
		TestStore.put("billpayment@adc", "bankCode=" + BANK, "transID=2", "tempPolicyNo=T0000002", "branchCode=00102");
		Result r = run("SearchBillPayment", new String[] {BANK, "3", "T0000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		Vector<?> row = (Vector<?>) v.get(0);
		assertEquals("Silom", row.get(1).toString().trim());
		assertEquals("Hatyai", row.get(2).toString().trim());
	}

	@Test
	void chequesPaidForATempPolicy() {
		TestStore.put("dsubmit@cbranch", "tempPolicyNo=C0000001", "payPeriod=0101", "paymentType=3", "paymentID=000000000001");
		TestStore.put("dsubmit@cbranch", "tempPolicyNo=C0000001", "payPeriod=0102", "paymentType=1", "paymentID=000000000002");
		TestStore.put("cheque@cbranch", "branch=804", "paymentID=000000000001", "bankCode=" + BANK, "accountNo=1234",
				"chequeNo=0000001", "amount=2500", "status=N");
		Result r = run("SearchCheque2", "C0000001");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] chq = (String[]) v.get(0);
		assertTrue(chq[0].startsWith(BANK + M.setlen("1234", 16) + "0000001"), chq[0]);
		assertEquals("2500.00", chq[3]);
	}

	@Test
	void nameOfABankEmployee() {
		TestStore.put("distributorEmployee@cunderwrite", "companyCode=" + BANK, "employeeID=E0000001", "preName=Mr",
				"firstName=Somchai", "lastName=Dee");
		Result r = run("SearchGetName", new String[] {BANK, "E0000001", "825"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] name = (String[]) r.value();
		assertEquals("Somchai", name[1].trim());
		assertEquals(-1, run("SearchGetName", new String[] {BANK, "E0000009", "825"}).status());
	}

	@Test
	void specialChannelMovesToTheNewPolicyNumber() {
		TestStore.put("specialchannel@receipt", "policyNo=P1000001", "userID=U000001", "saveDate=25640301");
		Result r = run("SaveSpecialChannel", new String[] {"P2000001", "P1000001", "U000002"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord f = CFile.opens("specialchannel@receipt");
		assertFalse(f.equal("P1000001"));
		assertTrue(f.equal("P2000001"));
		assertEquals("25640301", f.get("saveDate"));
	}

	@Test
	void specialChannelMoveOntoATakenNumberIsReportedAsAFailure() {
		TestStore.put("specialchannel@receipt", "policyNo=P1000003", "userID=U000001", "saveDate=25640301");
		TestStore.put("specialchannel@receipt", "policyNo=P2000003", "userID=U000001", "saveDate=25640302");
		Result r = run("SaveSpecialChannel", new String[] {"P2000003", "P1000003", "U000002"});
		assertEquals(-1, r.status(), String.valueOf(r.value()));
		assertTrue(String.valueOf(r.value()).contains("P2000003"), String.valueOf(r.value()));
	}

	@Test
	void submitDateOfAFaxApplicationIsToday() {
		Result r = run("SubmitAppDate", new String[] {"6403", "000000901"});
		assertEquals(Boolean.TRUE, r.value());
		assertEquals(DateInfo.sysDate(), find("bankmovement@adc", 0, BANK + "F0000001").get("submitApp"));
		assertEquals(utility.underwrite.ProcessID.GOT_DOCUMENT, find("job6403@cunderwrite", 0, "000000901").get("processNo"));
		// a second time the date is already there
		assertEquals(1, run("SubmitAppDate", new String[] {"6403", "000000901"}).status());
	}

	@Test
	void deliveryAddressIsChanged() {
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] {"6403", "000000901", "2"});
		assertEquals(0, run("UpdateDelivery", v).status());
		assertEquals("2", find("delivery@adc", 0, "6403000000901").get("viaAdr").trim());
	}

	@Test
	void warningLetterIsMarkedSentForReprint() {
		TestStore.put("warn_warnbpol256403@receipt", "policyNo=P3000001", "payPeriod=0101", "dueDate=25640301",
				"premium=1200", "flagSendTo=8");
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] {"8:P3000001:0101:25640301", "25640301"});
		assertEquals(0, run("UpdateFlagSendToReprint", v).status());
		assertEquals("9", find("warn_warnbpol256403@receipt", 0, "P30000010101").get("flagSendTo"));
	}

	@Test
	void warningLettersOfTheMonthAreMarkedSent() {
		Vector<Object> v = new Vector<Object>();
		v.add("256404");
		for (String p : new String[] {"P3100001", "P3100002"}) {
			TestStore.put("warn_warnbpol256404@receipt", "policyNo=" + p, "payPeriod=0101", "dueDate=25640401", "premium=1200",
					"flagSendTo=8");
			v.add(new String[] {"8:" + p + ":0101:25640401"});
		}
		assertEquals(0, run("UpdateFlagSendTo", v).status());
		assertEquals("99", find("warn_warnbpol256404@receipt", 0, "P31000010101").get("flagSendTo")
				+ find("warn_warnbpol256404@receipt", 0, "P31000020101").get("flagSendTo"));
	}

	@Test
	void reprintFindsTheWarningLettersOfAPolicy() {
		String month = DateInfo.nextMonth(MONTH, -1);
		for (int i = 1; i >= -23; i--)	// the letter files of the months searched, next month back two years
			TestStore.empty("warn_warnbpol" + DateInfo.nextMonth(MONTH, i) + "@receipt");
		for (String[] m : new String[][] { { month, "1200" }, { MONTH, "0" } }) {	// a letter of zero premium is left out
			TestStore.put("warn_warnbpol" + m[0] + "@receipt", "policyNo=P4000001", "payPeriod=0102", "dueDate=" + m[0] + "01",
					"premium=" + m[1], "flagSendTo=9");
			TestStore.put("warn_nameord" + m[0] + "@receipt", "policyNo=P4000001", "preName=Mrs", "firstName=Malee",
					"lastName=Dee");
			TestStore.put("warn_address" + m[0] + "@receipt", "policyNo=P4000001", "address=9 Road", "tumbon=Silom",
					"zipCode=10500");
		}
		Result r = run("SearchReprintSpecialChannel", new String[] {"P4000001"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?>[] v = (Vector[]) r.value();
		assertEquals(1, v[0].size());
		assertTrue(v[0].get(0).toString().startsWith("P4000001:" + month + "01"), v[0].toString());
		assertEquals("Mrs:Malee:Dee", v[3].get(0).toString().trim());
	}

	@Test
	void reprintKeysPointAtTheirOwnLetters() {
		for (int i = 1; i >= -23; i--)
			TestStore.empty("warn_warnbpol" + DateInfo.nextMonth(MONTH, i) + "@receipt");
		for (int i = -3; i <= -2; i++) {	// two letters of one policy, in two months
			String m = DateInfo.nextMonth(MONTH, i);
			TestStore.put("warn_warnbpol" + m + "@receipt", "policyNo=P4000002", "payPeriod=0102", "dueDate=" + m + "01",
					"premium=1200", "flagSendTo=8");
			TestStore.put("warn_nameord" + m + "@receipt", "policyNo=P4000002", "preName=Mr", "firstName=Anan", "lastName=Sri");
			TestStore.put("warn_address" + m + "@receipt", "policyNo=P4000002", "address=1 Road", "tumbon=Silom", "zipCode=10500");
		}
		Result r = run("SearchReprintSpecialChannel", new String[] {"P4000002"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?>[] v = (Vector[]) r.value();
		assertEquals(2, v[0].size());
		for (Object key : v[0]) {	// policyNo:dueDate:index, the index of the letter's record after the layout in v[1]
			String[] k = key.toString().split(":");
			String record = new String((byte[]) v[1].get(Integer.parseInt(k[2]) + 1), java.nio.charset.StandardCharsets.ISO_8859_1);
			assertTrue(record.contains(k[1]), key + " " + record);
		}
	}

	@Test
	void queueOfADayWithInsuredAndUnderwriter() {
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=Q0000001", "queueDate=25640315",
				"submitApp=25640314");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=Q0000001", "yymm=6403", "applicationNo=000000902",
				"planCode=ML21");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=Q0000001", "idNo=3100000000001", "firstName=Somsri");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000902", "tempPolicyNo=Q0000001", "underwriter=0001234");
		TestStore.put("employee@cunderwrite", "employeeNo=0001234", "preName=Ms", "firstName=Udom", "lastName=Sook");
		Result r = run("SearchQueuingReport", new String[] {BANK, "25640315"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		XTempList x = (XTempList) r.value();
		assertTrue(x.first());
		assertEquals("Q0000001", x.get("tempPolicyNo"));
		assertEquals("3100000000001", x.get("citizenID"));
		assertEquals("Ms Udom Sook", x.get("empName").trim());
		assertFalse(x.next());
	}

	@Test
	void specialChannelPolicyListsTheMonthsLettersToSendByName() {
		String[][] w = { { "P5000001", "8", "Suda", "Dee", "1200" }, { "P5000002", "9", "Anan", "Sri", "1200" },
				{ "P5000003", "1", "Kept", "Back", "1200" }, { "P5000004", "8", "Zero", "Due", "0" } };
		for (String[] l : w) {
			TestStore.put("warn_warnbpol256812@receipt", "policyNo=" + l[0], "payPeriod=0102", "dueDate=25681201", "premium=" + l[4],
					"flagSendTo=" + l[1]);
			TestStore.put("warn_nameord256812@receipt", "policyNo=" + l[0], "preName=Mr", "firstName=" + l[2], "lastName=" + l[3]);
			TestStore.put("warn_address256812@receipt", "policyNo=" + l[0], "address=1 Road", "tumbon=Silom", "zipCode=10500");
		}
		Result r = run("SearchSpecialChannelPolicy", "256812");
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?>[] v = (Vector[]) r.value();
		assertEquals("[Anan:Sri:P5000002:25681201:Mr:1:N   \u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e1e\u0e34\u0e21\u0e1e\u0e4c, "
				+ "Suda:Dee:P5000001:25681201:Mr:0:N   \u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e1e\u0e34\u0e21\u0e1e\u0e4c]", v[0].toString());
		assertEquals(3, v[1].size());
		assertEquals("1 Road:Silom:10500", v[2].get(0));
	}
}
