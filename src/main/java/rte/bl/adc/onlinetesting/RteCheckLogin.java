/*
 * Tells whether an ID may log in: true only when scstruct has a record keyed "B"+id and its
 * salesPosition is exactly "BE". A missing record or any other position gives false.
 */
package rte.bl.adc.onlinetesting;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class RteCheckLogin extends Mrte {

	public RteCheckLogin() {
		super();
	}

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteCheckLogin");
		return checkLogin((String)param);
	}
	
	private Boolean checkLogin(String id) throws Exception{
		Mrecord person = CFile.opens("scstruct@salesco");
		if(!person.equal("B"+id)){ 
			System.out.println("can not equal "+BankAssure.BAY.charAt(0)+id+" in "+person.name());
			return new Boolean(false);
		}else if(person.get("salesPosition").compareTo("BE") != 0){
			System.out.println("empID "+id+" is "+person.get("salesPosition")+" not BE");
			return new Boolean(false);
		}
		return new Boolean(true);
	}
}
