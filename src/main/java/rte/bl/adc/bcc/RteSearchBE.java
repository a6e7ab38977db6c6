/*
 * Returns callmaster records received between two dates whose policy details match a bank code
 * plus either a branch or a unit value. The records are gathered as "OB" entries in a
 * FindDetailForCallBCC2 temp file, created before the scan starts. Each record in the range costs
 * one detailTempPolicy lookup.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchBE extends MrteUsr{   
	
	String bankCode = null;
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	public boolean paramOK(Object o) {		
		return true;
	}
	
	public Object result(Object o) throws Exception {
		String[] rev =(String[])o;
		
		return searchInBcc(rev[0], rev[1], rev[1], rev[2], rev[3]);
	}
	

	public Vector[] searchInBcc(String bankCode, String receiverBranch, String receiverUnit, String sDate, String nDate) throws Exception {
		help.createTempFile();
		
		XTempList temp = new SelectCallmasterBcc().selectBetweenReceiveDate(sDate, nDate);
		
		for(boolean boo = temp.first(); boo; boo = temp.next())  {  
	    	String policyNo = temp.get("tempPolicyNo");
	    	String[] call = help.detailTempPolicy(policyNo);
	    	// Detail indexes 13, 9 and 10 are compared by exact string equality. A record passes
	    	// when index 13 equals bankCode and either index 9 equals receiverBranch or index 10
	    	// equals receiverUnit.
	    	if(	call[13].compareTo(bankCode) == 0 
	    	&& 	( call[9].compareTo(receiverBranch) == 0 || call[10].compareTo(receiverUnit) == 0 )) { 		
	    		Record record = temp.getRecord(CallmasterRecord
						.getRecord(CallmasterBean.newInstance()));	
				help.insertTemp(record,call,"OB");
	    	}    	
		} // end for
		return help.getResult();
	}
}
