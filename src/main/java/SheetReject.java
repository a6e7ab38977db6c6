/*
 * Fills a workbook sheet with one row for each record of a DetailReport; the cancel flag picks
 * both the sheet name and the status passed to the report. The constructor draws titles on row 0
 * and then walks the report's Mrecord with first and next. Each data row writes 45 columns: the
 * same 42 as the Issue and Submit sheets, followed by three refuse columns. The tit and w arrays
 * and the run of col++ draws match by position, so a column change must touch all three in step.
 */
import insure.PlanSpec;

import manit.M;
import manit.Mrecord;

import utility.adc.BankWorkbook;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class SheetReject {
  public SheetReject(BankWorkbook wb, 
                     String bank, 
                     String date1, 
                     String date2, 
                     boolean cancel) throws Exception {
    // cancel true gives sheet Cancel with status 3; false gives sheet Reject with status 2.
    wb.newSheet((cancel)? "Cancel" : "Reject");
    int tstatus = (cancel)? 3 : 2;
    DetailReport report = new DetailReport(tstatus, 
                                         bank, 
                                         date1, 
                                         date2);
    System.out.println("after det report");
    Mrecord rpt = report.rpt;
    String tit[] = {
        "REGION_CODE", "BRANCH_CODE", "BRANCH_NAME", "POLICY_REF", "Plan_Code", "Bank_Plan_Code",
        "INSURED_Citizen_ID", "INSURED_NAME", "INSURED_SURNAME", "Sum_Insured",
        "Premium", "Submit_TL", "Submit_Campaign", "CHANGE_STATUS_DATE",
        "Insured_Address", "Insured_Zipcode", "Insured_MobilePhone", "Insured_HomePhone",
        "SELLER_CODE", "SELLER_NAME", "SELLER_SURNAME",
        "Refer_CODE", "Refer_NAME", "Refer_SURNAME",
        "App.date", "Pay.date", "Trx Date", "Trx Mth", "Trx Year",
        "Issued Date", "Issued Mth", "Issued Year",
        "Policy.No", "Plan Name", "Bank Plan Name", "Mode of Payment", "Year Of Payment", "Payment No",
        "Modal Premium", "Count.Case", "INSURED_Age", "INSURED_Sex",
        "RefuseStatus", "RefuseCode", "RefuseDesc"
      };
    // Forty-five starting widths, widened below to title length plus two where that is larger:
    // RefuseStatus lifts 1 to 14, while RefuseDesc keeps 40 because 10 plus 2 is smaller.
    int w[] = {3, 3, 50,8, 4,6,13, 30, 30, 12,12, 10, 10, 10,
    					 100, 5, 10, 20,6, 30, 30,6, 30, 30,10, 10, 2,
    					 2,4,2,2,4,8, 50, 50, 1, 2, 2,12, 1, 2, 1,
    					 1, 5, 40};
    
    
    // widen columns so each title fits
    for (int i = 0;i < w.length; i++)
        if (tit[i].length()+2 > w[i])
            w[i] = tit[i].length()+2;
    wb.setColumnWidth(w);
    for (int i = 0;i < tit.length;i++){
      // Titles sit on row 0; row is incremented before each record, so data starts at row 1.
      wb.drawText(i,0,1,0,tit[i]);
    }
    int row = 0;
    boolean found = rpt.first();
    while (found){
      row++;
      int col = 0;
      String s = rpt.get("regionCode");
      if (bank.compareTo(BankAssure.CIMB) == 0)
           s = CIMB.convertRegionStr(s.substring(1)); 
      // The first two address lines are trimmed and joined with one space.
      String adr[] = UNW.format2LineAddress(rpt.get("address"), rpt.get("tumbon"), "");
      wb.drawText(col++,row,1,2,s);
      wb.drawText(col++,row,1,2,rpt.get("branchCode"));
      wb.drawText(col++,row,1,1,rpt.get("branchName"));
      wb.drawText(col++,row,1,2,rpt.get("tempPolicyNo"));
      wb.drawText(col++,row,1,2,rpt.get("planCode"));
      wb.drawText(col++,row,1,2,BankAssure.chPlanCode(bank,rpt.get("planCode")));
      wb.drawText(col++,row,1,2,rpt.get("idNo"));
      wb.drawText(col++,row,1,1,rpt.get("firstName"));
      wb.drawText(col++,row,1,1,rpt.get("lastName"));
      // Numeric columns use 0,4, text columns 1,1 or 1,2, and dates go through drawDate with 1,5.
      wb.drawText(col++,row,0,4,rpt.get("sum"));
      wb.drawText(col++,row,0,4,rpt.get("premium"));
      wb.drawDate(col++,row,1,5,rpt.get("submitTL"));
      wb.drawDate(col++,row,1,5,rpt.get("submitCampaign"));
      wb.drawDate(col++,row,1,5,rpt.get("changeStatusDate"));
      wb.drawText(col++,row,1,1,adr[0].trim() + " " + adr[1].trim());
      wb.drawText(col++,row,1,1,rpt.get("zipCode"));
      wb.drawText(col++,row,1,1,rpt.get("mobilePhone"));
      wb.drawText(col++,row,1,1,rpt.get("homePhone"));
      wb.drawText(col++,row,1,2,rpt.get("sellerCode"));
      wb.drawText(col++,row,1,1,rpt.get("sellerFName"));
      wb.drawText(col++,row,1,1,rpt.get("sellerLName"));
      wb.drawText(col++,row,1,2,rpt.get("referCode"));
      wb.drawText(col++,row,1,1,rpt.get("referFName"));
      wb.drawText(col++,row,1,1,rpt.get("referLName"));
      wb.drawDate(col++,row,1,5,rpt.get("signDate"));
      wb.drawDate(col++,row,1,5,rpt.get("payDate"));
      wb.drawText(col++,row,1,2,rpt.get("trxDate").substring(6));
      // trxDate and issueDate are sliced by position into day (from index 6), month (4 to 6) and
      // year (first four), so each needs at least six characters.
      wb.drawText(col++,row,1,2,rpt.get("trxDate").substring(4,6));
      wb.drawText(col++,row,1,2,(M.itis(rpt.get("trxDate"),'0')) ? "0000" : M.subnum(rpt.get("trxDate").substring(0,4),"543"));
      wb.drawText(col++, row, 1, 2,rpt.get("issueDate").substring(6));
      wb.drawText(col++, row, 1, 2, rpt.get("issueDate").substring(4,6));
      wb.drawText(col++, row, 1, 2, (M.itis(rpt.get("issueDate"),'0')) ? "0000" : M.subnum(rpt.get("issueDate").substring(0,4),"543"));
      wb.drawText(col++, row, 1, 2, rpt.get("policyNo"));
      wb.drawText(col++, row, 1, 1,  PlanSpec.getPlan(rpt.get("planCode")).name());
      wb.drawText(col++, row, 1, 1, BankAssure.chPlanName(bank, rpt.get("planCode")));
      wb.drawText(col++, row, 1, 2,wb.modeRpt(rpt.get("mode")));
      // The first two characters of payPeriod fill Year Of Payment and the next two fill Payment
      // No, so it needs four characters.
      wb.drawText(col++, row, 1, 2, rpt.get("payPeriod").substring(0,2));
      wb.drawText(col++, row, 1, 2,rpt.get("payPeriod").substring(2,4));
      // premium appears again here, as Modal Premium.
      wb.drawText(col++, row, 0, 4,rpt.get("premium"));
      // Only a caseCount of exactly Y counts as 1.
      wb.drawText(col++, row, 0, 4,(rpt.get("caseCount").compareTo("Y") == 0) ? "1" : "0");  
      wb.drawText(col++, row, 0, 4,rpt.get("age"));
      wb.drawText(col++, row, 1, 2,rpt.get("sex"));
      // The three refuse columns take statusCode, statusCode2 and statusDesc, in that order.
      wb.drawText(col++, row, 1, 2,rpt.get("statusCode"));
      wb.drawText(col++, row, 1, 2,rpt.get("statusCode2"));
      wb.drawText(col++, row, 1, 1,rpt.get("statusDesc"));
      // Moving to the next record before the loop test ends the walk after the last record; an
      // empty report leaves only the title row.
      found = rpt.next();
    }
    }
  }
