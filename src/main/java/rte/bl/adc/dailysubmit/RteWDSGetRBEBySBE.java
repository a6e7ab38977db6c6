/*
 * Finds the RBE responsible for a sales ID in bank flag "B". If the ID's own structure record has
 * position "RBE", that ID is returned; otherwise the parent's salesID is returned. The lookup goes
 * up one level only, and null is returned when either record is missing.
 */
package rte.bl.adc.dailysubmit;

import manit.Record;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.SalesStructureData;

public class RteWDSGetRBEBySBE extends MrteUsr{

	private SalesStructureData salesData = new SalesStructureData();
	
	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		System.out.println("At RteWDSGetRBEBySBE");
		String SBECode = (String)param;
	   	 return getRBEBySBE(SBECode);
	}//result(Object param) throws Exception

	private String getRBEBySBE(String SBECode)throws Exception{
		Record rec = salesData.getScstructRecordBySalesID(user,"B",SBECode);
		if(rec==null){
			return null;
		}
		System.out.println("DAOscstruct "+rec.get("bankFlag"));
		System.out.println("DAOscstruct "+rec.get("salesID"));
		System.out.println("DAOscstruct "+rec.get("parentID"));
		System.out.println("DAOscstruct "+rec.get("salesPosition"));

		if((rec.get("salesPosition")).compareTo("RBE")==0){
			return (rec.get("salesID"));
		}else{
			// The parent is returned without checking its position, so a grandparent RBE is never
			// reached.
			Record struc = salesData.getScstructRecordBySalesID(user,"B",rec.get("parentID"));
			if(struc==null){
				return null;
			}else{
				return struc.get("salesID");
			}
		}
	}//getRBEBySBE(String SBECode)throws Exception

}
