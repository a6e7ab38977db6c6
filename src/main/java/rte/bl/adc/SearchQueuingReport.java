/*
 * Builds a queuing report for one bank code and queue date. result unpacks the two strings and
 * hands them to searchData. searchData reads the matching bank movement rows and, for each one,
 * looks up the branch application and the insured person, then the underwriting application record
 * and the underwriter's employee record. It adds a row keyed by temporary policy number to a temp
 * list only when all four lookups succeed and the application number passes the M.itis check. The
 * filled list is kept in tmpResX and returned.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.EmployeeBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;

public class SearchQueuingReport extends MrteUsr{
	/**
	 * Holds the list built by the most recent result call on this instance.
	 */
	private XTempList tmpResX=null;
	private CunderwriteCenter CunderwriteCenter= new  CunderwriteCenter();
	private CbranchCenter CbranchCenter = new rte.bl.underwrite.datarequest.CbranchCenter();

	public SearchQueuingReport(){

	}
	public boolean paramOK(Object obj){
		return rte.CheckParam.checkStringArray(obj,0);//bankcode,date
	}
	/**
	 * Reads the bank code at index 0 and the date at index 1. Any exception is printed and then
	 * passed on to the caller.
	 */
	public Object result(Object obj) throws Exception{
		String[] date=(String[])obj;
		try{
			tmpResX=searchData(date[0],date[1]);
		}catch(Exception ex){
			System.out.println("ERROR : "+ex.getMessage());	
			throw ex;
		}
		return tmpResX;	
	}	//end result
	

	XTempList searchData(String bankCode,String date) throws Exception{
		XTempList tmpX=null;
		// Field names and widths are paired by position, so both arrays must change together; for
		// example, citizenID is 13 characters wide and empName is 80.
		String 	tfields[] = {"tempPolicyNo","appDate","productCode" ,"citizenID","preName","firstName","lastName","birthDate","empID","empName"}; 
		int 	tlens[]   = {8,8,4,13,30,30,30,8,7,80}; 
		tmpX = new XTempList(tfields, tlens);
		tmpX.addKey(new String[]{"tempPolicyNo"});		
		System.out.println("bankCode : "+bankCode+"  date : "+date);
		//Bankmovement
		XTempList bmFile = new SelectBankmovementAdc().selectByQueueDate(bankCode,date);
		//tmpX
		for(boolean more = bmFile.first(); more;more = bmFile.next()){	
        	NbapplicationBean nbapp = CbranchCenter.getNbapplicationByTempPolicyNo(user,bmFile.get("tempPolicyNo"));
        	if(nbapp!=null){
        		NbinsuredBean nbins = CbranchCenter.getNbinsuredByTempPolicyNo(user,nbapp.getTempPolicyNo());
				if(nbins!=null){
					System.out.println("set tmpX");
					tmpX.set("tempPolicyNo",bmFile.get("tempPolicyNo"));
					tmpX.set("appDate",bmFile.get("submitApp"));
					tmpX.set("productCode",nbapp.getPlanCode());
					tmpX.set("citizenID",nbins.getIdNo());
					tmpX.set("preName",nbins.getPreName());
					tmpX.set("firstName",nbins.getFirstName());
					tmpX.set("lastName",nbins.getLastName());
					tmpX.set("birthDate",nbins.getBirthDate());
					System.out.println("applicationNo : "+nbapp.getApplicationNo());
					// The underwriter lookup is skipped when M.itis(applicationNo,'0') is true, so
					// such rows never reach insert.
					if(!M.itis(nbapp.getApplicationNo(),'0'))
					{	
						System.out.println("yymm : "+nbapp.getYymm());
						ApplnYYMMBean appln = CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbapp.getYymm(),nbapp.getApplicationNo());
						if(appln!=null){
				    	tmpX.set("empID",appln.getUnderwriter());
				    	System.out.println("empID : "+appln.getUnderwriter());
				    	EmployeeBean emp =CunderwriteCenter.getEmployeeByEmployeeNo(user,appln.getUnderwriter());
				        if(emp!=null){
				        	System.out.println("eq emp");
				        	// The name parts are joined with single spaces into a field 80
				        	// characters wide.
				        	tmpX.set("empName",emp.getPreName()+" "+emp.getFirstName()+" "+emp.getLastName());					
				        	// Insert runs only inside the innermost check, so values set for a row
				        	// whose later lookups fail are not inserted.
				        	tmpX.insert();
				        	}
						}	
					}
				}       		
        	}
		}
		return tmpX;
	}	
}//end
