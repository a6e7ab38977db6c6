package rte.bl.adc;
import layout.bean.adc.BankmovementBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.RefuseBean;

import manit.M;
import manit.rte.UserInfo;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.external.SelectAppdetailMortgage;
import rte.bl.underwrite.datarequest.internal.SelectApproveloanAdc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteNewLoadApproveLoanFile extends MrteUsr {
  private static UserInfo user;

  // Checks whether a loan contract number is already in use for a bank code, looking
  // through approval and application records.
  boolean isDupContractNo(String contractNo,String bankCode) throws Exception {
	  System.out.println("==== isDupContractNo ====");
	  System.out.println("bankCode "+bankCode);
	  XTempList cert;
	  String yymm;
	  String referenceNo;
	  ApplnYYMMBean applnBean;
	  BankmovementBean bankmoveBean;
	  String temppolicyno="";
	  SelectApproveloanAdc selAl = new SelectApproveloanAdc();
	  XTempList approveTmp = selAl.selectByLoanContractNo(bankCode,contractNo);
	  System.out.println("SelectApproveloanAdc selectByLoanContractNo "+bankCode+" "+contractNo);
	  // An approval with status N settles the answer at once. For status Y, the temp policy number
	  // is kept, and a later Y row overwrites an earlier one. If no Y row exists, it stays empty.
	  for( boolean hasApprove = approveTmp.first() ; hasApprove; hasApprove = approveTmp.next()) {
		  if( approveTmp.get("status").compareTo("N")==0){
			  return true;
		  }else if( approveTmp.get("status").compareTo("Y")==0){
			  temppolicyno = approveTmp.get("tempPolicyNo");
		  }
	  }
	  SelectAppdetailMortgage selAp = new SelectAppdetailMortgage();
	  XTempList appdetailTmp = selAp.selectByLoanAcc1(contractNo);
	  System.out.println("SelectAppdetailMortgage selectByLoanAcc1 "+contractNo);
	  for( boolean hasAppdetail = appdetailTmp.first() ; hasAppdetail; hasAppdetail = appdetailTmp.next()) {
		 if(appdetailTmp.get("loanAcc1").trim().compareTo(contractNo) == 0){
			 bankmoveBean = new AdcCenter().getBankmovementByTempPolicyNo(user,bankCode,temppolicyno);
			 if(bankmoveBean == null){
				 String bCode = BankAssure.bankCodeFromPlan(appdetailTmp.get("policyNo"));
				 SelectAppdetailMortgage inf = new SelectAppdetailMortgage();
				 cert = inf.selectByPolicyNo(appdetailTmp.get("policyNo"), appdetailTmp.get("appNo"));
				 System.out.println("SelectAppdetailMortgage selectByPolicyNo "+appdetailTmp.get("policyNo")+" "+appdetailTmp.get("appNo"));
				 // The test does not read the cert rows. It returns true when the plan's bank code
				 // matches and the lookup returns at least one row.
				 for(boolean hasCert = cert.first() ; hasCert; hasCert = cert.next()){
					 if(bCode != null && bCode.compareTo(bankCode) == 0){
						 return true;
					 }
				 }
				 // This drops the first two characters of month, so a six-character value keeps
				 // its last four. It throws if month has fewer than two characters.
				 yymm = appdetailTmp.get("month").substring(2);
				 System.out.println("yymm = "+yymm);
				 // The first three characters of appNo select the application period. Line 66 uses
				 // the remainder as the refusal reference.
				 applnBean = new CunderwriteCenter().getApplnYYMMByApplicationNo(user,yymm,appdetailTmp.get("appNo").substring(0,3));
				 if(applnBean != null){
				      if(applnBean.getStatus().compareTo("N")==0){
				    	  return true;
				      }else if(applnBean.getStatus().compareTo("O")==0){
				    	  referenceNo = appdetailTmp.get("appNo").substring(3);
						  PrimaryKey key=new PrimaryKey();
				    	  key.addKey("referenceNo",referenceNo);
					      RefuseDAO refuseDAO = new RefuseDAO(user);
					      RefuseBean refuseBean = (RefuseBean) refuseDAO.equal(key);
					      if(refuseBean != null){
					    	  // Only a refusal with status P clears the contract number. A missing
					    	  // refusal, or any other status, counts as a duplicate.
					    	  if(refuseBean.getStatus().compareTo("P") == 0){
					    		  return false;
					    	  }else{
					    		  return true;
					    	  }
					      }else{
					    	  return true;
					      }
				      }
				 }
			 }else{
				 System.out.println("== BankmovementBean ==");
				 System.out.println("temppolicyno "+temppolicyno);
				 System.out.println("CancelDate "+bankmoveBean.getCancelDate());
				 System.out.println("CancelDate "+!M.itis(bankmoveBean.getCancelDate(),'0'));
				 if(M.itis(bankmoveBean.getCancelDate(),'0')){
					 return true;
				 }
			 }
	     }
	  }

	  // This is also reached when the application status is neither N nor O.
	  return false;
  }

}
