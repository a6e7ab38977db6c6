/*
 * Computes three status flags for one temp policy number. result looks up the branch application,
 * then its distributor, then the partner's bank movement, each lookup using a value from the one
 * before. It derives an application flag and a payment flag from the movement, and a loan flag
 * from the plan type and a mortgage record. main runs result for a temp number given on the
 * command line and prints the three flags.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.adc.BankmovementBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.PolicyData;

public class RteBankAppStatus extends MrteUsr {

	public static void main(String[] args) {
		try{
			RteBankAppStatus app = new RteBankAppStatus();
			boolean[] status = (boolean[])app.result(args[0].toUpperCase());
			System.out.println("AppStatus : " + status[0]);
			System.out.println("PrmStatus : " + status[1]);
			System.out.println("LoanStatus: " + status[2]);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}//method
	
	public boolean paramOK(Object value){
		return value instanceof String;
	}
	
	@Override
	public Object result(Object badject) throws Exception {
		String tempno = badject.toString();
		
		//get nbapp - each temp unique
		NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempno);
		if(nbappBean==null){ exit("Application Not Found "+tempno);}
		//get distributor agent
		DistributorBean disBean = new CunderwriteCenter().getDistributorBySalesID(user, nbappBean.getSalesID());
		if(disBean==null){ exit("Distributor Not Found "+nbappBean.getSalesID());}
		//get partner bank code (substring)
		String bankCode = disBean.getParentStrID().substring(1, 4);
		//get pay data
		BankmovementBean bmoveBean = new AdcCenter().getBankmovementByTempPolicyNo(user, bankCode,  tempno);
		if(bmoveBean==null){ exit("Movement Not Found "+bankCode+":"+tempno);}
		
		//check
		boolean[] status = new boolean[]{true, true, true};
		//--app
		if(!M.itis(bmoveBean.getSubmitApp(),'0')){ status[0]=false;}
		//--paymt
		if(!M.itis(bmoveBean.getPaymentDate(),'0')){ status[1]=false;}
		//--loan
		if((!PlanType.isBankMRTA(nbappBean.getPlanCode())) ||
				(PlanType.isBankMRTA(nbappBean.getPlanCode()) && PlanType.isMRTAPAPlan(nbappBean.getPlanCode())) ||
				PlanType.isConsumerFinanceMRTAPlan(nbappBean.getPlanCode())){ status[2] = false;
		
		}else{
			String yymm = nbappBean.getYymm();
			String appno = nbappBean.getApplicationNo();
			// A yymm of "7777" becomes "777777"; any other value gets "25" in front, so "6501"
			// becomes "256501". The application number gets "000" in front.
			yymm = yymm.compareTo("7777")==0?"777777":"25"+yymm;
			AppYYYYMMBean mappBean = new PolicyData().
				getAppYYYYMMMortgageByAppNo(user, yymm, nbappBean.getPlanCode(),
						"000"+appno);
			if(mappBean!=null){
				// The loan flag stays true when no mortgage record is found and is cleared when
				// filler is "Y".
				status[2] = mappBean.getFiller().compareTo("Y")!=0;
			}//if
		}//else
		
		return status;
	}//method

}//class
