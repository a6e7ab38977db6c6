/*
 * Deletes the refundCheque row whose key equals the passed string, if it is present, and returns
 * an empty string; the lookup runs twice, once for the log line and once before the delete.
 */
package rte.bl.adc;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class ClearRefundCheque extends Mrte {

	public boolean paramOK(Object o) {
		return o instanceof String;
	}

	@Override
	public Object result(Object o) throws Exception {
		String key = (String)o;
		Mrecord mrecord = CFile.opens("refundCheque@adc");
		System.out.println("key="+key);
		System.out.println("equ="+mrecord.equal(key));
		if (mrecord.equal(key))
			mrecord.delete();
		return "";
	}
	
}
