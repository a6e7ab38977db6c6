/*
 * Passes the first four strings of the input array to FindDetailForCallBCC2_NoDetail.bccDetail and
 * returns its Vector; an array with fewer than four elements throws
 * ArrayIndexOutOfBoundsException.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import rte.Mrte;

public class RteSearchDetailBCC extends Mrte{

	public boolean paramOK(Object o) {
		return true;
	}

	public Object result(Object o) throws Exception {
		return searchDataBCC((String[])o);
	}
	
	FindDetailForCallBCC2_NoDetail help = new FindDetailForCallBCC2_NoDetail();
	
	public Vector searchDataBCC(String[] policyNo) throws Exception {
		
		return help.bccDetail(policyNo[0], policyNo[1], policyNo[2], policyNo[3]);
	}
}
