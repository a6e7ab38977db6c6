/*
 * Reads the current running number stored for a given type through PunwgennoDAO. It returns the
 * number as a String, or a Message holding the error text if any exception occurs. main runs it
 * for the type in the first argument and prints whichever form comes back.
 */
package rte.bl.adc.preunderwriting;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.PunwgennoDAO;

import utility.adc.structure.Message;

class GetGenerateNo {

	/**
	 * Captured once when the class loads and shared by every call of getGenerateNo.
	 */
	static UserInfo user = UserInfo.getInstance();
	
	public static void main(String[] args) {
		Object result = getGenerateNo(args[0]);
		if(result instanceof String) {
			System.out.println("return:" + (String)result);
		}
		if(result instanceof Message) {
			System.out.println("return:" + ((Message)result).getMessage());
		}
	}
	
	/**
	 * Get the running number for the given type
	 * @param type 	running number type
	 */
	static Object getGenerateNo(String type) {
		String lastNo = "";
		// Any exception, including a NullPointerException if getRunning returns null, is turned
		// into a Message instead of being thrown to the caller.
		try {
			PunwgennoDAO last = new PunwgennoDAO(user);
			PrimaryKey key;
			System.out.println("-- saveInput #1--");
			key = new PrimaryKey();
			key.addKey("type", type);
			lastNo = last.getRunning(key).getNo();
			System.out.println("-- saveInput #2--");
		}catch(Exception e) {
			return new Message(M.stou("ระบบผิดพลาด "+e.getMessage()));
		}
		return lastNo;
	}
}
