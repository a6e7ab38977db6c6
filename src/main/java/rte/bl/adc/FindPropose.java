/*
 * Looks up prospectus rows for an ID number and returns the first row whose status is "N". The
 * returned Vector holds that row's first name, last name and propose date, followed by every
 * productID in the detail rows that share its sequence. If no row matches, the Vector is empty.
 */
package rte.bl.adc;

import java.util.Vector;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.internal.SelectProdetailAdc;
import rte.bl.underwrite.datarequest.internal.SelectProspectusAdc;

import utility.cfile.XTempList;

public class FindPropose extends MrteUsr {

	public boolean paramOK(Object param) {
		return param instanceof String;
	}

	@Override
	public Object result(Object param) throws Exception {
		String idno = param.toString();

		Vector vList = new Vector();

		XTempList fprXtemp = new SelectProspectusAdc().selectByIdNo(idno);
		boolean ok = fprXtemp.first();
		while (ok) {
			if (fprXtemp.get("status").compareTo("N") != 0) {
				ok = fprXtemp.next();
				continue;
			}

			vList.add(fprXtemp.get("firstName"));
			vList.add(fprXtemp.get("lastName"));
			vList.add(fprXtemp.get("proposeDate"));

			String seq = fprXtemp.get("sequence");
			XTempList fpdXtemp = new SelectProdetailAdc().selectBySequence(seq);
			// The detail loop reuses ok, but the return below exits before the outer loop could
			// test it again, so later "N" rows are never read.
			ok = fpdXtemp.first();

			while (ok) {
				vList.add(fpdXtemp.get("productID"));
				ok = fpdXtemp.next();
			}
			return vList;
		}

		return vList;
	}

}
