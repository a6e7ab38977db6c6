/*
 * Reports whether an application has a rider whose contract matches one fixed code, scanning its
 * rider list until the first match.
 */
package rte.bl.adc.service.digitalforlife.checker;

import java.util.ArrayList;

import manit.M;

import rte.bl.branch.mca.tlnewapp.client.Nbapplication;
import rte.bl.branch.mca.tlnewapp.client.NbriderType;

public class NbapplicationChecking {

	public boolean hasKBRider(Nbapplication dataBean) {
		//initial property
		boolean hasRider = false;
				
		ArrayList riderList = dataBean.getNbriderType();
		for (int i=0; i<riderList.size(); i++) {
			NbriderType riderBean = (NbriderType)riderList.get(i);
			// The loop stops at the first rider for which M.cmps returns 0; an empty rider list
			// leaves the result false.
			if (M.cmps(riderBean.getContract(), M.stou("\u0e04\u0e1a2")) == 0) {
				hasRider = true;
				break;
			}
		}
		
		return hasRider;
	}
}
