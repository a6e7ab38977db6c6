/*
 * Declares the field layout of one commission record as 49 text fields with fixed widths, with
 * Commission_Date ahead of the company and policy fields.
 */
package rte.bl.adc.bay;

import utility.cfile.RRecord;

public class Rcommission extends RRecord {
    @Override
    public void defineLayout() {
        // Commission_Date is 8 wide, while every other date field in this layout is 10.
        field("Commission_Date",'T',8);

        field("Company_Name",'T',10);
        field("Segment",'T',10);
        field("Region",'T',5);
        field("BR_ID",'T',10);//Branch
        field("Policy_No",'T',30);
        field("Product_Code",'T',30);
        field("Prod_Name",'T',100);
        field("Policy_Type_Flag",'T',1);
        field("Status",'T',2);
        field("Sub_Status",'T',3);
        field("Status_Date",'T',10);
        field("Banc_Cust_Type",'T',3);
        // Money amounts here are 18 wide, between the 14 in Rbay and the 20 in RactionFlow.
        field("Sum_Insured",'T',18);
        field("Ins_Term",'T',5);
        // Policy_Yr and Policy_Paid_Yr are 5 wide, whereas Rbay gives Policy_Yr 2.
        field("Policy_Yr",'T',5);
        field("Policy_Paid_Yr",'T',5);
        field("Policy_Start_Date",'T',10);
        field("Policy_End_Date",'T',10);
        field("Mode_Of_Payment",'T',2);
        field("Time_Mode_OF_PMT",'T',5);
        field("Payment_Sequence",'T',5);
        field("Payment_Date",'T',10);
        field("Gross_Premium",'T',18);
        field("Net_Premium",'T',18);
        field("Extra_Premium",'T',18);
        field("Comm",'T',18);
        field("Inc",'T',18);
        field("Discount_Flag",'T',1);
        field("Discount_Percent",'T',18);
        field("Dept_Code",'T',20);
        field("Dept_Name",'T',100);
        field("Lead_ID",'T',15);
        field("Seller_ID",'T',10);
        field("BM_ID",'T',10);
        field("DM_ID",'T',10);
        field("RM_ID",'T',10);
        field("CIF",'T',14);
        field("Insured_Title",'T',60);
        field("Insured_First_Name",'T',60);
        field("Insured_Last_Name",'T',60);
        field("Insured_Citizen_ID",'T',20);
        field("DOB",'T',10);
        field("Approve_Date",'T',10);
        field("Application_Date",'T',10);
        field("Clean_Case",'T',1);
        // Remark holds 60 characters here, fewer than in the other layouts.
        field("Remark",'T',60);
        field("Last_Update_Date",'T',10);
        field("Insurer_Send_Date",'T',10);
    }
}
