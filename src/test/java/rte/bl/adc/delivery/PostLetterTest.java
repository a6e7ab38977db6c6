package rte.bl.adc.delivery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * Letters sent by post (postdelivery@adc): a lot is recorded as sent, checked whole, its receipt
 * numbers read back for the screen, and a sending cancelled; a policy's delivery date.
 */
class PostLetterTest {
	static final String BOD = M.stou("\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a8\u00d2\u00a1 BOD");

	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.empty("postdelivery@adc");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.delivery." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	/** A letter as the screens pass it: plain values, as a search gives them. */
	static Hashtable<String, String> letter(String refNo, String lot, String rcNo) {
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("refDate", "25670110");
		h.put("refNo", refNo);
		h.put("destination", "BANGKOK");
		h.put("sendDate", "25670112");
		h.put("sectionCode", "2401");
		h.put("lotNo", lot);
		h.put("postOption", "R");
		h.put("sender", "NIDA");
		h.put("rcNo", rcNo);
		return h;
	}

	@Test
	void sendingALotRecordsEachLetterAndTheLotIsWhole() {
		Vector<Object> lot = new Vector<Object>();
		lot.add(letter("L0001", "LOT1", "RC001"));
		lot.add(letter("L0002", "LOT1", "RC002"));
		assertEquals(lot, run("RteInsertSendingPostLetter", new Object[] {"P", lot}));
		Mrecord r = CFile.opens("postdelivery@adc");
		assertTrue(r.first());
		assertEquals("S", r.get("status"));
		assertEquals("RC001", r.get("rcNo").trim());
		r.close();

		assertEquals(Boolean.TRUE, run("RteCheckAllOfLot", lot));
		Vector<Object> part = new Vector<Object>();
		part.add(lot.get(0));
		assertEquals(Boolean.FALSE, run("RteCheckAllOfLot", part));
	}

	@Test
	void updatePostRecordAndCancelSendingMarkTheLetters() {
		Vector<Object> sent = new Vector<Object>();
		sent.add(letter("L0101", "LOT2", "RC101"));
		sent.add(letter("L0102", "LOT2", "RC102"));
		run("RteInsertSendingPostLetter", new Object[] {"Q", sent});

		Vector<Object> jobs = new Vector<Object>();
		jobs.add(letter("L0101", "LOT2", ""));
		jobs.add(letter("L0102", "LOT2", ""));
		Hashtable<?, ?> unsent = letter("L0103", "LOT2", "");
		((Hashtable<String, String>) unsent).put("sendDate", "00000000");
		jobs.add(unsent);
		Vector<?> shown = (Vector<?>) run("RteUpdatePostRecord", new Object[] {"Q", jobs});
		assertEquals("RC101", ((String) ((Hashtable<?, ?>) shown.get(0)).get("rcNo")).trim());
		assertEquals("S", ((Hashtable<?, ?>) shown.get(1)).get("status"));
		assertEquals("", ((Hashtable<?, ?>) shown.get(2)).get("rcNo"));

		Vector<Object> cancel = new Vector<Object>();
		cancel.add(letter("L0102", "LOT2", ""));
		run("RteCancelSendingPostLetter", new Object[] {"Q", cancel});
		Vector<Object> again = new Vector<Object>();
		again.add(letter("L0102", "LOT2", ""));
		Hashtable<?, ?> h = (Hashtable<?, ?>) ((Vector<?>) run("RteUpdatePostRecord", new Object[] {"Q", again})).get(0);
		assertEquals("C", h.get("status"));
		assertEquals(BOD, h.get("rcNo"));
	}

