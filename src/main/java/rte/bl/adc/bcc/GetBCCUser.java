/*
 * Reads all BCC user rows sorted by priority and returns their userID values as a String array in
 * that order, or an empty array when there are none.
 */
package rte.bl.adc.bcc;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectBccuserBcc;

import utility.cfile.XTempList;

public class GetBCCUser extends MrteUsr {

	
	public boolean paramOK(Object obj_){
		
		return true;
	}
	
	public Object result(Object obj_)throws Exception{
		System.out.println("-----------new GetBCCUser-------------");		
		
		String [] order = {"priority"};
		String s = "";
	    XTempList list=new SelectBccuserBcc().selectAllSortBy(order); 

	     

	     // Each ID is followed by a colon, e.g. "A:B:", so the last colon is cut off before
	     // splitting.
	     for(boolean f=list.first();f;f=list.next()){

	    	 s += list.get("userID");
			s += ":";
	     }
	    
	    if(s.trim().length() == 0)
	    	return new String[0];
	    
	    System.out.println("s : "+s);
	    
		return s.substring(0, s.length()-1).split(":");
		
	}
	
	public static void main(String[] args) {
		 try{
			new GetBCCUser().result(""); 	
		 }catch(Exception ex){ex.printStackTrace();}
	}
}
