/*
 * Fills a workbook sheet named Issue with one row for each record of a DetailReport built for
 * status 1, the bank and the two dates. The constructor draws a title row at row 0 and then walks
 * the report's Mrecord with first and next, writing each record's fields left to right across 42
 * columns. The tit and w arrays and the run of col++ draws line up by position, so adding or
 * moving a column means changing all three together. The bank decides the region code and the bank
 * plan code and name, through CIMB and BankAssure.
 */
import insure.PlanSpec;

import manit.M;
import manit.Mrecord;

import utility.adc.BankWorkbook;
import utility.cimb.CIMB;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class SheetIssue {
  public SheetIssue(BankWorkbook wb, String bank, String date1, String date2) throws Exception {
    wb.newSheet("Issue");
    DetailReport report = new DetailReport(1, bank, date1, date2);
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
        "Modal Premium", "Count.Case", "INSURED_Age", "INSURED_Sex"
      };
	  // Starting widths, one per title. The loop below raises any width that is shorter than its
	  // title plus two: INSURED_Citizen_ID has 18 characters, so 13 becomes 20, and Sum_Insured
	  // lifts 12 to 13.
	  int w[] = {3, 3, 50,8, 4,6,
	     13, 30, 30, 12,
	     12, 10, 10, 10,
	     100, 5, 10, 20,
	     6, 30, 30,
	     6, 30, 30,
	     10, 10, 2,2,4,
	     2,2,4,
	     8, 50, 50, 1, 2, 2,
	     12, 1, 2, 1
    };
    // widen columns so each title fits
    for (int i = 0;i < w.length; i++)
        if (tit[i].length()+2 > w[i])
            w[i] = tit[i].length()+2;
    wb.setColumnWidth(w);
    for (int i = 0;i < tit.length;i++){
      // Titles go on row 0; data starts at row 1 because row is incremented before each record is
      // drawn.
      wb.drawText(i,0,1,0,tit[i]);
    }
    int row = 0;
     
    boolean found = rpt.first();
    while (found){
      row++;
      int col = 0;
      String s = rpt.get("regionCode");
      // For CIMB the first character of the region code is dropped and the rest goes through
      // CIMB.convertRegionStr; for other banks the code is shown as stored.
      if (bank.compareTo(BankAssure.CIMB) == 0)
           s = CIMB.convertRegionStr(s.substring(1)); 
     
     // Only the first two lines of the formatted address are used, trimmed and joined with a
     // single space.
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
      // Numeric columns (sum, premium, count, age) are drawn with 0,4, text with 1,1 or 1,2, and
      // dates through drawDate with 1,5.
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
     
      //........................trx date
      wb.drawText(col++,row,1,2,rpt.get("trxDate").substring(6));
      // trxDate is split by position: from index 6 to the end is the day, 4 to 6 the month and the
      // first four characters the year, so a value shorter than six characters makes substring
      // throw.
      wb.drawText(col++,row,1,2,rpt.get("trxDate").substring(4,6));
      wb.drawText(col++,row,1,2,(M.itis(rpt.get("trxDate"),'0')) ? "0000" : M.subnum(rpt.get("trxDate").substring(0,4),"543"));
      //.............................issue date
      wb.drawText(col++,row,1,2,rpt.get("issueDate").substring(6));
      // issueDate is split the same way as trxDate.
      wb.drawText(col++,row,1,2,rpt.get("issueDate").substring(4,6));
      wb.drawText(col++,row,1,2,(M.itis(rpt.get("issueDate"),'0'))? "0000" : M.subnum(rpt.get("issueDate").substring(0,4),"543"));
      
      //...................policyNo
      wb.drawText(col++,row,1,2,rpt.get("policyNo"));
      wb.drawText(col++,row,1,1, PlanSpec.getPlan(rpt.get("planCode")).name());
      wb.drawText(col++,row,1,1,BankAssure.chPlanName(bank, rpt.get("planCode")));
      wb.drawText(col++,row,1,2,wb.modeRpt(rpt.get("mode")));
      // payPeriod needs at least four characters: the first two fill Year Of Payment and the next
      // two fill Payment No.
      wb.drawText(col++,row,1,2,rpt.get("payPeriod").substring(0,2));
      wb.drawText(col++,row,1,2,rpt.get("payPeriod").substring(2,4));
      // premium is drawn a second time, under Modal Premium.
      wb.drawText(col++,row,0,4,rpt.get("premium"));
      // Count.Case is 1 only when caseCount is exactly Y, so summing the column counts the flagged
      // cases.
      wb.drawText(col++,row,0,4,(rpt.get("caseCount").compareTo("Y") == 0) ? "1" : "0");  
      wb.drawText(col++,row,0,4,rpt.get("age"));  
      wb.drawText(col++,row,1,2,rpt.get("sex"));
      // The loop ends once next returns false; an empty report leaves a sheet with only the title
      // row.
      found = rpt.next();
    }
    }
  }
