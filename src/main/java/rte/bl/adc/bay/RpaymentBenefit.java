/*
 * Declares the RRecord layout of a policy payment transaction row. It holds policy and status
 * fields, transaction type, date, time and amount, the payment schedule and account, and send
 * dates, each a 'T' field with a fixed width.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class RpaymentBenefit extends RRecord {
	/**
	 * The order of the field calls and their widths make up the record, so changing one changes
	 * the record's shape.
	 */
	public void defineLayout() {
		field("Company_Name", 'T', 10);
		field("Br_ID", 'T', 10);
		field("Policy_No", 'T', 30);
		field("Status", 'T', 2);
		field("Sub_Status", 'T', 3);
		field("Status_Date", 'T', 10);
		field("Cancel_Transaction_Flag", 'T', 10);
		field("Transaction_Type", 'T', 10);
		field("Transaction_Date", 'T', 10);
		field("Transaction_Time", 'T', 6);
		field("Transaction_Amount", 'T', 20);
		field("Policy_Yr", 'T', 5);
		field("Policy_Paid_Yr", 'T', 5);
		field("Sum_Insured", 'T', 20);
		field("Mode_Of_Payment", 'T', 2);
		field("Time_Mode_Of_Payment", 'T', 5);
		field("Payment_Sequence", 'T', 5);
		field("Payment_Method", 'T', 5);
		field("Account_No", 'T', 20);
		field("Next_Due_Date", 'T', 10);
		field("Remark", 'T', 60);
		field("Last_Update_Date", 'T', 10);
		field("Insurer_Send_Date", 'T', 10);
	}
}
