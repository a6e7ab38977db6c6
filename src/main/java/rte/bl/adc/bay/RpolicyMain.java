/*
 * Declares the RRecord layout of a main policy row, with every field a fixed-width 'T' field. It
 * covers policy and product identity, status and term figures, and the premium split into main,
 * rider and their extras plus a total. It also holds sales hierarchy ids, insured and payer
 * personal details, registered and contact addresses, dates and account numbers.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class RpolicyMain extends RRecord {
	public void defineLayout() {
		field("Company_Name", 'T', 10);
		field("Br_ID", 'T', 10);
		field("Policy_No", 'T', 30);
		field("Banc_Cust_Type", 'T', 3);
		field("Cust_Ref_No", 'T', 30);
		field("Product_Code", 'T', 30);
		field("Prod_Name", 'T', 100);
		field("Status", 'T', 2);
		field("Sub_Status", 'T', 3);
		field("Status_Date", 'T', 10);
		field("Policy_Start_Date", 'T', 10);
		field("Policy_End_Date", 'T', 10);
		// The money fields in this layout, Sum_Insured and the five premium fields, are all 18
		// characters wide.
		field("Sum_Insured", 'T', 18);
		field("Ins_Term", 'T', 5);
		field("Policy_Yr", 'T', 5);
		field("Policy_Paid_Yr", 'T', 5);
		field("Payment_Term", 'T', 5);
		field("Mode_Of_Payment", 'T', 2);
		field("Main_Premium", 'T', 18);
		field("Extra_Main_Premium", 'T', 18);
		field("Rider_Premium", 'T', 18);
		field("Extra_Rider_Premium", 'T', 18);
		field("Total_Premium", 'T', 18);
		field("Dept_Code", 'T', 10);
		field("Dept_Name", 'T', 100);
		field("Lead_ID", 'T', 15);
		// Seller_ID, BM_ID, DM_ID and RM_ID share width 10, the same as Br_ID.
		field("Seller_ID", 'T', 10);
		field("BM_ID", 'T', 10);
		field("DM_ID", 'T', 10);
		field("RM_ID", 'T', 10);
		field("CIF", 'T', 14);
		field("Insured_Title", 'T', 50);
		field("Insured_First_Name", 'T', 40);
		field("Insured_Last_Name", 'T', 60);
		field("Insured_Citizen_ID", 'T', 60);
		field("DOB", 'T', 10);
		field("Nationality", 'T', 5);
		field("Gender", 'T', 1);
		field("Marital_Status", 'T', 1);
		field("Occupation", 'T', 100);
		field("Income", 'T', 12);
		field("Email", 'T', 50);
		// Each address is split into three lines of widths 150, 200 and 300 plus a 10-character
		// zipcode, and the contact address below repeats that pattern.
		field("Insured_Register_Address1", 'T', 150);
		field("Insured_Register_Address2", 'T', 200);
		field("Insured_Register_Address3", 'T', 300);
		field("Insured_Register_Zipcode", 'T', 10);
		field("Insured_Contact_Address1", 'T', 150);
		field("Insured_Contact_Address2", 'T', 200);
		field("Insured_Contact_Address3", 'T', 300);
		field("Insured_Contact_Zipcode", 'T', 10);
		field("Insured_HomePhone", 'T', 40);
		field("Insured_OfficePhone", 'T', 40);
		field("Insured_MobilePhone", 'T', 40);
		field("Insured_ContactPhone", 'T', 40);
		field("Payer_Title", 'T', 50);
		field("Payer_First_Name", 'T', 40);
		field("Payer_Last_Name", 'T', 60);
		// Payer_Citizen_ID is 20 characters wide, while Insured_Citizen_ID above is 60.
		field("Payer_Citizen_ID", 'T', 20);
		field("Approve_Date", 'T', 10);
		field("Application_Date", 'T', 10);
		field("Insurer_Received_Date", 'T', 10);
		field("Clean_Case", 'T', 1);
		field("Fatca_Flag", 'T', 10);
		field("Account_No", 'T', 50);
		field("Loan_Account_No", 'T', 50);
		field("Next_Due_Date", 'T', 10);
		field("Next_Coupon_Date", 'T', 10);
		field("Next_Dividend_Date", 'T', 10);
		field("Remark", 'T', 60);
		field("Last_Update_Date", 'T', 10);
		field("Insurer_Send_Date", 'T', 10);
	}
}
