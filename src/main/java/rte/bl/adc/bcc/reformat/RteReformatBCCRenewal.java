/*
 * Copies each record of callrenewalold@bcc into callrenewal@bcc, setting every field named in the
 * old layout by the same name and printing a numbered dump of each record.
 */
package rte.bl.adc.bcc.reformat;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteReformatBCCRenewal extends Mrte {

	public boolean paramOK(Object param) {
		return true;
	}

	public Object result(Object param) throws Exception {
		reformateBCCRenewal();
		return new Object();
	}

	private void reformateBCCRenewal() throws Exception {
		Mrecord oRec = CFile.opens("callrenewal@bcc");
		Mrecord oRecTemp = CFile.opens("callrenewalold@bcc");
		String[] f = ((oRecTemp.record()).layout()).fieldName();

		System.out.println("field:" + f.length);
		int n = 1;
		for (boolean m = oRecTemp.first(); m; m = oRecTemp.next()) {
			System.out.println("\nrecord--- " + (n++));
			for (int x = 0; x < f.length; x++) {
				System.out.println(f[x] + ":" + (oRecTemp.get(f[x])));
				oRec.set(f[x], oRecTemp.get(f[x]));
			}
			// Set after the copy loop, so this overrides any contactType taken from the old
			// record.
			oRec.set("contactType", "C");
			oRec.insert();
		}
	}
}
