/*
 * Approves free-look and cancellation requests for bank-sold policies and records the outcome
 * across several files. result unpacks the parameter array and takes one of two paths: an ID
 * starting "KL" is a lot, and each of its applications is approved before a lot-level book, job
 * and bank-underwriting delete are written. Any other ID is approved on its own; when its plan is
 * a balloon plan with a linked CP certificate, that certificate is approved too, with zero fees
 * and the same book number. approveFLP does the per-policy work: it updates master, certificate,
 * job, book, free-look and refund data. It then inserts a refuse record, stamps the bank movement
 * and, for some cases, posts a remark, returning the year, book number and refund ID.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.AdcfreelookRecord;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.BankmovementRecord;
import layout.bean.adc.FreelooklotlogBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.AatransYYYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.cunderwrite.FreelookRecord;
import layout.bean.cunderwrite.JobYYMMBean;
import layout.bean.cunderwrite.JobYYMMRecord;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.cunderwrite.ReinsureBean;
import layout.bean.cunderwrite.UbookYYYYBean;
import layout.bean.cunderwrite.UbookYYYYRecord;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertRecord;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;

import manit.M;
import manit.Mrecord;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.refund.InitTrans;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.adc.BankunderwrtDAO;
import rte.bl.dataaccess.adc.FreelooklotlogDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.bl.dataaccess.cunderwrite.FreelookDAO;
import rte.bl.dataaccess.cunderwrite.JobYYMMDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.dataaccess.cunderwrite.UbookYYYYDAO;
import rte.bl.underwrite.book.BookNumber;
import rte.bl.underwrite.book.RefuseNumber;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectAatransYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectFreelooklotAdc;
import rte.bl.underwrite.datarequest.internal.SelectJobYYMMCunderwrite;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BookID;
import utility.underwrite.ProcessID;
import utility.underwrite.ProcessText;

/**
 * Every DAO and data-center call here is given the inherited user field, so all reads and writes
 * run under the caller's session.
 */
