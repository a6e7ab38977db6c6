/*
 * Runs as a Task that marks one refund as paid and gives it a refund letter number. execute
 * receives the refund record as raw bytes. updateRefundPaid finds the stored refund by its full
 * key and takes the running number from the contentrun row "F". It then overwrites the refund with
 * letter number, year and today's date, inserts an "RF" row into the bank letter pool, and
 * increments the running number, in that order. The first write that fails throws, and the steps
 * after it are not attempted.
 */
package rte.bl.adc.refund;

import layout.adc.Rrefund;

import manit.M;
import manit.Mrecord;
import manit.rte.Result;
import manit.rte.Task;

import utility.adc.ADCFnc;
import utility.cfile.CFile;
import utility.support.DateInfo;

public class UpdateRefundPaid implements Task {
	
	static final long serialVersionUID = 25540907001L;
	
	/**
	 * Prefix placed before error messages returned by execute.
	 */
	String className = getClass().getName() + ".";
	
	/**
	 * An exception becomes a Result with code -1 and the class name before the message. Otherwise
	 * the code is 0: the text is empty after a full update, and it is a fixed message when the
	 * refund or the running-number row is missing.
	 */
	@Override
	public Result execute(Object objct) {
		String results = "";
		try {
			results = updateRefundPaid((byte[]) objct);
		} catch (Exception ex) {
			return new Result(className + ex.getMessage(), -1);
		}
		return new Result(results, 0);
	}
	
	//Private Method
	private String updateRefundPaid(byte[] bstr) throws Exception {
	
		Rrefund rrefund = new Rrefund();
		// Width of referenceNo in the layout. The reference is padded to this width so that the
		// concatenated key lines up with the stored fields.
		int id = rrefund.layout().length("referenceNo");
		String tdate = DateInfo.sysDate();
		Mrecord fref = null;
		Mrecord fcrn = null;
		Mrecord flpp = null;
		
		try {
			fref = CFile.opens("adc", "refund");
			fcrn = CFile.opens("cunderwrite", "contentrun");
			flpp = CFile.opens("adc", "bankletterpool");
			// The cast in execute requires the task argument to be a byte array in this layout.
			rrefund.setRecord(bstr);
			// The key is bankCode + refundType + referenceNo padded with spaces to id characters +
			// sequence. For example, with id 12 the five-character reference "AB123" takes up
			// twelve characters.
			if (fref.equal(rrefund.get("bankCode") + rrefund.get("refundType") + ADCFnc.padding(id, rrefund.get("referenceNo"), ' ') + 
					rrefund.get("sequence"))) {
				// The letter year comes from the stored row's approve date, not from the incoming
				// record.
				String yyyy = fref.get("approveDate").substring(0, 4);
				if (fcrn.equal("F")) {
					String contentRun = fcrn.get("running");
					// The incoming record, with these three fields set, is what overwrites the
					// stored refund.
					rrefund.set("letterNo",contentRun);
					rrefund.set("yyyy",yyyy);
					rrefund.set("refundDate",tdate);
					System.out.println("UpdateRefundPaid.updateRefundPaid() update " + fref.name());
					ADCFnc.printRecord(rrefund);
					if (fref.update(rrefund)) {
						flpp.set(' ');
						flpp.set("letterType", "RF");
						flpp.set("yyyy", yyyy);
						flpp.set("letterNo", contentRun);
						flpp.set("transDate", tdate);
						flpp.set("printDate", tdate);
						System.out.println("UpdateRefundPaid.updateRefundPaid() insert " + flpp.name());
						ADCFnc.printRecord(flpp.copy());
						if (flpp.insert()) {
							// The running number advances only after both the refund update and
							// the letter insert have succeeded.
							fcrn.set("running", M.inc(fcrn.get("running")));
							System.out.println("UpdateRefundPaid.updateRefundPaid() update " + fcrn.name());
							ADCFnc.printRecord(fcrn.copy());
							if (fcrn.update()) {
								
							} else {
								throw new Exception("Update " + fcrn.name() + " error = " + fcrn.lastError() + 
										" type = " + fcrn.get("type"));
							}
						} else {
							throw new Exception("Insert " + flpp.name() + " error = " + flpp.lastError() + 
									" yyyy = " + flpp.get("yyyy") + 
									" letterNo = " + flpp.get("letterNo"));
						}
					} else {
						throw new Exception("Update " + fref.name() + " error = " + fref.lastError() + 
								" bankCode = " + rrefund.get("bankCode") + 
								" refundType = " + rrefund.get("refundType") + 
								" referenceNo = " + rrefund.get("referenceNo") + 
								" sequence = " + rrefund.get("sequence"));
					}
				} else {
					// Returned when contentrun has no "F" row; nothing has been written.
					return M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a1\u00d2\u00c3\u00a1\u00d3\u00cb\u00b9\u00b4\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00cb\u00b9\u00d1\u00a7\u00ca\u00d7\u00cd\u00bb\u00c3\u00d0\u00e0\u00c0\u00b7\u00a1\u00d2\u00c3\u00a4\u00d7\u00b9\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00b9");
				}
			} else {
				// Returned when the refund key is not found; nothing has been written.
				return M.stou("\u00e4\u00c1\u00e8\u00be\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00a4\u00d7\u00b9\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9");
			}
		} catch (Exception ex) {
			System.out.println(className + "updateRefundPaid() error = " + ex.getMessage());
			// Rethrows with only the message, so execute reports the text and not the original
			// exception type.
			throw new Exception(ex.getMessage());
		} finally {
			// Closes whichever files were opened, including on the early returns.
			if (fref != null) fref.close();
			if (fcrn != null) fcrn.close();
			if (flpp != null) flpp.close();
		}
		// An empty text tells execute that every write succeeded.
		return "";
	}
}
