/*
 * Builds a cancellation report for one bank, date range and owner branch, returned as a Vector of
 * 24-field String rows. execute walks the bank movement rows that selectBetweenCancelDate returns
 * and joins each one to its nbapplication and applnYYMM records. When the application has no
 * policy number, status, reason and fees come from refuse and book-detail records. When it has
 * one, they come from freelook, mortgage cert or Ordmast records, and an adcfreelook record can
 * then override them. Rows that fail a lookup or carry a status outside cancelStatus are logged
 * and dropped, and getCancelCode maps raw statuses and message codes to report codes.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.OthertextYYYYBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;
import rte.bl.underwrite.datarequest.internal.SelectBookdetailYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.support.CClass;
import utility.support.DateInfo;
import utility.support.StatusPolicy;
import utility.underwrite.BankAssure;

/**
 * Runs as a TaskUsr task, so callers reach it only through execute with a UserInfo and a parameter
 * object.
 */
public class RteCancellationReport implements TaskUsr{
  /**
   * Each character is one accepted cancel status; a status is kept only when indexOf finds it in
   * this string, so "C" and "#" pass but "P" does not.
   */
  String cancelStatus = "ABCOZ#*";
  /**
   * The data-access helpers are built once per report instance and are reused by every row of
   * every execute call on that instance.
   */
  private AdcCenter         AdcCenter;
  private CunderwriteCenter CunderwriteCenter;
  private CbranchCenter     CbranchCenter;
  private MortgageData      MortgageData;
  private PolicyData        PolicyData;

  public RteCancellationReport() {
    AdcCenter         = new AdcCenter();
    CunderwriteCenter = new CunderwriteCenter();
    CbranchCenter     = new CbranchCenter();
    MortgageData      = new MortgageData();
    PolicyData        = new PolicyData();
  }//constructor

