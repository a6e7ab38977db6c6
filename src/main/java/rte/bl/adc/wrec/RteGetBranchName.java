/*
 * Looks a branch code up in brafile@commontable and returns its branchName, or an empty string
 * when equal finds no record with that key.
 */
package rte.bl.adc.wrec;

import manit.Mrecord;

import rte.MrteUsr;

import utility.cfile.CFile;

public class RteGetBranchName extends MrteUsr {

public boolean paramOK(Object  input){
	return true;
}

  @Override
  public Object result(Object  input)  throws Exception {
  	
  	String brancode = (String) input;
    
  	return getBranchName(brancode);
  }
  
   public String getBranchName(String brancode) throws Exception{
	
  		String name = "";
		Mrecord mrec = CFile.opens("brafile@commontable");
		if( mrec.equal(brancode)){
				name = mrec.get("branchName");
		}
		return name;
	} 

}
