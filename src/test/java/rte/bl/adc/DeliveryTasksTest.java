package rte.bl.adc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/** The policy deliveries: their send and receipt dates, and the lists of what was delivered. */
class DeliveryTasksTest {
	@TempDir
	static Path home;
	static final String BANK = BankAssure.BAY;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("banclog@adc", "policydelivery@adc", "rekpfile@cunderwrite", "distributor@cunderwrite",
				"bankbranchT@adc", "bankbranch@adc", "postdelivery@adc");
		for (String[] p : new String[][] {{"D0000001", "P6000001", "000000101"}, {"D0000002", "P6000002", "000000102"}}) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + p[0], "policyNo=" + p[1], "yymm=6403",
					"applicationNo=" + p[2], "caseOwnerBranch=000", "planCode=ML21");
			TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=" + p[0], "submitApp=25640301");
		}
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000101", "policyNo=P6000001", "branch=000",
				"sendDate=25640305", "viaAdr=I");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000102", "policyNo=P6000002", "branch=000",
				"sendDate=25640305", "viaAdr=B");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=D0000002", "preName=002", "firstName=Malee", "lastName=Dee");
		TestStore.empty("ordmast@mstpolicy", "cert@mortgage", "name@mstperson");
		// a TCRB policy printed and sent in March, received by the insured
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=D0000003", "policyNo=P6000003", "yymm=6403", "applicationNo=000000103",
				"caseOwnerBranch=071", "planCode=ML21", "salesID=S000000003", "policyDate=25640308");
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=D0000003", "submitApp=25640301");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000103", "policyNo=P6000003", "branch=071",
				"printDate=25640310", "sendDate=25640311", "viaAdr=B");
		TestStore.put("policyissue@adc", "policyNo=P6000003", "bankCode=071");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000103", "preName=002", "firstName=Mana", "lastName=Jaidee", "lifeSum=100000", "lifePremium=2500");
		TestStore.put("distributor@cunderwrite", "salesID=S000000003", "strID=B07100101");
		TestStore.put("bankbranch@adc", "bankCode=071", "bankBranchCode=00101", "bankBranchName=Silom");
		TestStore.put("policydelivery@adc", "policyNo=P6000003", "insertType=U", "sysDate=25640312", "sendDate=25640311",
				"receivePolicyDate=25640315", "employeeID=E000001");
		TestStore.empty("movesale@adc");
	}

	@AfterAll
	static void clear() {
		TestStore.clear();
	}

	static Result run(String task, Object param) {
		return RteHost.run("rte.bl.adc." + task, param);
	}

	static Mrecord delivery(String applicationNo) {
		Mrecord r = CFile.opens("delivery@adc");
		assertTrue(r.equal("6403" + applicationNo));
		return r;
	}

	static Vector<String[]> one(String policyNo, String date) {
		Vector<String[]> v = new Vector<String[]>();
		v.add(new String[] {policyNo, date, "00012345"});
		return v;
	}

	@Test
	void deliveryDatesAreLoggedSetAndCheckedAgainstTheSendDate() {
		Result r = run("RteUpdateDeliveryDate", new Object[] {BANK, "0", one("P6000001", "25640310")});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		Mrecord d = delivery("000000101");
		assertEquals("25640310" + "1", d.get("sendDate") + d.get("AR"));
		Mrecord log = CFile.opens("banclog@adc");
		assertTrue(log.equal("000" + "U" + "P6000001" + DateInfo.sysDate() + "0001"));
		assertEquals("25640305|" + DateInfo.sysDate(), log.get("detail").trim());
		Mrecord m = CFile.opens("bankmovement@adc");
		assertTrue(m.equal(BANK + "D0000001"));
		assertEquals("25640310", m.get("deliverDate"));
		// a receipt before the send date is refused; one after it is the insured's receipt (by post)
		assertEquals(2, run("RteUpdateDeliveryDate", new Object[] {BANK, "1", one("P6000001", "25640309")}).status());
		assertEquals(Boolean.TRUE, run("RteUpdateDeliveryDate", new Object[] {BANK, "1", one("P6000001", "25640315")}).value());
		assertEquals("25640315" + DateInfo.sysDate(), delivery("000000101").get("receiveDate") + delivery("000000101").get("printDate"));
		assertEquals(Boolean.FALSE, run("RteUpdateDeliveryDate", new Object[] {BANK, "1", one("P6999999", "25640315")}).value());
	}

	@Test
	void aReturnedPolicyIsRecordedWithItsRcNumberAndItsCancelDeletesIt() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=D0000004", "policyNo=P6000004", "yymm=6403", "applicationNo=000000104");
		TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=D0000004");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000104", "policyNo=P6000004", "sendDate=25640305");
		TestStore.put("postdelivery@adc", "postType=P", "referenceNo=P6000004", "sendDate=25640305", "rcNo=RR123456789TH");
		assertEquals(Boolean.TRUE, run("RteUpdateDeliveryDate", new Object[] {BANK, "2", one("P6000004", "moved away")}).value());
		Mrecord p = CFile.opens("policydelivery@adc");
		assertTrue(p.equal("P6000004R" + DateInfo.sysDate()));
		assertEquals("RR123456789TH|moved away|25640305", p.get("rcNo") + "|" + p.get("receiverAR") + "|" + p.get("sendDate"));
		assertEquals(Boolean.TRUE, run("RteUpdateDeliveryDate", new Object[] {BANK, "3", one("P6000004", "")}).value());
		assertTrue(!CFile.opens("policydelivery@adc").equal("P6000004R"));
	}

	@Test
	void receiptOfAPolicyIsSaved() {
		Result r = run("RteSaveDeliver", new String[] {"P6000002", "25640320"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord d = delivery("000000102");
		assertArrayEquals(new String[] {"25640320", DateInfo.sysDate()}, new String[] {d.get("receiveDate"), d.get("printDate")});
		assertEquals(-1, run("RteSaveDeliver", new String[] {"P6999999", "25640320"}).status());
	}

	@Test
	void policiesDeliveredOnADayAreListedForTheirAddressType() {
		Mrecord m = CFile.opens("bankmovement@adc");
		assertTrue(m.equal(BANK + "D0000002"));
		m.set("deliverDate", "25640401");
		assertTrue(m.update());
		Result r = run("RteSearchDeliveryPolicy", new String[] {BANK, "25640401", "B", "000"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals(1, v.size());
		String[] row = (String[]) v.get(0);
		assertEquals("P6000002|25640301|Malee", row[0] + "|" + row[1] + "|" + row[4].trim());
		assertEquals(0, ((Vector<?>) run("RteSearchDeliveryPolicy", new String[] {BANK, "25640401", "I", "000"}).value()).size());
	}

	@Test
	void aDeliveryWithNoViaAdrIsLeftOutOfTheListOfADay() {
		for (String[] p : new String[][] {{"D0000006", "P6000006", "000000106", "viaAdr="}, {"D0000007", "P6000007", "000000107", "viaAdr=B"}}) {
			TestStore.put("nbapplication@cbranch", "tempPolicyNo=" + p[0], "policyNo=" + p[1], "yymm=6403", "applicationNo=" + p[2],
					"caseOwnerBranch=000");
			TestStore.put("bankmovement@adc", "bankCode=" + BANK, "tempPolicyNo=" + p[0], "submitApp=25640301", "deliverDate=25640402");
			TestStore.put("delivery@adc", "yymm=6403", "applicationNo=" + p[2], "policyNo=" + p[1], "branch=000", "sendDate=25640305", p[3]);
		}
		Result r = run("RteSearchDeliveryPolicy", new String[] {BANK, "25640402", "B", "000"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Vector<?> v = (Vector<?>) r.value();
		assertEquals("1|P6000007", v.size() + "|" + ((String[]) v.get(0))[0]);
	}

	@Test
	void receiptOfAPolicyByARelativeIsSavedAndShownInItsDetail() {
		Vector<String[]> save = new Vector<String[]>();
		save.add(new String[] {"P6000002", "25640305", "25640310", "Mana Dee", "03", "9000001"});
		Result r = run("RteDeliveryPolicy", new Object[] {"save", save});
		assertEquals(Boolean.TRUE, r.value(), String.valueOf(r.value()));
		assertEquals("25640310", delivery("000000102").get("receiveDate"));
		Vector<?> v = (Vector<?>) run("RteDeliveryPolicy", new Object[] {"detail", new String[] {"6403", "P6000002"}}).value();
		assertEquals(1, v.size());
		String[] d = (String[]) v.get(0);
		assertArrayEquals(new String[] {"P6000002", "\u0e19\u0e32\u0e07Malee Dee", "25640305", "25640310", "Mana Dee", "03"},
				new String[] {d[0], d[1].trim(), d[2], d[3], d[4].trim(), d[5]});
	}

	@Test
	void aReceiptSavedAgainIsKeptOnce() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=D0000005", "policyNo=P6000005", "yymm=6403", "applicationNo=000000105");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000105", "policyNo=P6000005", "sendDate=25640305");
		Vector<String[]> save = new Vector<String[]>();
		save.add(new String[] {"P6000005", "25640305", "25640312", "Mana Dee", "03", "9000001"});
		assertEquals(Boolean.TRUE, run("RteDeliveryPolicy", new Object[] {"save", save}).value());
		assertEquals(Boolean.TRUE, run("RteDeliveryPolicy", new Object[] {"save", save}).value());
		assertEquals(1, ((Vector<?>) run("RteDeliveryPolicy", new Object[] {"detail", new String[] {"6403", "P6000005"}}).value()).size());
	}
	@Test
	void receiptReportListsThePoliciesReceivedInThePeriod() {
		// sent after P6000003 by a seller with no distributor record: no branch, so not listed
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=D0000014", "policyNo=P6000014", "yymm=6403", "applicationNo=000000114",
				"caseOwnerBranch=071", "planCode=ML21", "salesID=S000000004");
		TestStore.put("bankmovement@adc", "bankCode=071", "tempPolicyNo=D0000014");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000114", "policyNo=P6000014", "branch=071", "printDate=25640310",
				"sendDate=25640312");
		TestStore.put("policyissue@adc", "policyNo=P6000014", "bankCode=071");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000114");
		TestStore.put("policydelivery@adc", "policyNo=P6000014", "insertType=U", "sysDate=25640313");
		// P6000003 moved to its seller before the period: the report keeps that seller
		TestStore.put("movesale@adc", "policyRef=D0000003", "moveDate=25640201", "seqNo=001", "oldSalesID=S000000009");
		Result r = run("RteRptARandDeliver", new String[] {"071", "P", "25640301", "25640331", "U"});
		assertEquals(0, r.status(), String.valueOf(r.value()));
		XTempList l = (XTempList) r.value();
		assertEquals(List.of("071UNW000000103P6000003SilomML21B25640311256403152564031225640308E000001"),
				TestStore.column(l, "Partner", "Approve By", "applicationNo", "policyNo", "branchName", "plan", "send",
						"sendDate", "receiveDate", "printDate", "approveDate", "user"));
		assertTrue(l.first());
		assertEquals("\u0e19\u0e32\u0e07 Mana Jaidee", l.get("insuredName").trim());
	}

	@Test
	void uploadRCKeepsWhoReceivedThePolicyUnderThePostsReceiptNumber() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=D0000009", "policyNo=P6000009", "yymm=6403", "applicationNo=000000109");
		TestStore.put("appln6403@cunderwrite", "applicationNo=000000109", "firstName=Malee", "lastName=Jaidee");
		TestStore.put("delivery@adc", "yymm=6403", "applicationNo=000000109", "policyNo=P6000009", "sendDate=25640305", "viaAdr=I");
		TestStore.put("postdelivery@adc", "postType=P", "referenceDate=25640305", "referenceNo=P6000009", "destination=I", "status=S",
				"rcNo=RC0000000009");
		String[] p = {"P6000009", "Malee", "Jaidee", "RC1", "Mana Jaidee", "03", "25640310", "E000001", "Mana Jaidee (son)"};
		assertEquals("0:Upload Complete!!policyNo P6000009", run("RteUploadRC", p).value());
		p[3] = "RC0000000009";
		assertEquals("0:Repeat Data", run("RteUploadRC", p).value());
		Mrecord d = CFile.opens("policydelivery@adc");
		assertTrue(d.equal("P6000009U"));
		assertEquals("RC0000000009 Mana Jaidee 25640310 03", d.get("rcNo") + " " + d.get("receiverAR") + " " + d.get("receiverARDate") + " "
				+ d.get("relationshipCode"));
		assertEquals("25640310", delivery("000000109").get("receiveDate"));
		p[2] = "Dee";
		assertTrue(run("RteUploadRC", p).value().toString().startsWith("4:"));
	}

	@Test
	void arDeliveryGivesThePacksReceiptAndTheNextSequence() {
		TestStore.put("delivery@adc", "yymm=6803", "applicationNo=A00000801", "policyNo=P0000801", "branch=025", "sendDate=25680312",
				"receiveDate=00000000", "viaAdr=B");
		TestStore.put("policydelivery@adc", "policyNo=P0000801", "insertType=A", "sysDate=25680313", "sendDate=25680312",
				"receiverPolicy=Malee", "relationshipCode=00", "receiverAR=Malee", "receiverARDate=25680315");
		TestStore.put("policydelivery@adc", "policyNo=P0000801", "insertType=P", "sysDate=25680314", "sendDate=25680312");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000801", "policyNo=P0000801");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=UI000801", "firstName=Malee", "lastName=Jaidee");
		TestStore.empty("rekpfile@cunderwrite");
		assertEquals("02", RteHost.run("rte.bl.adc.RteARDelivery", new Object[] { "seq", "P0000801" }).value());
		Result r = RteHost.run("rte.bl.adc.RteARDelivery", new Object[] { "search", new String[] { "6803", "P0000801" } });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) r.value();
		assertEquals("P0000801|25680312|25680315|Malee", s[1] + "|" + s[3] + "|" + s[4] + "|" + s[5]);
	}

	@Test
	void arDeliveryDetailListsTheSheetsOfAPolicyWithDeliveries() {
		TestStore.put("delivery@adc", "yymm=6804", "applicationNo=A00000802", "policyNo=P0000802", "branch=025", "sendDate=25680412",
				"receiveDate=00000000", "viaAdr=I");
		TestStore.put("policydelivery@adc", "policyNo=P0000802", "insertType=K", "rcNo=0000000000000", "sysDate=25680416",
				"sendDate=25680412", "relationshipCode=03", "receiverAR=Mana", "receiverARDate=25680415");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=UI000802", "policyNo=P0000802");
		Result r = RteHost.run("rte.bl.adc.RteARDelivery", new Object[] { "detail", new String[] { "6804", "P0000802", "S" } });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		String[] s = (String[]) ((Vector<?>) r.value()).get(0);
		assertEquals("AR|25680412|25680415|Mana|NEW|25680416", s[0] + "|" + s[1] + "|" + s[2] + "|" + s[4] + "|" + s[7] + "|" + s[8]);
	}
}
