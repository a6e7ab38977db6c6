package layout.adc;

import utility.cfile.RRecord;

/**
 * One process step of a refund in the refund queue: the fields of refundprocess@adc, then the
 * name of the employee who holds the step.
 */
public class Rrefundprocess extends RRecord {

	public void defineLayout() {
		field("refundTransID", 'T', 8);
		field("jobSeqNo", 'T', 20);
		field("processID", 'T', 2);
		field("employeeID", 'T', 8);
		field("sendDate", 'T', 8);
		field("receiveDate", 'T', 8);
		field("returnDate", 'T', 8);
		field("remark", 'T', 200);
		// shown with the step
		field("employeeName", 'T', 30);
	}
}
