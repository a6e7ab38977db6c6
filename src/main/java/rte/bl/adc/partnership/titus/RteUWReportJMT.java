/*
 * Builds the JMT partner status report as a Vector of 78-column String[] rows and returns it
 * through execute as the data of a Result. execute passes the two dates it receives to getResult.
 * getResult stamps every row with today's data date, adds one row per pending JMT loan through
 * addLoanFileJMT, and then walks the bank movements queued between the two dates. For each
 * movement it resets the shared row fields, loads the NB and application records, lets getDataJMT
 * fill the detail columns, and picks a status and status date from the cancellation, issue and job
 * history before saveDetail copies the fields into a row. The row fields are instance fields
 * shared by every method, so each row is a snapshot of whatever they hold at the moment it is
 * appended.
 */
package rte.bl.adc.partnership.titus;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanaddressRecord;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.BankappdetailBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.adc.PolicyissueRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OrganizeYYMMBean;
import layout.bean.cunderwrite.PersonYYMMBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.AppYYYYMMRecord;
import layout.bean.mortgage.AppdetailBean;

import manit.M;
import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPayinAdc;

import utility.address.AddressFnc;
import utility.address.AdrFile;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;
import utility.underwrite.UNW;

public class RteUWReportJMT implements TaskUsr {
    /**
     * Holds every output row in the order it is added. Nothing in the class clears it, so a second
     * getResult on the same instance returns the first run's rows followed by the second's.
     */
    private Vector vGetCase = new Vector();
    /**
     * Starts as the shared UserInfo instance and is replaced by the caller's user in execute.
     * Every lookup below that takes a user passes this field.
     */
    private UserInfo user = UserInfo.getInstance();

    /**
     * The current row, one field per output column, in the same order as the arrays built in
     * addLoanFileJMT and saveDetail. Absent dates are "00000000" and absent amounts "0.00".
     * Because the fields are shared, each row path must reset them before filling them, or values
     * from the previous row would leak into the next.
     */
    private String partnerName,dataDate,rpNo,planCode,planName,proTypeCode,title,
               firstName,lastName,birthDate,gender,age,idNo,nationality,addrCus,
               addr1,addr2,addr3,province,zipCode,telCus,homePhone,officePhone,occupation,
               totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,
               tempNo,policyNo,effectiveDate,status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,
               loanNo,notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,
               dealerName,branchCode,branchName,saleID,saleName,
               appType,loanType,assetCon,
               acceptPolicyBy, byUnw, unwName,
               cusNameBen2, cusRelate2, perRelate2,cusNameBen3,cusRelate3,perRelate3,cusNameBen4,cusRelate4,perRelate4,
               importDate,dmReceiveDate,terminDate,premHP,premCP,prem2,dayAmt,confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate;

    /**
     * Entry point of the task; o must be a String[] whose first two elements are the start and end
     * of the period. On success it returns the row Vector with code 0. Any Exception, including a
     * ClassCastException for a wrong argument type, is printed to standard output and returned as
     * its message with code 1, so it does not reach the caller.
     */
    public Result execute(UserInfo usr, Object o) {
        try{
            // Stored before any lookup runs, since every later query passes this field.
            user = usr;
            String[] ob = (String[])o;
            return new Result( makeUWFile(ob) ,0);
        }catch(Exception e){
            e.printStackTrace(System.out);
            return new Result( e.getMessage(),1);
        }
    }

    /**
     * Uses the first element as the start date and the second as the end date. An array with fewer
     * than two elements throws ArrayIndexOutOfBoundsException, which execute turns into a code 1
     * result.
     */
    Vector makeUWFile(String[] date)throws Exception{

        Vector vData = new Vector();
        vData = getResult(date[0],date[1]);
        return vData;
    }

