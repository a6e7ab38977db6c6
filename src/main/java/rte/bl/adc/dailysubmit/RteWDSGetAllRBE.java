/*
 * Lists every sales-structure entry with position "RBE" under bank flag "B", returning a Vector
 * with one Hashtable per entry.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSGetAllRBE extends MrteUsr{
	
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetAllRBE");
	   	 return getAllRBE();
	}//result(Object param) throws Exception
	
	private Vector getAllRBE()throws Exception{
		System.out.println("getAllRBE");
		Vector v=new Vector();
		SalesStructureData sd = new SalesStructureData();
		XTempList scsTmp = sd.selectScstructBySalesPosition("B","RBE");
   		scsTmp.addKey(new String [] {"bankFlag","branchCode"});
		
		Hashtable h;
		for(boolean b = scsTmp.first();b;b = scsTmp.next()){
			h = new Hashtable();
			// The entry's salesID is stored under the key "branchCode", so callers read the RBE
			// code from that key.
			h.put("branchCode",scsTmp.get("salesID"));
			v.add(h);
	   	}
   		return v;
	}

}
