/*
 * Builds an in-memory issue report for one branch, one bank and an approve-date range, and returns
 * it as an XTempList of 16 fixed-width fields. Three passes feed the same list: bank-movement rows
 * give issue type "A", fax-approve rows give "F", and daily policy rows for each date in the range
 * give "S". Each pass chains lookups by temp policy number through the application, distributor,
 * bank-branch, reserved-policy and mortgage data. It drops a source row when a required record is
 * missing, and falls back to an empty string when only the branch name or loan number is missing.
 */
package rte.bl.adc.report;

import insure.PlanType;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppdetailBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectFaxApproveAdc;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * Every lookup passes the inherited user field, so a caller must set it up through MrteUsr before
 * calling result.
 */
public class RptOPIssue extends MrteUsr{
//properties =======================================================================================================================
private CbranchCenter CbranchCenter = new CbranchCenter();
/**
 * Created once per report object and shared by all three passes, so one call to result reuses the
 * same helper instances throughout.
 */
private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
private AdcCenter AdcCenter = new AdcCenter();
private MortgageData MortgageData = new MortgageData();
//==================================================================================================================================
public RptOPIssue(){
    super();
}
//==================================================================================================================================

public boolean paramOK(Object o){
    // Only decides whether the argument is acceptable to CheckParam; result itself still reads
    // four elements and needs them all.
    return CheckParam.checkStringArray(o,0);
}

/**
 * The argument must be a String[] of at least four elements: the branch, the bank code, the start
 * date and the end date. A shorter array makes the first reads throw
 * ArrayIndexOutOfBoundsException.
 */
public Object result(Object o) throws Exception{
    System.out.println("====================RptOPIssue TOBY====================");
    // A non-String[] argument fails here with ClassCastException before any data is read.
    String[] param = (String[]) o;
    String tlbranch = param[0];
    String bankCode = param[1];
    String sDate = param[2];
    String eDate = param[3];

//DECLARE TEMP FILE
    String[] field={"planType","issueType","policyNo","preName","firstName","lastName","planCode","sum","totalPremium","totalPaid",
    "submitDate","approvedBy","approveDate","branch","loanContractNo","tempPolicyNo"};
    // Each width lines up by position with the field name above it; for example policyNo is 8 wide
    // and branch is 100 wide.
    int[] lendata={1,1,8,30,30,30,4,9,9,9,8,1,8,100,20,8};
    XTempList tmpX = new XTempList(field,lendata);
    // The key combines plan type, issue type and policy number, so the same policy can appear once
    // per pass, each time under a different issue type.
    tmpX.addKey(new String[]{"planType","issueType","policyNo"});

//FIND DATA BANKMOVEMENT FILE
    XTempList bmFileX = new SelectBankmovementAdc().selectBetweenApproveDate(bankCode,sDate,eDate);
    // The cursor is advanced on every exit from the loop body. Each continue below calls next()
    // first, since without it the same row would be read forever.
    boolean ok = bmFileX.first();
    while(ok){
        // This pass keeps only rows whose faxApp passes M.itis against '0'. The third pass skips
        // rows that pass that same test.
        if(M.itis(bmFileX.get("faxApp"),'0')){
            NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,bmFileX.get("tempPolicyNo"));
            // Without an application record there is no branch, policy number or plan to report,
            // so the row is dropped.
            if(nbBean==null){
                System.out.println(bmFileX.get("tempPolicyNo")+" not found in nbapplication@cbranch");
                ok = bmFileX.next();
                continue;
            }

//FIND BRANCH
            if(nbBean.getCaseOwnerBranch().compareTo(tlbranch)==0){
            String polno = nbBean.getPolicyNo();
            // For the BAY bank, a policy number of all zeros is replaced by the reserved policy
            // number when a reservation exists. Otherwise it stays as all zeros.
            if(polno.compareTo("00000000")==0 && bankCode.compareTo(BankAssure.BAY)==0){
                System.out.println("LOOP 1 >>>> chkData : "+polno);
                ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo(user,nbBean.getTempPolicyNo());
                if(revBean!=null)
                    polno = revBean.getPolicyNo();
            }

//FIND APPFILE
            ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
            // The application lookup needs both the yymm and the application number from the
            // branch record; the log joins them with no separator.
            if(applnBean == null){
                System.out.println("" +nbBean.getYymm()+nbBean.getApplicationNo()+" not found in applnYYMM@cunderwrite");
                ok = bmFileX.next();
                continue;
            }
            System.out.println("1--------appNo:"+applnBean.getApplicationNo());
            // Applications with no agent are dropped before the distributor lookup.
            if(applnBean.getAgent().length()==0){
                ok = bmFileX.next();
                continue;
            }

//FIND BRANCCH LOAN
            String branch = "";
            System.out.println("1--------appNo:"+applnBean.getApplicationNo());
            DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,nbBean.getSalesID());
            // A missing distributor drops the row, because the bank-branch code can only be cut
            // from its parent string ID.
            if(disBean==null){
                System.out.println(nbBean.getSalesID()+" not found in distributor@cunderwrite");
                ok = bmFileX.next();
                continue;
            }
                // The branch code comes from characters len..8 of the parent string ID. With len 4
                // it is 5 characters long; with len 6 it is 3. CIMB takes the 3-character cut only
                // while CIMB.afterConvert() is false. Loops 2 and 3 cut at 4 and, on the same test,
                // use M.setlen for CIMB instead, so keep all three in step when changing this.
                int len = 4;
                if(bankCode.compareTo(BankAssure.CIMB)==0 && !CIMB.afterConvert())
                    len = 6;

             String bbCode = disBean.getParentStrID().substring(len,9);
                System.out.println("BBCode LOOP 1: "+bbCode);

                // BankAssure.inT on the report branch picks which bank-branch table is read. Both
                // tables leave branch empty when the code is not found, and the row is still
                // inserted.
                if(BankAssure.inT(tlbranch)){
                   BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,bbCode);
                   if(bbtBean!=null) branch = bbtBean.getBankBranchName();
                }
                else{
                   BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,bbCode);
                   if(bbBean!=null) branch = bbBean.getBankBranchName();
                }

//FIND LOAN NO
                String loanNo = "";
                // The loan number stays empty when there is no insured record or when both
                // mortgage lookups below fail.
                NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user,nbBean.getTempPolicyNo());
                if(insBean!=null){
                   // The application number is padded with a "000" prefix for the mortgage key,
                   // and the fixed "777777" period is tried first.
                   AppdetailBean adtBean = MortgageData.getAppdetailByIdNo
                   (user,"777777",nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                      if(adtBean!=null)
                          loanNo = adtBean.getLoanAcc1();
                      else{
                          // The fallback period is "25" followed by the branch record's yymm; for
                          // example yymm "6701" gives "256701".
                          adtBean = MortgageData.getAppdetailByIdNo
                          (user,"25"+nbBean.getYymm(),nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                          if(adtBean!=null)
                              loanNo = adtBean.getLoanAcc1();
                       }
                  }

//INSERT TEMP FILE
            System.out.println("1----#######:"+bankCode+":"+bbCode+":"+branch);
            System.out.println("FOUND : "+polno);
            tmpX.initRecord();
            // The tests run in order and the first match wins, so a plan that is both bank MRTA
            // and PA is typed "M". Anything matching none of the three is "O".
            String iplan = PlanType.isBankMRTA(applnBean.getPlanCode())?"M":
                            PlanType.isIndustrialPlan(applnBean.getPlanCode())?"I":
                            PlanType.isPAPlan(applnBean.getPlanCode())?"P":
                            "O";
            tmpX.set("planType",iplan);
            tmpX.set("issueType","A");
            tmpX.set("policyNo",polno);
            tmpX.set("preName",applnBean.getPreName());
            tmpX.set("firstName",applnBean.getFirstName());
            tmpX.set("lastName",applnBean.getLastName());
            tmpX.set("planCode",applnBean.getPlanCode());
            tmpX.set("sum",applnBean.getLifeSum());
            tmpX.set("totalPremium",applnBean.getTotalPrem());
            tmpX.set("totalPaid",applnBean.getTotalPaid());
            // In this pass the submit date is the bank-movement queue date. The fax and daily
            // passes use the faxApp value instead.
            tmpX.set("submitDate",bmFileX.get("queueDate"));
            // "B" means the attachment is blank after trimming; any other text gives "U".
            tmpX.set("approvedBy",applnBean.getAttachment().trim().length()==0?"B":"U");
            tmpX.set("approveDate",bmFileX.get("approveDate"));
            tmpX.set("branch",branch);
            tmpX.set("loanContractNo",loanNo);
            tmpX.set("tempPolicyNo",bmFileX.get("tempPolicyNo"));

            // The record is built in the list's buffer by initRecord and the set calls, and is
            // only added here.
            tmpX.insert();
            }
        }
            // This single advance covers rows that failed the faxApp test or the branch test, as
            // well as rows that were inserted.
            ok = bmFileX.next();
    }

    System.out.println("------LOOP 2------");

