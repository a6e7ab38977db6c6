/*
 * Declares the record layout of an audit export: 104 text fields, each with a name and a width, in
 * this order. The fields cover receipt and payment details, branch and staff, per-role incentives,
 * the insured and the policy, premiums, status dates, commission and incentive tax breakdowns, and
 * cheque data.
 */
import utility.cfile.RRecord;

/**
 * Every field uses type 'T', amounts included, so any arithmetic on them needs a conversion first.
 */
public class Rauditcl extends RRecord {

  public void defineLayout() {
field("Insurer_Received_Date",'T',10);
field("faxApp",'T',1);
field("Payment_Date",'T',10);
field("teller_No",'T',4);
field("Amount",'T',14);
field("TPolicy_No",'T',30);
field("Br_ID",'T',30);
field("Branch",'T',50);
field("Service_ID",'T',10);
field("Service_Name",'T',60);
field("Service_Surname",'T',60);
field("Offer_ID",'T',10);
field("Offer_Name",'T',60);
field("Offer_Surname",'T',60);
field("Region",'T',4);
// The Lead, Seller, BM, DM and RM blocks share one shape: ID 10, Name 60, Surname 60, Inc_Rate 10
// and Inc_Amt 10.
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
field("IDNO",'T',13);
field("DOB",'T',10);
field("Age",'T',2);
field("Gender",'T',1);
field("Ins_Term",'T',14);
field("Period",'T',5);
field("Loan_Amount",'T',14);
field("Life_Sum",'T',14);
field("Application_Date",'T',10);
field("Effective_Date",'T',10);
field("END_Date",'T',10);
field("Sum_Insured",'T',14);
field("Life_Prem",'T',10);
field("TP_Sum",'T',10);
field("TP_Premium",'T',10);
field("A1_Sum",'T',10);
field("A1_Premium",'T',10);
field("Ap1_Sum",'T',10);
field("Ap1_Premium",'T',10);
field("Life_Premium",'T',10);
field("Rider_Premium",'T',10);
field("Extra_Premium",'T',14);
field("Net_Premium",'T',14);
field("SubmitPrem",'T',12);
field("FirstPay",'T',3);
field("ApplicationNo",'T',9);
field("Application_Status",'T',1);
field("Status_Desc",'T',30);
field("Policy_No",'T',30);
field("Status",'T',2);
field("Status_Date",'T',10);
field("Status_Code",'T',2);
field("Approve_Date",'T',10);
field("Memo_Received_Date",'T',10);
field("Delivery_Date",'T',10);
field("Receive_Date",'T',10);
field("TAT",'T',10);
field("Gross_Prem",'T',14);
field("Net_Prem",'T',14);
// The commission and incentive groups each hold a gross value, VAT, WHT, a net value and a net
// value excluding VAT. The widths differ slightly, for example Inc_WHT is 14 while Comm_WHT is 10.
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
// The cheque fields follow the payment method.
field("Payment_Method",'T',5);
field("Cheque_No",'T',30);
field("ChequeDate",'T',10);
field("Cheque_Bank",'T',3);
field("Cheque_Branch",'T',50);
  }

}
