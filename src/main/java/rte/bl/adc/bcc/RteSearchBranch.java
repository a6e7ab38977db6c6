/*
 * Returns callmaster records received between two dates whose policy details carry the given bank
 * code at index 13 and branch code at index 2. Matching records are gathered as "OB" entries in a
 * FindDetailForCallBCC2 temp file. Each record in the range costs one detailTempPolicy lookup.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchBranch extends MrteUsr{   
	
	String bankCode = null;
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	public boolean paramOK(Object o) {		
		return true;
	}
	
	public Object result(Object o) throws Exception {
		String[] rev =(String[])o;
		
		return searchInBcc(rev[0], rev[1], rev[2], rev[3]);
	}
	

	public Vector[] searchInBcc(String bankCode, String branchCode, String sDate, String nDate) throws Exception {
		// Dereferencing branchCode here makes a null branch code throw NullPointerException before
		// any temp file is created.
		branchCode.length();
		
		help.createTempFile();
		
		XTempList temp = new SelectCallmasterBcc().selectBetweenReceiveDate(sDate, nDate);
		
		for(boolean boo = temp.first(); boo; boo = temp.next())  {  
	    	String policyNo = temp.get("tempPolicyNo");
	    	String[] call = help.detailTempPolicy(policyNo);
	    	if(	call[13].compareTo(bankCode) == 0 
	    	&& 	call[2].compareTo(branchCode) == 0) { 		
	    		Record record = temp.getRecord(CallmasterRecord
						.getRecord(CallmasterBean.newInstance()));	
				help.insertTemp(record,call,"OB");
	    	}    	
		}	
				
		return help.getResult();
	}
}
