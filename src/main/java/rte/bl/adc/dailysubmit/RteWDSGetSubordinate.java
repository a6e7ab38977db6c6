/*
 * Lists a sales ID together with its direct subordinates in bank flag "B". It scans the whole
 * sales structure for records whose parent is the given ID. A child is kept only when a WDS branch
 * record exists for it with the same salesID, so the result always starts with the given ID
 * itself.
 */
package rte.bl.adc.dailysubmit;

import java.util.Vector;

import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSGetSubordinate extends MrteUsr{
	
	private UserInfo userInfo = user;

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetSubordinate");
		String username=(String)param;
	   	 return getSubordinate(username);
	}//Object result(Object param) throws Exception

	private Vector getSubordinate(String username)throws Exception{
		Vector v=new Vector();
		// The caller's own ID is placed first, so the result is never empty.
		v.add(username);
		
		SalesStructureData ssd = new SalesStructureData();
		XTempList strucFileX = ssd.selectScstructByBankFlag("B");
		
		for(boolean ok=strucFileX.first();ok;ok=strucFileX.next()){
			if(strucFileX.get("parentID").compareTo(username)==0){
				XTempList scbFileX = new SalesStructureData().selectScbranchwdsBySalesID(strucFileX.get("bankFlag"),strucFileX.get("salesID"));
				if(scbFileX!=null && scbFileX.recordSize()!=0){
					// Children whose branch lookup returns a record with a different salesID are
					// only logged, not added.
					if(strucFileX.get("salesID").compareTo(scbFileX.get("salesID"))==0){

						v.add(strucFileX.get("salesID"));
					}else{
						System.out.println(scbFileX.get("salesID")+"(scb) after equalGreat not found "+strucFileX.get("salesID")+"(str)");
					}
				}
			}else{
				System.out.println(username+"(username) parent not match "+strucFileX.get("parentID")+"(check)");
			}
		}						
   		return v;
	}//getSubordinate(String username)throws Exception

}
