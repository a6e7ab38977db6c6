package rte.bl.adc.refund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.bean.adc.RefundRemarkBean;
import layout.bean.adc.RefundRemarkRecord;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/** The refund tasks of the back office: fees of a refund, remarks, the queue of refunds to pay. */
class RefundTasksTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("refundlink@adc", "refundTransID=00000001", "bankCode=025", "refundType=X",
				"referenceNo=REF0000000001", "sequence=1", "preName=MR");
		TestStore.put("refundfee@adc", "bankCode=025", "refundType=X", "referenceNo=REF0000000001", "sequence=1",
				"feeType=A", "feeAmount=150", "exemptFee=0");
		TestStore.put("refundfee@adc", "bankCode=025", "refundType=X", "referenceNo=REF0000000001", "sequence=1",
				"feeType=B", "feeAmount=20", "exemptFee=20");
		TestStore.put("refundfee@adc", "bankCode=025", "refundType=X", "referenceNo=REF0000000001", "sequence=2",
				"feeType=A", "feeAmount=999");
	}

	@AfterAll
	static void done() {
		TestStore.clear();
	}

	static Object run(String task, Object param) {
		Result r = PublicRte.getResult("adc", "rte.bl.adc.refund." + task, param);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		return r.value();
	}

	@Test
	void refundFeeListsTheFeesOfTheLinkedRefund() {
		Vector<?> v = (Vector<?>) run("RefundFee", "00000001");
		assertEquals(2, v.size());
		assertEquals("A 150.00 0", String.join(" ", (String[]) v.get(0)));
		assertEquals("B 20.00 20", String.join(" ", (String[]) v.get(1)));
		assertTrue(PublicRte.getResult("adc", "rte.bl.adc.refund.RefundFee", "00000404").status() != 0);
	}

	@Test
	void refundRemarkAddsNewRemarksAndReadsThemBack() {
		Vector<Object> in = new Vector<Object>();
		for (String seq : new String[] {"01", "02"}) {
			Record r = RefundRemarkRecord.getRecord(RefundRemarkBean.newInstance());
			r.set("refundID", "00006742");
			r.set("fromFile", "DB");
			r.set("remarkDate", "25670105");
			r.set("sequence", seq);
			r.set("remark", "called client " + seq);
			in.add(r.getBytes());
		}
		assertEquals(2, ((Vector<?>) run("RteRefundRemark", new Object[] {"S", "", "", in})).size());
		assertEquals(0, ((Vector<?>) run("RteRefundRemark", new Object[] {"S", "", "", in})).size());
		TestStore.put("refundRemark@adc", "refundID=00006742", "fromFile=RF", "remarkDate=25670105", "sequence=01");

		Vector<?> out = (Vector<?>) run("RteRefundRemark", new Object[] {"G", "00006742", "DB", new Vector<Object>()});
		assertEquals(2, out.size());
		Record r = RefundRemarkRecord.getRecord(RefundRemarkBean.newInstance());
		r.putBytes((byte[]) out.get(1));
		assertEquals("called client 02", r.get("remark").trim());
	}

	@Test
	void refundQueueCopiesTheBanksOpenRefundsAndTheirSteps() {
		TestStore.put("refund@adc", "bankCode=014", "refundType=X", "referenceNo=REF0000000002", "sequence=1",
				"refundStatus=A", "refundAmount=500", "refundDate=00000000");
		TestStore.put("refund@adc", "bankCode=014", "refundType=X", "referenceNo=REF0000000003", "sequence=1",
				"refundStatus=C", "refundAmount=700", "refundDate=00000000");
		TestStore.put("refund@adc", "bankCode=014", "refundType=X", "referenceNo=REF0000000004", "sequence=1",
				"refundStatus=A", "refundAmount=800", "refundDate=25670101");
		TestStore.put("refundlink@adc", "refundTransID=00000002", "bankCode=014", "refundType=X",
				"referenceNo=REF0000000002", "sequence=1", "preName=MRS");
		TestStore.put("refundprocess@adc", "refundTransID=00000002", "jobSeqNo=01", "processID=01",
				"employeeID=0000001", "receiveDate=00000000");
		TestStore.put("refundprocess@adc", "refundTransID=00000002", "jobSeqNo=02", "processID=02",
				"employeeID=99999999", "receiveDate=25670102");
		TestStore.put("employee@cunderwrite", "employeeNo=0000001", "firstName=NIDA");
		TestStore.empty("payin@adc", "billpayment@adc", "prepaidcredit@adc", "refuse@cunderwrite");

		String[] names = (String[]) run("RefundQueue", "014");
		Mrecord queue = Masic.opent(names[0], new layout.adc.Rrefundqueue().layout());
		assertTrue(queue.first());
		assertEquals("00000002", queue.get("refundTransID"));
		assertEquals("MRS", queue.get("preName").trim());
		assertEquals("REF0000000002", queue.get("referenceText").trim());
		assertEquals("00000000", queue.get("approveDate"));
		assertFalse(queue.next());
		queue.close();

		Mrecord steps = Masic.opent(names[1], new layout.adc.Rrefundprocess().layout());
		assertTrue(steps.first());
		assertEquals("NIDA", steps.get("employeeName").trim());
		assertEquals(M.sysdate(), steps.get("receiveDate"));
		assertTrue(steps.next());
		assertEquals(M.stou("\u00c3\u00d0\u00ba\u00ba\u00cd\u00d1\u00b5\u00e2\u00b9\u00c1\u00d1\u00b5\u00d4"),
				steps.get("employeeName").trim());
		steps.close();
		Mrecord process = CFile.opens("adc", "refundprocess");
		assertTrue(process.first());
		assertEquals(M.sysdate(), process.get("receiveDate"));
		process.close();
	}

	@Test
	void refundQueueGivesARefundWithNoLinkNoneOfTheStepsOfTheRefundBefore() {
		TestStore.put("refund@adc", "bankCode=016", "refundType=X", "referenceNo=REF0000000005", "sequence=1",
				"refundStatus=A", "refundAmount=500", "refundDate=00000000");
		TestStore.put("refund@adc", "bankCode=016", "refundType=X", "referenceNo=REF0000000006", "sequence=1",
				"refundStatus=A", "refundAmount=600", "refundDate=00000000");
		TestStore.put("refundlink@adc", "refundTransID=00000005", "bankCode=016", "refundType=X",
				"referenceNo=REF0000000005", "sequence=1", "preName=MRS");
		TestStore.put("refundprocess@adc", "refundTransID=00000005", "jobSeqNo=01", "processID=02", "employeeID=99999999");
		TestStore.empty("payin@adc", "billpayment@adc", "prepaidcredit@adc", "refuse@cunderwrite", "employee@cunderwrite");
		String[] names = (String[]) run("RefundQueue", "016");
		Mrecord queue = Masic.opent(names[0], new layout.adc.Rrefundqueue().layout());
		String rows = "";
		for (boolean b = queue.first(); b; b = queue.next())
			rows += queue.get("referenceNo").trim() + " " + queue.get("refundTransID").trim() + queue.get("preName").trim() + "|";
		queue.close();
		assertEquals("REF0000000006 |REF0000000005 00000005MRS|", rows);
		Mrecord steps = Masic.opent(names[1], new layout.adc.Rrefundprocess().layout());
		assertTrue(steps.first());
		assertFalse(steps.next());
		steps.close();
	}

	@Test
	void refundQueueShowsTheLastDigitsOfTheCardOfACardPayment() {
		TestStore.put("refund@adc", "bankCode=015", "refundType=G", "referenceNo=C000000000071", "sequence=1",
				"refundStatus=A", "refundAmount=500", "refundDate=00000000");
		TestStore.put("prepaidcredit@adc", "bankCode=015", "transID=000000000071", "creditNo=4111222233334444");
		TestStore.empty("refundprocess@adc", "payin@adc", "billpayment@adc", "refuse@cunderwrite", "employee@cunderwrite");
		Mrecord queue = Masic.opent(((String[]) run("RefundQueue", "015"))[0], new layout.adc.Rrefundqueue().layout());
		assertTrue(queue.first());
		assertEquals("C4444", queue.get("referenceText").trim());
		queue.close();
	}

	@Test
	void searchRefundQueueCopiesTheBanksUnpaidRefundsWithTheirPayDate() {
		TestStore.put("refund@adc", "bankCode=065", "refundType=G", "referenceNo=B000000000011", "sequence=1",
				"refundAmount=300", "refundDate=00000000");
		TestStore.put("refund@adc", "bankCode=065", "refundType=A", "referenceNo=70000001", "sequence=1",
				"refundAmount=500", "refundDate=00000000");
		TestStore.put("refund@adc", "bankCode=065", "refundType=A", "referenceNo=70000002", "sequence=1",
				"refundAmount=600", "refundDate=25670101");
		TestStore.put("billpayment@adc", "bankCode=065", "transID=000000000011", "payDate=25661201",
				"teller_No=0042");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "policyNo=70000001", "payDate=25661203");
		TestStore.empty("payin@adc", "prepaidcredit@adc", "refuse@cunderwrite");

		String name = (String) PublicRte.getResult("adc", "rte.bl.adc.refund.SearchRefundQueue",
				new String[] { "065" }).value();
		manit.Layout refund = CFile.opens("refund@adc").layout(), l = new manit.Layout();
		for (String f : refund.fieldName())
			l.field(f, 'T', refund.length(f) + (f.equals("refundAmount") ? 1 : 0));
		l.field("payDate", 'T', 8);
		l.field("refuseReferenceNo", 'T', 9);
		Mrecord t = Masic.opent(name, l);
		String rows = "";
		for (boolean b = t.first(); b; b = t.next())
			rows += t.get("refundType") + " " + t.get("referenceNo").trim() + " " + t.get("payDate") + " "
					+ t.get("refuseReferenceNo").trim() + ",";
		t.close();
		assertEquals("A 70000001 25661203 ,G B000000000011 25661201 ,", rows);
	}

	@Test
	void rptRefundQueueGivesTheRefundItsFeesStepsAndComments() throws Exception {
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=B000000000021", "sequence=1",
				"refundAmount=250", "refundDate=00000000");
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000021", "payDate=25661215",
				"teller_No=0077");
		TestStore.put("refundfee@adc", "bankCode=025", "refundType=G", "referenceNo=B000000000021", "sequence=1",
				"feeType=A", "feeAmount=30");
		TestStore.put("refundlink@adc", "refundTransID=00000021", "bankCode=025", "refundType=G",
				"referenceNo=B000000000021", "sequence=1");
		TestStore.put("refundprocess@adc", "refundTransID=00000021", "jobSeqNo=01", "processID=01");
		TestStore.put("refundprocess@adc", "refundTransID=00000021", "jobSeqNo=02", "processID=07");
		TestStore.put("refundcomment@adc", "refundTransID=00000021", "jobSeqNo=02", "lineNo=1", "message=CHECKED");
		TestStore.empty("payin@adc", "prepaidcredit@adc");
		String[] key = { "025", "G", "B000000000021", "1" };

		Vector<?>[] old = read(run("RptRefundQueue", key));
		Record r = (Record) old[0].get(0);
		assertEquals("B0077", r.get("referenceNo").trim());
		assertEquals(1, ((Vector<?>) old[0].get(1)).size());
		assertEquals(2, old[1].size());
		assertEquals(0, ((Vector<?>) old[2].get(0)).size());
		assertEquals("CHECKED", ((Record) ((Vector<?>) old[2].get(1)).get(0)).get("message").trim());

		Vector<?>[] now = read(run("RptRefundQueueNew", key));
		assertEquals("B25661215", ((Record) now[0].get(0)).get("referenceNo").trim());
		assertEquals(1, now[0].size());
		assertEquals("07", ((Record) now[1].get(1)).get("processID"));
		assertEquals(1, ((Vector<?>) now[2].get(1)).size());
		assertEquals(0, read(run("RptRefundQueue", new String[] { "025", "G", "B000000000404", "1" }))[0].size());
	}

	@Test
	void maintainRefundListsUpdatesAndGivesTheFeesOfARefund() {
		TestStore.put("refund@adc", "bankCode=011", "refundType=X", "referenceNo=REF0000000031", "sequence=1",
				"firstName=OLD", "refundAmount=900");
		TestStore.put("refund@adc", "bankCode=011", "refundType=X", "referenceNo=REF0000000032", "sequence=1");
		TestStore.put("refund@adc", "bankCode=011", "refundType=Y", "referenceNo=REF0000000033", "sequence=1");
		TestStore.put("refundfee@adc", "bankCode=011", "refundType=X", "referenceNo=REF0000000031", "sequence=1",
				"feeType=A", "feeAmount=40");
		String task = "rte.bl.adc.refund.RteControllerMaintainRefund";

		Result r = PublicRte.getResult("adc", task, new Object[] { "1", "011", "X" });
		assertEquals(0, r.status(), String.valueOf(r.value()));
		Mrecord t = Masic.opent((String) r.value(), textLayout(CFile.opens("refund@adc").layout()));
		String refs = "";
		for (boolean b = t.first(); b; b = t.next())
			refs += t.get("referenceNo").trim() + " ";
		t.close();
		assertEquals("REF0000000031 REF0000000032", refs.trim());

		Mrecord ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("011XREF00000000311"));
		ref.set("firstName", "NEW");
		byte[] edited = ref.getBytes();
		ref.close();
		assertEquals(0, PublicRte.getResult("adc", task, new Object[] { "3", edited }).status());
		ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("011XREF00000000311"));
		assertEquals("NEW 900.00", ref.get("firstName").trim() + " " + ref.get("refundAmount").trim());
		ref.set("referenceNo", "REF0000000404");
		assertEquals(1, PublicRte.getResult("adc", task, new Object[] { "3", ref.getBytes() }).status());
		TestStore.put("refund@adc", "bankCode=011", "refundType=R", "referenceNo=R0000034", "sequence=1", "firstName=OLD");
		assertTrue(ref.equal("011RR0000034     1")); // a reference shorter than its field, as refuse references are
		ref.set("firstName", "NEW");
		assertEquals(0, PublicRte.getResult("adc", task, new Object[] { "3", ref.getBytes() }).status());
		ref.close();

		r = PublicRte.getResult("adc", task, new Object[] { "5", "011", "X", "REF0000000031" });
		t = Masic.opent((String) r.value(), textLayout(CFile.opens("refundfee@adc").layout()));
		assertTrue(t.first());
		assertEquals("A 4000", t.get("feeType") + " " + t.get("feeAmount").trim()); // amounts without their point
		assertFalse(t.next());
		t.close();
	}

	@Test
	void refundDetGivesTheBranchPlanDocumentTypeAndRiskOfAPolicy() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000051", "policyNo=70000051", "yymm=6612",
				"applicationNo=A00000051");
		TestStore.put("appln6612@cunderwrite", "applicationNo=A00000051", "tempPolicyNo=T0000051", "agent=00412345",
				"planCode=PL01", "status=I");
		TestStore.put("bankmovement@adc", "bankCode=004", "tempPolicyNo=T0000051", "submitApp=25661210",
				"amlScore=15");
		TestStore.put("bankbranch@adc", "bankCode=004", "bankBranchCode=12345", "bankBranchName=SILOM");
		TestStore.put("refundmain@adc", "refundID=00000051", "firstName=SOMCHAI", "lastName=DEE",
				"refundAmount=1200", "approveDate=25670110");
		TestStore.put("refund@adc", "bankCode=004", "refundType=F", "referenceNo=70000051", "sequence=1",
				"firstName=SOMCHAI", "lastName=DEE", "refundAmount=1200", "approveDate=25670110",
				"refDocNo=DOC000051");
		TestStore.put("refund@adc", "bankCode=004", "refundType=F", "referenceNo=70000052", "sequence=1",
				"firstName=SOMCHAI", "lastName=OTHER", "refundAmount=1200", "approveDate=25670110",
				"refDocNo=DOC000052");
		TestStore.put("adcfreelook@adc", "policyNo=70000051", "requestStatus=k");
		TestStore.empty("refuse@cunderwrite");

		String[] d = (String[]) run("RefundDet", new String[] { "70000051", "0000", "004", "00000051", "FL", "004" });
		assertEquals("SILOM|12345|PL01|25661210|DOC000051|FL(MKT)|15",
				String.join("|", d[0].trim(), d[1], d[2], d[3], d[4], d[5], d[6].trim()));
		assertTrue(PublicRte.getResult("adc", "rte.bl.adc.refund.RefundDet",
				new String[] { "70000404", "0000", "004", "00000051", "FL", "004" }).status() != 0);
	}

	@Test
	void tmpLetterOfAPartnersRefundIsOfTheRefundBookAndItsAmount() {
		TestStore.put("refundmain@adc", "refundID=00000061", "refundType=G", "refundReference=X000000000061",
				"bankCode=025", "completeDate=25691215", "firstName=SOMCHAI", "lastName=DEE", "refundAmount=1500.00",
				"yyyy=2569", "bookNo=R00061");
		String[][] letter = (String[][]) run("RefundTmpLetter", new String[] { "G", "X000000000061" });
		assertEquals("25691215|RF|R00061|000150000", String.join("|", letter[0][2], letter[0][3], letter[0][4], letter[0][12]));
	}

	@Test
	void tmpLetterOfARefundWithoutALetterTakesNoOtherRefundsLetterNumber() {
		TestStore.put("documentControl@adc", "yyyy=2569", "bookNo=F00007", "sendTo=I", "bankCode=022", "letterNo=00007");
		TestStore.put("refundmain@adc", "refundID=00000063", "refundType=G", "refundReference=X000000000063",
				"bankCode=025", "completeDate=25691215", "firstName=SOMCHAI", "lastName=DEE", "refundAmount=1500.00",
				"yyyy=2569", "bookNo=R00063");
		String[][] letter = (String[][]) run("RefundTmpLetter", new String[] { "G", "X000000000063" });
		assertEquals("XXXXX", letter[0][0]);
	}

	static manit.Layout textLayout(manit.Layout of) {
		manit.Layout l = new manit.Layout();
		for (String f : of.fieldName())
			l.field(f, 'T', of.length(f));
		return l;
	}

	static Vector<?>[] read(Object bytes) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream((byte[]) bytes))) {
			return (Vector<?>[]) in.readObject();
		}
	}
}
