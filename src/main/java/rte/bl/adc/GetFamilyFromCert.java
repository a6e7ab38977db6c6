/*
 * Holds a cert@mortgage record handle that open() fills and loops over four fixed family codes in
 * getDataFamily.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

public class GetFamilyFromCert {

	public static void main(String[] args) {
	

	}
	
	/**
	 * Stays null until open() is called.
	 */
	Mrecord cert = null;
		
	void open() throws Exception{
		cert = CFile.opens("cert@mortgage");
	}
		
	public void getDataFamily(){
		String[] family = {"9008","9011","PT08","PT11"};
		for(int i=0; i < family.length; i++){
			String s = family[i];
    	
		}

	}

}
