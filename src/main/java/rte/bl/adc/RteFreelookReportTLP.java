/*
 * Builds a list of cancelled bank-assurance cases, one row per case, for banks whose branch passes
 * Branch.isTLP, over a cancel-date range. For each such bank, execute reads bank movement records
 * between the two dates. It follows each record through the branch application, the underwriting
 * application, the bank branch, the job records, the freelook record and the mortgage certificate.
 * From these it fills a 24-slot string row. A case is dropped as soon as a lookup fails or a check
 * does not pass. Only MRTA plans whose certificate status is "C" are added. The list comes back
 * with code 0, code -1 on an exception, or code 1 when the parameter is not a String array.
 */
package rte.bl.adc;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.FreelookBean;
import layout.bean.mortgage.CertBean;

import manit.M;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.support.Branch;
import utility.underwrite.BankAssure;

public class RteFreelookReportTLP implements Task{
	/**
	 * Each character is one certificate status that execute accepts; a status not found in this
	 * string skips the case.
	 */
	String cancelStatus = "ABCOZ#*";
	
	/**
	 * Runs the report once for a fixed start and end date pair, in the same yyyyMMdd-style form
	 * that execute takes.
	 */
	public static void main(String[] args){
		String[] param = {"25600701","25600730"};
			new RteFreelookReportTLP().execute(param);
			System.out.println("DONE.");
	}
	