//FIND DATA FAX APPROVE FILE
    XTempList faxFileX = new SelectFaxApproveAdc().selectBetweenApproveDate(sDate,eDate);
    // The fax-approve rows are chosen by date only. The bank code is applied through the
    // bank-movement lookup below, which drops rows belonging to other banks.
    boolean ok2 = faxFileX.first();
    while(ok2){
//FIND BMfILE
       BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,faxFileX.get("tempPolicyNo"));
          if(bmmBean==null){
              System.out.println("LOOP 2 : not bmFile !! "+faxFileX.get("tempPolicyNo"));
              ok2 = faxFileX.next();
              continue;
          }

//FIND NBAFILE
       NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,bmmBean.getTempPolicyNo());
          if(nbBean==null){
              System.out.println("LOOP 2 : not nbaFile !! "+bmmBean.getTempPolicyNo());
              ok2 = faxFileX.next();
              continue;
          }
//FIND APPFILE
       ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
       if(applnBean==null){
           System.out.println("LOOP 2 : not appFile !! "+nbBean.getYymm()+nbBean.getApplicationNo());
           ok2 = faxFileX.next();
           continue;
       }
       if(applnBean.getAgent().length()==0){
           System.out.println("LOOP 2 : not appFile agent !!");
           ok2 = faxFileX.next();
           continue;
       }

