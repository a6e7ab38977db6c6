/*
 * Builds the summary data for an ADC refund from a policy or application reference and returns a
 * string array: bank branch name and code, plan code, submit-app value, refund document number,
 * refund type and risk score. result resolves the reference to an application, then reads that
 * application's monthly appln row, its bank movement row, the bank branch derived from its agent
 * code, the refund main row and the matching refund rows, and finally adjusts the type from
 * freelook and refuse records. The DAO fields are created at the start of each result call, and
 * getBankBranchRecord uses the branch DAOs, so it must run only after result has set them.
 */
package rte.bl.adc.refund;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchRecord;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankbranchTRecord;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.RefundmainBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.OthertextYYYYBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.adc.BankbranchDAO;
import rte.bl.dataaccess.adc.BankbranchTDAO;
import rte.bl.dataaccess.adc.BankmovementDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.OthertextYYYYDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBookdetailYYYYCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectRefundAdc;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.support.CClass;

public class RefundDet extends MrteUsr {
	/**
	 * These DAOs are shared between result and getBankBranchRecord and are rebuilt with the
	 * current user on every result call.
	 */
	private CbranchCenter cbranchDAO;
	private BankmovementDAO movDAO;
	private BankbranchDAO branchDAO;
	private BankbranchTDAO branchTDAO;
	private RefundmainDAO refMainDAO;
	private AdcfreelookDAO afreeDAO;
	private RefuseDAO fusDAO;