	/**
	 * param must be a String array holding {startDate, endDate}; any other type returns code 1
	 * without reading data.
	 */
	public Result execute(Object param){
		System.out.println("============= RteFreelookReportTLP =============");
		if((param instanceof String[])){
			  
			String[] para = (String[])param;
			String startDate = para[0];
			String endDate   = para[1];
			
			String bankCode = "";
			String tlbranch = "";
			
			UserInfo user = UserInfo.getInstance();
			
			System.out.println("startDate: "+startDate);
			System.out.println("endDate:   "+endDate);
			
 		try{
 			SelectBankmovementAdc     sBankMovement   = new SelectBankmovementAdc();
 			String[] data = null;
 		
			Vector<String[]> vCancel 				  = new Vector<String[]>();
			// Each entry is {bank code, branch}, as built by getTLPBank.
			Vector<String[]> tlpBank				  = getTLPBank();
						
			for(int m = 0; m < tlpBank.size(); m++){
				
				String[] bankDetail = tlpBank.elementAt(m);
				
				bankCode = bankDetail[0];
				tlbranch = bankDetail[1];
				System.out.println("Get BankCode : "+bankCode+"_____________________________>>>>>");
				System.out.println("Get TlBranch : "+tlbranch+"_____________________________>>>>>");
				
				// Only movement records whose cancel date falls between startDate and endDate for
				// this bank are read.
				XTempList                 bmFile;          bmFile          = sBankMovement.selectBetweenCancelDate( bankCode, startDate, endDate);
				
				System.out.println("bmFile size : "+bmFile.recordSize());
									
			for(boolean ok = bmFile.first(); ok; ok = bmFile.next()) {
				
				// A new array is made for each record because the array itself is stored in
				// vCancel. Reusing one array would make every stored row show the last case.
				data = new String[24];
				for(int i = 0; i < data.length; i++)
					data[i] = setArray(data[i]);
			
			if(M.itis(bmFile.get("cancelDate"),'0')) continue;
			
			NbapplicationBean   npFile = new CbranchCenter().getNbapplicationByTempPolicyNo(user, bmFile.get("tempPolicyNo"));	
				if(npFile == null) {
					System.out.println("nbapplication@cbranch not found tempPolicyNo:"+bmFile.get("tempPolicyNo"));
					continue;
				}
				
			// Cases owned by a branch other than this bank's TLP branch are skipped without a
			// message.
			if(npFile.getCaseOwnerBranch().compareTo(tlbranch) == 0){
				
				if(M.itis(npFile.getYymm(),'0')){
					System.out.println("nbapplication@cbranch found tempPolicyNo:"+npFile.getTempPolicyNo()+" but yymm:"+npFile.getYymm());
					continue;
				}
				if(M.itis(npFile.getApplicationNo(),'0')){
					System.out.println("nbapplication@cbranch found tempPolicyNo:"+npFile.getTempPolicyNo()+" but applicationNo:"+npFile.getApplicationNo());
					continue;
				}
				
				ApplnYYMMBean             apFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, npFile.getYymm(),npFile.getApplicationNo());	
				if(apFile == null) {
					System.out.println("appln"+npFile.getYymm()+"@cunderwrite not found applicationNo:"+npFile.getApplicationNo());
					continue;
				}
				
				// branch code starts at a different offset of the agent code for CIMB before conversion
				int len = 3;
				if(BankAssure.CIMB.compareTo(bankCode) == 0 && !CIMB.afterConvert())
					len = 5;
				
				// With len 3, an eight-character agent code leaves its last five characters as the
				// branch code to look up.
				BankbranchTBean           bbFile = new AdcCenter().getBankbranchtByBranchCode(user, bankCode,apFile.getAgent().substring(len));
				if(bbFile == null) {
					System.out.println("bankbranch@adc not found bankCode:"+bankCode+" agent:"+apFile.getAgent());
					continue;
				}
				data[3] = bbFile.getBankBranchName();
				
				data[1] = npFile.getPolicyNo();
				data[2] = npFile.getTempPolicyNo();
				data[3] = bbFile.getBankBranchName();
				data[4] = Prename.getFull(apFile.getPreName());
				data[5] = apFile.getFirstName();
				data[6] = apFile.getLastName();
				data[7] = apFile.getPlanCode();
				data[8] = apFile.getLifeSum();				
				data[9] = npFile.getTotalPremium();		  				
				data[11]= bmFile.get("faxApp");			
				data[23]= BankAssure.abb(bmFile.get("bankCode"));
//*****************************************// Attachment			
				String stDate = "",
					   enDate = "";
				if(apFile.getAttachment().compareTo("N") != 0){
					XTempList                 jbFile = new CunderwriteCenter().selectJobYYMMByApplicationNo(npFile.getYymm(), npFile.getApplicationNo());
					for(boolean jok = jbFile.first(); jok; jok = jbFile.next()){
						if(jbFile.get("processNo").compareTo("67") == 0)
							stDate = jbFile.get("sendDate");
						if(jbFile.get("processNo").compareTo("70") == 0)
							enDate = jbFile.get("sendDate");
					}
				}
			
				XTempList                 jbFile = new CunderwriteCenter().selectJobYYMMByApplicationNo(npFile.getYymm(), npFile.getApplicationNo());
				for(boolean jok = jbFile.first(); jok; jok = jbFile.next()){
					System.out.println("applicationNo"+jbFile.get("applicationNo")+" processNo:"+jbFile.get("processNo"));
					// A job of process 02 or AH with a usable psReceiveDate sets data[12]. A later
					// matching job overwrites an earlier one, so the last match in job-list order
					// wins.
					if((jbFile.get("processNo").compareTo("02") == 0 && !M.itis(jbFile.get("psReceiveDate"),'0'))){
						System.out.println("02 psReceiveDate:"+jbFile.get("psReceiveDate"));
						data[12] = jbFile.get("psReceiveDate");
					}
					if((jbFile.get("processNo").compareTo("AH") == 0 && !M.itis(jbFile.get("psReceiveDate"),'0'))){
						System.out.println("AH psReceiveDate:"+jbFile.get("psReceiveDate"));
						data[12] = jbFile.get("psReceiveDate");
					}									
				}
				System.out.println("data[12]:"+data[12]);
//*****************************************
				if(M.itis(bmFile.get("faxApp"),'0'))
	  				data[13] = "00000000";
	  			else data[13] = bmFile.get("issueDate");
				data[14] = npFile.getPolicyDate();
				data[17] = bmFile.get("cancelDate");
				
			// The row is already mostly built, but a case without a policy number is still dropped
			// here before the fee and cancel lookups.
			if(M.itis(npFile.getPolicyNo(),'0')){
				System.out.println("NOT policyNo _________________________________");
				continue;
			}
			System.out.println("policyNo:"+npFile.getPolicyNo());	
//*************************************************************
				data[18] = "0"; // Manage Fee			
				data[19] = "0"; // Medical Fee
				data[20] = "0"; // Credit Fee
				data[21] = "0"; // Other Fee
//*************************************************************		
				FreelookBean                flFile = new CunderwriteCenter().getFreelookByPolicyNo(user, npFile.getPolicyNo());
				// Without a freelook record, the receive-date column and column 10 both stay at
				// eight zeros. Otherwise column 19 takes the freelook medical fee, which an
				// adcfreelook record can later overwrite.
				if(flFile == null) {
					System.out.println("freelook@cunderwrite not found policyNo:"+npFile.getPolicyNo());
					data[0] = "00000000";
	  				data[10]= "00000000";
				}
				else {
					data[0] = flFile.getReceiveDate();
		  			data[19]= flFile.getMedicalFee();
				}
		  							
		  		// Only bank MRTA plans continue; other plans are logged and skipped.
		  		if(!PlanType.isBankMRTA(npFile.getPlanCode())){
		  			System.out.println("Plan OL: "+npFile.getPlanCode());
		  			continue;
		  		}
		  		System.out.println("MRTA planCode:"+npFile.getPlanCode());
			CertBean                   ctFile = new MortgageData().getCertByCertNo(user, npFile.getPlanCode(), npFile.getPolicyNo());
			if(ctFile == null) {
				System.out.println("cert@mortgage not found planCode:"+npFile.getPlanCode()+" policyNo:"+npFile.getPolicyNo());
				continue;
			}
			
			if(cancelStatus.indexOf(ctFile.getStatCer()) < 0){
				System.out.println("cert@mortgage found planCode:"+npFile.getPlanCode()+" policyNo:"+npFile.getPolicyNo()+" but status:"+ctFile.getStatCer());
				continue;
			}
									
				System.out.println("statCer"+ctFile.getStatCer());
			// Only status "C" fills the cancel columns and adds the row. Any other accepted status
			// falls through, and its row is discarded.
			if(ctFile.getStatCer().compareTo("C") == 0){
				data[15] = getCancelCode("CCL");
				data[16] = M.stou("ยกเลิกการทำประกัน");

				// The matching cancellation application is looked up under yymm "0000" with
				// application number "K" plus the policy number. Its sysDate goes to column 10
				// only when it exists.
				ApplnYYMMBean applnFile = new CunderwriteCenter().getApplnYYMMByApplicationNo(user, "0000", "K"+npFile.getPolicyNo());
				if(applnFile != null) 	data[10] = applnFile.getSysDate();
						
				
				AdcfreelookBean afFile = new AdcCenter().getAdcfreelookByPolicyNo(user, npFile.getPolicyNo());
				if(!M.itis(npFile.getPolicyNo(),'0') && afFile != null){
					data[18] = afFile.getManageFee();
					data[19] = afFile.getMedicalFee();
					data[20] = afFile.getCreditFee();
					data[21] = afFile.getOtherFee();
					
					// getCancelCode gives "MKT" for both "CCL" and "K", so a "K" request status
					// leaves column 15 unchanged in value and mainly replaces the reason text.
					if(afFile.getRequestStatus().toUpperCase().compareTo("K") == 0){
						data[16] = "#(MKT)"+M.stou("ยกเลิกกรมธรรม์ใช้สิทธิ Free Look ด้วยเหตุผลทางการตลาด");				  			
						data[15] = getCancelCode("K");	// cancel Free Look
					}				  										  						
				}			  																					
				// A reason still blank after the adcfreelook check gets the default text.
				if(M.itis(data[16],'0') || data[16].trim().length() == 0)
					data[16] = M.stou("ผอป.มีความประสงค์ขอยกเลิกการทำประกัน");
								
			
				// Column 22 combines the premium in column 9 with the four fees in columns 18 to
				// 21, passing them through M.subnum with nested M.addnum calls.
				data[22] = M.subnum( data[9],(  M.addnum(data[18],(M.addnum(data[19],( M.addnum(data[20],data[21])))  )) )	);

					System.out.println("before add vector.size:"+vCancel.size());
					vCancel.addElement(data);
					System.out.println("after add vector.size:"+vCancel.size());
				}
			} //if (TLP)
		}
	}
				
// Rows come back in bank order, then in movement-record order within each bank.
return new Result(vCancel,  0);
		} catch(Exception e){
			e.printStackTrace();
			System.out.println("RteFreelookReportTLP error = "+e.getMessage());
		// Any exception ends the whole run, and rows already gathered are not returned.
		return new Result("RteFreelookReportTLP error = "+e.getMessage(), -1);
		}
	} 
	else return new Result("RteFreelookReportTLP Invalid Parameter : String [] {startDate, endDate}", 1);
	}	
 
  /**
   * Maps a status to a report code. For example, "B" gives R1 through the "ABZ" test, "CCL" gives
   * MKT and "R0007" gives R9. An unmatched status such as "X" is returned unchanged.
   */
  String getCancelCode(String status){
  	if("ABZ".indexOf(status) >= 0)      	  return "R1";
  	else if(status.trim().compareTo("*") == 0 ) return "R2";
  	else if(status.trim().compareTo("#") == 0 ) return "FL";
  	else if(status.trim().compareTo("CCL") == 0 ) return "MKT";
  	else if(status.trim().compareTo("K") == 0 ) return "MKT";
	else if(status.trim().compareTo("R0004") == 0 ) return "R3";
	else if(status.trim().compareTo("R0005") == 0 ) return "R2";
	else if(status.trim().compareTo("R0007") == 0 ) return "R9";
  	
  return status;
  }
 
  /**
   * Ignores its argument, so every row slot starts as "00000000" until a lookup fills it.
   */
  String setArray(String value){
  return "00000000";
  }

  /**
   * Scans every row of BankAssure.ALL and keeps those whose column 6 passes Branch.isTLP. Each
   * kept row is returned as {column 0, column 6}, which execute uses as the bank code and the
   * owning branch.
   */
  public Vector<String[]> getTLPBank(){
	  Vector<String[]> listBank = new Vector<String[]>();
  	
  	  String[][] all = BankAssure.ALL;		
  	
  	for(int i = 0; i < all.length; i++) {
		if(Branch.isTLP(all[i][6]))	{																		
			System.out.println("Value 0 :"+all[i][0]);
			System.out.println("Value 1 :"+all[i][1]);
			System.out.println("Value 2 :"+all[i][2]);
			System.out.println("Value 5 :"+all[i][5]);
			System.out.println("Value 6 :"+all[i][6]);
			System.out.println("________________________");
			listBank.add(new String[]{all[i][0],all[i][6]});
		}
	}
	  	
  return listBank;
  }
  	
}
