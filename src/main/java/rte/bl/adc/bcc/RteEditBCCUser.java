/*
 * Handles a remote request that changes one BCC user's priority: result unpacks the user ID and
 * priority, and editBCCUser reads the stored record and writes back a copy with the new priority.
 */
package rte.bl.adc.bcc;

import layout.bean.bcc.BccuserBean;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;

public class RteEditBCCUser extends MrteUsr{
	@Override
	public Object result(Object obj) throws Exception {
		// Expects an Object array whose first two elements are Strings: user ID, then priority; a
		// different shape fails with a cast or index exception.
		Object[] param = (Object[]) obj;
				
		String userID = (String) param[0];
		String priority = (String) param[1];
		
		editBCCUser(userID,priority);
		System.out.println(userID+" "+priority);
		// Reached only when the update did not throw, so TRUE always means success.
		return Boolean.TRUE;
	} 
	public boolean paramOK(Object obj) {
		return true;
	}
	/**
	 * update the priority of an existing bccuser 
	 * @param userID, priority
	 * @throws Exception
	 */

	void editBCCUser(String userID, String priority) throws Exception{
		// The record is read twice so the update gets one object left unchanged as the old state
		// and another that is changed as the new state.
		BccuserBean oBccuserOld = new BccCenter().getBccuserByUserID(user,userID);
		BccuserBean oBccuserNew = new BccCenter().getBccuserByUserID(user,userID);
		
		if(oBccuserNew == null){
			throw new Exception("can not equal");
		}
		try{
			oBccuserNew.setUserID(userID);
			oBccuserNew.setPriority(priority);
			
			new BccCenter().updateBccuser(user,oBccuserOld,oBccuserNew);
		}catch(Exception ex){
			// Any failure while setting or updating is reported with this fixed message, and the
			// original exception is not attached as its cause.
			throw new Exception("can not update ");
		}
	}
}
