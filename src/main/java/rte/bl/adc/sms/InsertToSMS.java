/*
 * Queues an SMS by writing a message record to shortmsg and a matching entry to forsend in cusms.
 * Both records share the same transaction date and a new sequence number from getSeq. The one
 * shared instance holds no state, and each call opens its own files.
 */
package rte.bl.adc.sms;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.support.DateInfo;

public class InsertToSMS {

	private static InsertToSMS instance = new InsertToSMS();

	private InsertToSMS() {
	}

	public static InsertToSMS getInstance() {
		return instance;
	}

	public String insertSMS(String receiver, String smsType, String message, String branch, String salesName, String sendDate, String referenceNo) throws Exception {
		Mrecord shortmsg = CFile.opens("cusms", "shortmsg");
		Mrecord forsend = CFile.opens("cusms", "forsend");

		// getSeq returns null when the seqno file has no record to increment.
		String seqNo = getSeq();
		if (seqNo == null) {
			throw new Exception("Error while get sms seq");
		}

		String transDate = DateInfo.sysDate();
		shortmsg.set('0');
		shortmsg.set("transDate", transDate);
		shortmsg.set("seqNo", seqNo);
		shortmsg.set("receiver", receiver);
		shortmsg.set("smsType", smsType);
		shortmsg.set("message", message);
		shortmsg.set("branch", branch);
		shortmsg.set("salesName", salesName);
		shortmsg.set("referenceNo", referenceNo);
		// When sendDate is null, that field is not written.
		if (sendDate != null) {
			shortmsg.set("sendDate", sendDate);
		}
		shortmsg.insert();

		forsend.set(' ');
		forsend.set("transDate", transDate);
		forsend.set("seqNo", seqNo);
		forsend.insert();

		return seqNo;
	}

	private String getSeq() throws Exception {
		Mrecord seqno = CFile.opens("cusms", "seqno");
		String seqNo = null;
		// The lock stops concurrent callers from taking the same number. The last record's seqNo
		// is incremented with M.inc and written back before the lock is released.
		seqno.lock();
		if (seqno.last()) {
			seqNo = M.inc(seqno.get("seqNo"));
			seqno.set("seqNo", seqNo);
			seqno.update();
		}
		seqno.release();
		return seqNo;
	}

}
