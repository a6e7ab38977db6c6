/*
 * Looks up one BCC user by the userID given as the parameter and returns that user's priority, or
 * an empty string when no such user is found.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.bcc.BccuserBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

public class GetPriorityBCCUser extends MrteUsr {

	
	public boolean paramOK(Object obj_){
		return true;
	}
	
	public Object result(Object obj_)throws Exception{
		System.out.println("-----------new------------");	
		// The parameter must be a String, or the cast fails.
		String userID = (String) obj_;
		Vector bccUserVector = new Vector();
	    BccuserBean bccuser = new BccCenter().getBccuserByUserID(user,userID);
		
	    	if(bccuser != null){
	    		System.out.println(" getPriority :"+bccuser.getPriority());
	    		return bccuser.getPriority();
	    		
	    	}else return "";
		
		
	}
	
	public static void main(String[] args) {
		new GetPriorityBCCUser().paramOK("");
		
	}
}