	/**
	 * Validation is delegated to CheckParam, but result reads indices 0 through 5, so a shorter
	 * array fails there with an index error.
	 */
	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 0);
	}
	  /**
	   *
	   * referenceNo   = parameter[0]
	   * yymm          = parameter[1]
	   * bankCode      = parameter[2]
	   * refundID      = parameter[3]
	   * type          = parameter[4]
	   * tlBranch      = parameter[5]
	   *
	   */

	  @Override
	  public Object result(Object obj) throws Exception {
	      
	    System.out.println("------- RefundDet Improve #2 -------");
		String parameter[] = (String[]) obj;
		String yymm, policyNo="", appNo = "", type;
		String data[] = new String[10];
		String bankCode = parameter[2];
		yymm =  parameter[1];
		String refer = parameter[0];
		String refID = parameter[3];
		type = parameter[4];
		String tlBranch = parameter[5];
		cbranchDAO = new CbranchCenter();
		movDAO = new BankmovementDAO(user);
	    branchDAO = new BankbranchDAO(user);
	    branchTDAO = new BankbranchTDAO(user);
	    refMainDAO = new RefundmainDAO(user);
	    afreeDAO = new AdcfreelookDAO(user);
	    fusDAO = new RefuseDAO(user);

      // The untrimmed length must be 8 (policy number) or 9 (application number). The branch below
      // tests the trimmed length, so a value such as "12345678 " passes here and is then handled
      // as a policy number.
      if ( refer.length() != 8 && refer.length() != 9 ) {
		System.out.println("referenceNo is : "+refer+" it not policyNo or applicationNo");
		exit ("referenceNo format missing");
      }
      
      System.out.println("yymm = " + yymm);
      
      // A policy number is mapped to its application number and to the month of its appln table.
      // Otherwise the reference is itself the application number, and the caller's yymm is kept.
      if (refer.trim().length() == 8) {
        NbapplicationBean appBean = cbranchDAO.getNbapplicationByPolicyNo(user, refer);
        if (appBean != null) {
          yymm = appBean.getYymm();
          appNo = appBean.getApplicationNo();
        } else {
          System.out.println(refer+" not found in nbapplication@cbranch");
          exit(M.stou(refer+" not found in nbapplication@cbranch"));
        }
      } else {
    	  appNo = refer;
      }
      
      System.out.println("yymm:" + yymm);
      System.out.println("appNo:" + appNo);
//appln YYMM : status,planCode,tempPolicyNo
      ApplnYYMMBean alnBean;
      PrimaryKey alnKey = new PrimaryKey();
	  alnKey.addKey("applicationNo", appNo);
      // yymm selects which monthly appln table is read, so a wrong month for an application number
      // ends in the not-found exit.
      alnBean = new ApplnYYMMDAO(user,yymm).equal(alnKey);
	  if ( alnBean == null ) {
		System.out.println("appln"+yymm+"@cunderwrite not found "+appNo);
		exit(M.stou("Application Not Found"));
      }

//Bank Movement
      BankmovementBean movBean;
      // Bank movement is keyed by the caller's bank code plus the application's temporary policy
      // number, not by the application number.
      PrimaryKey movKey = new PrimaryKey();
	  movKey.addKey("bankCode", bankCode);
	  movKey.addKey("tempPolicyNo", alnBean.getTempPolicyNo());
      movBean = movDAO.equal(movKey);
	  if ( movBean == null ) {
		System.out.println("bankmovement@adc not found "+bankCode+alnBean.getTempPolicyNo());
		exit(M.stou("Application Not Found in BankMovement"));
      }

//bankbranch[t]
      Record bankBranchRec = null;
      // An 8-character agent code is split into a 3-character bank code and a 5-character branch
      // code, so "ABC12345" gives "ABC" and "12345". Any other length leaves the record null.
      if (alnBean.getAgent().trim().length() == 8)
    	  bankBranchRec = getBankBranchRecord(tlBranch,alnBean.getAgent().substring(0,3),alnBean.getAgent().substring(3));
      if ( bankBranchRec == null ) {
		System.out.println("bankbranch[T]@adc not found "+alnBean.getAgent());
		exit(M.stou("Branch:" + alnBean.getAgent() + " Not Found in BankBranch") + " bankbranch[T]@adc");
      }

//refund
      String docNo, totRisk = "0";
      
      System.out.println("Refund... getRefDocNo refundID" + refID + " bankCode " + bankCode);
      RefundmainBean refMainBean;
      PrimaryKey refMainKey = new PrimaryKey();
      refMainKey.addKey("refundID", refID);
      
      refMainBean = refMainDAO.equal(refMainKey);
      // A missing refund ID returns a message string instead of the data array, so callers must
      // check the result type.
      if (refMainBean == null)
    	  return M.stou( "rte.bl.adc.DocNo ไม่พบข้อมูล refundID:" + refID );
      
      // The risk defaults to "0" and is replaced only by a non-blank AML score, which is kept
      // untrimmed.
      if (movBean.getAmlScore().trim().length() > 0) {
    	  totRisk = movBean.getAmlScore();
      }

    System.out.println("Risk:" + totRisk);
    
      docNo = " ";
      // Candidates share the refund main row's first name. A row counts as the same refund only if
      // last name, amount and approve date also match as strings; a later match overwrites an
      // earlier one, and with no match docNo stays a single space.
      XTempList refTmp = new SelectRefundAdc().selectByFirstName(refMainBean.getFirstName());
      boolean refB = refTmp.first();
      while (refB) {
    	  System.out.println("Refund1... bankCode:" + refMainBean.getBankCode() + " refundStatus:" + refMainBean.getRefundStatus() + " refundAmount:" + refMainBean.getRefundAmount());
    	  System.out.println("Refund2... bankCode:" + refTmp.get("bankCode") + " refundStatus:" + refTmp.get("refundStatus") + " refundAmount:" + refTmp.get("refundAmount"));

    	  if (refTmp.get("lastName").compareTo(refMainBean.getLastName()) == 0 &&
    		  refTmp.get("refundAmount").compareTo(refMainBean.getRefundAmount()) == 0 &&
    		  refTmp.get("approveDate").compareTo(refMainBean.getApproveDate()) == 0) {
    		  docNo = refTmp.get("refDocNo").trim();
    	  }
    	  refB = refTmp.next();
      }
      
//afreelook
      System.out.println("RefundDet... refer:" + refer + " type:" + type);
      AdcfreelookBean afreeBean;
      // Freelook rows are keyed by policy number, so they are checked only for 8-character
      // references; request status K in either case appends "(MKT)" to the type.
      if (refer.trim().length() == 8) {
			PrimaryKey afreeKey = new PrimaryKey();
			afreeKey.addKey("policyNo", refer);
			afreeBean = afreeDAO.equal(afreeKey);
			if ( afreeBean == null ) {
				System.out.println("adcfreelook@adc not found "+refer);
			}
			if (afreeBean != null && afreeBean.getRequestStatus().toUpperCase().compareTo("K") == 0) {
				type = type + "(MKT)";
			}
      }

      System.out.println ("=================type:"+type+" appNo:"+appNo);
      RefuseBean fusBean;
      PrimaryKey fusKey = new PrimaryKey();
      fusKey.addKey("referenceNo", alnBean.getApplicationNo());
      fusKey.setKeyNumber(1);

      fusBean = fusDAO.equal(fusKey);
      // Only types starting with R are reclassified, and charAt needs a non-empty type; an
      // appended "(MKT)" does not stop this.
      if (type.charAt(0) == 'R' && fusBean != null ) {
          // When the application status starts with C, the type comes from the refuse book
          // details; otherwise it is fixed to R1.
          if ( alnBean.getStatus().charAt(0) == 'C' ) {
        	  System.out.println ("Find Type=================type:"+type+" appNo:"+alnBean.getApplicationNo());
           //search refuse book details
        	  XTempList detTmp = new SelectBookdetailYYYYCunderwrite().selectByBookNo(fusBean.getYyyy(),fusBean.getBookNo());
        	  boolean detB = detTmp.first();
          
        	  // Each detail row of message type 01 overwrites the type, so the last such row
        	  // decides. Its message code needs at least five characters for substring.
        	  while (detB) {
        		  System.out.println("bookNo:" + detTmp.get("bookNo") + " bookNo:" + fusBean.getBookNo());
        	      System.out.println("messageCode:" + detTmp.get("messageCode"));
        	      if (detTmp.get("messageType").compareTo("01") == 0) {
        	    	 CClass.getFieldValue("utility.underwrite.RefuseText",detTmp.get("messageCode").substring(0,5));
        	         String bookNo = null;
        	         if (detTmp.get("messageCode").substring(0,5).compareTo("R0004") == 0) {
        	        	  PrimaryKey txtKey = new PrimaryKey();
        	        	  txtKey.addKey("bookNo", fusBean.getBookNo());
        	        	  txtKey.addKey("messageType", "01");
        	              txtKey.addKey("sequence", "01");
        	        	  OthertextYYYYBean txtBean = new OthertextYYYYDAO(user,fusBean.getYyyy()).equal(txtKey);
        	        	  if (txtBean != null) {
        	                  System.out.println("bookNo:" + txtBean.getBookNo() + " bookNo:" + fusBean.getBookNo());
        	                  System.out.println("message:" + txtBean.getMessage());
        	                  if (txtBean.getMessageType().compareTo("01") == 0) {
        	                      bookNo = txtBean.getMessage();
        	                  }
        	               }
        	          }
        	           // getCancelCode receives the full message code, not its five-character
        	           // prefix.
        	           type = getCancelCode(detTmp.get("messageCode"));
        	       }
        	       detB = detTmp.next();
        	  }
          } else {
        	  type = "R1";
          }
      }
      
      System.out.println ("bankBranchName  :" + bankBranchRec.get("bankBranchName"));
      System.out.println ("bankBranchCode  :" + bankBranchRec.get("bankBranchCode"));
      System.out.println ("planCode        :" + alnBean.getPlanCode());
      System.out.println ("submitApp       :" + movBean.getSubmitApp());
      System.out.println ("docNo           :" + docNo);
      System.out.println ("type            :" + type);
      System.out.println ("totRisk         :" + totRisk);
      
      data[0] = bankBranchRec.get("bankBranchName");
      data[1] = bankBranchRec.get("bankBranchCode");
      data[2] = alnBean.getPlanCode();
      data[3] = movBean.getSubmitApp();
      data[4] = docNo;
      data[5] = type;
      data[6] = totRisk;

      return data;
  }

	/**
	 * Maps a status or message code to a refund type and returns the input unchanged when nothing
	 * matches. The ABZ test is a substring test on the untrimmed value, so "A" or "BZ" give R1
	 * while "A " falls through and comes back as "A ". The other tests trim first, so "R0005 "
	 * gives R2.
	 */
	String getCancelCode(String status) {
		if ("ABZ".indexOf(status) >= 0)
	         return "R1";
		else if (status.trim().compareTo("*") == 0)
			return "R2";
		else if (status.trim().compareTo("#") == 0)
			return "FL";
		else if (status.trim().compareTo("CCL") == 0)
			return "MKT";
		else if (status.trim().compareTo("K") == 0)
			return "MKT";
		else if (status.trim().compareTo("R0004") == 0)
			return "R3";
		else if (status.trim().compareTo("R0005") == 0)
			return "R2";
		else if (status.trim().compareTo("R0007") == 0)
			return "R9";
		else
			return status;
	}


	/**
	 * Reads the T branch table when Branch.isTLP accepts tlBranch, and the ordinary table
	 * otherwise. Codes whose trimmed lengths are not 3 and 5 return null without a lookup. Any
	 * exception is printed and also returns null, so callers cannot tell a failure from a missing
	 * branch.
	 */
	private Record getBankBranchRecord(String tlBranch, String bankCode, String branchCode)
	{
		if (bankCode.trim().length() != 3 || branchCode.trim().length() != 5)
			return null;
		PrimaryKey k = new PrimaryKey();
		k.addKey("bankCode",bankCode);
		k.addKey("bankBranchCode",branchCode );
		try
		{
			if (Branch.isTLP(tlBranch))
			{
				BankbranchTBean b = branchTDAO.equal(k);
				if (b != null)
					return BankbranchTRecord.getRecord(b);
				return null;
			}
			else
			{
				BankbranchBean b = branchDAO.equal(k);
				if (b == null)
					return null;
				return BankbranchRecord.getRecord(b);
			}
		}
		catch (Exception e)
		{
			System.out.println("Error RefundDet.getBankBranchRecord");
			e.printStackTrace();
			return null;
		}
	}
}
