/*
 * Inserts one BCC user record built from a sales ID and a priority through BccCenter, and returns
 * Boolean.TRUE when the insert does not throw.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.BccuserBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

public class RteAddBCCUser extends MrteUsr {

	
	public boolean paramOK(Object obj_){
		return true;
	}
	
	public Object result(Object obj_)throws Exception{		
		
		String salesID = null;
		String priority = null;
		
		// Expects an Object array holding the sales ID and then the priority, both Strings. The
		// sales ID is stored as the record's userID.
		Object [] paramArray=(Object[])obj_;
		salesID = (String)  paramArray[0];
		priority = (String) paramArray[1];
		addBCCUser(salesID,priority);
		System.out.println("xun check");
		return Boolean.TRUE;
		
	}
	
	void addBCCUser(String salesID,String priority)throws Exception{
		System.out.println("-----------new-------------");		
		
		BccuserBean bccuser = BccuserBean.newInstance();
		bccuser.setUserID(salesID);
		bccuser.setPriority(priority);
		new BccCenter().insertBccuser(user,bccuser);
	}
	public static void main(String[] args) {
		new RteAddBCCUser().paramOK("");
		
	}
}
