/*
 * Declares the RRecord layout of one rider attached to a policy, keyed by company and policy
 * number. It holds the rider's product, status, sum insured, term, premium figures and dates as
 * fixed-width 'T' fields.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class RpolicyRider extends RRecord {
	public void defineLayout() {
		field("Company_Name", 'T', 10);
		field("Policy_No", 'T', 30);
		field("Product_Code", 'T', 30);
		field("Prod_Name", 'T', 100);
		field("Rider_Status", 'T', 2);
		field("Rider_Status_Date", 'T', 10);
		field("Sum_Insured", 'T', 18);
		field("Rider_Ins_Term", 'T', 5);
		field("Rider_Policy_Paid_Yr", 'T', 5);
		// These premium widths match RpolicyMain's Rider_Premium and Extra_Rider_Premium at 18.
		field("Rider_Premium", 'T', 18);
		field("Extra_Rider_Premium", 'T', 18);
		field("Next_Due_Date", 'T', 10);
		field("Approve_Date", 'T', 10);
		field("Application_Date", 'T', 10);
		field("Insurer_Received_Date", 'T', 10);
		field("Clean_Case", 'T', 1);
		field("Remark", 'T', 60);
		field("Last_Update_Date", 'T', 10);
		field("Insurer_Send_Date", 'T', 10);
	}
}
