/*
 * Looks up callcanx rows for one temp policy number, taken from element 0 of an Object[]. Returns
 * {receiveDate, receiverID, callType1} from the last row, or three empty strings when no row
 * exists.
 */
package rte.bl.adc.bcc;

import rte.MrteUsr;
import rte.bl.crm.datarequest.internal.SelectCallcanxBcc;

import utility.cfile.XTempList;

public class RteSearchCallCanX extends MrteUsr {

	public boolean paramOK(Object o) {
		return true; // parameters are not checked
	}

	public Object result(Object o) throws Exception {
		Object[] rev = (Object[]) o;
		
		String policyNo = (String)rev[0];
		System.out.println("policyNo search CX :"+policyNo);
		
		String receiveDate = "";
		String receiverID = "";
		XTempList temp = null;
		String callType1 = "";
		
		temp = new SelectCallcanxBcc().selectByTempPolicyNo(policyNo);
		// last() both moves to the final row and reports whether one exists, so earlier rows are
		// ignored and the select's order decides which row is used.
		if (temp.last()) {
			callType1 = temp.get("callType1");
			
			receiveDate = temp.get("receiveDate");
			receiverID = temp.get("receiverID");
			
			System.out.println("receiveDate :"+temp.get("receiveDate"));
			System.out.println("receiverID :"+temp.get("receiverID"));
			System.out.println("calltype1 :"+callType1);
			System.out.println("------------------------------------------*");
		}
		
		return new String[] { receiveDate, receiverID, callType1};
	}
	
	public static void main(String[] args) throws Exception{
		
		// Runs a single lookup so its values print to the console.
		String[] rev = (String[]) new RteSearchCallCanX().result(new String[]{"00197006"});
	}
}
