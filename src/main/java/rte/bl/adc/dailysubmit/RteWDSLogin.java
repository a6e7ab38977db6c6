/*
 * Checks a daily-submit login against the stored user record, returning "S" on success and "F"
 * otherwise.
 */
package rte.bl.adc.dailysubmit;

import layout.bean.adc.DailysubmituserBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;

public class RteWDSLogin extends MrteUsr {

	private AdcCenter adcCenter = new AdcCenter();

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSLogin");
		// The parameter must be a String array with the username first and the password second.
		String[] s = (String[]) param;

		String username = s[0];
		String password = s[1];

		return this.verifyLogin(username, password);

	}//result(Object param) throws Exception
	
	private String verifyLogin(String username, String password) throws Exception
	{
		DailysubmituserBean bean =  adcCenter.getDailysubmituserByUsername(user,username);
		if(bean == null)
			return "F";
		// The password must match the stored one exactly; an unknown username and a wrong password
		// both give "F".
		if(password.compareTo(bean.getPassword()) != 0)
			return "F";
		
		return "S";
		
	}

}
