/*
 * Builds the refundlink and refundid files in adc, then passes a copy of every refund record to
 * RefundFiles.insertLinkRefund.
 */
package rte.bl.adc.refund;

import manit.Mrecord;

import utility.cfile.CFile;

public class InitLink {
	public static void main(String[] args) throws Exception {
		CFile.build("adc", "refundlink");
		CFile.build("adc", "refundid");
		Mrecord refundRecord = CFile.opens("adc","refund");
		for (boolean more = refundRecord.first(); more; more = refundRecord.next()) {
			RefundFiles.insertLinkRefund(refundRecord.copy());
		}
	}
}
