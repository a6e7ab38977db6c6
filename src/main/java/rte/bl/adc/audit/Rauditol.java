/*
 * Defines the field layout of one audit record as 136 text fields, each with type code 'T' and a
 * fixed width. They cover payment, sales-chain incentives, insured details, rider sums and
 * premiums, application status, commission and cheque data.
 */
package rte.bl.adc.audit;

import utility.cfile.RRecord;

public class Rauditol extends RRecord {
    public Rauditol() {
    }

    /**
     * Every field uses the same 'T' code, so amounts, rates and dates are all held as text of the
     * given width, declared in the order of these calls.
     */
    public void defineLayout() {
        // Dates in this layout take width 10, as here and in Payment_Date, Application_Date and
        // the later status and approval dates.
        field("Insurer_Received_Date",'T',10);
        field("faxApp",'T',1);
        field("Payment_Date",'T',10);
        field("teller_No",'T',4);
        field("Amount",'T',14);
        // TPolicy_No and Br_ID are 30 wide, the same width as Policy_No further down.
        field("TPolicy_No",'T',30);
        field("Br_ID",'T',30);
        field("Branch",'T',50);
        // Service and Offer carry only ID, Name and Surname, at widths 10, 60 and 60, with no rate
        // or amount.
        field("Service_ID",'T',10);
        field("Service_Name",'T',60);
        field("Service_Surname",'T',60);
        field("Offer_ID",'T',10);
        field("Offer_Name",'T',60);
        field("Offer_Surname",'T',60);
        field("Region",'T',4);
        // Each of the roles Lead, Seller, BM, DM and RM repeats ID, Name, Surname, Inc_Rate and
        // Inc_Amt at widths 10, 60, 60, 10 and 10, so each role adds 150 characters.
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
        field("Dept_Code",'T',10);
        field("Dept_Name",'T',100);
        field("Total_Inc_Payout",'T',10);
        field("Retained_by_BAY",'T',10);
        field("Remark",'T',250);
        field("Pending_Reason",'T',5);
        field("Product_Code",'T',4);
        field("Insured_First_Name",'T',60);
        field("Insured_Last_Name",'T',60);
        // IDNO is 13 wide, but Age is only 2, so an age of three digits cannot fit.
        field("IDNO",'T',13);
        field("DOB",'T',10);
        field("Age",'T',2);
        field("Gender",'T',1);
        field("KB_DOB",'T',10);
        field("KB_Age",'T',2);
        field("KB_Gender",'T',1);
        field("Mode_Of_Payment",'T',2);
        field("Application_Date",'T',10);
        field("Effective_Date",'T',10);
        field("END_Date",'T',10);
        // Sum_Insured is 14 wide, while each following rider pair of _Sum and _Premium fields is
        // 10 wide.
        field("Sum_Insured",'T',14);
        field("Life_Prem",'T',10);
        field("TP_Sum",'T',10);
        field("TP_Premium",'T',10);
        field("JP_Sum",'T',10);
        field("JP_Premium",'T',10);
        field("TR_Sum",'T',10);
        field("TR_Premium",'T',10);
        field("A1_Sum",'T',10);
        field("A1_Premium",'T',10);
        field("A2_Sum",'T',10);
        field("A2_Premium",'T',10);
        field("A3_Sum",'T',10);
        field("A3_Premium",'T',10);
        field("AP1_Sum",'T',10);
        field("AP1_Premium",'T',10);
        field("AP2_Sum",'T',10);
        field("AP2_Premium",'T',10);
        field("AP_Sum",'T',10);
        field("AP_Premium",'T',10);
        field("KJ1_Sum",'T',10);
        field("KJ1_Premium",'T',10);
        field("KJ2_Sum",'T',10);
        field("KJ2_Premium",'T',10);
        field("RP_Sum",'T',10);
        field("RP_Premium",'T',10);
        field("SP_Sum",'T',10);
        field("SP_Premium",'T',10);
        field("KB_Sum",'T',10);
        field("KB_Premium",'T',10);
        field("VP_Sum",'T',10);
        field("VP_Premium",'T',10);
        field("VP5_Sum",'T',10);
        field("VP5_Premium",'T',10);
        field("SR_Sum",'T',10);
        field("SR_Premium",'T',10);
        field("HI_Sum",'T',10);
        field("HI_Premium",'T',10);
        field("TT_Sum",'T',10);
        field("TT_Premium",'T',10);
        field("Life_Premium",'T',10);
        field("Rider_Premium",'T',10);
        field("Extra_Premium",'T',14);
        field("Net_Premium",'T',14);
        field("SubmitPrem",'T',12);
        field("FirstPay",'T',3);
        // ApplicationNo is 9 wide, matching Application_No in the job-process layout.
        field("ApplicationNo",'T',9);
        field("Application_Status",'T',1);
        field("Status_Desc",'T',30);
        field("Policy_No",'T',30);
        field("Status",'T',2);
        field("Status_Date",'T',10);
        field("Status_Code",'T',2);
        field("Approve_Date",'T',10);
        field("Delivery_Date",'T',10);
        field("Memo_Received_Date",'T',10);
        field("Receive_Date",'T',10);
        field("TAT",'T',10);
        field("Gross_Prem",'T',14);
        field("Net_Prem",'T',14);
        // Comm_VAT, Comm_WHT and Inc_VAT are 10 wide, and the other commission and incentive
        // amounts are 14.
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
        field("Pmt_to_BAY",'T',14);
        // Payment fields close the record; Cheque_Bank is only 3 wide and Cheque_Branch is 50.
        field("Payment_Method",'T',5);
        field("Cheque_No",'T',30);
        field("ChequeDate",'T',10);
        field("Cheque_Bank",'T',3);
        field("Cheque_Branch",'T',50);
    }
}
