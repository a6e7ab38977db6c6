/*
 * Returns details of an application as a ten-element string array. With one parameter, that value
 * is a temp policy number, and the yymm and application number come from its NB application. With
 * two parameters they are the yymm and then the application number. The application is then read
 * from the application file for that yymm, keyed by application number.
 */
package rte.bl.adc.refund;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.underwrite.UNW;

public class AppToRefund extends MrteUsr {
	
	public static void main(String[] args) {
		AppToRefund app = new AppToRefund();
		try {
			String[] arr = (String[]) app.result(new String[] { "5909","805139866" });
			for (String value : arr) {
				System.out.println(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 0);
	}

	public Object result(Object obj) throws Exception {
		String[] params = (String[]) obj;
		// Only indices 0 to 6 are filled below, and 7 to 9 stay null.
		String[] dat = new String[10];
		String yymm = null;
		String appno = null;
		if (params.length == 1) {
			String tempno = params[0];
			NbapplicationBean nbaBean = new CbranchCenter().getNbapplicationByTempPolicyNo(user, tempno);
			if (nbaBean == null) {
				exit("Application Not Found in NB");
			}
			yymm = nbaBean.getYymm();
			appno = nbaBean.getApplicationNo();
		} else {
			yymm = params[0];
			appno = params[1];
		}

			ApplnYYMMDAO alnDAO = new ApplnYYMMDAO(user, yymm);
			PrimaryKey pk = new PrimaryKey();
			pk.addKey("applicationNo", appno);

			ApplnYYMMBean alnBean = alnDAO.equal(pk);

			if (alnBean == null)
				exit(M.stou("Application Not Found"));
			// The agent is cut to its first three characters, so this field must hold at least
			// three.
			dat[0] = alnBean.getAgent().substring(0, 3);
			dat[1] = alnBean.getTempPolicyNo();
			dat[2] = UNW.getFullName(ApplnYYMMRecord.getRecord(alnBean));
			dat[3] = alnBean.getPlanCode();
			dat[4] = alnBean.getLifeSum();
			dat[5] = alnBean.getTotalPrem();
			dat[6] = alnBean.getStatus();
		return dat;
	}

}