    /**
     * Adds one row per JMT loan with status "N", built only from the loan, its address and its
     * import log. No NB or application record is read, so underwriting columns such as policy
     * number, request, receive and issue dates, beneficiaries and payment keep their defaults. It
     * relies on getResult having set dataDate first.
     */
    void addLoanFileJMT()throws Exception{

              // These values are set once before the loop. Fields the loop never assigns, such as
              // partnerName and proTypeCode ("JFinTech"), keep them on every loan row.
              partnerName = "JMT";
              rpNo = "";
              planCode = "";
              planName = "";
              proTypeCode = "JFinTech";
              title = "";
              firstName = "";
              lastName = "";
              birthDate = "00000000";
              gender = "";
              age = "";
              idNo = "";
              nationality = "";
              addrCus = "";
              addr1 = "";
              addr2 = "";
              addr3 = "";
              province = "";
              zipCode = "";
              telCus = "";
              homePhone = "";
              officePhone = "";
              occupation = "";
              totalPrem = "0.00";
              sumAssure = "0.00";
              ia = "0.00";
			  iaSp = "0.00";
              insureTerm = "00";
              loanTerm = "00";
              tempNo = "";
              policyNo = "";
              effectiveDate = "00000000";
              status = "";
              statusDate = "00000000";
              reqDate = "00000000";
              receiveDate = "00000000";
              submitAppDate = "00000000";
              issueDate = "00000000";
              loanNo = "000000000000";
              notiDate = "00000000";
              loanApproveDate = "00000000";
              loanAmt = "0.00";
              paymentType = "";
              paymentDate = "00000000";
              dealerName = "";
              branchCode = "";
              branchName = "";
              saleID = "";
              saleName = "";
              appType = "";
              loanType = "";
              assetCon = "";
              acceptPolicyBy = "MAIL";
              byUnw = "";
              unwName = "";
              cusNameBen2 = "";
              cusRelate2 = "";
              perRelate2 = "";
              cusNameBen3 = "";
              cusRelate3 = "";
              perRelate3 = "";
              cusNameBen4 = "";
              cusRelate4 = "";
              perRelate4 = "";
              importDate = "00000000";
              dmReceiveDate = "00000000";
              terminDate = "00000000";
              premHP = "0.00";
              premCP = "0.00";
              prem2  = "0.00";
              dayAmt = "";
              confirmLetterStat  = "";
              collectDate = "00000000";
              detailMemo = "";
              memoStartDate = "00000000";
              memoEndDate = "00000000";
              firstDueDate = "00000000";


              // The "N" status alone selects the loans; no date filter is applied, so the loan
              // rows do not depend on the start and end dates passed to getResult.
              XTempList loanFile= new SelectApproveloanAdc().selectByStatus(BankAssure.JMT,"N");
                      for(boolean ok = loanFile.first(); ok; ok = loanFile.next() ){
                        // Each loan sets its fields again: the address fields are blank when no
                        // address record exists and the dates are zeros.
                        rpNo = "";
                        // Every loan row reports plan PL03, with the plan name taken from PlanSpec
                        // for that code.
                        planCode = "PL03";
                        TLPlan planN = PlanSpec.getPlan(planCode);
                        planName = planN.name();

                         title = Prename.getAbb(loanFile.get("preName"));
                        firstName = loanFile.get("firstName");
                        lastName = loanFile.get("lastName");

                        birthDate = "00000000";
                        // M.itis with '0' serves throughout as the "no date" test for a value made
                        // of zeros. Only a real date is converted with DateInfo.toAD; otherwise
                        // the column keeps "00000000".
                        if( !M.itis(loanFile.get("birthDate"),'0')){
                            birthDate = DateInfo.toAD(loanFile.get("birthDate"));
                        }

                        // Any sex value other than "M", including a blank one, is reported as
                        // FEMALE.
                        gender = (loanFile.get("sex").compareTo("M")==0?"MALE":"FEMALE");
                        age = loanFile.get("age");
                        // A blank or all-space idNo falls back to passportNo, so the ID column
                        // carries whichever document number the loan has.
                        if(loanFile.get("idNo").trim().length() != 0){
                        idNo = loanFile.get("idNo");
                        }else {
                        idNo = loanFile.get("passportNo");
                        }
                        nationality = "";
                        addrCus = "";
                        occupation = loanFile.get("occupationName");
                        // Multiplying by "1" keeps the amount while the last argument fixes the
                        // decimals: two for money here, zero for the terms below.
                        totalPrem = M.multiply(loanFile.get("premium"),"1",2);
                        sumAssure = M.multiply(loanFile.get("sum"), "1",2);
                        ia = M.multiply(loanFile.get("ia"),"1",2);
                        iaSp = M.multiply(loanFile.get("totalSaAmount"),"1",2);


                        // insuranceTerm is scaled by 12, so a stored term of 3 is reported as
                        // "36". loanTerm is reported as stored, with no decimals.
                        insureTerm = M.multiply(loanFile.get("insuranceTerm"),"12",0);
                        loanTerm = M.multiply(loanFile.get("loanTerm"),"1",0);
                        tempNo = "";
                        policyNo = "";

                        if(!M.itis(loanFile.get("approvedDate"),'0'));
                        effectiveDate = DateInfo.toAD(loanFile.get("approvedDate"));

                        // Every loan row carries the same fixed status text, converted with M.stou
                        // like the other Thai literals in this class.
                        status = M.stou("รอคำขอ/รอเบี้ย");
                        reqDate = "00000000";
                        receiveDate = "00000000";
                        submitAppDate = "00000000";
                        issueDate = "00000000";

                        // The loan contract number replaces the twelve-zero default on every loan
                        // row.
                        loanNo = loanFile.get("loanContractNo");
                        // Both dates start at zeros for this loan and are converted only when the
                        // stored value is not all zeros. A loan without a notify or approval date
                        // therefore never shows the previous loan's date.
                        notiDate = loanApproveDate = "00000000";
                        if (!M.itis(loanFile.get("notifyDate"),'0')){
                            notiDate = DateInfo.toAD(loanFile.get("notifyDate"));
                        }
                        if(!M.itis(loanFile.get("approvedDate"),'0')){
                            loanApproveDate = DateInfo.toAD(loanFile.get("approvedDate"));
                        }
                        loanAmt = "0.00";
                        paymentType = "";
                        paymentDate = "00000000";
                        dealerName = "";

                        // On loan rows the branch and sales columns come straight from the loan
                        // record. On movement rows getDataJMT derives them from the distributor
                        // instead.
                        branchCode = loanFile.get("branchCode");
                        branchName = loanFile.get("branchName");
                        saleID = loanFile.get("salesCode");
                        saleName = loanFile.get("salesName");

                        appType = "";
                        loanType = "";
                        assetCon = "";
                        acceptPolicyBy = "MAIL";
                        byUnw = "";
                        unwName = "";
                        cusNameBen2 = "";
                        cusRelate2 = "";
                        perRelate2 = "";
                        cusNameBen3 = "";
                        cusRelate3 = "";
                        perRelate3 = "";
                        cusNameBen4 = "";
                        cusRelate4 = "";
                        perRelate4 = "";


                        // The address is looked up by loanID. When none exists, a fresh empty bean
                        // is turned into the Record so getRecord is never given null. The guard
                        // below then leaves all eight address and phone columns blank.
                        ApproveloanaddressBean loanAddFileBean = new AdcCenter().getApproveloanaddressByLoanID(user,BankAssure.JMT,loanFile.get("loanID"));
                        Record loanAddFile = ApproveloanaddressRecord.getRecord(loanAddFileBean == null?ApproveloanaddressBean.newInstance():loanAddFileBean);
                        addr1 = addr2 = addr3 = province = zipCode = telCus = homePhone = officePhone = "";
                        if( loanAddFileBean != null ){
                            addr1 = loanAddFile.get("address1");
                            addr2 = loanAddFile.get("address2");
                            addr3 = loanAddFile.get("address3");
                            province = loanAddFile.get("homeProvince");
                            zipCode = loanAddFile.get("homePostcode");
                            // The mobile number goes to the customer phone column as stored; loan
                            // rows do not pass through genTelNumber.
                            telCus = loanAddFile.get("mobilePhone");
                            homePhone = loanAddFile.get("homePhone");
                            officePhone = loanAddFile.get("officePhone");
                        }

            // The import log is found by the loan's lotID, and its sysDate feeds both the status
            // date and the import date, so the two columns carry the same date. Both stay
            // "00000000" when no log exists or its date is zero.
            ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user, BankAssure.JMT,loanFile.get("lotID"));
            statusDate = importDate = "00000000";
            if(loanlogFile != null){

                            if(!M.itis(loanlogFile.getSysDate(),'0'))
                                statusDate = DateInfo.toAD(loanlogFile.getSysDate());

                            if(!M.itis(loanlogFile.getSysDate(),'0'))
                                importDate = DateInfo.toAD(loanlogFile.getSysDate());

            }
            dmReceiveDate = "00000000";
            // terminDate is assigned on both branches, so unlike fields that are only set
            // conditionally it cannot carry over from the previous loan.
            if(!M.itis(loanFile.get("loanTerminationDate"),'0')){
                terminDate = DateInfo.toAD(loanFile.get("loanTerminationDate"));
            }else{
              terminDate = "00000000";
            }
            premHP = "0.00";
            premCP = "0.00";
            prem2  = "0.00";
            dayAmt = "";
            confirmLetterStat  = "";
            collectDate = "00000000";
            detailMemo = "";
            memoStartDate = "00000000";
            memoEndDate = "00000000";
            firstDueDate = "00000000";
            // firstDueDate, reset just above, is replaced only by a non-zero loanFirstDueDate.
            if(!M.itis(loanFile.get("loanFirstDueDate"),'0')){
            firstDueDate = DateInfo.toAD(loanFile.get("loanFirstDueDate"));
            }
            // Any date column that is empty after trimming is forced to "00000000", so every date
            // column uses one placeholder for "none".
            if(birthDate.trim().length() == 0){birthDate = "00000000";}
            if(effectiveDate.trim().length() == 0){effectiveDate = "00000000";}
            if(loanApproveDate.trim().length() == 0){loanApproveDate = "00000000";}
            if(statusDate.trim().length() == 0){statusDate = "00000000";}
            if(receiveDate.trim().length() == 0){receiveDate ="00000000";}
            if(submitAppDate.trim().length() == 0){submitAppDate = "00000000";}
            if(issueDate.trim().length() == 0){issueDate = "00000000";}
            if(notiDate.trim().length() == 0){notiDate = "00000000";}
            if(reqDate.trim().length() == 0){reqDate = "00000000";}
            if(paymentDate.trim().length() == 0){paymentDate = "00000000";}
            if(dmReceiveDate.trim().length() == 0){dmReceiveDate = "00000000";}
            if(terminDate.trim().length() == 0){terminDate = "00000000";}
            if(collectDate.trim().length() == 0){collectDate = "00000000";}
            if(memoStartDate.trim().length() == 0){memoStartDate = "00000000";}
            if(memoEndDate.trim().length() == 0){memoEndDate = "00000000";}
            if(firstDueDate.trim().length() == 0){firstDueDate = "00000000";}
                            
            // Appends the snapshot directly rather than through saveDetail, so loan rows are not
            // printed. The element order must stay identical to the array in saveDetail because
            // both feed the same 78-column layout. Only branchName and saleName are trimmed.
            vGetCase.addElement(new String[]{ partnerName,dataDate,rpNo,planCode,planName,
                                              proTypeCode,title,firstName,lastName,birthDate,gender,
                                              age,idNo,nationality,addrCus,addr1,addr2,addr3,
                                              province,zipCode,telCus,homePhone,officePhone,occupation,
                                              totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,
                                              tempNo,policyNo,effectiveDate,status,statusDate,
                                              reqDate,receiveDate,submitAppDate,issueDate,loanNo,
                                              notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,
                                              dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),
                                              appType,loanType,assetCon,acceptPolicyBy,byUnw,
                                              unwName,cusNameBen2,cusRelate2,perRelate2,cusNameBen3,cusRelate3,
                                              perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,dmReceiveDate,
                                              terminDate,premHP,premCP,prem2,dayAmt,
                                              confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate});
            }

    }


    /**
     * Prints the current field values to standard output with their column labels, then appends
     * them as one row. Each movement path that reports a case sets status and statusDate and then
     * calls this once. The labels and the array follow one column order, so adding a column means
     * changing the field list, this print list, this array and the loan array together.
     */
    public void saveDetail()throws Exception{

            System.out.println("|PartnerName:"+partnerName);
            System.out.println("|DataDate:"+dataDate);
            System.out.println("|ReceiveNo:"+rpNo);
            System.out.println("|PlanCode:"+planCode);
            System.out.println("|PlanName:"+planName);
            System.out.println("|ProductTypeCode:"+proTypeCode);
            System.out.println("|Title:"+title);
            System.out.println("|InsuredName:"+firstName);
            System.out.println("|InsuredLastName:"+lastName);
            System.out.println("|Date Of Birth:"+birthDate);
            System.out.println("|Gender:"+gender);
            System.out.println("|Age:"+age);
            System.out.println("|ID Card No./Passport:"+idNo);
            System.out.println("|Nationality:"+nationality);
            System.out.println("|Address Customer:"+addrCus);
            System.out.println("|ADDRESS 1:"+addr1);
            System.out.println("|ADDRESS 2:"+addr2);
            System.out.println("|ADDRESS 3:"+addr3);
            System.out.println("|PROVINCE:"+province);
            System.out.println("|ZIPCODE:"+zipCode);
            System.out.println("|Tel Customer:"+telCus);
            System.out.println("|HOME PHONE:"+homePhone);
            System.out.println("|OFFICE PHONE:"+officePhone);
            System.out.println("|Occupation:"+occupation);
            System.out.println("|TotalPremium:"+totalPrem);
            System.out.println("|SumAssure:"+sumAssure);
            System.out.println("|IA:"+ia);
            System.out.println("|IA+SP:"+iaSp);
            System.out.println("|InsureTerm:"+insureTerm);
            System.out.println("|LoanTerm:"+loanTerm);
            System.out.println("|TempPolicyNo:"+tempNo);
            System.out.println("|PolicyNo:"+policyNo);
            System.out.println("|EffectiveDate:"+effectiveDate);
            System.out.println("|Status:"+status);
            System.out.println("|StatusDate:"+statusDate);
            System.out.println("|RequestDate:"+reqDate);
            System.out.println("|ReceiveDate:"+receiveDate);
            System.out.println("|submitAppDate:"+submitAppDate);
            System.out.println("|IssueDate:"+issueDate);
            System.out.println("|LoanContractNo:"+loanNo);
            System.out.println("|NotifyDate:"+notiDate);
            System.out.println("|LoanApproveDate:"+loanApproveDate);
            System.out.println("|LoanAmt:"+loanAmt);
            System.out.println("|PaymentType:"+paymentType);
            System.out.println("|PaymetDate:"+paymentDate);
            System.out.println("|DealerName:"+dealerName);
            System.out.println("|BranchCode:"+branchCode);
            System.out.println("|BranchName:"+branchName);
            System.out.println("|SaleID:"+saleID);
            System.out.println("|SaleName:"+saleName);
            System.out.println("|ApplicationType:"+appType);
            System.out.println("|LoanType:"+loanType);
            System.out.println("|ASSET_CONDITION_DSC:"+assetCon);
            System.out.println("|Accept Policy By:"+acceptPolicyBy);
            System.out.println("|By Underwriter:"+byUnw);
            System.out.println("|UnwName:"+unwName);
            System.out.println("|CustomerNameOfBenefit2:"+cusNameBen2);
            System.out.println("|CustomerRelationShip2:"+cusRelate2);
            System.out.println("|PercentRelationship2:"+perRelate2);
            System.out.println("|CustomerNameOfBenefit3:"+cusNameBen3);
            System.out.println("|CustomerRelationShip3:"+cusRelate3);
            System.out.println("|PercentRelationship3:"+perRelate3);
            System.out.println("|CustomerNameOfBenefit4:"+cusNameBen4);
            System.out.println("|CustomerRelationShip4:"+cusRelate4);
            System.out.println("|PercentRelationship4:"+perRelate4);
            System.out.println("|Import Date:"+importDate);
            System.out.println("|DMReceiveDate:"+dmReceiveDate);
            System.out.println("|Termination Date:"+terminDate);
            System.out.println("|Premium_HP:"+premHP);
            System.out.println("|Premium_CP:"+premCP);
            System.out.println("|Premium2:"+prem2);
            System.out.println("|DayAmt:"+dayAmt);
            System.out.println("|Export Confirmation Letter:"+confirmLetterStat);
            System.out.println("|Collected Date:"+collectDate);
            System.out.println("|Detail Memo:"+detailMemo);
            System.out.println("|Memo Date:"+memoStartDate);
            System.out.println("|Memo End Date:"+memoEndDate);
            System.out.println("|First Due Date:"+firstDueDate);

            // A new array is built on each call, so later changes to the fields do not alter rows
            // already stored in vGetCase.
            vGetCase.addElement(new String[]{ partnerName,dataDate,rpNo,planCode,planName,
                                              proTypeCode,title,firstName,lastName,birthDate,gender,
                                              age,idNo,nationality,addrCus,addr1,addr2,addr3,
                                              province,zipCode,telCus,homePhone,officePhone,occupation,
                                              totalPrem,sumAssure,ia,iaSp,insureTerm,loanTerm,
                                              tempNo,policyNo,effectiveDate,status,statusDate,
                                              reqDate,receiveDate,submitAppDate,issueDate,loanNo,
                                              notiDate,loanApproveDate,loanAmt,paymentType,paymentDate,
                                              dealerName,branchCode,branchName.trim(),saleID,saleName.trim(),
                                              appType,loanType,assetCon,acceptPolicyBy,byUnw,
                                              unwName,cusNameBen2,cusRelate2,perRelate2,cusNameBen3,cusRelate3,
                                              perRelate3,cusNameBen4,cusRelate4,perRelate4,importDate,dmReceiveDate,
                                              terminDate,premHP,premCP,prem2,dayAmt,
                                              confirmLetterStat,collectDate,detailMemo,memoStartDate,memoEndDate,firstDueDate});
    }


    /**
     * Builds the whole report: loan rows first, then at most one row per bank movement. startDate
     * and endDate are compared as strings with raw stored cancel and issue dates, so they must
     * share those values' format and width. Those checks include both ends of the period.
     */
    public Vector getResult(String startDate,String endDate) throws Exception{

        // Taken once per run, so every row, loan or movement, carries the same data date.
        dataDate = DateInfo.toAD(DateInfo.sysDate());


        //*****-----------------------Loan file-----------------------*****
        addLoanFileJMT();


        //*****-----------------------Bank movement file-----------------------*****

        XTempList bmmFile = new SelectBankmovementAdc().selectBetweenQueueDate(BankAssure.JMT,startDate,endDate);
        // All row fields are reset at the start of each bank movement, so a row never shows values
        // from the previous one.
        for(boolean ok = bmmFile.first(); ok; ok = bmmFile.next()){

            // proTypeCode defaults to "JMT" here, unlike "JFinTech" on loan rows, and getDataJMT
            // may replace it with the product type from the bank application detail.
            partnerName = "JMT";
            rpNo = "";
            planCode = "";
            planName = "";
            proTypeCode = "JMT";
            title = "";
            firstName = "";
            lastName = "";
            birthDate = "00000000";
            gender = "";
            age = "";
            idNo = "";
            nationality = "";
            addrCus = "";
            addr1 = "";
            addr2 = "";
            addr3 = "";
            province = "";
            zipCode = "";
            telCus = "";
            homePhone = "";
            officePhone = "";
            occupation = "";
            totalPrem = "0.00";
            sumAssure = "0.00";
            ia = "0.00";
			iaSp = "0.00";
            insureTerm = "00";
            loanTerm = "00";
            tempNo = "";
            policyNo = "";
            effectiveDate = "00000000";
            status = "";
            statusDate = "00000000";
            reqDate = "00000000";
            receiveDate = "00000000";
            submitAppDate = "00000000";
            issueDate = "00000000";
            loanNo = "000000000000";
            notiDate = "00000000";
            loanApproveDate = "00000000";
            loanAmt = "0.00";
            paymentType = "";
            paymentDate = "00000000";
            dealerName = "";
            branchCode = "";
            branchName = "";
            saleID = "";
            saleName = "";
            appType = "";
            loanType = "";
            assetCon = "";
            acceptPolicyBy = "MAIL";
            byUnw = "";
            unwName = "";
            cusNameBen2 = "";
            cusRelate2 = "";
            perRelate2 = "";
            cusNameBen3 = "";
            cusRelate3 = "";
            perRelate3 = "";
            cusNameBen4 = "";
            cusRelate4 = "";
            perRelate4 = "";
            importDate = "00000000";
            dmReceiveDate = "00000000";
            terminDate = "00000000";
            premHP = "0.00";
            premCP = "0.00";
            prem2  = "0.00";
            dayAmt = "";
            confirmLetterStat  = "";
            collectDate = "00000000";
            detailMemo = "";
            memoStartDate = "00000000";
            memoEndDate = "00000000";
            firstDueDate = "00000000";

            //*****-----------------------NB file-----------------------*****
            Record nbFile = new CbranchCenter().getNbapplicationRecordByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
            // A movement without an NB record for its tempPolicyNo produces no row at all.
            if( nbFile != null ){

                //*****-----------------------APPLN file-----------------------*****
                Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo") );
                // Without an application record getDataJMT is not called, so the row keeps every
                // reset default. Its status instead carries "(Other)" followed by the raw issue
                // and cancel dates joined by "|".
                if (apFile == null){
                    System.out.println("Not in appln !!");
                    status = "(Other)" + bmmFile.get("issueDate") +"|"+ bmmFile.get("cancelDate");

                    saveDetail();

                }else{
                    // Diagnostic output naming the yymm-suffixed tables read for this application.
                    System.out.println("APP File : appln" + nbFile.get("yymm") + "@cunderwrite");
                    System.out.println("JOB File : job" + nbFile.get("yymm") + "@cunderwrite");

                    //*****-----------------------BranchData-----------------------*****
                    getDataJMT(bmmFile, apFile, nbFile);

                    // A non-zero cancelDate puts the movement on the cancellation path; everything
                    // else goes to the issue or pending path below. getDataJMT has already filled
                    // the detail columns, so the branches differ only in status and statusDate.
                    if( !M.itis(bmmFile.get("cancelDate"),'0') ){


                        // Looked up by applicationNo. A missing refuse record is replaced by a
                        // fresh bean, so refuFile is never null in the checks below.
                        RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user,nbFile.get("applicationNo") );
                        Record refuFile = RefuseRecord.getRecord(refuFileBean == null?RefuseBean.newInstance():refuFileBean);
                        if(refuFileBean != null){
                            System.out.println("In refuse !!");
                        }
                        boolean chk = false;
                        // A cancellation outside the period is not reported at all. Inside it the
                        // status text depends on the application status, and the status date is
                        // always the cancel date.
                        if( bmmFile.get("cancelDate").compareTo(startDate) >= 0
                        && bmmFile.get("cancelDate").compareTo(endDate) <= 0 ){
                        chk = true;

                        // Application status C reports the cancellation text and A, B or Z the
                        // rejection text; O is decided by the refuse record. Any other application
                        // status writes no row.
                        if(apFile.get("status").compareTo("C") == 0){

                                System.out.println("MACK status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo") );

                                 status = M.stou("ยกเลิกรับประกัน");
                                 statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));

                                saveDetail();

                        }else if (apFile.get("status").compareTo("A") == 0
                        || apFile.get("status").compareTo("B") == 0
                        || apFile.get("status").compareTo("Z") == 0){

                            status = M.stou("ปฏิเสธรับประกัน");
                            statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));

                            saveDetail();

                        }else if (apFile.get("status").compareTo("O") == 0){

                            // For application status O, a refuse status of S, Q or P, after
                            // trimming, gives the rejection text. Any other refuse status gives
                            // the cancellation text.
                            if(refuFile.get("status").trim().compareTo("S") != 0 && refuFile.get("status").trim().compareTo("Q") != 0&& refuFile.get("status").trim().compareTo("P") != 0){

                                    System.out.println("MACK status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo") );

                                     status = M.stou("ยกเลิกรับประกัน");
                                     statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));

                                    saveDetail();

                            }else {

                                 status = M.stou("ปฏิเสธรับประกัน");
                                 statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));

                                saveDetail();

                            }

                        }
                    }

                    }else{

                        // The case is still pending when either the issue date or the NB policy
                        // number is all zeros, and its status then comes from the job history.
                        // When both are present it counts as issued.
                        if(M.itis(bmmFile.get("issueDate"),'0') || M.itis(nbFile.get("policyNo"),'0')){

                            boolean LACK = false;
                            // LACK marks a premium shortfall, decided by comparing the totalPrem
                            // and totalPaid strings with compareTo.
                            if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid")) > 0){
                            LACK = true;
                            }

                            // The job scan sets MEMO when any memo-type job exists and
                            // RECEIVE_DATE when such a job still has an all-zero psReceiveDate. It
                            // sets AM when a primary approval job exists and PREM when a premium
                            // job exists.
                            String statMEMO = "";
                            String statAM = "";
                            boolean AM = false;
                            boolean PREM = false;
                            boolean MEMO = false;
                            boolean RECEIVE_DATE = false;



                            // One job can set several flags. For statMEMO and statAM the last
                            // matching job in list order wins, while a flag stays true once set.
                            XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm") ,nbFile.get("applicationNo") );
                            for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {

                                    if( jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0
                                        || jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0
                                        || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0 ){

                                        MEMO = true;

                                        // An outstanding memo is dated by when it was sent; a
                                        // returned memo by its psReceiveDate.
                                        if(M.itis(jbFile.get("psReceiveDate"),'0')){
                                            RECEIVE_DATE = true;
                                            statMEMO = DateInfo.toAD(jbFile.get("sendDate"));

                                        }else{
                                            statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                        }
                                     }

                                    // statAM, later used as the status date for a preliminary
                                    // approval, is the approval job's psReceiveDate.
                                    if (jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0){

                                        AM = true;
                                        statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));

                                    }
                                    if (jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0){
                                        PREM = true;

                                    }

                            }

                                    //*****Memo.
                                    if(MEMO && RECEIVE_DATE){
                                        // An outstanding memo takes priority over every other
                                        // pending state. The shortfall variant needs approval, a
                                        // premium job and LACK together; for example AM and PREM
                                        // true with LACK false gives plain "Memo".
                                        if(AM && PREM && LACK){

                                            status = M.stou("Memo (ชำระเบี้ยขาด)");
                                            statusDate = statMEMO;

                                            saveDetail();


                                        }else{

                                                status = "Memo";
                                                statusDate = statMEMO;

                                            saveDetail();

                                        }

                                    }else{


                                        //*****อยู่ระหว่างพิจารณา.

                                        if(AM && PREM && !RECEIVE_DATE && !LACK){

                                            // In this else branch RECEIVE_DATE is always false,
                                            // because it is only ever set together with MEMO. The
                                            // chain tests approval with premium first, split by
                                            // LACK, then approval alone, then a returned memo, and
                                            // otherwise falls back to the queue date.
                                            status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
                                            // Both premium-paid outcomes are dated by the
                                            // application's sysDate.
                                            statusDate = DateInfo.toAD(apFile.get("sysDate"));


                                            saveDetail();

                                        }else if (AM && PREM && !RECEIVE_DATE && LACK){

                                            status = M.stou("ชำระเบี้ยประกันภัยขาด");
                                                statusDate = DateInfo.toAD(apFile.get("sysDate"));

                                            saveDetail();

                                        }else if (AM && !PREM ){

                                            // With approval but no premium job, the text depends
                                            // on whether submitApp is all zeros. The two tests are
                                            // complementary, so exactly one row is written, dated
                                            // statAM.
                                            if(M.itis(bmmFile.get("submitApp"),'0')){

                                                status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                                statusDate = statAM;

                                            saveDetail();

                                            }else if(!M.itis(bmmFile.get("submitApp"),'0')){

                                                status = M.stou("อนุมัติคำขอรอเบี้ย");
                                                statusDate = statAM;

                                            saveDetail();

                                            }


                                        }else if (MEMO && !RECEIVE_DATE){

                                            // Reached only with MEMO true and every memo job
                                            // returned, so statMEMO is the psReceiveDate of the
                                            // last memo job.
                                            status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                                            statusDate = statMEMO;

                                            saveDetail();

                                        }else{

                                             // Fallback for a pending case matching none of the
                                             // above, for example one with no jobs or with a
                                             // premium job but no approval. It is dated by the
                                             // movement's queue date.
                                             status = M.stou("อยู่ระหว่างพิจารณา");
                                             statusDate = DateInfo.toAD(bmmFile.get("queueDate"));

                                        saveDetail();

                                        }
                                    }

                        }else{
                                    boolean chk = false;
                                    // An issued case is reported only when its raw issue date
                                    // falls in the period, with both ends included; issued cases
                                    // outside it produce no row.
                                    if( bmmFile.get("issueDate").compareTo(startDate) >= 0
                                    && bmmFile.get("issueDate").compareTo(endDate) <= 0 ){
                                        chk = true;

                                        status = M.stou("อนุมัติออกกรมธรรม์");
                                        statusDate = DateInfo.toAD(bmmFile.get("issueDate"));

                                        saveDetail();

                                    }

                        }




                    }
                }
            }
        }

        // Returns the vector the instance itself keeps appending to, not a separate collection.
        return vGetCase;

    }

    //*****-----------------------Get data JMT-----------------------*****
    void getDataJMT(XTempList bmmFile,Record apFile,Record nbFile)throws Exception{

            // getDataJMT fills the detail columns from many lookups and expects the reset values
            // from getResult. The phone fields are appended to, and many fields are only
            // overwritten when a record is found. Its steps are ordered: branchCode must come from
            // the distributor before the branch lookup, and tempNo and planCode from the NB record
            // before the address, phone, pay-in and mortgage lookups. idNo must come from the
            // insured record before the appdetail lookup.
            if( !M.itis(bmmFile.get("receiveDate"),'0') ){
                receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
            }else{
                 receiveDate = "00000000";
            }

            // paymentDate keeps its reset zeros when the movement has no payment date.
            if( !M.itis(bmmFile.get("paymentDate"),'0') ){
            paymentDate = DateInfo.toAD(bmmFile.get("paymentDate"));
            }

            System.out.println("ReceiveDate = "+receiveDate);

            // A submitted application wins over a fax. With both submitApp and faxApp all zeros
            // the column reads "False".
            if(!M.itis(bmmFile.get("submitApp"),'0')){
                appType = "Application";
            }else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0')){
                appType = "Fax";
            }else{
                appType = "False";
            }

            System.out.println("AppType = "+appType);


            //*****-----------------------APPLN file-----------------------*****
            rpNo = apFile.get("rpNo").trim();

            // A blank attachment marks the case NB&ISSUW and any content marks it HQ-UW. unwName
            // stays blank when the underwriter number has no employee record.
            byUnw = (apFile.get("attachment").trim().length() == 0?"NB&ISSUW":"HQ-UW");
            EmployeeBean empFile = new CunderwriteCenter().getEmployeeByEmployeeNo(user,apFile.get("underwriter"));
            if( empFile != null ){
                unwName = empFile.getFirstName();
            }

            if(!M.itis(apFile.get("policyDate"),'0')){
                submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
            } else {
                submitAppDate = "00000000";
            }

            // collectDate takes the application's sysDate only when it is non-zero.
            if(!M.itis(apFile.get("sysDate"),'0')){
                collectDate = DateInfo.toAD(apFile.get("sysDate"));
            }

            // Codes above 40 use the AML description table and the rest the standard one, so "45"
            // goes to amlOccDesc and "12" to occDesc. A blank code keeps the blank reset
            // occupation. A non-numeric code makes Integer.parseInt throw, which ends the whole
            // run through execute's catch.
            if( apFile.get("occCode").trim().length() != 0 ){
                if( Integer.parseInt(apFile.get("occCode")) > 40 ){
                    occupation = UNW.amlOccDesc(apFile.get("occCode"));
                    System.out.println("Occupation AML:"+occupation+"|"+apFile.get("occCode"));

                }else {
                    occupation = UNW.occDesc(apFile.get("occCode"));
                    System.out.println("Occupation:"+occupation+"|"+apFile.get("occCode"));

                }
            }


            //*****-----------------------NB Rider-----------------------*****
            System.out.println("__________________1");
            // Sum assured comes from this contract's rider record for the given rider code;
            // without one it stays "0.00".
            Record nbrFile = new CbranchCenter().getNbriderRecordByContract( user, nbFile.get("tempPolicyNo"), M.stou("ชว  ") );
            if(nbrFile != null){
                sumAssure = M.multiply(nbrFile.get("sum"),"1",2);
            }



            //*****-----------------------Distributor data-----------------------*****
            DistributorBean disFile = new CunderwriteCenter().getDistributorBySalesID(user,nbFile.get("salesID"));
            if(disFile != null){
                // Characters 6 to 8 of the parent ID become the branch code, so "AAAAAA123BB"
                // gives "123". The employee ID loses its first two characters and is passed to
                // M.setlen with width 9. A string too short for either substring throws and fails
                // the run.
                branchCode = disFile.getParentStrID().substring(6,9);
                saleID = M.setlen(disFile.getEmployeeID().substring(2), 9);
                saleName = disFile.getFirstName() +" "+ disFile.getLastName();
            }

            //*****-----------------------Branch data-----------------------*****
            BankbranchTBean branchFile = new AdcCenter().getBankbranchtByBranchCode(user,BankAssure.JMT,"00"+branchCode);
            // The branch is looked up with "00" in front of branchCode, so "123" becomes "00123".
            // When no distributor was found, branchCode is still blank and the key is just "00".
            if(branchFile!=null){
                branchName = M.stou("สาขา"+branchFile.getBankBranchName());
            }

            //*****-----------------------Bankappdetail data-----------------------*****
            BankappdetailBean badtFile = new AdcCenter().getBankappdetailByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
            // A non-zero first due date and the product type come from the bank application
            // detail. Without that record proTypeCode keeps "JMT".
            if(badtFile != null){
                if(!M.itis(badtFile.getLoanFirstDueDate(),'0')){
                    firstDueDate = DateInfo.toAD(badtFile.getLoanFirstDueDate().trim());
                }
                proTypeCode = badtFile.getProductType().trim();
            }

            Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user,nbFile.get("tempPolicyNo"));
            // Insured details replace the blank defaults. A sex other than M or F leaves gender
            // blank, unlike loan rows where anything but M becomes FEMALE.
            if( insFile!=null ){
                title = Prename.getAbb(insFile.get("preName"));
                firstName = insFile.get("firstName");
                lastName = insFile.get("lastName");

                if( !M.itis(insFile.get("birthDate"), '0')){
                birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
                }else {
                birthDate = "00000000";
                }

                if(insFile.get("sex").compareTo("M")==0){
                    gender = "MALE";
                }else if(insFile.get("sex").compareTo("F")==0){
                    gender = "FEMALE";
                }

                age = insFile.get("age");
                idNo = insFile.get("idNo");
                nationality = insFile.get("national1");

            }


            System.out.println("__________________2");
            // month keeps yymm for choosing the mortgage key below. planCode, set here, keys the
            // AppYYYYMM and appdetail lookups, so it must be assigned first.
            String month = nbFile.get("yymm");
            planCode = nbFile.get("planCode");
            TLPlan planN = PlanSpec.getPlan(planCode);
            planName = planN.name();
            tempNo = nbFile.get("tempPolicyNo");
            // policyNo stays blank when the NB policy number is all zeros.
            if( !M.itis(nbFile.get("policyNo"), '0')){
            policyNo = nbFile.get("policyNo");
            }

            if( !M.itis(nbFile.get("effectiveDate"), '0')){
                effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
            }else{
                effectiveDate = "00000000";
            }

            totalPrem = M.multiply(nbFile.get("totalPremium"),"1",2);


            System.out.println("__________________3"+tempNo);
            //*****-----------------------NB Address-----------------------*****
            Record nbaddFile = new CbranchCenter().getNbaddressRecord(user,tempNo,"I","1");
            // addrCus joins the two formatted address lines with a space, while addr2, addr3 and
            // province come from the tumbon code, with province given a fixed prefix. All stay
            // blank when the insured has no address of type "I", sequence "1".
            if(nbaddFile != null){
                String[] add = UNW.format2LineAddress(nbaddFile.get("address") ,nbaddFile.get("tumbon") ,nbaddFile.get("zipCode") ,nbaddFile.get("countryCode")  );
                addrCus = add[0]+" "+add[1];

                String[] address = AddressFnc.formatTAP(true,nbaddFile.get("tumbon"));
                new AdrFile();
                addr1 = AddressFnc.formatFieldAddress(nbaddFile.get("address"));
                addr2 = address[0];
                addr3 = address[1];
                province = M.stou("จังหวัด")+address[2];
                zipCode = nbaddFile.get("zipCode");
            }


            //*****-----------------------NB Telephone-----------------------*****
            System.out.println("__________________4");
            XTempList nbtelFile = new SelectNbtelephoneCbranch().selectByAddressType(tempNo,"I");
            // Only phone types M and T are kept, grouped by sequence. Sequence 1 goes to telCus
            // with ", " after each number; sequences 2 and 3 go to homePhone and officePhone with
            // "," after each. The fields must start blank because numbers are appended.
            for(boolean ok = nbtelFile.first(); ok; ok = nbtelFile.next() ){
                if ( M.cmps(nbtelFile.get("sequence"),"1") == 0 ){
                    if( nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T")== 0 ){
                    telCus = telCus+nbtelFile.get("phoneNo")+", ";
                    }

                }else if ( M.cmps(nbtelFile.get("sequence"),"2") == 0 ){
                    if( nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T")== 0 ){
                    homePhone = homePhone+nbtelFile.get("phoneNo")+",";
                    }

                }else if ( M.cmps(nbtelFile.get("sequence"),"3") == 0 ){
                    if( nbtelFile.get("phoneType").compareTo("M") == 0 || nbtelFile.get("phoneType").compareTo("T")== 0 ){
                    officePhone = officePhone+nbtelFile.get("phoneNo")+",";
                    }
                }
            }

            System.out.println("Tel Customer : "+telCus);
            System.out.println("Home Phone : "+homePhone);
            System.out.println("Office Phone : "+officePhone);


            //ตรวจสอบเบอร์โทร.ซ้ำ 2 ตัว
            if(telCus.length() != 0){
            telCus = genTelNumber(telCus);
            }
            if(homePhone.length() != 0){
            homePhone = genTelNumber(homePhone);
            }
            if(officePhone.length() != 0){
            officePhone = genTelNumber(officePhone);
            }


            //*****-----------------------Pay in-----------------------*****
            System.out.println("__________________5");
            // Only the first pay-in row is examined, and its transType is used only when that
            // row's tempPolicyNo matches exactly.
            XTempList payFile = new SelectPayinAdc().selectByTempPolicyNo(tempNo);
            if(!payFile.isEmpty() && payFile.get("tempPolicyNo").compareTo(tempNo) == 0 ){
                paymentType = payFile.get("transType");

            }


            //*****-----------------------App YYMM-----------------------*****
            System.out.println("__________________6");
            AppYYYYMMBean appYMFileBean = null;
            // The month key is "777777" when yymm is "7777" and otherwise "25" followed by yymm,
            // so "6701" gives "256701". The application number is prefixed with "000" in both
            // cases.
            if( month.compareTo("7777") == 0 ){
                appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user,"777777",planCode, "000"+nbFile.get("applicationNo") );
            }else{
                appYMFileBean = new MortgageData().getAppYYYYMMByAppNo(user,"25"+nbFile.get("yymm"),planCode, "000"+nbFile.get("applicationNo") );
            }
            Record appYMFile = AppYYYYMMRecord.getRecord(appYMFileBean == null?AppYYYYMMBean.newInstance():appYMFileBean);
            if(appYMFileBean!=null){


                // From the mortgage record, period times 12 gives insureTerm, loanAmount gives ia,
                // and iaSp is loanAmount plus the NB total premium; 100000 and 2500 give
                // "102500.00". Without the record these columns keep their reset values.
                insureTerm =M.multiply(appYMFile.get("period"), "12",0);
                ia = M.multiply(appYMFile.get("loanAmount"), "1",2);
                if( ia.trim().length() != 0 ){
                    iaSp = M.multiply(M.addnum(appYMFile.get("loanAmount"),nbFile.get("totalPremium")),"1",2);
                }
                // reqDate and loanApproveDate follow the mortgage record when it exists, with
                // zeros for all-zero stored dates.
                if( !M.itis(appYMFile.get("reqDate"), '0')){
                    reqDate = DateInfo.toAD(appYMFile.get("reqDate"));
                }else {
                    reqDate = "00000000";
                }

                if(!M.itis(appYMFile.get("loanApproveDate"),'0')){
                    loanApproveDate = DateInfo.toAD(appYMFile.get("loanApproveDate"));
                }else{
                    loanApproveDate = "00000000";
                }
            }


            //*****-----------------------Appdetail-----------------------*****
            System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
            System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
            AppdetailBean adtFile = null;
            // Appdetail is tried under the "777777" key first and under "25" plus yymm only when
            // that fails, whatever the month. A loan month of "000" leaves loanTerm at "00".
            adtFile = new MortgageData().getAppdetailByIdNo(user,"777777",planCode, "000"+nbFile.get("applicationNo"),idNo );
            if( adtFile != null ){
                loanNo = adtFile.getLoanAcc1();
                if( adtFile.getLoanMonth().compareTo("000") != 0 ){
                loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
                }
            }else{
                adtFile = new MortgageData().getAppdetailByIdNo(user,"25"+nbFile.get("yymm"),planCode, "000"+nbFile.get("applicationNo"),idNo );
                if( adtFile != null ){
                    loanNo = adtFile.getLoanAcc1();
                    if( adtFile.getLoanMonth().compareTo("000") != 0 ){
                    loanTerm = M.multiply(adtFile.getLoanMonth(),"1",0);
                    }
                }
            }


            //*****-----------------------PolicyissueBean-----------------------*****
            PolicyissueBean poissueFileBean = new AdcCenter().getPolicyissueByPolicyNo(user,nbFile.get("policyNo")  );
            // issueDate is read from the policy issue record found by the NB policy number. With
            // no record it keeps the reset zeros.
            Record poissueFile = PolicyissueRecord.getRecord(poissueFileBean == null?PolicyissueBean.newInstance():poissueFileBean);
            if( poissueFileBean != null ){
                if( !M.itis(poissueFile.get("issueDate"),'0') ){
                    issueDate = DateInfo.toAD(poissueFile.get("issueDate"));
                }else {
                    issueDate = "00000000";
                }
            }


            //*****-----------------------Person YYMM-----------------------*****
            //*****Beneficiary First
            //cusNameBen2
            PersonYYMMBean personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"B","1"  );
            // Beneficiary sequences 1, 2 and 3 fill the columns numbered 2, 3 and 4. A person
            // record of type "B" is preferred, otherwise an organisation record of type "P"
            // supplies the name. Relationship and share come from the beneficiary record of the
            // same sequence in both cases.
            if(personFile != null ){

                // The abbreviated title, first name and last name are joined with no separator.
                cusNameBen2 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
                Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"1" );
                if(bnfFile != null){
                cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                perRelate2 = bnfFile.get("percentShare");
                }

            }else {
                OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"P","1"  );
                if( orgFile != null ){
                    cusNameBen2 = orgFile.getOrganizationName();
                    Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"1");
                    if(bnfFile != null){
                    cusRelate2 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                    perRelate2 = bnfFile.get("percentShare");
                    }
                }
            }

            //*****Beneficiary Second
            //cusNameBen3
            personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"B","2"  );
            if(personFile != null ){

                cusNameBen3 = Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
                Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"2" );
                if(bnfFile != null){
                cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                perRelate3 = bnfFile.get("percentShare");
                }

            }else {
                OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"P","2"  );
                if( orgFile != null ){
                    cusNameBen3 = orgFile.getOrganizationName();
                    Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"2");
                    if(bnfFile != null){
                    cusRelate3 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                    perRelate3 = bnfFile.get("percentShare");
                    }
                }
            }

            //*****Beneficiary Third
            //cusNameBen4
            personFile = new CunderwriteCenter().getPersonYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"B","3"  );
            if(personFile != null ){

                cusNameBen4 =  Prename.getAbb(personFile.getPreName())+personFile.getFirstName()+personFile.getLastName();
                Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"3" );
                if(bnfFile != null){
                cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                perRelate4 = bnfFile.get("percentShare");
                }

            }else {
                OrganizeYYMMBean orgFile = new CunderwriteCenter().getOrganizeYYMMBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo"),"P","3"  );
                if( orgFile != null ){
                    cusNameBen4 = orgFile.getOrganizationName();
                    Record bnfFile = new CunderwriteCenter().getBnfYYMMRecordBySequence(user,nbFile.get("yymm") ,nbFile.get("applicationNo") ,"3");
                    if(bnfFile != null){
                    cusRelate4 = RelationshipCode.getRelationshipName(bnfFile.get("relationshipCode"));
                    perRelate4 = bnfFile.get("percentShare");
                    }
                }
            }


            // Final guard so these dates are never blank; the other date columns already hold the
            // zeros set in getResult unless a lookup replaced them.
            if(birthDate.trim().length() == 0){birthDate = "00000000";}
            if(effectiveDate.trim().length() == 0){effectiveDate = "00000000";}
            if(reqDate.trim().length() == 0){reqDate = "00000000";}
            if(receiveDate.trim().length() == 0){receiveDate ="00000000";}
            if(submitAppDate.trim().length() == 0){submitAppDate = "00000000";}
            if(issueDate.trim().length() == 0){issueDate = "00000000";}
            if(loanApproveDate.trim().length() == 0){loanApproveDate = "00000000";}



    }


    /**
     * Keeps up to three distinct numbers from a separator-terminated list, in first-seen order,
     * joined with ","; a fourth distinct number is dropped. For example "111, 222, 111, " becomes
     * "111, 222, 111," and splits into "111", " 222" and " 111". The last entry matches "111"
     * after trimming, so the result is "111, 222".
     */
    public String genTelNumber(String tel)throws Exception{

      // The last character is dropped because every number was appended with a trailing separator.
      // For telCus the separator is ", ", so only the space goes here and the comma that remains
      // is discarded by split. Entries after the first keep their leading space, which the
      // comparisons below ignore.
      tel = tel.substring(0, tel.length()-1);
      String[] arTel=tel.split(",");
      // The first entry is kept without a duplicate check; the two empty strings mark the free
      // slots.
      String[] res = new String[]{arTel[0], "", ""};
      for(int i=1;i<arTel.length; i++) {
        boolean dup = false;
        int j = 0;
        // The scan stops at the first empty slot, so j ends at the place a new number goes. When
        // all three slots are full j equals 3 and the number is discarded.
        for(;j<res.length && res[j].length() != 0; j++) {
          if(arTel[i].trim().compareTo(res[j].trim()) == 0) {
            dup = true;
          }
        }
        if(!dup && j<res.length) {
          res[j] = arTel[i];
        }
      }

      // A comma is added only in front of filled slots, so a single number comes back with no
      // separator. res[2] can be filled only when res[1] is, so these two cases cover every
      // combination with a second number.
      if(res[1].length() != 0 && res[2].length() != 0){
        res[1] = "," + res[1];
        res[2] = "," + res[2];
      }else if (res[1].length() != 0 && res[2].length() == 0) {
        res[1] = "," + res[1];
        res[2] = "";
      }

      return res[0]+res[1]+res[2];

    }



    /**
     * Builds a memo description from the application's job records. Each memo-type job appends its
     * fixed text, wrapped in spaces, to detailMemo, and its non-zero send and receive dates
     * overwrite memoStartDate and memoEndDate. The dates therefore come from the last such job in
     * list order. Because it appends, detailMemo should hold its reset value before the call.
     */
    public void getDetailMemo(Record nbFile)throws Exception{

            XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm") ,nbFile.get("applicationNo") );
            for (boolean jok = jbFile.first(); jok; jok = jbFile.next()) {

                    if( jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 ){
                        detailMemo = detailMemo+" "+ProcessText.INFORM_EXTRA_PREMIUM+" ";
                        if( !M.itis(jbFile.get("sendDate"),'0') ){
                            memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
                        }
                        if( !M.itis(jbFile.get("psReceiveDate"),'0') ){
                            memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
                        }

                    }

                    if( jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 ){
                        detailMemo = detailMemo+" "+ProcessText.INFORM+" ";
                        if( !M.itis(jbFile.get("sendDate"),'0') ){
                            memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
                        }
                        if( !M.itis(jbFile.get("psReceiveDate"),'0') ){
                            memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
                        }

                    }

                    if( jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0 ){
                        detailMemo = detailMemo+" "+ProcessText.REQUEST_MEDICAL_HISTORY+" ";
                        if( !M.itis(jbFile.get("sendDate"),'0') ){
                            memoStartDate = DateInfo.toAD(jbFile.get("sendDate"));
                        }
                        if( !M.itis(jbFile.get("psReceiveDate"),'0') ){
                            memoEndDate = DateInfo.toAD(jbFile.get("psReceiveDate"));
                        }
                    }
            }

    }




}
