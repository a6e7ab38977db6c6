/*
 * Writes cancelled and voided case rows into a TempList, one column for each element of a detail
 * array from CaseDetail or CaseDetailCL. The traditional variants split the total premium evenly
 * over the first-pay count and add one row per period. The CL variants add a single row with
 * period "0101" and case flag "1". All of them go through insertTempCancel.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import layout.bean.adc.BankmovementBean;
import layout.bean.cimb.NbapplicationBean;

import utility.cimb.excel.TempList;

public class InsertCancelDetail
{
	//--------------------------------------------------------------------------------	
	public void insertDetail (String notiDate, TempList temp, BankmovementBean bean , NbapplicationBean nb ) throws Exception
	{
		//Bank Movement	
		CaseDetail detail = new CaseDetail();
		String[] data; 
		
		data = detail.getWithCancelDetail(bean,null,"C", notiDate);
		if(data ==  null) return;
		String issueDate = bean.getIssueDate();
		
		// Integer division drops the remainder: premium 10000 over 3 periods gives 3333 on each
		// row. A first-pay of 0 throws ArithmeticException, and a non-numeric value throws
		// NumberFormatException.
		int period = Integer.parseInt(nb.getFirstPay());
		int amt = Integer.parseInt(nb.getTotalPremium()) / period ;
			
		String xBranch  = data[1];
		data[10] = amt+"";
   	 	data[18] = issueDate;
		
		// Periods are labelled "010" plus the index, so 1 to 12 give 0101 through 0109, then 01010
		// to 01012. Only the first row carries case flag 1, so the policy counts once while the
		// premium spreads over all rows. Cases whose region or temp policy number is excepted get
		// no rows.
		for(int i=1;i<=period;i++)
		{
          // ---------- set insert temp
          int flg = (i == 1 )?1:0;
			
	   	//-------- check case by region and UI----------//
	 	 if (!CaseExcept.isRegionExcept(data[0],xBranch) )
	   	{	 	 			
	   		if (!CaseExcept.isUIExcept(bean.getTempPolicyNo().trim()) )
		       	{ insertTempCancel(temp, data ,"010"+i , flg+""); }
     }
		}	
	}	
	//--------------------------------------------------------------------------------	
	public void insertDetailCL (TempList temp, BankmovementBean bean ,CaseDetailCL caseDetail) throws Exception
	{
		//Bank Movement	
		String[] data; 
		
		data = caseDetail.getWithCancelDetail(bean,null,"C");
		if(data ==  null) return;
		data[18] = bean.getIssueDate();
		     insertTempCancel(temp, data ,"0101" , "1");
	}	
	//--------------------------------------------------------------------------------
	
	public void insertDetailVoid(TempList temp, BankmovementBean bean , NbapplicationBean nb ) throws Exception
	{
             // Uses the same per-period split as insertDetail, but the detail comes from the
             // void-status lookup by temp policy number.
             CaseDetail detail = new CaseDetail();    						
     String[] data1 =  detail.getWithCancelStatusXDetail(nb.getTempPolicyNo());		
		
      if(data1 ==  null) return;
     
			
		int period = Integer.parseInt(nb.getFirstPay());
		int amt = Integer.parseInt(nb.getTotalPremium()) / period ;
			
		String xBranch  = "";
		 xBranch  = data1[1];
			
		data1[10] = amt+"";
   	 	data1[18] = bean.getIssueDate();
		
		for(int i=1;i<=period;i++)
		{
          // ---------- set insert temp
          int flg = (i == 1 )?1:0;
			
	   	//-------- check case by region and UI----------//
	 	 if (!CaseExcept.isRegionExcept(data1[0],xBranch) )
	   	{	 	 			
	   		if (!CaseExcept.isUIExcept(nb.getTempPolicyNo()) )
		       	{ insertTempCancel(temp, data1 ,"010"+i , flg+""); }
     }
		}	
	}
	
	public void insertDetailVoidCL (String notiDate, TempList temp, BankmovementBean bean ) throws Exception
	{
		//Bank Movement	
             CaseDetail detail = new CaseDetail();    						
     String[] data1 =  detail.getWithCancelStatusXDetail(notiDate);		
		
      if(data1 ==  null) return;
			
   	 	data1[18] = bean.getIssueDate();
		
          // ---------- set insert temp
		insertTempCancel(temp, data1 ,"0101" , "1");
	}	
	//--------------------------------------------------------------------------------		
   private void insertTempCancel(TempList temp, String[] data, String period, String mode)
    {
    	// Cancel
     	String TABLE_NAME 	= Thread.currentThread().getName() ;
		  	// data must hold at least 29 elements, or ArrayIndexOutOfBoundsException is thrown.
		  	// The temp is reserved under the current thread's name for the set and insert, then
		  	// released.
		  	temp.reserve(TABLE_NAME);
		  	
		  	temp.set("regionCode", data[0]);	    						  
	    	temp.set("branchCode", data[1]);
	    	
			temp.set("branchName", data[2]);
			temp.set("policyRef",  data[3]);
			temp.set("remark",     data[4]);
			
			temp.set("planName",      data[5]);
			temp.set("citizenID",    data[6]);
			temp.set("insuredFName",  data[7]);
			
			temp.set("insuredLName",  data[8]);
			temp.set("sumInsured",  data[9]);
			temp.set("netPrem",  data[10]);
			
			temp.set("changeStatusDate", data[11]);
			temp.set("staffID",         data[12]);
			temp.set("staffName",       data[13]);
			
			temp.set("mode",            data[14]);
			temp.set("group",           data[15]);
			temp.set("referalID",       data[16]);
			
			temp.set("referalName",     data[17]);
			temp.set("issueDate",       data[18]);
			
			temp.set("payPeriod",       period); 
			temp.set("productType", data[19]);
			
			temp.set("case", mode);
	
			temp.set("zoneCode", data[20]);
			temp.set("codeBE", data[21]);
			temp.set("nameBE", data[22]);
			temp.set("codeBH", data[23]);
			temp.set("nameBH", data[24]);
			temp.set("nameVP", data[25]);
			temp.set("rmLeaderID", data[26]);
			temp.set("rmLeaderName", data[27]);
			temp.set("rmTeam", data[28]);
			
			temp.insert();
			
			temp.release(TABLE_NAME);     
    }
}
