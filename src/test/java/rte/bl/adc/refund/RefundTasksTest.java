package rte.bl.adc.refund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
		assertEquals("A 150.00 0.00", String.join(" ", (String[]) v.get(0)));
		assertEquals("B 20.00 20.00", String.join(" ", (String[]) v.get(1)));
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
		TestStore.put("refundprocess@adc", "refundTransID=00000002", "jobSeqNo=1", "processID=01",
				"employeeID=0000001", "receiveDate=00000000");
		TestStore.put("refundprocess@adc", "refundTransID=00000002", "jobSeqNo=2", "processID=02",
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
}
