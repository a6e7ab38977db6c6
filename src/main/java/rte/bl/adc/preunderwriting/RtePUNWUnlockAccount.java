/*
 * Unlocks a user account by username. The record is looked up by key, and a missing user yields an
 * error Message. Otherwise a copy of the record gets its password reset to the username, its
 * password date set to today and its fail count cleared, and is written back. An empty Message
 * means success, and any exception is returned as a Message.
 */
package rte.bl.adc.preunderwriting;

import layout.bean.adc.PunwuserBean;
import layout.bean.adc.PunwuserRecord;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwuserDAO;

import utility.adc.structure.Message;
import utility.support.DateInfo;

public class RtePUNWUnlockAccount extends MrteUsr{
	
	 public boolean paramOK (Object uInput){
		return true;
	}

	 @Override
	 public Object result(Object input) throws Exception{
		System.out.println("At RtePUNWUnlockAccount" );
		
		// The input must be a single username String.
		String username = (String)input;
		
		return unlock(username);
		
	}
	private Object unlock(String username){
		try{
			PrimaryKey key = new PrimaryKey();
			key.addKey("username", username);
			PunwuserDAO punwDao = new PunwuserDAO(user);
			PunwuserBean oldbean = punwDao.equal(key);
			if(oldbean == null){
				 return new Message(M.stou("รหัสผู้ใช้งานไม่ถูกต้อง (" + username + ")"));
			}else{
				 // reset password to the username and clear the fail count
				 PunwuserBean newbean = PunwuserRecord.getPunwuserBean(
						 PunwuserRecord.getRecord(oldbean));
				 newbean.setPassword(oldbean.getUsername());
				 newbean.setPasswordDate(DateInfo.sysDate());
				 newbean.setFailCount("0");
				 // The old bean is passed together with the new one and the key when the record is
				 // written back.
				 punwDao.update(oldbean, newbean, key);
			}
			
		}catch(Exception e){
			System.out.println("Exception " + e.getMessage());
			return (Object) new Message(M.stou("Exception " + e.getMessage()));
			
		}
		return new Message();
	}
}
