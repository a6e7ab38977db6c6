package utility.adc.excel;

import java.util.List;

import utility.support.DateInfo;

/**
 * The confirmation-call list of a bank. type is BAY_01, BAY_19 (the rows of RteConfirmationCallBAY:
 * sales and region after the payer) or CIMB (RteConfirmationCallCIMB: remark and delivery place
 * after the payer).
 */
public class DrawReportConfirmationCall extends DrawListReport {
	static final String[] BAY = { "Lead Receive Date", "Policy Issue Date", "Mobile Phone", "Home Phone", "Policy No",
			"Customer Name", "Age", "Branch", "Plan", "Premium", "Sum Assured", "Effective Date", "Address", "Payer",
			"Employee ID", "Sales ID", "Region", "Remark", "Delivery Via" };
	static final String[] CIMB = { "Lead Receive Date", "Policy Mail-out Date", "Mobile Phone", "Home Phone",
			"Policy No", "Customer Name", "Age", "Branch", "Plan", "Premium", "Sum Assured", "Effective Date", "Address",
			"Payer", "Remark", "Delivery Via" };

	public DrawReportConfirmationCall(List<?> rows, String type) throws Exception {
		super();
		write(tmpFile("ConfirmationCall_" + type, DateInfo.sysDate(), "xls"), type, "Confirmation Call " + type,
				type.startsWith("BAY") ? BAY : CIMB, null, rows);
	}
}
