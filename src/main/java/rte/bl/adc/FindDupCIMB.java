/*
 * Runs the remote SearchNB service of blbranch with a first and last name and the CIMBT bank code.
 */
package rte.bl.adc;

import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;

import utility.rteutility.PublicRte;

public class FindDupCIMB extends MrteUsr{
	
	public static void main(String[] args) {
	
	}

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] name = (String[])param;
		String fname = name[0];
		String lname = name[1];
		
		String[] searchKey = {"", "", "", fname, lname, "","804"};//Bank CIMBT
		
		Result result = PublicRte.getResult("blbranch",
		"rte.bl.branch.newcase.SearchNB",searchKey);
		if(result.status()!=0)
			exit(result.value().toString());
		
		// A FALSE value is passed back as Boolean.FALSE and any other value gives an empty string,
		// while a non-zero status calls exit with the value's text.
		if(result.value().equals(Boolean.FALSE)){
			return Boolean.FALSE;
		}
		
		return "";
	}
}
