/*
 * Runs the lookup and save actions for a policy's renewal payment-type record in forrenewal@adc,
 * choosing the action by a string code in the first slot of the parameter array. Search results
 * are a Vector of Object[] rows of the form {seq, policyNo, name, recordDate, D flag, C flag}. The
 * single-policy search and the month-by-month date-range scan both check the policy's distributor
 * against a bank code and require an ADC case-owner branch. `execute` stores the caller's UserInfo
 * in a field that every center call then reads, so the helper methods depend on `execute` running
 * first.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.ForrenewalBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.support.DateInfo;

public class RteDEBITCREDIT implements TaskUsr{
	
	/**
	 * Replaced on every `execute` call and passed to every AdcCenter, CbranchCenter and
	 * CunderwriteCenter lookup or write made during that call.
	 */
	private UserInfo user;
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	
	
	/**
	 * Expects ob = {"1", policyNo, bankCode}, {"2", startDate, endDate, bankCode} or {"3", Vector
	 * of String[]}. Any other choice leaves result null. A bad cast, a short array or a null
	 * choice is caught and returned as an error Result with code -1.
	 */
	public Result execute(UserInfo user, Object o) {
		this.user = user;
		Object[] ob = null;
		String choice = null;
		String policyNo = null, sDate = null, nDate = null, bankCode = null;
		Vector v = null;
		Result result = null;
		try{
			ob = (Object[]) o;
			choice = (String)ob[0];
			System.out.println("sending parameter:"+ob.length+" parameters");
			System.out.println("	choice:"+(String)ob[0]);
			
			
			if(choice.equals("1")){
				System.out.println("	policyNo:"+(String)ob[1]);
				policyNo = (String)ob[1];
				bankCode = (String)ob[2];
				v = searchByPolicyNo(policyNo,bankCode);
				result = new Result(v, 0);
			
			}else if(choice.equals("2")){
				System.out.println("	start date:"+(String)ob[1]);
				System.out.println("	end date:"+(String)ob[2]);
				sDate = (String)ob[1];
				nDate = (String)ob[2];
				bankCode = (String)ob[3];
				
				v = searchByDate(sDate,nDate,bankCode);
				result = new Result(v, 0);
			
			}else if(choice.equals("3")){
				String str = save((Vector)ob[1]);
				result = new Result(str, 0);
			}
		}catch(Exception e){
			e.printStackTrace();
			result = new Result("error RteDEBITCREDIT:"+e.getMessage(), -1);
		}
		return result;
	}
	
	
	/**
	 * Returns an empty Vector when the policy, distributor or insured is missing, the bank differs
	 * or the branch is not ADC; otherwise it returns exactly one row with seq "1".
	 */
	private Vector searchByPolicyNo(String policyNo, String bankCode) throws Exception {
		String seq = "1",tempPolicyNo = "", fname = "", lname = "", editDate = "00000000";
		String paymentType = "";
		Vector v = new Vector();
		
		NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, policyNo);
		if(nbBean==null){
			System.out.println("can not equal "+policyNo+" in nbapplication@cbranch");
			return v;
		}
		
		DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
		if(disBean==null){
			System.out.println("can not equal "+nbBean.getSalesID()+" in distributor@cunderwrite");
			return v;
		}
		// The bank code is matched against characters 1 to 3 of the distributor's parent string
		// ID, so that ID needs at least four characters, or substring throws and execute returns
		// -1.
		if(disBean.getParentStrID().substring(1,4).compareTo(bankCode)!=0){
			System.out.println("this policyNo:"+policyNo+" not in this bank:"+bankCode);
			return v;
		}
		
	    tempPolicyNo = nbBean.getTempPolicyNo();
		NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, tempPolicyNo);
		if(insBean==null){
			System.out.println("can not equal "+tempPolicyNo+" in nbinsured@cbranch");
			return v;
		}
		if(!Branch.isADC(nbBean.getCaseOwnerBranch())){
			return v;
		}
		
		ForrenewalBean renewBean = AdcCenter.getForrenewalByPolicyNo(user, policyNo);
		// A missing forrenewal record still produces a row: paymentType stays "", so the final
		// branch below is taken.
		if(renewBean==null) System.out.println("no data sync "+policyNo+" in forrenawal@adc");
		
	    fname = insBean.getFirstName();
	    lname = insBean.getLastName();
	    if(renewBean!=null){
	    	editDate = renewBean.getRecordDate();
	    	paymentType = renewBean.getPaymentType();
	    }
	    
	    // "D" sets the fifth column true and "C" sets the sixth. Any other type clears both flags
	    // and reports "00000000" even when a stored record date exists.
	    if(paymentType.equals("D")){
		        v.addElement(new Object[] {
											seq,
											policyNo,
											fname + " " + lname,
											editDate,
											Boolean.TRUE,
											Boolean.FALSE});
	    }else if(paymentType.equals("C")){
	    		v.addElement(new Object[] {
											seq,
											policyNo,
		    	                            fname + " " + lname,
											editDate,
											Boolean.FALSE,
											Boolean.TRUE});
	    	}else{
	    		v.addElement(new Object[] {
	    				seq,
	    				policyNo,
	    				fname + " " + lname,
	    				"00000000",
	    				Boolean.FALSE,
	    				Boolean.FALSE});
	    	}
		return v;
		
	}
	
	/**
	 * Dates are compared as strings, so they must share a fixed-width year-month-day form. Each
	 * pass reads one monthly daily table, filtered to the whole sDate..nDate range. A policy is
	 * added only if it is ADC-owned, belongs to bankCode and has no forrenewal record yet.
	 */
	private Vector searchByDate(String sDate, String nDate, String bankCode) throws Exception {
		Vector v = new Vector();
		boolean ok;
		String runDate = sDate;
		while(runDate.compareTo(nDate)<=0){
			// The first six characters of runDate select the year-month table to read.
			XTempList dailyFileX = new SelectDailyYYYYMMCunderwrite().selectBetweenPolicyDate(runDate.substring(0,6), sDate, nDate);
			for(ok=dailyFileX.first();ok;ok=dailyFileX.next()){
				NbapplicationBean nbBean = CbranchCenter.getNbapplicationByTempPolicyNo(user, dailyFileX.get("tempPolicyNo"));
				if(nbBean==null){
					System.out.println("can not equal "+dailyFileX.get("policyNo")+" in dailyYYYYMM@cunderwrite");
				}else if(!Branch.isADC(nbBean.getCaseOwnerBranch())){
					System.out.println(dailyFileX.get("policyNo")+" not Bancassurance ");
				}else{
					DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
			    	if(disBean==null){
			    		System.out.println("can not equal "+nbBean.getSalesID()+" in distributor@cunderwrite");
			    	}else if(disBean.getParentStrID().substring(1, 4).compareTo(bankCode)!=0){
			    		System.out.println("this policyNo:"+dailyFileX.get("policyNo")+" not in this bank:"+bankCode);
			    	}else{
			    		ForrenewalBean renewBean = AdcCenter.getForrenewalByPolicyNo(user, dailyFileX.get("policyNo"));
				    	if(renewBean==null){
				    	renewBean = ForrenewalBean.newInstance();
				    		// "seq" is a placeholder that reorderSeqEachRecord overwrites once the
				    		// scan is done; the date column comes from a fresh, empty
				    		// ForrenewalBean.
				    		Object[] ob = new Object[] {	"seq",
										dailyFileX.get("policyNo"),
										dailyFileX.get("insuredName"),
										renewBean.getRecordDate(),
										Boolean.FALSE,
										Boolean.FALSE};
				    		insertSorting(dailyFileX.get("policyNo"),ob,v);
				    	}
			    		
			    	}
					
					
				}
			}
			// Moves to day 01 of the following month, so a mid-month start still reads each later
			// month once, and the loop ends when that first day passes nDate.
			runDate = DateInfo.nextMonth(runDate, 1);
			runDate = runDate.substring(0,6)+"01";
			System.out.println("update month:"+DateInfo.formatDate(1, runDate));
		}
		reorderSeqEachRecord(v);
		return v;
	}
	
	/**
	 * Keeps v in ascending policyNo order by inserting before the first row whose policyNo is
	 * greater. Equal numbers go after the existing ones; for rows A and C, inserting B lands at
	 * index 1.
	 */
	private void insertSorting(String policyNo,Object[] ob,Vector v){
		
		if(v.size()<=0){v.addElement(ob);return;}
		boolean ok = false;
		for(int i=0;i<v.size();i++){
			String vPolicyNo;
			Object[] o = (Object[])v.get(i);  	  	          
			vPolicyNo = (String)o[1];  			
			if((policyNo.compareTo(vPolicyNo))<0){
				v.add(i,ob);
				ok = true;
				break;
			}
		}
		if(!ok)v.addElement(ob);
	}
	private void reorderSeqEachRecord(Vector v){
		for(int i=0;i<v.size();i++){
			Object[] ob = (Object[])v.get(i);
			// Numbers the rows "1", "2", ... in their sorted order.
			ob[0] = i+1+"";
	        v.setElementAt(ob, i);      													
		}
	}
	
	
	/**
	 * Each element is String[]{policyNo, paymentType, recordDate, employeeID}. An existing record
	 * is deleted when the type is blank and updated otherwise; a missing one is inserted, even
	 * with a blank type. The first failure throws, and rows written before it are not undone here.
	 */
	private String save(Vector v) throws Exception {
		
		if(v.size()==0)return "empty";
		for(int i=0;i<v.size();i++){
			String[] str = (String[])v.elementAt(i);
			String policyNo = str[0];
			String paymentType = str[1];
			String recordDate = str[2];
			String employeeID = str[3];
			
			ForrenewalBean renewBean = AdcCenter.getForrenewalByPolicyNo(user, policyNo);
			// A second, unmodified fetch is passed as the old value to updateForrenewal, while
			// renewBean carries the changes.
			ForrenewalBean renewOldBean = AdcCenter.getForrenewalByPolicyNo(user, policyNo);
			
			if(renewBean!=null){
				if(paymentType.trim().length()==0){
					try{
					    AdcCenter.deleteForrenewal(user, policyNo);
					    System.out.println("delete record >> "+policyNo);
					}catch(Exception e){throw new Exception("can not delete Forrenewal@adc error="+e.getMessage(), e);}
				}else{
					renewBean.setPaymentType(paymentType);
					renewBean.setRecordDate(recordDate);
					renewBean.setEmployeeID(employeeID);
					try{
					    AdcCenter.updateForrenewal(user, renewOldBean, renewBean);
					    System.out.println("update record >> "+policyNo);
					}catch(Exception e){throw new Exception("can not update Forrenewal@adc error="+e.getMessage(), e);}
				}
			}else{
				renewBean = ForrenewalBean.newInstance();
				renewBean.setPolicyNo(policyNo);
				renewBean.setPaymentType(paymentType);
				renewBean.setRecordDate(recordDate);
				renewBean.setEmployeeID(employeeID);
				try{
				    AdcCenter.insertForrenewal(user, renewBean);
				    System.out.println("insert record >> "+policyNo);
				}catch(Exception e){		
					throw new Exception("can not insert Forrenewal@adc error="+e.getMessage(), e);
				}
			}
		}
		return "success";
	}
}
