/*
 * Looks up policies for a branch and bank either day by day over a date range or month by month
 * from one policy's date, and returns rows of policy number, insured name, full policy date and
 * save date. result reads the input array and calls one of the two search methods, and both append
 * to the shared list al, which result then returns. Each row takes its save date from the qeansadc
 * lookup when one is found, otherwise "00000000".
 */
package rte.bl.adc.delivery;

import java.util.ArrayList;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.Mrte;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectQeansAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteSearchPolicyNoQE extends Mrte{

	ArrayList<String[]> al = new ArrayList<String[]>();
	
	/**
	 * Runs a date-range search over 25610801 to 25610810 with a sample branch and bank code.
	 */
	public static void main(String args[]){
		RteSearchPolicyNoQE  r = new RteSearchPolicyNoQE();		
		String[]  inputData = {"D", "789", "909", "25610801", "25610810", ""};
		r.execute(inputData);		
		
		System.out.println("~ Done");
	}

	public boolean paramOK(Object arg0) {
		return true;
	}

	@Override
	public Object result(Object arg0) throws Exception {
		try{
			System.out.println("-------");
			String[] in = (String[]) arg0; 
			//P=Select by policy no.,D=Select by date range
			String type = in[0]; 
			String tlbranch = in[1];
			String bankCode = in[2];
			String startDate = in[3];
			String endDate = in[4];
			String policyNo = in[5];	
			
			System.out.println("tlbranch : "  + tlbranch );
			System.out.println("bankCode : "  + bankCode );
			System.out.println("policyNo : "  + policyNo );
			if(type.compareTo("D") == 0 && (!M.itis(startDate, '0')) && (!M.itis(endDate, '0')) ){
				searchByDate(tlbranch,bankCode,startDate,endDate);
			}else if(type.compareTo("P") == 0  && (!M.itis(policyNo, '0'))){
				searchByPolicy(tlbranch,policyNo,bankCode);
			}	
			
			System.out.println("size : " + al.size() );
		
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
		return al;
	}
	
	/**
	 * Walks every day from startDate to endDate inclusive, comparing the date strings with M.cmps.
	 * For each day it queries the daily table twice, with disc type "O" and then "M", passing the
	 * two-digit day.
	 */
	void searchByDate(String tlbranch,String bankCode, String startDate, String endDate)throws Exception{
		
		System.out.println("searchByDate :" + startDate.substring(0,6));
		
		String yyyymm = startDate.substring(0,6);
		for(String date = startDate ; M.cmps(date,endDate) <= 0 ;date = DateInfo.nextDay(date,1)){
			System.out.println("Search By Date :" + date );
			System.out.println("1   :" + M.cmps(date.substring(0,6) , DateInfo.nextDay(date, -1).substring(0,6) ) );
			System.out.println("2 :" + date.substring(0,6));
			System.out.println("2 :" + DateInfo.nextDay(date, -1));
			
			// yyyymm changes only when the previous day falls in another month. For example,
			// moving from 25610831 to 25610901 sets yyyymm to 256109, which selects the table for
			// that month.
			if(M.cmps(date.substring(0,6) , DateInfo.nextDay(date, -1).substring(0,6) ) != 0){
				System.out.println("!=0");
				yyyymm = date.substring(0,6);
				
			}						
			
			System.out.println("tlbranch :" + tlbranch );
			System.out.println("Date :" + startDate.substring(0,6));
			String discType = "O";
					
			System.out.println("~ date.substring(6) :" + date.substring(6));
					
			System.out.println("~ start search daily");
			
			//search ol
			
			XTempList daily = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(yyyymm, tlbranch, discType,date.substring(6));
			
			
			System.out.println("~ daily size : " +  daily.recordSize() );
			
			for(boolean chk = daily.first(); chk ; chk = daily.next()){
		
				System.out.println("---------OL--------------");
				
				String[] inputdata = new String[4];
				
				String pl = daily.get("policyNo");
				
				//call qeansadc
				XTempList qe =new SelectQeansAdc().selectByPolicyNo(pl);
				
				if(qe!=null){
									
					inputdata[0] = qe.get("policyNo");
					inputdata[3] = qe.get("saveDate");
					
					System.out.println("policyNo :" + inputdata[0]);
					System.out.println("saveDate :" + inputdata[3]);					
				}else{
					inputdata[0] = daily.get("policyNo");
					inputdata[3] = "00000000";
				}
										
				inputdata[1] = daily.get("insuredName");
				// The daily record holds only the day of the policy date, so the month prefix is
				// added to make a full date.
				inputdata[2] = yyyymm + daily.get("policyDate");
				
				
				al.add(inputdata);
				
			}//end  for daily ol
			
			discType = "M";			
			
			//search cl
			daily = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(yyyymm, tlbranch, discType,date.substring(6));
			
			System.out.println("~ daily size : " +  daily.recordSize() );
			
			for(boolean chk = daily.first(); chk ; chk = daily.next()){
		
				System.out.println("---------CL--------------");
				
				String[] inputdata = new String[4];
				
				String pl = daily.get("policyNo");
				
				
				//call qeansadc
				XTempList qe =new SelectQeansAdc().selectByPolicyNo(pl);
				
				if(qe!=null){
					
					System.out.println("do equal qefile");
									
					inputdata[0] = qe.get("policyNo");
					inputdata[3] = qe.get("saveDate");
				}else{
					System.out.println("do equal qefile");
					inputdata[0] = daily.get("policyNo");
					inputdata[3] = "00000000";
				}					
				
				inputdata[1] = daily.get("insuredName");
				inputdata[2] = yyyymm + daily.get("policyDate");
				
				
				al.add(inputdata);	
			
			}//end  for daily cl
			
			System.out.println("************************");
		}	
		
			
	}
	
	/**
	 * Starts at the policy date of the nbapplication record and checks the daily table for each
	 * month up to today. The same policy can therefore add a row for every month in which it
	 * appears.
	 */
	void searchByPolicy(String tlbranch,String policyNo,String bankCode)throws Exception{
		
		UserInfo user = UserInfo.getInstance();		
		
		Record cb = new CbranchCenter().getNbapplicationRecordByPolicyNo(UserInfo.getInstance(), policyNo);
		
		if(cb == null)
			throw new Exception("ไม่พบเลขกรมธรรม์ :" + policyNo);
		
		String date = cb.get("policyDate");
		
		while(M.cmps(date, DateInfo.sysDate())<=0){
			Record cu = new CunderwriteCenter().getDailyYYYYMMRecordByPolicyNo(user, date.substring(0,6), policyNo);
			
			if(cu!=null){
				
				// A record whose agent does not start with bankCode stops the whole search with an
				// exception, even after earlier months have already added rows.
				if(cu.get("agent").startsWith(bankCode)){
					String[] inputdata = new String[4];				
					
					inputdata[0] = cu.get("policyNo");				
					inputdata[1] = cu.get("insuredName");
					inputdata[2] = date.substring(0,6) + cu.get("policyDate");
					
					System.out.println("date :" +  inputdata[2]);
					
					inputdata[3] = "00000000";
					
					//call qeansadc
					XTempList qe =new SelectQeansAdc().selectByPolicyNo(policyNo);
					
					if(qe!=null){
										
						inputdata[0] = qe.get("policyNo");
						inputdata[3] = qe.get("saveDate");
					}
					
					
					
					al.add(inputdata);				
					
					
				}else{ //cu not equal bankCode
					throw new Exception("daily"+date.substring(0,6)+"@cunderwrite ไม่พบ "+ cu.get("policyNo") +" it is " +cu.get("tempRpNo").substring(0,4)+ " ไม่ใช่ "+bankCode);
					
				}
				
			}//end cu
			
			// Advances the date by one month. The loop ends once the date is after
			// DateInfo.sysDate().
			date = DateInfo.nextMonth(date, 1);
		}
	}

}
