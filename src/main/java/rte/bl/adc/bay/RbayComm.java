/*
 * Declares the field layout of one record as 113 text fields with fixed widths. The list follows
 * Rbay field for field, except that Nationality is absent and Branch, Title, Payer_Title,
 * Payer_First_Name and Payer_Last_Name have other widths. Over those changes the widths total 115
 * fewer than Rbay's: Branch and Title each lose 10, Nationality's 45 goes, the two payer names
 * lose 40 each, and Payer_Title gains 30.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class RbayComm extends RRecord {

	public void defineLayout() {
        
        field("Company_Name",'T',10);
        field("Segment",'T',10);
        field("Region",'T',4);
        field("Br_ID",'T',30);
        // Branch is 50 wide here against 60 in Rbay.
        field("Branch",'T',50);
        field("Cust_Ref_No",'T',30);
        field("Cust_Type",'T',10);
        field("Prod_Name",'T',100);
        field("Product_Code",'T',50);
        field("Policy_No",'T',30);
        field("Policy_Start_Date",'T',10);
        field("Policy_End_Date",'T',10);
        field("Policy_Yr",'T',2);
        field("Status",'T',2);
        field("Status_Date",'T',10);
        field("Status_Code",'T',2);
        // Title is 50 wide here against 60 in Rbay.
        field("Title",'T',50);
        field("Insured_First_Name",'T',60);
        field("Insured_Last_Name",'T',60);
        field("Insured_Citizen_ID",'T',20);
        field("Citizen_Type",'T',2);
        // DOB directly follows Citizen_Type because Nationality, present in Rbay, is not declared
        // here.
        field("DOB",'T',10);
        field("Gender",'T',1);
        field("Marital_Status",'T',1);
        field("Occupation",'T',150);
        field("Insured_Register_Address1",'T',300);
        field("Insured_Register_Address2",'T',200);
        field("Insured_Register_Address3",'T',100);
        field("Insured_Register_Zipcode",'T',5);
        field("Insured_Contact_Address1",'T',300);
        field("Insured_Contact_Address2",'T',200);
        field("Insured_Contact_Address3",'T',200);
        field("Insured_Contact_Zipcode",'T',5);
        field("Insured_HomePhone",'T',40);
        field("Insured_OfficePhone",'T',40);
        field("Insured_MobilePhone",'T',40);
        field("Insured_ContactPhone",'T',40);
        // Payer_Title is 50 wide and the payer names 60, whereas Rbay uses 20 and 100; the insured
        // name fields stay 60 in both.
        field("Payer_Title",'T',50);
        field("Payer_First_Name",'T',60);
        field("Payer_Last_Name",'T',60);
        // Payer_Citizen_ID stays 13 wide, as in Rbay.
        field("Payer_Citizen_ID",'T',13);
        field("Payer_Citizen_Type",'T',2);
        field("Mode_Of_Payment",'T',2);
        field("Time_Mode_of_Pmt",'T',2);
        field("Payment_Method",'T',5);
        field("Sum_Insured",'T',14);
        field("Gross_Prem",'T',14);
        field("Net_Prem",'T',14);
        field("Comm",'T',14);
        field("Comm_VAT",'T',10);
        field("Comm_WHT",'T',10);
        field("Comm_Net",'T',14);
        field("Comm_Net_Excl_VAT",'T',14);
        field("Inc",'T',14);
        field("Inc_VAT",'T',10);
        field("Inc_WHT",'T',14);
        field("Inc_Net",'T',14);
        field("Inc_Net_Excl_VAT",'T',14);
        // Pmt_to_BAY is the last amount field, and the role, remark, date and collateral fields
        // after it repeat Rbay's widths.
        field("Pmt_to_BAY",'T',14);
        field("Lead_ID",'T',10);
        field("Lead_Name",'T',60);
        field("Lead_Surname",'T',60);
        field("Lead_Inc_Rate",'T',10);
        field("Lead_Inc_Amt",'T',10);
        field("Seller_ID",'T',10);
        field("Seller_Name",'T',60);
        field("Seller_Surname",'T',60);
        field("Seller_Inc_Rate",'T',10);
        field("Seller_Inc_Amt",'T',10);
        field("BM_ID",'T',10);
        field("BM_Name",'T',60);
        field("BM_Surname",'T',60);
        field("BM_Inc_Rate",'T',10);
        field("BM_Inc_Amt",'T',10);
        field("DM_ID",'T',10);
        field("DM_Name",'T',60);
        field("DM_Surname",'T',60);
        field("DM_Inc_Rate",'T',10);
        field("DM_Inc_Amt",'T',10);
        field("RM_ID",'T',10);
        field("RM_Name",'T',60);
        field("RM_Surname",'T',60);
        field("RM_Inc_Rate",'T',10);
        field("RM_Inc_Amt",'T',10);
        field("Total_Inc_Payout",'T',10);
        field("Retained_by_BAY",'T',10);
        field("Ins_Asst1_Name",'T',60);
        field("Ins_Asst1_Tel",'T',40);
        field("Ins_Asst2_Name",'T',60);
        field("Ins_Asst2_Tel",'T',40);
        // Remark is 250 wide here and in Rbay, against 100 in RactionFlow and 60 in Rcommission.
        field("Remark",'T',250);
        field("Application_Date",'T',10);
        field("Insurer_Received_Date",'T',10);
        field("Clean_Case",'T',5);
        field("CIF",'T',30);
        field("Dept_Code",'T',10);
        field("Dept_Name",'T',100);
        field("Payment_Date",'T',10);
        field("Ins_Term",'T',10);
        field("Discount",'T',10);
        field("Approve_Date",'T',10);
        field("Memo_Received_Date",'T',10);
        field("Extra_Premium",'T',14);
        field("Pending_Reason",'T',5);
        field("TAT",'T',10);
        // Cheque_No. and Account_No. keep the trailing period in their names, as in Rbay.
        field("Cheque_No.",'T',30);
        field("Account_No.",'T',30);
        field("Loan_Account",'T',30);
        field("Collateral_TYPE",'T',3);
        field("Collateral_Address1",'T',300);
        field("Collateral_Address2",'T',200);
        field("Collateral_Address3",'T',100);
        // Collateral_Zipcode is the last field and is 5 wide, like the other zip codes in this
        // layout.
        field("Collateral_Zipcode",'T',5);
    }
}