public class RteApproveFLP extends MrteUsr {
  /**
   * Accepts the three parameter shapes that result unpacks: five Strings, six Objects with a fee
   * array, or eight Objects that add section and payTo.
   */
  public boolean paramOK(Object obj) {
    if(CheckParam.checkStringArray(obj,5) || 
       CheckParam.checkObjectArray(obj,6) ||
       CheckParam.checkObjectArray(obj,8)) return true;
    return false;
  }
  /**
   * Returns the lot log keyed by lot ID; result treats a null return as a missing lot and throws.
   */
  private FreelooklotlogBean getFreelooklotlogByLotID(String lotID) throws Exception {
      FreelooklotlogDAO lotlogDAO = new FreelooklotlogDAO(user);
      PrimaryKey pk = new PrimaryKey();
      pk.addKey("lotID",lotID);
      return(lotlogDAO.equal(pk));
  }
  /**
   * Key number 0 selects the salesID index; approveFLP uses the result as the start of a walk up
   * parentStrID links.
   */
  private DistributorBean getDistributorBeanBySalesID(String salesID) throws Exception {
     DistributorDAO distributorDAO = new DistributorDAO(user);
     PrimaryKey pk = new PrimaryKey();
     pk.addKey("salesID",salesID);
     pk.setKeyNumber(0);
     return(distributorDAO.equal(pk));
  }
  /**
   * yymm picks the table partition: approveFLP passes the nbapplication's yymm in the
   * contract-change path and "0000" elsewhere.
   */
  private ApplnYYMMBean getApplnYYMMByApplicationNo(String yymm, String applicationNo) throws Exception {
	     ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user,yymm);
	     PrimaryKey pk = new PrimaryKey();
	     pk.addKey("applicationNo",applicationNo);
	     return(applnDAO.equal(pk));
  }
  /**
   * Same distributor file as the salesID lookup, but key number 3 searches by structure ID, which
   * is how parent links are followed.
   */
  private DistributorBean getDistributorBeanByStrID(String strID) throws Exception {
      DistributorDAO distributorDAO = new DistributorDAO(user);
      PrimaryKey pk = new PrimaryKey();
      pk.addKey("strID",strID);
      pk.setKeyNumber(3);
      return(distributorDAO.equal(pk));
  }
  /**
   * Entry point: unpacks the parameters, then handles either a lot or a single application and
   * returns the String array built by approveFLP.
   */
  public Object result(Object obj) throws Exception {
    // varable and decaration
    String employeeID = "";
    String appNo      = "";
    String status     = "";
    String tlBranch   = "";
    String bankCode   = "";
    // Four fee slots in a fixed order: management, medical, credit and other, as approveFLP writes
    // them into the free-look record.
    String[] fee      = {"0","0","0","0"};
    String section    = "";
    // payTo stays "I" unless the eight-element form supplies it.
    String payTo      = "I";
    if(CheckParam.checkStringArray(obj,5)) {
      String[] info = (String[]) obj;
      employeeID      = info[0];
      appNo           = info[1];
      status          = info[2];
      tlBranch        = info[3];
      bankCode        = info[4];
      fee = new String[]{"0","0","0","0"};
    } else {
      Object[] info = (Object[]) obj;
      employeeID      = (String) info[0];
      appNo           = (String) info[1];
      status          = (String) info[2];
      tlBranch        = (String) info[3];
      bankCode        = (String) info[4];
      fee             = (String[]) info[5];
      // Only the eight-element form carries section and payTo; the six-element form keeps section
      // empty and payTo "I".
      if(info.length==8) {
        section = (String) info[6];
        payTo   = (String) info[7];
      }
    }
    // IDs beginning "KL" are lot IDs in the free-look lot log; every other ID is treated as one
    // prefixed application number.
    if(appNo.startsWith("KL")) { // KL
      FreelooklotlogBean lotlogbean = getFreelooklotlogByLotID(appNo);
      if(lotlogbean==null) throw new Exception(M.stou("ไม่พบข้อมูลใน Freelook lot"));
      SelectFreelooklotAdc lotAdc = new SelectFreelooklotAdc();
      XTempList lotFileX = lotAdc.selectByLotID(appNo);
      if(!lotFileX.first()) throw new Exception(M.stou("ไม่พบข้อมูลใน Freelook lot Detail"));
      Object hpFLP = null;
      // Each detail row is approved with isHP true, so each application gets its own book number,
      // job and book record; only the last row's result survives in hpFLP.
      for(boolean ok=lotFileX.first();ok;ok=lotFileX.next()) {
        String appNoD = lotFileX.get("applicationNo");
        hpFLP = approveFLP(employeeID,appNoD,status,tlBranch,bankCode,fee,section,payTo,true,"");
      }
      System.out.println("Wait Clear For Lot") ;
      SelectJobYYMMCunderwrite jobSearch = new SelectJobYYMMCunderwrite();
      // Lot jobs live in the "0000" job table under the lot ID; the last row's seqNo is the base,
      // and with no earlier job it stays "00".
      XTempList jobList = jobSearch.selectByApplicationNo("0000",appNo);
      String seqNo = "00";
      if(jobList.last()) seqNo = jobList.get("seqNo");
      String today = DateInfo.sysDate();
      String bookNo = BookNumber.getBookNumber();
      Record ubk = UbookYYYYRecord.getRecord(UbookYYYYBean.newInstance());
      ubk.set(' ');
      ubk.set("bookNo",bookNo);
      // A section that Branch counts as bank operation gets the BOD book type and is filed under
      // section "1910"; any other section gets the POS type and keeps its own code.
      ubk.set("bookType",(Branch.isBankOper(section)?BookID.BOD_APPROVE_FLP:BookID.POS_APPROVE_FLP));
      ubk.set("letterNo","00000");
      ubk.set("rushyyyy","0000");
      ubk.set("rushBook","000000");
      ubk.set("section",(Branch.isBankOper(section)?"1910":section));
      ubk.set("referenceNo",appNo);
      ubk.set("preName","");
      ubk.set("firstName","");
      ubk.set("lastName","");
      ubk.set("sendDate",today);
      ubk.set("employeeID",employeeID);
      ubk.set("insuredType","N");
      ubk.set("yymm","0000");
      ubk.set("receiveDate",today);
      ubk.set("jobNo","01");
      ubk.set("seqNo",seqNo);
      ubk.set("status","S");
      ubk.set("branch",tlBranch);
      ubk.set("portBranch",tlBranch);
      // The book table is chosen by the first four characters of today's date.
      UbookYYYYDAO ubkDao = new UbookYYYYDAO(user,today.substring(0,4));
      ubkDao.insert(UbookYYYYRecord.getUbookYYYYBean(ubk));
      // insert Job
      Record job = JobYYMMRecord.getRecord(JobYYMMBean.newInstance());
      job.set(' ');
      job.set("applicationNo",appNo);
      job.set("seqNo",M.inc(seqNo));
      // A status starting '#' files the job as a free-look cancellation; any other status files it
      // as a cancellation for purpose.
      if(status.charAt(0)=='#') job.set("processNo",ProcessID.CANCEL_POLICY_FREELOOK);
      else                      job.set("processNo",ProcessID.CANCEL_POLICY_PURPOSE);
      job.set("sendDate",today);
      job.set("psReceiveDate","00000000");
      job.set("returnDate","00000000");
      job.set("remark",bookNo);
      job.set("reserve","");
      JobYYMMDAO jobDao = new JobYYMMDAO(user,"0000");
      jobDao.insert(JobYYMMRecord.getJobYYMMBean(job));
      // delete bank@uw
      System.out.println("delete employeeID = " + employeeID);
      System.out.println("delete applicationNo = " + appNo);
      // Removes the bank-underwriting entry for this employee and lot ID, as approveFLP does per
      // application when isHP is true.
      PrimaryKey pk = new PrimaryKey();
      pk.addKey("employeeID",employeeID);
      pk.addKey("applicationNo",appNo);
      BankunderwrtDAO bankuwDAO = new BankunderwrtDAO(user);
      bankuwDAO.delete(pk);
      // The lot detail had at least one row, so hpFLP holds the last application's year, book
      // number and refund ID.
      return(hpFLP);
    } // KL
    else {
      // The first character of appNo is a prefix; substring(1) is the policy number used for the
      // nbapplication and certificate lookups.
      Object hpFLP = approveFLP(employeeID,appNo,status,tlBranch,bankCode,fee,section,payTo,true,"");
      // if mortgage check for approve CP
      CbranchCenter cbranchCenter = new CbranchCenter();
      MortgageData mortgageData = new MortgageData();
      NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByPolicyNo(user,appNo.substring(1));
      System.out.println("checkbaoolln=>"+appNo.substring(1)) ;
      // Only a balloon plan continues: with no nbapplication, or a blank balloon type from
      // PlanType, the HP result is returned as it is.
      if(nbappBean!=null) {
       String spptype = PlanType.getBalloonPlan(nbappBean.getPlanCode()) ;
       if(spptype.trim().length()==0)
    	   return(hpFLP);
       
      } else return(hpFLP);
      String appNoCP = "";
      // Element 1 of the HP result is its book number, reused so the CP approval is filed under
      // the same book.
      String bookNo = ((String[]) hpFLP)[1];
      CertlinkerBean linkerBean = mortgageData.getCertlinkerByCertNoHP(user,nbappBean.getPlanCode(),appNo.substring(1));
      if(linkerBean!=null) {
      	// The CP application number is the certificate number from the linker with a "K" prefix;
      	// with no linker it stays empty and no CP approval runs.
      	appNoCP = "K"+linkerBean.getCertNoCP();
      }
      // Clears the fee array in place, which also clears the array the caller passed as info[5],
      // so the CP refund carries no fees.
      for(int i=0;i<fee.length;i++) fee[i] = "0";
      // With isHP false the CP approval skips the bank-underwriting delete, the new book number
      // and the book insert, and uses the HP bookNo.
      if(appNoCP.trim().length()>0) approveFLP(employeeID,appNoCP,status,tlBranch,bankCode,fee,section,payTo,false,bookNo);
      return hpFLP;
    } // HP or CP
  }
  /**
   * Approves one policy. Status 'C' only gathers contract data. Any other status marks the policy
   * cancelled, writes the job, book and free-look updates and starts a refund. Both paths then
   * write the refuse, bank movement and remark records and return {year, bookNo, refundID}.
   */
  Object approveFLP(String employeeID, String appNo, String status, String tlBranch, String bankCode, String[] fee,String section,String payTo,boolean isHP,String bookNo) throws Exception {
    System.out.println("section=" + section);
    // varable and decaration
    System.out.println("-------- RteApproveFLP --------");
    System.out.println("empID=" + employeeID);
    System.out.println("appID=" + appNo);
    System.out.println("status=" + status);
    System.out.println("tlBranch=" + tlBranch);
    System.out.println("isHP=" + isHP);
    System.out.println("appNo=" + appNo);
    System.out.println("bankCode=" + bankCode);
    System.out.println("payTo=" + payTo);
    System.out.println("bookNo=" + bookNo);
    String totPremium = "0";
    String tempRpNo   = ""; 
    // policyNo keeps the prefixed number even after the 'C' branch rewrites appNo, so the later
    // free-look key still uses the original ID.
    String policyNo   = appNo;
    String today      = DateInfo.sysDate();
    String seqNo      = "00";
    String tempPolicyNo = "";
    String submitNo     = "000000000000";
    String rpNo         = "";
    // Becomes "M" only when a mortgage certificate is found, which then changes the request
    // status, refund call and remark step.
    String policyType   = "O"; // Default for HP
    String nameID       = "";
    String salesID      = "";
    String planCode     = "";
    String effDate      = "00000000";
    String mode         = "0";
    String branchCode   = "";
    String payDate      = "00000000";
    String refundID     = "";
    PolicyData policyData = new PolicyData();
    MortgageData mortgageData = new MortgageData();
    CbranchCenter cbranchCenter = new CbranchCenter();
    Record mst = null;
    // The opened file is only read for its size, printed at checkpoints through the method.
    Mrecord f = CFile.opens("refundAdjust@adc");
    // The contract-change path uses policyNo unprefixed, tries the "ord" master before "ind" and
    // writes no job, book or refund, so refundID stays empty and bookNo stays as passed in.
    if(status.charAt(0)=='C') { // + + + + + + C for Contract Changed +++++++++++
      mst = policyData.getMstRecord(user,policyNo,"ord");
      if(mst==null) mst = policyData.getMstRecord(user,policyNo,"ind");
      if(mst!=null) {
        nameID      = mst.get("nameID");
        salesID     = mst.get("salesID");
        planCode    = mst.get("planCode");
        effDate     = mst.get("effectiveDate");
        mode        = mst.get("mode");
        branchCode  = mst.get("branch");
        payDate     = mst.get("payDate");
        tlBranch    = mst.get("branch");
      }
      NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user,appNo);
      if(nbBean!=null) {
        totPremium = nbBean.getTotalPremium();
        // From here appNo is "C" plus the application number, which the refuse record's
        // referenceNo uses after dropping the first character.
        appNo        = "C"+nbBean.getApplicationNo();
        // find application
        ApplnYYMMBean applnBean = getApplnYYMMByApplicationNo(nbBean.getYymm(),nbBean.getApplicationNo());
        if(applnBean!=null) {
          submitNo    = applnBean.getSubmitNo();
          tempPolicyNo= applnBean.getTempPolicyNo();
          // The bank code is the first three characters of the application's agent field,
          // replacing the parameter value.
          bankCode    = applnBean.getAgent().substring(0,3);
        }
      }
    }
    else {  // + + + + + + Freelook refund +++++++++++++++++++++++
    	System.out.println("RteApproveFLPA-1 REFUND_ADJUST >> " +f.fileSize());
      PrimaryKey pkflp = new PrimaryKey();
      pkflp.addKey("policyNo",appNo.substring(1));
      FreelookBean flpBean = new FreelookDAO(user).equal(pkflp);
      // A missing Freelook row throws here, before the master and cert are updated.
      if (flpBean==null) throw new Exception(M.stou("ไม่พบข้อมูล")+" Free Look");
      Record flp = FreelookRecord.getRecord(flpBean);
      String[] type = {"ord","ind"};
      // Tries the "ord" master, then "ind"; the first type found is updated and the loop breaks. A
      // missing type only adds a reinsurance transaction row.
      for(int i=0;i<type.length;i++) {
        mst = policyData.getMstRecord(user,appNo.substring(1),type[i]);
        if (mst == null)            // no master record of this type
        {
            String sysdate = DateInfo.sysDate();
            // The transaction table and date use sysDate's year minus 543, followed by the month
            // or month and day from sysDate.
            String year = M.subnum(sysdate.substring(0,4),"543");
            CunderwriteCenter cunderwrite = new CunderwriteCenter();
            SelectAatransYYYYMMCunderwrite selAatran = new SelectAatransYYYYMMCunderwrite();
            String cardCode = "5CC";
            String polNo = appNo.substring(1);
            ReinsureBean reinBean = cunderwrite.getReinsureByPolicyNo(user,polNo);
            if ( reinBean != null  ) {
                String seqno = "0"; 
                // Scans the month's transactions for this policy and card code and keeps the last
                // matching sequence; with no match seqno stays "0" before M.inc.
                XTempList xaatran = selAatran.selectByPolicyNoCardCode(year+sysdate.substring(4,6),polNo,cardCode);      
                if( xaatran.first() && xaatran.get("policyNo").equals(polNo) && xaatran.get("cardCode").equals(cardCode) ) {
                  do {
                    seqno = xaatran.get("sequence");
                  } while(  xaatran.next() && xaatran.get("policyNo").equals(polNo) && xaatran.get("cardCode").equals(cardCode)  ) ;
                }
                seqno = M.inc(seqno);
                String eff =  M.subnum(effDate.substring(0,4),"543")+effDate.substring(4) ;
                    AatransYYYYMMBean aatranBean = AatransYYYYMMBean.newInstance();
                    aatranBean.setPolicyNo(polNo);
                    aatranBean.setCardCode(cardCode);
                    aatranBean.setSequence(seqno);
                    aatranBean.setTransDate(year+sysdate.substring(4));
                    aatranBean.setDummy(eff);
                    try {
                        cunderwrite.insertAatransYYYYMM(user,year+sysdate.substring(4,6),aatranBean);
                    } catch (Exception e) {
                        throw new Exception("Insert Fail Filename aatrans Error No. : "+e.getMessage());
                    }
            }
            // Moves on to the next master type; if neither exists, nameID and the other fields
            // stay empty unless the certificate branch fills them.
            continue;
        }
        // add to update flag 5 for status in mstorder or indate
        Record oldmst = mst.copy();
        mst.set("policyStatus1",status.substring(0,1));
        mst.set("policyStatusDate1",today);
        // policyStatus1 takes the first character of status and policyStatus2 is set to "5", dated
        // today.
        mst.set("policyStatus2","5");
        try {
          policyData.updateMstByRecord(user,oldmst,mst,type[i]);
        } catch(Exception e) {
          throw new Exception(M.stou("Error : update "+type[i]+"mast@mstpolicy"));
        }
        nameID      = mst.get("nameID");
        salesID     = mst.get("salesID");
        planCode    = mst.get("planCode");
        effDate     = mst.get("effectiveDate");
        mode        = mst.get("mode");
        branchCode  = mst.get("branch");
        payDate     = mst.get("payDate");
        break;
      } // end add to update flag 5 for status in mstorder or indate
        System.out.println("RteApproveFLPA-2 REFUND_ADJUST >> " +f.fileSize());
      NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user,appNo.substring(1));
      if(nbBean!=null) {
        // A certificate under this plan and number marks the policy as mortgage. Its fields are
        // then taken from the nbapplication rather than the master, and the certificate gets
        // status "C" with dead and status dates of today.
        CertBean certBean = mortgageData.getCertByCertNo(user,nbBean.getPlanCode(),appNo.substring(1));
        if(certBean!=null) {
          // The new bean is built from a record of the old one so updateCert receives separate
          // before and after images.
          CertBean certBeanNew = CertRecord.getCertBean(CertRecord.getRecord(certBean));
          nameID      = certBean.getNameID();
          salesID     = nbBean.getSalesID();
          planCode    = nbBean.getPlanCode();
          effDate     = nbBean.getEffectiveDate();
          mode        = nbBean.getMode();
          branchCode  = nbBean.getCaseOwnerBranch();
          payDate     = nbBean.getPayDate();
          policyType  = "M";
          certBeanNew.setDeadDate    (today);
          certBeanNew.setStatDate1   (today);
          certBeanNew.setStatCer   ("C");
          mortgageData.updateCert(user,certBean,certBeanNew);
        } // end if(certBean!=null)
      } // end if(nbBean!=null)
        System.out.println("RteApproveFLPA-3 REFUND_ADJUST >> " +f.fileSize());


      // delete bankuw
      if (isHP) {
        PrimaryKey pk = new PrimaryKey();
        pk.addKey("employeeID",employeeID);
        pk.addKey("applicationNo",appNo);
        BankunderwrtDAO bankuwDAO = new BankunderwrtDAO(user);
        bankuwDAO.delete(pk);
        System.out.println("-------- bank.delete ok");
      }
            System.out.println("RteApproveFLPA-3 REFUND_ADJUST >> " +f.fileSize());

      System.out.println("-------- update.master ok");
      // * get info
      totPremium = flp.get("premium");

      // Only the HP approval draws a new book number; a CP approval keeps the one passed in from
      // the HP call.
      if (isHP) bookNo = BookNumber.getBookNumber();

      rpNo = flp.get("rpNo");
      // * job
      // * ubook
      SelectJobYYMMCunderwrite jobSearch = new SelectJobYYMMCunderwrite();
      // The last job row for this application in table "0000" gives the base seqNo; none leaves it
      // at "00".
      XTempList jobList = jobSearch.selectByApplicationNo("0000",appNo);

      if(jobList.last()) seqNo = jobList.get("seqNo");

      // insert JOB
      Record job = JobYYMMRecord.getRecord(JobYYMMBean.newInstance());
      job.set(' ');
      job.set("applicationNo",appNo);
      job.set("seqNo",M.inc(seqNo));
      if(status.charAt(0)=='#') job.set("processNo",ProcessID.CANCEL_POLICY_FREELOOK);
      else                      job.set("processNo",ProcessID.CANCEL_POLICY_PURPOSE);
      job.set("sendDate",today);
      job.set("psReceiveDate","00000000");
      job.set("returnDate","00000000");
      job.set("remark",bookNo);
      job.set("reserve","");
      JobYYMMDAO jobDAO = new JobYYMMDAO(user,"0000");
      jobDAO.insert(JobYYMMRecord.getJobYYMMBean(job));
      System.out.println("-------- Insert job0000 OK ----------");
      // * get application
      PrimaryKey pkappln = new PrimaryKey();
      pkappln.addKey("applicationNo",appNo);
      ApplnYYMMBean appBean = new ApplnYYMMDAO(user,"0000").equal(pkappln);
      // With no application row, appln stays a new blank record, so the book entry's name fields
      // come from that record.
      Record appln = ApplnYYMMRecord.getRecord(ApplnYYMMBean.newInstance());
      if(appBean!=null) {
        appln = ApplnYYMMRecord.getRecord(appBean);
        submitNo    = appln.get("submitNo");
        tempPolicyNo= appln.get("tempPolicyNo");
      }
      
      if (isHP) {
        Record ubk = UbookYYYYRecord.getRecord(UbookYYYYBean.newInstance());
        ubk.set(' ');
        ubk.set("bookNo",bookNo);
        ubk.set("bookType",(Branch.isBankOper(section)?BookID.BOD_APPROVE_FLP:BookID.POS_APPROVE_FLP));
        ubk.set("letterNo","00000");
        ubk.set("rushyyyy","0000");
        ubk.set("rushBook","000000");
        ubk.set("section",(Branch.isBankOper(section)?"1910":section));
        ubk.set("referenceNo",appNo);
        ubk.set("preName",appln.get("preName"));
        ubk.set("firstName",appln.get("firstName"));
        ubk.set("lastName",appln.get("lastName"));
        ubk.set("sendDate",today);
        ubk.set("employeeID",employeeID);
        ubk.set("insuredType","N");
        ubk.set("yymm","0000");
        ubk.set("receiveDate",today);
        ubk.set("jobNo","01");
        // The book entry stores the last existing job seqNo, while the job inserted above uses
        // M.inc of it.
        ubk.set("seqNo",seqNo);
        ubk.set("status","S");
        ubk.set("branch",tlBranch);
        ubk.set("portBranch",tlBranch);
        UbookYYYYDAO ubkDao = new UbookYYYYDAO(user,today.substring(0,4));
        ubkDao.insert(UbookYYYYRecord.getUbookYYYYBean(ubk));
      }
      System.out.println("RteApproveFLPA-4 REFUND_ADJUST >> " +f.fileSize());
      System.out.println("-------- Insert ubook OK ----------");
      // Any exception in the fee and refund steps is printed and execution continues, so the
      // refuse record is still written and refundID may remain empty.
      try {
    	  System.out.println("-------- YAH 1 ");
        // Each row pairs a refund code with an amount; the rows stay null when no ADC free-look
        // record exists.
        String[][] rfFee = new String[4][2];

        // Add condition for refund Medical Fee, Credit check fee, and other fee

        PrimaryKey pkafl = new PrimaryKey();
        pkafl.addKey("policyNo",policyNo.substring(1));
        AdcfreelookBean aflBean = new AdcfreelookDAO(user).equal(pkafl);
        System.out.println("-------- YAH 2 ");
        if(aflBean!=null) {
          Record aflFile = AdcfreelookRecord.getRecord(aflBean);
          aflFile.set("manageFee",fee[0]);
          aflFile.set("medicalFee",fee[1]);
          aflFile.set("creditFee",M.addnum(fee[2],"0",2));
          aflFile.set("otherFee",M.addnum(fee[3],"0",2));
          aflFile.set("approveDate",today);
          aflFile.set("payTo",payTo);
          System.out.println("RteApproveFLP status >> " +status) ;
          // Mortgage requests always get "K"; otherwise exact status "#" gives "F", "#K" gives
          // "K", "*" gives "O", and any other status leaves requestStatus unchanged.
          if(policyType.charAt(0)=='M') {        // Mortgage Plan
        	  aflFile.set("requestStatus","K");
          } else
          {
        	  if ( status.compareTo("#")==0)  aflFile.set("requestStatus","F"); // Freelook 	  
              else if(status.compareTo("#K")==0)  aflFile.set("requestStatus","K");
              else if(status.compareTo("*")==0)  aflFile.set("requestStatus","O");
          }
          AdcfreelookDAO aflDAO = new AdcfreelookDAO(user);
          aflDAO.update(aflBean,AdcfreelookRecord.getAdcfreelookBean(aflFile),pkafl);

          // The amounts below are read back from the updated record, so they carry whatever
          // formatting the record fields applied.
          rfFee[0][0] = "F";                            // Refund Code, Mean Purpose
          rfFee[1][0] = "M";                            // Refund Code, Mean Medical Fee
          rfFee[2][0] = "C";                            // Refund Code, Mean Credit Fee
          rfFee[3][0] = "O";                            // Refund Code, Mean Other Fee

          rfFee[0][1] = aflFile.get("manageFee");       // Refund Price, DO not use '.'
          rfFee[1][1] = aflFile.get("medicalFee");      // Refund Price, DO not use '.'
          rfFee[2][1] = aflFile.get("creditFee");       // Refund Price, DO not use '.'
          rfFee[3][1] = aflFile.get("otherFee");        // Refund Price, DO not use '.'
          System.out.println("RteApproveFLP  rfFee[3][1] >> " +rfFee[3][1]);
        }
        System.out.println("-------- YAH 3  "+status.charAt(0));
        System.out.println("RteApproveFLPA-5 REFUND_ADJUST >> " +f.fileSize());
        // A '#' status starts a free-look refund that carries the fee rows. Otherwise a mortgage
        // plan cancels the certificate with fees, and any other plan cancels the policy without
        // them.
        if(status.charAt(0)=='#') {
        	System.out.println("-------- YAH 4 ");
        	ApplnYYMMBean applnBean = getApplnYYMMByApplicationNo("0000",appNo);
            if(applnBean!=null) {
              // When the application exists, its agent prefix replaces bankCode, which the bank
              // movement key also uses later.
              bankCode    = applnBean.getAgent().substring(0,3);
            }
            System.out.println("-------- YAH 4.1  to InitTrans.freelook");
            System.out.println("RteApproveFLPA-6 REFUND_ADJUST >> " +f.fileSize());
            System.out.println("employeeID = "+employeeID);
            System.out.println("bankCode = "+bankCode);
            System.out.println("policyType = "+policyType);
            System.out.println("appNo.substring(1) = "+appNo.substring(1));
            System.out.println("rfFee == null "+(rfFee == null));
            System.out.println("RteApproveFLPA-7 REFUND_ADJUST >> " +f.fileSize());
        	refundID = InitTrans.freelook(employeeID,bankCode,policyType,appNo.substring(1),rfFee);
        	System.out.println("RteApproveFLPA-8 REFUND_ADJUST >> " +f.fileSize());
        	// Pauses ten seconds after starting the free-look refund before continuing.
        	Thread.sleep(10000);
        	System.out.println("-------- YAH 5 ");
          } else {
	          System.out.println("-------- YAH 6 ");
	          ApplnYYMMBean applnBean = getApplnYYMMByApplicationNo("0000",appNo);
	          if(applnBean!=null) {
	            bankCode    = applnBean.getAgent().substring(0,3);
	          }
	          System.out.println("-------- YAH 7 ");
	          if(policyType.charAt(0)=='M'){        // Mortgage Plan
	     	    refundID = InitTrans.cancelCert(employeeID, bankCode ,appNo.substring(1) ,rfFee);
	     	  } else {                              // Non Mortgage Plan
	       	    refundID = InitTrans.cancelPolicy(employeeID, bankCode ,appNo.substring(1));
	       	  }
	          System.out.println("-------- YAH 8 ");
          }

      } catch(Exception e) { e.printStackTrace(); }
      System.out.println("-------- Insert Refund OK ----------");

    } // end status=='C' normal or cancel contract
        System.out.println("RteApproveFLP1 REFUND_ADJUST >> " +f.fileSize());
    // Insert Refuse Policy

    NameBean namebean = policyData.getNameByNameID(user,nameID);
    if(namebean==null) throw new Exception(M.stou("ไม่พบข้อมูลชื่อ")+""+nameID+":name@mstperson");
    Record name = NameRecord.getRecord(namebean);
    String refuseId = "";
    refuseId    = RefuseNumber.getRefuseNumberForBank();
    String unitCode     = "";
    String unitName     = "";
    String divisionCode = "";
    String divisionName = "";
    // Walks two levels up the distributor tree: the salesperson's parent gives the unit name, and
    // the unit's parent gives the division name. unitCode is never filled and stays empty.
    DistributorBean disBean = getDistributorBeanBySalesID(salesID);
    if(disBean!=null) {
      DistributorBean disstr1Bean = getDistributorBeanByStrID(disBean.getParentStrID());
      if(disstr1Bean!=null) {
        unitName = disstr1Bean.getPreName().trim()
                   +disstr1Bean.getFirstName().trim()
                   +" "
                   +disstr1Bean.getLastName().trim();
        divisionCode = disstr1Bean.getParentStrID().trim();
        // Keeps characters 1 to 8 of the unit's trimmed parent ID as the division code, so that ID
        // must be at least nine characters long.
        divisionCode = divisionCode.substring(1,9);
        DistributorBean disstr2Bean = getDistributorBeanByStrID(disstr1Bean.getParentStrID());
        if(disstr2Bean!=null) {
          divisionName = disstr2Bean.getPreName().trim()
                        +disstr2Bean.getFirstName().trim()
                        +" "
                        +disstr2Bean.getLastName().trim();
        }
      }
    }
        System.out.println("RteApproveFLP2 REFUND_ADJUST >> " +f.fileSize());
    String tt = "";
    // The first matching plan check wins, so a plan matching several tests gets the earliest code;
    // a plan matching none gets "2".
    if(PlanType.isIndustrialPlan(planCode))  tt = "1"; else
    if(PlanType.isUL(planCode))              tt = "4"; else
    if(PlanType.isWholeLifePlan(planCode))   tt = "3"; else
    if(PlanType.isBankMRTA(planCode))        tt = "5"; else tt = "2";
    // insert bean Record
        System.out.println("RteApproveFLP3 REFUND_ADJUST >> " +f.fileSize());
    Record frf = RefuseRecord.getRecord(RefuseBean.newInstance());
    frf.set(' ');
    frf.set("flag","5");                        // ---- Free look, Cancel contract
    frf.set("refuseId",refuseId);
    frf.set("policyType",tt);
    frf.set("preName",name.get("preName"));
    frf.set("firstName",name.get("firstName"));
    frf.set("lastName",name.get("lastName"));
    frf.set("referenceNo",appNo.substring(1));
    frf.set("effectiveDate",effDate);
    frf.set("planCode",planCode);
    frf.set("totalPremium",totPremium);
    frf.set("spPremium","00000");
    frf.set("nextYearPrem","000000000");
    frf.set("mode",mode);
    // Contract-change refusals are stored with status "*"; others store the first character of
    // status.
    frf.set("status",(status.charAt(0)=='C'?"*":status.substring(0,1)));
    frf.set("tempRpNo",rpNo);
    frf.set("unitCode",unitCode);
    // Unit and division names are cut to their first 60 characters.
    if(unitName.trim().length()>60)
           frf.set("unitName",unitName.trim().substring(0,60));
    else   frf.set("unitName",unitName.trim());
    frf.set("divisionCode",divisionCode);
    if(divisionName.trim().length()>60)
           frf.set("divisionName",divisionName.trim().substring(0,60));
    else   frf.set("divisionName",divisionName.trim());
    frf.set("branchCode",branchCode);
    frf.set("yyyy",today.substring(0,4));
    frf.set("bookNo",bookNo);
    frf.set("sysDate",today);
    frf.set("cancelDate",today);
    frf.set("payDate",payDate);
    frf.set("submitNo",submitNo);
    frf.set("paymentType","2");
    frf.set("commission","000000");
    frf.set("vipPremium","000000");
    frf.set("tempPolicyNo",tempPolicyNo);

        System.out.println("RteApproveFLP4 REFUND_ADJUST >> " +f.fileSize());
    // insert to Bean
    RefuseDAO refuseDAO = new RefuseDAO(user);
    refuseDAO.insert(RefuseRecord.getRefuseBean(frf));
    // Update Bankmovement Record
    PrimaryKey pkmove = new PrimaryKey();
    // The bank movement is keyed by bank code and temporary policy number; if that row exists only
    // its cancel date is set to today.
    pkmove.addKey("bankCode",bankCode);
    pkmove.addKey("tempPolicyNo",tempPolicyNo);
    BankmovementDAO moveDAO = new BankmovementDAO(user);
    BankmovementBean moveOldBean = moveDAO.equal(pkmove);
    if(moveOldBean!=null) {
      BankmovementBean moveNewBean = BankmovementRecord.getBankmovementBean(BankmovementRecord.getRecord(moveOldBean));
      moveNewBean.setCancelDate(today);
      moveDAO.update(moveOldBean,moveNewBean,pkmove);
    }

        System.out.println("RteApproveFLP5 REFUND_ADJUST >> " +f.fileSize());
    // insert remark

	    if(status.charAt(0)!='C' && policyType.charAt(0)!='M') {
	      String dep = "";
	      if(tlBranch.equals("804"))  dep = "11";
	      else dep = "12";
	      Vector vmsg = new Vector();
	      if(status.charAt(0)=='#') vmsg.add(ProcessText.CANCEL_POLICY_FREELOOK);
	      else                      vmsg.add(ProcessText.CANCEL_POLICY_PURPOSE );
	      PublicRte.getResult("blmaster", "rte.bl.master.RemarkFromTransaction", new Object[] {appNo.substring(1),dep,vmsg});
	    }
	    System.out.println("RteApproveFLP6 REFUND_ADJUST >> " +f.fileSize());
    // Returns today's year, the book number used and the refund ID, which is empty on the
    // contract-change path or when the refund step failed.
    return(new String[] {
                        today.substring(0,4),
                         bookNo,
                         refundID
    });
   
  }
}
