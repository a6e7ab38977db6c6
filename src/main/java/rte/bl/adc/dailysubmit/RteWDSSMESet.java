/*
 * Takes a Vector of sales IDs and returns the distinct map-SME codes linked to them. It scans
 * every SME assignment with bank flag "B" and keeps those whose salesID is in the given list. It
 * then resolves each one's smeCode through the map-SME table, skipping codes with no mapping.
 */
package rte.bl.adc.dailysubmit;

import java.util.Vector;

import layout.bean.adc.MapsmeBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSSMESet extends MrteUsr {
	private AdcCenter adcCenter = new AdcCenter();
	public boolean paramOK( Object iParam ){return true;}
	public Object result(Object iParam) throws Exception {
		System.out.println("At RteWDSSMESet");
		Vector vUser = (Vector) iParam;
		return getSMESet(vUser);
	}
	private Vector getSMESet(Vector vUser) throws Exception {
		Vector v = new Vector();
		XTempList scsmeFileX = new SalesStructureData().selectScsmewdsByBankFlag("B");
		for (boolean ok=scsmeFileX.first();ok;ok=scsmeFileX.next()) {
			// The match uses Vector.contains, so the input must hold String IDs that equal the
			// salesID column.
			if (vUser.contains(scsmeFileX.get("salesID"))) {
				System.out.println("SME2 = "+scsmeFileX.get("salesID"));
				System.out.println("SME2 = "+scsmeFileX.get("smeCode"));
				MapsmeBean bean = adcCenter.getMapsmeBySmeCode(user,scsmeFileX.get("smeCode"));
				// Each map-SME code is kept once, in the order first found.
				if (bean!=null && !v.contains(bean.getMapsmeCode())) {
					v.add(bean.getMapsmeCode());
				}
			}
		}
		return v;
	}
}