	@Test
	void findDeliDateGivesTheBanksDeliveryDateOfThePolicy() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70000001", "salesID=S000000001",
				"yymm=6701", "applicationNo=670100001");
		TestStore.put("distributor@cunderwrite", "salesID=S000000001", "parentStrID=B025000642");
		TestStore.put("bankmovement@adc", "bankCode=025", "tempPolicyNo=T0000001", "deliverDate=25670120");
		assertEquals("25670120", run("RteFindDeliDate", "70000001"));
		assertEquals("", run("RteFindDeliDate", "70000404"));
		assertFalse(PublicRte.getResult("adc", "rte.bl.adc.delivery.RteFindDeliDate", null).status() == 0);
	}

	@Test
	void receiptNumbersAndReturnedLotsChangeTheLettersStatus() {
		TestStore.put("postdelivery@adc", "postType=R", "referenceDate=25670210", "referenceNo=00000013",
				"destination=I", "sendDate=25670212", "status=S", "lotNo=LOT9", "sectionCode=2401");
		TestStore.put("postdelivery@adc", "postType=R", "referenceDate=25670210", "referenceNo=00000014",
				"destination=I", "sendDate=25670212", "status=S", "lotNo=LOT9", "sectionCode=2401");
		Vector<Object> rc = new Vector<Object>();
		rc.add(new String[] {"R" + "25670210" + "00000013" + "I" + "25670212" + "S", "RC900"});
		rc.add(new String[] {"R" + "25670210" + "00000014" + "I" + "25670212" + "S", "0"});
		assertEquals("T", run("RteUpdateRcPostLetter", rc));
		Mrecord r = CFile.opens("postdelivery@adc");
		assertTrue(r.equal("R" + "25670210" + "00000013 "));
		assertEquals("S RC900", r.get("status") + " " + r.get("rcNo").trim());
		assertTrue(r.equal("R" + "25670210" + "00000014 "));
		assertEquals("R 0", r.get("status") + " " + r.get("rcNo").trim());
		r.close();

		assertEquals("T", run("RteUpdateStatusPostLetter", new Object[] {"LOT9", "2401"}));
		r = CFile.opens("postdelivery@adc");
		assertTrue(r.equal("R" + "25670210" + "00000013 "));
		assertEquals("R RC900", r.get("status") + " " + r.get("rcNo").trim());
		r.close();
	}

	@Test
	void checkDuplicateInProgressNamesALetterAlreadySent() {
		Vector<Object> lot = new Vector<Object>();
		lot.add(letter("L0201", "LOT3", "RC201"));
		run("RteInsertSendingPostLetter", new Object[] {"D", lot});
		Vector<Object> again = new Vector<Object>();
		again.add(letter("L0202", "LOT4", ""));
		assertEquals("", run("RteCheckDuplicateInProgress", new Object[] {"D", again}));
		again.add(letter("L0201", "LOT4", ""));
		String dup = (String) run("RteCheckDuplicateInProgress", new Object[] {"D", again});
		assertTrue(dup.startsWith("L0201 ") && dup.contains("LOT3"), dup);
	}

	@Test
	void searchPostLetterListsTheRefundsOfTheDaysSentOrNot() {
		for (String[] r : new String[][] { { "R6900001", "25691203", "SUK" }, { "R6900002", "25691204", "MEE" } })
			TestStore.put("refundmain@adc", "refundID=" + r[0], "refundType=P", "refundReference=805" + r[0].substring(2) + "6911",
					"bankCode=025", "refundStatus=C", "completeDate=" + r[1], "preName=003", "firstName=DAO", "lastName=" + r[2],
					"address=9 MOO 1", "zipCode=10200");
		TestStore.put("postdelivery@adc", "postType=R", "referenceDate=25691204", "referenceNo=R6900002",
				"destination=R", "sendDate=25691208", "status=S", "lotNo=LOT7", "sectionCode=2401", "rcNo=RC7002");
		Vector<?> v = (Vector<?>) run("RteSearchPostLetter",
				new String[] { "R", "025", "25691201", "25691210", "", "2401", "", "1", "false" });
		assertEquals(2, v.size());
		Hashtable<?, ?> unsent = (Hashtable<?, ?>) v.get(0), sent = (Hashtable<?, ?>) v.get(1);
		assertEquals("R6900001 805900001 00000000", unsent.get("refNo") + " " + unsent.get("tempPolicyNo") + " " + unsent.get("sendDate"));
		assertEquals("R6900002 RC7002 LOT7", sent.get("refNo") + " " + sent.get("rcNo") + " " + sent.get("lotNo"));
	}

	@Test
	void searchPostLetterByDateLeavesOutTheRefundsOfTheNextBank() {
		for (String[] r : new String[][] { { "R6900021", "066", "25691101" }, { "R6900022", "071", "25691102" } })
			TestStore.put("refundmain@adc", "refundID=" + r[0], "refundType=P", "refundReference=805" + r[0].substring(2) + "6911",
					"bankCode=" + r[1], "refundStatus=C", "completeDate=" + r[2], "preName=003", "firstName=DAO", "address=9 MOO 1", "zipCode=10200");
		TestStore.empty("nbapplication@cbranch");
		Vector<?> v = (Vector<?>) run("RteSearchPostLetter",
				new String[] { "R", "066", "25691101", "25691105", "", "2401", "", "1", "false" });
		assertEquals(1, v.size());
		assertEquals("R6900021 066", ((Hashtable<?, ?>) v.get(0)).get("refNo") + " " + ((Hashtable<?, ?>) v.get(0)).get("bankCode"));
	}
}
