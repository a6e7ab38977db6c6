/*
 * Collects callmaster records for a set of temp policy numbers into a FindDetailForCallBCC2 temp
 * file, tagging each record "OB", and returns the helper's result. detailTempPolicy turns the
 * input into one detail row per policy, and each row's first element is passed to
 * selectByTempPolicyNo. createTempFile runs before any insertTemp call.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.CallmasterBean;
import layout.bean.bcc.CallmasterRecord;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;

import utility.cfile.XTempList;

public class RteSearchBCCByTempPolicyNo extends MrteUsr{   

	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	
	public boolean paramOK(Object o) {		
		return true;
	}
	
	public Object result(Object o) throws Exception {
		return searchInBcc((String[])o);
	}
	
	
	public Vector[] searchInBcc(String[] policyNo) throws Exception {
		
		String[][] call = help.detailTempPolicy(policyNo);
		
		help.createTempFile();
		for(int i = 0 ; i < call.length ; i++){
			XTempList temp = new SelectCallmasterBcc().selectByTempPolicyNo(call[i][0]);
			for(boolean boo = temp.first(); boo; boo = temp.next())  {  
		    	Record record = temp.getRecord(CallmasterRecord
						.getRecord(CallmasterBean.newInstance()));	
		    	help.insertTemp(record,call[i],"OB");
		    }
		}		
		return help.getResult();
	}
}
