/*
 * Lists documents still waiting on a flag and turns each one into its print fields.
 */
package rte.bl.adc.doccontrol;

import java.util.Vector;

import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;

public class PendingFlag extends MrteUsr {

	public boolean paramOK(Object object) {
		return CheckParam.checkStringArray(object, 0);
	}

	@Override
	public Object result(Object object) throws Exception {
		
		// Parameters in order: bank code, sendTo, letter mode (A, F or O), and the name of the
		// flag field that must still be N.
		String[] param = (String[])object;
		String bankCode = param[0];
		String sendTo = param[1];
		char letterMode = param[2].charAt(0);
		String flag = param[3];
		
		Doc doc = new Doc();
		doc.setUserInfo(this.user);
		
		Vector vRec = doc.getPendingFlag(bankCode, sendTo, letterMode, flag);
		// An empty Vector is returned as is; otherwise each result element is the nine-string
		// array from getDataForPrint.
		if (vRec.isEmpty())
			return vRec;
		
		Vector vRes = new Vector();
		// process each
		for (int i=0; i<vRec.size(); i++) {
			Record rd = (Record)vRec.get(i);
			String[] dat = doc.getDataForPrint(sendTo, rd);
			
			// add to result
			vRes.add(dat);
		}

		return vRes;
	}

}
