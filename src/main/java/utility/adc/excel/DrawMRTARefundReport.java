package utility.adc.excel;

import utility.cimb.excel.TempList;

/** The MRTA refund listing of a day: the fields of RteMRTARefundReport's temp list, in its order. */
public class DrawMRTARefundReport extends DrawListReport {
	static final String[] FIELDS = { "tranDate", "policyNo", "loanNo", "cusId", "firstName", "lastName", "branchCode",
			"sellerBranch", "sellerCode", "approveDate", "paymentDate", "cancelDate", "totalPrem", "sumAssure", "cheque",
			"timeIssue", "refundType", "paymentType", "reasonCancel", "completeDate" };

	public DrawMRTARefundReport(TempList list, String searchDate) throws Exception {
		super();
		write(tmpFile("MRTARefund", searchDate, "xls"), "Refund", "MRTA Refund " + searchDate, headings(FIELDS), null,
				records(list, FIELDS));
	}
}
