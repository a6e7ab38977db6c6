/*
 * For one bank, copies each refund row whose refundDate is all zeros, and which is neither
 * cancelled nor of zero amount, into a temporary queue file. For each such row, it also copies the
 * related refundprocess rows into a temporary process file, then returns the names of both temp
 * files. Queue rows get refundTransID and preName from refundlink, plus a referenceText taken from
 * payin, billpayment, prepaidcredit or refuse according to refundType. Process rows get an
 * employee name. As a side effect, initial-process rows whose receiveDate is all zeros are updated
 * in refundprocess to today's date.
 */
package rte.bl.adc.refund;

import layout.adc.Rrefundprocess;
import layout.adc.Rrefundqueue;

import manit.M;
import manit.Masic;
import manit.MasicSpec;
import manit.Mrecord;

import rte.Mrte;

import utility.adc.Refund;
import utility.cfile.CFile;
import utility.support.DateInfo;

public class RefundQueue extends Mrte {
	
	// param : String bankCode
	public boolean paramOK(Object param) {
		// Only a String, taken as the bank code, is accepted.
		return param instanceof String;
	}
	
	// response : new String[] {queue temp name, process temp name}
	public Object result(Object param) throws Exception {
		String bankCode = param.toString();
		Mrecord refund = CFile.opens("adc","refund");
		Mrecord refundLink = CFile.opens("adc","refundlink");
		Mrecord refundProcess = CFile.opens("adc","refundprocess");
		Mrecord payin = CFile.opens("adc","payin");
		Mrecord billPayment = CFile.opens("adc","billpayment");
		Mrecord prepaidCredit = CFile.opens("adc","prepaidcredit");
		Mrecord refuse = CFile.opens("cunderwrite","refuse");
		Mrecord employee = CFile.opens("cunderwrite","employee");
		refund.start(5); // bankCode+refundDate
		refundLink.start(1);
		Mrecord queue = createRefundQueue();
		Mrecord processTemp = createRefundProcess();

		String[] refundFld = refund.layout().fieldName();
		String[] processFld = refundProcess.layout().fieldName();
		String today = DateInfo.sysDate();

		boolean refundResult;
		boolean processResult;
		int i;
		// Bank code followed by eight zeros; the loop walks key 5 from this point and stops at the
		// first row with another bank or a real refundDate.
		String keyInsure = bankCode+"00000000";
		String keyProcess;
		refundResult = refund.equal(keyInsure);
		while (refundResult && (refund.get("bankCode")+refund.get("refundDate")).compareTo(keyInsure) == 0) {
			if (refund.get("refundStatus").compareTo("C") != 0 &&
					M.cmps(refund.get("refundAmount"),"0") != 0) { // not cancelled and amount not zero
				// queue and process
				for (i = 0; i < refundFld.length; i++) {
					// Blank date fields become "00000000" only in the current buffer, so the queue
					// never holds a blank date, and refund itself is never updated.
					if (refundFld[i].indexOf("Date") > 0 && refund.get(refundFld[i]).trim().length() == 0) {
						refund.set(refundFld[i],"00000000");
					}
					queue.set(refundFld[i],refund.get(refundFld[i])); // refund field/value to queue
				}
				// Without a link row, refundTransID and preName are left blank in the queue.
				if (refundLink.equal(RefundFiles.getRefundKey(refund))) {
					queue.set("refundTransID",refundLink.get("refundTransID"));
					queue.set("preName",refundLink.get("preName"));
				} else {
					queue.set("refundTransID","");
					queue.set("preName","");
				}
				queue.set("queueOrder","0000");
				queue.set("referenceText","");
				if (refund.get("refundType").compareTo("G") == 0) {
					// The first character of referenceNo picks the source file, and the rest of
					// the reference after bankCode is its key; for C the text is characters 12 to
					// 15 of creditNo.
					if (refund.get("referenceNo").charAt(0) == 'P' &&
							payin.equal(bankCode+refund.get("referenceNo").substring(1))) {
						queue.set("referenceText","P"+payin.get("tellerNo"));
					} else if (refund.get("referenceNo").charAt(0) == 'B' &&
							billPayment.equal(bankCode+refund.get("referenceNo").substring(1))) {
						queue.set("referenceText","B"+billPayment.get("teller_No"));
					} else if (refund.get("referenceNo").charAt(0) == 'C' &&
							prepaidCredit.equal(bankCode+refund.get("referenceNo").substring(1))) {
						queue.set("referenceText","C"+prepaidCredit.get("creditNo").substring(12,16));
					}
				} else if (refund.get("refundType").compareTo("R") == 0) {
					// The refuse row found with great is used only if its flag plus refuseId
					// equals referenceNo exactly; R stores its tempPolicyNo, while C below stores
					// its referenceNo.
					if (refuse.great(refund.get("referenceNo")) &&
							refund.get("referenceNo").compareTo(refuse.get("flag")+refuse.get("refuseId"))==0) {
						queue.set("referenceText",refuse.get("tempPolicyNo"));
					}
				} else if(refund.get("refundType").compareTo("C") == 0) {
					if (refuse.great(refund.get("referenceNo")) &&
							refund.get("referenceNo").compareTo(refuse.get("flag")+refuse.get("refuseId"))==0) {
						queue.set("referenceText",refuse.get("referenceNo"));
					}
				} else {
					queue.set("referenceText",refund.get("referenceNo"));
				}
				queue.insert();
				keyProcess = queue.get("refundTransID");
				// Walks every process row sharing the queue row's refundTransID.
				processResult = refundProcess.great(keyProcess);
				while (processResult && refundProcess.get("refundTransID").compareTo(keyProcess) == 0) {
					// The stamp is written to the real file before copying, so the temp row
					// already carries today's receiveDate.
					if (Refund.isInitProcess(refundProcess.get("processID")) &&
							M.itis(refundProcess.get("receiveDate"),'0')) {
						refundProcess.set("receiveDate",today);
						refundProcess.update();
					}
					for (i = 0; i < processFld.length; i++) {
						processTemp.set(processFld[i],refundProcess.get(processFld[i])); // process field/value to process
					}
					// An employeeID of all nines gets a fixed label instead of a lookup, and
					// unknown IDs get a blank name.
					if (M.itis(refundProcess.get("employeeID"),'9')) {
						processTemp.set("employeeName",M.stou("\u00c3\u00d0\u00ba\u00ba\u00cd\u00d1\u00b5\u00e2\u00b9\u00c1\u00d1\u00b5\u00d4"));
					} else if (employee.equal(refundProcess.get("employeeID"))) {
						processTemp.set("employeeName",employee.get("firstName"));
					} else {
						processTemp.set("employeeName","");
					}
					processTemp.insert();
					processResult = refundProcess.next();
				}
			}
			refundResult = refund.next();
		}
		// Callers read the queue and process rows through these temp file names.
		return new String[] {queue.name(),processTemp.name()};
	}

	/**
	 * Temp process file with a single key of refundTransID then jobSeqNo, so rows sort by job
	 * within each transaction.
	 */
	private Mrecord createRefundProcess()throws Exception{
		Rrefundprocess rprocess = new Rrefundprocess();
		MasicSpec spec = new MasicSpec(rprocess.layout());
		//	by transID + jobSeqNo
		spec.addKey(false, false);
		spec.addSegment("refundTransID");
		spec.addSegment("jobSeqNo");
		return Masic.makeTemp("rptcunw", spec);
	}
	
	/**
	 * Temp queue file with three keys: refundTransID, transDate and queueOrder.
	 */
	private Mrecord createRefundQueue()throws Exception{		
		Rrefundqueue rqueue = new Rrefundqueue();
		MasicSpec spec = new MasicSpec(rqueue.layout());
		//	keys: refundTransID, transDate, queueOrder
		spec.addKey(false, false);
		spec.addSegment("refundTransID");
		spec.addKey(true, false);
		spec.addSegment("transDate");
		spec.addKey(true, true);
		spec.addSegment("queueOrder");
		
		return Masic.makeTemp("rptcunw", spec);
	}

}
