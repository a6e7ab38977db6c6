/*
 * Lists the mapped SMEs handled by the subordinates of an RBE, each as a Hashtable with the SME
 * code, map code, SME name and the RBE's code and name. Subordinate usernames come from
 * RteWDSGetSubordinate. Each one's SME assignments are resolved through the map-SME table. Entries
 * are inserted in ascending smeCode order, and exact duplicates are skipped.
 */
package rte.bl.adc.dailysubmit;

import java.util.Hashtable;
import java.util.Vector;

import layout.bean.adc.MapsmeBean;
import layout.bean.salesco.ScpersonBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;

import utility.cfile.XTempList;

public class RteWDSSMESetByRBE extends MrteUsr {
	private AdcCenter adcCenter = new AdcCenter();
	
	public boolean paramOK( Object iParam ){return true;}
	public Object result(Object iParam) throws Exception {
		System.out.println("At RteWDSSMESetByRBE");
		String RBECode = (String)iParam;
		return getSMESetByRBE(RBECode);
	}
	private Vector getSMESetByRBE(String RBECode) throws Exception {
		// The result is cast to Vector and each element to String, so RteWDSGetSubordinate must
		// return a Vector of usernames.
		Vector vSub = (Vector) new RteWDSGetSubordinate().result(RBECode);
		Vector v = new Vector();
		for (int i=0;i<vSub.size();i++) {
			String username = (String) vSub.get(i);
			XTempList tmp = new SalesStructureData().selectScsmewdsBySalesID("B",username);
			for (boolean b=tmp.first();b;b=tmp.next()) {
				// This lookup is by map-SME code, while RteWDSSMESet looks up by SME code.
				MapsmeBean mapBean = adcCenter.getMapsmeByMapSmeCode(user,tmp.get("smeCode"));
				if (mapBean!=null) {
					String RBEName = "";
					ScpersonBean scpBean = new SalesStructureData().getScpersonBySalesID(user,"B",RBECode);
					if (scpBean!=null) {
						RBEName = scpBean.getFirstName()+" "+scpBean.getLastName();
					}
					Hashtable<String,String> hash = new Hashtable<String,String>();
					hash.put("smeCode",tmp.get("smeCode"));
					hash.put("mapCode",mapBean.getMapsmeCode());
					hash.put("smeName",mapBean.getSmeName());
					hash.put("RBECode",RBECode);
					hash.put("RBEName",RBEName);
					
					// contains compares Hashtables by their entries, so the same SME reached
					// through two subordinates is added once.
					if (!v.contains(hash)) insertVectorBySort(v,hash);
				}
			}
		}
		return v;
	}

	// keeps the vector ordered by smeCode
	private void insertVectorBySort(Vector v,Hashtable<String,String> hash) {
		// Inserts before the first entry whose smeCode is equal or greater, so an equal code lands
		// ahead of the existing one. For example, adding "B" to [A, C] gives [A, B, C], and a code
		// greater than all of them is appended.
		if (v.size()==0) {
			v.add(hash);
		} else {
			for (int i=0;i<v.size();i++) {
				Hashtable<String,String> h = (Hashtable<String,String>) v.get(i);
				if (hash.get("smeCode").compareTo(h.get("smeCode"))<=0) {
					v.add(i,hash);						
					return;
				}
			}
			v.add(hash);
		}
	}
}