  /**
   * Expects a String[] of at least four entries: bank code, start date, end date and the owner
   * branch to filter on. Returns code 1 for bad parameters, code 0 with the row Vector on success,
   * or code -1 with the message if any exception escapes.
   */
  public Result execute(UserInfo userInfo,Object obj){
    System.out.println("============= RteCancellationReport =============");
    if (!(obj instanceof String[]) || ((String []) obj).length < 4){
        return new Result("RteCancellationReport Invalid Parameter : String [] {bankCode, startDate, endDate, tlBranch}",1);
    }
    String [] parameter = (String []) obj;
    String bankCode   = parameter[0];
    String startDate  = parameter[1];
    String endDate    = parameter[2];
    String tlBranch   = parameter[3];
    System.out.println("bankCode:  "+bankCode);
    System.out.println("startDate: "+startDate);
    System.out.println("endDate:   "+endDate);
    System.out.println("tlbranch:   "+tlBranch);
    try{
      BankbranchTBean bankbranchTBean;
      BankbranchBean  bankbranchBean;
      NbapplicationBean nbapplicationBean;
      ApplnYYMMBean  applnYYMMBean;
      Vector vector = new Vector();
      String [] data;
      FreelookBean freelookBean;
      CertBean certBean;
      OrdmastBean ordmastBean;
      RefuseBean refuseBean;
      AdcfreelookBean adcfreelookBean;
      // Every report row starts from one movement row; the other tables are reached only through
      // the tempPolicyNo and policy number found here.
      XTempList movement = new SelectBankmovementAdc().selectBetweenCancelDate(bankCode,startDate,endDate);
      for (boolean eof = movement.first();eof;eof=movement.next()) {
        // A new array is needed for each row because the array itself is stored in the Vector;
        // reusing one would make every stored row share the last row's values.
        data                           = new String[24];
        // Every field starts as the "00000000" placeholder from setArray, so any field that no
        // lookup fills stays as that placeholder in the output.
        data[0]                        = setArray(data[0]);//ReceiveDate
        data[1]                        = setArray(data[1]);//PolicyNo
        data[2]                        = setArray(data[2]);//TempPolicyNo
        data[3]                        = setArray(data[3]);//BranchName
        data[4]                        = setArray(data[4]);//PreName
        data[5]                        = setArray(data[5]);//FirstName
        data[6]                        = setArray(data[6]);//LastName
        data[7]                        = setArray(data[7]);//PlanCode
        data[8]                        = setArray(data[8]);//LifeSum
        data[9]                        = setArray(data[9]);//LifePremium
        data[10]                       = setArray(data[10]);//RequestDate
        data[11]                       = setArray(data[11]);//FaxApp
        data[12]                       = setArray(data[12]);//PsReceiveDate
        data[13]                       = setArray(data[13]);//IssueDate
        data[14]                       = setArray(data[14]);//PolicyDate
        data[15]                       = setArray(data[15]);//PolicyStatus
        data[16]                       = setArray(data[16]);//reasonStatus
        data[17]                       = setArray(data[17]);//CancelDate
        data[18]                       = setArray(data[18]);//manageFee
        data[19]                       = setArray(data[19]);//medicalFee
        data[20]                       = setArray(data[20]);//creditFee
        data[21]                       = setArray(data[21]);//otherFee
        data[22]                       = setArray(data[22]);//net
        data[23]                       = setArray(data[23]);//TAT

        // Movement rows whose cancelDate passes the M.itis '0' test are skipped before any lookup
        // is made.
        if (M.itis(movement.get("cancelDate"),'0')) continue;

        nbapplicationBean = CbranchCenter.getNbapplicationByTempPolicyNo(userInfo,movement.get("tempPolicyNo"));
        if (nbapplicationBean == null){
          System.out.println(movement.get("tempPolicyNo")+" not found in nbapplication@cbranch");
          continue;
        } //if
        // Only applications whose case owner branch equals tlBranch exactly reach the report; all
        // other branches are dropped silently.
        if (nbapplicationBean.getCaseOwnerBranch().compareTo(tlBranch) != 0) continue;

        if (M.itis(nbapplicationBean.getYymm(),'0') ) {
          System.out.println("nbapplication@cbranch found tempPolicyNo:"+nbapplicationBean.getTempPolicyNo()+" but yymm:"+nbapplicationBean.getYymm());
          continue;
        }//if M.itis
        if (M.itis(nbapplicationBean.getApplicationNo(),'0')){
          System.out.println("nbapplication@cbranch found tempPolicyNo:"+nbapplicationBean.getTempPolicyNo()+" but applicationNo:"+nbapplicationBean.getApplicationNo());
          continue;
        }//if M.itis
        // yymm and applicationNo together pick the monthly application table and row, which is why
        // both were checked above before this call.
        applnYYMMBean     = CunderwriteCenter.getApplnYYMMByApplicationNo(userInfo,nbapplicationBean.getYymm(),nbapplicationBean.getApplicationNo());
        if (applnYYMMBean == null){
          System.out.println("applnYYMM@cunderwrite not found applicationNo:"+nbapplicationBean.getApplicationNo());
          continue;
        }
        // Example: an agent code of "ABC1234" with beginVat 3 gives "1234" as the branch code to
        // look up.
        int beginVat = 3;
        if (BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert()) beginVat = 5;
        //branch code starts after 3 chars of the agent code, 5 for CIMB before conversion
        if (BankAssure.inT(tlBranch)) {
          bankbranchTBean           = AdcCenter.getBankbranchtByBranchCode(userInfo, bankCode,applnYYMMBean.getAgent().substring(beginVat));
          if (bankbranchTBean != null) data[3] =  bankbranchTBean.getBankBranchName();
        } else {
          bankbranchBean            = AdcCenter.getBankbranchByBranchCode(userInfo, bankCode,applnYYMMBean.getAgent().substring(beginVat));
          if (bankbranchBean != null) data[3] = bankbranchBean.getBankBranchName();
        }
        // An smeCode starting with "DSA" replaces whatever branch name was found. A non-blank
        // smeCode shorter than three characters throws here, and that aborts the whole report
        // through the catch block.
        if (movement.get("smeCode").trim().length() != 0 && movement.get("smeCode").substring(0,3).compareTo("DSA") == 0) {
          data[3] = BankAssure.DSA_NAME;
        }
        data[1]                   = nbapplicationBean.getPolicyNo();
        data[2]                   = nbapplicationBean.getTempPolicyNo();
        data[4]                   = Prename.getFull(applnYYMMBean.getPreName());
        data[5]                   = applnYYMMBean.getFirstName();
        data[6]                   = applnYYMMBean.getLastName();
        data[7]                   = applnYYMMBean.getPlanCode();
        data[8]                   = applnYYMMBean.getLifeSum();
        data[9]                   = applnYYMMBean.getLifePremium();
        data[11]                  = movement.get("faxApp");
        System.out.println("data[1]:"+data[1]);
        System.out.println("data[2]:"+data[2]);
        System.out.println("data[3]:"+data[3]);
        System.out.println("data[4]:"+data[4]);
        System.out.println("data[5]:"+data[5]);
        System.out.println("data[6]:"+data[6]);
        System.out.println("data[7]:"+data[7]);
        System.out.println("data[8]:"+data[8]);
        System.out.println("data[9]:"+data[9]);
        System.out.println("data[11]:"+movement.get("faxApp"));
        String sendDate67 = "";
        String sendDate70 = "";
        // Job rows are read only when the attachment flag is not "N"; otherwise PsReceiveDate and
        // this TAT keep their placeholders.
        if (applnYYMMBean.getAttachment().compareTo("N") !=0 ) {
          XTempList jobYYMM  = new SelectJobYYMMCunderwrite().selectByApplicationNo(nbapplicationBean.getYymm(),nbapplicationBean.getApplicationNo());
          for (boolean boo = jobYYMM.first();boo;boo=jobYYMM.next()) {
             if (jobYYMM.get("processNo").compareTo("67") == 0) sendDate67 = jobYYMM.get("sendDate");
             // The TAT here counts working days from the process 67 send date. It is only right
             // when the 67 row comes before the 70 row in iteration order; otherwise sendDate67 is
             // still "". An adcfreelook record below may replace this TAT (data[23]) later.
             if (jobYYMM.get("processNo").compareTo("70") == 0) data[23] = DateInfo.calWorkingDay(sendDate67,jobYYMM.get("sendDate"));
             System.out.println("applicationNo"+jobYYMM.get("applicationNo")+" processNo:"+jobYYMM.get("processNo"));
             // Both the 02 and the AH rows can set PsReceiveDate, so whichever qualifying row
             // comes last in the job list wins.
             if (jobYYMM.get("processNo").compareTo("02") == 0 && !M.itis(jobYYMM.get("psReceiveDate"),'0')) {
                 System.out.println("02 psReceiveDate:"+jobYYMM.get("psReceiveDate"));
                data[12] = jobYYMM.get("psReceiveDate");
            }//if processNo
            if (jobYYMM.get("processNo").compareTo("AH") == 0 && !M.itis(jobYYMM.get("psReceiveDate"),'0')) {
                   System.out.println("AH psReceiveDate:"+jobYYMM.get("psReceiveDate"));
                   data[12] = jobYYMM.get("psReceiveDate");
            }//if processNo
          }//for jobYYMM
        }//if attachment
        System.out.println("data[12]:"+data[12]);
        // IssueDate stays the placeholder when faxApp passes the M.itis '0' test; otherwise it is
        // taken from the movement row.
        if (M.itis(movement.get("faxApp"),'0')) data[13] = "00000000";
        else data[13] = movement.get("issueDate");
        System.out.println("data[13]:"+data[13]);
        System.out.println("data[14]:"+nbapplicationBean.getPolicyDate());
        System.out.println("data[17]:"+movement.get("cancelDate"));
        data[14] = nbapplicationBean.getPolicyDate();
        data[17] = movement.get("cancelDate");
        // This branch handles applications with no issued policy number. Their receive and request
        // dates stay placeholders, and the status comes from applnYYMM instead of from a policy
        // record.
        if (M.itis(nbapplicationBean.getPolicyNo(),'0')) {
          System.out.println("data[15]:"+applnYYMMBean.getStatus());
          data[0] = "00000000";
          data[10] = "00000000";
          data[15] = applnYYMMBean.getStatus();
          // Application statuses outside cancelStatus, for example "P", drop the row before the
          // refuse lookup.
          if (cancelStatus.indexOf(applnYYMMBean.getStatus()) < 0) {
            System.out.println("applnYYMM@cunderwrite found policyNo:"+nbapplicationBean.getPolicyNo()+" but status:"+applnYYMMBean.getStatus());
            continue;
          }
          System.out.println("applicationNo:"+nbapplicationBean.getApplicationNo());
          refuseBean                  = CunderwriteCenter.getRefuseByReferenceNo(userInfo,nbapplicationBean.getApplicationNo());
          if (refuseBean==null) {
              data[16] = "refuse@cunderwrite is not found "+nbapplicationBean.getApplicationNo();
          } else {
              System.out.println("yymm:"+nbapplicationBean.getYymm());
              // The refuse record's yyyy and bookNo select the yearly book-detail rows that hold
              // its refusal messages.
              XTempList bookdetailYYMM =  new SelectBookdetailYYYYCunderwrite().selectByBookNo(refuseBean.getYyyy(),refuseBean.getBookNo());
              for (boolean loo=bookdetailYYMM.first();loo;loo=bookdetailYYMM.next()) {
                  System.out.println("open bookdetailYYYY@cunderwrite bookNo "+refuseBean.getBookNo());
                  System.out.println("bookNo:"+bookdetailYYMM.get("bookNo")+" bookNo:"+refuseBean.getBookNo());
                  System.out.println("messageCode:"+bookdetailYYMM.get("messageCode"));
                  // Only message type "01" rows set the reason and status. With several such rows,
                  // the last one overwrites data[15] and data[16].
                  if (bookdetailYYMM.get("messageType").compareTo("01") ==0) {
                      // The reason text is read from the RefuseText field named by the first five
                      // characters of messageCode. A null result leaves the reason empty, and the
                      // default at the end of the row then fills it.
                      Object refuseText = CClass.getFieldValue("utility.underwrite.RefuseText",bookdetailYYMM.get("messageCode").substring(0,5));
                      OthertextYYYYBean othertextBean;
                      String othertext = null;
                      // Only message R0004 pulls the free text from the othertext table, and only
                      // when that text is of type "01". The text is then added after the standard
                      // reason with a space between them.
                      if (bookdetailYYMM.get("messageCode").substring(0,5).compareTo("R0004") == 0) {
                          System.out.println("open othertext OthertextYYYY@cunderwrite bookNo"+refuseBean.getBookNo()+" messageCode"+bookdetailYYMM.get("messageCode"));
                          othertextBean = CunderwriteCenter.getOthertextYYYYBySequence(userInfo,refuseBean.getYyyy(),refuseBean.getBookNo(),"01","01");
                          if (othertextBean != null) {
                            System.out.println("bookNo:"+othertextBean.getBookNo()+" bookNo:"+refuseBean.getBookNo());
                            System.out.println("message:"+othertextBean.getMessage());
                            if (othertextBean.getMessageType().compareTo("01") == 0)  othertext = othertextBean.getMessage();
                          }//if
                      }
                      data[16] = refuseText == null ? "" : ( (othertext == null) ?  refuseText.toString().replaceAll(M.stou("\u0e17\u0e48\u0e32\u0e19"),M.stou("\u0e1c\u0e2d\u0e1b."))
                                                                                 : refuseText.toString().replaceAll(M.stou("\u0e17\u0e48\u0e32\u0e19"),M.stou("\u0e1c\u0e2d\u0e1b.")) + " " + othertext);
                      // getCancelCode receives the full messageCode here, so it maps to R3, R2 or
                      // R9 only when the trimmed code is exactly R0004, R0005 or R0007; otherwise
                      // the code itself is stored.
                      data[15] = getCancelCode(bookdetailYYMM.get("messageCode"));
                  }//messageType
              }//for bookdetail
              // Traced cases: status "B" gives R1. Status "O" with a refuse status other than "R"
              // gives getCancelCode("A"), which is R1. Status "C" keeps the code from the
              // book-detail loop.
              if ("OC".indexOf(applnYYMMBean.getStatus()) < 0) data[15] = getCancelCode(applnYYMMBean.getStatus());
              else if ("OC".indexOf(applnYYMMBean.getStatus()) == 0 && refuseBean.getStatus().compareTo("R") != 0) {
                  data[15] = getCancelCode("A");
              }
          }//if refuseBean
          // Application-only rows always report zero fees, because the adcfreelook lookup further
          // down runs only when a policy number exists.
          data[18] = "0";
          data[19] = "0";
          data[20] = "0";
          data[21] = "0";
        } else {
          System.out.println("policyNo:"+nbapplicationBean.getPolicyNo());
          // Fees default to "0" here so that data[22] is computed from numbers even when freelook
          // or adcfreelook supply nothing.
          data[18] = "0";
          data[19] = "0";
          data[20] = "0";
          data[21] = "0";
          // A freelook record supplies ReceiveDate and the medical fee; without one, both dates
          // stay placeholders and the row is still kept.
          freelookBean              = CunderwriteCenter.getFreelookByPolicyNo(userInfo,nbapplicationBean.getPolicyNo());
          if (freelookBean == null) {
            System.out.println("Freelook@cunderwrite not found policyNo:"+nbapplicationBean.getPolicyNo());
            data[0] = "00000000";
            data[10] =  "00000000";       //RequestDate
          }else{
            System.out.println("data[0]:"+freelookBean.getReceiveDate()+" data[10]:"+freelookBean.getFreelookDate()+" data[19]:"+freelookBean.getMedicalFee());
            data[0]               = freelookBean.getReceiveDate();
            data[19]              = freelookBean.getMedicalFee();
          }//if freeLook
          // MRTA plans are checked against the mortgage cert table by plan code and policy number;
          // all other plans use the Ordmast policy master.
          if (PlanType.isBankMRTA(nbapplicationBean.getPlanCode())){
            System.out.println("MRTA planCode:"+nbapplicationBean.getPlanCode());
            certBean      = MortgageData.getCertByCertNo(userInfo,nbapplicationBean.getPlanCode(),nbapplicationBean.getPolicyNo());
            if (certBean == null) {
                System.out.println("Cert@mortgage not found planCode:"+nbapplicationBean.getPlanCode()+" policyNo:"+nbapplicationBean.getPolicyNo());
                continue;
            } else {
                if (cancelStatus.indexOf(certBean.getStatCer()) < 0) {
                		System.out.println("Cert@mortgage found planCode:"+nbapplicationBean.getPlanCode()+" policyNo:"+nbapplicationBean.getPolicyNo()+" but status:"+certBean.getStatCer());
                    continue;
                }
                System.out.println("statCer"+certBean.getStatCer());
                // Although cancelStatus admits several statuses, an MRTA row is kept only when its
                // cert status is exactly "C", and getCancelCode("CCL") then yields "MKT".
                if (certBean.getStatCer().compareTo("C") != 0) continue;
                data[15] = getCancelCode("CCL");
                data[16] = M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e17\u0e33\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
            }//if certBean null
          } else {
            ordmastBean      = PolicyData.getOrdmastByPolicyNo(userInfo,nbapplicationBean.getPolicyNo());
            if (ordmastBean == null ) {
                System.out.println("Ordmast@mstpolicy not found policyNo:"+nbapplicationBean.getPolicyNo());
                continue;
            } else {
                if (cancelStatus.indexOf(ordmastBean.getPolicyStatus1()) < 0) {
                		System.out.println("Ordmast@mstpolicy found policyNo:"+nbapplicationBean.getPolicyNo()+" but status:"+ordmastBean.getPolicyStatus1());
                    continue;
                }
                System.out.println("data[15]:"+ordmastBean.getPolicyStatus1()+" data[16]:"+StatusPolicy.statusDesc(ordmastBean.getPolicyStatus1()));
                // Example: policy status "#" gives the code "FL", and the reason text comes from
                // StatusPolicy.statusDesc for the same status.
                data[15] = getCancelCode(ordmastBean.getPolicyStatus1());
                data[16] = StatusPolicy.statusDesc(ordmastBean.getPolicyStatus1());
            }//if ordmastBean
          }//if isBankMRTA
        }//if policyNo
        // The applnYYMM record stored under yymm "0000" and application number "K" plus the policy
        // number holds the request; when it exists, its sysDate becomes RequestDate. This must run
        // before the TAT calculation below, which reads data[10].
        applnYYMMBean = CunderwriteCenter.getApplnYYMMByApplicationNo(userInfo, "0000", "K" + nbapplicationBean.getPolicyNo());
        if (applnYYMMBean != null) data[10] = applnYYMMBean.getSysDate();
        System.out.println("policyNo :"+nbapplicationBean.getPolicyNo());
        if (!M.itis(nbapplicationBean.getPolicyNo(),'0')) {
          // An adcfreelook record overrides all four fees and the TAT from the job rows. TAT then
          // counts working days from RequestDate to CancelDate.
          adcfreelookBean = AdcCenter.getAdcfreelookByPolicyNo(userInfo,nbapplicationBean.getPolicyNo());
          if (adcfreelookBean != null) {
            data[18] = adcfreelookBean.getManageFee();
            data[19] = adcfreelookBean.getMedicalFee();
            data[20] = adcfreelookBean.getCreditFee();
            data[21] = adcfreelookBean.getOtherFee();
                data[23] = DateInfo.calWorkingDay(data[10],data[17]);
                // A request status of "K", in either case, marks a marketing cancellation. It
                // replaces both the reason, prefixed with "#(MKT)", and the code, which
                // getCancelCode turns into "MKT".
                if (adcfreelookBean.getRequestStatus().toUpperCase().compareTo("K") == 0) {
                   data[16] = "#(MKT)"+M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e43\u0e0a\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34 Free Look \u0e14\u0e49\u0e27\u0e22\u0e40\u0e2b\u0e15\u0e38\u0e1c\u0e25\u0e17\u0e32\u0e07\u0e01\u0e32\u0e23\u0e15\u0e25\u0e32\u0e14");
                   data[15] = getCancelCode("K");
                }
          }//adcfreelookBean
        }//!M.itis
        // A reason that passes the M.itis '0' test or is blank gets this fixed default text, so
        // every stored row has a non-empty reason.
        if (M.itis(data[16],'0') || data[16].trim().length() == 0) data[16] = M.stou("\u0e1c\u0e2d\u0e1b.\u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e1b\u0e23\u0e30\u0e2a\u0e07\u0e04\u0e4c\u0e02\u0e2d\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e17\u0e33\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
        System.out.println("ReceiveDate:"+data[0]);
        System.out.println("PolicyNo:   "+data[1]);
        System.out.println("TempPolicyNo:"+data[2]);
        System.out.println("BranchName: "+data[3]);
        System.out.println("PreName:    "+data[4]);
        System.out.println("FirstName:  "+data[5]);
        System.out.println("LastName:   "+data[6]);
        System.out.println("planCode:   "+data[7]);
        System.out.println("Sum:        "+data[8]);
        System.out.println("Premium:    "+data[9]);
        System.out.println("RequestDate:"+data[10]);
        System.out.println("FaxApp:     "+data[11]);
        System.out.println("PsReceiveDate:"+data[12]);
        System.out.println("IssueDate:  "+data[13]);
        System.out.println("PolicyDate: "+data[14]);
        System.out.println("PolicyStatus:"+data[15]);
        System.out.println("reasonStatus:"+data[16]);
        System.out.println("CancelDate: "+data[17]);
        System.out.println("manageFee:  "+data[18]);
        System.out.println("medicalFee: "+data[19]);
        System.out.println("creditFee:  "+data[20]);
        System.out.println("otherFee:   "+data[21]);
        System.out.println("TAT:   \t\t"+data[23]);
        System.out.println("net:        "+M.subnum(data[9],M.addnum(data[18],M.addnum(data[19],M.addnum(data[20],data[21])))));
        // Net is derived from the premium in data[9] and the four fees in data[18] to data[21].
        // Each fee is "0" unless freelook or adcfreelook supplied a value, so with no fee records
        // the net depends only on the premium.
        data[22] = M.subnum(data[9],M.addnum(data[18],M.addnum(data[19],M.addnum(data[20],data[21]))));

        System.out.println("before add vector.size:"+vector.size());
        // Only rows that passed every filter above are stored; each rejected row ended earlier
        // with continue.
        vector.addElement(data);
        System.out.println("after add vector.size:"+vector.size());
      }//for movement
      // The Vector can be empty when no movement row survives the filters, and that still counts
      // as success with code 0.
      return new Result(vector,0);
    }catch(Exception e){
      e.printStackTrace();
      System.out.println("RteCancellationReport error = "+e.getMessage());
      return new Result("RteCancellationReport error = "+e.getMessage(),-1);
    }
  }//execute

  /**
   * Maps a raw status or message code to a report code. Examples: "A" gives R1, "*" gives R2, "#"
   * gives FL, "CCL" and "K" give MKT, and any unmatched value such as "O" is returned unchanged.
   * Apart from the first check, comparisons use the trimmed status.
   */
  String getCancelCode(String status){
    if ("ABZ".indexOf(status)>=0) return "R1";     //ABZ
    if (status.trim().compareTo("*")==0) return "R2";       //*
    if (status.trim().compareTo("#")==0) return "FL";       //#
    if (status.trim().compareTo("CCL")==0) return "MKT";     //CCL
    if (status.trim().compareTo("K")==0) return "MKT";     //K
    if (status.trim().compareTo("R0004")==0) return "R3";     //R0004
    if (status.trim().compareTo("R0005")==0) return "R2";     //R0005
    if (status.trim().compareTo("R0007")==0) return "R9";     //R0007
    return status;
  }//getCancelCode
	/**
	 * Ignores its input and always returns the "00000000" placeholder that marks a field no lookup
	 * has filled.
	 */
	String setArray(String inpStr){
		return "00000000";
	}//setArray
}//class RteCancellationReport
