package rte.bl.adc.refund;

import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.support.DateInfo;

/**
 * The jobs of a refund (refundprocess@adc, numbered as RefundFiles.insertJob numbers them), their
 * comment lines (refundcomment@adc) and warnings (refundwarning@adc).
 */
public class RefundJob {

	/**
	 * Adds the refund's next job: process, employee, sent, received and returned dates, remark.
	 * Returns its job number.
	 */
	public static String insertRefundJob(String refundID, String processID, String employeeID, String sendDate,
			String receiveDate, String returnDate, String remark) throws Exception {
		String jobSeq = RefundFiles.insertJob(refundID, processID, sendDate, employeeID, remark);
		if (!M.itis(receiveDate, '0') || !M.itis(returnDate, '0')) {
			Mrecord f = CFile.opens("adc", "refundprocess");
			try {
				if (f.equal(refundID + jobSeq)) {
					f.set("receiveDate", receiveDate);
					f.set("returnDate", returnDate);
					f.update();
				}
			} finally {
				f.close();
			}
		}
		return jobSeq;
	}

	/** Adds the comments (Strings) to the job, after its lines, in lines of at most 60 characters. */
	public static void appendComment(String refundID, String jobSeq, Vector comments) throws Exception {
		if (comments == null)
			return;
		Mrecord f = CFile.opens("adc", "refundcomment");
		try {
			String line = "00";
			for (boolean b = f.equal(refundID + fit(jobSeq, 20)); b && f.get("refundTransID").equals(refundID)
					&& f.get("jobSeqNo").trim().equals(jobSeq.trim()); b = f.next())
				line = f.get("lineNo").trim();
			for (Object c : comments)
				for (String text = c == null ? "" : c.toString(); text.length() > 0; text = text.substring(Math.min(60, text.length()))) {
					line = M.inc(line);
					f.set("refundTransID", refundID);
					f.set("jobSeqNo", jobSeq);
					f.set("lineNo", line);
					f.set("message", text.substring(0, Math.min(60, text.length())));
					if (!f.insert())
						throw new Exception("cannot add comment of refund " + refundID + " (error " + f.lastError() + ")");
				}
		} finally {
			f.close();
		}
	}

	/** Adds a note to the job, a comment a line of the note. */
	public static void appendComment(String refundID, String jobSeq, String note) throws Exception {
		appendComment(refundID, jobSeq, new Vector<String>(java.util.Arrays.asList(note.split("\n"))));
	}

	/** Records what the job did to the refund (refundmain record): type N, U, C or B, today. */
	public static void insertWarning(Record refundMain, String jobSeq, String type) throws Exception {
		Mrecord f = CFile.opens("adc", "refundwarning");
		try {
			f.set("refundID", refundMain.get("refundID"));
			f.set("jobSeqNo", jobSeq);
			f.set("warnType", type);
			f.set("refundStatus", refundMain.get("refundStatus"));
			f.set("refundAmount", refundMain.get("refundAmount"));
			f.set("warnDate", DateInfo.sysDate());
			if (!f.insert())
				throw new Exception("cannot add warning of refund " + refundMain.get("refundID") + " (error " + f.lastError() + ")");
		} finally {
			f.close();
		}
	}

	private static String fit(String s, int n) {
		String t = s.trim();
		return t.length() >= n ? t.substring(0, n) : t + M.clears(' ', n - t.length());
	}
}