//FIND BRANCH LOAN
       String branch = "";
       DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,nbBean.getSalesID());
       if(disBean==null){
           System.out.println("LOOP 2 : not distFile !! "+nbBean.getSalesID());
           ok2 = faxFileX.next();
           continue;
       }

       // This is the same BAY reserved-policy substitution as in the first pass, made here after
       // the distributor check.
       String polno = nbBean.getPolicyNo();
       if(polno.compareTo("00000000")==0 && bankCode.compareTo(BankAssure.BAY)==0){
           System.out.println("LOOP 2 >>>> chkData : "+polno);
           ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo(user,nbBean.getTempPolicyNo());
           if(revBean!=null)
               polno = revBean.getPolicyNo();
       }

           // The branch code is cut at 4..8; CIMB before afterConvert passes it through
           // M.setlen(bbCode,3), the 3-character cut of loop 1.
           String bbCode = disBean.getParentStrID().substring(4,9);
           System.out.println("BBCode LOOP 2: "+bbCode);
           // The 5-character cut is narrowed only for CIMB before conversion; all other banks use
           // the full 5 characters.
           if(bankCode.compareTo(BankAssure.CIMB)==0 && !CIMB.afterConvert())
               bbCode = M.setlen(bbCode,3);
           System.out.println("BBCode : "+bbCode);

           if(BankAssure.inT(tlbranch)){
              BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,bbCode);
              if(bbtBean!=null) branch = bbtBean.getBankBranchName();
           }
           else{
              BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,bbCode);
              if(bbBean!=null) branch = bbBean.getBankBranchName();
           }

