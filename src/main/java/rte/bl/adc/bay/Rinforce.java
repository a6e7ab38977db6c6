/*
 * Declares the column layout of a record type on utility.cfile.RRecord. Each field is named with
 * text type 'T' and a fixed width, covering branch, product, policy dates, the insured person,
 * payment mode, premium, commission and totals.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class Rinforce extends RRecord {
	/**
	 * The order of the field calls and their widths make up the layout, so changing one alters the
	 * shape of the record.
	 */
	public void defineLayout() {
		field("Company_Name", 'T', 10);
		field("Segment", 'T', 10);
		field("Region", 'T', 4);
		field("Br_ID", 'T', 30);
		field("Branch", 'T', 50);
		field("Prod_Name", 'T', 100);
		field("Product_Code", 'T', 50);
		field("Policy_No", 'T', 30);
		field("Policy_Start_Date", 'T', 10);
		field("Policy_End_Date", 'T', 10);
		field("Policy_Yr", 'T', 2);
		field("Policy_Status", 'T', 1);
		field("Title", 'T', 20);
		field("Insured_First_Name", 'T', 60);
		field("Insured_Last_Name", 'T', 60);
		field("Insured_Citizen_ID", 'T', 20);
		field("Mode_Of_Payment", 'T', 2);
		field("Time_Mode_of_Pmt", 'T', 2);
		field("Payment_Method", 'T', 5);
		// Per-policy amounts are 14 characters wide, while the three totals below are 12.
		field("Sum_Insured", 'T', 14);
		field("Prem", 'T', 14);
		field("Comm", 'T', 14);
		field("Inc", 'T', 14);
		field("Pmt_to_BAY", 'T', 14);
		field("Due_Date", 'T', 10);
		field("Total_Prem", 'T', 12);
		field("Total_Com", 'T', 12);
		field("Total_Pmt_to_BAY", 'T', 12);
		field("Status_Month", 'T', 7);
	}
}
