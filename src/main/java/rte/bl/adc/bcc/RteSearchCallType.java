/*
 * Returns callmaster records of one callType1 between two dates whose policy details carry the
 * given bank code at index 13. Matching records are gathered as "OB" entries in a
 * FindDetailForCallBCC2 temp file. result reads bankCode, callType, sDate and nDate from a String
 * array in that order and reorders them for searchInBcc.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchCallType extends MrteUsr {   
	
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	public boolean paramOK(Object o) {		
		return true;
	}
	
	public Object result(Object o) throws Exception {
		
		String[] rev = (String[]) o;
		String bankCode = rev[0];
		String callType = rev[1];
		String sDate = rev[2];
		String nDate = rev[3];
		System.out.println("BL bankCode = "+bankCode);
		System.out.println("BL callType = "+callType);
		System.out.println("BL sDate = "+sDate);
		System.out.println("BL nDate = "+nDate);
		
		return searchInBcc(callType, sDate, nDate, bankCode);
	}
	

	public Vector[] searchInBcc(String callType, String sDate, String nDate, String bankCode) throws Exception {
		
		help.createTempFile();
		// i only numbers matched records in the log; because it is post-incremented, the first
		// match prints 0.
		int i = 0;
		XTempList temp = new SelectCallmasterBcc().selectBetweenCallType1(callType, sDate, nDate);
		for(boolean boo = temp.first(); boo; boo = temp.next())  {  
	    	String policyNo = temp.get("tempPolicyNo");
	    	String[] call = help.detailTempPolicy(policyNo);
	    	// Bank code is the only filter applied here, by exact string equality, after the
	    	// select has already limited rows by call type and date.
	    	if(	call[13].compareTo(bankCode) == 0) {  
	    		Record record = temp.getRecord(CallmasterRecord
						.getRecord(CallmasterBean.newInstance()));	
				help.insertTemp(record,call,"OB");
				System.out.println("count "+ i++);
	    	}    	
		} // end for

		return help.getResult();
	}

}
