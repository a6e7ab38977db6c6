/*
 * Returns, in priority order, the userIDs of BCC users whose priority string sorts after "1", or
 * an empty array when none qualify. paramOK runs the same query, discards the result and always
 * returns true.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectBccuserBcc;

import utility.cfile.XTempList;

public class GetBCCUserForAutoAssign extends MrteUsr {

	
	public boolean paramOK(Object obj_){
		try{
		result(obj_);
	}catch(Exception e){
		e.printStackTrace();
	}
	return true;
	}
	
	public Object result(Object obj_)throws Exception{		
		Vector bccUserVector = new Vector();
		String s = "";
		String [] order = {"priority"};
	    XTempList list=new SelectBccuserBcc().selectAllSortBy(order); 

	     

	     for(boolean f=list.first();f;f=list.next()){
	    	 // This is a string comparison, so "2" passes and "1" does not, and "10" also passes
	    	 // because it sorts after "1".
	    	 if(list.get("priority").compareTo("1") > 0){    		 
	    		 s += list.get("userID");
	    		 s += ":";	    		 
	    	 }
	     }
		
	    
	    if(s.trim().length() == 0)
	    	return new String[0];
	    
		return s.substring(0, s.length()-1).split(":");
		
	}
	
	public static void main(String[] args) {
		System.out.println("+---00----+");
		new GetBCCUserForAutoAssign().paramOK("");
		
	}
}
