/*
 * Looks up the new-business application by temporary policy number for the calling user and
 * returns its yymm value, or an empty string when no application is found.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;

public class RteGetyymm extends MrteUsr {

	public boolean paramOK(Object p){
		return true;
	}
	
	@Override
	public Object result(Object obj) throws Exception {
		System.out.println("========== RteGetyymm ==========");
		// paramOK accepts any object, so a non-String argument fails here with ClassCastException.
		String tempPolicyNo = (String) obj;
		CbranchCenter cbranchCenter = new CbranchCenter();
		NbapplicationBean nbapplicationBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempPolicyNo);
		if (nbapplicationBean!=null) {
			return nbapplicationBean.getYymm();
		} else         
			return "";
	}
	
}
