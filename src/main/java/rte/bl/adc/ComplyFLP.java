/*
 * Looks up the application by policy number. It returns a localized warning text when
 * BankAssure.isPlanComplyFLP accepts the plan code, and an empty string otherwise.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.underwrite.BankAssure;

public class ComplyFLP extends MrteUsr {

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,2);
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] str = (String[])param;
		String polno = str[0];
		String userID = str[1];
		// A missing application leaves the remark empty.
		NbapplicationBean nbappBean = new CbranchCenter().getNbapplicationByPolicyNo(user,polno);
		String remark = "";
		if (nbappBean != null) {
			if (BankAssure.isPlanComplyFLP(nbappBean.getPlanCode())) {
				remark = M.stou("กธ. นี้ไม่สามารถทำรายการ\n Cancel/Freelook ได้ \nต้องการอนุโลมหรือไม่");
			}
		}
		return remark;
	}
}
