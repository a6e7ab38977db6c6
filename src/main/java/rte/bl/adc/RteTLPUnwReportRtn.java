/*
 * Builds report rows, each a 34-column String array, describing loan-linked insurance cases for
 * one bank code and the status each case has reached. searchData first adds a row for every
 * approved-loan record with status N. It then walks the bank movement records and joins each one
 * to its branch application, underwriting application, mortgage, distributor, insured and phone
 * records. A movement yields a row only when its cancel or issue date matches a search date, or
 * when the case is still open. Per-row values live in shared instance fields: each loop pass
 * resets them, getDetail fills them and saveDetail copies them into a new row, so the calls must
 * run in that order.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.ApproveloanaddressBean;
import layout.bean.adc.ApproveloanlogBean;
import layout.bean.adc.PolicyissueBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteTLPUnwReportRtn {
    /**
     * Entry point: building an instance runs the sample search, and any exception is printed
     * rather than thrown.
     */
    public static void main(String[] agrs){
        try{
             new RteTLPUnwReportRtn();
        }catch(Exception ex){
            ex.printStackTrace();
            System.out.println("Error RteTLPUnwReportRtn.java : "+ex.getMessage());
        }
    }
    /**
     * Runs one search for a fixed date and prints the row count; its rows are dropped after, so
     * that a search on the new instance lists its own dates alone.
     */
    RteTLPUnwReportRtn()throws Exception{
        // A single fixed date string in the same form the bank movement dates are compared
        // against.
        String[] arTest = {"25610307"};
        ArrayList<String[]> l = searchData(arTest);
        System.out.println("~ Done l size : "+l.size());
        arrLtGetCase.clear();
    }
    /**
     * Session user passed to every lookup on the data centers below.
     */
    private UserInfo user = UserInfo.getInstance();
    /**
     * Result list that searchData appends to and returns as the same object, so rows from an
     * earlier call stay in it unless it is cleared.
     */
    ArrayList<String[]> arrLtGetCase=new ArrayList<String[]>();
    /**
     * Scratch fields for the row being built; both loops in searchData reset them to blanks,
     * "0.00", "00" or "00000000" before filling them.
     */
    String dataDate,planCode,proTypeCode,firstName,lastName,birthDate,gender,age,idNo,creditNo;
    String ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate;
    String status,statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate;
    String sellerBranch,sellerCode,sellerName,acceptPolicyBy,byUnw,unwName,appType,tel;
    /**
     * Needs at least one element in searchDate: element 0 alone sets the data date stamped on
     * every row, while all elements are checked against cancel and issue dates.
     */
    public ArrayList<String[]> searchData(String[] searchDate)throws Exception{
        String bankCode	=	BankAssure.RATCHTHANI;
        System.out.println("BankCode = _________________________________"+bankCode);
        dataDate = DateInfo.toAD(searchDate[0]);
        // Selects approved-loan records with status N for the bank; no date filter applies, so
        // each one becomes a row whatever the search dates are.
        XTempList loanFile = new SelectApproveloanAdc().selectByStatus(bankCode,"N");
        boolean ok = loanFile.first();
        while(ok){
            planCode = "";
            proTypeCode = "RTN";
            firstName="";
            lastName="";
            birthDate="00000000";
            gender="";
            age="";
            idNo="";
            creditNo="";
            ia="0.00";
            iaSp="0.00";
            totalPrem="0.00";
            sumAssure="0.00";
            insureTime="00";
            loanTime="00";
            tempPolicyNo="00000000";
            policyNo="00000000";
            effectiveDate="00000000";
            status="";
            statusDate="00000000";
            reqDate="00000000";
            receiveDate="00000000";
            submitAppDate="00000000";
            issueDate="00000000";
            loanApproveDate="00000000";
            sellerBranch="";
            sellerCode="";
            sellerName="";
            acceptPolicyBy="Mail";
            byUnw="";
            unwName="";
            appType="";
            tel="";
            planCode = loanFile.get("planCode");
            firstName = loanFile.get("firstName");
            lastName = loanFile.get("lastName");
            // The birth date is converted only when M.itis does not report it as all '0', so an
            // unset date keeps the 00000000 default.
            if(!M.itis(loanFile.get("birthDate"),'0')){
                birthDate= DateInfo.toAD(loanFile.get("birthDate"));
            }
            // Any sex other than "M", blank included, is reported as FEMALE here, whereas
            // getDetail leaves gender blank for values other than M or F.
            gender = (loanFile.get("sex").compareTo("M") == 0?"MALE":"FEMALE");
            age = loanFile.get("age");
            // A blank ID number falls back to the passport number.
            if(loanFile.get("idNo").trim().length()!=0){
                idNo = loanFile.get("idNo");
            }else{
                idNo = loanFile.get("passportNo");
            }
            totalPrem = M.multiply(loanFile.get("premium"), "1", 2);
            sumAssure = M.multiply(loanFile.get("sum"), "1", 2);
            creditNo = loanFile.get("loanContractNo");
            ia = M.multiply(loanFile.get("net"), "1", 2);
            iaSp = M.multiply(loanFile.get("totalSaAmount"), "1", 2);
            // Insurance term is multiplied by 12 with no decimals, while loan term is multiplied
            // by 1, so for example terms 5 and 60 give "60" and "60".
            insureTime = M.multiply(loanFile.get("insuranceTerm"), "12", 0);
            loanTime = M.multiply(loanFile.get("loanTerm"), "1", 0);
            if(!M.itis(loanFile.get("insEffDate"),'0')){
                effectiveDate = DateInfo.toAD(loanFile.get("insEffDate"));
            }status = M.stou("รอคำขอ/รอเบี้ย");


            // The status date comes from the log entry of the record's lot; with no log entry it
            // stays 00000000.
            ApproveloanlogBean loanlogFile = new AdcCenter().getApproveloanlog(user,bankCode,loanFile.get("lotID"));
            if(loanlogFile!=null){
                statusDate = DateInfo.toAD(loanlogFile.getSysDate());
            }
            if(!M.itis(loanFile.get("notifyDate"),'0')){
                loanApproveDate = DateInfo.toAD(loanFile.get("notifyDate"));
            }sellerBranch = M.setlen(loanFile.get("branchCode").trim(),5);
            sellerCode = loanFile.get("salesCode").trim();
            sellerName = loanFile.get("salesName").trim();
            // Uses the same bank constant as bankCode; the mobile number of the loan address
            // becomes the tel column, otherwise tel stays blank.
            ApproveloanaddressBean loanAddFile = new AdcCenter().getApproveloanaddressByLoanID(user, BankAssure.RATCHTHANI, loanFile.get("loanID"));
            if(loanAddFile!=null){
                tel = loanAddFile.getMobilePhone();
            }if(birthDate.trim().length()==0){birthDate="00000000";}
            if(effectiveDate.trim().length()==0){effectiveDate="00000000";}
            if(loanApproveDate.trim().length()==0){loanApproveDate="00000000";}
            // Same 34-column order as saveDetail; each approved-loan record adds exactly one row
            // with the pending status text set above.
            arrLtGetCase.add(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,
                    age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,
                    statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,
                    acceptPolicyBy,byUnw,unwName,appType,tel});

            ok = loanFile.next();}
        XTempList bmmFile;
        boolean chk;
        // Second pass: bank movement records for the same bank code; the scratch fields are reset
        // again on each pass.
        bmmFile = new SelectBankmovementAdc().selectByBankCode(bankCode);
        ok = bmmFile.first();
        // walks every record for the bank code, whatever its issueDate holds
        while(ok){
            System.out.println("get data = "+bmmFile.get("tempPolicyNo"));
            planCode = "";
            proTypeCode = "RTN";
            firstName="";
            lastName="";
            birthDate="00000000";
            gender="";
            age="";
            idNo="";
            creditNo="";
            ia="0.00";
            iaSp="0.00";
            totalPrem="0.00";
            sumAssure="0.00";
            insureTime="00";
            loanTime="00";
            tempPolicyNo="00000000";
            policyNo="00000000";
            effectiveDate="00000000";
            status="";
            statusDate="00000000";
            reqDate="00000000";
            receiveDate="00000000";
            submitAppDate="00000000";
            issueDate="00000000";
            loanApproveDate="00000000";
            sellerBranch="";
            sellerCode="";
            sellerName="";
            acceptPolicyBy="Mail";
            byUnw="";
            unwName="";
            appType="";
            tel="";
            System.out.println("tempPolicyNo : "+bmmFile.get("tempPolicyNo"));
            // A movement whose temp policy number has no branch application, or whose application
            // has no underwriting record, is skipped and adds no row.
            NbapplicationBean nbFileBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user,bmmFile.get("tempPolicyNo"));
            if(nbFileBean!=null){
                Record nbFile = NbapplicationRecord.getRecord(nbFileBean);
                // The underwriting application is found in the month table named by the branch
                // record's yymm, keyed by its application number.
                Record apFile = new CunderwriteCenter().getApplnYYMMRecordByApplicationNo(user,nbFile.get("yymm"),nbFile.get("applicationNo"));
                if(apFile!=null){
                    System.out.println("APP File : appln"+nbFile.get("yymm")+"@cunderwrite");
                    System.out.println("JOB File : job"+nbFile.get("yymm")+"@cunderwrite");
                    //*** get Detail
                    getDetail(bmmFile,apFile,nbFile);
                    //[1.]หาข้อมูลจาก nbapplication -> applicationNo, tempPolycyNo
                    //[2.]หาใน applnyymm@cunderwrite ขอทราบ status

                    if(!M.itis(bmmFile.get("cancelDate"),'0')){
                        // A missing refuse record is replaced by a new blank bean so the status
                        // checks below can still read a Record.
                        RefuseBean refuFileBean = new CunderwriteCenter().getRefuseByReferenceNo(user, nbFile.get("applicationNo"));
                        Record refuFile = RefuseRecord.getRecord(refuFileBean==null?RefuseBean.newInstance():refuFileBean);
                        // A row is saved only for the first search date equal to the cancel date;
                        // each branch breaks after saving, so repeated dates cannot add a second
                        // row.
                        for(int j=0;j<searchDate.length;j++){
                            System.out.println("searchDate = "+searchDate[j]);
                            if(bmmFile.get("cancelDate").compareTo(searchDate[j]) == 0){
                                chk = true;
                                // Application status C, or status O with a refuse status other
                                // than S, Q or P, gives the cancel text; A, B or Z, or O with S, Q
                                // or P, gives the refuse text. Any other status adds no row.
                                if(apFile.get("status").compareTo("C") == 0){
                                    System.out.println("JODY status C = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
                                    status = M.stou("ยกเลิกรับประกัน");
                                    statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                    saveDetail(bankCode);
                                    break;
                                }else if(apFile.get("status").compareTo("A") == 0 || apFile.get("status").compareTo("B") == 0 || apFile.get("status").compareTo("Z") == 0){
                                    status = M.stou("ปฏิเสธรับประกัน");
                                    statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                    saveDetail(bankCode);
                                    break;
                                }else if(apFile.get("status").compareTo("O") == 0){
                                    if(refuFile.get("status").trim().compareTo("S") != 0 && refuFile.get("status").trim().compareTo("Q") != 0 && refuFile.get("status").trim().compareTo("P") != 0){
                                        //save detail
                                        System.out.println("JODY status refuse = "+refuFile.get("status")+" tempNo:"+bmmFile.get("tempPolicyNo"));
                                        status = M.stou("ยกเลิกรับประกัน");
                                        statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                        saveDetail(bankCode);
                                        break;
                                    }else{
                                        //save detail
                                        status = M.stou("ปฏิเสธรับประกัน");
                                        statusDate = DateInfo.toAD(bmmFile.get("cancelDate"));
                                        saveDetail(bankCode);
                                        break;
                                    }
                                }
                            }
                        }
                    }else{
                        //[3.]หา job ทั้งหมดของ appliNo นั้น แล้วดูสถานะ
                        if(!M.itis(bmmFile.get("issueDate"),'0') && !M.itis(nbFile.get("policyNo"), '0')){
                            // Reached only without a cancel date: an issued case adds a row only
                            // when both its issue date and policy number are set and the issue
                            // date matches a search date.
                            for(int j=0;j<searchDate.length;j++){
                                System.out.println("searchDate = "+searchDate[j]);
                                if(bmmFile.get("issueDate").compareTo(searchDate[j]) == 0){
                                    chk = true;
                                    status = M.stou("อนุมัติออกกรมธรรม์");
                                    statusDate = DateInfo.toAD(bmmFile.get("issueDate"));
                                    saveDetail(bankCode);
                                    break;
                                }
                            }
                        }else{
                            boolean LACK = false;
                            // The two amounts are compared as text, so the outcome follows
                            // character order; for example "5000.00" against "4000.00" sets LACK.
                            if(apFile.get("totalPrem").compareTo(apFile.get("totalPaid"))>0){
                                System.out.println("totalPrem"+apFile.get("totalPrem"));
                                System.out.println("totalPaid"+apFile.get("totalPaid"));
                                System.out.println("____________________________________");
                                LACK  =true;
                            }
                            // Job-derived flags: MEMO if any job is one of the three inform or
                            // medical-history processes, AM for a primary approval and PREM for a
                            // premium step.
                            String statMEMO = "";
                            String statAM = "";
                            boolean AM = false;
                            boolean PREM = false;
                            boolean MEMO = false;
                            boolean RECEIVE_DATE = false;
                            // Reuses ok for the job scan; this is only sound because ok is set
                            // again from bmmFile.next() at the end of the outer loop.
                            XTempList jbFile = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbFile.get("yymm"), nbFile.get("applicationNo"));
                            ok = jbFile.first();
                            while(ok){
                                // RECEIVE_DATE turns true if any memo job still has a zero receive
                                // date, and stays true; statMEMO keeps the date of the last memo
                                // job read.
                                if(jbFile.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM) == 0 || jbFile.get("processNo").compareTo(ProcessID.INFORM) == 0 || jbFile.get("processNo").compareTo(ProcessID.REQUEST_MEDICAL_HISTORY) == 0){
                                    MEMO = true;
                                    if(M.itis(jbFile.get("psReceiveDate"),'0')){
                                        RECEIVE_DATE = true;
                                        statMEMO = DateInfo.toAD(jbFile.get("sendDate"));
                                    }else{
                                        statMEMO = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                    }
                                }if(jbFile.get("processNo").compareTo(ProcessID.PRIMARY_APPROVE) == 0){
                                    AM = true;
                                    statAM = DateInfo.toAD(jbFile.get("psReceiveDate"));
                                }if(jbFile.get("processNo").compareTo(ProcessID.GET_PREMIUM) == 0){
                                    PREM = true;
                                }ok = jbFile.next();
                            }
                            // The branches are checked in order. For example, a memo with no
                            // pending receive date plus AM, PREM and no shortfall reaches the
                            // paid-under-review case before the memo-received case.
                            if(MEMO && RECEIVE_DATE){
                                if(AM && PREM && LACK){
                                    status = M.stou("Memo (ชำระเบี้ยขาด)");
                                    statusDate = statMEMO;
                                    saveDetail(bankCode);
                                }else{
                                    status = "Memo";
                                    statusDate = statMEMO;
                                    saveDetail(bankCode);
                                }
                            }else if(AM && PREM && !RECEIVE_DATE && !LACK){
                                status = M.stou("ชำระเบี้ยแล้ว อยู่ระหว่างพิจารณา");
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail(bankCode);
                            }else if(AM && PREM && LACK){
                                status = M.stou("ชำระเบี้ยประกันภัยขาด");
                                statusDate = DateInfo.toAD(apFile.get("sysDate"));
                                saveDetail(bankCode);
                            }else if(AM && !PREM){
                                // The two conditions are each other's negation, so exactly one row
                                // is saved whether or not submitApp is zero.
                                if(M.itis(bmmFile.get("submitApp"), '0')){
                                    status = M.stou("อนุมัติคำขอเบื้องต้นรอเบี้ย");
                                    statusDate = statAM;
                                    saveDetail(bankCode);
                                }else if(!M.itis(bmmFile.get("submitApp"), '0')){
                                    status = M.stou("อนุมัติคำขอรอเบี้ย");
                                    statusDate = statAM;
                                    saveDetail(bankCode);
                                }
                            }else if(MEMO && !RECEIVE_DATE){
                                status = M.stou("รับ Memo อยู่ระหว่างพิจารณา");
                                statusDate = statMEMO;
                                saveDetail(bankCode);
                            }else{
                                status = M.stou("อยู่ระหว่างพิจารณา");
                                statusDate = DateInfo.toAD(bmmFile.get("queueDate"));
                                saveDetail(bankCode);
                            }
                        }
                    }
                }
            }
            // Advances the movement cursor; this also overwrites the ok value left by the job
            // scan.
            ok = bmmFile.next();
        }
        return arrLtGetCase;
    }
    /**
     * Only overwrites a field when the source record exists and holds a value, so unset fields
     * keep the defaults from searchData's reset.
     */
    public void getDetail(XTempList bmmFile,Record apFile,Record nbFile)throws Exception{
        // Fills the report fields from the bank movement, application, mortgage and contact records
        if(!M.itis(bmmFile.get("receiveDate"), '0')){
            receiveDate = DateInfo.toAD(bmmFile.get("receiveDate"));
        }else{
            receiveDate = "00000000";
        }
        System.out.println("ReceiveDate = "+receiveDate);
        // A non-zero submitApp means Application; otherwise a non-zero faxApp means Fax, and
        // "False" is used when both are zero.
        if(!M.itis(bmmFile.get("submitApp"), '0')){
            appType = "Application";
        }else if(M.itis(bmmFile.get("submitApp"),'0') && !M.itis(bmmFile.get("faxApp"),'0')){
            appType = "Fax";
        }else{
            appType = "False";
        }
        System.out.println("AppType = "+appType);
        // A blank attachment marks the case "NB&ISSUW"; any attachment text marks it "HQ-UW".
        byUnw=(apFile.get("attachment").trim().length() == 0?"NB&ISSUW":"HQ-UW");
        Record empFile = new CunderwriteCenter().getEmployeeRecordByEmployeeNo(user, apFile.get("underwriter"));
        if(empFile != null){
            unwName = empFile.get("firstName");
        }if(!M.itis(apFile.get("policyDate"), '0')){
            submitAppDate = DateInfo.toAD(apFile.get("policyDate"));
        }

        // When the rider record exists for the contract under this rider code, its sum replaces
        // the sumAssure value.
        Record nbrFile = new CbranchCenter().getNbriderRecordByContract(user, nbFile.get("tempPolicyNo"),M.stou("ชว  "));
        if(nbrFile!=null){
            sumAssure = M.multiply(nbrFile.get("sum"), "1", 2);
        }Record disFile = new CunderwriteCenter().getDistributorRecordBySalesID(user, nbFile.get("salesID"));
        if(disFile!=null){
            // Needs a parentStrID of at least 9 characters and keeps the five at index 4 to 8, so
            // "ABCD12345X" gives "12345"; the employee ID drops its first three characters before
            // M.setlen with 8.
            sellerBranch = disFile.get("parentStrID").substring(4, 9);
            sellerCode = M.setlen(disFile.get("employeeID").substring(3), 8);
            sellerName = disFile.get("firstName").trim()+" "+disFile.get("lastName").trim();
        }Record insFile = new CbranchCenter().getNbinsuredRecordByTempPolicyNo(user, nbFile.get("tempPolicyNo"));
        if(insFile!=null){
            // The first name is prefixed with the abbreviation Prename gives for the insured's
            // prename code.
            firstName = Prename.getAbb(insFile.get("preName"))+insFile.get("firstName");
            lastName = insFile.get("lastName");
            if(!M.itis(insFile.get("birthDate"),'0')){
                birthDate = DateInfo.toAD(insFile.get("birthDate").trim());
            }if(insFile.get("sex").compareTo("M")==0){
                gender="MALE";
            }else if(insFile.get("sex").compareTo("F")==0){
                gender="FEMALE";
            }age = insFile.get("age");
            idNo = insFile.get("idNo");}

        String month = nbFile.get("yymm");
        planCode = nbFile.get("planCode");
        tempPolicyNo = nbFile.get("tempPolicyNo");
        if(!M.itis(nbFile.get("policyNo"), '0')){
            policyNo = nbFile.get("policyNo");
        }if(!M.itis(nbFile.get("effectiveDate"), '0')){
            effectiveDate = DateInfo.toAD(nbFile.get("effectiveDate"));
        }totalPrem = M.multiply(nbFile.get("totalPremium"), "1", 2);
        AppYYYYMMBean appYMFile;

        // The mortgage table key is "777777" when yymm is "7777", and otherwise "25" plus yymm, so
        // yymm "6103" gives "256103"; the application number is prefixed with "000".
        if(month.compareTo("7777")==0){
            appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"));
        }else{

            appYMFile = new MortgageData().getAppYYYYMMByAppNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"));
        }
        //Loan_Aprv_Date/mortgage
        System.out.println("appYYYYMM@mortgage="+planCode+"000"+nbFile.get("applicationNo"));
        if(appYMFile!=null){
            // Here both mortgage terms are multiplied by 12, replacing the terms set earlier.
            insureTime = M.multiply(appYMFile.getPeriod(), "12", 0);//เปนปี
            loanTime = M.multiply(appYMFile.getLoan_term(), "12", 0);
            ia = M.multiply(appYMFile.getLoanAmount(), "1", 2);
            if(ia.trim().length()!=0){
                // iaSp is the sum M.addnum gives of the loan amount and the total premium, so loan
                // 100000 with premium 5000 gives "105000.00".
                iaSp= M.multiply(M.addnum(appYMFile.getLoanAmount(), nbFile.get("totalPremium")),"1",2);
            }if(!M.itis(appYMFile.getReqDate(),'0')){
                reqDate = DateInfo.toAD(appYMFile.getReqDate());
            }if(!M.itis(appYMFile.getLoanApproveDate(),'0')){
                loanApproveDate = DateInfo.toAD(appYMFile.getLoanApproveDate());
            }
        }
        System.out.println("appdetail=777777"+planCode+"000"+nbFile.get("applicationNo")+idNo);
        System.out.println("appdetail=25"+nbFile.get("yymm")+planCode+"000"+nbFile.get("applicationNo")+idNo);
        // The "777777" table is tried first whatever the month, and only when nothing is found
        // there is the yymm table searched. A loanMonth of "000" leaves loanTime unchanged.
        Record adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "777777", planCode, "000"+nbFile.get("applicationNo"), idNo);
        if(adtFile!=null){
            creditNo = adtFile.get("loanAcc1");
            if(adtFile.get("loanMonth").compareTo("000")!=0){
                loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
            }}else{
                adtFile = new MortgageData().getAppdetailRecordByIdNo(user, "25"+nbFile.get("yymm"), planCode, "000"+nbFile.get("applicationNo"), idNo);
                if(adtFile!=null){
                    creditNo = adtFile.get("loanAcc1");
                    if(adtFile.get("loanMonth").compareTo("000")!=0){
                        loanTime = M.multiply(adtFile.get("loanMonth"), "1", 0);
                    }}
            }
        // Looked up by the branch policy number even when that number is all zero; the issue date
        // is filled only from a non-zero issueDate.
        PolicyissueBean poissueFile = new AdcCenter().getPolicyissueByPolicyNo(user, nbFile.get("policyNo"));
        if(poissueFile != null){
            if(!M.itis(poissueFile.getIssueDate(),'0')){
                issueDate = DateInfo.toAD(poissueFile.getIssueDate());
            }
        }
        // Only phones of type M are gathered, each followed by ", ", so two numbers give "0811,
        // 0822, " before genTelNumber tidies the string.
        XTempList telFile = new SelectNbtelephoneCbranch().selectBySequence(nbFile.get("tempPolicyNo"), "I", "1");
        boolean ok = telFile.first();
        while(ok){
            if(telFile.get("phoneType").compareTo("M")==0){
                tel+=telFile.get("phoneNo")+", ";
            }	ok = telFile.next();
        }if(tel.length()!=0){
            tel = genTelNumber(tel);
        }if(birthDate.trim().length()==0){birthDate="00000000";}
        if(effectiveDate.trim().length()==0){effectiveDate="00000000";}
        if(reqDate.trim().length()==0){reqDate="00000000";}
        if(receiveDate.trim().length()==0){receiveDate="00000000";}
        if(submitAppDate.trim().length()==0){submitAppDate="00000000";}
        if(issueDate.trim().length()==0){issueDate="00000000";}
        if(loanApproveDate.trim().length()==0){loanApproveDate="00000000";}
    }

    /**
     * Snapshots the current field values into a new row; it must follow getDetail and the status
     * assignment, or the row carries stale or default values.
     */
    public void saveDetail(String bankCode)throws Exception{
        arrLtGetCase.add(new String[]{dataDate,planCode,proTypeCode,firstName.trim(),lastName.trim(),birthDate,gender,
                age,idNo,creditNo,ia,iaSp,totalPrem,sumAssure,insureTime,loanTime,tempPolicyNo,policyNo,effectiveDate,status,
                statusDate,reqDate,receiveDate,submitAppDate,issueDate,loanApproveDate,sellerBranch,sellerCode,sellerName,
                acceptPolicyBy,byUnw,unwName,appType,tel});
    }
    /**
     * Expects the ", "-terminated string built in getDetail and returns at most three numbers
     * joined by commas; extra distinct numbers are dropped.
     */
    public String genTelNumber(String tel)throws Exception{
        // Dropping the last character removes the trailing space, and split then discards the
        // final empty piece. For example, "0811, 0822, 0822, " becomes ["0811", " 0822", " 0822"].
        tel = tel.substring(0,tel.length()-1);
        String[] arTel = tel.split(",");
        String[] res = {arTel[0],"",""};
        for(int i=1; i<arTel.length; i++){
            // Fills the first empty slot, or stops on a slot equal to the number. In the example,
            // the second " 0822" matches res[1] and is skipped, giving "0811, 0822".
            for(int j=0; j<res.length; j++){
                if(res[j].length()==0){
                    res[j] =  arTel[i];
                    break;
                }if(arTel[i].compareTo(res[j]) == 0){
                    break;
                }
            }
        }if(res[1].length()!=0 && res[2].length()!=0){
            res[1]= ","+res[1];
            res[2]=","+res[2];
        }else if(res[1].length()!=0 && res[2].length()==0){
            res[1]=","+res[1];
            res[2]="";
        }return res[0]+res[1]+res[2];
    }

}
