/*
 * Builds a spreadsheet of delivered policies for one bank code. It walks the bank movement records
 * by key and joins each one to its application, delivery, rider, insured, distributor, branch and
 * policy master records. The constructor does all the work: it opens every record file, writes the
 * header row through printTotalHeader, appends one row per qualifying movement, then writes and
 * closes the workbook. The sheet, workbook and format fields are shared with printTotalHeader.
 * main takes the month from its argument, or defaults to the month before the system date.
 */
package rte.bl.adc.bay;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;

import jxl.write.WritableWorkbook;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.cimb.excel.DailyByBranchFormat;
import utility.cimb.excel.Isheet;
import utility.cimb.excel.XC;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class DeliveryReport
{

  Isheet sheet;
  WritableWorkbook book;
  DailyByBranchFormat fm;

  /**
   * yyyymm must be a six-character year-month. Its first four characters give the year used for
   * both the start key and the issue-year filter, so a shorter value makes substring throw.
   */
  public DeliveryReport(String yyyymm) throws Exception
  {

      // Row 0 holds the header, so data rows start at 1. count is the sequence number in column 0
      // and grows only for rows actually written.
      int row = 1;
      int count = 0;
      Mrecord delivery = CFile.opens("delivery@adc");
      Mrecord bankMovement = CFile.opens("bankmovement@adc");
      Mrecord bankBranch = CFile.opens("bankbranch@adc");
      Mrecord rider = CFile.opens("nbrider@cbranch");
      Mrecord insured = CFile.opens("nbinsured@cbranch");
      Mrecord application = CFile.opens("nbapplication@cbranch");
      Mrecord distributor = CFile.opens("distributor@cunderwrite");
      Mrecord ordmast = CFile.opens("ordmast@mstpolicy");     
      // prepare
      bankMovement.start(5);
      book = XC.getWorkbook("delivery_"+yyyymm+".xls");
      sheet = new Isheet(book, "delivery");
      fm = new DailyByBranchFormat();
      // Must come after sheet and fm are assigned, because printTotalHeader reads both fields.
      printTotalHeader(sheet);

      String bankCode = "025";
      // For 202405 the search key is the bank code followed by 202401, so the scan starts at
      // January of the report year.
      boolean found = bankMovement.great(bankCode+yyyymm.substring(0,4)+"01");
      // Stops at the first record of another bank code or with a delivery month after yyyymm.
      // Together with the January start key, this makes the report cover the year to date.
      while (found && bankCode.equals(bankMovement.get("bankCode")) &&
             M.cmps(bankMovement.get("deliverDate").substring(0,6),yyyymm)<=0) {

        // A movement qualifies only if its application exists, the plan is neither the excluded
        // code nor a bank MRTA plan, a delivery record exists whose viaAdr starts with B, and the
        // issue year equals the report year. The && order matters: the delivery key is built from
        // application fields, so it is only tried after application.equal succeeds.
        if(application.equal(bankMovement.get("tempPolicyNo")) &&
           application.get("planCode").compareTo("GI03") != 0 &&
           !PlanType.isBankMRTA(application.get("planCode")) &&
           delivery.equal(application.get("yymm")+application.get("applicationNo")) &&
           delivery.get("viaAdr").startsWith("B") &&
           bankMovement.get("issueDate").substring(0,4).compareTo(yyyymm.substring(0,4)) == 0 ) {
          
          String flag = "0";
          // The life rider record for the temp policy must also exist with a premium of at least
          // 100000 by M.cmps; otherwise the movement adds no row.
          if(rider.equal(application.get("tempPolicyNo")+RiderType.LIFE) &&
            (M.cmps(rider.get("premium"),"100000") >= 0) ){
            String agentCode = "";
            String branchName = "";
            // Characters 4 to 8 of parentStrID give the branch code. When no distributor matches,
            // agentCode stays empty and the branch lookup uses the bank code alone.
            if(distributor.equal(application.get("salesID"))) {
              
              agentCode = distributor.get("parentStrID").substring(4,9);    
            }

            if (bankBranch.equal(bankCode+agentCode)) {

              branchName = bankBranch.get("bankBranchName"); 
            }

            PlanSpec.getPlan(application.get("planCode"));
              count++;
              sheet.drawNumber(0, row, M.itoc(count), fm.getFormat("right"));
              sheet.drawText(1, row, "TL", fm.getFormat("centre"));
              sheet.drawText(2, row, agentCode, fm.getFormat("centre"));
              sheet.drawText(3, row, branchName, fm.getFormat("left"));
              sheet.drawText(4, row, BankAssure.chTHPlanName(bankCode,application.get("planCode")), fm.getFormat("left")); 
              sheet.drawText(5, row, application.get("planCode"), fm.getFormat("left")); 
              sheet.drawText(6, row, application.get("policyNo"), fm.getFormat("centre")); 
              sheet.drawNumber(7, row, application.get("totalPremium"), fm.getFormat("right"));
              
              // Name columns 8 to 10 stay blank when no insured record matches.
              if(insured.equal(application.get("tempPolicyNo"))) {

                  sheet.drawText(8, row, Prename.getFull(insured.get("preName")), fm.getFormat("left"));
                  sheet.drawText(9, row, insured.get("firstName"), fm.getFormat("left"));
                  sheet.drawText(10, row, insured.get("lastName"), fm.getFormat("left"));
              }

              sheet.drawText(11, row, DateInfo.formatDate(1, bankMovement.get("deliverDate")), fm.getFormat("centre")); 
              sheet.drawText(12, row, "BE", fm.getFormat("left")); 
              // An all-zero receiveDate means not yet received, so column 13 is written empty
              // instead of a formatted date.
              if(M.itis(delivery.get("receiveDate"),'0')) {

                sheet.drawText(13, row, "", fm.getFormat("left"));
              } else {

                sheet.drawText(13, row, DateInfo.formatDate(1, delivery.get("receiveDate")), fm.getFormat("centre"));
              } 

              // The status lookup is skipped for an all-zero policy number. Column 14 also stays
              // blank when the policy master has no record for it.
              if(!M.itis(application.get("policyNo"),'0') && ordmast.equal(application.get("policyNo"))) {

                sheet.drawText(14, row, ordmast.get("policyStatus1"), fm.getFormat("centre"));
              }

             // Advances only after a row is written, so filtered movements leave no gaps in the
             // sheet.
             row++;
          }
        }
        found = bankMovement.next();
      }
    // close
    book.write();
    book.close();
  }


  /**
   * Sets column widths and writes the fifteen labels into row 0. The loop gives every column width
   * 18 first, and columns 0 to 4 are then reset; reversing the order would lose those widths. Each
   * label passes through M.stou before drawing.
   */
  private void printTotalHeader(Isheet isheet) throws Exception
  {
    int x = 0;
    int y = 0;
    System.out.println("-- printTotalHeader -- ");
    for (int i = 0; i < 15; i++) {

      sheet.setWidth(i, 18);
    }
    sheet.setWidth(0, 7);
    sheet.setWidth(1, 10);
    sheet.setWidth(2, 10);
    sheet.setWidth(3, 25);
    sheet.setWidth(4, 30);

    isheet.drawText(x+0, y, M.stou("No."), fm.getFormat("headerHp"));
    isheet.drawText(x+1, y, M.stou("Company_Name"), fm.getFormat("headerHp"));
    isheet.drawText(x+2, y, M.stou("Br_ID"), fm.getFormat("headerHp"));
    isheet.drawText(x+3, y, M.stou("Branch"), fm.getFormat("headerHp"));
    isheet.drawText(x+4, y, M.stou("Prod_Name"), fm.getFormat("headerHp"));
    isheet.drawText(x+5, y, M.stou("Product_Code"), fm.getFormat("headerHp"));
    isheet.drawText(x+6, y, M.stou("Policy_No"), fm.getFormat("headerHp"));
    isheet.drawText(x+7, y, M.stou("Premium"), fm.getFormat("headerHp"));
    isheet.drawText(x+8, y, M.stou("Title"), fm.getFormat("headerHp"));
    isheet.drawText(x+9, y, M.stou("Insured_First_Name"), fm.getFormat("headerHp"));
    isheet.drawText(x+10, y, M.stou("Insured_Last_Name"), fm.getFormat("headerHp"));
    isheet.drawText(x+11, y, M.stou("Policy_Sending_Date"), fm.getFormat("headerHp"));
    isheet.drawText(x+12, y, M.stou("Responsible_by"), fm.getFormat("headerHp"));
    isheet.drawText(x+13, y, M.stou("Freelook_Return_Date"), fm.getFormat("headerHp"));
    isheet.drawText(x+14, y, M.stou("Policy Status"), fm.getFormat("headerHp"));
  }
  
  
  
  /**
   * With no argument, the month is the first six characters of DateInfo.previousMonth of today;
   * otherwise args[0] is used as given. Exit code 0 means success and 2 means any exception.
   */
  public static void main(String[] args)
   {
     try
      {
         System.out.println("len  - "+args.length);
         if(args.length == 0) {
            String dt = DateInfo.sysDate();
              new DeliveryReport(DateInfo.previousMonth(dt).substring(0,6));
          } else {
           
              new DeliveryReport(args[0]);
      }
            System.exit(0);
          } catch (Exception e) {
            System.out.println("Error : " +e.getMessage());
            System.exit(2);
      } 
   }

}