//FIND DATA APPDETAIL
           String loanNo = "";
           NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user,nbBean.getTempPolicyNo());
           if(insBean!=null){
              AppdetailBean adtBean = MortgageData.getAppdetailByIdNo
              (user,"777777",nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                 if(adtBean!=null)
                     loanNo = adtBean.getLoanAcc1();
                 else{
                     adtBean = MortgageData.getAppdetailByIdNo
                     (user,"25"+nbBean.getYymm(),nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                     if(adtBean!=null)
                         loanNo = adtBean.getLoanAcc1();
                  }
             }
//INSERT TEMP FILE
           System.out.println("2----#######:"+bankCode+":"+bbCode+":"+branch);
           String iplan = PlanType.isBankMRTA(applnBean.getPlanCode())?"M":
                           PlanType.isIndustrialPlan(applnBean.getPlanCode())?"I":
                           PlanType.isPAPlan(applnBean.getPlanCode())?"P":
                           "O";
           tmpX.initRecord();
           tmpX.set("planType",iplan);
           // "F" keeps these rows apart in the key from "A" rows for the same policy.
           tmpX.set("issueType","F");
           tmpX.set("policyNo",polno);
           tmpX.set("preName",applnBean.getPreName());
           tmpX.set("firstName",applnBean.getFirstName());
           tmpX.set("lastName",applnBean.getLastName());
           tmpX.set("planCode",applnBean.getPlanCode());
           tmpX.set("sum",applnBean.getLifeSum());
           tmpX.set("totalPremium",applnBean.getTotalPrem());
           tmpX.set("totalPaid",applnBean.getTotalPaid());
           // Here faxApp stands in the 8-wide submitDate column, and the approve date comes from
           // the bank-movement record rather than the fax file.
           tmpX.set("submitDate",bmmBean.getFaxApp());
           tmpX.set("approvedBy",applnBean.getAttachment().trim().length()==0?"B":"U");
           tmpX.set("approveDate",bmmBean.getApproveDate());
           tmpX.set("branch",branch);
           tmpX.set("loanContractNo",loanNo);
           tmpX.set("tempPolicyNo",bmmBean.getTempPolicyNo());

           tmpX.insert();
           ok2 = faxFileX.next();
    }

//FIND FROM DAILY FILE
    String[] ptype = new String[]{"M","O","P"};
    // Only plan types M, O and P are queried by day, so this pass never produces type "I". Its
    // planType comes from the query type, not from the plan code.
    System.out.println("------LOOP 3------");

    // Dates are compared as strings and stepped one day at a time with M.nextdate, covering both
    // ends of the range. If sDate is after eDate, the loop runs zero times.
    for(String runDate = sDate ; M.cmps(runDate,eDate)<=0; runDate=M.nextdate(runDate,1)){
       for(int i=0;i<ptype.length;i++){

          // The date must be 8 characters: the first 6 choose the monthly daily file and the rest
          // is the day. For example, a date ending in "15" queries day "15" of that month's file.
          XTempList dailyFileX = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(runDate.substring(0,6),tlbranch,ptype[i],runDate.substring(6));
          boolean dok = dailyFileX.first();
          while(dok){
             ApplnYYMMBean applnBean = CunderwriteCenter.getApplnYYMMByApplicationNo
             (user,dailyFileX.get("yymm"),dailyFileX.get("applicationNo"));
            if(applnBean==null){
               System.out.println("LOOP 2 : not appFile !! "+dailyFileX.get("yymm")+dailyFileX.get("applicationNo"));
               dok = dailyFileX.next();
               continue;
            }
            String branch = "";
            // The agent must be non-empty. Then either the branch is TLP, or characters 3 and 4 of
            // the agent code must be "00". When isTLP is false, an agent shorter than 5 characters
            // makes substring throw.
            if((applnBean.getAgent().length()!=0)&&(Branch.isTLP(tlbranch)||(applnBean.getAgent().substring(3,5).compareTo("00")==0))){
               NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,applnBean.getTempPolicyNo());
               if(nbBean==null){
                   System.out.println("LOOP 2 : not nbaFile !! "+applnBean.getTempPolicyNo());
                   dok = dailyFileX.next();
                   continue;
               }
               // The bank code is applied only here, through the bank-movement lookup, since the
               // daily query is keyed by branch and plan type.
               BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,nbBean.getTempPolicyNo());
               if(bmmBean==null){
                   System.out.println("LOOP 2 : not bmFile !! "+nbBean.getTempPolicyNo());
                   dok = dailyFileX.next();
                   continue;
               }
               // Rows whose faxApp passes the '0' test are skipped here, because the first pass
               // already takes that case.
               if(M.itis(bmmBean.getFaxApp(),'0')){
                   dok = dailyFileX.next();
                   continue;
               }
               DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user,nbBean.getSalesID());
               if(disBean==null){
                   System.out.println("LOOP 3 : not distFile !! "+nbBean.getSalesID());
                   dok = dailyFileX.next();
                   continue;
               }

               String polno = nbBean.getPolicyNo();
               if(polno.compareTo("00000000")==0 && bankCode.compareTo(BankAssure.BAY)==0){
                  System.out.println("LOOP 3 >>>> chkData : "+polno);
                  ReservedpolicyBean revBean = AdcCenter.getReservedpolicyByTempPolicyNo(user,nbBean.getTempPolicyNo());
                  if(revBean!=null)
                      polno = revBean.getPolicyNo();
               }

               // This is the same 4..8 cut and CIMB narrowing as in the fax pass.
               String bbCode = disBean.getParentStrID().substring(4,9);
               if(bankCode.compareTo(BankAssure.CIMB)==0 && !CIMB.afterConvert())
                  bbCode = M.setlen(bbCode,3);
               System.out.println("BBCode LOOP 3: "+bbCode);
               if(BankAssure.inT(tlbranch)){
                  BankbranchTBean bbtBean = AdcCenter.getBankbranchtByBranchCode(user,bankCode,bbCode);
                  if(bbtBean!=null) branch = bbtBean.getBankBranchName();
               }
               else{
                  BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user,bankCode,bbCode);
                  if(bbBean!=null) branch = bbBean.getBankBranchName();
               }

//FIND DATA APPDETAIL
                    String loanNo = "";
                    // This is the same two-step mortgage lookup as in the other passes; the loan
                    // number stays empty if neither lookup finds a record.
                    NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user,nbBean.getTempPolicyNo());
                    if(insBean!=null){
                       AppdetailBean adtBean = MortgageData.getAppdetailByIdNo
                       (user,"777777",nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                          if(adtBean!=null)
                              loanNo = adtBean.getLoanAcc1();
                          else{
                              adtBean = MortgageData.getAppdetailByIdNo
                              (user,"25"+nbBean.getYymm(),nbBean.getPlanCode(),"000"+nbBean.getApplicationNo(),insBean.getIdNo());
                              if(adtBean!=null)
                                  loanNo = adtBean.getLoanAcc1();
                           }
                      }
//INSERT TEMP FILE
                   System.out.println("3----#######:"+bankCode+":"+bbCode+":"+branch);
                   tmpX.initRecord();
                   tmpX.set("planType",ptype[i]);
                   // "S" marks rows found through the daily files.
                   tmpX.set("issueType","S");
                   tmpX.set("policyNo",polno);
                   tmpX.set("preName",applnBean.getPreName());
                   tmpX.set("firstName",applnBean.getFirstName());
                   tmpX.set("lastName",applnBean.getLastName());
                   tmpX.set("planCode",applnBean.getPlanCode());
                   tmpX.set("sum",applnBean.getLifeSum());
                   tmpX.set("totalPremium",applnBean.getTotalPrem());
                   tmpX.set("totalPaid",applnBean.getTotalPaid());
                   tmpX.set("submitDate",bmmBean.getFaxApp());
                   tmpX.set("approvedBy",applnBean.getAttachment().trim().length()==0?"B":"U");
                   tmpX.set("approveDate",bmmBean.getApproveDate());
                   tmpX.set("branch",branch);
                   tmpX.set("loanContractNo",loanNo);
                   tmpX.set("tempPolicyNo",bmmBean.getTempPolicyNo());

                   tmpX.insert();
               }
            // Rows that fail the agent test reach this advance without inserting anything.
            dok = dailyFileX.next();
        }
       }
    }

      // The record count covers all three passes together.
      System.out.println("FILE SIZE : "+tmpX.recordSize());

      // The ok flag from the first pass is reused as the cursor flag for a log-only walk over the
      // finished list.
      ok = tmpX.first();
      System.out.println("TOBY GET DATA ======================== START");
      while(ok){
         System.out.println("___________________________________________");
         System.out.println("planType : "+tmpX.get("planType"));
         System.out.println("issueType : "+tmpX.get("issueType"));
         System.out.println("policyNo : "+tmpX.get("policyNo"));
         System.out.println("preName : "+tmpX.get("preName"));
         System.out.println("firstName : "+tmpX.get("firstName"));
         System.out.println("lastName : "+tmpX.get("lastName"));
         System.out.println("planCode : "+tmpX.get("planCode"));
         System.out.println("sum : "+tmpX.get("sum"));
         System.out.println("totalPremium : "+tmpX.get("totalPremium"));
         System.out.println("totalPaid : "+tmpX.get("totalPaid"));
         System.out.println("submitDate : "+tmpX.get("submitDate"));
         System.out.println("approvedBy : "+tmpX.get("approvedBy"));
         System.out.println("approveDate : "+tmpX.get("approveDate"));
         System.out.println("branch : "+tmpX.get("branch"));
         System.out.println("loanContractNo : "+tmpX.get("loanContractNo"));
         System.out.println("tempPolicyNo : "+tmpX.get("tempPolicyNo"));
         System.out.println("___________________________________________");


         ok = tmpX.next();
      }

      System.out.println("TOBY GET DATA ======================== END ");

      // The list is returned after the logging walk has moved its cursor through every record.
      return tmpX;
    }

    /**
     * The command-line arguments become the four report parameters. Any failure, including too few
     * arguments, is printed as a stack trace rather than thrown.
     */
    public static void main(String[] args){
        try{
            RptOPIssue rpt = new RptOPIssue();
            rpt.result(args);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
