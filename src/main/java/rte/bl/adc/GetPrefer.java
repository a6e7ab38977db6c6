/*
 * Returns the preferType of the CIMB prefer record for an employee ID, or "" when no record
 * exists.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cimb.PreferBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;

public class GetPrefer extends MrteUsr {
	public boolean paramOK(Object obj) {
		return obj instanceof String;
	}

	/**
	 * obj must be a String, as paramOK checks, and user comes from MrteUsr.
	 */
	public Object result(Object obj) throws Exception {
		String empID = obj.toString();
		Vector v = new Vector();
		PreferBean preBean = new CimbCenter().getPreferByEmployeeID(user, empID);
		if (preBean == null){
		  return "";
		}
		return preBean.getPreferType();
	}

}
