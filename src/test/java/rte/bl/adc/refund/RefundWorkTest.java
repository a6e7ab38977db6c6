package rte.bl.adc.refund;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import layout.adc.Rrefundqueue;
import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import utility.cfile.CFile;
import utility.cfile.TestStore;
import utility.rteutility.PublicRte;

/**
 * The refund desk's work: the application a refund comes from, the refunds still pending at a
 * TL branch, the list of letters sent by post, and a refund of the queue edited and approved.
 */
class RefundWorkTest {
	@TempDir
	static Path home;

	@BeforeAll
	static void store() {
		TestStore.home(home);
		TestStore.put("appln6701@cunderwrite", "applicationNo=670100001", "tempPolicyNo=T0000001",
				"agent=80512345", "firstName=SOMCHAI", "lastName=DEE", "planCode=GNU2", "lifeSum=100000",
				"totalPrem=5000", "status=A");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000001", "yymm=6701", "applicationNo=670100001");
		TestStore.put("refundmain@adc", "refundID=00000011", "bankCode=025", "branchTL=805",
				"completeDate=00000000", "firstName=A");
		TestStore.put("refundmain@adc", "refundID=00000012", "bankCode=025", "branchTL=806",
				"completeDate=00000000");
		TestStore.put("refundmain@adc", "refundID=00000013", "bankCode=025", "branchTL=805",
				"completeDate=25670110", "firstName=MALEE", "lastName=SUK", "address=1 SILOM RD");
		TestStore.put("refundmain@adc", "refundID=00000014", "bankCode=025", "branchTL=805",
				"completeDate=25670301");
		TestStore.put("refundDisbursement@adc", "refundID=00000013", "sequence=01", "refundMethod=C");
		TestStore.put("refundDisbursement@adc", "refundID=00000014", "sequence=01", "refundMethod=A");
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
	void appToRefundFindsTheApplicationByMonthOrByTempPolicy() {
		String[] byMonth = (String[]) run("AppToRefund", new String[] { "6701", "670100001" });
		assertEquals("805 T0000001 SOMCHAI DEE GNU2",
				String.join(" ", byMonth[0], byMonth[1], byMonth[2], byMonth[3].trim()));
		assertEquals("5000", byMonth[5].trim());
		String[] byTemp = (String[]) run("AppToRefund", new String[] { "T0000001" });
		assertEquals(byMonth[2], byTemp[2]);
		assertTrue(PublicRte.getResult("adc", "rte.bl.adc.refund.AppToRefund", new String[] { "6701", "670199999" })
				.status() != 0);
	}

	@Test
	void pendingJobListsTheBranchsUncompletedRefunds() {
		Vector<?> v = (Vector<?>) run("PendingJob", new String[] { "025", "805" });
		assertEquals(1, v.size());
		Mrecord r = CFile.opens("refundmain@adc");
		r.putBytes((byte[]) v.get(0));
		assertEquals("00000011", r.get("refundID"));
		r.close();
	}

	@Test
	void sendPostListsTheLettersOfRefundsCompletedInThePeriod() {
		Vector<?> v = (Vector<?>) run("RteRptSendPost", new String[] { "805", "025", "25670101", "25670131" });
		assertEquals(1, v.size());
		Hashtable<?, ?> h = (Hashtable<?, ?>) v.get(0);
		assertEquals("1", h.get("No"));
		assertEquals("MALEE SUK", ((String) h.get("Name")).replaceAll(" +", " ").trim());
		assertEquals("EMS", h.get("EMS"));
		assertTrue(((String) h.get("Address")).contains("1 SILOM RD"), (String) h.get("Address"));
	}

	@Test
	void sendPostListsTheRefundsInTheOrderTheyWereCompleted() {
		for (String[] f : new String[][] { { "00000081", "25670201", "25670215", "LATE" }, { "00000082", "25670205", "25670210", "EARLY" } }) {
			TestStore.put("refundmain@adc", "refundID=" + f[0], "bankCode=025", "branchTL=807", "approveDate=" + f[1],
					"completeDate=" + f[2], "firstName=" + f[3]);
			TestStore.put("refundDisbursement@adc", "refundID=" + f[0], "sequence=01", "refundMethod=C");
		}
		Vector<?> v = (Vector<?>) run("RteRptSendPost", new String[] { "807", "025", "25670201", "25670228" });
		assertEquals("EARLY LATE", ((Hashtable<?, ?>) v.get(0)).get("Name").toString().trim() + " "
				+ ((Hashtable<?, ?>) v.get(1)).get("Name").toString().trim());
	}

	@Test
	void refundUpdateApprovesTheRefundAndLogsTheJob() {
		TestStore.put("refund@adc", "bankCode=071", "refundType=X", "referenceNo=REF0000000009", "sequence=1",
				"refundStatus=W", "approveDate=00000000", "refundDate=00000000", "firstName=OLD");
		TestStore.put("refundlink@adc", "refundTransID=00000090", "bankCode=071", "refundType=X",
				"referenceNo=REF0000000009", "sequence=1", "preName=MR");
		TestStore.put("refundfee@adc", "bankCode=071", "refundType=X", "referenceNo=REF0000000009", "sequence=1",
				"feeType=A", "feeAmount=150", "exemptFee=0");
		TestStore.empty("refundprocess@adc", "refundcomment@adc");
		Mrecord ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("071XREF00000000091"));
		Rrefundqueue q = new Rrefundqueue();
		q.set(' ');
		for (String f : new String[] { "bankCode", "refundType", "referenceNo", "sequence", "approveDate",
				"refundDate" })
			q.set(f, ref.get(f));
		ref.close();
		q.set("refundTransID", "00000090");
		q.set("firstName", "NEW");
		q.set("preName", "MRS");

		run("RefundUpdate", new Object[] { "0001234", "07", q.getBytes(), new String[][] { { "A", "150" } } });
		run("RefundUpdate", new Object[] { "0001234", "07", q.getBytes(), null });

		ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("071XREF00000000091"));
		assertEquals("A", ref.get("refundStatus"));
		assertEquals(M.sysdate(), ref.get("approveDate"));
		assertEquals("NEW", ref.get("firstName").trim());
		ref.close();
		Mrecord link = CFile.opens("refundlink@adc");
		assertTrue(link.equal("00000090"));
		assertEquals("MRS", link.get("preName").trim());
		link.close();
		Mrecord fee = CFile.opens("refundfee@adc");
		assertTrue(fee.equal("071XREF00000000091A"));
		assertEquals("150", fee.get("exemptFee").trim());
		fee.close();
		// the first edit approves (07); the second finds it approved and logs a plain edit (06)
		Mrecord jobs = CFile.opens("refundprocess@adc");
		assertTrue(jobs.equalGreat("00000090"));
		assertEquals("07", jobs.get("processID"));
		assertTrue(jobs.next());
		assertEquals("00000090 02 06",
				jobs.get("refundTransID") + " " + jobs.get("jobSeqNo").trim() + " " + jobs.get("processID"));
		assertTrue(!jobs.next() || !jobs.get("refundTransID").equals("00000090"));
		jobs.close();
		Mrecord comment = CFile.opens("refundcomment@adc");
		assertTrue(comment.equalGreat("00000090"));
		assertTrue(comment.get("message").contains("NEW"), comment.get("message"));
		comment.close();
	}

	@Test
	void updateRefundPaidGivesTheRefundItsLetterNumber() {
		TestStore.put("refund@adc", "bankCode=071", "refundType=X", "referenceNo=REF0000000007", "sequence=1",
				"approveDate=25670105", "refundDate=00000000");
		TestStore.put("contentrun@cunderwrite", "type=F", "running=00123");
		TestStore.empty("bankletterpool@adc");
		Mrecord ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("071XREF00000000071"));
		byte[] paid = ref.getBytes();
		ref.close();
		Result r = PublicRte.getResult("adc", "rte.bl.adc.refund.UpdateRefundPaid", paid);
		assertEquals(0, r.status(), String.valueOf(r.value()));
		assertEquals("", r.value());

		ref = CFile.opens("refund@adc");
		assertTrue(ref.equal("071XREF00000000071"));
		assertEquals("2567 00123 " + M.sysdate(), ref.get("yyyy") + " " + ref.get("letterNo") + " " + ref.get("refundDate"));
		ref.close();
		Mrecord pool = CFile.opens("bankletterpool@adc");
		assertTrue(pool.equal("256700123"));
		assertEquals("RF", pool.get("letterType"));
		pool.close();
		Mrecord run = CFile.opens("contentrun@cunderwrite");
		assertTrue(run.equal("F"));
		assertEquals("00124", run.get("running").trim());
		run.close();
	}

	@Test
	void accountToRefundPutsTheAccountDocumentOnTheDisbursements() {
		TestStore.put("refund@adc", "bankCode=071", "refundType=O", "referenceNo=70000001", "sequence=1",
				"refDocNo=AC0000000001", "refDocDate=25670301");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000009", "policyNo=70000001", "yymm=6702",
				"applicationNo=670200009");
		TestStore.put("refundmain@adc", "refundID=00000031", "refundType=O", "refundReference=6702000096702",
				"bankCode=071");
		TestStore.put("refundDisbursement@adc", "refundID=00000031", "sequence=01", "accountFlag=N");
		TestStore.put("refundDisbursement@adc", "refundID=00000031", "sequence=02", "accountFlag=N");
		run("AccountToRefund", new String[] { "071", "O", "70000001" });
		Mrecord d = CFile.opens("refundDisbursement@adc");
		assertTrue(d.equal("00000031"));
		for (int i = 0; i < 2; i++, d.next())
			assertEquals("00000031 Y 25670301 AC0000000001",
					d.get("refundID") + " " + d.get("accountFlag") + " " + d.get("accountDocDate") + " " + d.get("accountDocNo"));
		d.close();
		assertTrue(PublicRte.getResult("adc", "rte.bl.adc.refund.AccountToRefund", new String[] { "071", "O", "70000404" })
				.status() != 0);
	}

	@Test
	void searchRefundFindsTheBranchsRefundsByNameWithTheirApplication() {
		TestStore.put("refundmain@adc", "refundID=00000041", "refundType=A", "refundReference=6701000016701",
				"bankCode=025", "branchTL=805", "firstName=SUDARAT", "lastName=KAEWMANEE");
		TestStore.put("refundmain@adc", "refundID=00000042", "refundType=A", "refundReference=6701000016701",
				"bankCode=025", "branchTL=805", "firstName=SUDARAT", "lastName=BOONMA");
		TestStore.put("refundDisbursement@adc", "refundID=00000041", "sequence=01", "refundMethod=C",
				"amount=1500", "refundDate=25670115");
		Vector<?> v = (Vector<?>) run("RteSearchRefund", new String[] { "805", "025", "SUDA", "KAEW" });
		Vector<?> rec = (Vector<?>) v.get(0), det = (Vector<?>) v.get(1);
		assertEquals(1, rec.size());
		Mrecord r = CFile.opens("refundmain@adc");
		r.putBytes((byte[]) rec.get(0));
		assertEquals("00000041", r.get("refundID"));
		r.close();
		String[] d = (String[]) det.get(0);
		assertEquals("T0000001 1500.00 25670115", d[0] + " " + d[3].trim() + " " + d[4]);
		assertEquals(utility.adc.Refund.getMethodName("C"), d[2]);
	}

	@Test
	void moneyLaunderListsTheNewRefundsWithTheirCaseAndDocument() {
		TestStore.put("refundmain@adc", "refundID=00000051", "refundType=R", "refundReference=6701000016701",
				"bankCode=022", "refundStatus=N", "firstName=SOMCHAI", "lastName=DEE", "refundAmount=5000");
		TestStore.put("refund@adc", "bankCode=022", "refundType=R", "referenceNo=R1234567", "sequence=1",
				"refundStatus=N", "firstName=SOMCHAI", "lastName=DEE", "refundAmount=5000", "refDocNo=AC0000000051",
				"refDocDate=25670201");
		TestStore.put("nbinsured@cbranch", "tempPolicyNo=T0000001", "preName=001", "firstName=SOMCHAI",
				"lastName=DEE");
		TestStore.put("bankmovement@adc", "bankCode=022", "tempPolicyNo=T0000001", "submitApp=25670105");
		TestStore.empty("nbperson@cbranch");
		TestStore.put("amlolist@amlo", "listType=2", "idNo=3100000000077", "firstName=KLA", "lastName=HARN");
		Vector<?> v = (Vector<?>) run("RteMoneyLaunder", "");
		assertEquals(1, v.size());
		String[] row = (String[]) v.get(0);
		assertEquals("1 T0000001 R", row[0] + " " + row[1] + " " + row[2]);
		assertTrue(row[3].endsWith("SOMCHAI DEE"), row[3]);
		assertEquals("25670105 804 25670201 AC0000000051 670100001",
				String.join(" ", row[5], row[7], row[8], row[9], row[10]));
	}

	@Test
	void refundApproveReportGivesEachApprovedRefundWithItsAdjustsAndPaidDisbursements() {
		TestStore.put("refundmain@adc", "refundID=00000061", "refundType=A", "bankCode=025", "branchTL=805",
				"approveDate=25670205", "firstName=NIDA");
		TestStore.put("refundmain@adc", "refundID=00000062", "refundType=A", "bankCode=025", "branchTL=805",
				"approveDate=25670305");
		TestStore.put("refundAdjust@adc", "refundID=00000061", "adjustCode=01", "amount=120");
		TestStore.put("refundDisbursement@adc", "refundID=00000061", "sequence=01", "refundMethod=Q");
		TestStore.put("refundDisbursement@adc", "refundID=00000061", "sequence=02", "refundMethod=C");
		TestStore.put("refundCheque@adc", "refundID=00000061", "sequence=01", "payeeName=NIDA");
		TestStore.empty("refundCash@adc", "refundAccount@adc", "refundCredit@adc", "refundPremium@adc",
				"refundBank@adc");
		Vector<?> v = (Vector<?>) run("RptRefundApprove", new String[] { "805", "025", "25670201", "25670228" });
		assertEquals(1, v.size());
		Vector<?> c = (Vector<?>) v.get(0);
		assertEquals(3, c.size());
		Mrecord m = CFile.opens("refundmain@adc");
		m.putBytes((byte[]) c.get(0));
		assertEquals("00000061 NIDA", m.get("refundID") + " " + m.get("firstName").trim());
		m.close();
		assertEquals(1, ((Vector<?>) c.get(1)).size());
		byte[][] paid = (byte[][]) c.get(2);
		Mrecord d = CFile.opens("refundCheque@adc");
		d.putBytes(paid[1]);
		assertEquals("01 NIDA", d.get("sequence") + " " + d.get("payeeName").trim());
		d.close();
	}

	@Test
	void searchDeliveryDocListsTheLettersSentOfARefund() {
		TestStore.put("postdelivery@adc", "postType=R", "referenceDate=25670110", "referenceNo=00000013", "destination=MALEE",
				"sendDate=25670111", "status=S", "rcNo=RC0000000013", "sender=U01");
		TestStore.put("postdelivery@adc", "postType=R", "referenceDate=25670110", "referenceNo=00000013", "destination=MALEE SUK",
				"sendDate=25670120", "status=R", "rcNo=0", "sender=U01");
		Vector<?> v = (Vector<?>) run("RteSearchDeliveryDoc", "00000013");
		assertEquals(1, v.size());
		String[] r = (String[]) v.get(0);
		assertEquals("25670111|U01", r[1] + "|" + r[5]);
		assertTrue(r[4].endsWith("RC:RC0000000013"), r[4]);
	}

	@Test
	void initLinkLinksEveryRefundOfTheOldFile() throws Exception {
		TestStore.put("refund@adc", "bankCode=025", "refundType=O", "referenceNo=6701000016701", "sequence=1", "branchTL=805");
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=P000000000001", "sequence=1", "branchTL=805");
		InitLink.main(new String[0]);
		Mrecord l = CFile.opens("refundlink@adc");
		String links = "";
		for (boolean b = l.first(); b; b = l.next())
			links += l.get("refundType") + l.get("referenceNo") + " ";
		assertTrue(links.contains("GP000000000001 ") && links.contains("O6701000016701 "), links);
		assertTrue(CFile.opens("refundid@adc").first());
	}

	@Test
	void updateOldRefundCopiesTheApprovalIntoTheOldRefund() throws Exception {
		TestStore.put("refundmain@adc", "refundID=00000019", "refundType=G", "refundReference=P000000000019", "bankCode=025",
				"branchTL=805", "refundStatus=A", "approveDate=25550109", "completeDate=25550115");
		TestStore.put("refundDisbursement@adc", "refundID=00000019", "sequence=01", "refundMethod=C", "refundDate=25550112");
		TestStore.put("refundCheque@adc", "refundID=00000019", "sequence=01", "chequeNo=CH0001", "payeeName=WANNA");
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=P000000000019", "sequence=1", "refundStatus=N");
		UpdateOldRefund.main(new String[] { "025" });
		Mrecord r = CFile.opens("refund@adc");
		assertTrue(r.equal("025GP000000000019"));
		assertEquals("A|25550109|25550112", r.get("refundStatus") + "|" + r.get("approveDate") + "|" + r.get("refundDate"));
	}

	@Test
	void initTransOpensTheRefundOfAnUnmatchedPayIn() throws Exception {
		TestStore.put("payin@adc", "bankCode=022", "transID=000000000041", "transType=P", "payDate=25690105", "branchTL=804",
				"firstName=SOMCHAI", "amount=12000", "payinStatus=L", "matchedDate=00000000");
		TestStore.empty("refundprocess@adc", "refundcomment@adc", "refundwarning@adc", "refundaccount@adc", "refundadjust@adc", "refundbank@adc",
				"refundcash@adc", "refundcheque@adc", "refundcredit@adc", "refundpremium@adc", "refundseq@adc", "refundsource@adc");
		java.io.InputStream in = System.in;
		System.setIn(new java.io.ByteArrayInputStream("022\n0000001\nG\nP\n000000000041\n".getBytes()));
		try {
			InitTrans.main(new String[0]);
		} finally {
			System.setIn(in);
		}
		Mrecord r = CFile.opens("refundmain@adc");
		r.start(1);
		assertTrue(r.equal("GP000000000041"));
		assertEquals("022|804|12000.00", r.get("bankCode") + "|" + r.get("branchTL") + "|" + r.get("refundAmount"));
	}

	@Test
	void initTransOpensTheVoidOfAPolicy() throws Exception {
		TestStore.put("ordmast@mstpolicy", "policyNo=P0000042", "nameID=N000000042", "policyStatus1=I");
		TestStore.put("name@mstperson", "nameID=N000000042", "firstName=SOMCHAI", "lastName=JAIDEE");
		TestStore.empty("refundprocess@adc", "refundcomment@adc", "refundwarning@adc", "refundaccount@adc", "refundadjust@adc", "refundbank@adc",
				"refundcash@adc", "refundcheque@adc", "refundcredit@adc", "refundpremium@adc", "refundseq@adc", "refundsource@adc",
				"refuse@cunderwrite", "nbapplication@cbranch", "freelook@cunderwrite");
		java.io.InputStream in = System.in;
		System.setIn(new java.io.ByteArrayInputStream("022\n0000001\nX\nP0000042\n".getBytes()));
		try {
			InitTrans.main(new String[0]);
		} finally {
			System.setIn(in);
		}
		Mrecord r = CFile.opens("refundmain@adc");
		r.start(1);
		assertTrue(r.equal("XOP0000042"));
		assertEquals("022|SOMCHAI", r.get("bankCode") + "|" + r.get("firstName"));
	}

	@Test
	void reformatFileMovesTheOldRefundsIntoTheRefundFiles() throws Exception {
		TestStore.put("refund@adc", "bankCode=025", "refundType=G", "referenceNo=P000000000051", "sequence=1", "branchTL=805", "refundStatus=A",
				"refundMethod=C", "refundAmount=500", "transDate=25550105", "approveDate=25550110", "firstName=MALEE", "lastName=JAI");
		TestStore.put("payin@adc", "bankCode=025", "transID=000000000051", "transType=P", "payDate=25550101", "branchTL=805", "amount=500");
		// a free-look cancel: the old reference is the refuse flag and ID, the refuse record names the policy
		TestStore.put("refund@adc", "bankCode=025", "refundType=C", "referenceNo=C0000052", "sequence=1", "refundStatus=A",
				"refundAmount=700", "transDate=25550105", "approveDate=25550110");
		TestStore.put("refuse@cunderwrite", "flag=C", "refuseId=0000052", "referenceNo=70000052", "cancelDate=25550103");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000052", "policyNo=70000052");
		TestStore.put("payin@adc", "bankCode=025", "transID=000000000052", "tempPolicyNo=T0000052", "payDate=25550101", "amount=700");
		TestStore.empty("refundseq@adc", "refundAdjust@adc", "refundSource@adc", "refundCash@adc", "refundCheque@adc", "refundAccount@adc",
				"refundCredit@adc", "refundPremium@adc", "refundBank@adc", "refundprocess@adc", "refundcomment@adc", "documentControl@adc",
				"billpayment@adc", "prepaidcredit@adc", "bankbranch@adc", "bankbranchT@adc", "refundfee@adc");
		ReformatFile.main(new String[0]);
		Mrecord m = CFile.opens("refundmain@adc");
		m.start(1);
		assertTrue(m.equal("GP000000000051"));
		assertEquals("A|500.00|MALEE", m.get("refundStatus") + "|" + m.get("refundAmount") + "|" + m.get("firstName"));
		Mrecord src = CFile.opens("refundSource@adc");
		assertTrue(src.equal(m.get("refundID")));
		assertEquals("P000000000051", src.get("transType") + src.get("transID"));
		assertTrue(m.equal("CO70000052"));
		assertTrue(src.equal(m.get("refundID")));
		assertEquals("P000000000052", src.get("transType") + src.get("transID"));
	}

	@Test
	void commitOldRefundWritesTheRefundBackToTheOldFile() throws Exception {
		TestStore.put("refundmain@adc", "refundID=00000961", "refundType=G", "refundReference=P000000000961", "bankCode=025",
				"branchTL=805", "refundStatus=A", "approveDate=25550110", "startDate=25550105", "firstName=WANNA");
		TestStore.put("refundDisbursement@adc", "refundID=00000961", "sequence=01", "refundMethod=C", "amount=600", "refundDate=25550112");
		TestStore.put("refundCheque@adc", "refundID=00000961", "sequence=01", "chequeNo=CH0961", "chequeBankCode=025", "payeeName=WANNA");
		CommitOldRefund.main(new String[] { "961" });
		Mrecord r = CFile.opens("refund@adc");
		assertTrue(r.equal("025GP000000000961"));
		assertEquals("600.00|CH0961|25550112", r.get("refundAmount") + "|" + r.get("refundChequeNo").trim() + "|" + r.get("refundDate"));
	}

	@Test
	void insertPayingWritesTheFreeLookRefundOfATlpMortgageCertificateToItsPayings() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0040342", "policyNo=00040342", "planCode=ML30");
		TestStore.put("cert@mortgage", "policyNo=ML30", "certNo=00040342", "informDate1=00000000", "payDate1=00000000");
		TestStore.empty("paying@mortgage");
		TestStore.put("refundmain@adc", "refundID=00000071", "refundType=C", "refundReference=M00040342", "bankCode=071");
		TestStore.put("refundDisbursement@adc", "refundID=00000071", "sequence=01", "refundMethod=C", "amount=1500",
				"refundDate=25680115", "accountDocDate=25680112");
		TestStore.put("refundDisbursement@adc", "refundID=00000071", "sequence=02", "refundMethod=A", "amount=500",
				"refundDate=25680120", "accountDocDate=00000000");
		TestStore.put("refundCheque@adc", "refundID=00000071", "sequence=01", "payeeName=SOMSRI DEE", "chequeNo=CH000071");
		TestStore.put("refundAccount@adc", "refundID=00000071", "sequence=02", "payeeName=SOMSRI DEE", "accountNo=1234567890");
		TestStore.put("refundDisbursement@adc", "refundID=00000071", "sequence=03", "refundMethod=B", "amount=300",
				"refundDate=25680118", "accountDocDate=00000000");
		TestStore.put("refundBank@adc", "refundID=00000071", "sequence=03", "payeeName=BANK", "accountNo=5550001111");
		String[] p = { "NORMAL", "C", "M00040342", "", "" };
		assertEquals(Boolean.TRUE, run("RteRefundInsertPaying", p));
		Mrecord pay = CFile.opens("paying@mortgage");
		String rows = "";
		for (boolean b = pay.first(); b; b = pay.next())
			rows += pay.get("seqNo") + " " + pay.get("payType") + " " + pay.get("amount") + " " + pay.get("accountNo") + "|";
		assertEquals("1 2 1500.00 |2 4 500.00 1234567890|3  300.00 5550001111|", rows);
		Mrecord cert = CFile.opens("cert@mortgage");
		assertTrue(cert.equal("ML3000040342"));
		assertEquals("25680112 25680115 2300.00", cert.get("informDate1") + " " + cert.get("payDate1") + " " + cert.get("amount1"));
		assertEquals(Boolean.FALSE, run("RteRefundInsertPaying", p));
	}

	@Test
	void insertPayingLeavesThePayDateOfACertificateUnsetWhileNoRefundIsPaid() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0040343", "policyNo=00040343", "planCode=ML30");
		TestStore.put("cert@mortgage", "policyNo=ML30", "certNo=00040343", "informDate1=00000000", "payDate1=00000000");
		TestStore.put("refundmain@adc", "refundID=00000072", "refundType=C", "refundReference=M00040343", "bankCode=071");
		TestStore.put("refundDisbursement@adc", "refundID=00000072", "sequence=01", "refundMethod=C", "amount=1500",
				"refundDate=00000000", "accountDocDate=00000000");
		TestStore.put("refundCheque@adc", "refundID=00000072", "sequence=01", "payeeName=SOMSRI DEE");
		assertEquals(Boolean.TRUE, run("RteRefundInsertPaying", new String[] { "NORMAL", "C", "M00040343", "", "" }));
		Mrecord cert = CFile.opens("cert@mortgage");
		assertTrue(cert.equal("ML3000040343"));
		assertEquals("00000000 1500.00", cert.get("payDate1") + " " + cert.get("amount1"));
	}

	@Test
	void insertPayingWritesEachChequeOnceWithItsOwnDisbursement() {
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0040344", "policyNo=00040344", "planCode=ML30");
		TestStore.put("cert@mortgage", "policyNo=ML30", "certNo=00040344", "informDate1=00000000", "payDate1=00000000");
		TestStore.put("refundmain@adc", "refundID=00000073", "refundType=C", "refundReference=M00040344", "bankCode=071");
		TestStore.put("refundDisbursement@adc", "refundID=00000073", "sequence=01", "refundMethod=C", "amount=1000",
				"refundDate=25680115", "accountDocDate=25680112");
		TestStore.put("refundDisbursement@adc", "refundID=00000073", "sequence=02", "refundMethod=C", "amount=400",
				"refundDate=25680116", "accountDocDate=25680112");
		TestStore.put("refundCheque@adc", "refundID=00000073", "sequence=01", "payeeName=SOMSRI DEE");
		TestStore.put("refundCheque@adc", "refundID=00000073", "sequence=02", "payeeName=MANA DEE");
		assertEquals(Boolean.TRUE, run("RteRefundInsertPaying", new String[] { "NORMAL", "C", "M00040344", "", "" }));
		Mrecord pay = CFile.opens("paying@mortgage");
		String rows = "";
		for (boolean b = pay.equal("ML3000040344"); b && pay.get("certNo").equals("00040344"); b = pay.next())
			rows += pay.get("seqNo") + " " + pay.get("amount") + " " + pay.get("name").trim() + "|";
		assertEquals("1 1000.00 SOMSRI DEE|2 400.00 MANA DEE|", rows);
	}

	static Object[] saveParam(String code, String id, String type, String reference) throws Exception {
		RefundDataGetter g = new RefundDataGetter(new manit.rte.UserInfo("tester"));
		manit.Record m = g.getIntialRecord((short) 2), d = g.getIntialRecord((short) 5), q = g.getIntialRecord((short) 7);
		m.set(new String[] { id, type, reference, "025", "805", "", "00000", "Q", "1200", "00000000", "00000000", "25690105", "", "MALEE", "SUK" });
		d.set(new String[] { id, "01", "C", "1200", "00000000", "O" });
		q.set(new String[] { id, "01", "MALEE SUK", "CH000091" });
		Vector<Object> v = new Vector<>(java.util.List.of("u0001", code, "REF", "note", m.getBytes()));
		v.add(null);
		for (int f = 3; f <= 11; f++)
			if (f != 4)
				v.add(new Vector<>(f == 5 ? java.util.List.of(d.getBytes()) : f == 7 ? java.util.List.of(q.getBytes()) : java.util.List.of()));
		return new Object[] { v, "", "", "", "", "805" };
	}

	@Test
	void saveRefundApprovesARefundOrPrintsItsLetter() throws Exception {
		TestStore.empty("refund@adc", "refundprocess@adc", "refundcomment@adc", "documentControl@adc");
		TestStore.put("refundmain@adc", "refundID=00000091", "refundType=G", "refundReference=P000000000091", "bankCode=025", "refundStatus=Q");
		TestStore.put("refundmain@adc", "refundID=00000092", "refundType=O", "refundReference=6901000016901", "bankCode=025", "refundStatus=A");
		assertEquals(Boolean.TRUE, run("RteSaveRefund", saveParam("07", "00000091", "G", "P000000000091")));
		Mrecord old = CFile.opens("refund@adc");
		assertTrue(old.equal("025GP000000000091"));
		assertEquals("A|1200.00|CH000091", old.get("refundStatus") + "|" + old.get("refundAmount") + "|" + old.get("refundChequeNo"));
		assertEquals(Boolean.TRUE, run("RteSaveRefund", saveParam("08", "00000092", "O", "6901000016901")));
		Mrecord m = CFile.opens("refundmain@adc");
		assertTrue(m.equal("00000091"));
		assertEquals("A " + M.sysdate(), m.get("refundStatus") + " " + m.get("approveDate"));
		assertTrue(m.equal("00000092"));
		assertEquals("P " + M.sysdate(), m.get("refundStatus") + " " + m.get("completeDate"));
		Mrecord doc = CFile.opens("documentControl@adc");
		assertTrue(doc.equal(m.get("letterYYYY") + "F" + m.get("letterNo") + "I"));
		assertTrue(doc.equal(m.get("letterYYYY") + "F" + m.get("letterNo") + "B"));
		assertTrue(doc.equal(m.get("letterYYYY") + "F" + m.get("letterNo") + "I"));
		doc.set("flagLabel", "Y"); // its label printed, the letter to the insured goes on the mail list
		assertTrue(doc.update());
		Vector<?> mail = (Vector<?>) run("RteMailList", new String[] { "025", "I" });
		assertEquals("73" + m.get("letterYYYY") + m.get("letterNo") + "70", ((String[]) mail.get(0))[0]);
		assertEquals(1, mail.size());
		assertEquals(0, ((Vector<?>) run("RteMailList", new String[] { "025", "B" })).size());
		Mrecord job = CFile.opens("job6901@cunderwrite");
		assertTrue(job.equal("690100001"));
		assertEquals(utility.underwrite.ProcessID.BOD_REFUND, job.get("processNo"));
	}

	@Test
	void refreshJobRefundsACardBillPaymentThatHoldsNoApproveCode() throws Exception {
		TestStore.put("billpayment@adc", "bankCode=025", "transID=000000000034", "txCode=CRC", "policyName=4111111111111111",
				"amount=800", "payDate=25690120", "cust_firstName=MALEE");
		TestStore.put("refundmain@adc", "refundID=00000034", "refundType=G", "refundReference=B000000000034", "bankCode=025", "refundStatus=A");
		TestStore.empty("refundSource@adc", "refundCredit@adc", "refundwarning@adc", "refundprocess@adc", "refundcomment@adc");
		RefreshJob.main(new String[] { "34" });
		Mrecord d = CFile.opens("refundDisbursement@adc"), c = CFile.opens("refundCredit@adc");
		assertTrue(d.equal("00000034") && c.equal("00000034"));
		assertEquals("01 D 800.00 0000000000000000 VISA", String.join(" ", d.get("sequence"), d.get("refundMethod"), d.get("amount"),
				c.get("creditNo"), c.get("cardName")));
	}

	@Test
	void refreshJobRefundsEachCardItsOwnPayment() throws Exception {
		TestStore.put("appln6702@cunderwrite", "applicationNo=670200002", "tempPolicyNo=T0000002");
		TestStore.put("nbapplication@cbranch", "tempPolicyNo=T0000002", "yymm=6702", "applicationNo=670200002");
		for (String[] c : new String[][] { { "11", "1000", "4111111111111111", "VISA", "123456" }, { "12", "500", "5222222222222222", "MAST", "654321" } })
			TestStore.put("prepaidcredit@adc", "bankCode=025", "transID=0000000000" + c[0], "tempPolicyNo=T0000002", "payDate=256901" + c[0],
					"amount=" + c[1], "creditNo=" + c[2], "cardName=" + c[3], "approveCode=" + c[4], "ownFirstName=MALEE");
		TestStore.put("refundmain@adc", "refundID=00000032", "refundType=R", "refundReference=6702000026702", "bankCode=025", "refundStatus=A");
		TestStore.empty("refundprocess@adc", "billpayment@adc", "payin@adc", "banktransfer@cunderwrite", "refundSource@adc", "refundCredit@adc", "refundwarning@adc");
		RefreshJob.main(new String[] { "32" });
		Mrecord d = CFile.opens("refundDisbursement@adc"), c = CFile.opens("refundCredit@adc");
		assertTrue(d.equal("00000032") && c.equal("00000032"));
		for (String s : new String[] { "01 D 1000.00 4111111111111111 VISA 123456 25690111", "02 D 500.00 5222222222222222 MAST 654321 25690112" }) {
			assertEquals(s, String.join(" ", d.get("sequence"), d.get("refundMethod"), d.get("amount"), c.get("creditNo"), c.get("cardName"),
					c.get("approveCode"), c.get("creditDate")));
			d.next();
			c.next();
		}
		// the job that the refresh logs, as the refund's information reads it
		Vector<?> jobs = new RefundDataGetter(manit.rte.UserInfo.getInstance()).getRecords("00000032", (short) 12);
		assertEquals("06", ((manit.Record) jobs.get(0)).get("processID"));
	}
}
