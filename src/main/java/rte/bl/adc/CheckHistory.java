/*
 * Fetches applicant data through DataFromRMI for a request vector. result runs checkHistory with
 * fixed branch and sales codes and always returns "0". getSumCL reads element 9 of the returned
 * data as a history list, prints each entry and returns "0". main builds a 17-element request from
 * a case search and calls checkHistory.
 */
package rte.bl.adc;

import java.util.Vector;

import manit.M;

import rte.MrteUsr;
import rte.bl.adc.preunderwriting.RtePUNWSearchCase;
import rte.bl.underwrite.preunderwrite.DataFromRMI;

import utility.adc.structure.PUNWCase;

public class CheckHistory extends MrteUsr{
	public boolean paramOK(Object obj) {
		return obj instanceof Vector;
	}
	
	public Object result(Object obj) throws Exception {
		Vector vChk = (Vector)obj;
		boolean isRequest = true;
		String branchCode="0000";
		String salescode="000000000";
		
		// The check's output is discarded; the caller gets "0" whatever it returns.
		checkHistory(isRequest,branchCode,salescode,(Vector)obj);
		
		return "0";
	}
	public String  getSumCL(Vector vChk) throws Exception{
		boolean isRequest = true;
		String branchCode="0000";
		String salescode="000000000";
		
		DataFromRMI drmi = new DataFromRMI();
		Object obj = drmi.result(vChk);
		Vector vData = (Vector)obj;
		Vector  vHistory = null;
		// Element 9 is read only when the data has more than nine entries; otherwise the history
		// counts as empty and "0" is returned.
		if (vData.size()>9)
	    	vHistory = (Vector)(vData.get(9));
	    
		if(vHistory==null || vHistory.size()==0)
			return "0";
	
		// sum is never changed inside the loop, so the method returns "0" in every case.
		String sum="0";
		for(int i=0;i<vHistory.size();i++){
			Object ob = vHistory.get(i);
			System.out.println(ob);
			
		}
		return sum;
	}

	public void checkHistory(boolean isRequest,String branchCode,String salescode,Vector vChk)throws Exception
	{
		DataFromRMI drmi = new DataFromRMI();
		Object obj = drmi.result(vChk);
		Vector vData = (Vector)obj;
		Vector  vHistory = null;
		System.out.println("__ DataRMI Result : "+vData.size());
		
	}
	
	public static void main(String args[]){
		try{
			RtePUNWSearchCase searchcase = new RtePUNWSearchCase();
			// args[0] is the first of eleven search properties, and "D" sits at index 9.
			String prop[] = {args[0],"","","","","","","","","D",""};
			PUNWCase db = null;
			
			db = (PUNWCase)searchcase.result(prop);
			
			Vector vChk = new Vector();
			
			// 0 
			String kID="N"+M.clears('0',12);
			// The order of the addElement calls fixes each value's index, as the numbered comments
			// show.
			vChk.addElement("");
			
			//1
			vChk.addElement(db.getFirstName());
			//2
			vChk.addElement(db.getLastName());
			//3
			vChk.addElement(db.getBirthDate());
			//4
			vChk.addElement(db.getIdNo());
			//5
			vChk.addElement(db.getPlanCode());
			//6
			vChk.addElement(db.getSum());
			//7
			vChk.addElement("N");
			//8
			vChk.addElement("");
			//9
			vChk.addElement("");
			
			// 10		
			vChk.addElement(new Vector());
			//11
			vChk.addElement("");
			//12
			vChk.addElement("");
			//13
			vChk.addElement("24");
			//14
			vChk.addElement(new Vector());
			//15
			vChk.addElement(kID);
			//16
			vChk.addElement("");
			
			CheckHistory upd = new CheckHistory();
			// checkHistory does not read its first three arguments, so these blank codes have no
			// effect.
			upd.checkHistory(true, " ", " ", vChk);
		}catch(Exception et){
			System.out.println("error = "+et.getMessage());
			
		}
		
	}
}
