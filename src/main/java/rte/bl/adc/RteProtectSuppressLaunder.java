/*
 * Builds a report of bank-movement cases for the branch passed as tlbranch whose AML score passes
 * the threshold, joining each movement row to its nbapplication record at cbranch and its appln
 * record at cunderwrite. execute copies the parameters into fields, resets vCancel, and calls
 * getData once per bank code. getData appends one 13-column row per qualifying case to vCancel and
 * advances the shared counter no. The vector comes back with code 0, a message with code -1 when
 * any lookup throws, or code 1 when the parameter is not a String array.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.underwrite.AppSet;
import utility.underwrite.BankAssure;
import utility.underwrite.UNW;

public class RteProtectSuppressLaunder implements TaskUsr {


	private UserInfo user;
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	
	String bankCode;
	String startDate;
	String endDate;
	String searchType;
	String tlbranch;
	Vector<String[]> vCancel;
	/**
	 * Row counter kept as a field so numbering runs on across every bank processed in one 999 run,
	 * e.g. two rows from the first bank and one from the second are numbered 1, 2, 3.
	 */
	int no = 1;
	AppSet appSet;

	public Result execute(UserInfo user, Object param) {
		System.out.println("============= RteProtectSuppressLaunder =============");
		this.user = user;
		if (!(param instanceof String[]))
			return new Result("RteProtectSuppressLaunder Invalid Parameter : String [] {bankCode, startDate, endDate}", 1) ;
		String[] para = (String[]) param;
		// The array needs at least five elements; these reads sit outside the try block, so a
		// shorter array throws out of execute instead of returning a Result.
		bankCode = para[0] ;
		startDate = para[1]; 
		endDate  = para[2] ;
		searchType = para[3];
		tlbranch = para[4];
		try {
			// Reset here so each execute call returns only the rows it found.
			vCancel = new Vector<String[]>();
			
			// Code 999 expands to every entry of BankAssure.ALL whose column 6 equals tlbranch,
			// taking column 0 as the bank code; no match gives an empty vector with code 0.
			if(bankCode.compareTo("999")==0){
				System.out.println("get all bank code:999");
				Vector<String> vBank = new Vector<String>();
				for(int i=0; i< BankAssure.ALL.length; i++){
					System.out.println("MACK1 :" + BankAssure.ALL[i][6] + " - " +tlbranch);
					if(BankAssure.ALL[i][6].compareTo(tlbranch)==0){
						System.out.println("MACK2 bankCode = "+BankAssure.ALL[i][0]);
						vBank.add(BankAssure.ALL[i][0]);
					}
				}
				for(int inx=0; inx<vBank.size(); inx++){
					String code = vBank.elementAt(inx);
					getData(code, tlbranch, searchType);
				}
			}else{
				System.out.println("get one bank is :"+bankCode);
				getData(bankCode, tlbranch, searchType);	
			}
			
			
		}catch(Exception e) {
			e.printStackTrace() ;
			System.out.println("RteProtectSuppressLaunder error = " +e.getMessage());
			return new Result("RteProtectSuppressLaunder error = "+e.getMessage(), -1) ;	
		}
		return new Result(vCancel, 0) ;
			
	}

	void getData(String bankCode , String tlbranch, String searchType) throws Exception {
		System.out.println("bankCode  :" + bankCode);
		System.out.println("startDate :" + startDate);
		System.out.println("endDate   :" + endDate);
		System.out.println("searchType:" + searchType);
		XTempList bmFileX=null;
		// Search type S filters movements by queue date; any other value filters by score date.
		if(searchType.compareTo("S")==0){
			 bmFileX = new SelectBankmovementAdc().selectBetweenQueueDate(bankCode, startDate, endDate);
		}else  bmFileX = new SelectBankmovementAdc().selectBetweenScoreDate(bankCode, startDate, endDate);
		
		System.out.println("Start Date:"+startDate+" To:"+endDate);
	    boolean ok = bmFileX.first();
	    while (ok ) {
			// A fresh array per movement row keeps rows already added to vCancel from being
			// overwritten; every slot starts as the value setArray returns.
			String[] data = new String[13];
			for (int i = 0; i < data.length; i++) {
				data[i] = setArray(data[i]);
			}
			// Rows whose application is missing, whose yymm or application number is flagged by
			// M.itis against '0', or whose appln record is missing are only logged; rows owned by
			// another branch are skipped silently.
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,bmFileX.get("tempPolicyNo"));
			if(nbBean==null) System.out.println("nbApplication@cbranch not found tempPolicyNo:" + bmFileX.get("tempPolicyNo"));
			else if(nbBean.getCaseOwnerBranch().compareTo(tlbranch)==0){ 
					if(M.itis(nbBean.getYymm(),'0')) System.out.println("nbApplication@cbranch found tempPolicyNo:" + nbBean.getTempPolicyNo()+" but yymm:" + nbBean.getYymm());
					else if(M.itis(nbBean.getApplicationNo(),'0')) System.out.println("nbApplication@cbranch found tempPolicyNo:" + nbBean.getTempPolicyNo()+" but applicationNo:" + nbBean.getApplicationNo());
					else { 
						ApplnYYMMBean appBean = CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
						if(appBean==null) System.out.println("appln"+nbBean.getYymm()+"@cunderwrite not found applicationNo:" + nbBean.getApplicationNo());
						else {
							System.out.println("No :" + no);
							System.out.println("bankCode:" + bankCode);
							System.out.println("founDate:" + bmFileX.get("scoreDate"));
							System.out.println("SubmitAp:" + bmFileX.get("queueDate"));
							System.out.println("policyNo:" + nbBean.getPolicyNo());
							System.out.println("tempPolN:" + nbBean.getTempPolicyNo());
							System.out.println("name    :" + appBean.getFirstName()+" "+appBean.getLastName());
							System.out.println("planCode:" + appBean.getPlanCode());
							System.out.println("Sum     :" + appBean.getLifeSum());
							System.out.println("Premium :" + appBean.getLifePremium());
							System.out.println("status  :" + appBean.getStatus());
							System.out.println("amlScore:" + bmFileX.get("amlScore"));
							
							// only cases with an AML score above 100 (or a non-numeric score) are listed
							if((M.cmps(bmFileX.get("amlScore"),"100") > 0 || !M.numeric(bmFileX.get("amlScore"))) && bmFileX.get("amlScore").trim().length()!=0){
								// Column layout: number, bank code, score date, queue date, policy
								// number, temp policy number, full name, plan, sum, premium,
								// status text from UNW.appStatus, AML score and tlbranch; a blank
								// score never reaches here.
								data[ 0] = M.itoc(no);
								data[ 1] = bankCode;
								data[ 2] = bmFileX.get("scoreDate");
								data[ 3] = bmFileX.get("queueDate");
								data[ 4] = nbBean.getPolicyNo();
								data[ 5] = nbBean.getTempPolicyNo();
								data[ 6] = appBean.getFirstName()+" "+appBean.getLastName();
								data[ 7] = appBean.getPlanCode();
								data[ 8] = appBean.getLifeSum();
								data[ 9] = appBean.getLifePremium();
								data[10] = UNW.appStatus(appBean.getStatus());
								data[11] = bmFileX.get("amlScore");
								data[12] = tlbranch;
								vCancel.addElement(data);
								// Incremented only when a row is added, so skipped cases leave no
								// gaps in the numbering.
								no++;
							}else{
								System.out.println(nbBean.getTempPolicyNo()+" Total Risk less than 100...");
							}
						}
					}
			}
			ok = bmFileX.next() ;
		}
	}

	/**
	 * Ignores its argument and returns the same eight-zero string for every slot, so columns that
	 * are never filled read as zeros.
	 */
	String setArray(String value) {
		return "00000000";
	}

}
