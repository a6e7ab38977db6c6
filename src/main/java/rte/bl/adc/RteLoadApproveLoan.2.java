package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;
import layout.bean.adc.ApproveloanlogBean;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import utility.cfile.XTempList;
import utility.support.CitizenID;
import utility.support.DateInfo;

// Approval log insertion and the row checks for BAF and ORICO loan files.
public class RteLoadApproveLoan
    extends MrteUsr
{
  String bankCode = "";
  private static UserInfo user;

  /**
   * Writes one approval-log row stamped with the current system date and time. The bank code comes
   * from the bankCode field, not from a parameter.
   */
  void insertLog(String lotID, String userID, String xlsName) throws Exception {
      System.out.println("===== insertLog New Rte=====");
      System.out.println("bank "+bankCode);
      System.out.println("lotID "+lotID);
      System.out.println("userID "+userID);

      ApproveloanlogBean approvelogBean = ApproveloanlogBean.newInstance();
      approvelogBean.setBankCode(bankCode);
      approvelogBean.setLotID(lotID);
      approvelogBean.setSysDate(DateInfo.sysDate());
      approvelogBean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
      approvelogBean.setUserID(userID);
      // The file name is cut to its first 200 characters before it is stored as the detail.
      approvelogBean.setDetail(xlsName.length()>200 ? xlsName.substring(0,200): xlsName);

      try{
          new AdcCenter().insertApproveloanlog(user,approvelogBean);
      }catch(Exception e) {
         e.printStackTrace();
         throw new Exception("Insert InsertLog error ");
      }

      System.out.println("BankCode "+approvelogBean.getBankCode());
      System.out.println("LotID "+approvelogBean.getLotID());
      System.out.println("SysDate "+approvelogBean.getSysDate());
      System.out.println("SysTime "+approvelogBean.getSysTime());
      System.out.println("UserID "+approvelogBean.getUserID());
      System.out.println("Detail "+approvelogBean.getDetail());

  }

  /**
   * Runs every check on one row and collects all messages, one per line. Returns {row, messages},
   * or null when the row passes.
   */
  String[]  checkBAF(XTempList  r) throws Exception{
        String errorText = ""; 
        TLPlan tlp = PlanSpec.getPlan("LE02");
        // A passport number alone is enough. An ID number, when given, must be 13 characters and
        // pass the citizen-ID check.
        if (r.get("idNo").trim().length() == 0
            && r.get("passportNo").trim().length() == 0)
            errorText = errorText+M.stou("ไม่มีข้อมูลเลขที่บัตรประชาชน")+"\n";

        if (r.get("idNo").trim().length() != 0
        && (r.get("idNo").trim().length() != 13 || !CitizenID.isCorrectID(r.get("idNo").trim())) )
            errorText = errorText+M.stou("เลขที่บัตรประชาชนไม่ถูกต้อง")+"\n";


        String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
        String birthDate = getDate2(r.get("birthDate").trim());
        String loanApproveDate = getDate2(r.get("approvedDate").trim());

        // Age is only the difference of the first four characters of the two dates, so month and
        // day are ignored (20240115 and 19901231 give 34).
        String age = M.subnum(loanApproveDate.substring(0,4),birthDate.substring(0,4));

        // coverage starts at the first due date, but no later than 90 days after approval
        String effDate = "";
        // For example, approval on day 0 and first due date on day 120 give a coverage start on
        // day 90.
        if (DateInfo.calDay(loanApproveDate,loanFirstDueDate) > 90 )
           effDate = DateInfo.nextDay(loanApproveDate , 90);
        else effDate = loanFirstDueDate;

        // The age is tested against the LE02 plan's limits as of the coverage start, not the
        // approval date.
        if(!tlp.minMaxAge(age,effDate))
            errorText = errorText+M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+age+")")+"\n";
        if ( (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
        || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
        && r.get("sex").trim().length() > 0
        && r.get("sex").trim().compareTo("F") != 0)
            errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
        if ( r.get("preName").trim().compareTo(M.stou("นาย")) == 0
        && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
            errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";


        String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
        if (M.cmps(insuranceTerm,"1") < 0
             || M.cmps(insuranceTerm,"5") > 0 )
            errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";

        if ( M.cmps(effDate,tlp.issueDate()) < 0)
            errorText = errorText+M.stou("วันเริมคุ้มครองก่อนวันเริ่มสัญญากรมธรรม์หลัก("+effDate+")")+"\n";

        // Duplicates are checked twice: against stored contracts for the same bank, and against
        // the file's own "Y" flag.
        if (isDupContractNo(r.get("loanContractNo"), bankCode))
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        if (r.get("dupLoanContractNo").compareTo("Y") == 0)
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

        if (errorText.trim().length() > 0)
            return  new String[] { r.get("row"),
                                           errorText         }  ;
        else return null;



  }

  String[]  checkORICO(XTempList  r) throws Exception{
        String errorText = "";
        // The plan code is remapped using the notify date. When it comes back blank, only the
        // duplicate checks still run.
        String planCode = getPlanCodeOrico( r.get("planCode"),
                                            getDate2(r.get("notifyDate").trim())  );

        System.out.println("RteLoadApproveLoan --- checkORICO -- Old planCode >>"+r.get("planCode")+" | new PlanCode >>"+planCode );

        if (planCode.trim().length() == 0)
            errorText = errorText+ M.stou("ไม่ระบุแผนประกัน")+"\n";
        else {
          TLPlan tlp = PlanSpec.getPlan(planCode);

          String birthDate = getDate2(r.get("birthDate").trim());
          String loanApproveDate = getDate2(r.get("approvedDate").trim());
          // The first two characters of the years-months-days span give completed years.
          String age =DateInfo.calyymmdd(birthDate , loanApproveDate).substring(0,2);

          System.out.println("CAL AGE "+birthDate +" "+ loanApproveDate  +" >> "+ age);

          String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
          String notifyDate = getDate2(r.get("notifyDate").trim());
          // coverage starts at the first due date, but no later than 90 days after notification
          String effDate = "";
          if (DateInfo.calDay(notifyDate,loanFirstDueDate) > 90 )
                effDate = DateInfo.nextDay( notifyDate , 90);
          else effDate = loanFirstDueDate;

          if(!tlp.minMaxAge(age,effDate))
             errorText = errorText+M.stou( "อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน ("+
                                           age+")")+"\n";



          String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
          System.out.println("MACK insuranceTerm :"+insuranceTerm);
          if ( (r.get("preName").trim().compareTo(M.stou("นาง")) == 0
          || r.get("preName").trim().compareTo(M.stou("นางสาว")) == 0)
          && r.get("sex").trim().length() > 0
          && r.get("sex").trim().compareTo("F") != 0)
              errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";
          if ( r.get("preName").trim().compareTo(M.stou("นาย")) == 0
          && r.get("sex").trim().length() > 0 && r.get("sex").trim().compareTo("M") != 0)
              errorText = errorText+M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง")+"\n";


          // ORICO allows terms of 1 to 6, while BAF allows only 1 to 5.
          if (M.cmps(insuranceTerm,"1") < 0
               || M.cmps(insuranceTerm,"6") > 0 )
              errorText = errorText+M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน("+insuranceTerm+")")+"\n";


          if (M.cmps(M.addnum(age,insuranceTerm), "70") > 0)
              errorText = errorText+M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี")+"\n";

          // effDate is at most 90 days after notification, so this can only fire when the first
          // due date is more than 180 days after notification.
          if (DateInfo.calDay(effDate,loanFirstDueDate) > 90 )
              errorText = errorText+M.stou("วันคุ้มครอง(")+effDate+

                      M.stou(")กับวันที่ต้องชำระเงินงวดแรก(")+
                      loanFirstDueDate+
                      M.stou(")มากกว่า 90 วัน")+"\n";

          if ( M.cmps(effDate,tlp.issueDate()) < 0)
              errorText = errorText+M.stou("วันเริ่มคุ้มครอง(")+effDate+

                      M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(")+
                      tlp.issueDate()+")"+"\n";

          //sum assured out of range
          if (M.cmps(r.get("totalSaAmount"),"200000000") > 0)
              errorText = errorText+M.stou("Sum Assured is out of range("+r.get("totalSaAmount")+")")+"\n";

          //Interest Rate
          String interest = r.get("interest");
          // The returned pair holds the plan's minimum and maximum interest rate. Both bounds are
          // inclusive.
          String[] interestRange =  PlanType.checkInterestRate(planCode, "0");
          System.out.println("planCode "+planCode);
          System.out.println("get interest"+interest);
          System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);
          if( M.cmps(interest,interestRange[0]) < 0
            ||  M.cmps(interest,interestRange[1]) > 0 )
              errorText = errorText+M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด("+interest+")")+"\n";

          // Only these four plans have the net amount limited to 100000 to 10000000, both ends
          // inclusive.
          if(planCode.compareTo("L015") == 0
            ||planCode.compareTo("L016") == 0
            ||planCode.compareTo("LE03") == 0
            ||planCode.compareTo("LE04") == 0){
            if (M.cmps(r.get("net"), "100000")  < 0
            || M.cmps(r.get("net"), "10000000") > 0)
                errorText = errorText+M.stou("FA is out of range("+r.get("net")+")")+"\n";
          }
        }

        if (isDupContractNo(r.get("loanContractNo"), bankCode))
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล")+"\n";
        if (r.get("dupLoanContractNo").compareTo("Y") == 0)
            errorText = errorText+M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน")+"\n";

        if (errorText.trim().length() > 0)
            return  new String[] { r.get("row"),
                                           errorText         }  ;
        else return null;


    }

}
